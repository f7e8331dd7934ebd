package unnamed;

/**
 * Error in XML data
 *
 */
public final class XmlException extends Exception {

	/**
	 * May be thrown by every XmlHandler method.
	 */
	public XmlException(String message) {
		super(message);
	}
}
