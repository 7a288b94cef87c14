/*
 * Pops a Long and jumps to the address in the next program word when it is 0; otherwise it skips
 * that word and continues.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_GOTO0 extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		long value = ((Long) dstack[ds-1]).longValue();
		ctxt.ds--;
		if (value == 0) {
			int address = (int)((Long) vm.programMemory[ctxt.ip+1]).longValue();
			ctxt.ip = address;
		} else {
			ctxt.ip+=2;
		}
	}

}
