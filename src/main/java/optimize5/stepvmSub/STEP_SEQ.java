/*
 * Pops two Strings and writes 1 into the lower slot if their contents match and 0 otherwise; a
 * null lower operand throws NullPointerException.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_SEQ extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final String value1 = (String)dstack[ds-2];
        final String value2 = (String)dstack[ds-1];
        dstack[ds-2] = new Long(value1.equals(value2) ? 1L : 0L);
        ctxt.ds--;
        ctxt.ip++;
    }
}
