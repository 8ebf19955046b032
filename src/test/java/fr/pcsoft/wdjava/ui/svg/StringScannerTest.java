/*
 * Reads numbers and lengths with units from one string in sequence, checking scientific notation,
 * a leading dot, unit conversion and what each read returns at the end of input.
 */
package fr.pcsoft.wdjava.ui.svg;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringScannerTest
{
	@Test
	public void numbersAndUnits()
	{
		StringScanner s = new StringScanner("10.5cm -.5e1 2in 1e2% 10 20");
		SvgLength l = s.readLength();
		assertEquals(10.5f, l.getValue(), 0);
		assertEquals(LengthUnit.cm, l.getUnit());
		s.skipComma();
		assertEquals(-5f, s.readFloat(), 0);
		s.skipComma();
		// Two inches at 96 pixels per inch give 192.
		assertEquals(192f, s.readLength().toPixels(96), 0.001f);
		s.skipComma();
		l = s.readLength();
		assertEquals(100f, l.getValue(), 0);
		assertEquals(LengthUnit.percent, l.getUnit());
		s.skipComma();
		// a following number is not swallowed as a unit
		assertEquals(LengthUnit.px, s.readLength().getUnit());
		assertEquals(20f, s.readOptionalFloat(), 0);
		// end of input
		assertTrue(Float.isNaN(s.readOptionalFloat()));
		assertEquals(Integer.MIN_VALUE, s.readInt());
		assertNull(s.readLength());
	}
}
