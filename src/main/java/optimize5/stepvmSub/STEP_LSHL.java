/*
 * Shifts the second-from-top Long left by the top value; Java uses only the low six bits of the
 * count, so 65 shifts by 1.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LSHL extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value1 = (long) dstack[ds-2];
        final long value2 = (long) dstack[ds-1];
        dstack[ds-2] = new Long(value1 << (int)value2);
        ctxt.ds--;
        ctxt.ip++;
    }
}
