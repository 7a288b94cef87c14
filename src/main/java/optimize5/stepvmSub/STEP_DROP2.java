/*
 * Discards the top two data stack entries by lowering ds by two.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DROP2 extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		ctxt.ds -= 2;
		ctxt.ip++;
	}
}
