/*
 * Each of the four shared instances draws one fixed piece of a dialog into the composer, chosen by
 * the kind given at construction, and returns Unit.
 */
package unnamed;

import app.canapestudio.webmote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The dialogs' fixed parts (warning icon, title and text, the confirm icon); animationState is Compose's AnimationState(). */
final class DialogContent implements Function2 {
    /**
     * Created once and shared, since each instance holds nothing but its kind.
     */
    static final Function2 warningIcon = new DialogContent(0), warningTitle = new DialogContent(1), warningText = new DialogContent(2), confirmIcon = new DialogContent(3);
    private final int kind;

    private DialogContent(int kind) {
        this.kind = kind;
    }

    static Animatable animationState(float value, float velocity, int mask) {
        return new Animatable(value, TwoWayConverter.FloatConverter, null, 0);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Kinds 1 and 2 draw the service warning title, at size 20, and the warning body from
        // string resources.
        switch (kind) {
            case 1:
                Ui.text(composer, StringResources_androidKt.stringResource(R.string.service_warning_title, composer), null).setTextSize(20.0F);
                break;
            case 2:
                Ui.text(composer, StringResources_androidKt.stringResource(R.string.service_warning_text, composer), null);
                break;
            // Kinds 0 and 3 share this branch: kind 0 shows the warning sign and kind 3 a question
            // mark, both at size 24.
            default:
                Ui.text(composer, kind == 0 ? "\u26a0" : "?", null).setTextSize(24.0F);
        }
        return Unit.INSTANCE;
    }
}
