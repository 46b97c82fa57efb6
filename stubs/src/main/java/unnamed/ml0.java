// kotlin Function2 with invoke named g (raw, so xl0 subclasses may implement it)
package unnamed;

@SuppressWarnings("rawtypes")
public interface ml0 extends kotlin.jvm.functions.Function2 {
    Object g(Object a, Object b);

    default Object invoke(Object a, Object b) {
        return g(a, b);
    }
}
