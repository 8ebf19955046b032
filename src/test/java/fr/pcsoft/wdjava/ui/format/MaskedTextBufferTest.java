/*
 * Checks that a masked buffer shows a placeholder for each mask character to fill, places typed
 * characters around the literals, and drops a whole insert that holds one refused character.
 */
package fr.pcsoft.wdjava.ui.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MaskedTextBufferTest
{
	@Test
	public void dateMaskFillsPlaceholdersAndKeepsLiterals()
	{
		MaskedTextBuffer buffer = new MaskedTextBuffer();
		buffer.setRawText("##/##/####");
		assertEquals("__/__/____", buffer.getDisplayText());
		buffer.insertText(0, 0, "1203");
		assertEquals("12/03/____", buffer.getDisplayText());
		buffer.setRawText("##:## UU");
		// The typed space matches the literal space, and pm is upper-cased.
		buffer.insertText(0, 0, "1230 pm");
		assertEquals("12:30 PM", buffer.getDisplayText());
	}

	@Test
	public void rejectedCharacterLeavesTextUnchanged()
	{
		MaskedTextBuffer buffer = new MaskedTextBuffer();
		buffer.setRawText("##/##");
		buffer.insertText(0, 0, "1x");
		assertEquals("__/__", buffer.getDisplayText());
	}
}
