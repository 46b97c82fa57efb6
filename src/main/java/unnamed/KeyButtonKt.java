package unnamed;

import android.widget.FrameLayout;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class KeyButtonKt {
    /** The key button: a cell described by its label that reports its key when pressed while enabled. */
    static void KeyButton(RemoteKey key, String description, Function1 onKeyPress, boolean enabled, long containerColor, long contentColor, Modifier modifier,
            Function2 content, Composer composer, int changed, int mask) {
        composer.startRestartGroup(-1428410394);
        if (composer.shouldExecute(changed & 1, true)) {
            FrameLayout cell = new FrameLayout(composer.context);
            cell.setContentDescription(description);
            cell.setEnabled(enabled);
            cell.setAlpha(enabled ? 1.0F : 0.38F);
            cell.setBackgroundColor(Ui.argb(containerColor));
            cell.setMinimumHeight(composer.px(48.0F));
            // performClick ignores the enabled flag, so a disabled key checks it itself.
            cell.setOnClickListener(view -> {
                if (view.isEnabled()) {
                    onKeyPress.invoke(key);
                }
            });
            composer.push(cell, modifier);
            content.invoke(composer, 0);
            composer.pop();
        } else {
            composer.skipToGroupEnd();
        }
        composer.endRestartGroup();
    }
}
