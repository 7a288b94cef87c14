/*
 * Duplicates the top pair of the data stack in order, so [a, b] becomes [a, b, a, b].
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DUP2 extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		verifyStacks(vm, ctxt, 2, 0);
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		dstack[ds] = dstack[ds-2];
		dstack[ds+1] = dstack[ds-1];
		ctxt.ds+=2;
		ctxt.ip++;
	}
}
