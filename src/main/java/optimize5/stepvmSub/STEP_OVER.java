/*
 * Pushes a copy of the second-from-top entry, turning a b into a b a, and grows ds by one.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_OVER extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        verifyStacks(vm,ctxt,1,0);

        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;

        // The copy lands at ds, the first free slot, before ds is advanced.
        dstack[ds] = dstack[ds-2];
        ctxt.ds++;
        ctxt.ip++;
    }
}
