package fr.pcsoft.wdjava.sessions;

import java.io.IOException;

/**
 * Session en mode flux : une connexion TCP sans délai de connexion.
 */
public class StreamChannel extends TcpChannel
{
	public StreamChannel(int port, String host) throws IOException
	{
		// A 0 timeout makes connect wait with no limit.
		super(port, host, 0);
	}
}
