package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * Form for attaching a photo: title line, a button that opens the source menu, upload options, and
 * a preview once image bytes arrive.
 */
public final class PhotoForm extends FormBase implements Actionable
{
	private String title;
	private byte[] imageBytes;

	private PreviewItem preview;
	private ButtonItem addPhotoButton;
	private OptionsItem options;

	public PhotoForm(Display display, Displayable parent, String title)
	{
		super(display, parent, Strings.im);
		super.display = display;
		this.title = title;

		// Item showing the photo title.
		items.addElement(new TextItem(title, false));

		// Button to add a photo.
		addPhotoButton = new ButtonItem(Strings.fa) {
			public final void onSelect()
			{
				showSourceMenu();
			}
		};
		items.addElement(addPhotoButton);

		// Options for upload.
		options = new OptionsItem(
			display,
			Strings.hd,
			null,
			null,
			0
		);
		items.addElement(options);

		setMode(1);
		setDisplay(display);
		this.parent = parent;
	}

	public final void showSourceMenu()
	{
		new SourceMenuScreen(super.display, this);
	}

	/**
	 * Stores the bytes before decoding, so upload() sends them even if they cannot be shown; a
	 * decode failure leaves no preview and the error is swallowed.
	 */
	public final void setImage(byte[] bytes)
	{
		imageBytes = bytes;

		try
		{
			// Remove the preview if there is one.
			items.removeElement(preview);

			// Turn the byte array into an Image, which we can then preview.
			Image image = Image.createImage(imageBytes, 0, imageBytes.length);

			preview = new PreviewItem(
				image,
				Integer.toString(imageBytes.length) + " bytes"
			);
			items.addElement(preview);
		}
		catch(Exception ex) {}
	}

	public final void upload()
	{
		try
		{
			// The current time in milliseconds serves as the record's second field, so each upload
			// gets a distinct value.
			PhotoRecord photo = new PhotoRecord(
				title,
				Long.toString(System.currentTimeMillis()),
				"photo.png",
				options.getValue(),
				true,
				imageBytes
			);

			UploadQueue.get().add(photo);

			MenuScreen menu = new MenuScreen(super.display);
			menu.parent = parent;

			// Bytes are cleared after queueing so a second upload needs a new image.
			imageBytes = null;
		}
		catch(Exception ex)
		{
			// Discard the image if anything failed.
			imageBytes = null;
		}
	}
}
