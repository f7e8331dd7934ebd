package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;

/**
 * Loads data from record store and displays it as image or text
 *
 */
public final class DataViewer implements CommandListener {

	private Display display;
	private Displayable previousScreen;
	private Command backCommand = new Command(Strings.BACK, Command.BACK, 2);
	private Command stopCommand = new Command(Strings.STOP, Command.BACK, 3);
	private int dataLength;
	private byte[] data;
	private Player player;
	private Settings settings;
	public Image image;

	/**
	 * Loads data from record store or displays it as image or text
	 * 
	 * @param display
	 *            MIDlet display
	 * @param title
	 *            recordStore name and title
	 * @param operation
	 *            operation type (1 - load data, 2 - image, 3 - text)
	 */
	public DataViewer(Display display, String title, int operation) {
		this.display = display;
		// Captured before this viewer sets its own screen, so Back returns to whatever was showing
		// when the viewer was created.
		this.previousScreen = display.getCurrent();
		this.settings = Settings.getInstance();
		// Every operation loads the data first: showImage and showText read data and dataLength,
		// which only loadData assigns.
		loadData(title);
		if (operation == 2) {
			showImage(title);
		}
		if (operation == 3) {
			showText(title);
		}
	}

	/**
	 * Loads data from record store
	 * 
	 * @param title
	 *            recordStore name and title
	 */
	private void loadData(String title) {
		// Any failure is swallowed. data and dataLength then keep whatever they held before. The
		// input is closed before the store, and the store is closed even when reading fails.
		RecordStoreReader recordStore = null;
		try {
			recordStore = RecordStoreReader.open(title);
			data = recordStore.readData();
			recordStore.closeInput();
			dataLength = data.length;
		} catch (Exception e) {
		} finally {
			try {
				if (recordStore != null)
					recordStore.closeStore();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Displays image from loaded data
	 * 
	 * @param title
	 *            form title
	 */
	private void showImage(String title) {
		image = Image.createImage(data, 0, dataLength);
		Form form = new Form(title);
		form.append(new ImageItem(null, image, ImageItem.LAYOUT_NEWLINE_BEFORE
				| ImageItem.LAYOUT_CENTER, "[image]"));
		form.addCommand(backCommand);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	/**
	 * Displays text from loaded data
	 * 
	 * @param title
	 *            text box title
	 */
	private void showText(String title) {
		// The requested maximum size is the byte count. For example, a store "notes" holding 42
		// bytes gets the title "notes(42 bytes)".
		TextBox textbox = new TextBox(title + '(' + dataLength + " bytes)", null, dataLength, TextField.UNEDITABLE);
		textbox.addCommand(backCommand);
		textbox.setCommandListener(this);
		if (dataLength > 0) {
			String text = new String();
			try {
				// The device may grant a smaller maximum than requested. The text is then cut to
				// that size: if 5000 bytes are requested and 2000 are granted, only the first 2000
				// bytes are shown.
				int currentMaxLength = textbox.getMaxSize();
				if (currentMaxLength > dataLength)
					text = new String(data, 0, dataLength);
				else
					text = new String(data, 0, currentMaxLength);
			} catch (Exception e) {
			}
			// Conversion runs on the already truncated text.
			if (settings.convertText)
				textbox.setString(TextConverter.convert(text));
			else
				textbox.setString(text);
		}
		textbox.setCommandListener(this);
		display.setCurrent(textbox);
	}

	/**
	 * Handles commands to switch among screens
	 * 
	 * @param c
	 *            command
	 * @param d
	 *            source screen
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			display.setCurrent(previousScreen);
		}
		// Errors from stopping or closing the player are ignored.
		if (c == stopCommand) {
			try {
				player.stop();
				player.close();
			} catch (Exception e) {
			}
		}
	}
}
