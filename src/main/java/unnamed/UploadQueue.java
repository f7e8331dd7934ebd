package unnamed;

import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends photos to the upload URL, one thread per added photo (singleton)
 *
 */
public final class UploadQueue implements Runnable {

	private static UploadQueue instance;

	private Vector records = new Vector();

	public static UploadQueue get() {
		if (instance == null)
			instance = new UploadQueue();
		return instance;
	}

	/**
	 * Queues a photo and sends every pending one
	 */
	public final void add(PhotoRecord record) {
		records.addElement(record);
		// Each add starts a thread; run is synchronized, so passes run one after another.
		new Thread(this).start();
	}

	/**
	 * Sends the pending photos; a sent one leaves the queue. The titles still waiting are shown.
	 */
	public final synchronized void run() {
		Vector titles = new Vector();
		int i = 0;
		// i advances only when a record stays, since a removal shifts the next record into i.
		while (i < records.size()) {
			PhotoRecord record = (PhotoRecord) records.elementAt(i);
			if (record.pending && send(record)) {
				records.removeElementAt(i);
			} else {
				// Records not pending stay queued but are not listed.
				if (record.pending)
					titles.addElement(record.title);
				i++;
			}
		}
		// Shown after every pass, with an empty list when every pending photo was sent.
		new ListDialog(AppState.getInstance().display, Strings.UPLOAD_FAILED, titles);
	}

	/**
	 * POSTs the photo's bytes, its other values as headers
	 * 
	 * @return whether the server accepted it
	 */
	private boolean send(PhotoRecord record) {
		try {
			HttpConnection connection = (HttpConnection) Connector.open(Settings.getInstance().uploadUrl);
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Title", record.title);
			connection.setRequestProperty("Id", record.id);
			connection.setRequestProperty("File-Name", record.fileName);
			connection.setRequestProperty("Options", record.options);
			OutputStream os = connection.openOutputStream();
			os.write(record.data);
			os.close();
			// Only 200 counts as sent; any other status or an exception keeps the record queued.
			boolean sent = connection.getResponseCode() == HttpConnection.HTTP_OK;
			connection.close();
			return sent;
		} catch (Exception e) {
			return false;
		}
	}
}
