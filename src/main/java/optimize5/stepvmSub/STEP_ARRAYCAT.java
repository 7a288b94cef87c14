/*
 * Takes two operands below a type flag, each either a Long address or a StepVM.HeapData, and
 * passes them to the matching vm.helpCopyCat overload, which returns a HeapData result.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_ARRAYCAT extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object[] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		Object laddress = dstack[ds-3];
		Object raddress = dstack[ds-2];
		long typeflag = ((Long) dstack[ds-1]).longValue();
		StepVM.HeapData result = null;

		// operands are either Long addresses or HeapData references
		if (laddress instanceof Long) {
			if (raddress instanceof Long) {
				result = vm.helpCopyCat((Long) laddress, (Long) raddress, typeflag, ctxt);
			} else {
				result = vm.helpCopyCat((Long) laddress, (StepVM.HeapData) raddress, typeflag, ctxt);
			}
		} else {
			if (raddress instanceof Long) {
				result = vm.helpCopyCat((StepVM.HeapData) laddress, (Long) raddress, typeflag, ctxt);
			} else {
				result = vm.helpCopyCat((StepVM.HeapData) laddress, (StepVM.HeapData) raddress, typeflag, ctxt);
			}
		}

		// Three entries go in and one comes out: the result takes the deepest slot and ds drops by
		// two, so [l, r, flag] becomes [result].
		dstack[ds-3] = result;
		ctxt.ds -= 2;
		ctxt.ip++;
	}
}
