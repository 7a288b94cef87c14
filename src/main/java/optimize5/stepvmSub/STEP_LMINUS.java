/*
 * Negates the top Long in place, so 5 becomes -5; Long.MIN_VALUE overflows back to itself and
 * stays unchanged.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LMINUS extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value = (long) dstack[ds-1];
        dstack[ds-1] = new Long(-value);
        ctxt.ip++;
    }
}
