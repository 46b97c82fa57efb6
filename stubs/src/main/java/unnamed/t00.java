// Compose mutableStateOf (A) returning the gv1 stand-in
package unnamed;

final class t00 {
    static gv1 A(Object value) {
        return new gv1(value);
    }
}
