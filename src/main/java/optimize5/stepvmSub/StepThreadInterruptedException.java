package optimize5.stepvmSub;

/**
 * Used when the STEP thread is interrupted while running and this is detected
 * between virtual machine instruction evaluations.
 */
public class StepThreadInterruptedException extends StepRuntimeException
{
	/**
	 * Detected between instruction evaluations, so the context holds the state after the last
	 * finished instruction, not a partial one.
	 */
	public StepThreadInterruptedException(
		final String message,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, vm, context);
	}

	public StepThreadInterruptedException(
		final String message,
		final Throwable cause,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, cause, vm, context);
	}
}
