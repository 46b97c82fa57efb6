// kotlinx CancellableContinuation.resume as Java callers see it
package unnamed;

public interface Resumable {
    void resume(Object value);
}
