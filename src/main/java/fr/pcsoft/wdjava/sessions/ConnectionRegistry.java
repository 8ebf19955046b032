/*
 * Keeps a static map from session names to open Channel objects and routes every network call
 * through it. openTcp and openConnection check the name, port and uniqueness, build a TcpChannel,
 * StreamChannel or DatagramChannel, and register it. The other methods look the channel up with
 * getConnection, which reports an unknown name through WDErreurManager, and turn an IOException
 * into a ConnectionException with a message from messageKeys. Map access is synchronized on the
 * class; setOption and getInfo also lock the channel itself.
 */
package fr.pcsoft.wdjava.sessions;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;

public class ConnectionRegistry
{
	public static boolean keepAlive = true;
	public static boolean autoReconnect = true;
	
	/**
	 * Runs at class initialization and registers a ProjectListener with the WDProjet singleton.
	 */
	static
	{
		WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
	}

	// Liste des connections
	private static HashMap connections = null;

	/**
	 * connections stays null until the first registerConnection, hence the null check. Returns
	 * null for an unknown name, after raising error 12 when p_pThrow is true; the callers here
	 * pass true and use the result directly.
	 */
	private static final synchronized Channel getConnection(String sessionName, boolean p_pThrow)
	{
		Channel connection = null;
		if (connections != null)
			connection = (Channel) connections.get(sessionName);

		if (connection == null)
		{
			// Si la connection n'existe pas, on retourne une erreur.
			if (p_pThrow)
				WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[12], sessionName));

			return null;
		}

		return connection;
	}

	/**
	 * Closes every channel but leaves them all registered; an exception from one close is ignored
	 * so the rest still get closed.
	 */
	static final synchronized void closeAll()
	{
		if (connections == null)
			return;

		for (Channel tcpConnection : (Collection<Channel>) connections.values())
		{
			try
			{
				tcpConnection.close();
			}
			catch (Exception e)
			{
				// Si une erreur se produit lors de la fermeture d'une connection, on ignore.
			}
		}
	}

	/**
	 * Removes the name and calls release on the channel without calling close; disconnect calls
	 * close first. An unknown name does nothing.
	 */
	public static final synchronized void close(String p_sSessionName)
	{
		if (connections == null)
			return;

		Channel tcpConnection = (Channel) connections.remove(p_sSessionName);

		if (tcpConnection != null)
			tcpConnection.release();
	}

	public static final void setOption(String p_sSessionName, int option, String time)
	{
		Channel connection = getConnection(p_sSessionName, true);

		// Only options 0 to 3 are accepted; other values raise error 10.
		if (option < 0 || option > 3)
		{
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[10], new String[0]));
		}

		// Setting the option and its value under the channel's lock keeps the pair consistent for
		// other code that locks the same channel.
		synchronized (connection)
		{
			connection.setOption(option);
			connection.setOptionValue(time);
		}
	}

	/**
	 * put replaces any channel already registered under this name without closing it, which is why
	 * the open methods check isRegistered first.
	 */
	public static final synchronized void registerConnection(String sessionName, Channel tcpConnection)
	{
		if (connections == null)
			connections = new HashMap();
		connections.put(sessionName, tcpConnection);
	}

	/**
	 * An IOException from the channel is wrapped with message 2.
	 */
	public static final void send(String sessionName, byte[] data) throws ConnectionException
	{
		final Channel connection = getConnection(sessionName, true);

		try
		{
			connection.send(data);
		}
		catch (IOException e)
		{
			throw new ConnectionException(MessageBundle.getFormattedFileMessage(messageKeys[2], new String[0]), e.getMessage());
		}
	}
	
	public static final void sendTo(String p_sSessionName, byte[] data, String ipAddress, int port) throws ConnectionException
	{
		final Channel connection = getConnection(p_sSessionName, true);

		try
		{
			connection.sendTo(data, ipAddress, port);
		}
		catch (IOException e)
		{
			throw new ConnectionException(MessageBundle.getFormattedFileMessage(messageKeys[2], p_sSessionName), e.getMessage());
		}
	}

	public static final boolean hasData(String sessionName, int timeout) throws ConnectionException
	{
		final Channel tcpConnection = getConnection(sessionName, true);
		try
		{
			// A negative timeout is clamped to 0; for example, -5 becomes 0.
			return tcpConnection.hasData(Math.max(0, timeout));
		}
		catch (IOException e)
		{
			throw new ConnectionException(MessageBundle.getFormattedFileMessage(messageKeys[0], sessionName), e.getMessage());
		}
	}

	/**
	 * Synchronized on the class so the isRegistered check and the registration cannot interleave
	 * with another open or close. Ports outside 1..65535 are reported with error 7, and a name
	 * already in use with error 5.
	 */
	public static final synchronized boolean openTcp(String p_sSessionName, int p_iTcpPort, String p_sTcpHost, int iTimeOut) throws ConnectionException
	{
		if (p_sSessionName == null || p_sSessionName.equals(""))
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[4], new String[0]));

		if (p_iTcpPort < 1 || p_iTcpPort > 65535)
		{
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[7], String.valueOf(p_iTcpPort)));
		}

		if (isRegistered(p_sSessionName))
		{
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[5], p_sSessionName));
		}

		TcpChannel connection = null;
		try
		{
			connection = new TcpChannel(p_iTcpPort, p_sTcpHost, iTimeOut);
			if (connection != null)
			{
				registerConnection(p_sSessionName, connection);
				return true;
			}
			return false;
		}
		catch (IOException e)
		{
			final String err;
			// An unknown host uses message 6; any other I/O failure uses message 3.
			if (e instanceof UnknownHostException)
			{
				err = MessageBundle.getFormattedFileMessage(messageKeys[6], new String[0]);
			}
			else
			{
				err = MessageBundle.getFormattedFileMessage(messageKeys[3], new String[0]);
			}
			throw new ConnectionException(err, e.getMessage());
		}
	}

	public static final synchronized boolean openConnection(String sessionName, String remoteHost, int remotePort, boolean stream) throws ConnectionException
	{
		// Vérification des paramètres
		if (sessionName == null || sessionName.equals(""))
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[4], new String[0]));

		if (remotePort < 1 || remotePort > 65535)
		{
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[7], String.valueOf(remotePort)));
		}

		if (isRegistered(sessionName))
		{
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[5], sessionName));
		}

		// Création de la connection
		Channel connection;
		try
		{
			// stream selects a StreamChannel; otherwise a DatagramChannel is created.
			if (stream)
			{
				connection = new StreamChannel(remotePort, remoteHost);
			}
			else
			{
				connection = new DatagramChannel(remotePort, remoteHost);
			}

			if (connection != null)
			{
				registerConnection(sessionName, connection);
				return true;
			}
			return false;
		}
		catch (IOException e)
		{
			String err = MessageBundle.getFormattedFileMessage(messageKeys[8], sessionName);

			// For an unknown host, a second line naming the port and host is appended to the
			// message.
			if (e instanceof UnknownHostException)
				err += "\n" + MessageBundle.getFormattedFileMessage(messageKeys[9], String.valueOf(remotePort), remoteHost);

			throw new ConnectionException(err, e.getMessage());
		}
	}

	/**
	 * With oldest the size is 0; otherwise the sign of nombredoctets is dropped, so -10 reads 10,
	 * though Math.abs(Integer.MIN_VALUE) stays negative.
	 */
	public static final byte[] receive(String sessionName, boolean oldest, int nombredoctets, int timeout) throws ConnectionException
	{
		// Opérations de lecture
		int size = oldest ? 0 : Math.abs(nombredoctets);

		// Reçoit les données
		final Channel connection = getConnection(sessionName, true);
		// A read timeout returns null instead of throwing. Its catch must come before the
		// IOException one, since SocketTimeoutException is a subclass.
		try
		{
			return connection.receive(size, timeout);
		}
		catch (SocketTimeoutException e)
		{
			return null;
		}
		catch (IOException e)
		{
			throw new ConnectionException(MessageBundle.getFormattedFileMessage(messageKeys[1], new String[0]), e.getMessage());
		}
	}

	public static final String getInfo(String sessionName, int infoType)
	{
		// Vérifie la connection
		final Channel tcpConnection = getConnection(sessionName, true);

		synchronized (tcpConnection)
		{
			// 1 returns the address and 2 the port, or "" when the port is negative. Other values
			// raise error 13, and the method then ends with "".
			switch (infoType)
			{
				case 1:
					// Retourne l'adresse de la connection
					return tcpConnection.getAddress();
					
				case 2:
					// Retourne le port de la connection, ou "" s'il est négatif
					final int port = tcpConnection.getPort();
					return port < 0 ? "" : String.valueOf(port); 
				default:
					WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(messageKeys[13], new String[0]));
			}
		}
		return "";
	}

	public static final boolean isOpen(String sessionName) throws ConnectionException
	{
		final Channel tcpConnection = getConnection(sessionName, true);
		try
		{
			return tcpConnection.isOpen();
		}
		catch (IOException e)
		{
			throw new ConnectionException(MessageBundle.getFormattedFileMessage(messageKeys[0], sessionName), e.getMessage());
		}
	}

	public static final synchronized boolean isRegistered(String p_sSessionName)
	{
		if (connections == null)
			return false;
			
		return connections.containsKey(p_sSessionName);
	}

	/**
	 * close runs before the name is removed, so if close throws, the session stays registered.
	 */
	public static final void disconnect(String p_sSessionName) throws ConnectionException
	{
		Channel tcpConnection = getConnection(p_sSessionName, true);
		try
		{
			tcpConnection.close();
			close(p_sSessionName);
		}
		catch (IOException e)
		{
			throw new ConnectionException(MessageBundle.getFormattedFileMessage(messageKeys[0], p_sSessionName), e.getMessage());
		}
	}

	/**
	 * Registers the clone under a random 16-character name and returns that name; a null clone
	 * raises message 11.
	 */
	public static final String cloneConnection(String p_sSessionName) throws ConnectionException
	{
		final Channel tcpConnection = getConnection(p_sSessionName, true);
		try
		{
			final TcpChannel cloned = tcpConnection.cloneChannel();
			if (cloned == null)
				throw new ConnectionException(MessageBundle.getFormattedFileMessage(messageKeys[11], p_sSessionName));

			String sCloneName = StringUtils.generateRandomString(16);
			registerConnection(sCloneName, cloned);
			return sCloneName;
		}
		catch (IOException e)
		{
			throw new ConnectionException(MessageBundle.getFormattedFileMessage(messageKeys[0], p_sSessionName), e.getMessage());
		}
	}

	// Clés chiffrées des messages d'erreur
	private static final String messageKeys[] = {
			/* 0 */decodeXor(toCharsForDecode("")),
			/* 1 */decodeXor(toCharsForDecode("")),
			/* 2 */decodeXor(toCharsForDecode("")),
			/* 3 */decodeXor(toCharsForDecode("")),
			/* 4 */decodeXor(toCharsForDecode("")),
			/* 5 */decodeXor(toCharsForDecode("")),
			/* 6 */decodeXor(toCharsForDecode("")),
			/* 7 */decodeXor(toCharsForDecode("")),
			/* 8 */decodeXor(toCharsForDecode("")),
			/* 9 */decodeXor(toCharsForDecode("")),
			/* 10 */decodeXor(toCharsForDecode("")),
			/* 11 */decodeXor(toCharsForDecode("")),
			/* 12 */decodeXor(toCharsForDecode("")),
			/* 13 */decodeXor(toCharsForDecode("")) };

	// Algorithme de decompactage
	private static String decodeXor(char[] data)
	{
		// Same scheme as the ini classes but with this class's own mask: each character is XORed
		// in place with the value at index i % 5, then interned.
		int dataLength = data.length;
		int changes[] = {83, 90, 95, 14, 75};
		int changeLength = changes.length;
		char cipherLength = 0;
		for (int i = 0; dataLength > i; i++)
		{
			cipherLength = data[i];
			cipherLength ^= changes[i % changeLength];
			data[i] = cipherLength;
		}
		return new String(data).intern();
	}

	// Converti une chaine de caractere en une chaine de caractere
	// compatible avec le decryptage
	private static char[] toCharsForDecode(String s)
	{
		// A single-character input is first XORed with 0x4b; any other input is returned as its
		// plain char array.
		char data[] = s.toCharArray();
		if (data.length == 1)
		{
			data[0] ^= 0x4b;
		}
		return data;
	}
}
