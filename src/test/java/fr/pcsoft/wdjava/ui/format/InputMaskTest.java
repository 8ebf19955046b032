/*
 * Types keys at the end of a control's text through an input mask picked by name, and checks both
 * the text returned for insertion and the static selection bounds that the last call left; cases
 * cover case changes, digit grouping, spacing, check digits, ISBN keys, picture masks and a money
 * mask.
 */
package fr.pcsoft.wdjava.ui.format;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

import org.junit.Test;

public class InputMaskTest
{
	/** Champ dont le texte affiché est donné, curseur en fin de texte. */
	private static ChampTexte champ(final String texte)
	{
		return new ChampTexte()
		{
			public String getTexteAffiche() { return texte; }
			public int getDebutSelection() { return texte.length(); }
			public int getFinSelection() { return texte.length(); }
			public void modifValeurInterne(String valeur) {}
		};
	}

	/** Frappe de <code>touche</code> en fin du texte affiché. */
	private static String tape(String masque, String texte, String touche)
	{
		return new InputMask(masque).format(touche, texte.length(), champ(texte));
	}

	private static void selection(int debut, int fin)
	{
		// Bounds are static and overwritten by each format call, so they are read right after the
		// call that set them.
		assertArrayEquals(new int[] { debut, fin }, InputMask.selectionBounds);
	}

	@Test
	public void textFormattersByClassName()
	{
		assertEquals("ABÉ", tape("UpperCaseFormatter", "", "abé"));
		assertEquals("ABE", tape("UpperCaseFormatter2", "", "abé"));
		assertEquals("abé", tape("LowerCaseFormatter", "", "AbÉ"));
		assertEquals("112", tape("AmpersandFilter", "", "&&2"));
		assertEquals("123 456 789 012 3", tape("GroupingSpaceFilter", "", "1234567890123"));
		assertEquals("123 456 789 0123", tape("ThreeDigitGroupingFormatter", "", "1234567890123"));
		assertEquals("1.23.45", tape("DigitPairFormatter", "", "12345"));
		assertEquals("", tape("DecimalPointFormatter", "192.168.", "."));
		// "01" plus 2 gives "2.", and the caret then sits after the dot at 4, the length of
		// "012.".
		assertEquals("2.", tape("DecimalSeparatorFormatter", "01", "2"));
		selection(4, 4);
		assertEquals("x", tape("SirenMask", "", "x"));
		assertEquals(" x ", tape("ReverseFrameFormatter", "", " x "));
		assertEquals("x", tape("PairReplaceFilterTwo", "", "x"));
		assertEquals("typed", tape("0", "", "typed"));
	}

	@Test
	public void ribAndIbanSpacing()
	{
		assertEquals("5 ", tape("CardNumberSpaceFormatter", "12345 1234", "5"));
		selection(12, 12);
		assertEquals("6 ", tape("UppercaseSpacedFilter", "FR7", "6"));
		selection(5, 5);
		assertEquals("A", tape("UppercaseSpacedFilter", "FR", "a"));
		selection(-1, -1);
	}

	@Test
	public void sirenSiretCheckDigits()
	{
		// Luhn on 12345678: the doubled alternate digits from the right give a sum of 38, so the
		// check digit 2 is appended and selected at 8 to 9.
		assertEquals("82", tape("ChecksumDigitFilter", "1234567", "8"));
		selection(8, 9);
		assertEquals("82", tape("CheckDigitSuffixFormatter", "1234567", "8"));
		assertEquals("37", tape("DigitChecksumFormatter", "123456789012", "3"));
		selection(13, 14);
	}

	@Test
	public void isbnKeys()
	{
		// Weights 10 down to 2 over 276541005 sum to 205, which leaves 7 modulo 11, so the key is
		// 4; the caret lands at 13, after it.
		assertEquals("5-4", tape("Isbn10Formatter", "2-7654-100", "5"));
		selection(13, 13);
		assertEquals("8-", tape("Isbn13Formatter", "97", "8"));
		assertEquals("5-8", tape("Isbn13Formatter", "978-2-7654-100", "5"));
		selection(17, 17);
	}

	@Test
	public void pictureMaskPutsLiteralsBetweenInput()
	{
		assertEquals("12/34", tape("99/99", "", "1234"));
		// Typing 3 after "12" first emits the literal slash that the picture expects at position
		// 2.
		assertEquals("/3", new InputMask("99/99").format("3", 2, champ("12")));
		assertEquals("AB-c", tape("LL-l", "", "abc"));
		// One character the mask refuses rejects the whole typed string.
		assertEquals("", tape("99/99", "", "1a"));
	}

	@Test
	public void moneyMaskShowsTwoDecimals()
	{
		assertEquals("12.50", new InputMask(InputMask.MASQUE_MONETAIRE).formatValeur("12.5"));
	}
}
