/*
 * Prints the top entry's toString with no newline, then pops it; a null entry throws
 * NullPointerException before ds changes.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_PRINT extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final Object[] dstack = ctxt.dataStack;
        final int ds = ctxt.ds;
        final Object data = dstack[ds-1];

        System.out.print(data.toString());
        ctxt.ds--;
        ctxt.ip++;
    }
}
