/*
 * Replaces an offset on top with the entry that many places below it, so offset 0 copies the entry
 * just beneath the offset.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DUP_I extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		int offset = (int) ((Long) dstack[ds-1]).longValue();
		dstack[ds-1] = dstack[ds-2-offset];
		ctxt.ip++;
	}
}
