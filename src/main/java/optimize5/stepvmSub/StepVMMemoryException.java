/*
 * Runtime exception for failed memory allocation that passes its message, optional cause, VM and
 * context straight to StepRuntimeException.
 */
package optimize5.stepvmSub;

/**
 * Used when memory allocation failed
 */
public class StepVMMemoryException extends StepRuntimeException
{
	public StepVMMemoryException(
		final String message,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, vm, context);
	}

	/**
	 * Keeps the underlying allocation failure as the cause.
	 */
	public StepVMMemoryException(
		final String message,
		final Throwable cause,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, cause, vm, context);
	}
}
