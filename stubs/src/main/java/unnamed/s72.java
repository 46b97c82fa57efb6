// kotlin Result.Failure: the failure a runCatching step holds
package unnamed;

public final class s72 {
    public final Throwable f;

    public s72(Throwable f) {
        this.f = f;
    }
}
