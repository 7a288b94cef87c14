/*
 * Calls the address held in the next program word, pushing the caller's fp and return address ip+2
 * onto the control stack and starting a new frame at ds.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_CALL_SECONDARY extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		verifyStacks(vm, ctxt, 0, 2);
		int [] cstack = ctxt.controlStack;
		int cs = ctxt.cs;
		int ip = ctxt.ip;

		cstack[cs] = ctxt.fp;
		cstack[cs+1] = ip+2;
		ctxt.cs+=2;
		ctxt.fp = ctxt.ds;

		int address = (int)((Long) vm.programMemory[ip+1]).longValue();
		ctxt.ip = address;
	}
}
