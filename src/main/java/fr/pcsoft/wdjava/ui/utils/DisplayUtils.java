package fr.pcsoft.wdjava.ui.utils;

public final class DisplayUtils
{
	/** Marge standard, en pixels. */
	public static final int DEFAULT_SPACING = 8;

	/** Quotient arrondi à l'entier le plus proche. */
	public static int divide(int a, int b)
	{
		// Halves round up: divide(7, 2) is 4 and divide(-7, 2) is -3. b = 0 gives
		// Integer.MAX_VALUE, Integer.MIN_VALUE or 0 instead of throwing.
		return Math.round((float) a / b);
	}
}
