/*
 * Contract for the record source behind a list control: selection, record removal, counting and
 * visibility checks.
 */
package fr.pcsoft.wdjava.ui.liste;

/**
 * Source of the records a list control shows.
 */
public interface BindingSource<T> {
	void onItemSelected(int position, int nb, boolean forward);

	void setSelectionAllowed(boolean allowed);

	boolean isSelectionAllowed();

	boolean removeRecordAt(int itemPos, int linesOffset);

	boolean removeRecordAt(int itemPos);

	int getCount(boolean wlangageCall);

	boolean isPositionVisible(int absolutePosition);
}
