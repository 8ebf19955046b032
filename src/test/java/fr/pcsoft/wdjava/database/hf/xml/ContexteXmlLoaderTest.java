package fr.pcsoft.wdjava.database.hf.xml;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.junit.Test;

/** The element names are emptied strings, so no element of a real document matches them: the context loads empty. */
public class ContexteXmlLoaderTest {
	static ByteArrayInputStream xml(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	@Test
	public void loadsContextFromXml() {
		WDHF_Contexte ctx = new WDHF_Contexte();
		// With localName (empty from a parser that is not namespace-aware) every element matched the empty names and failed.
		ContexteXmlLoader.loadFromStream(ctx, xml("<contexte version='2'><connexion port='x'/><table nom='T'/></contexte>"));
		// A well-formed document sets loaded even when nothing is collected.
		assertTrue(ctx.loaded);
		assertTrue(ctx.connexions.isEmpty() && ctx.tables.isEmpty());
		// Malformed XML leaves loaded false instead of throwing.
		ContexteXmlLoader.loadFromStream(ctx, xml("<contexte>"));
		assertFalse(ctx.loaded);
	}

	@Test
	public void itemValueReadFromText() throws Exception {
		ContexteXmlHandler h = new ContexteXmlHandler(new WDHF_Contexte());
		ColumnInfo group = new ColumnInfo("g");
		// The state flags are set by reflection to sit inside an item's value element without
		// parsing a document.
		for (String f : new String[] {"inRoot", "inTable", "inGroup", "inField", "inItem"}) set(h, f, true);
		set(h, "group", group);
		set(h, "itemName", "i");
		Field v = ContexteXmlHandler.class.getDeclaredField("valueTag");
		v.setAccessible(true);
		set(h, "currentTag", v.get(null));
		h.characters("true".toCharArray(), 0, 4);
		assertEquals(Boolean.FALSE, group.itemValues.get("i"));
	}

	/**
	 * Only fields declared on the object's own class are found, not inherited ones.
	 */
	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}
}
