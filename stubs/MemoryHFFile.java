// Stand-in for a data file and connection of the maker's embedded data engine, which can't be had:
// an in-memory file of records with only the members the list sources call.
package fr.pcsoft.wdjava.database.hf;

import java.util.List;

public class MemoryHFFile implements HFFile, HFConnection {
	public final List<String> records;
	public boolean requete;
	private int current = -1, counted;
	private boolean out = true;
	private ColumnInfo searchKey;

	public MemoryHFFile(List<String> records) {
		this.records = records;
	}

	public String getCurrent() {
		return out ? null : records.get(current);
	}

	private boolean moveTo(long position) {
		out = position < 0 || position >= records.size();
		current = (int) Math.max(-1, Math.min(position, records.size()));
		return !out;
	}

	public boolean isOpened() { return true; }
	public boolean isRequete() { return requete; }
	public HFConnection getConnection() { return this; }
	public long getHandle() { return 1; }
	public long countRecords(int mode, String key, Object filter, boolean exact) { return records.size(); }
	public boolean seek(ColumnInfo key, boolean first, boolean lock, long options) { return moveTo(first ? 0 : records.size() - 1); }
	public boolean advance(ColumnInfo key, boolean forward, boolean lock, long count, int options) { return moveTo(current + (forward ? count : -count)); }
	public void goToRecord(int position, int mode) { moveTo(position); }
	public boolean isOut() { return out; }
	public boolean isFound() { return !out; }
	public ColumnInfo getSearchKey() { return searchKey; }
	public void setSearchKey(ColumnInfo key) { searchKey = key; }
	public void deleteRecord(long position, long options) { records.remove(current); }

	public boolean supportsRecordCount(long handle) { return false; }
	public long getRecordCount(long handle) { return records.size(); }
	public boolean hasRecords(long handle, String key) { return !records.isEmpty(); }

	public long countRecordsUpTo(long handle, String key, long max, int mode) {
		if (mode == 2) counted = 0;
		long n = Math.min(max, records.size() - counted);
		counted += n;
		return n;
	}
}
