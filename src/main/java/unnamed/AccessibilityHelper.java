/*
 * Subclasses supply a node provider for a view; every instance shares one static default delegate
 * and creates a bridge bound to itself.
 */
package unnamed;

import android.view.View;

public abstract class AccessibilityHelper {
	public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
	public final View.AccessibilityDelegate delegate = AccessibilityHelper.DEFAULT_DELEGATE;
	public final AccessibilityHelperBridge bridge = new AccessibilityHelperBridge(this);

	public abstract NodeProvider createNodeProvider(View view);
}
