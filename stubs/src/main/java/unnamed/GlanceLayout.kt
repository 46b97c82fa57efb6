// Glance Spacer and the height / width modifiers (GlanceLayout), and a GlanceModifier that carries only a size
package unnamed

import android.widget.LinearLayout
import android.widget.Space

object GlanceLayout {
    @JvmStatic fun height(modifier: GlanceModifier, heightDp: Float) = GlanceModifier(modifier.widthDp, heightDp)

    @JvmStatic fun width(widthDp: Float) = GlanceModifier(widthDp, 0f)

    @JvmStatic fun Spacer(modifier: GlanceModifier, c: Composer, changed: Int) {
        c.add(Space(c.context), null).layoutParams = LinearLayout.LayoutParams(c.px(modifier.widthDp), c.px(modifier.heightDp))
    }
}

/** GlanceModifier with only a size; Empty is the empty modifier. */
class GlanceModifier(@JvmField val widthDp: Float, @JvmField val heightDp: Float) {
    companion object {
        @JvmField val Empty = GlanceModifier(0f, 0f)
    }
}
