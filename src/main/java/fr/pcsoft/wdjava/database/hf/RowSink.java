/*
 * Receives fetched rows as value arrays with their row index, and a fetch size.
 */
package fr.pcsoft.wdjava.database.hf;

public interface RowSink {
	void addRow(Object[] values, int rowIndex);

	void setFetchSize(int count);
}
