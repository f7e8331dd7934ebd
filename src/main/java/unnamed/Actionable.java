package unnamed;

/**
 * Form whose OK command uploads
 *
 */
public interface Actionable {

	/**
	 * Called by FormBase.handleCommand when the OK command is pressed on the form.
	 */
	public void upload();
}
