/*
 * Pops two Doubles and pushes their product into the lower slot, decrementing ds, so [2.0, 3.5]
 * becomes [7.0].
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DMULT extends StepOpCodeHelper implements StepOpCode {
	
	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;

		int ds = ctxt.ds;
		double value1 = ((Double) dstack[ds-2]).doubleValue();
		double value2 = ((Double) dstack[ds-1]).doubleValue();
		dstack[ds-2] = new Double(value1 * value2);
		ctxt.ds--;

		ctxt.ip++;
	}
}
