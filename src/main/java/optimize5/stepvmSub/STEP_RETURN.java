/*
 * Returns from a call by restoring ip and fp from the control stack; an empty control stack ends
 * the thread.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_RETURN extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) throws  StepThreadEndedException{
        final int[] cstack = ctxt.controlStack;
        final int cs = ctxt.cs;
        // Entries come in pairs, saved fp below return ip, so cs == 0 means no caller remains.
        if( cs == 0 ) {
            throw new StepThreadEndedException("VM thread has ended.", null,vm,ctxt);
        }
        // ip is restored rather than incremented.
        ctxt.ip = cstack[cs-1];
        ctxt.fp = cstack[cs-2];
        ctxt.cs -= 2;
    }
}
