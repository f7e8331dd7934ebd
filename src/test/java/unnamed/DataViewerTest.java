/*
 * Checks the main menu's store entries: a store holding a PNG opens as a form showing the image,
 * and one holding other bytes opens as a text box titled with its name and byte count, shown raw
 * or UTF-8-decoded per Settings.convertText.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class DataViewerTest {

	static byte[] png() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3 by 2 image; the width 3 is what the first test checks.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		return png.toByteArray();
	}

	@Test
	public void storeWithPictureShowsIt() throws Exception {
		Phone.store("picture", png());
		Phone.openMenu();
		Form form = (Form) Phone.pick("picture");
		assertEquals(3, ((ImageItem) form.get(0)).getImage().getWidth());
		assertTrue(Phone.press(Strings.BACK) instanceof MenuScreen);
	}

	@Test
	public void storeWithTextShowsItAsTextConvertedWhenAsked() throws Exception {
		byte[] utf8 = "gr\u00fc\u00dfe".getBytes("UTF-8");
		Phone.store("notes", utf8);
		Phone.openMenu();
		TextBox box = (TextBox) Phone.pick("notes");
		// ü and ß take two UTF-8 bytes each, so the five chars give seven bytes.
		assertEquals("notes(7 bytes)", box.getTitle());
		assertEquals(new String(utf8, "ISO-8859-1"), box.getString());
		assertTrue(Phone.press(Strings.BACK) instanceof MenuScreen);
		Settings.getInstance().convertText = true;
		try {
			assertEquals("gr\u00fc\u00dfe", ((TextBox) Phone.pick("notes")).getString());
		} finally {
			// Reset in finally because Settings is a shared singleton that later tests would see.
			Settings.getInstance().convertText = false;
		}
	}
}
