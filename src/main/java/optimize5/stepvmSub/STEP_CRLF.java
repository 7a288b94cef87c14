/*
 * Writes a line break to standard output and moves to the next instruction.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_CRLF extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		System.out.println();
		ctxt.ip++;
	}
}
