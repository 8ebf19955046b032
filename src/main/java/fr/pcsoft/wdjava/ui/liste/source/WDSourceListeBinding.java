package fr.pcsoft.wdjava.ui.liste.source;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.HFFile;

/**
 * Source of a list bound to a data file: the file browsed, its key, the rows counted and the selected position.
 */
public abstract class WDSourceListeBinding {
	public HFFile queryDescriptor;
	public ColumnInfo columnInfo;
	public int loadedCount;
	public WDObjet valueHolder;
	private long rowCount;
	/**
	 * Stays -1 while no position is selected.
	 */
	private int selectedPosition = -1;

	protected long computeRowCount() {
		return 0;
	}

	public void refresh() {
		rowCount = computeRowCount();
	}

	/** Rows known: the first count, or more once a deferred count has found more. */
	public int getTotalCount() {
		// The larger count wins, so 100 counted and 120 loaded gives 120; a count beyond int range
		// does not survive the cast.
		return (int) Math.max(rowCount, loadedCount);
	}

	public int getCount() {
		return getTotalCount();
	}

	public void goToPosition(int position, boolean select) {
		// The record is reached even when select is false; only when select is true is the
		// position kept.
		queryDescriptor.goToRecord(position, 2);
		if (select) selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void selectPosition(int position) {
		goToPosition(position, true);
	}

	public void removeSelectedPosition(Integer position) {
		// The Integer is unboxed for the comparison, so a null position throws.
		if (position == selectedPosition) selectedPosition = -1;
	}

	public void initSource() {
		refresh();
	}

	public boolean onSourceChanged(String propertyName) {
		refresh();
		return true;
	}

	public boolean onBrowsedItemChanged(String propertyName) {
		refresh();
		return true;
	}

	public boolean onStoredItemChanged(String propertyName) { return true; }
	public boolean onDisplayedItemChanged(String propertyName) { return true; }
	public boolean onSelectionItemChanged(String propertyName) { return true; }

	public void release() {
		queryDescriptor = null;
	}

	protected abstract void executeEvent(String event);

	public abstract void loadFrom(int firstPosition);
}
