/*
 * Pops two Longs and writes their sum into the lower slot, ds-2, so 3 under 4 becomes 7 and ds
 * drops by one; overflow wraps.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LADD extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value1 = (long) dstack[ds-2];
        final long value2 = (long) dstack[ds-1];
        dstack[ds-2] = new Long(value1 + value2);
        ctxt.ds--;
        ctxt.ip++;
    }
}
