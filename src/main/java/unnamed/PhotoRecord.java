/*
 * Holds one photo for UploadQueue: data is POSTed as the body, title, id, fileName and options as
 * headers, and only pending records are sent.
 */
package unnamed;

/**
 * Photo waiting to be uploaded
 *
 */
public final class PhotoRecord {

	public String title;
	public String id;
	public String fileName;
	public String options;
	public boolean pending;
	public byte[] data;

	public PhotoRecord(String title, String id, String fileName, String options, boolean pending, byte[] data) {
		this.title = title;
		this.id = id;
		this.fileName = fileName;
		this.options = options;
		this.pending = pending;
		this.data = data;
	}
}
