/*
 * Pops two Longs and writes 1 into the lower slot if they differ and 0 if they match; ds drops by
 * one afterwards.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LNEQ extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value1 = (long) dstack[ds-2];
        final long value2 = (long) dstack[ds-1];
        dstack[ds-2] = new Long((value1 != value2) ? 1L : 0L);
        ctxt.ds--;
        ctxt.ip++;
    }
}
