/*
 * Adapts TableSwitchForm.a with a fixed OperandManager to IntUnaryOperator, so applyAsInt(i)
 * returns TableSwitchForm.a(operandManager, i). andThen and compose are built through the static
 * helpers in IntUnaryOperator$_CC, with this operator as the receiver.
 */
package unnamed;

import java.util.function.IntUnaryOperator$_CC;

import java.util.function.IntUnaryOperator;

import org.apache.commons.compress.harmony.unpack200.bytecode.OperandManager;
import org.apache.commons.compress.harmony.unpack200.bytecode.forms.TableSwitchForm;

public final class OperandIndexOperator implements IntUnaryOperator {
    public final OperandManager operandManager;

    public OperandIndexOperator(OperandManager operandManager) {
        this.operandManager = operandManager;
    }

    public IntUnaryOperator andThen(IntUnaryOperator operator) {
        return IntUnaryOperator$_CC.$default$andThen(this, operator);
    }

    @Override
    public final int applyAsInt(int i) {
        return TableSwitchForm.a(this.operandManager, i);
    }

    public IntUnaryOperator compose(IntUnaryOperator operator) {
        return IntUnaryOperator$_CC.$default$compose(this, operator);
    }
}
