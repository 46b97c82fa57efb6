/*
 * Draws the buttons of a remote-control widget in one of three arrangements chosen by kind, all
 * sized by the stored size and spaced 4.0 apart. Kind 0 stacks up, a middle row and down. Kind 1
 * puts volume down beside volume up. Any other kind lays out left, center and right. Kind 0 nests
 * that third arrangement as its middle row, so the column and the row share one size.
 */
package unnamed;

import app.canapestudio.webmote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class WidgetActionButtons implements Function3 {
    /**
     * Picks the arrangement; every value other than 0 and 1 draws the left, center and right row.
     */
    public final byte kind;
    public final float size;

    /**
     * size is passed as the size argument of every button; the gaps between buttons are a fixed
     * 4.0.
     */
    public WidgetActionButtons(float size, byte kind) {
        this.kind = kind;
        this.size = size;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Content is emitted only when composer.shouldExecute accepts, otherwise composer.skipToGroupEnd runs. With
                // changed 16 the second argument is false; with 17 it is true.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    WidgetButtons.actionButton(R.drawable.ic_widget_up, R.string.system_action_up, SystemAction.Up.action(), size, false, composer, 0, 16);
                    // The same empty modifier sizes both vertical spacers.
                    GlanceModifier modifier = GlanceModifier.Empty;
                    GlanceLayout.Spacer(GlanceLayout.height(modifier, 4.0F), composer, 0);
                    // The middle row reuses this class with kind 2 and the same size.
                    LayoutsAndScopes.Row(null, 1, ListsAndLambdas.rememberComposableLambda(1395245427, new WidgetActionButtons(size, (byte) 2), composer), composer, 3072, 3);
                    // Together with the spacer above the row, this puts 4.0 between the middle row
                    // and each of the up and down buttons.
                    GlanceLayout.Spacer(GlanceLayout.height(modifier, 4.0F), composer, 0);
                    WidgetButtons.actionButton(R.drawable.ic_widget_down, R.string.system_action_down, SystemAction.Down.action(), size, false, composer, 0, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Uses the same gate on changed as kind 0.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    WidgetButtons.actionButton(R.drawable.ic_widget_volume_down, R.string.system_action_volume_down, SystemAction.VolumeDown.action(), size, false, composer, 0, 16);
                    // A horizontal gap of 4.0 separates the two volume buttons.
                    GlanceLayout.Spacer(GlanceLayout.width(4.0F), composer, 0);
                    WidgetButtons.actionButton(R.drawable.ic_widget_volume_up, R.string.system_action_volume_up, SystemAction.VolumeUp.action(), size, false, composer, 0, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    WidgetButtons.actionButton(R.drawable.ic_widget_left, R.string.system_action_left, SystemAction.Left.action(), size, false, composer, 0, 16);
                    GlanceLayout.Spacer(GlanceLayout.width(4.0F), composer, 0);
                    // The center button gets only size and the composer; no icon, label or action
                    // is passed from here.
                    WidgetButtons.centerButton(size, composer, 0);
                    // With a gap on each side of the center button, both gaps in the row are 4.0.
                    GlanceLayout.Spacer(GlanceLayout.width(4.0F), composer, 0);
                    WidgetButtons.actionButton(R.drawable.ic_widget_right, R.string.system_action_right, SystemAction.Right.action(), size, false, composer, 0, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
