package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Reads the data of a record store
 *
 */
public final class RecordStoreReader {

	private RecordStore store;
	private RecordEnumeration input;

	/**
	 * Opens an existing record store
	 * 
	 * @param name
	 *            recordStore name
	 * @return reader of the store
	 * @throws RecordStoreException
	 *             when the store is missing
	 */
	public static RecordStoreReader open(String name) throws RecordStoreException {
		RecordStoreReader reader = new RecordStoreReader();
		reader.store = RecordStore.openRecordStore(name, false);
		return reader;
	}

	/**
	 * Reads the first record, the one with the lowest id
	 * 
	 * @return its bytes
	 */
	public byte[] readData() throws RecordStoreException {
		input = store.enumerateRecords(null, null, false);
		// Record ids start at 1, so 0 marks that none was seen yet.
		int first = 0;
		while (input.hasNextElement()) {
			int id = input.nextRecordId();
			if (first == 0 || id < first)
				first = id;
		}
		// With no records first stays 0 and getRecord throws.
		return store.getRecord(first);
	}

	public void closeInput() {
		// Valid only after readData, which creates the enumeration.
		input.destroy();
	}

	public void closeStore() throws RecordStoreException {
		store.closeRecordStore();
	}
}
