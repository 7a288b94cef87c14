/*
 * Prints 1, 4, 9, 16 and 25, one per line. The loop counter i stays on the data stack, and each
 * pass duplicates it so that the routine at address 20 can square the copy, which is then printed.
 * When i+1 < 6 fails, STEP_GOTO0 leaves the loop for address 18, which drops i before the final
 * return.
 */
import optimize5.stepvmSub.*;

/**
 * Builds a STEP program that prints the squares of 1 to 5, each computed by
 * a routine called with STEP_CALL_SECONDARY, and runs it on a StepVM.
 */
public class Squares
{
	public static void main(final String [] args)
	{
		final Object [] program = {
			/* 0 */ new STEP_CONST(), 1L,           // i = 1
			/* 2 */ new STEP_DUP(),                 // loop: i i
			/* 3 */ new STEP_CALL_SECONDARY(), 20L, // i i*i
			/* 5 */ new STEP_PRINT(),
			/* 6 */ new STEP_CRLF(),
			/* 7 */ new STEP_CONST(), 1L,
			/* 9 */ new STEP_LADD(),                // i+1
			/* 10 */ new STEP_DUP(),
			/* 11 */ new STEP_CONST(), 6L,
			/* 13 */ new STEP_LLT(),                // i+1 < 6 ?
			/* 14 */ new STEP_GOTO0(), 18L,         // no: to the end
			/* 16 */ new STEP_GOTO(), 2L,           // yes: loop
			/* 18 */ new STEP_DROP(),
			/* 19 */ new STEP_RETURN(),             // the thread's end
			/* 20 */ new STEP_DUP(),                // square: n -> n*n
			/* 21 */ new STEP_LMULT(),
			/* 22 */ new STEP_RETURN(),
		};
		// Runs on a fresh context from address 0, and returns once the STEP_RETURN at address 19
		// ends the thread.
		new StepVM(program).run(new StepVM.Context(0));
	}
}
