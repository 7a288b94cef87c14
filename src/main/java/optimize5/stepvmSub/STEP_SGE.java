/*
 * Writes 1 if the lower String sorts at or after the top one by compareTo, which orders by UTF-16
 * code units, so "b" under "a" gives 1.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_SGE extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final String value1 = (String)dstack[ds-2];
        final String value2 = (String)dstack[ds-1];
        dstack[ds-2] = new Long((value1.compareTo(value2)  >= 0) ? 1L : 0L);
        ctxt.ds--;
        ctxt.ip++;
    }
}
