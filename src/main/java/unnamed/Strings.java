/*
 * Holds user-visible text as constants. Tests find commands and list entries by these labels, as
 * Phone.press(Strings.CONFIRM) does, so a value here is also a lookup key.
 */
package unnamed;

/**
 * User-visible text
 *
 */
public final class Strings {

	/**
	 * Used for Back commands across the screens and matched by label in tests to go back.
	 */
	public static final String BACK = "Back";
	public static final String STOP = "Stop";
	/**
	 * Phone.press fires every command on the shown screen whose label equals the given text, so
	 * commands sharing this text would all fire.
	 */
	public static final String OK = "OK";
	public static final String CONFIRM = "Confirm";
	public static final String MENU_TITLE = "Menu";
	/**
	 * Also a main menu entry label and, through MenuScreen, the photo form's title.
	 */
	public static final String PHOTO = "Photo";
	public static final String REQUESTS = "Requests";
	public static final String SOURCES = "Pick a source";
	public static final String HISTORY_TITLE = "History";
	public static final String HISTORY_TEXT = "History text";
	public static final String HISTORY_MODE = "Mode";
	public static final String HISTORY_DEFAULT = "default";
	public static final String HISTORY_CUSTOM = "custom";
	public static final String HISTORY_FULL = "full";
	public static final String REMEMBER_CHOICE = "Remember choice";
	public static final String AUTO_LOAD = "Auto load";
	public static final String EMPTY_SUBTITLE = "(no requests)";
	public static final String LIST_SUBTITLE = "(requests)";
	public static final String UPLOAD_FAILED = "Not sent";
	/** list dialog commands */
	public static final String ay = "Close";
	public static final String u = "OK";
	/** photo form title, its button and its options field */
	public static final String im = "Photo";
	public static final String fa = "Add photo";
	public static final String hd = "Options";
}
