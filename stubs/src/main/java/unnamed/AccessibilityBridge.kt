// androidx.core AccessibilityDelegateCompat bridge and AccessibilityNodeProviderCompat
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeProvider

class NodeProvider(@JvmField val provider: AccessibilityNodeProvider?)

/**
 * Only the node provider reaches the helper here; the androidx bridge also forwards the other
 * delegate calls.
 */
class AccessibilityHelperBridge(private val compat: AccessibilityHelper) : View.AccessibilityDelegate() {
    override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider? = compat.createNodeProvider(host)?.provider
}
