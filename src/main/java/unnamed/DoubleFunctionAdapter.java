/*
 * Lets a ModuleHost callable serve as a DoubleUnaryOperator: the double is boxed, passed to
 * function.call, and the returned object is unboxed through Number.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final byte mode;
    public final ModuleHost function;

    public DoubleFunctionAdapter(ModuleHost function, byte mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        switch (mode) {
            case 0:
                // A non-Number result throws ClassCastException, and a null result throws
                // NullPointerException.
                return ((Number)function.call(Double.valueOf(value))).doubleValue();
            default:
                return ((Number)function.call(Double.valueOf(value))).doubleValue();
        }
    }
}
