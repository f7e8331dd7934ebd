package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * Reads and writes single records of record stores
 *
 */
public final class RecordStoreHelper {

	private static ByteArrayOutputStream buffer;

	/**
	 * Opens a record for reading
	 * 
	 * @param name
	 *            recordStore name
	 * @param index
	 *            record index, 0 for the first record
	 * @return stream over the record, or null when the store or record is missing
	 */
	public static DataInputStream openInput(String name, int index) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			// Record ids start at 1, so index 0 reads record 1.
			byte[] record = store.getRecord(index + 1);
			store.closeRecordStore();
			return new DataInputStream(new ByteArrayInputStream(record));
		} catch (Exception e) {
			// Any failure, missing store or record included, gives null.
			return null;
		}
	}

	/**
	 * Creates a stream over a fresh buffer, written by save
	 * 
	 * @return the stream
	 */
	public static DataOutputStream createOutput() {
		// The buffer is static: save writes what the latest createOutput stream wrote.
		buffer = new ByteArrayOutputStream();
		return new DataOutputStream(buffer);
	}

	/**
	 * Writes the buffer of createOutput to a record
	 * 
	 * @param dos
	 *            stream from createOutput
	 * @param name
	 *            recordStore name, created when missing
	 * @param index
	 *            record index, 0 for the first record
	 * @param overwrite
	 *            whether an existing record is replaced, else a record is added
	 */
	public static void save(DataOutputStream dos, String name, int index, boolean overwrite)
			throws IOException {
		// Flushed first so bytes still held by the data stream reach the buffer.
		dos.flush();
		byte[] data = buffer.toByteArray();
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			// Example: with records 1 to 3, getNextRecordID gives 4, so indexes 0 to 2 are
			// overwritten; higher ones add a record.
			if (overwrite && index < store.getNextRecordID() - 1)
				store.setRecord(index + 1, data, 0, data.length);
			else
				store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}
}
