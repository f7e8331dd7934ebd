/*
 * Checks ZStream against java.util.zip, decoding Deflater output both with the zlib wrapper and
 * raw, and comparing Adler-32 with java.util.zip.Adler32. Input and output are handed over in
 * small slices, so decoder state must carry across calls. Other tests cover the returned codes (-2
 * before init and after end, -3 for a corrupt stream), the lower-level block decoder with and
 * without Adler tracking, and readOutput.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.zip.Adler32;
import java.util.zip.Deflater;

import org.junit.Test;

public class ZStreamTest {

	static final byte[] DATA = new byte[5000];
	static {
		for (int i = 0; i < DATA.length; i++)
			DATA[i] = (byte) ("zlib block " + i / 7).charAt(i % 11);
	}

	static byte[] deflate(boolean raw) {
		// true selects raw deflate, which has no zlib header and no Adler-32 trailer.
		Deflater deflater = new Deflater(9, raw);
		deflater.setInput(DATA);
		deflater.finish();
		byte[] out = new byte[DATA.length];
		// One deflate call fills out, and copyOf trims it to the byte count returned.
		return java.util.Arrays.copyOf(out, deflater.deflate(out));
	}

	static long adler32() {
		Adler32 sum = new Adler32();
		sum.update(DATA);
		return sum.getValue();
	}

	/** Inflates input a few bytes at a time into a small output buffer. */
	static byte[] inflate(ZStream z, byte[] input) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		z.inputBuffer = input;
		z.outputBuffer = new byte[5];
		int ret;
		do {
			// At most 7 input bytes and 5 output bytes per call, so every call resumes mid-stream.
			z.availIn = Math.min(7, input.length - z.nextIn);
			z.nextOut = 0;
			z.availOut = 5;
			ret = z.inflate(0);
			out.write(z.outputBuffer, 0, z.nextOut);
		} while (ret == 0 || ret == -5 && z.nextIn < input.length);
		assertEquals(1, ret);
		return out.toByteArray();
	}

	@Test
	public void inflatesZlibAndRawData() {
		ZStream z = new ZStream();
		assertEquals(0, z.initInflate(false));
		assertArrayEquals(DATA, inflate(z, deflate(false)));
		assertEquals(0, z.endInflate());

		z = new ZStream();
		assertEquals(0, z.initInflate(true));
		assertArrayEquals(DATA, inflate(z, deflate(true)));
		assertEquals(0, z.endInflate());
	}

	@Test
	public void inflateErrors() {
		ZStream z = new ZStream();
		assertEquals(-2, z.inflate(0));
		z.initInflate(false);
		// A zlib header followed by bytes that are not a valid block, so inflate returns -3.
		z.inputBuffer = new byte[] { 0x78, (byte) 0x9c, (byte) 0xff, (byte) 0xff, 0, 0 };
		z.availIn = 6;
		z.outputBuffer = new byte[10];
		z.availOut = 10;
		assertEquals(-3, z.inflate(0));
		z.endInflate();
		assertEquals(-2, z.inflate(0));
		assertEquals(-2, z.endInflate());
	}

	/** Decodes through the block buffer into a small output buffer. */
	static byte[] decodeBlocks(ZStream z) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		z.inputBuffer = deflate(true);
		z.availIn = z.inputBuffer.length;
		z.outputBuffer = new byte[100];
		int ret;
		do {
			z.nextOut = 0;
			z.availOut = 100;
			ret = z.inflateBlocks(0);
			out.write(z.outputBuffer, 0, z.nextOut);
		} while (ret >= 0 && !(ret == 1 && z.blocks.pending == 0));
		assertEquals(1, ret);
		return out.toByteArray();
	}

	@Test
	public void decodesBlocksKeepingAdlerWhenAsked() {
		ZStream z = new ZStream();
		// true asks the block decoder to keep a running Adler-32, which the second case turns off
		// and then finds z.adler left at 0.
		assertEquals(0, z.initBlocks(15, true));
		assertArrayEquals(DATA, decodeBlocks(z));
		assertEquals(adler32(), z.adler);
		assertEquals(DATA.length, z.totalOut);
		assertEquals(0, z.endBlocks());
		assertEquals(-2, z.inflateBlocks(0));

		z = new ZStream();
		z.initBlocks(15, false);
		assertArrayEquals(DATA, decodeBlocks(z));
		assertEquals(0, z.adler);
	}

	@Test
	public void readOutputReadsInputAsWritten() {
		ZStream z = new ZStream();
		z.initBlocks(15, true);
		z.inputBuffer = DATA;
		z.availIn = 10;
		byte[] buf = new byte[20];
		// Only 10 bytes are available although 15 are asked for, so 10 are copied to buf[2..11]
		// and the input is marked consumed.
		assertEquals(10, z.readOutput(buf, 2, 15));
		assertArrayEquals(java.util.Arrays.copyOf(DATA, 10), java.util.Arrays.copyOfRange(buf, 2, 12));
		assertEquals(10, z.nextIn);
		assertEquals(0, z.availIn);
	}
}
