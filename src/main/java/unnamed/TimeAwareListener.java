/*
 * Combines frame and event sources, with default handlers that do nothing.
 */
package unnamed;

public interface TimeAwareListener extends FrameSource, EventSource {

	@Override
	default void onFrame(long time) {
	}

	default void onEvent(FrameEvent event) {
	}
}
