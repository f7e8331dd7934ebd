/*
 * Drives the history form through the emulated phone. Mode 1 shows four items plus the OK and
 * confirm commands; a confirmed request text fills the text field and is recorded, and both mode
 * and text come back on a new form, while mode 2 leaves one item. The second test checks that the
 * request list opens only when requests are recorded.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class HistoryTest {

	@Before
	public void clear() throws Exception {
		Phone.start();
		// The request vector and the history store outlive a test, so each test starts with both
		// empty; deleting a missing store throws, which is ignored.
		FormBase.requestList.removeAllElements();
		try {
			RecordStore.deleteRecordStore("history_storage");
		} catch (Exception e) {
		}
	}

	/** Chooses a mode on the form shown, as the user's key would. */
	static HistoryForm choose(int mode) throws Exception {
		HistoryForm form = (HistoryForm) Phone.current();
		ChoiceItem modes = (ChoiceItem) form.get(0);
		// In LCDUI a selection set from code fires no listener, so itemStateChanged is called by
		// hand as the form's listener would be.
		modes.setSelectedIndex(mode, true);
		form.itemStateChanged(modes);
		return form;
	}

	@Test
	public void settingsAreSavedAndRestored() throws Exception {
		Phone.openMenu();
		HistoryForm form = (HistoryForm) Phone.pick(Strings.HISTORY_TITLE);
		choose(1);
		assertEquals(4, form.size());
		assertTrue(form.hasCommand(CommonCommands.ACTION) && form.hasCommand(form.confirmCommand));
		TextBox request = (TextBox) Phone.press(Strings.CONFIRM);
		request.setString("news");
		assertSame(form, Phone.press(Strings.OK));
		assertEquals("news", ((OptionsItem) form.get(1)).getText());
		assertEquals("news", FormBase.requestList.elementAt(0));
		assertTrue(Phone.press(Strings.BACK) instanceof MenuScreen);

		form = (HistoryForm) Phone.pick(Strings.HISTORY_TITLE);
		assertEquals(1, ((ChoiceItem) form.get(0)).selectedIndex);
		assertEquals("news", ((OptionsItem) form.get(1)).getText());
		choose(2);
		assertEquals(1, form.size());
		assertFalse(form.hasCommand(CommonCommands.ACTION) || form.hasCommand(form.confirmCommand));
	}

	@Test
	public void requestListOpensOnlyWithRecordedRequests() throws Exception {
		Display display = Phone.start();
		MenuScreen menu = Phone.openMenu();
		// -1 means no list was opened, so the menu stays shown.
		assertEquals(-1, new HistoryForm(display, menu).openHistoryList());
		assertSame(menu, Phone.current());

		FormBase.requestList.addElement("news");
		HistoryForm form = new HistoryForm(display, menu);
		assertTrue(form.getTitle().endsWith(Strings.LIST_SUBTITLE));
		choose(1);
		// 14 is the request list's screen number, as AppState.currentScreen records.
		assertEquals(14, form.openHistoryList());
		assertEquals(14, AppState.getInstance().currentScreen);
		List list = (List) Phone.current();
		assertEquals("news", list.getString(0));
		assertSame(form, Phone.pick("news"));
		assertEquals("news", ((OptionsItem) form.get(1)).getText());
	}
}
