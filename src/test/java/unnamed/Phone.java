package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Boots the MIDlet once, head-less, as MicroEmulator starts it, and presses its keys
 */
final class Phone {

	static Display start() throws Exception {
		// Boots only once; later calls reuse the display the MIDlet set.
		if (AppState.getInstance().display == null)
			Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "unnamed.jad", "unnamed.MainMidlet" });
		// Waits up to 100 times 50 ms, 5 seconds, for startApp to set the display.
		for (int i = 0; i < 100 && AppState.getInstance().display == null; i++)
			Thread.sleep(50);
		return AppState.getInstance().display;
	}

	/** The screen shown once the events queued so far have run. */
	static Displayable current() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// callSerially runs after the events queued before it, so the latch opens once they are
		// done.
		start().callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// After 5 seconds the screen is read anyway.
		done.await(5, TimeUnit.SECONDS);
		return start().getCurrent();
	}

	/** A new main menu, as one is made after an upload, listing the stores there are now. */
	static MenuScreen openMenu() throws Exception {
		new MenuScreen(start());
		return (MenuScreen) current();
	}

	/** Presses the command labelled label on the screen shown. */
	static Displayable press(String label) throws Exception {
		Displayable screen = current();
		Vector commands = (Vector) call(screen, "getCommands");
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command) commands.elementAt(i);
			// Every command with the label is pressed, not only the first.
			if (c.getLabel().equals(label))
				((CommandListener) call(screen, "getCommandListener")).commandAction(c, screen);
		}
		return current();
	}

	/** Picks the entry labelled label in the list shown. */
	static Displayable pick(String label) throws Exception {
		List list = (List) current();
		// The last entry with the label is selected; with no match the current selection is
		// picked.
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).equals(label))
				list.setSelectedIndex(i, true);
		((CommandListener) call(list, "getCommandListener")).commandAction(List.SELECT_COMMAND, list);
		return current();
	}

	static void store(String name, byte[] data) throws Exception {
		RecordStore store = RecordStore.openRecordStore(name, true);
		store.addRecord(data, 0, data.length);
		store.closeRecordStore();
	}

	private static Object call(Displayable screen, String name) throws Exception {
		// Looked up by name on Displayable itself and made accessible before the call.
		Method m = Displayable.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(screen);
	}
}
