package unnamed;

import java.util.Vector;

/**
 * Receives what XmlParser finds
 *
 */
public interface XmlHandler {

	/**
	 * @param attributes
	 *            names and values, one after the other
	 * @return true when the element's body is Base64 data
	 */
	public boolean startElement(String name, Vector attributes) throws XmlException;

	public void endElement(String name) throws XmlException;

	/**
	 * Receives element text; Base64 bodies come through data instead.
	 */
	public void text(String text) throws XmlException;

	/**
	 * @param data
	 *            decoded Base64 body
	 */
	public void data(byte[] data) throws XmlException;
}
