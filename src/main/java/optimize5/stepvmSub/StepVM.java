/*
 * Interprets a program array one opcode at a time on a Context. run never moves ip itself, so
 * where execution goes next is left to each opcode's eval. Heap regions are shared by every
 * HeapData reference made from them, through one AtomicLong count: helpAlloc and copyCat create a
 * region counted once, helpIndex adds references without counting them, and helpRefcnt empties a
 * region when its count reaches zero. forkThread moves arguments off a context's stack into a
 * child context run on its own Java thread, and joinThread later waits for every child recorded in
 * that context.
 */
package optimize5.stepvmSub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The "StepVM" class runs STEP programs.  A program is an array of cells:
 * the cell at an instruction address holds a StepOpCode instance and its
 * operand cells follow it.  Each STEP thread runs on a Context of its own.
 *
 */
public class StepVM
{
	/**
	 * The program that the opcodes of this VM read their operand cells from.
	 */
	final Object [] programMemory;

	public StepVM(final Object [] programMemory)
	{
		// The array is kept as given, not copied, so any later change to its cells is seen by
		// running programs.
		this.programMemory = programMemory;
	}

	/**
	 * The state of one STEP thread: its data stack, its control stack of
	 * saved frame pointers and return addresses, and the pointers into them.
	 */
	public static class Context
	{
		public Object [] dataStack = new Object[16];
		public int [] controlStack = new int[16];
		/**
		 * Index of the first free data stack cell, and so also the number of values on it:
		 * forkThread and the tests read the stack as dataStack[0, ds).
		 */
		public int ds;
		public int cs;
		/**
		 * Index in programMemory of the next opcode to run; run resumes from here after an
		 * exception.
		 */
		public int ip;
		/**
		 * forkThread sets it to the number of arguments moved, so those arguments sit just below
		 * it.
		 */
		public int fp;

		/**
		 * The Java threads of the STEP threads forked from this context and
		 * not yet joined.
		 */
		final List<Thread> forked = new ArrayList<Thread>();

		/**
		 * Both stacks start empty, with ds, cs and fp at zero.
		 */
		public Context(final int address)
		{
			this.ip = address;
		}
	}

	/**
	 * A reference into a heap region of cells.  Every reference into the
	 * same region shares its cells and its reference count.
	 */
	public static class HeapData
	{
		final Object [] cells;
		final AtomicLong refcount;
		/**
		 * Start of this reference within cells; helpIndex moves it without checking bounds.
		 */
		final int offset;

		HeapData(final Object [] cells, final AtomicLong refcount, final int offset)
		{
			this.cells = cells;
			this.refcount = refcount;
			this.offset = offset;
		}

		@Override
		public String toString()
		{
			// Shows only the cells from offset to the end: a reference at offset 1 into [a, b, a,
			// b] prints [b, a, b].
			return Arrays.toString(elements(this));
		}
	}

	/**
	 * Runs the context from its ip until its thread ends, that is until the
	 * outermost STEP_RETURN.  Running the same context again after an
	 * exception goes on where it stopped.
	 *
	 * @throws StepThreadInterruptedException If the running Java thread is
	 * interrupted; this is checked between instruction evaluations.
	 *
	 * @throws StepVMPauseException If the program executes STEP_PAUSE.
	 */
	public void run(final StepVM.Context ctxt)
	{
		try
		{
			while (true)
			{
				// Checked before every opcode and before ip can move, so an interrupted run leaves
				// ip on the instruction that did not run. Thread.interrupted also clears the flag,
				// so running the context again does not throw at once. Every other exception
				// likewise leaves the context as it stood.
				if (Thread.interrupted())
				{
					throw new StepThreadInterruptedException(
						"VM thread interrupted at ip " + ctxt.ip, this, ctxt);
				}
				((StepOpCode) this.programMemory[ctxt.ip]).eval(this, ctxt);
			}
		}
		catch (final StepThreadEndedException e)
		{
			// The outermost return is the thread's normal end
		}
	}

	/**
	 * Makes a heap region of size empty cells, counted once.
	 *
	 * @throws StepVMMemoryException If the region can not be allocated.
	 */
	public HeapData helpAlloc(final int size)
	{
		try
		{
			// The count starts at 1 for the reference returned. A size of -1 makes a
			// NegativeArraySizeException, which is rethrown as StepVMMemoryException with no
			// context.
			return new HeapData(new Object[size], new AtomicLong(1), 0);
		}
		catch (final NegativeArraySizeException | OutOfMemoryError e)
		{
			throw new StepVMMemoryException(
				"VM can not allocate " + size + " cells", e, this, null);
		}
	}

	/**
	 * Pointer addition: a reference offset cells further into the region.
	 */
	public HeapData helpIndex(final HeapData ref, final int offset, final StepVM.Context ctxt)
	{
		// The shared count is not raised, so the new reference and ref together count as one.
		return new HeapData(ref.cells, ref.refcount, ref.offset + offset);
	}

	/**
	 * Copies the left array and then the right one into a new region,
	 * counted once.  Each operand is a Long data stack address or a HeapData
	 * reference; a null right operand adds nothing.
	 */
	public HeapData helpCopyCat(
		final Long left,
		final Long right,
		final long typeflag,
		final StepVM.Context ctxt)
	{
		// The four overloads differ only in how each side is read, either from the data stack or
		// from a region; all of them build the result through copyCat.
		return copyCat(elements(left, ctxt), elements(right, ctxt), typeflag);
	}

	public HeapData helpCopyCat(
		final Long left,
		final HeapData right,
		final long typeflag,
		final StepVM.Context ctxt)
	{
		return copyCat(elements(left, ctxt), elements(right), typeflag);
	}

	public HeapData helpCopyCat(
		final HeapData left,
		final Long right,
		final long typeflag,
		final StepVM.Context ctxt)
	{
		return copyCat(elements(left), elements(right, ctxt), typeflag);
	}

	public HeapData helpCopyCat(
		final HeapData left,
		final HeapData right,
		final long typeflag,
		final StepVM.Context ctxt)
	{
		return copyCat(elements(left), elements(right), typeflag);
	}

	/**
	 * The array at an absolute data stack address: its length as a Long,
	 * then that many elements.  A null address is an empty array.
	 */
	private static Object [] elements(final Long address, final StepVM.Context ctxt)
	{
		if (address == null)
		{
			return new Object[0];
		}
		// The address is that of the length cell. For example, address 0 on a stack [2, a, b]
		// gives start 1 and length 2, and so copies [a, b].
		final int start = (int) address.longValue() + 1;
		final int length = (int) ((Long) ctxt.dataStack[start - 1]).longValue();
		return Arrays.copyOfRange(ctxt.dataStack, start, start + length);
	}

	/**
	 * The elements from a reference to the end of its region.  A null
	 * reference is an empty array.
	 */
	private static Object [] elements(final HeapData ref)
	{
		// Copies from offset to the end of the region, so a reference made by helpIndex
		// contributes only its tail.
		return ref == null ?
			new Object[0] :
			Arrays.copyOfRange(ref.cells, ref.offset, ref.cells.length);
	}

	/**
	 * A new region holding the left elements and then the right ones.  A
	 * nonzero typeflag says that the elements are HeapData references, each
	 * of which is counted once more.
	 */
	private HeapData copyCat(final Object [] left, final Object [] right, final long typeflag)
	{
		final HeapData result = helpAlloc(left.length + right.length);
		System.arraycopy(left, 0, result.cells, 0, left.length);
		System.arraycopy(right, 0, result.cells, left.length, right.length);
		// Elements are copied by reference. With a nonzero typeflag, every occurrence of a
		// reference is counted: a region listed twice gains 2.
		if (typeflag != 0)
		{
			for (final Object cell : result.cells)
			{
				if (cell instanceof HeapData)
				{
					((HeapData) cell).refcount.incrementAndGet();
				}
			}
		}
		return result;
	}

	/**
	 * Adds delta to the region's reference count.  At zero the region is
	 * released, and each HeapData reference it holds is released by one.
	 */
	public void helpRefcnt(final HeapData region, final long delta, final StepVM.Context ctxt)
	{
		// Release happens only when the count becomes exactly 0. Nested regions are released
		// recursively, and the cells are then set to null, so every reference that shares the
		// region sees nulls afterward.
		if (region.refcount.addAndGet(delta) == 0)
		{
			for (final Object cell : region.cells)
			{
				if (cell instanceof HeapData)
				{
					helpRefcnt((HeapData) cell, -1, ctxt);
				}
			}
			Arrays.fill(region.cells, null);
		}
	}

	/**
	 * Starts a STEP thread at address on a Java thread of its own.  The top
	 * params entries of the forking context's data stack move to the new
	 * thread's stack, below its frame pointer, as a called routine finds its
	 * arguments.
	 */
	public void forkThread(final StepVM.Context ctxt, final int address, final int params)
	{
		final StepVM.Context child = new StepVM.Context(address);
		StepOpCodeHelper.verifyStacks(this, child, params, 0);
		// Pops the arguments from the parent. For example, with params 2 and a parent stack of [2,
		// 3], the child gets [2, 3] with ds and fp both 2, and the parent is left with ds 0.
		ctxt.ds -= params;
		System.arraycopy(ctxt.dataStack, ctxt.ds, child.dataStack, 0, params);
		child.ds = params;
		child.fp = params;
		final Thread thread = new Thread(() -> run(child));
		// Recorded before start, so a joinThread on this context always waits for this child.
		ctxt.forked.add(thread);
		thread.start();
	}

	/**
	 * Waits until every STEP thread forked from the context has ended.
	 *
	 * @throws StepThreadInterruptedException If the waiting Java thread is
	 * interrupted.
	 */
	public void joinThread(final StepVM.Context ctxt)
	{
		try
		{
			// Joins in fork order. A thread that has already ended makes join return at once.
			for (final Thread thread : ctxt.forked)
			{
				thread.join();
			}
		}
		catch (final InterruptedException e)
		{
			// Thrown before the clear below, so the forked list survives and running the context
			// again waits for those threads again.
			throw new StepThreadInterruptedException(
				"VM thread interrupted while joining at ip " + ctxt.ip, e, this, ctxt);
		}
		ctxt.forked.clear();
	}
}
