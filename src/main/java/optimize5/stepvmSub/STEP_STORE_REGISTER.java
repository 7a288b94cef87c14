package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

/**
 * STEP_STORE_REGISTER: Adds a constant number to the current FP and then
 * stores one value from the data stack in the new address.
 *
 * STACK: (value -- )
 *
 * @category OpCode
 */
@Immutable
public class STEP_STORE_REGISTER extends StepOpCodeHelper implements StepOpCode
{
	@Override
	public void eval(final StepVM vm, final StepVM.Context ctxt)
	{
		final Object [] dstack = ctxt.dataStack;
		final int ds = ctxt.ds;
		final int ip = ctxt.ip;

		// The first thing after the opcode is the offset
		final int offset =
			(int) ((Long) vm.programMemory[ip+1]).longValue();

		final Object value = dstack[ds - 1];

		// The slot is relative to the frame pointer, so fp=4 with offset 3 writes slot 7, whatever
		// ds is.
		dstack[ctxt.fp + offset] = value;
		ctxt.ds--;
		// Skips both the opcode and its inline offset operand.
		ctxt.ip += 2;
	}
}
