/*
 * Replaces the top Double with 1.0 when it is strictly positive, else 0.0, keeping a Double result
 * rather than a Long.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DZGT extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		double value = ((Double) dstack[ds-1]).doubleValue();
		dstack[ds-1] = new Double(value > 0.0 ? 1.0 : 0.0);
		ctxt.ip++;
	}
}
