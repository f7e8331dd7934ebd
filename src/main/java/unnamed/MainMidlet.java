/*
 * Entry point whose first start keeps the display, reads Upload-URL into Settings and opens the
 * main menu.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the main menu
 *
 */
public final class MainMidlet extends MIDlet {

	public final void startApp() {
		AppState state = AppState.getInstance();
		// Later startApp calls, as after a pause, skip this block.
		if (state.display == null) {
			state.display = Display.getDisplay(this);
			Settings.getInstance().uploadUrl = getAppProperty("Upload-URL");
			new MenuScreen(state.display);
		}
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}
}
