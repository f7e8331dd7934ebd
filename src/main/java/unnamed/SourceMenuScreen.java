package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Lists the record stores; the one picked is the photo's source
 *
 */
public final class SourceMenuScreen extends List implements CommandListener {

	private Command backCommand = new Command(Strings.BACK, Command.BACK, 2);
	private Display display;
	private PhotoForm form;

	public SourceMenuScreen(Display display, PhotoForm form) {
		super(Strings.SOURCES, List.IMPLICIT);
		this.display = display;
		this.form = form;
		// listRecordStores returns null when there are no stores.
		String[] names = RecordStore.listRecordStores();
		for (int i = 0; names != null && i < names.length; i++)
			append(names[i], null);
		addCommand(backCommand);
		setCommandListener(this);
		display.setCurrent(this);
	}

	/**
	 * Hands the bytes of the store picked to the form, then shows the form
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == List.SELECT_COMMAND) {
			try {
				// A failure before setImage leaves the form's image unchanged.
				RecordStoreReader reader = RecordStoreReader.open(getString(getSelectedIndex()));
				form.setImage(reader.readData());
				reader.closeInput();
				reader.closeStore();
			} catch (Exception e) {
			}
		}
		// Back and a failed read also return to the form.
		form.show(display);
	}
}
