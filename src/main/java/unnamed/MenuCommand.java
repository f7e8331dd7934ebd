/*
 * Command subclass that forms must use, since FormBase.commandAction casts each command it gets to
 * MenuCommand.
 */
package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Command of a form
 *
 */
public final class MenuCommand extends Command {

	public static final int DEFAULT_TYPE = Command.SCREEN;

	public int flags;

	public MenuCommand(String label, int type, int priority) {
		super(label, type, priority);
	}
}
