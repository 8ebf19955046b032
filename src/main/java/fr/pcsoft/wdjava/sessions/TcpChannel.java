/*
 * TCP channel over one connected socket, read through a pushback stream so hasData can peek one
 * byte and put it back for receive. The timeout given at construction bounds the connect, and
 * cloneChannel reuses it to open a new connection to the same address and port. Per-call timeouts
 * go to setSoTimeout before each read.
 */
package fr.pcsoft.wdjava.sessions;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TcpChannel extends Channel
{
	private final Socket socket;
	private final PushbackInputStream in;
	private final int timeout;

	public TcpChannel(int port, String host, int timeout) throws IOException
	{
		this.timeout = timeout;
		socket = new Socket();
		// A negative timeout is raised to 0, which lets the connect wait without limit.
		socket.connect(new InetSocketAddress(host, port), Math.max(0, timeout));
		in = new PushbackInputStream(socket.getInputStream());
	}

	@Override
	public synchronized void send(byte[] data) throws IOException
	{
		socket.getOutputStream().write(data);
		socket.getOutputStream().flush();
	}

	@Override
	public void sendTo(byte[] data, String address, int port) throws IOException
	{
		send(data);
	}

	@Override
	public boolean hasData(int timeout) throws IOException
	{
		if (in.available() > 0)
		{
			return true;
		}
		// At least 1 ms, since 0 would block until data arrives or the stream ends.
		socket.setSoTimeout(Math.max(1, timeout));
		try
		{
			int b = in.read();
			// -1 means the peer closed the stream, so no data will come.
			if (b < 0)
			{
				return false;
			}
			in.unread(b);
			return true;
		}
		catch (SocketTimeoutException e)
		{
			return false;
		}
	}

	@Override
	public byte[] receive(int size, int timeout) throws IOException
	{
		socket.setSoTimeout(Math.max(0, timeout));
		if (size > 0)
		{
			byte[] data = new byte[size];
			new DataInputStream(in).readFully(data);
			return data;
		}
		// With size 0, waits for one byte, then appends whatever available() reports as already
		// buffered; the end of the stream gives an empty array.
		int b = in.read();
		if (b < 0)
		{
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(b);
		byte[] buf = new byte[in.available()];
		out.write(buf, 0, in.read(buf, 0, buf.length));
		return out.toByteArray();
	}

	@Override
	public String getAddress()
	{
		return socket.getInetAddress().getHostAddress();
	}

	@Override
	public int getPort()
	{
		return socket.getPort();
	}

	@Override
	public boolean isOpen()
	{
		return socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown();
	}

	@Override
	public void close() throws IOException
	{
		socket.close();
	}

	@Override
	public TcpChannel cloneChannel() throws IOException
	{
		return new TcpChannel(getPort(), getAddress(), timeout);
	}
}
