// Collaborators of ResumableContinuation: the suspend function it continues, and its saved cursor
package unnamed;

public interface Processor {
    Object process(Object input, SuspendFrame frame);
}

final class ReadCursor {
}
