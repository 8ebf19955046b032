/*
 * Checks reading cursor columns by name, the defaults for missing columns, and closing.
 */
package fr.pcsoft.wdjava.database.cursor;

import static org.junit.Assert.*;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorUtilsTest {
	@Test
	public void readsByNameWithDefaults() {
		MatrixCursor c = new MatrixCursor(new String[] {"name", "n", "flag"});
		c.addRow(new Object[] {"abc", 42L, 1});
		c.moveToFirst();
		assertEquals("abc", CursorUtils.getString(c, "name"));
		assertEquals(42L, CursorUtils.getLong(c, "n"));
		// A long column also reads as an int.
		assertEquals(42, CursorUtils.getInt(c, "n"));
		assertTrue(CursorUtils.getBoolean(c, "flag"));
		// A missing column gives empty text, 0 or false instead of an error.
		assertEquals("", CursorUtils.getString(c, "x"));
		assertEquals(0L, CursorUtils.getLong(c, "x"));
		assertEquals(0, CursorUtils.getInt(c, "x"));
		assertFalse(CursorUtils.getBoolean(c, "x"));
		CursorUtils.closeCursor(c);
		assertTrue(c.isClosed());
		// Closing null must not throw.
		CursorUtils.closeCursor(null);
	}
}
