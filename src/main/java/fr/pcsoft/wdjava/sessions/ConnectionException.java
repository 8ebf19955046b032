/*
 * Exception thrown by ConnectionRegistry when a channel fails; the two-argument form also carries
 * the underlying error's message.
 */
package fr.pcsoft.wdjava.sessions;

import fr.pcsoft.wdjava.core.error.WDBaseException;

public class ConnectionException extends WDBaseException
{

	public ConnectionException(String message)
	{
		super(message);
	}

	public ConnectionException(String message, String errorinfo)
	{
		super(message, errorinfo);
	}

}
