/*
 * UDP channel tied to one remote host and port: send targets them, sendTo targets any other, and
 * reads use a local socket created unbound to any chosen port. hasData peeks by reading a whole
 * datagram into pending, which the next receive returns before reading again. Both methods are
 * synchronized over that buffer.
 */
package fr.pcsoft.wdjava.sessions;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * Session en mode datagramme (UDP) vers une adresse distante.
 */
public class DatagramChannel extends Channel
{
	private final DatagramSocket socket;
	private final InetAddress address;
	private final int port;
	private byte[] pending;

	public DatagramChannel(int port, String host) throws IOException
	{
		this.port = port;
		address = InetAddress.getByName(host);
		socket = new DatagramSocket();
	}

	@Override
	public void send(byte[] data) throws IOException
	{
		socket.send(new DatagramPacket(data, data.length, address, port));
	}

	@Override
	public void sendTo(byte[] data, String host, int port) throws IOException
	{
		socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
	}

	@Override
	public synchronized boolean hasData(int timeout) throws IOException
	{
		if (pending == null)
		{
			try
			{
				// At least 1 ms, because setSoTimeout(0) would block until a datagram arrives.
				pending = read(Math.max(1, timeout));
			}
			catch (SocketTimeoutException e)
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public synchronized byte[] receive(int size, int timeout) throws IOException
	{
		// Here a timeout of 0 means waiting without limit.
		byte[] data = pending != null ? pending : read(Math.max(0, timeout));
		pending = null;
		// A smaller size truncates the datagram, so size 10 on a 25-byte packet returns its first
		// 10 bytes and the other 15 are not kept; 0 or a larger size returns the datagram whole.
		return size > 0 && size < data.length ? Arrays.copyOf(data, size) : data;
	}

	private byte[] read(int timeout) throws IOException
	{
		socket.setSoTimeout(timeout);
		// 65535 bytes covers the largest UDP datagram, so a payload is not cut on read.
		DatagramPacket p = new DatagramPacket(new byte[65535], 65535);
		socket.receive(p);
		return Arrays.copyOf(p.getData(), p.getLength());
	}

	@Override
	public String getAddress()
	{
		return address.getHostAddress();
	}

	@Override
	public int getPort()
	{
		return port;
	}

	@Override
	public boolean isOpen()
	{
		return !socket.isClosed();
	}

	@Override
	public void close()
	{
		socket.close();
	}
}
