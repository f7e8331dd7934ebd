/*
 * Drives the phone screens to send the PNG from DataViewerTest as a stored "snapshot", then checks
 * where the photo ends up. sendSnapshot is shared by both tests and leaves the main menu showing.
 * The first test runs stubs/UploadServer.java as a separate java process on a free port and reads
 * the saved file back from a temporary folder. The second test points the upload URL at a port
 * with no server, so it gets the failure dialog instead. Both tests set the upload URL on the
 * shared Settings instance before sending.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class PhotoTest {

	static int freePort() throws Exception {
		// Binding port 0 lets the system pick an unused port; closing it frees the port again for
		// the server or, when nothing binds it, for a refused connection.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	/** Opens the photo form, adds the picture stored as "snapshot" and presses OK. */
	static PhotoForm sendSnapshot(byte[] png) throws Exception {
		Phone.store("snapshot", png);
		Phone.openMenu();
		PhotoForm form = (PhotoForm) Phone.pick(Strings.PHOTO);
		((ButtonItem) form.get(1)).commandAction(null, form.get(1));
		assertSame(form, Phone.pick("snapshot"));
		assertTrue(Phone.press(Strings.OK) instanceof MenuScreen);
		return form;
	}

	@Test
	public void photoFromStoreIsUploaded() throws Exception {
		int port = freePort();
		File folder = Files.createTempDirectory("uploads").toFile();
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UploadServer.java",
				"" + port, folder.getPath()).redirectErrorStream(true).start();
		try {
			// Blocks until the server prints its first line, so the URL is only used once the
			// server is listening.
			new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			Settings.getInstance().uploadUrl = "http://localhost:" + port + "/upload";
			byte[] png = DataViewerTest.png();
			PhotoForm form = sendSnapshot(png);
			// Item 3 shows the size of the attached picture, such as "1234 bytes" for a 1234-byte
			// PNG.
			assertEquals(png.length + " bytes", form.get(3).getLabel());
			File sent = new File(folder, "photo.png");
			// The upload finishes after OK returns, so this polls up to 100 times 50 ms, about 5
			// s, for the file to grow to full size.
			for (int i = 0; i < 100 && sent.length() < png.length; i++)
				Thread.sleep(50);
			assertArrayEquals(png, Files.readAllBytes(sent.toPath()));
		} finally {
			// Runs even when an assertion fails, so the server process ends with the test.
			server.destroy();
		}
	}

	@Test
	public void failedUploadListsWaitingPhotos() throws Exception {
		// Nothing listens on this port, so the upload fails.
		Settings.getInstance().uploadUrl = "http://localhost:" + freePort() + "/upload";
		sendSnapshot(DataViewerTest.png());
		Displayable shown = Phone.current();
		// Waits up to about 5 s for the failure dialog to replace the menu.
		for (int i = 0; i < 100 && shown instanceof MenuScreen; i++) {
			Thread.sleep(50);
			shown = Phone.current();
		}
		List dialog = (List) shown;
		assertEquals(Strings.UPLOAD_FAILED, dialog.getTitle());
		// The last entry of the dialog is the photo that is still waiting.
		assertEquals(Strings.PHOTO, dialog.getString(dialog.size() - 1));
		assertNotSame(dialog, Phone.press(Strings.ay));
	}
}
