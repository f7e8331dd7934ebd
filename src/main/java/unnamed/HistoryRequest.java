package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Asks for the text of a history request
 *
 */
public final class HistoryRequest extends TextBox implements CommandListener {

	private Command okCommand = new Command(Strings.OK, Command.OK, 1);
	private Command backCommand = new Command(Strings.BACK, Command.BACK, 2);
	private Display display;
	private Displayable returnScreen;
	private TextListener listener;
	private boolean record;

	/**
	 * Shows the text box
	 * 
	 * @param record
	 *            whether the text is added to the recorded requests
	 */
	public HistoryRequest(String text, Display display, Displayable returnScreen, TextListener listener,
			boolean record) {
		// The text is limited to 256 characters.
		super(Strings.HISTORY_TEXT, text, 256, TextField.ANY);
		this.display = display;
		this.returnScreen = returnScreen;
		this.listener = listener;
		this.record = record;
		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);
		// Shows itself when built, so creating one is enough to ask for the text.
		display.setCurrent(this);
	}

	/**
	 * OK hands the text on, then both commands return
	 */
	public final void commandAction(Command c, Displayable d) {
		// The listener gets the text before the return screen is shown; only OK records it, and a
		// repeated text is added again.
		if (c == okCommand) {
			listener.setHistoryText(getString());
			if (record)
				FormBase.requestList.addElement(getString());
		}
		// Back also returns here, leaving the listener untouched.
		display.setCurrent(returnScreen);
	}
}
