/*
 * Pops two Strings and writes their concatenation into the lower slot, so "ab" under "cd" becomes
 * "abcd"; non-String operands throw ClassCastException.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_SADD extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final StringBuilder value = new StringBuilder((String)dstack[ds-2]);
        value.append((String)dstack[ds-1]);
        dstack[ds-2] = value.toString();
        ctxt.ds--;
        ctxt.ip++;
    }
}
