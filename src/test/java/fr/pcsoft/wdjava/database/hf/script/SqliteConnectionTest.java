/*
 * Exercises the SqliteConnection lifecycle against a Robolectric application: open a database
 * file, create and fill a table, read rows back through a QueryDescriptor into a RowSink, fetch
 * single rows and scalar ints, read the error code of a failing statement, and close twice. Each
 * executeSql call starts a new result, and the fetch call after it reads that result, so every
 * fetch depends on the select issued just before it. The col helper both builds a ColumnInfo and
 * registers it on the descriptor, so one set of columns serves fetchRow and the descriptor passed
 * to fetchRows.
 */
package fr.pcsoft.wdjava.database.hf.script;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.RowSink;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteConnectionTest {
	@Test
	public void openExecuteFetchClose() {
		// The application context is set before the connection is created and opened.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		SqliteConnection db = new SqliteConnection();
		assertTrue(db.connect("", "", "", "test.db", ""));
		assertTrue(db.executeOnce("CREATE TABLE t (id INTEGER PRIMARY KEY, data BLOB, score REAL DEFAULT 2.5)", 0));
		for (String s : new String[] {"abc", "de"}) {
			// The id column is left to INTEGER PRIMARY KEY numbering, so the two inserts get ids 1
			// and 2, and getLastInsertId reports 2.
			assertTrue(db.executeUpdate("INSERT INTO t (data) VALUES (?)", new Object[] {new WDChaine(s.getBytes())}));
		}
		assertEquals(2L, db.getLastInsertId());

		QueryDescriptor q = new QueryDescriptor("t");
		// The type codes are passed as they stand; indexes 0 to 2 follow the order of the select
		// list.
		Object[] cols = {col(q, "id", 24, 0), col(q, "data", 28, 1), col(q, "score", 100, 2)};
		final List<Object[]> rows = new ArrayList<Object[]>();
		RowSink sink = new RowSink() {
			// The sink keeps each values array as given, so under ORDER BY id rows.get(0) is the
			// row with id 1.
			public void addRow(Object[] values, int rowIndex) { rows.add(values); }
			public void setFetchSize(int count) {}
		};
		assertTrue(db.executeSql("SELECT id, data, score FROM t ORDER BY id", true));
		assertEquals(2, db.fetchRows(q, sink));
		assertEquals(1L, rows.get(0)[0]);
		assertEquals("abc", ((WDChaine) rows.get(0)[1]).getString());
		// score was never inserted, so the second row carries the column's DEFAULT of 2.5.
		assertEquals(2.5, rows.get(1)[2]);

		// Type 100 is read as a Double by fetchRow too; a row past the end gives null instead of an exception.
		db.executeSql("SELECT id, data, score FROM t ORDER BY id", true);
		// Asking for row 2 of the ordered result gives the row with id 2 and the default score.
		Object[] row = db.fetchRow(cols, 3, 2);
		assertEquals(2L, row[0]);
		assertEquals(2.5, row[2]);
		// The select is issued again so fetchRow starts from a fresh result; row 3 of a two-row
		// table comes back as null.
		db.executeSql("SELECT id, data, score FROM t", true);
		assertNull(db.fetchRow(cols, 3, 3));

		db.executeSql("SELECT COUNT(*) FROM t", true);
		// COUNT(*) over the two rows gives 2 as an Integer, while a result with no rows (no id
		// above 5) gives null rather than 0.
		assertEquals(Integer.valueOf(2), db.fetchIntValue(1, true));
		db.executeSql("SELECT id FROM t WHERE id > 5", true);
		assertNull(db.fetchIntValue(1, true));

		// The table named here was never created, so the statement fails, executeOnce returns
		// false and the connection keeps an error code.
		assertFalse(db.executeOnce("DELETE FROM absente", 0));
		assertEquals(70018, db.getErrorCode());

		assertTrue(db.closeDatabase());
		assertFalse(db.isOpen());
		// Closing a connection that is already closed still returns true.
		assertTrue(db.closeDatabase());
	}

	static ColumnInfo col(QueryDescriptor q, String name, int type, int index) {
		ColumnInfo c = new ColumnInfo(name);
		c.type = type;
		c.index = index;
		q.addColumn(c);
		return c;
	}
}
