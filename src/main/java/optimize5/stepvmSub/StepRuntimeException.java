/*
 * Runtime exception carrying the VM and context where the error arose; after construction only the
 * VM can be replaced, via setVM.
 */
package optimize5.stepvmSub;

/**
 * STEP VM specific runtime exceptions
 */
public class StepRuntimeException extends RuntimeException
{
	/**
	 * Volatile so a VM set by setVM is visible to threads calling getVM.
	 */
	private volatile StepVM vm;
	private final StepVM.Context context;

	public StepRuntimeException(
		final String message,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message);
		this.vm = vm;
		this.context = context;
	}

	public StepRuntimeException(
		final String message,
		final Throwable cause,
		final StepVM vm,
		final StepVM.Context context)
	{
		super(message, cause);
		this.vm = vm;
		this.context = context;
	}

	public StepVM getVM()
	{
		return this.vm;
	}

	public void setVM(final StepVM vm)
	{
		this.vm = vm;
	}

	public StepVM.Context getContext()
	{
		return this.context;
	}
}
