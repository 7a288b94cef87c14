/*
 * Replaces the top data-stack entry with the Long 1 if it is null and 0 otherwise, keeping the
 * stack depth the same.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_IS_NULL extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final Object value = dstack[ds-1];
        dstack[ds-1] = new Long((value == null) ? 1L : 0L);
        ctxt.ip++;
    }
}
