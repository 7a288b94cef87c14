package optimize5.stepvmSub;

import java.util.Arrays;

import net.jcip.annotations.Immutable;

/**
 * The "StepOpCodeHelper" abstract class partially implements the StepOpCode
 * interface.  However, it does not provide the ability to be evaluated.
 *
 */
@Immutable
public abstract class StepOpCodeHelper implements StepOpCode
{
	/**
	 * Replaces a stack array with a larger copy when the growth would not fit, so callers must
	 * re-read ctxt.dataStack or ctxt.controlStack afterwards.
	 */
	protected static void verifyStacks(
		final StepVM vm,
		final StepVM.Context ctxt,
		final int dataStackGrowth,
		final int controlStackGrowth)
	{
		if (dataStackGrowth > 0)
		{
			// Must verify that there is enough room on the data stack for the desired growth
			if (ctxt.ds + dataStackGrowth >= ctxt.dataStack.length)
			{
				// Grows by at least 8192 slots so that repeated small pushes do not copy every
				// time.
				final int growsize =
					dataStackGrowth >= 8192 ?
					dataStackGrowth :
					8192;

				ctxt.dataStack = Arrays.copyOf(
					ctxt.dataStack, ctxt.dataStack.length + growsize);
			}
		}

		if (controlStackGrowth > 0)
		{
			// Must verify that there is enough room on the control stack for the desired growth
			if (ctxt.cs + controlStackGrowth >= ctxt.controlStack.length)
			{
				final int growsize =
					controlStackGrowth >= 512 ?
					controlStackGrowth :
					512;

				ctxt.controlStack = Arrays.copyOf(
					ctxt.controlStack, ctxt.controlStack.length + growsize);
			}
		}
	}
}
