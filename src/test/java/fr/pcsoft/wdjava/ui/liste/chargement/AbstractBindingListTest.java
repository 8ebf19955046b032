package fr.pcsoft.wdjava.ui.liste.chargement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.MemoryHFFile;
import fr.pcsoft.wdjava.ui.champs.BindingListControl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractBindingListTest {
	/** A looper showing one record a row, as many rows as the control has. */
	static class Looper10 extends AbstractBindingList {
		Looper10(BindingListControl c) { super(c); }
		@Override public void loadFrom(int first) {
			for (int i = 0; i < listControl.getRowCount() && first + i < getTotalCount(); i++) addItem(i, first + i);
		}
		@Override protected void rebuildRows() { loadFrom(0); }
		@Override public int getRowCount() { return listControl.getRowCount(); }
		@Override public int getFirstIndex() { return getFirstItemValue(); }
		@Override protected void executeEvent(String event) {}
		@Override protected void applySelection(boolean scroll, boolean focus) {}
		@Override protected void updateSelection() {}
		@Override protected void clearLayout() {}
		@Override public int countItems(boolean lazy, boolean excluded) { return listControl.getModelItemCount(); }
		@Override protected boolean hasExtraRows() { return false; }
		@Override protected void resetLayout() {}
		@Override public void scrollToOffset(int scroll) {}
	}

	/** A looper of ten rows bound to as many records. */
	static Looper10 liste(int nombre, BindingListControl control) {
		List<String> records = new ArrayList<String>();
		for (int i = 0; i < nombre; i++) records.add("R" + i);
		final MemoryHFFile file = new MemoryHFFile(records);
		control.rowCount = 10;
		control.execPCodeInit = true;
		Looper10 list = new Looper10(control);
		list.queryDescriptor = file;
		list.columnInfo = new ColumnInfo("K");
		// Each item takes the record the file is positioned on when it is added.
		list.valueHolder = new WDObjet() {
			@Override public WDObjet getValeur() { return new WDChaine(file.getCurrent()); }
		};
		return list;
	}

	@Test
	public void countsLazilyAndShowsRows() {
		BindingListControl control = new BindingListControl();
		Looper10 list = liste(2500, control);
		MemoryHFFile file = (MemoryHFFile) list.queryDescriptor;
		list.initSource();
		// The first count stops at 1001. The rest of the 2500 records are counted later, on the
		// main looper.
		assertEquals(1001, list.getCount());
		// Idling runs the deferred counting posted to the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The first 1000 records counted must be kept in loadedCount, or the deferred count ends at 1500.
		assertEquals(2500, list.getCount(true));

		assertTrue(list.onStoredItemChanged(""));
		TextView row = (TextView) control.getView(3, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("R3", row.getText().toString());
		// The adapter exposes the ten rows, not the 2500 records.
		assertEquals(10, control.getCount());

		// A query without a record count is walked by PositionLoadTask, each pass from the position reached.
		file.requete = true;
		// refresh starts the count over. It reaches all 2500 records only after the main looper
		// idles.
		list.refresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(2500, list.getCount());
	}

	/** The item of the first record (position 0) deletes its record like any other item. */
	@Test
	public void removesTheFirstRecord() {
		Looper10 list = liste(3, new BindingListControl());
		list.initSource();
		// Removing position 0 returns true and keeps the other records in order.
		assertTrue(list.removeRecordAt(0));
		assertEquals("[R1, R2]", ((MemoryHFFile) list.queryDescriptor).records.toString());
	}

	/** A query without a record count and under 1001 rows is counted from its first record, whatever row is selected. */
	@Test
	public void positionLoadCountsFromTheFirstRecord() {
		// Each case is {record count, row to select or -1 for none}. 640 stays under 1001, and
		// selecting row 3 of 7 must not move where counting starts.
		for (int[] cas : new int[][] { { 640, -1 }, { 7, 3 } }) {
			Looper10 list = liste(cas[0], new BindingListControl());
			((MemoryHFFile) list.queryDescriptor).requete = true;
			if (cas[1] >= 0) list.selectPosition(cas[1]);
			list.initSource();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertEquals(cas[0], list.getCount());
		}
	}
}
