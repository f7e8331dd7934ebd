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
	public Command selectCommand;
	public Command backCommand;
	private Display display;
	private Displayable previous;

	/**
	 * With no services nothing is shown and list stays null.
	 */
	public ListDialog(Display display, String problem, Vector services)
	{
		// Despite the names, selectCommand has type BACK and backCommand type OK; both only close
		// the list.
		selectCommand = new Command(Strings.ay, Command.BACK, 99);
		backCommand = new Command(Strings.u, Command.OK, 1);

		if(services.isEmpty())
		{
			return;
		}

		list = new List(problem, Choice.IMPLICIT);

		String name = null;
		Enumeration e = services.elements();

		while(e.hasMoreElements())
		{
			name = (String)e.nextElement();
			list.append(name, null);
		}

		list.addCommand(selectCommand);
		list.addCommand(backCommand);

		previous = display.getCurrent();
		this.display = display;

		list.setCommandListener(this);
		display.setCurrent(list);
	}

	/**
	 * Every command restores whatever was on screen before the list opened.
	 */
	public final void commandAction(Command c, Displayable d)
	{
		display.setCurrent(previous);
	}
}
