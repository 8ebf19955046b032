package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

import java.util.Locale;

/**
 * Masque de saisie d'un champ texte : crée le formateur du masque et l'applique à chaque frappe.
 * Un masque image (A a L l 9 C ?) passe par PatternMaskFormatter ; un autre formateur est choisi par le nom de sa classe.
 */
public class InputMask
{
	public static final String MASQUE_MONETAIRE = "MoneySystemMask$";

	/** Sélection [début, fin] posée par le dernier formatage, -1 si le formateur n'en pose pas. */
	public static final int[] selectionBounds = new int[] { -1, -1 };

	final String mask;
	final int maskLength;
	private final TextFormatter formatter;

	public InputMask(String p_strMasque)
	{
		mask = p_strMasque == null ? "" : p_strMasque;
		maskLength = mask.length();
		formatter = createFormatter();
	}

	private TextFormatter createFormatter()
	{
		// The money mask has no keystroke formatter and only acts in formatValeur.
		if (mask.equals(MASQUE_MONETAIRE))
		{
			return null;
		}
		try
		{
			// The mask text is first tried as a class name in this package; such a class must take
			// an InputMask in its constructor.
			Class<?> c = Class.forName(InputMask.class.getPackage().getName() + "." + mask);
			if (TextFormatter.class.isAssignableFrom(c))
			{
				return (TextFormatter) c.getDeclaredConstructor(InputMask.class).newInstance(this);
			}
		}
		catch (ReflectiveOperationException e)
		{
		}
		// Otherwise one picture character anywhere makes it a pattern mask: "99/99" qualifies, but
		// "--" does not.
		for (int i = 0; i < maskLength; i++)
		{
			if (isMaskChar(mask.charAt(i)))
			{
				return new PatternMaskFormatter(this);
			}
		}
		// With no formatter, format returns the typed text unchanged.
		return null;
	}

	boolean isMaskChar(char c)
	{
		return "AaLl9C?".indexOf(c) >= 0;
	}

	/** Formate le texte saisi à la position donnée ; la sélection à poser est dans selectionBounds. */
	public String format(String p_strSaisie, int p_nPosition, ChampTexte p_champ)
	{
		// selectionBounds is static and shared by all masks; it is reset first so that a formatter
		// which poses nothing leaves -1.
		selectionBounds[0] = selectionBounds[1] = -1;
		return formatter == null ? p_strSaisie : formatter.format(p_strSaisie, p_nPosition, p_champ);
	}

	/** Texte affiché pour une valeur : le masque monétaire montre deux décimales. */
	public String formatValeur(String p_strValeur)
	{
		if (mask.equals(MASQUE_MONETAIRE))
		{
			try
			{
				// Locale.ROOT keeps the dot as separator, so "3.456" shows as 3.46; text that is
				// not a number shows as is.
				return String.format(Locale.ROOT, "%.2f", Double.parseDouble(p_strValeur));
			}
			catch (NumberFormatException e)
			{
			}
		}
		return p_strValeur;
	}
}
