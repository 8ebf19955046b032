/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package fr.pcsoft.wdjava.database.hf.exception;

public class HFException extends RuntimeException {
	public HFException(String message) {
		super(message);
	}
}
