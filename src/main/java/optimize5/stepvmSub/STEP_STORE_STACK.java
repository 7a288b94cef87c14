package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

/**
 * STEP_STORE_STACK: Load a value from the stack and then store
 * an element of the stack at that address.
 *
 * STACK: (value offset -- )
 *
 * @warning No checking of the stack is done; underflow or overflow can occur
 * if overly large offsets are used.
 *
 * @category OpCode
 */
@Immutable
public class STEP_STORE_STACK extends StepOpCodeHelper implements StepOpCode
{
	@Override
	public void eval(final StepVM vm, final StepVM.Context ctxt)
	{
		final Object [] dstack = ctxt.dataStack;
		final int ds = ctxt.ds;

		final int offset = (int) ((Long) dstack[ds - 1]).longValue();
		final Object value = dstack[ds - 2];

		// Unlike STEP_STORE_I, the offset is an absolute index from the stack bottom, so offset 0
		// writes slot 0 whatever ds is.
		dstack[offset] = value;

		// subtract two because we dropped two stack elements
		ctxt.ds -= 2;
		ctxt.ip++;
	}
}
