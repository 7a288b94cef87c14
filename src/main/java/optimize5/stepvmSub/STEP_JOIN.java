/*
 * Hands this context to the VM's joinThread, then steps past the instruction.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_JOIN extends StepOpCodeHelper implements StepOpCode {
    @Override
    public void eval(final StepVM vm, final StepVM.Context ctxt) {
        vm.joinThread(ctxt);
        ctxt.ip++;
    }
}
