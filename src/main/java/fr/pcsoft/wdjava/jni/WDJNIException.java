package fr.pcsoft.wdjava.jni;

/** Error reported by the native data engine. */
public class WDJNIException extends RuntimeException {
	/**
	 * Unchecked; WDHF_Manager.handleJniException turns it into a runtime error.
	 */
	public WDJNIException(String message) {
		super(message);
	}
}
