/*
 * Loads an IniSection from a reader placed inside a section, then edits and saves it. load
 * consumes lines up to the next header and leaves "[T]" unread. Keys match without regard to case
 * or surrounding spaces, comment lines and lines with an empty key are skipped, and a line without
 * '=' becomes a key with an empty value.
 */
package fr.pcsoft.wdjava.ini;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class IniSectionTest
{
	@Test
	public void sectionLoadedChangedAndSaved() throws Exception
	{
		BufferedReader br = new BufferedReader(new StringReader("a=1\n; note\nB = 2\n=x\nseul\n\n[T]\nx=9\n"));
		IniSection section = new IniSection("S");
		section.load(br);
		assertEquals("[T]", br.readLine());
		assertEquals("1", section.getEntryValue("A"));
		assertEquals("2", section.getEntryValue(" b"));
		assertEquals("", section.getEntryValue("seul"));
		assertNull(section.getEntryValue("x"));

		// The spaces around the value are gone in the saved line "a = 3".
		section.setEntry("a", " 3 ");
		assertTrue(section.removeEntry("b"));
		assertTrue(section.removeEntry("seul"));
		StringWriter out = new StringWriter();
		section.save(new PrintWriter(out));
		// save writes the entries only; the section header is left to the file
		assertEquals("a = 3" + System.lineSeparator(), out.toString());
	}
}
