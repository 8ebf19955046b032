/*
 * Builds styled text from markup events. Each opened attribute keeps one span and its start
 * offset. Every appended text stretches all open spans to the new end of the text. Opening an
 * attribute of the same kind, or closing it with a null span, drops it from the open set, and it
 * keeps the range it already had.
 */
package fr.pcsoft.wdjava.ui.markup;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.EnumMap;
import java.util.Map;

/**
 * Texte stylé construit à partir du markup : chaque attribut ouvert couvre le texte qui suit jusqu'à sa fermeture
 * ou jusqu'au prochain attribut de même type. toString() donne le texte sans balise.
 * Les liens et les images ne donnent pas de style.
 */
public class MarkupBuilder extends SpannableStringBuilder implements MarkupHandler
{
	/**
	 * Open span per attribute kind, at most one each.
	 */
	private final Map<MarkupAttribute, Object> spans = new EnumMap<MarkupAttribute, Object>(MarkupAttribute.class);
	/**
	 * Start offset of each open span, indexed by attribute ordinal.
	 */
	private final int[] debuts = new int[MarkupAttribute.values().length];

	public void onText(String texte)
	{
		append(texte);
		for (Map.Entry<MarkupAttribute, Object> e : spans.entrySet())
		{
			int debut = debuts[e.getKey().ordinal()];
			// A span whose start is still at the end would cover nothing, so it is not set yet.
			if (length() > debut)
			{
				// Setting a span that is already attached moves its range. For example, bold
				// opened at 0 covers 0–2 after "ab" and 0–4 after a further "cd".
				setSpan(e.getValue(), debut, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private void ouvre(MarkupAttribute attribut, Object span)
	{
		// Removing the entry closes any span of this kind, which keeps its current range.
		spans.remove(attribut);
		if (span != null)
		{
			spans.put(attribut, span);
			debuts[attribut.ordinal()] = length();
		}
	}

	public void onAttribute(MarkupAttribute attribut, String[] valeurs)
	{
	}

	public void onAttribute(MarkupAttribute attribut, int couleur)
	{
		// Any colour attribute other than BACKGROUND is treated as a foreground colour.
		ouvre(attribut, attribut == MarkupAttribute.BACKGROUND ? new BackgroundColorSpan(couleur) : new ForegroundColorSpan(couleur));
	}

	public void onAttribute(MarkupAttribute attribut, String valeur)
	{
		// Only the font name is handled among string attributes; others are ignored.
		if (attribut == MarkupAttribute.FONT_NAME)
		{
			ouvre(attribut, new TypefaceSpan(valeur));
		}
	}

	public void onAttribute(MarkupAttribute attribut, boolean actif)
	{
		Object span = null;
		// When the flag is false, span stays null, so ouvre only closes the attribute.
		if (actif)
		{
			switch (attribut)
			{
				case BOLD:
					span = new StyleSpan(Typeface.BOLD);
					break;
				case ITALIC:
					span = new StyleSpan(Typeface.ITALIC);
					break;
				case UNDERLINE:
					span = new UnderlineSpan();
					break;
				default:
					// STRIKETHROUGH and any other boolean attribute fall here.
					span = new StrikethroughSpan();
			}
		}
		ouvre(attribut, span);
	}

	public void onAttribute(MarkupAttribute attribut, double taille)
	{
		// Size is rounded and given in dp, for example 12.6 becomes 13 dp.
		ouvre(attribut, new AbsoluteSizeSpan((int) Math.round(taille), true));
	}
}
