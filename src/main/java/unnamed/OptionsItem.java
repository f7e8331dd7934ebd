/*
 * Text field capped at 256 chars; getText and getValue both return the typed string and setText
 * replaces it.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;

/**
 * Text field
 *
 */
public final class OptionsItem extends TextField {

	public OptionsItem(Display display, String label, String text, String[] options, int constraints) {
		super(label, text, 256, constraints);
	}

	public final String getText() {
		return getString();
	}

	public final void setText(String text) {
		setString(text);
	}

	public final String getValue() {
		return getString();
	}
}
