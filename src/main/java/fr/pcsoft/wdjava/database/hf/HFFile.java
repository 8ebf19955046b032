package fr.pcsoft.wdjava.database.hf;

/**
 * Data file (or query result) of the embedded data engine, browsed record by record.
 */
public interface HFFile {
	boolean isOpened();

	boolean isRequete();

	HFConnection getConnection();

	long getHandle();

	long countRecords(int mode, String key, Object filter, boolean exact);

	boolean seek(ColumnInfo key, boolean first, boolean lock, long options);

	boolean advance(ColumnInfo key, boolean forward, boolean lock, long count, int options);

	/**
	 * Takes an int position while deleteRecord takes a long, so positions past int range can't be
	 * reached through this call.
	 */
	void goToRecord(int position, int mode);

	boolean isOut();

	boolean isFound();

	ColumnInfo getSearchKey();

	void setSearchKey(ColumnInfo key);

	void deleteRecord(long position, long options);
}
