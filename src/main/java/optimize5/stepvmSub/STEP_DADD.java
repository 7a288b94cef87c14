/*
 * Pops two Doubles and pushes their sum: the result overwrites the lower operand and ds drops by
 * one, so [a, b] becomes [a+b].
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DADD extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;

		double value1 = ((Double) dstack[ds-2]).doubleValue();
		double value2 = ((Double) dstack[ds-1]).doubleValue();
		dstack[ds-2] = new Double(value1 + value2);
		ctxt.ds--;

		ctxt.ip++;
	}
}
