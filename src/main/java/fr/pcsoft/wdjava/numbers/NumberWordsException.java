/*
 * Error type for this package; it only forwards its message to WDBaseException.
 */
package fr.pcsoft.wdjava.numbers;

import fr.pcsoft.wdjava.core.error.WDBaseException;

public class NumberWordsException extends WDBaseException {
	public NumberWordsException(String message) {
		super(message);
	}
}
