/*
 * Pushes the context's current frame pointer as a Long onto the data stack, growing ds by one.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_PUSH_FP extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        verifyStacks(vm,ctxt,1,0);
        
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;

        dstack[ds] = new Long(ctxt.fp);
        ctxt.ds++;
        ctxt.ip++;
    }
}
