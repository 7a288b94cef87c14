/*
 * Pushes the data stack entry at fp plus the offset held in the next program word, then skips that
 * word; offset 2 with fp 10 reads slot 12.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_FETCH_REGISTER extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		verifyStacks(vm, ctxt, 1, 0);
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		int ip = ctxt.ip;

		int offset = (int)((Long) vm.programMemory[ip+1]).longValue();

		dstack[ds] = dstack[ctxt.fp+offset];
		ctxt.ds++;
		ctxt.ip+=2;
	}


}
