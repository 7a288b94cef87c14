/*
 * Flips every bit of the top Long in place, so 5 becomes -6 in two's complement, and the stack
 * depth is unchanged.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LCOMPLEMENT extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value = (long) dstack[ds-1];
        dstack[ds-1] = new Long(~value);
        ctxt.ip++;
    }
}
