/*
 * Shows each recorded request string as a list entry with the given icon. Selecting one hands its
 * text to the history form and shows that form; Back shows returnScreen instead.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Lists the recorded requests; picking one puts it in the history form
 *
 */
public final class RequestListScreen extends List implements CommandListener {

	private Command backCommand = new Command(Strings.BACK, Command.BACK, 2);
	private Display display;
	private Displayable returnScreen;
	private HistoryForm form;

	public RequestListScreen(Display display, Displayable returnScreen, HistoryForm form, Image icon,
			Vector requests) {
		super(Strings.REQUESTS, List.IMPLICIT);
		this.display = display;
		this.returnScreen = returnScreen;
		this.form = form;
		// Entries are copied in once, so requests added to the vector later appear only on a newly
		// built screen.
		for (int i = 0; i < requests.size(); i++)
			append((String) requests.elementAt(i), icon);
		addCommand(backCommand);
		setCommandListener(this);
		display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == List.SELECT_COMMAND) {
			// In an implicit list the selected index is the entry the select command was fired
			// for.
			form.setHistoryText(getString(getSelectedIndex()));
			display.setCurrent(form);
		} else {
			display.setCurrent(returnScreen);
		}
	}
}
