// kotlin Function1 with invoke named h
package unnamed;

@SuppressWarnings("rawtypes")
public interface il0 extends kotlin.jvm.functions.Function1 {
    Object h(Object a);

    default Object invoke(Object a) {
        return h(a);
    }
}
