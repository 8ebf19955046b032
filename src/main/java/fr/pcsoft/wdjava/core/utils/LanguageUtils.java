package fr.pcsoft.wdjava.core.utils;

/**
 * Codes de langue.
 */
public final class LanguageUtils
{
	/**
	 * Must stay sorted for binarySearch; PRIMARY holds the value at the same index.
	 */
	private static final String[] ISO = {"de", "en", "es", "fr", "it", "nl", "pt"};
	private static final int[] PRIMARY = {7, 9, 10, 12, 16, 19, 22};

	private LanguageUtils()
	{
	}

	/** Identifiant primaire (LANGID) de la langue de code ISO 639-1 donnée, 0 si elle n'est pas connue. */
	public static int getLanguageCode(String langue)
	{
		int i = java.util.Arrays.binarySearch(ISO, langue.toLowerCase(java.util.Locale.ROOT));
		return i >= 0 ? PRIMARY[i] : 0;
	}
}
