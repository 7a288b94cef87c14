/*
 * Adds an offset to the second-from-top entry: Long operands go to an integer add, and heap
 * references are resolved through the VM's helpIndex.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_PADD extends StepOpCodeHelper implements StepOpCode {
    private final STEP_LADD ladder = new STEP_LADD();

    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final Object value1 = dstack[ds-2];
        // The integer add pops the stack and advances ip itself, so this branch does neither.
        if( value1 instanceof Long){
            ladder.eval(vm,ctxt);
        }else {
            // Any other operand is cast to HeapData and the offset is truncated to int.
            final StepVM.HeapData ref = (StepVM.HeapData) dstack[ds-2];
            final long value2 = (long) dstack[ds-1];
            dstack[ds-2] = vm.helpIndex(ref,(int)value2,ctxt);
            ctxt.ds--;
            ctxt.ip++;
        }
    }
}
