/*
 * Pops a count N and then N more entries, so ds falls by N+1; an N of 0 drops only the count.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DROPN extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		int N = (int) ((Long) dstack[ds - 1]).longValue();
		ctxt.ds -= N + 1;
		ctxt.ip++;
	}
}
