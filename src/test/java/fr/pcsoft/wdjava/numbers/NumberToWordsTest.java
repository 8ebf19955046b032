package fr.pcsoft.wdjava.numbers;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import org.junit.Test;

public class NumberToWordsTest
{
	/**
	 * The number goes through new BigDecimal(String), so a value like "2.345" stays exact instead
	 * of becoming a binary approximation.
	 */
	private static String montant(String n)
	{
		return NumberToWords.formatAmount(WDObjet.nombre(new BigDecimal(n)), "xx euros", "xx cents");
	}

	@Test
	public void amountsInWords() throws Exception
	{
		// The instance is only constructed, never stored. Its override of the current language has
		// to take effect from construction alone.
		new WDProjet()
		{
			@Override
			public String getLangueCourante()
			{
				return "en";
			}
		};
		// every word is an emptied string: only separators and units show
		assertEquals("  euros", montant("2"));
		assertEquals("  euros    cents", montant("1.25"));
		// with placeholder unit words, the rounded-up cents carry into the magnitude, sign kept
		Field f = NumberToWords.class.getDeclaredField("unitWordsAlt");
		// The static array is changed in place and never restored, so later tests in the same JVM
		// also see U1, U2, ... as unit words.
		f.setAccessible(true);
		String[] unites = (String[]) f.get(null);
		for (int i = 0; i < unites.length; i++)
		{
			unites[i] = "U" + (i + 1);
		}
		// -2.999 rounds to 3.00, which leaves no cents part: only the magnitude word U3 shows.
		assertEquals(" U3 euros", montant("-2.999"));
		assertEquals(" U2 euros   U5 cents", montant("-2.345"));
	}
}
