// R8-outlined throw of kotlin first { } (NoSuchElementException)
package unnamed;

public final class Preconditions {
    public static void fail(String message) {
        throw new java.util.NoSuchElementException(message);
    }
}
