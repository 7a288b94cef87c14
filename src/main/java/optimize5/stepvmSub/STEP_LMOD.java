/*
 * Writes the remainder of the second-from-top Long divided by the top one; it takes the dividend's
 * sign, so -7 and 2 give -1.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LMOD extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value1 = (long) dstack[ds-2];
        final long value2 = (long) dstack[ds-1];
        // A zero divisor throws ArithmeticException here, before ds is decremented.
        dstack[ds-2] = new Long(value1 % value2);
        ctxt.ds--;
        ctxt.ip++;
    }
}
