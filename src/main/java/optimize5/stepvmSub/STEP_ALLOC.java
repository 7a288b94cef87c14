/*
 * Replaces the top Long on the data stack with vm.helpAlloc of its int value, leaving depth
 * unchanged.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_ALLOC extends StepOpCodeHelper implements StepOpCode {
	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		long value = ((Long) dstack[ds-1]).longValue();
		dstack[ds-1] = vm.helpAlloc((int)value);
		ctxt.ip++;
	}
}
