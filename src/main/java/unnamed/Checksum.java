package unnamed;

import com.jcraft.jzlib.Adler32;

/**
 * Adler-32 checksum
 *
 */
public final class Checksum {

	/**
	 * @return adler updated with len bytes of buf from index
	 */
	public static long update(long adler, byte[] buf, int index, int len) {
		Adler32 sum = new Adler32();
		// Resumes from the given sum, so chunks can be summed one after another.
		sum.reset(adler);
		sum.update(buf, index, len);
		return sum.getValue();
	}
}
