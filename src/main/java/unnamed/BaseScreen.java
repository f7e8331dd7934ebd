package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * Form laid out from its list of items
 *
 */
public abstract class BaseScreen extends Form {

	/** the form shown last */
	private static BaseScreen shown;

	/** the form's items in order */
	protected Vector items = new Vector();

	public BaseScreen(String title) {
		super(title);
	}

	/**
	 * Lays the items out and remembers this form as the one shown
	 */
	protected final void layout() {
		shown = this;
		// Cleared first so that laying out again, as refresh does, does not append each item
		// twice.
		deleteAll();
		for (int i = 0; i < items.size(); i++)
			append((Item) items.elementAt(i));
	}

	/**
	 * Lays the form shown out again, after items were added or removed
	 */
	public static void refresh() {
		// Does nothing until some form has been laid out.
		if (shown != null)
			shown.layout();
	}
}
