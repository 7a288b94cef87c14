/*
 * Negates the Double on top of the data stack, storing a new Double in the same slot; stack depth
 * is unchanged.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DMINUS extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;
		double value = ((Double) dstack[ds-1]).doubleValue();
		dstack[ds-1] = new Double(-value);
		ctxt.ip++;
	}
}
