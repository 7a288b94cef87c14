/*
 * Runs small programs through the public StepVM API, either with run on a literal program or with
 * calc, which writes a CONST before every value. Each test checks the data stack that remains, the
 * output printed to a System.out captured for each test, or the context left after an exception.
 * The thread tests check that output order, the stack and ip stay consistent across fork, join,
 * interruption and resumption.
 */
package optimize5.stepvmSub;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Runs small STEP programs on StepVM as a caller does, and reads their
 * stacks and printed output.
 */
public class StepVMTest
{
	/**
	 * STEP_CRLF output is expected to be the platform line separator.
	 */
	private static final String NL = System.lineSeparator();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@BeforeEach
	void captureOutput()
	{
		this.stdout = System.out;
		// Autoflush is on, so printed output is in the buffer before any assertion reads it.
		System.setOut(new PrintStream(this.out, true));
	}

	@AfterEach
	void restoreOutput()
	{
		// Restores the stream saved before the test, so later tests print to the real output
		// again.
		System.setOut(this.stdout);
	}

	/**
	 * Runs a program from address 0 to its end and returns its data stack.
	 */
	private static Object [] run(final Object... program)
	{
		final StepVM.Context ctxt = new StepVM.Context(0);
		new StepVM(program).run(ctxt);
		// Keeps only the cells below ds, which are the live values.
		return Arrays.copyOf(ctxt.dataStack, ctxt.ds);
	}

	/**
	 * Runs a straight program in which every cell that is not an opcode is a
	 * constant to push, and returns its data stack.
	 */
	private static Object [] calc(final Object... cells)
	{
		final List<Object> program = new ArrayList<Object>();
		for (final Object cell : cells)
		{
			// A null cell is not an opcode, so it also gets a CONST. For example, calc(7L, 2L,
			// LADD) runs CONST 7, CONST 2, LADD, RETURN.
			if (!(cell instanceof StepOpCode))
			{
				program.add(new STEP_CONST());
			}
			program.add(cell);
		}
		program.add(new STEP_RETURN());
		return run(program.toArray());
	}

	@Test
	void longArithmeticBitAndCompareOperations()
	{
		// Results pile up in order. Among them, -7 mod 2 gives -1, -8 >> 1 gives -4 because the
		// sign is kept, and the complement of 5 gives -6.
		assertArrayEquals(new Object[] {9L, 5L, 12L, 3L, -1L, 8L, 14L, 6L, 8L, -4L, -6L, -5L, 3L, -1L},
			calc(7L, 2L, new STEP_LADD(), 7L, 2L, new STEP_LSUB(), 3L, 4L, new STEP_LMULT(),
				7L, 2L, new STEP_LDIV(), -7L, 2L, new STEP_LMOD(),
				12L, 10L, new STEP_LBITAND(), 12L, 10L, new STEP_LBITOR(), 12L, 10L, new STEP_LBITXOR(),
				1L, 3L, new STEP_LSHL(), -8L, 1L, new STEP_LSHR(), 5L, new STEP_LCOMPLEMENT(),
				5L, new STEP_LMINUS(), -3L, new STEP_LABS(), -42L, new STEP_LSIGN()));
		assertArrayEquals(new Object[] {1L, 0L, 1L, 0L, 0L, 1L, 1L, 1L, 0L, 1L, 0L, 1L},
			calc(3L, 5L, new STEP_LLT(), 3L, 5L, new STEP_LGT(), 5L, 5L, new STEP_LLE(),
				3L, 5L, new STEP_LGE(), 3L, 5L, new STEP_LEQ(), 3L, 5L, new STEP_LNEQ(),
				0L, new STEP_LZEQ(), 4L, new STEP_LZNEQ(), 0L, new STEP_LZGT(),
				0L, new STEP_LZGE(), 0L, new STEP_LZLT(), 0L, new STEP_LZLE()));
	}

	@Test
	void doubleOperations()
	{
		assertArrayEquals(new Object[] {3.5, 3.0, 3.0, 0.25, 2.5, -2.0, -1.0},
			calc(1.5, 2.0, new STEP_DADD(), 5.0, 2.0, new STEP_DSUB(), 1.5, 2.0, new STEP_DMULT(),
				1.0, 4.0, new STEP_DDIV(), -2.5, new STEP_DABS(), 2.0, new STEP_DMINUS(),
				-3.0, new STEP_DSIGN()));
		// The two-operand double comparisons are expected to push Long flags, but the comparisons
		// with zero are expected to push Double ones.
		assertArrayEquals(new Object[] {1L, 0L, 1L, 0L, 0L, 1L, 1.0, 1.0, 0.0, 1.0, 0.0, 1.0},
			calc(1.0, 2.0, new STEP_DLT(), 1.0, 2.0, new STEP_DGT(), 2.0, 2.0, new STEP_DLE(),
				1.0, 2.0, new STEP_DGE(), 1.0, 2.0, new STEP_DEQ(), 1.0, 2.0, new STEP_DNEQ(),
				0.0, new STEP_DZEQ(), -1.0, new STEP_DZNEQ(), 0.0, new STEP_DZGT(),
				0.0, new STEP_DZGE(), 0.0, new STEP_DZLT(), 0.0, new STEP_DZLE()));
	}

	@Test
	void stringOperations()
	{
		// The last check expects 0, because "B" sorts before "a" by character code.
		assertArrayEquals(new Object[] {"abcd", 1L, 0L, 1L, 0L, 0L, 1L, 0L},
			calc("ab", "cd", new STEP_SADD(), "a", "b", new STEP_SLT(), "a", "b", new STEP_SGT(),
				"a", "a", new STEP_SLE(), "a", "b", new STEP_SGE(), "a", "b", new STEP_SEQ(),
				"a", "b", new STEP_SNEQ(), "B", "a", new STEP_SGE()));
	}

	@Test
	void stackOperations()
	{
		assertArrayEquals(new Object[] {1L, 2L, 1L, 2L}, calc(1L, 2L, new STEP_DUP2()));
		assertArrayEquals(new Object[] {1L, 1L, 2L, 1L, 3L, 2L},
			calc(1L, new STEP_DUP(), 2L, new STEP_OVER(), 3L, new STEP_OVER2(),
				4L, new STEP_DROP(), 5L, 6L, new STEP_DROP2()));
		assertArrayEquals(new Object[] {1L}, calc(1L, 2L, 3L, 2L, new STEP_DROPN()));
		// Indexes count from the top, with 0 the top. In [10, 20, 30, 99], STORE_I 1 pops the
		// index and the value 99, then writes over 20, leaving [10, 99, 30]. DUP_I 1 then pushes
		// 99.
		assertArrayEquals(new Object[] {10L, 99L, 30L, 99L},
			calc(10L, 20L, 30L, 99L, 1L, new STEP_STORE_I(), 1L, new STEP_DUP_I()));
		// Addresses count from the bottom: 5 is written over 10, leaving [5, 20], and then it is
		// fetched back.
		assertArrayEquals(new Object[] {5L, 20L, 5L},
			calc(10L, 20L, 5L, 0L, new STEP_STORE_STACK(), 0L, new STEP_FETCH_STACK()));
		assertArrayEquals(new Object[] {1L, 0L},
			calc(null, new STEP_IS_NULL(), 3L, new STEP_IS_NULL()));
		// Pushes 100 values, more than the 16 cells that a new context starts with.
		final Object [] many = Collections.nCopies(100, 7L).toArray();
		assertArrayEquals(many, calc(many));
	}

	@Test
	void loopWithGotoAndGoto0()
	{
		// Sums 4 + 3 + 2 + 1 on a stack of [sum n]
		assertArrayEquals(new Object[] {10L}, run(
			/* 0 */ new STEP_CONST(), 0L,
			/* 2 */ new STEP_CONST(), 4L,
			/* 4 */ new STEP_DUP(),
			/* 5 */ new STEP_GOTO0(), 18L,
			/* 7 */ new STEP_OVER(),
			/* 8 */ new STEP_OVER(),
			/* 9 */ new STEP_LADD(),
			/* 10 */ new STEP_CONST(), 1L,
			/* 12 */ new STEP_STORE_I(),
			/* 13 */ new STEP_CONST(), 1L,
			/* 15 */ new STEP_LSUB(),
			/* 16 */ new STEP_GOTO(), 4L,
			/* 18 */ new STEP_DROP(),
			/* 19 */ new STEP_RETURN()));
	}

	@Test
	void callsAndFrames()
	{
		// A routine subtracts its two arguments, read as registers below fp,
		// and leaves only the difference; fp is 0 after the return and 2 after
		// GOTO_SECONDARY.
		assertArrayEquals(new Object[] {7L, 0L, 2L}, run(
			/* 0 */ new STEP_CONST(), 10L,
			/* 2 */ new STEP_CONST(), 3L,
			/* 4 */ new STEP_CALL_SECONDARY(), 11L,
			/* 6 */ new STEP_PUSH_FP(),
			/* 7 */ new STEP_GOTO_SECONDARY(), 9L,
			/* 9 */ new STEP_PUSH_FP(),
			/* 10 */ new STEP_RETURN(),
			/* 11 */ new STEP_FETCH_REGISTER(), -2L,
			/* 13 */ new STEP_FETCH_REGISTER(), -1L,
			/* 15 */ new STEP_LSUB(),
			/* 16 */ new STEP_STORE_REGISTER(), -1L,
			/* 18 */ new STEP_CONST(), -2L,
			/* 20 */ new STEP_CONST(), -2L,
			/* 22 */ new STEP_DROPFRAME(),
			/* 23 */ new STEP_RETURN()));
	}

	@Test
	void pauseThenResume()
	{
		final StepVM vm = new StepVM(new Object[] {
			new STEP_CONST(), 1L, new STEP_PAUSE(), new STEP_CONST(), 2L, new STEP_RETURN()});
		final StepVM.Context ctxt = new StepVM.Context(0);
		// Resuming pushes 2 without repeating the first CONST, so the pause leaves ip past itself.
		assertThrows(StepVMPauseException.class, () -> vm.run(ctxt));
		assertEquals(1, ctxt.ds);
		vm.run(ctxt);
		assertArrayEquals(new Object[] {1L, 2L}, Arrays.copyOf(ctxt.dataStack, ctxt.ds));
	}

	@Test
	void interruptedRunThenResumed()
	{
		final StepVM vm = new StepVM(new Object[] {new STEP_CONST(), 1L, new STEP_RETURN()});
		final StepVM.Context ctxt = new StepVM.Context(0);
		// Sets the flag on the test's own thread, so run throws before the first CONST. It clears
		// the flag at the same time, so the second run completes.
		Thread.currentThread().interrupt();
		assertThrows(StepThreadInterruptedException.class, () -> vm.run(ctxt));
		assertEquals(0, ctxt.ds);
		vm.run(ctxt);
		assertEquals(1L, ctxt.dataStack[0]);
	}

	@Test
	void outermostReturnEndsTheThread()
	{
		final StepVM vm = new StepVM(new Object[] {
			new STEP_CONST(), 1L, new STEP_RETURN(), new STEP_CONST(), 2L});
		final StepVM.Context ctxt = new StepVM.Context(0);
		vm.run(ctxt);
		// A second run on a context whose thread has ended runs nothing further: 2 is never
		// pushed.
		vm.run(ctxt);
		assertArrayEquals(new Object[] {1L}, Arrays.copyOf(ctxt.dataStack, ctxt.ds));
	}

	@Test
	void heapArrays()
	{
		final Object [] stack = calc(
			2L, "a", "b",
			0L, 0L, new STEP_ARRAYCPY(),
			1L, 3L, new STEP_FETCH_STACK(),
			3L, new STEP_FETCH_STACK(), 0L, 0L, new STEP_ARRAYCAT(),
			new STEP_DUP(), 1L, new STEP_PADD(), new STEP_PRINT(),
			4L, 1L, new STEP_ARRAYCPY(), -1L, new STEP_REFCNT(),
			new STEP_DUP(), -1L, new STEP_REFCNT(), new STEP_PRINT(),
			2L, new STEP_ALLOC(), new STEP_PRINT());
		// [a b] is copied to the heap, joined with itself and printed from
		// its second element; releasing the array holding a reference to
		// the copy leaves the copy counted once, and the joined array is
		// emptied when released.
		assertEquals("[b, a, b][null, null, null, null][null, null]", this.out.toString());
		final StepVM.HeapData copy = (StepVM.HeapData) stack[3];
		assertEquals(1, copy.refcount.get());
		assertEquals("[a, b]", copy.toString());
		// -1 cells cannot be allocated, so helpAlloc is expected to report a
		// StepVMMemoryException.
		assertThrows(StepVMMemoryException.class, () -> calc(-1L, new STEP_ALLOC()));
	}

	@Test
	void forkedThreadsPrintBeforeJoin()
	{
		final Object [] stack = run(
			/* 0 */ new STEP_CONST(), 2L,
			/* 2 */ new STEP_CONST(), 3L,
			/* 4 */ new STEP_FORK(), 19L, 2L,
			/* 7 */ new STEP_CONST(), 5L,
			/* 9 */ new STEP_CONST(), 7L,
			/* 11 */ new STEP_FORK(), 19L, 2L,
			/* 14 */ new STEP_JOIN(),
			/* 15 */ new STEP_CONST(), "end",
			/* 17 */ new STEP_PRINT(),
			/* 18 */ new STEP_RETURN(),
			/* 19 */ new STEP_FETCH_REGISTER(), -2L,
			/* 21 */ new STEP_FETCH_REGISTER(), -1L,
			/* 23 */ new STEP_LMULT(),
			/* 24 */ new STEP_PRINT(),
			/* 25 */ new STEP_CRLF(),
			/* 26 */ new STEP_RETURN());
		final String printed = this.out.toString();
		// The two children run concurrently, so both orders of 6 (2*3) and 35 (5*7) are accepted.
		// JOIN comes before the print, so "end" is always last.
		assertTrue(printed.equals("6" + NL + "35" + NL + "end")
			|| printed.equals("35" + NL + "6" + NL + "end"), printed);
		// Each fork moved its two arguments into the child, leaving the parent stack empty.
		assertEquals(0, stack.length);
	}

	@Test
	@Timeout(10)
	void interruptedJoinStaysOnJoin() throws InterruptedException
	{
		final StepVM vm = new StepVM(new Object[] {
			new STEP_FORK(), 5L, 0L, new STEP_JOIN(), new STEP_RETURN(), new STEP_GOTO(), 5L});
		final StepVM.Context ctxt = new StepVM.Context(0);
		final Object [] caught = new Object[1];
		final Thread main = new Thread(() ->
			caught[0] = assertThrows(StepThreadInterruptedException.class, () -> vm.run(ctxt)));
		main.start();
		// WAITING means the thread is blocked inside Thread.join, so the interrupt reaches
		// joinThread rather than the check in run.
		while (main.getState() != Thread.State.WAITING)
		{
			Thread.sleep(1);
		}
		main.interrupt();
		main.join();
		assertTrue(caught[0] instanceof StepThreadInterruptedException);
		// Still on STEP_JOIN, so running again repeats the join.
		assertEquals(3, ctxt.ip);
		// The forked loop ends when interrupted; resuming then joins it
		ctxt.forked.get(0).setUncaughtExceptionHandler((thread, e) -> { });
		// The handler silences the child's StepThreadInterruptedException. Interrupting the child
		// ends its loop, so the join returns and run stops at the RETURN at 4.
		ctxt.forked.get(0).interrupt();
		vm.run(ctxt);
		assertEquals(4, ctxt.ip);
	}
}
