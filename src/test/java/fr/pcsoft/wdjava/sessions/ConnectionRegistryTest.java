/*
 * Drives ConnectionRegistry's named sessions over loopback: a TCP session against a one-shot echo
 * server, and a UDP session against a local DatagramSocket. Sessions are kept by name in static
 * state. A name cannot be opened twice, send, hasData, receive and getInfo all reach a session by
 * its name, and disconnect or close removes it from the registry. Closing the project with
 * fermerProjet closes open sessions, but they stay registered until close is called.
 */
package fr.pcsoft.wdjava.sessions;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.application.WDProjet;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectionRegistryTest {

	/**
	 * Created once for the class; calling fermerProjet on it is what closes the open UDP session.
	 */
	static WDProjet projet;

	@BeforeClass
	public static void projet() {
		projet = new WDProjet() {};
	}

	@Test
	public void namedTcpSession() throws Exception {
		// Port 0 lets the system pick a free port, read back on the next line; the server listens
		// on loopback only, with a backlog of 5.
		try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			int port = server.getLocalPort();
			Thread echo = new Thread(() -> {
				try (Socket c = server.accept()) {
					InputStream in = c.getInputStream();
					byte[] b = new byte[5];
					int n = 0;
					// read can return fewer bytes than asked for, so the loop gathers exactly the
					// five bytes of "hello" before echoing them.
					while (n < 5) {
						n += in.read(b, n, 5 - n);
					}
					c.getOutputStream().write(b);
					// This last read returns once the client disconnects, so the server's socket
					// stays open until disconnect.
					c.getInputStream().read();
				} catch (Exception e) {
				}
			});
			echo.start();
			assertTrue(ConnectionRegistry.openTcp("s", port, "127.0.0.1", 2000));
			assertTrue(ConnectionRegistry.isOpen("s"));
			try {
				// Opening a second session under a name already registered throws instead of
				// replacing the first.
				ConnectionRegistry.openTcp("s", port, "127.0.0.1", 2000);
				fail("same name twice");
			} catch (RuntimeException e) {
			}
			ConnectionRegistry.send("s", "hello".getBytes());
			assertTrue(ConnectionRegistry.hasData("s", 2000));
			// Asking for 5 bytes returns the five bytes echoed back.
			assertArrayEquals("hello".getBytes(), ConnectionRegistry.receive("s", false, 5, 2000));
			// Index 1 gives the remote address and index 2 gives the remote port as a string.
			assertEquals("127.0.0.1", ConnectionRegistry.getInfo("s", 1));
			assertEquals(String.valueOf(port), ConnectionRegistry.getInfo("s", 2));
			// Nothing more was sent, so a receive with a 100 ms timeout returns null.
			assertNull(ConnectionRegistry.receive("s", true, 0, 100));
			ConnectionRegistry.disconnect("s");
			assertFalse(ConnectionRegistry.isRegistered("s"));
			// Lets the echo thread finish its last read after the socket closes.
			echo.join(2000);
		}
	}

	@Test
	public void namedUdpSessionClosedAtProjectEnd() throws Exception {
		try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			int port = server.getLocalPort();
			assertTrue(ConnectionRegistry.openConnection("u", "127.0.0.1", port, false));
			ConnectionRegistry.send("u", "ping".getBytes());
			DatagramPacket p = new DatagramPacket(new byte[16], 16);
			server.setSoTimeout(2000);
			server.receive(p);
			assertEquals("ping", new String(p.getData(), 0, p.getLength()));
			// The reply goes to the address the ping came from, which is the session's own socket.
			server.send(new DatagramPacket("pong".getBytes(), 4, p.getSocketAddress()));
			assertTrue(ConnectionRegistry.hasData("u", 2000));
			assertArrayEquals("pong".getBytes(), ConnectionRegistry.receive("u", true, 0, 2000));
			assertEquals("127.0.0.1", ConnectionRegistry.getInfo("u", 1));
			assertEquals(String.valueOf(port), ConnectionRegistry.getInfo("u", 2));
			// fermerProjet closes the session, but its name stays registered until close.
			projet.fermerProjet();
			assertFalse(ConnectionRegistry.isOpen("u"));
			ConnectionRegistry.close("u");
			assertFalse(ConnectionRegistry.isRegistered("u"));
		}
	}
}
