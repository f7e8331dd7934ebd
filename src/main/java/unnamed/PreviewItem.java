/*
 * Centered image item whose text serves as both label and alternate text.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

/**
 * Picture labelled with a text
 *
 */
public final class PreviewItem extends ImageItem {

	public PreviewItem(Image image, String text) {
		super(text, image, ImageItem.LAYOUT_CENTER, text);
	}
}
