/*
 * Keeps an ordered list of bound items as an Android BaseAdapter. Each add, remove, stored-value
 * change or clear edits the list and then calls notifyDataSetChanged, so the attached list view
 * asks for its rows again. getView shows each item's stored value as text. The public flags and
 * sizes are only stored and read back.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.ArrayList;
import java.util.List;

/**
 * Looper control bound to a source: its items are the rows shown, each with the value stored for its record.
 */
public class BindingListControl extends BaseAdapter {
	private final List<ListItem> items = new ArrayList<ListItem>();
	public boolean changeSourcePositionOnSelection, execPCodeInit, selectionParProgrammation;
	public int maxItemCountPerRow = 1, elementHeight, rowCount;

	public boolean isChangeSourcePositionOnSelection() { return changeSourcePositionOnSelection; }
	public boolean isExecPCodeInit() { return execPCodeInit; }
	public boolean isSelectionParProgrammation() { return selectionParProgrammation; }
	public void setSelectionParProgrammation(boolean b) { selectionParProgrammation = b; }
	public int getMaxItemCountPerRow() { return maxItemCountPerRow; }
	public int getElementHeight() { return elementHeight; }
	/** Rows the control shows at once. */
	public int getRowCount() { return rowCount; }
	public int getModelItemCount() { return items.size(); }
	/**
	 * Out of range returns null instead of throwing, unlike getItem, which passes the index
	 * straight to the list.
	 */
	public ListItem getItemAt(int idx) { return idx >= 0 && idx < items.size() ? items.get(idx) : null; }

	public ListItem addBindingItem(int idx) {
		PositionedItem item = new PositionedItem();
		// The index is clamped into 0..size: with 3 items, -5 inserts at the front and 10 appends
		// at position 3.
		items.add(Math.min(Math.max(idx, 0), items.size()), item);
		notifyDataSetChanged();
		return item;
	}

	public void removeBindingItemAt(int idx) {
		items.remove(idx);
		notifyDataSetChanged();
	}

	public void setItemStoredValue(int idx, WDObjet value) {
		items.get(idx).storedValue = value;
		notifyDataSetChanged();
	}

	/** Drops the items, so the rows are built again from the source. */
	public void initLiaisonsBinding() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() { return items.size(); }

	@Override
	public Object getItem(int i) { return items.get(i); }

	@Override
	public long getItemId(int i) { return i; }

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// Reuses the recycled row when it is a TextView; otherwise builds one in the parent's
		// context.
		TextView v = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		WDObjet value = items.get(i).storedValue;
		// An item with no stored value yet shows an empty row.
		v.setText(value == null ? "" : value.getString());
		return v;
	}
}
