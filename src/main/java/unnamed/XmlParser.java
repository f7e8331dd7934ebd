package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * XML parser.  Accepts XML in form of chunks of a byte array and
 * calls event handlers according to what is found.
 */
public final class XmlParser
{
	/**
	 * State constants.
	 */
	private final static int DST_TEXT = 0;
	private final static int DST_OTAGNAME = 1;
	private final static int DST_CTAGNAME = 2;
	private final static int DST_ATTRNAME = 3;
	private final static int DST_ATTRSTR_Q = 4; // single quote
	private final static int DST_ATTRSTR_QQ = 5; // double quote
	private final static int DST_CDATA = 6;
	/**
	 * Raw Base64 body states: DST_BASE64I resets the decoder on the first body character, then
	 * falls into DST_BASE64.
	 */
	private final static int DST_BASE64 = 7;
	private final static int DST_BASE64I = 8;

	private XmlHandler handler;

	/**
	 * state maintained while parsing
	 */
	private int state;
	private StringBuffer token = new StringBuffer(0);
	private StringBuffer nameBuffer = new StringBuffer(0);
	private StringBuffer entityBuffer = new StringBuffer(0);
	private Vector attributes;
	private String attrName;
	private ByteArrayOutputStream decodedBytes;
	public int base64Bits;
	public int padCount;

	public XmlParser(XmlHandler handler)
	{
		this.handler = handler;
		state = DST_TEXT;
		token.setLength(0);
		nameBuffer.setLength(0);
	}

	/**
	 * Feeds chunkLength bytes of chunk into the state machine; state and partial tokens persist
	 * between calls, so a tag or Base64 run may span chunks.
	 */
	public final void parse(byte[] chunk, int chunkLength)
		throws XmlException, IOException
	{
		int c;
		int chunkIndex = 0;

		while(chunkLength > 0)
		{
			--chunkLength;
			// Bytes are kept as single chars; multi-byte UTF-8 is only assembled later in
			// decodeEntities.
			c = chunk[chunkIndex++] & 0xff; //making it unsigned

			switch(state)
			{
				case DST_ATTRSTR_Q:
					if(c == 39)
					{
						state = DST_ATTRNAME;
						// Attributes are stored flat as name, value, name, value, which
						// findAttribute relies on.
						attributes.addElement(attrName);
						attributes.addElement(decodeEntities(token));
						token.setLength(0);
					}
					else
					{
						token.append((char)c);
					}
					break;

				case DST_ATTRSTR_QQ:
					if(c == 34)
					{
						state = DST_ATTRNAME;
						attributes.addElement(attrName);
						attributes.addElement(decodeEntities(token));
						token.setLength(0);
					}
					else
					{
						token.append((char)c);
					}
					break;

				case DST_ATTRNAME:
					if(c == '?')
					{
						// ignore this character
					}
					else if(c <= ' ' || c == '=')
					{
						// ignore all spaces, tabs and line breaks
					}
					else if(c == 39)
					{
						state = DST_ATTRSTR_Q;
						attrName = token.toString();
						token.setLength(0);
					}
					else if(c == 34)
					{
						state = DST_ATTRSTR_QQ;
						attrName = token.toString();
						token.setLength(0);
					}
					else if(c == '>' || c == '/')
					{
						// End of the attributes; the character is handled
						// again as part of the opening tag.
						state = DST_OTAGNAME;
						token.setLength(0);
					}
					else
					{
						token.append((char)c);
					}

					if(state != DST_OTAGNAME)
					{
						break;
					}
					// falls through into DST_OTAGNAME

				case DST_OTAGNAME:
					if(c == '?')
					{
						// ignore this character
					}
					else if(c == '/')
					{
						state = DST_CTAGNAME;
						token.setLength(0);

						// For a self-closing tag the element name is copied into token, so the
						// following '>' in DST_CTAGNAME reports the end of the same element; for
						// "</name" the buffer is empty and token collects the name.
						if(nameBuffer.length() > 0)
						{
							String element = nameBuffer.toString();
							handler.startElement(element, attributes);
							token.append(element);
						}
					}
					else if(c <= ' ')
					{
						// a space, tab or line break ends the name
						state = DST_ATTRNAME;
					}
					else if(c == '>')
					{
						state = DST_TEXT;

						// A true return from the handler means the element body is Base64 data,
						// not text.
						if(handler.startElement(nameBuffer.toString(), attributes))
						{
							// Raw Base64 data follows the tag; decoding
							// starts with the next character.
							state = DST_BASE64I;
						}
					}
					else
					{
						nameBuffer.append((char)c);

						if(c == '[')
						{
							if(nameBuffer.toString().equals("![CDATA["))
							{
								state = DST_CDATA;
							}
						}
					}
					break;

				case DST_CTAGNAME:
					if(c <= ' ')
					{
						// ignore all spaces, tabs and line breaks
					}
					else if(c == '>')
					{
						state = DST_TEXT;
						handler.endElement(token.toString());
						token.setLength(0);
					}
					else
					{
						token.append((char)c);
					}
					break;

				case DST_TEXT:
					if(c == '<')
					{
						state = DST_OTAGNAME;

						if(token.length() > 0)
						{
							handler.text(decodeEntities(token));
						}

						token.setLength(0);

						nameBuffer.setLength(0);
						// A new Vector per tag, since handlers may keep the previous one.
						attributes = new Vector(0);
					}
					else
					{
						token.append((char)c);
					}
					break;

				case DST_CDATA:
					// CDATA holds no entities: '&' is kept as "&amp;", which decodeEntities turns
					// back into '&'.
					if(c == '&')
					{
						token.append("&amp;");
					}
					else
					{
						token.append((char)c);
					}

					if(c == '>')
					{
						// Closes only when the buffer ends in "]]>", which is then cut off; the
						// text is left in token and reported at the next '<'.
						int trim = token.length() - 3;
						if(trim >= 0)
						{
							if(token.charAt(trim) == ']' &&
								token.charAt(trim+1) == ']')
							{
								token.setLength(trim);
								state = DST_TEXT;
							}
						}
					}
					break;

				case DST_BASE64I:
					decodedBytes = new ByteArrayOutputStream(40*1024);
					base64Bits = 1;
					padCount = 0;
					state  = DST_BASE64; //falling through ont DST_BASE64

				case DST_BASE64:
					int index = -1;

					// Maps A-Z, a-z, 0-9, '+', '/' to 0..63; other characters such as line breaks
					// are skipped.
					if(c > 64 && c < 91)
					{
						// upper-case
						index = c - 65;
					}
					else if(c > 96 && c < 123)
					{
						// lower-case
						index = c+26-97;
					}
					else if(c > 47 && c < 58)
					{
						// number
						index = c+52-48;
					}
					else if(c == 43)
					{
						// plus
						index = 62;
					}
					else if(c == 47)
					{
						// slash
						index = 63;
					}
					else if(c == 61)
					{
						// '=' or padding
						index = 0;
						padCount++;
					}
					else if(c == 60)
					{
						// '<' indicates end of data
						try
						{
							decodedBytes.close();

							// Data of 40 KB or more is replaced by a one-byte array, since writing
							// stops at that size.
							if(decodedBytes.size() < 40*1024)
							{
								handler.data(decodedBytes.toByteArray());
							}
							else
							{
								handler.data(new byte[1]);
							}

							decodedBytes = null;
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}

						token.setLength(0);
						nameBuffer.setLength(0);
						// The '<' already started the closing tag, so parsing resumes in the
						// tag-name state.
						state = DST_OTAGNAME;

						continue; // go on with the next character
					}

					//appending index or pad at the end of int.
					if(index >= 0)
					{
						// base64Bits starts at 1 as a marker; after four symbols it has moved to
						// bit 24, so reaching 0x1000000 means 24 data bits are ready, e.g. "TWFu"
						// gives the bytes 0x4D 0x61 0x6E.
						base64Bits = (base64Bits << 6) + index;
					}

					if(decodedBytes.size() < 40*1024 && base64Bits >= 0x1000000)
					{
						decodedBytes.write((base64Bits >> 16) & 0xff);

						// One '=' drops the last byte and two drop the last two.
						if(padCount < 2)
						{
							decodedBytes.write((base64Bits >> 8) & 0xff);
						}

						if(padCount == 0)
						{
							decodedBytes.write(base64Bits & 0xff);
						}

						base64Bits = 1;
					}
					break;
			}
		}
	}

	/**
	 * Rewrites text in place: j never passes i, so resolved entities and merged UTF-8 sequences
	 * only shorten it.
	 */
	private String decodeEntities(StringBuffer text) throws XmlException
	{
		int i = 0;
		int j = 0;
		int textLength = text.length();
		entityBuffer.setLength(6);

		while(i < textLength)
		{
			char c, c1, c2, c3;

			c = text.charAt(i++);

			if(c == '&')
			{
				// Entity references are resolved threw the string buffer
				// because otherwise we need a new string buffer for each
				// string to resolve entities. string concatenation results
				// in multiple new copies of the string. ( inside entity
				// names can be of any length)
				//
				entityBuffer.setLength(0);

				// An '&' with no later ';' runs past the end and throws
				// StringIndexOutOfBoundsException.
				while((c = text.charAt(i++)) != ';')
				{
					entityBuffer.append(c);
				}

				String e = entityBuffer.toString();

				if(e.equals("amp"))
				{
					c = 38;
				}
				else if(e.equals("apos"))
				{
					c = 39;
				}
				else if(e.equals("quot"))
				{
					c = 34;
				}
				else if(e.equals("gt"))
				{
					c = 62;
				}
				else if(e.equals("lt"))
				{
					c = 60;
				}
				else if(entityBuffer.charAt(0) == 35)
				{
					// "#65" is decimal, "#x41" hexadecimal
					entityBuffer.deleteCharAt(0);
					String number = entityBuffer.toString();
					c = number.startsWith("x") ? (char)Integer.parseInt(number.substring(1), 16)
						: (char)Integer.parseInt(number);
				}
				else
				{
					// don't handle any other entity references
				}
			}
			else if(c < 0x80)
			{
				text.setCharAt(j++, c);
				continue;
			}
			else if(c < 0xc0)
			{
				throw new XmlException("Bad UTF-8 Encoding encountered");
			}
			else
			{
				c1 = text.charAt(i++);

				if(c1 < 0x80)
				{
					throw new XmlException("Bad UTF-8 Encoding encountered");
				}
				else if(c < 0xe0)
				{
					c = (char)(((c & 0x1f) << 6) | (c1 & 0x3f));
				}
				else
				{
					c2 = text.charAt(i++);
					if(c2 < 0x80)
					{
						throw new XmlException("Bad UTF-8 Encoding encountered");
					}
					else if(c < 0xf0)
					{
						c = (char)(((c & 0xf) << 12) | ((c1 & 0x3f) << 6) |
							((c2 & 0x3f) << 0));
					}
					else
					{
						// UTF-16 unicode surrogate pairs for chars beyond 0xFFFF
						// can be handled as '?' characters
						//
						c3 = text.charAt(i++);

						if(c3 < 0x80)
						{
							throw new XmlException("Bad UTF-8 Encoding encountered");
						}
						else
						{
							// Four-byte sequences lie outside a single char and become '?'.
							c = '?';
						}
					}
				}
			}

			text.setCharAt(j++, c);
		}

		entityBuffer.setLength(0);
		text.setLength(j);

		return text.toString();
	}

	/**
	 * Returns the value for name from the flat name/value list, or null if missing or attr is
	 * null.
	 */
	public static final String findAttribute(String name, Vector attr)
	{
		if(attr == null)
		{
			return null;
		}

		int l = attr.size();

		for(int i = 0; i < l; i += 2)
		{
			String key = (String)attr.elementAt(i);

			if(key.equals(name))
			{
				return (String)attr.elementAt(i+1);
			}
		}

		return null;
	}
}
