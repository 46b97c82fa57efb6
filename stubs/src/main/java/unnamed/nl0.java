// kotlin Function3 with invoke named e
package unnamed;

@SuppressWarnings("rawtypes")
public interface nl0 extends kotlin.jvm.functions.Function3 {
    Object e(Object a, Object b, Object c);

    default Object invoke(Object a, Object b, Object c) {
        return e(a, b, c);
    }
}
