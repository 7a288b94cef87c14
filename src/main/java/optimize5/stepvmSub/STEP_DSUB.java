/*
 * Pops two Doubles and pushes the lower minus the upper into the lower slot, so [5.0, 2.0] becomes
 * [3.0] and ds drops by one.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DSUB extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		double value1 = ((Double) dstack[ds-2]).doubleValue();
		double value2 = ((Double) dstack[ds-1]).doubleValue();
		dstack[ds-2] = new Double(value1 - value2);
		ctxt.ds--;
		ctxt.ip++;
	}
}
