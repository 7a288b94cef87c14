/*
 * Opcode that replaces the top two strings on the data stack with 1L when the lower one sorts
 * after the top by compareTo, otherwise 0L.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

/**
 * STEP_SGT: string greater than
 *
 * @category OpCode
 */
@Immutable
public class STEP_SGT extends StepOpCodeHelper implements StepOpCode
{
	@Override
	public void eval(final StepVM vm, final StepVM.Context ctxt)
	{
		final Object [] dstack = ctxt.dataStack;
		final int ds = ctxt.ds;

		final String value1 = (String) dstack[ds-2];
		final String value2 = (String) dstack[ds-1];

		if (value1.compareTo(value2) > 0)
		{
			dstack[ds-2] = new Long(1L);
		}
		else
		{
			dstack[ds-2] = new Long(0L);
		}

		// Two operands in, one result out, left at the new top.
		ctxt.ds--;
		ctxt.ip++;
	}
}
