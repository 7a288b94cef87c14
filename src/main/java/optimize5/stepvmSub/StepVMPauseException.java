package optimize5.stepvmSub;

/**
 * Used when something goes wrong that prevents the VM from running, but it
 * doesn't indicate that the underlying system is corrupt.
 */
public class StepVMPauseException extends StepRuntimeException
{
	/**
	 * StepOpCode.eval names this as the signal to suspend the program at once, not as a sign of
	 * corruption.
	 */
	public StepVMPauseException(
		final String message,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, vm, context);
	}

	public StepVMPauseException(
		final String message,
		final Throwable cause,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, cause, vm, context);
	}
}
