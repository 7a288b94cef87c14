/*
 * Stops the VM loop by throwing a pause exception that carries the VM and context.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_PAUSE extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        final int ipNow = ctxt.ip;
        // ip is advanced before the throw, so resuming this context continues at the next
        // instruction rather than pausing again.
        ctxt.ip++;
        throw new StepVMPauseException(
                "VM STEP_PAUSE, ip transitioning from "+ipNow+" to "+ctxt.ip,
                vm,ctxt);
    }
}
