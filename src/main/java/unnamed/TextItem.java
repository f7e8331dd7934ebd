package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.StringItem;

/**
 * Line of text
 *
 */
public final class TextItem extends StringItem {

	/**
	 * @param bold
	 *            whether the text is bold
	 */
	public TextItem(String text, boolean bold) {
		super(null, text);
		// Otherwise the default font is kept.
		if (bold)
			setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	}
}
