/*
 * Replaces the Double on top of the data stack with its absolute value, allocating a new Double
 * only when the value is negative.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DABS extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;

		int ds = ctxt.ds;

		double value = ((Double) dstack[ds-1]).doubleValue();
		if (value<0.0) {
			dstack[ds-1] = new Double(-value);
		}

		ctxt.ip++;
	}
}
