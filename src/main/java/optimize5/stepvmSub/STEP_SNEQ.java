/*
 * Opcode that replaces the top two strings on the data stack with 0L when their contents are
 * equal, otherwise 1L.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

/**
 * STEP_SNEQ: string not equal
 *
 * @category OpCode
 */
@Immutable
public class STEP_SNEQ extends StepOpCodeHelper implements StepOpCode
{
	@Override
	public void eval(final StepVM vm, final StepVM.Context ctxt)
	{
		final Object [] dstack = ctxt.dataStack;
		final int ds = ctxt.ds;

		final String value1 = (String) dstack[ds-2];
		final String value2 = (String) dstack[ds-1];

		// equals compares contents, not references, so separate but identical strings yield 0L.
		if (value1.equals(value2))
		{
			dstack[ds-2] = new Long(0L);
		}
		else
		{
			dstack[ds-2] = new Long(1L);
		}

		ctxt.ds--;
		ctxt.ip++;
	}
}
