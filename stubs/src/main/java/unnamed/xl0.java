// kotlin FunctionReferenceImpl; g is the bound receiver
package unnamed;

@SuppressWarnings("rawtypes")
public abstract class xl0 extends kotlin.jvm.internal.FunctionReferenceImpl {
    public final Object g;

    public xl0(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        g = receiver;
    }
}
