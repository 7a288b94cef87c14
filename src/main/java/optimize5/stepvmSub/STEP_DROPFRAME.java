/*
 * Pops two fp-relative Long offsets and deletes the inclusive range they bound, shifting the
 * higher entries down to close the gap.
 */
package optimize5.stepvmSub;

import net.jcip.annotations.Immutable;

@Immutable
public class STEP_DROPFRAME extends StepOpCodeHelper implements StepOpCode {

	@Override
	public void eval(StepVM vm, StepVM.Context ctxt) {
		Object [] dstack = ctxt.dataStack;
		int ds = ctxt.ds;

		int bottom = (int) ((Long) dstack[ds - 2]).longValue() + ctxt.fp;
		int top = (int) ((Long) dstack[ds - 1]).longValue() + ctxt.fp;
		ctxt.ds -= 2;

		// For example, with fp 10, offsets 1 and 2, and ds 15 after the pops, slots 11-12 are
		// dropped, 13-14 move down, and ds ends at 13.
		int dropcount = top-bottom+1;
		int keepcount = ctxt.ds - top - 1;
		int beyond = top + 1;


		while (keepcount > 0) {
			// move the entries above the dropped range down over it
			dstack[bottom] = dstack[beyond];
			bottom++;
			beyond++;
			keepcount--;
		}
		ctxt.ds -= dropcount;
		ctxt.ip++;
	}
}
