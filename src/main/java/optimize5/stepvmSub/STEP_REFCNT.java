/*
 * Pops a region and a Long delta, passing them to the VM's helpRefcnt only when the region is a
 * HeapData.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_REFCNT extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;

        if( dstack[ds-2] instanceof StepVM.HeapData ){
            final StepVM.HeapData region = (StepVM.HeapData ) dstack[ds-2];
            final long delta = (long) dstack[ds-1];
            vm.helpRefcnt(region,delta,ctxt);
        }
        // Both entries are popped in every case, and the slot that held the region is nulled.
        ctxt.ds -= 2;
        dstack[ctxt.ds] = null;
        ctxt.ip++;
    }
}
