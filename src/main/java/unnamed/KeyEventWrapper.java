/*
 * Wraps an Android KeyEvent so that equality, hashing and text form all come from the wrapped
 * event; two wrappers are equal only when their events are equal, and any non-wrapper is unequal.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.internal.Intrinsics;

public final class KeyEventWrapper {
	public final KeyEvent keyEvent;

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof KeyEventWrapper)) {
			return false;
		}
		KeyEvent otherEvent = ((KeyEventWrapper)other).keyEvent;
		return Intrinsics.areEqual(this.keyEvent, otherEvent);
	}

	@Override
	public int hashCode() {
		return this.keyEvent.hashCode();
	}

	@Override
	public String toString() {
		return "KeyEvent(nativeKeyEvent=" + this.keyEvent + ")";
	}


	public KeyEventWrapper(KeyEvent keyEvent) {
		this.keyEvent = keyEvent;
	}
}
