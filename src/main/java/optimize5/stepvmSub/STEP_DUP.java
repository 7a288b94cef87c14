/*
 * Pushes another reference to the top data stack entry; the pushed value is the same object, not a
 * copy.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DUP extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		verifyStacks(vm, ctxt, 1, 0);
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		dstack[ds] = dstack[ds-1];
		ctxt.ds++;
		ctxt.ip++;
	}
}
