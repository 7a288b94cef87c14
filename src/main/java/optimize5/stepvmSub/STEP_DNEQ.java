/*
 * Pops two Doubles and pushes Long 1 when they differ, else Long 0; a NaN operand always counts as
 * different.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DNEQ extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;

		int ds = ctxt.ds;

		double value1 = ((Double) dstack[ds-2]).doubleValue();
		double value2 = ((Double) dstack[ds-1]).doubleValue();
		dstack[ds-2] = new Long(value1 != value2 ? 1 : 0);
		ctxt.ds--;

		ctxt.ip++;
	}
}
