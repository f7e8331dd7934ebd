/*
 * Shared OK and Back commands; FormBase.handleCommand matches them by identity, so forms must
 * reuse these instances.
 */
package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Commands shared by the forms
 *
 */
public final class CommonCommands {

	public static final MenuCommand ACTION = new MenuCommand(Strings.OK, Command.OK, 1);
	public static final MenuCommand BACK = new MenuCommand(Strings.BACK, Command.BACK, 2);
}
