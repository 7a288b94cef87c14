/*
 * Pushes a copy of the entry three down from the top, turning a b c into a b c a, and grows ds by
 * one.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_OVER2 extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        verifyStacks(vm,ctxt,1,0);

        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;


        dstack[ds] = dstack[ds-3];
        ctxt.ds++;
        ctxt.ip++;
    }
}
