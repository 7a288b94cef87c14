/*
 * Replaces the top Long with the data stack entry at that absolute index, not relative to fp, so
 * depth is unchanged.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_FETCH_STACK extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		int offset = (int) ((Long) dstack[ds-1]).longValue();

		dstack[ds-1] = dstack[offset];
		ctxt.ip++;
	}
}
