package unnamed;

import com.jcraft.jzlib.Inflater;

/**
 * Inflate state of a ZStream; moves the stream's buffers through a JZlib Inflater
 *
 */
public final class InflateState {

	private Inflater inflater = new Inflater();

	/**
	 * @param w
	 *            window bits; negative for raw deflate data
	 * @return zlib's return code
	 */
	public final int init(ZStream z, int w) {
		// Example: -15 means raw deflate data with 15 window bits.
		int ret = inflater.init(w < 0 ? -w : w, w < 0);
		z.msg = inflater.msg;
		return ret;
	}

	/**
	 * Inflates from the stream's input into its output
	 * 
	 * @return zlib's return code
	 */
	public static int inflate(ZStream z, int flush) {
		// Positions and totals are copied in before inflating and back after, so the stream stays
		// the record of progress.
		Inflater inflater = z.state.inflater;
		inflater.next_in = z.inputBuffer;
		inflater.next_in_index = z.nextIn;
		inflater.avail_in = z.availIn;
		inflater.total_in = z.totalIn;
		inflater.next_out = z.outputBuffer;
		inflater.next_out_index = z.nextOut;
		inflater.avail_out = z.availOut;
		inflater.total_out = z.totalOut;
		int ret = inflater.inflate(flush);
		z.nextIn = inflater.next_in_index;
		z.availIn = inflater.avail_in;
		z.totalIn = inflater.total_in;
		z.nextOut = inflater.next_out_index;
		z.availOut = inflater.avail_out;
		z.totalOut = inflater.total_out;
		// The checksum and message are copied on every call, whatever the result.
		z.adler = inflater.getAdler();
		z.msg = inflater.msg;
		return ret;
	}

	public final int end(ZStream z) {
		int ret = inflater.end();
		z.msg = inflater.msg;
		return ret;
	}
}
