/*
 * Checks that at start the current screen is the main menu, listing photo, history and requests in
 * that order.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsMainMenu() throws Exception {
		List menu = (List) Phone.current();
		assertTrue(menu instanceof MenuScreen);
		assertEquals(Strings.PHOTO, menu.getString(0));
		assertEquals(Strings.HISTORY_TITLE, menu.getString(1));
		assertEquals(Strings.REQUESTS, menu.getString(2));
	}
}
