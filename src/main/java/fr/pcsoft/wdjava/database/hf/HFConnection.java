package fr.pcsoft.wdjava.database.hf;

/**
 * Connexion à une base de données, rattachable à un thread.
 */
public interface HFConnection
{
	boolean supportsRecordCount(long handle);

	/**
	 * The count is a long, so callers should not narrow it to int without a range check.
	 */
	long getRecordCount(long handle);

	boolean hasRecords(long handle, String key);

	/** Counts at most max records; mode 2 counts from the first record, 0 goes on from where the last count stopped. */
	long countRecordsUpTo(long handle, String key, long max, int mode);
}
