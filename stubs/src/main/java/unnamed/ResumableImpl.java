// A continuation behind Resumable: resume(v) resumes it with the value
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableImpl implements Resumable {
    public final Continuation<Object> c;

    public ResumableImpl(Continuation<Object> c) {
        this.c = c;
    }

    @Override
    public void resume(Object value) {
        c.resumeWith(value);
    }
}
