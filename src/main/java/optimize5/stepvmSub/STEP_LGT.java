/*
 * Compares the second-from-top Long with the top one, so 3 under 3 yields 0 because 3 > 3 fails;
 * the result replaces both operands.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LGT extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value1 = (long) dstack[ds-2];
        final long value2 = (long) dstack[ds-1];
        dstack[ds-2] = new Long((value1 > value2) ? 1L : 0L);
        ctxt.ds--;
        ctxt.ip++;
    }
}
