/*
 * Holds the input and output cursors, running totals and checksum that a decompressor shares, and
 * hands the work to an InflateState or a BlockDecoder that reads and writes these fields. Each
 * helper is created by its init method, run by inflate or inflateBlocks, and dropped by its end
 * method. Running or ending a helper that was never set up returns -2. drainBlocks copies pending
 * bytes from the block decoder's data into outputBuffer, and readOutput copies raw input into a
 * caller's array.
 */
package unnamed;

public final class ZStream
{
	public byte[] inputBuffer;
	public int nextIn;
	public int availIn;
	public long totalIn;
	public byte[] outputBuffer;
	public int nextOut;
	public int availOut;
	public long totalOut;
	public String msg;
	public BlockDecoder blocks;
	public InflateState state;
	public long adler;
	public Checksum checksum;

	public ZStream()
	{
		this.checksum = new Checksum();
	}

	public final int initInflate(boolean noWrap)
	{
		return initWithWindowBits(15, noWrap);
	}

	private int initWithWindowBits(int w, boolean nowrap)
	{
		state = new InflateState();
		// The no-wrap flag reaches init as the sign of the window size.
		return state.init(this, nowrap ? -w : w);
	}

	public final int inflate(int f)
	{
		if(state == null)
		{
			return -2;
		}

		return InflateState.inflate(this, f);
	}

	public final int endInflate()
	{
		if(state == null)
		{
			return -2;
		}

		int ret = state.end(this);
		state = null;
		return ret;
	}

	public final int initBlocks(int w, boolean check)
	{
		return setupBlocks(w, 9, check);
	}

	private int setupBlocks(int bits, int size, boolean checkEnabled)
	{
		blocks = new BlockDecoder();
		return blocks.init(this, bits, checkEnabled ? -size : size);
	}

	public final int inflateBlocks(int f)
	{
		if(blocks == null)
		{
			return -2;
		}

		return blocks.process(this, f);
	}

	public final int endBlocks()
	{
		if(blocks == null)
		{
			return -2;
		}

		int ret = blocks.end();
		blocks = null;
		return ret;
	}

	public final void drainBlocks()
	{
		int n;

		// At most availOut bytes are copied. For example, with 100 pending and 40 free, 40 are
		// moved and 60 stay pending from the advanced readPos.
		if((n = blocks.pending) > availOut)
		{
			n = availOut;
		}

		if(n == 0)
		{
			return;
		}

		System.arraycopy(
			blocks.data,
			blocks.readPos,
			outputBuffer,
			nextOut,
			n
		);

		nextOut += n;
		blocks.readPos += n;
		totalOut += n;
		availOut -= n;
		blocks.pending -= n;

		if(blocks.pending == 0)
		{
			blocks.readPos = 0;
		}
	}

	/**
	 * simply reads from input buffer
	 */
	public final int readOutput(byte[] buf, int offset, int r)
	{
		int n;

		if((n = availIn) > r)
		{
			n = r;
		}

		if(n == 0)
		{
			return 0;
		}

		availIn -= n;

		if(blocks.checkEnabled == 0)
		{
			// Calculate checksum over data written to buffer for further
			// processing.
			adler = Checksum.update(adler, inputBuffer, nextIn, n);
		}

		System.arraycopy(inputBuffer, nextIn, buf, offset, n);
		nextIn += n;
		totalIn += n;

		return n;
	}

	public final void release()
	{
		inputBuffer = null;
		outputBuffer = null;
		msg = null;
		checksum = null;
	}
}
