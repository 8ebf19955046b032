/*
 * Parses escape-prefixed markup into a styled builder and checks both the visible text and where
 * each span lands; stripping must return the same plain text and must stop on an unclosed tag.
 */
package fr.pcsoft.wdjava.ui.markup;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkupParserTest
{
	private static final String ESC = "\u001b";

	private static void span(Spanned texte, Class<?> type, int debut, int fin)
	{
		// Reads only the first span of the type over the whole text, so it suits a type used once
		// in the text.
		Object s = texte.getSpans(0, texte.length(), type)[0];
		assertEquals(debut, texte.getSpanStart(s));
		assertEquals(fin, texte.getSpanEnd(s));
	}

	@Test
	public void markupGivesStyledSpansAndPlainText()
	{
		String markup = "a" + ESC + "PG+bold" + ESC + "PG-" + ESC + "PI+" + ESC + "PS+it" + ESC + "PI-" + ESC + "PS-"
				+ ESC + "P(serif)f" + ESC + "PT12.5Tz" + ESC + "T____255,0,0)r";
		MarkupBuilder texte = new MarkupBuilder();
		MarkupParser.parseMarkup(markup, texte);
		assertEquals("aboldit" + "fzr", texte.toString());
		assertEquals(Typeface.BOLD, texte.getSpans(1, 2, StyleSpan.class)[0].getStyle());
		span(texte, UnderlineSpan.class, 5, 7);
		assertEquals(Typeface.ITALIC, texte.getSpans(5, 6, StyleSpan.class)[0].getStyle());
		assertEquals("serif", texte.getSpans(7, 8, TypefaceSpan.class)[0].getFamily());
		// A size of 12.5 comes out as 13.
		assertEquals(13, texte.getSpans(8, 9, AbsoluteSizeSpan.class)[0].getSize());
		span(texte, ForegroundColorSpan.class, 9, 10);
		// 255,0,0 becomes opaque red.
		assertEquals(0xFFFF0000, texte.getSpans(9, 10, ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals("aboldc", MarkupParser.stripMarkup("a" + ESC + "PG+bold" + ESC + "PG-c"));
	}

	/**
	 * The timeout turns an endless scan of the unclosed tag into a failure; the text must come
	 * back unchanged.
	 */
	@Test(timeout = 10000)
	public void fontTagWithoutClosingParenthesisEnds()
	{
		String texte = "x" + ESC + "PCArial,12 y";
		assertEquals(texte, MarkupParser.stripMarkup(texte));
	}
}
