/*
 * Builds the main menu list: three fixed entries, then one per record store. Selecting a fixed
 * entry opens the photo form, the history form, or a history form's showHistory; any other entry
 * opens a viewer of the store with that name. Back returns to parent only when one was set.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Main menu: photo, history, requests, then the record stores
 *
 */
public final class MenuScreen extends List implements CommandListener {

	/** shown on Back when set */
	public Displayable parent;
	private Display display;
	private Command backCommand = new Command(Strings.BACK, Command.BACK, 2);

	public MenuScreen(Display display) {
		super(Strings.MENU_TITLE, List.IMPLICIT);
		this.display = display;
		append(Strings.PHOTO, null);
		append(Strings.HISTORY_TITLE, null);
		append(Strings.REQUESTS, null);
		// listRecordStores returns null when the MIDlet has no stores, hence the null guard below.
		String[] names = RecordStore.listRecordStores();
		for (int i = 0; names != null && i < names.length; i++)
			append(names[i], null);
		addCommand(backCommand);
		setCommandListener(this);
		display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		int index = getSelectedIndex();
		if (c != List.SELECT_COMMAND) {
			if (parent != null)
				display.setCurrent(parent);
		} else if (index == 0) {
			// Entries are matched by index, so the order of the appends above must match these
			// branches.
			new PhotoForm(display, this, Strings.PHOTO);
		} else if (index == 1) {
			new HistoryForm(display, this);
		} else if (index == 2) {
			new HistoryForm(display, this).showHistory();
		} else {
			// A store whose bytes are no image is shown as text.
			try {
				new DataViewer(display, getString(index), 2);
			} catch (RuntimeException e) {
				new DataViewer(display, getString(index), 3);
			}
		}
	}
}
