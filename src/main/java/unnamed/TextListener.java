package unnamed;

/**
 * Takes the text of a history request
 *
 */
public interface TextListener {

	/**
	 * Called by HistoryRequest on OK with the text entered.
	 */
	public void setHistoryText(String text);
}
