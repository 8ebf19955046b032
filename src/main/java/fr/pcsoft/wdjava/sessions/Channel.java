/*
 * Abstract session channel: subclasses send, poll and receive bytes and report their remote
 * endpoint. release closes the channel and drops any IOException. option and optionValue are
 * stored for subclasses, and cloneChannel returns null unless a subclass overrides it.
 */
package fr.pcsoft.wdjava.sessions;

import java.io.IOException;

/**
 * Canal d'une session nommée.
 */
public abstract class Channel
{
	protected int option;
	protected String optionValue;

	public abstract void send(byte[] data) throws IOException;

	public abstract void sendTo(byte[] data, String address, int port) throws IOException;

	public abstract boolean hasData(int timeout) throws IOException;

	/**
	 * @param size 0 : ce qui est disponible, sinon exactement size octets
	 */
	public abstract byte[] receive(int size, int timeout) throws IOException;

	public abstract String getAddress();

	public abstract int getPort();

	public abstract boolean isOpen() throws IOException;

	public abstract void close() throws IOException;

	/**
	 * Lets callers close without handling IOException.
	 */
	public void release()
	{
		try
		{
			close();
		}
		catch (IOException e)
		{
			// déjà fermé
		}
	}

	public void setOption(int option)
	{
		this.option = option;
	}

	public void setOptionValue(String value)
	{
		optionValue = value;
	}

	public TcpChannel cloneChannel() throws IOException
	{
		return null;
	}
}
