/*
 * Exclusive choice group that mirrors its selection in selectedIndex, which
 * FormBase.itemStateChanged updates on user changes.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;

/**
 * Exclusive choice that keeps its selected index
 *
 */
public final class ChoiceItem extends ChoiceGroup {

	public int selectedIndex;

	public ChoiceItem(Display display, String label) {
		super(label, Choice.EXCLUSIVE);
	}

	public final void append(String text) {
		append(text, null);
	}

	/**
	 * Set from code, the field and the shown selection change together, so they stay in step.
	 */
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
		setSelectedIndex(index, true);
	}
}
