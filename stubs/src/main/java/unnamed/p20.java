// kotlin Result helpers (L, throwOnFailure, f) and Compose's low-delta test (E)
package unnamed;

public final class p20 {
    public static void L(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object f(Throwable t) {
        return kotlin.ResultKt.createFailure(t);
    }

    public static boolean E(float delta) {
        return Float.isNaN(delta) || Math.abs(delta) < 0.5f;
    }
}
