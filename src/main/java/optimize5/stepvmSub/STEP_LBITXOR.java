/*
 * Pops two Longs and writes their bitwise XOR into the lower slot at ds-2, so 12 and 10 give 6 and
 * ds drops by one.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LBITXOR extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value1 = (long) dstack[ds-2];
        final long value2 = (long) dstack[ds-1];
        dstack[ds-2] = new Long(value1 ^ value2);
        ctxt.ds--;
        ctxt.ip++;
    }
}
