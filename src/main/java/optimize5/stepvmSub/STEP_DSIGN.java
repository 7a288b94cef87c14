/*
 * Replaces the top Double with its sign as a Double: -1.0 for negatives, 0.0 for zero, and 1.0
 * otherwise, including NaN.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DSIGN extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		double value = ((Double) dstack[ds-1]).doubleValue();

		dstack[ds-1] = new Double(value < 0.0 ? -1.0 : value == 0.0 ? 0.0 : 1.0);
		ctxt.ip++;
	}
}
