// R8-outlined throws of kotlin check/require/first: Failures, Checks, ve1, uu0, wu0, zu0
package unnamed;

final class Failures {
    static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    static void noSuchElement() {
        throw new java.util.NoSuchElementException();
    }
}

final class Checks {
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

final class ve1 {
    static void e(String message) {
        throw new java.util.NoSuchElementException(message);
    }

    static void k() {
        throw new kotlin.KotlinNothingValueException();
    }
}

final class uu0 {
    static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}

final class wu0 {
    static void b(String message) {
        throw new IllegalStateException(message);
    }
}

final class zu0 {
    static void c(String message) {
        throw new IllegalStateException(message);
    }
}
