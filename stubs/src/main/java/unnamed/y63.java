// The app's Unit singleton (Java declares y63 unit = y63.a)
package unnamed;

public final class y63 {
    public static final y63 a = new y63();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
