/*
 * Static wrapper over the java.util.logging logger "wdjava". log writes at FINE, which the default
 * INFO level hides; errors and failures go to WARNING. assertTrue only logs and never throws.
 */
package fr.pcsoft.wdjava.core.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Journal de mise au point du framework : messages, assertions et erreurs internes.
 */
public final class DebugLog
{
	private static final Logger LOGGER = Logger.getLogger("wdjava");

	private DebugLog()
	{
	}

	public static void log(String message)
	{
		LOGGER.fine(message);
	}

	public static void logError(String message, Throwable erreur)
	{
		LOGGER.log(Level.WARNING, message, erreur);
	}

	public static void fail(String message)
	{
		LOGGER.warning(message);
	}


	public static void assertTrue(boolean condition, String message)
	{
		if (!condition)
		{
			fail(message);
		}
	}

}
