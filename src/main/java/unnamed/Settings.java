package unnamed;

/**
 * Application settings (singleton)
 *
 */
public final class Settings {

	private static Settings instance;

	/** whether stored text is decoded as UTF-8 before it is shown */
	public boolean convertText = false;
	/** where photos are sent; set by the MIDlet from its Upload-URL property */
	public String uploadUrl;

	/**
	 * Creates the instance on the first call; the MIDlet sets uploadUrl at start.
	 */
	public static Settings getInstance() {
		if (instance == null)
			instance = new Settings();
		return instance;
	}
}
