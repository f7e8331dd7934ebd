/*
 * Shows a list of names on a full screen under the given title and goes back to the screen that
 * was current before as soon as any command fires. The dialog only informs: it never reports which
 * name was chosen.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class ListDialog implements CommandListener
{
	public List list;
	public Command closeCommand;
	public Command okCommand;
	private Display display;
	private Displayable previous;

	/**
	 * With no names nothing is shown and list stays null.
	 */
	public ListDialog(Display display, String problem, Vector names)
	{
		closeCommand = new Command(Strings.ay, Command.BACK, 99);
		okCommand = new Command(Strings.u, Command.OK, 1);

		if(names.isEmpty())
		{
			return;
		}

		list = new List(problem, Choice.IMPLICIT);

		Enumeration e = names.elements();

		while(e.hasMoreElements())
		{
			list.append((String)e.nextElement(), null);
		}

		list.addCommand(closeCommand);
		list.addCommand(okCommand);

		// This is read before the list is shown, because setCurrent below would make the list
		// itself the current screen.
		previous = display.getCurrent();
		this.display = display;

		list.setCommandListener(this);
		display.setCurrent(list);
	}

	public final void commandAction(Command c, Displayable d)
	{
		display.setCurrent(previous);
	}
}
