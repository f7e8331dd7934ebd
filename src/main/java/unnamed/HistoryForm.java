package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Displays history settings and lists of requests
 *
 */
public final class HistoryForm extends FormBase implements TextListener {

	private static HistoryForm instance; //singleton

	private ChoiceItem historyMode; //history mode selection item
	private OptionsItem historyField;
	private CheckItem rememberFlag; //remember choice if applicable
	private CheckItem autoLoadFlag;
	public MenuCommand confirmCommand = new MenuCommand(Strings.CONFIRM,
			MenuCommand.DEFAULT_TYPE, 2);
	
	/**
	 * These statics outlive any single form. loadSettings fills them from the store and
	 * saveSettings writes them back.
	 */
	public static int lastSelection = 0;
	public static String savedHistory = "";
	public static boolean rememberChoice = false;
	public static boolean autoLoad = false;


	public HistoryForm() {
	}

	public final void setHistoryText(String text) {
		historyField.setText(text);
	}

	/**
	 * Gets the instance (singleton in use)
	 * 
	 * @return HistoryForm singleton
	 */
	public static HistoryForm getInstance() {
		if (instance == null)
			instance = new HistoryForm();
		return instance;
	}

	/**
	 * Creates a HistoryForm
	 * 
	 * @param display
	 *            app display
	 * @param returnDisplay
	 *            the Displayable to return to
	 */
	public HistoryForm(Display display, Displayable returnDisplay) {
		super(display, returnDisplay, Strings.HISTORY_TITLE);
		// Runs before the items are built, so the check boxes, text field and selection start from
		// the stored values.
		loadSettings();
		rememberFlag = new CheckItem(Strings.REMEMBER_CHOICE,
				rememberChoice);
		autoLoadFlag = new CheckItem(Strings.AUTO_LOAD, autoLoad);
		historyField = new OptionsItem(display, Strings.HISTORY_TEXT,
				savedHistory, null, 0);
		historyMode = new ChoiceItem(display, Strings.HISTORY_MODE);
		historyMode.append(Strings.HISTORY_DEFAULT);
		// Only the custom and full entries carry a '*' prefix.
		historyMode.append('*' + Strings.HISTORY_CUSTOM);
		historyMode.append('*' + Strings.HISTORY_FULL);
		historyMode.setSelectedIndex(lastSelection);
		items.addElement(historyMode);
		show(display);
		returnScreen = returnDisplay;
	}

	/**
	 * Shows or hides the history fields and commands depending on the selected mode
	 */
	public final void applySelection() {
		if (historyMode != null) {
			// Whether the mode-1 items are already shown. This keeps repeated calls from appending
			// them twice or removing them when absent.
			boolean containsField = items.contains(historyField);
			int current = historyMode.selectedIndex;
			lastSelection = current;
			switch (current) {
			case 1:
				addCommand(CommonCommands.ACTION);
				if (!containsField) {
					items.addElement(historyField);
					items.addElement(rememberFlag);
					items.addElement(autoLoadFlag);
					addCommand(confirmCommand);
					// The flags are set only when the confirm command is first added.
					confirmCommand.flags = 96;
				}
				break;
			case 0:
			case 2:
				if (hasCommand(CommonCommands.ACTION))
					removeCommand(CommonCommands.ACTION);
				if (containsField) {
					items.removeElement(historyField);
					items.removeElement(rememberFlag);
					items.removeElement(autoLoadFlag);
					if (hasCommand(confirmCommand))
						removeCommand(confirmCommand);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Handles cancel command
	 * 
	 */
	public final void cancel() {
		saveAndClose();
	}

	/**
	 * Saves the data entered in the system record store and returns to the
	 * previous screen
	 */
	public final void saveAndClose() {
		saveSettings();
		// Dropping these references makes applySelection a no-op afterwards. A later saveSettings
		// on this instance would need them again.
		autoLoadFlag = null;
		rememberFlag = null;
		historyMode = null;
		historyField = null;
		items.removeAllElements();
		display.setCurrent(returnScreen);
	}

	/**
	 * Loads settings from record store
	 */
	public static void loadSettings() {
		DataInputStream dis = RecordStoreHelper.openInput(
				"history_storage", 0);
		try {
			// The read order must match saveSettings: UTF string, int, boolean, boolean. If a read
			// fails, the statics not yet read keep their previous values.
			savedHistory = dis.readUTF();
			lastSelection = dis.readInt();
			rememberChoice = dis.readBoolean();
			autoLoad = dis.readBoolean();
			dis.close();
		} catch (Exception e) {
			try {
				if (dis != null)
					dis.close();
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Saves the data entered in the system record store
	 */
	private void saveSettings() {
		try {
			DataOutputStream dos = RecordStoreHelper.createOutput();
			rememberChoice = rememberFlag.checked;
			lastSelection = historyMode.selectedIndex;
			// The history text is taken only while the field is shown. Otherwise the previously
			// saved text is written back unchanged.
			if (items.contains(historyField)) {
				savedHistory = historyField.getText();
			}
			autoLoad = autoLoadFlag.checked;
			dos.writeUTF(savedHistory);
			dos.writeInt(lastSelection);
			dos.writeBoolean(rememberChoice);
			dos.writeBoolean(autoLoad);
			// Overwrites record 0 of "history_storage", the same record loadSettings reads.
			RecordStoreHelper.save(dos,
					"history_storage", 0, true);
		} catch (IOException e) {
		} 
	}

	/**
	 * Handles the menu commands
	 * 
	 * @param c
	 *            command
	 * @param d
	 *            source screen
	 */
	public final void handleCommand(MenuCommand c, Displayable d) {
		// Any command other than confirm saves the settings and closes the form.
		if (c == confirmCommand)
			new HistoryRequest(null, display, this, this, true);
		else
			saveAndClose();
	}

	/**
	 * Opens list of requests
	 * 
	 * @return list screen number
	 */
	public final int openHistoryList() {
		// With no requests, the form saves and closes, and -1 is returned. Otherwise 14 is both
		// stored as the current screen and returned.
		if (requestList.size() == 0) {
			cancel();	
			return -1;
		}
		new RequestListScreen(display, returnScreen, this, null, requestList);
		AppState.getInstance().currentScreen = 14;
		BaseScreen.refresh();
		return 14;
	}

	/**
	 * Opens the request list
	 * 
	 */
	public final void showHistory() {
		openHistoryList();
	}

	/**
	 * Gets subtitle of form
	 * 
	 * @return subtitle depending on whether there are requests
	 */
	public final String getSubtitle() {
		if (requestList.size() == 0)
			return Strings.EMPTY_SUBTITLE;
		else
			return Strings.LIST_SUBTITLE;
	}

}
