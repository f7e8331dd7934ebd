package unnamed;

import com.jcraft.jzlib.Inflater;
import com.jcraft.jzlib.JZlib;

/**
 * Decodes raw deflate data into a block buffer, which ZStream.drainBlocks hands out
 *
 */
public final class BlockDecoder {

	/** block buffer */
	public byte[] data;
	/** decoded bytes not yet handed out, from readPos */
	public int pending;
	public int readPos;
	/** 0 when the Adler-32 of the decoded bytes is kept in ZStream.adler */
	public int checkEnabled;
	private Inflater inflater = new Inflater();

	/**
	 * @param bits
	 *            window bits
	 * @param size
	 *            the block buffer holds 1 << abs(size) bytes; negative keeps the Adler-32
	 * @return zlib's return code
	 */
	public final int init(ZStream z, int bits, int size) {
		// Example: size 12 or -12 both give a 4096-byte buffer.
		data = new byte[1 << (size < 0 ? -size : size)];
		checkEnabled = size < 0 ? 0 : 1;
		// 1 is the Adler-32 of no bytes, the start value of the running sum.
		if (size < 0)
			z.adler = 1;
		return inflater.init(bits, true);
	}

	/**
	 * Decodes the stream's input while the stream's output has room
	 * 
	 * @return zlib's return code
	 */
	public final int process(ZStream z, int flush) {
		int ret = JZlib.Z_OK;
		inflater.setInput(z.inputBuffer, z.nextIn, z.availIn, false);
		z.drainBlocks();
		// Decodes only while nothing waits to be handed out and output has room; an error or
		// stream end also stops it.
		while (ret == JZlib.Z_OK && pending == 0 && z.availOut > 0) {
			// Each pass refills the buffer from its start, so pending counts from 0.
			inflater.setOutput(data, 0, data.length);
			ret = inflater.inflate(flush);
			pending = inflater.next_out_index;
			if (checkEnabled == 0)
				z.adler = Checksum.update(z.adler, data, 0, pending);
			z.drainBlocks();
		}
		// Adds the input used in this call before nextIn moves, since the old nextIn is needed for
		// the difference.
		z.totalIn += inflater.next_in_index - z.nextIn;
		z.nextIn = inflater.next_in_index;
		z.availIn = inflater.avail_in;
		return ret;
	}

	public final int end() {
		data = null;
		return inflater.end();
	}
}
