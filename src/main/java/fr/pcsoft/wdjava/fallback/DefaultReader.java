/*
 * An exception that carries a message and is built on the runtime's base exception.
 */
package fr.pcsoft.wdjava.fallback;

import fr.pcsoft.wdjava.core.error.WDBaseException;

public class DefaultReader extends WDBaseException {
	public DefaultReader(String message) {
		super(message);
	}
}
