package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

/**
 * The "StepOpCode" interface is implemented by all STEP VM opcodes.
 *
 */
@Immutable
public interface StepOpCode
{
	/**
	 * Evaluates this OpCode
	 *
	 * @param vm The VM to which this OpCode is bound
	 * @param ctxt Context on which to evaluate
	 *
	 * @throws StepVMPauseException If the program should be immediately
	 * suspended.
	 *
	 * @throws RuntimeException If anything internal to the virtual machine
	 * goes wrong.  Generally, a subclass of StepRuntimeException is thrown,
	 * which is a particular subclass of RuntimeException.
	 *
	 * @see StepVMPauseException
	 * @see StepThreadInterruptedException
	 * @see StepRuntimeException
	 */
	void eval(StepVM vm, StepVM.Context ctxt);
}
