/*
 * Tests a date mask that writes typed digits back to its text control, a caret state that keeps
 * the type and length it was built with, and the relative date formatter, whose output is compared
 * against java.time Period.
 */
package fr.pcsoft.wdjava.ui.format;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

public class DateTimeTest
{
	@Test
	public void dateValueInAndOut()
	{
		// A one-slot array lets the anonymous control record the value the mask writes back.
		final String[] valeur = new String[1];
		DateTimeMask masque = new DateTimeMask(new ChampTexte()
		{
			public String getTexteAffiche() { return ""; }
			public int getDebutSelection() { return 0; }
			public int getFinSelection() { return 0; }
			public void modifValeurInterne(String v) { valeur[0] = v; }
		}, true);
		masque.setFormatFromMask("X");
		masque.setValue("20240315", true, null);
		assertEquals("20240315", valeur[0]);
		assertEquals("15", masque.getDate().getDay());
	}

	@Test
	public void caretStateKeepsTypeAndLength()
	{
		CaretState cs = new CaretState(null, "", 0, 4, 2);
		assertEquals(4, cs.getType());
		assertEquals(2, cs.getLength());
	}

	/** Écart d'une date passée : années, mois, semaines, jours, comme Period les compte. */
	@Test
	public void relativeDateBorrowsFromThePreviousMonth()
	{
		new WDProjet()
		{
			@Override
			public String getFormatMasqueDureeRelative(int id)
			{
				// Returns the same four-placeholder mask for every id, so the output is the four
				// numbers separated by spaces.
				return "%1 %2 %3 %4";
			}
		};
		// Expected values are derived from today with Period, so the test holds on any run day.
		LocalDate aujourdhui = LocalDate.now();
		for (int jour : new int[] { 1, 28 })
		{
			LocalDate cible = aujourdhui.minusMonths(2).withDayOfMonth(jour);
			Period p = Period.between(cible, aujourdhui);
			// With today on day 10, day 1 two months back gives 2 months 9 days, so "0 2 1 2"; day
			// 28 borrows from the previous month whenever today's day is below 28.
			String attendu = "0 " + p.getMonths() + " " + p.getDays() / 7 + " " + p.getDays() % 7;
			assertEquals(attendu, new RelativeDateFormatter().formatRelativeDate(cible.format(DateTimeFormatter.BASIC_ISO_DATE)));
		}
		// Plus d'un an d'écart : les années, puis les mois restants (20250101 le 2026-12-13 : 1 an 11 mois)
		for (int mois : new int[] { 23, 38 })
		{
			LocalDate cible = aujourdhui.minusMonths(mois).withDayOfMonth(1);
			Period p = Period.between(cible, aujourdhui);
			assertEquals(p.getYears() + " " + p.getMonths() + " 0 0", new RelativeDateFormatter().formatRelativeDate(cible.format(DateTimeFormatter.BASIC_ISO_DATE)));
		}
	}
}
