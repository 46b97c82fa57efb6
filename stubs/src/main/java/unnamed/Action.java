// kotlin Function0 with invoke named execute
package unnamed;

@SuppressWarnings("rawtypes")
public interface Action extends kotlin.jvm.functions.Function0 {
    Object execute();

    default Object invoke() {
        return execute();
    }
}
