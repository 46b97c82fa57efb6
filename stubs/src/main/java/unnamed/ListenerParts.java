// Frame and event callback interfaces that TimeAwareListener gives no-op defaults for
package unnamed;

interface FrameSource {
    void onFrame(long time);
}

interface EventSource {
    void onEvent(FrameEvent event);
}

final class FrameEvent {
}
