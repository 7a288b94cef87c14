/*
 * Copies the operand below the type flag through vm.helpCopyCat with a null right side; the result
 * replaces the operand and ds drops by one.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_ARRAYCPY extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object[] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		Object laddress = dstack[ds-2];
		long typeflag = ((Long) dstack[ds-1]).longValue();
		StepVM.HeapData result = null;

		// a copy is a concatenation with no right operand
		if (laddress instanceof Long) {
			// Casting null to Long picks the overload with a Long right parameter.
			result = vm.helpCopyCat((Long) laddress, (Long) null, typeflag, ctxt);
		} else {
			result = vm.helpCopyCat((StepVM.HeapData) laddress, (Long) null, typeflag, ctxt);
		}

		dstack[ds-2] = result;
		ctxt.ds--;
		ctxt.ip++;
	}
}
