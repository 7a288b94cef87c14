package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

/**
 * STEP_STORE_I: Pops an offset and a value from the data stack and stores
 * the value at that offset below the remaining top of the data stack.
 *
 * @warning No checking of the stack is done; underflow or overflow can occur
 * if overly large offsets are used.
 *
 * STACK: (value offset -- )
 *
 * @category OpCode
 */
@Immutable
public class STEP_STORE_I extends StepOpCodeHelper implements StepOpCode
{
	@Override
	public void eval(final StepVM vm, final StepVM.Context ctxt)
	{
		final Object [] dstack = ctxt.dataStack;
		final int ds = ctxt.ds;

		final int offset = (int) ((Long) dstack[ds - 1]).longValue();
		final Object value = dstack[ds - 2];

		// The offset counts down from the top left after both pops: with ds=10, offset 0 writes
		// slot 7 and offset 2 writes slot 5.
		dstack[ds - offset - 3] = value;

		// subtract two because we dropped two stack elements
		ctxt.ds -= 2;
		ctxt.ip++;
	}
}
