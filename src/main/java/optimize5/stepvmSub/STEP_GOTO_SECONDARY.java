/*
 * Jumps to the address in the next word and starts a new frame at ds, without saving a return
 * address or the old fp.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_GOTO_SECONDARY extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		int address = (int)((Long) vm.programMemory[ctxt.ip+1]).longValue();
		ctxt.fp = ctxt.ds;
		ctxt.ip = address;
	}

}
