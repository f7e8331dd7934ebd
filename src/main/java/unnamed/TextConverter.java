package unnamed;

/**
 * Converts text read with the phone's default encoding
 *
 */
public final class TextConverter {

	/**
	 * Decodes text as UTF-8
	 * 
	 * @param text
	 *            text whose chars are the bytes read
	 * @return the decoded text, or text when it cannot be decoded
	 */
	public static String convert(String text) {
		try {
			// Encodes with the default encoding, then decodes those bytes as UTF-8.
			return new String(text.getBytes(), "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}
}
