/*
 * Checks numeriqueVersChaine formats for integers and for decimal text.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class WDAPINumTest
{
	@Test
	public void formats()
	{
		assertEquals("07", WDAPINum.numeriqueVersChaine(new WDEntier4(7), "02d").getString());
		// With 5,2f the result is padded to width 5 and uses a comma as the decimal separator, so
		// 2.5 gives " 2,50".
		assertEquals(" 2,50", WDAPINum.numeriqueVersChaine(new WDChaineU("2.5"), "5,2f").getString());
		assertEquals("12.35", WDAPINum.numeriqueVersChaine(new WDChaineU("12.345"), "5.2f").getString());
		// 12,50 becomes 12.50 for val, and times 100 gives 1250 with no format.
		assertEquals("1250", WDAPINum.numeriqueVersChaine(WDAPIChaine.val(new WDChaineU("12,50".replace(',', '.'))).opMult(100)).getString());
	}
}
