package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class XmlParserTest {

	/** Records what the parser reports; the body of "bin" is Base64. */
	static class Events implements XmlHandler {
		StringBuffer seen = new StringBuffer();

		public boolean startElement(String name, Vector attributes) {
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

	static String parseByteByByte(byte[] xml) throws Exception {
		Events events = new Events();
		XmlParser parser = new XmlParser(events);
		for (int i = 0; i < xml.length; i++)
			parser.parse(new byte[] { xml[i] }, 1);
		return events.seen.toString();
	}

	@Test
	public void reportsElementsTextAndDataAcrossChunks() throws Exception {
		byte[] xml = "<r a='x &amp; y' b=\"2\"><t>caf\u00e9 &lt;&#65;&gt;</t><![CDATA[<raw>]]><bin>TWFu\nTQ==</bin><e/></r>"
				.getBytes("UTF-8");
		assertEquals("<r x & y><t>[caf\u00e9 <A>]</t>[<raw>]<bin>{ManM}</bin><e></e></r>", parseByteByByte(xml));
	}

	@Test(expected = XmlException.class)
	public void badUtf8IsRefused() throws Exception {
		parseByteByByte(new byte[] { '<', 't', '>', (byte) 0x80, '<' });
	}
}
