/*
 * Discards the top data stack entry by lowering ds; the slot itself is not cleared.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DROP extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		ctxt.ds--;
		ctxt.ip++;
	}
}
