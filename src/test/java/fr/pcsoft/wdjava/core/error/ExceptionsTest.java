/*
 * Checks the codes, messages and details that the exception constructors keep.
 */
package fr.pcsoft.wdjava.core.error;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.file.FileAccessException;

import org.junit.Test;

public class ExceptionsTest
{
	@Test
	public void codesAndMessages()
	{
		FileAccessException f = new FileAccessException(2, "m");
		assertEquals(2, f.getCode());
		assertEquals("m", f.getMessage());
		// With two strings the second becomes the detail, and the code stays 0.
		f = new FileAccessException("m", "d");
		assertEquals(0, f.getCode());
		assertEquals("d", f.getDetail());
		// A null message reads back as an empty string.
		assertEquals("", new FileAccessException((String) null).getMessage());
		assertEquals(7, new CodedException("m", 7).getCode());

		ContextException c = new ContextException(AndroidVersion.NOUGAT);
		// The context object passed in is returned as is.
		assertSame(AndroidVersion.NOUGAT, c.getContext());
		// the default text comes from the message bundle under an emptied key: empty
		assertEquals("", c.getMessage());
		assertEquals("m", new ContextException("m", null).getMessage());
		assertEquals("", new ObjectException(new WDChaineU("x")).getErrorMessage(1000));
	}
}
