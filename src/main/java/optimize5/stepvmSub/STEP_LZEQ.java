/*
 * Tests the top Long against zero in place, writing 1 when it is exactly 0 and 0 for anything
 * else.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LZEQ extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value = (long) dstack[ds-1];
        dstack[ds-1] = new Long((value == 0) ? 1L : 0L);
        ctxt.ip++;
    }
}
