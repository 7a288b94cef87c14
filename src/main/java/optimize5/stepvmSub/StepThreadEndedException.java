package optimize5.stepvmSub;

/**
 * Used when a program can not be executed because the STEP thread has
 * already ended.
 */
public class StepThreadEndedException extends StepRuntimeException
{
	/**
	 * The VM given here can be replaced later through setVM; the context stays as given.
	 */
	public StepThreadEndedException(
		final String message,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, vm, context);
	}

	public StepThreadEndedException(
		final String message,
		final Throwable cause,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, cause, vm, context);
	}
}
