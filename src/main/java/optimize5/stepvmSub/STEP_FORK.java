/*
 * Reads a target address and a parameter count from the two following program words, hands them to
 * vm.forkThread, then skips all three words.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_FORK extends StepOpCodeHelper implements StepOpCode {
	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		int ip = ctxt.ip;
		int address = (int)((Long) vm.programMemory[ip+1]).longValue();
		int params =  (int)((Long) vm.programMemory[ip+2]).longValue();
		vm.forkThread(ctxt, address, params);
		ctxt.ip+=3;
	}
}
