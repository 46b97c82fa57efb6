// kotlin.Unit for Java callers (also a serializer-registry key)
package unnamed;

public final class NoResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
