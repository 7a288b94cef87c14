/*
 * Makes the top Long non-negative in place, so -9 becomes 9, while zero and positive values are
 * left untouched.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_LABS extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final long value = (long) dstack[ds-1];
        // Long.MIN_VALUE stays negative, because negating it overflows back to itself.
        if( value < 0 ){
            dstack[ds-1] = new Long(-value);
        }
        ctxt.ip++;
    }
}
