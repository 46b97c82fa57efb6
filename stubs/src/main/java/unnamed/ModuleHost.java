// kotlin Function1 with invoke named apply (also reached as call and attach)
package unnamed;

@SuppressWarnings("rawtypes")
public interface ModuleHost extends kotlin.jvm.functions.Function1 {
    Object apply(Object value);

    default Object invoke(Object value) {
        return apply(value);
    }

    default Object call(Object value) {
        return apply(value);
    }

    default void attach(Object module) {
        apply(module);
    }
}
