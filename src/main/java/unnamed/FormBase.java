package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

/**
 * Form with commands, choice items and a screen to go back to
 *
 */
public abstract class FormBase extends BaseScreen implements CommandListener, ItemStateListener {

	/** requests recorded while the app runs */
	public static Vector requestList = new Vector();

	public Display display;
	public Displayable parent;
	public Displayable returnScreen;
	private String title;
	private Vector commands = new Vector();

	public FormBase() {
		super(null);
	}

	public FormBase(Display display, Displayable parent, String title) {
		super(title);
		this.display = display;
		this.parent = parent;
		this.title = title;
		addCommand(CommonCommands.BACK);
		setCommandListener(this);
		setItemStateListener(this);
	}

	/**
	 * Lays the form out and shows it
	 */
	public final void show(Display display) {
		// Items are chosen before layout so the form shows the current selection.
		applySelection();
		layout();
		String subtitle = getSubtitle();
		// Example: title History with subtitle (requests) gives History (requests).
		setTitle(subtitle == null ? title : title + ' ' + subtitle);
		display.setCurrent(this);
	}

	public final void setDisplay(Display display) {
		show(display);
	}

	/**
	 * Sets the mode; mode 1 adds the OK command
	 */
	public final void setMode(int mode) {
		// Other modes add nothing and leave an OK command already added in place.
		if (mode == 1)
			addCommand(CommonCommands.ACTION);
	}

	public final void addCommand(MenuCommand c) {
		// One entry per command, so hasCommand stays right after repeated adds.
		if (!commands.contains(c))
			commands.addElement(c);
		super.addCommand(c);
	}

	/**
	 * Removing a command never added leaves the list unchanged.
	 */
	public final void removeCommand(MenuCommand c) {
		commands.removeElement(c);
		super.removeCommand(c);
	}

	public final boolean hasCommand(MenuCommand c) {
		return commands.contains(c);
	}

	/**
	 * Shows or hides items depending on the choices made
	 */
	public void applySelection() {
	}

	/**
	 * @return text shown after the title, or null
	 */
	public String getSubtitle() {
		return null;
	}

	/**
	 * Runs upload on OK when the form is Actionable, else goes back to parent
	 */
	public void handleCommand(MenuCommand c, Displayable d) {
		// Every other command, Back included, shows parent; OK on a form that is not Actionable
		// also goes back.
		if (c == CommonCommands.ACTION && this instanceof Actionable)
			((Actionable) this).upload();
		else
			display.setCurrent(parent);
	}

	public final void commandAction(Command c, Displayable d) {
		// Commands reaching here must be MenuCommands; any other Command fails this cast.
		handleCommand((MenuCommand) c, d);
	}

	public final void itemStateChanged(Item item) {
		// The item's field is synced before applySelection reads it; refresh then lays out the
		// form shown.
		if (item instanceof CheckItem)
			((CheckItem) item).checked = ((CheckItem) item).isSelected(0);
		if (item instanceof ChoiceItem)
			((ChoiceItem) item).selectedIndex = ((ChoiceItem) item).getSelectedIndex();
		applySelection();
		refresh();
	}
}
