/*
 * Feeds XML to XmlParser and records each handler callback as one string, so a test compares the
 * whole event order at once. Returning true from startElement for "bin" makes the parser deliver
 * that element's decoded body through data. The tests cover input split into one-byte chunks,
 * entities, CDATA, empty elements, two parsers running interleaved, and malformed UTF-8.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class XmlParserTest {

	/** Records what the parser reports; the body of "bin" is Base64. */
	static class Events implements XmlHandler {
		StringBuffer seen = new StringBuffer();

		public boolean startElement(String name, Vector attributes) {
			// With attributes present only the value of "a" is shown, so a='x &amp; y' appears as
			// "<r x & y>".
			seen.append("<" + name + (attributes.isEmpty() ? "" : " " + XmlParser.findAttribute("a", attributes)) + ">");
			return name.equals("bin");
		}

		public void endElement(String name) {
			seen.append("</" + name + ">");
		}

		public void text(String text) {
			seen.append("[" + text + "]");
		}

		public void data(byte[] data) {
			seen.append("{" + new String(data) + "}");
		}
	}

	/**
	 * One byte per parse call splits every tag, entity and two-byte UTF-8 character across calls.
	 */
	static String parseByteByByte(byte[] xml) throws Exception {
		Events events = new Events();
		XmlParser parser = new XmlParser(events);
		for (int i = 0; i < xml.length; i++)
			parser.parse(new byte[] { xml[i] }, 1);
		return events.seen.toString();
	}

	@Test
	public void reportsElementsTextAndDataAcrossChunks() throws Exception {
		byte[] xml = "<r\n\ta='x &amp; y'\tb=\"2\"><t>caf\u00e9 &lt;&#65;&#x42;&gt;</t><![CDATA[<raw a&b>]]><bin>TWFu\nTQ==</bin><e/></r\n>"
				.getBytes("UTF-8");
		// Entities become "<AB>", CDATA comes out as plain text, the newline inside the Base64 is
		// skipped so "TWFu\nTQ==" gives "ManM", and "<e/>" reports both start and end.
		assertEquals("<r x & y><t>[caf\u00e9 <AB>]</t>[<raw a&b>]<bin>{ManM}</bin><e></e></r>", parseByteByByte(xml));
	}

	@Test
	public void parsersDecodingAtTheSameTimeKeepTheirOwnData() throws Exception {
		Events first = new Events(), second = new Events();
		XmlParser one = new XmlParser(first), two = new XmlParser(second);
		// Parser one stops midway through its Base64 while parser two decodes a whole body, so any
		// shared decode state would mix the two results.
		one.parse("<bin>TWFu".getBytes(), 9);
		two.parse("<bin>TQ==</bin>".getBytes(), 15);
		one.parse("</bin>".getBytes(), 6);
		assertEquals("<bin>{Man}</bin>", first.seen.toString());
		assertEquals("<bin>{M}</bin>", second.seen.toString());
	}

	@Test(expected = XmlException.class)
	public void badUtf8IsRefused() throws Exception {
		// 0x80 is a continuation byte with no lead byte, which is not valid UTF-8.
		parseByteByByte(new byte[] { '<', 't', '>', (byte) 0x80, '<' });
	}
}
