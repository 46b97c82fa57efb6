package unnamed;

import app.canapestudio.webmote.R;
import kotlin.Unit;

/** The dialogs' fixed parts: k the warning icon, l the warning title, m the warning text, o the confirm icon; a is Compose's AnimationState. */
final class v20 implements ml0 {
    static final ml0 k = new v20(0), l = new v20(1), m = new v20(2), o = new v20(3);
    private final int kind;

    private v20(int kind) {
        this.kind = kind;
    }

    static Animatable a(float value, float velocity, int mask) {
        return new Animatable(value, TwoWayConverter.FloatConverter, null, 0);
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 1:
                Ui.text(composer, StringResources_androidKt.stringResource(R.string.service_warning_title, composer), null).setTextSize(20.0F);
                break;
            case 2:
                Ui.text(composer, StringResources_androidKt.stringResource(R.string.service_warning_text, composer), null);
                break;
            default:
                Ui.text(composer, kind == 0 ? "\u26a0" : "?", null).setTextSize(24.0F);
        }
        return Unit.INSTANCE;
    }
}
