package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ThreadContext;
import fr.pcsoft.wdjava.database.hf.HFConnection;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.BeforeClass;
import org.junit.Test;

public class ThreadTest {

	static WDProjet projet;

	@BeforeClass
	public static void projet() {
		projet = new WDProjet() {};
	}

	static Thread start(Runnable r) {
		Thread t = new Thread(r);
		t.start();
		return t;
	}

	@Test
	public void gate() throws Exception {
		Gate auto = new Gate(true, false);
		AtomicBoolean woken = new AtomicBoolean();
		Thread w = start(() -> {
			try {
				woken.set(auto.await(5000));
			} catch (InterruptedException e) {
			}
		});
		Thread.sleep(100);
		auto.signal(0);
		w.join(3000);
		assertTrue(woken.get());
		assertFalse(auto.await(0));
		auto.signal(0);
		assertTrue(auto.await(0));
		assertFalse(auto.await(0));
		long t0 = System.currentTimeMillis();
		assertFalse(auto.await(100));
		assertTrue(System.currentTimeMillis() - t0 >= 90);

		Gate manual = new Gate(false, false);
		manual.signal(0);
		assertTrue(manual.await(0));
		assertTrue(manual.await(0));
		manual.signal(1);
		assertFalse(manual.await(0));
	}

	static class FakeThread implements WDThread {
		boolean cancelled;
		int waited = -1;

		public ThreadContext getContext() { return null; }
		public void setDatabase(HFConnection db) {}
		public boolean waitFor(int timeout) { waited = timeout; return true; }
		public void cancel() { cancelled = true; }
		public ThreadListener getThreadListener() { return null; }
		public <T extends HFConnection> T getDatabase() { return null; }
		public void setCancelable(Cancelable sock) {}
		public WDThread getParent() { return null; }
		public WDObjet getObject() { return null; }
	}

	@Test
	public void threadSetStoppedAtProjectEnd() {
		FakeThread a = new FakeThread(), b = new FakeThread();
		ThreadManager.threads.register(a);
		ThreadManager.threads.register(b);
		ThreadManager.threads.unregister(b);
		projet.fermerProjet();
		assertTrue(a.cancelled);
		assertEquals(3000, a.waited);
		assertFalse(b.cancelled);
		assertTrue(ThreadManager.threads.isEmpty());
	}
}
