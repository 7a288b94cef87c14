/*
 * Pushes the literal stored in the program word after the opcode onto the data stack, then skips
 * both words.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_CONST extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		verifyStacks(vm, ctxt, 1, 0);
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		int ip = ctxt.ip;
		dstack[ds] = vm.programMemory[ip+1];
		ctxt.ds++;
		ctxt.ip+=2;
	}
}
