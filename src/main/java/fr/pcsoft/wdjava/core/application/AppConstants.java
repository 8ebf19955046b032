package fr.pcsoft.wdjava.core.application;

/**
 * Sections des réglages de l'application.
 */
public final class AppConstants
{
	/** Réglages posés à la génération de l'application. */
	public static final String BUILD = "build";

	/**
	 * The constructor is private; the class only holds constants and is never instantiated.
	 */
	private AppConstants()
	{
	}
}
