// kotlin Function0 with invoke named a
package unnamed;

@SuppressWarnings("rawtypes")
public interface xk0 extends kotlin.jvm.functions.Function0 {
    Object a();

    default Object invoke() {
        return a();
    }
}
