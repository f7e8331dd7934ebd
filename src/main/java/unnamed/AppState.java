package unnamed;

import javax.microedition.lcdui.Display;

/**
 * State shared by the screens (singleton)
 *
 */
public final class AppState {

	private static AppState instance;

	/** number of the screen shown, 14 for the request list */
	public int currentScreen;
	/** MIDlet display, set at the start */
	public Display display;

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static AppState getInstance() {
		if (instance == null)
			instance = new AppState();
		return instance;
	}
}
