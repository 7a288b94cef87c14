/*
 * Replaces the top Long with its sign: -1 for negatives, 0 for zero and 1 for positives, so -42
 * becomes -1 in place.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LSIGN extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value = (long) dstack[ds-1];
        dstack[ds-1] = new Long((value < 0) ? -1L: ((value == 0) ? 0L : 1L ));
        ctxt.ip++;
    }
}
