// kotlinx Dispatchers.Main under the name MainActivity reads
package unnamed;

public final class Dispatchers {
    public static final MainDispatcher main = new MainDispatcher();
}
