/*
 * Jumps unconditionally to the address stored in the program word after the opcode.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_GOTO extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		int address = (int)((Long) vm.programMemory[ctxt.ip+1]).longValue();
		ctxt.ip = address;
	}

}
