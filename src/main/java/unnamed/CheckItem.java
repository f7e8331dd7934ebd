/*
 * Check box built as a one-entry multiple choice group; checked mirrors that entry's selection and
 * is kept current by FormBase.itemStateChanged.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;

/**
 * Check box that keeps its state
 *
 */
public final class CheckItem extends ChoiceGroup {

	public boolean checked;

	public CheckItem(String label, boolean checked) {
		super(null, Choice.MULTIPLE);
		append(label, null);
		setSelectedIndex(0, checked);
		this.checked = checked;
	}
}
