/*
 * Tests the thread primitives CountingSemaphore, StrictSemaphore and Gate, and ThreadManager's
 * registry of WDThread objects. The helpers start a thread and wrap tryAcquire so that lambdas can
 * call it. The semaphore tests cover acquire counts, timeouts, wake-ups by release or by a bare
 * notifyAll, and a SemaphoreThread that gives its slot back when it ends. The gate tests cover
 * automatic and manual reset, and the last test checks that closing the project cancels and waits
 * for registered threads only.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ThreadContext;
import fr.pcsoft.wdjava.database.hf.HFConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.BeforeClass;
import org.junit.Test;

public class ThreadTest {

	/**
	 * Created once for the class; fermerProjet on it starts the thread clean-up checked in the
	 * last test.
	 */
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

	static boolean tryAcquire(CountingSemaphore s, int ms) {
		try {
			return s.tryAcquire(ms);
		} catch (InterruptedException e) {
			// Rethrown unchecked so the lambdas passed to start can call tryAcquire.
			throw new RuntimeException(e);
		}
	}

	@Test
	public void countingSemaphore() throws Exception {
		// With these arguments two acquires succeed and the third times out.
		CountingSemaphore s = new CountingSemaphore(2, 0);
		assertTrue(s.tryAcquire(100));
		assertTrue(s.tryAcquire(100));
		long t0 = System.currentTimeMillis();
		assertFalse(s.tryAcquire(100));
		// The failed acquire waited almost its whole 100 ms; the 90 ms bound leaves room for timer
		// precision.
		assertTrue(System.currentTimeMillis() - t0 >= 90);
		AtomicBoolean got = new AtomicBoolean();
		Thread waiter = start(() -> got.set(tryAcquire(s, 5000)));
		Thread.sleep(100);
		// After 100 ms the waiter is already blocked, and this release lets it take the slot.
		assertEquals(1, s.release(1));
		waiter.join(3000);
		assertTrue(got.get());
		assertEquals(0, s.release(2));
		// a waiter woken early keeps its whole timeout
		CountingSemaphore full = new CountingSemaphore(1, 1);
		long[] waited = new long[1];
		Thread w = start(() -> {
			long d = System.currentTimeMillis();
			assertFalse(tryAcquire(full, 600));
			waited[0] = System.currentTimeMillis() - d;
		});
		// Four notifyAll calls about 100 ms apart wake the waiter without a free slot, so it must
		// go back to waiting for the time it has left.
		for (int i = 0; i < 4; i++) {
			Thread.sleep(100);
			synchronized (full) {
				full.notifyAll();
			}
		}
		w.join(3000);
		// 580 out of 600 ms leaves room for timer precision.
		assertTrue("gave up after " + waited[0], waited[0] >= 580);
	}

	@Test
	public void strictSemaphore() throws Exception {
		StrictSemaphore s = new StrictSemaphore();
		try {
			// Releasing a slot that was never acquired throws.
			s.release(1);
			fail();
		} catch (IllegalStateException e) {
		}
		// a SemaphoreThread ending with its slot gives it back to the waiter
		CountDownLatch held = new CountDownLatch(1);
		SemaphoreThread holder = new SemaphoreThread(() -> {
			assertTrue(tryAcquire(s, 100));
			held.countDown();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
		});
		holder.start();
		held.await();
		// The holder's slot comes back only when its thread ends after sleeping 200 ms, so this
		// acquire waits up to 2000 ms for it.
		assertTrue(s.tryAcquire(2000));
		// The only slot is now held here, so another acquire fails.
		assertFalse(s.tryAcquire(50));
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
		// The signal wakes the blocked waiter and is used up by it, so the await(0) that follows
		// fails.
		auto.signal(0);
		w.join(3000);
		assertTrue(woken.get());
		assertFalse(auto.await(0));
		auto.signal(0);
		// With no waiter, the signal stays set until one await takes it, and the next await fails
		// again.
		assertTrue(auto.await(0));
		assertFalse(auto.await(0));
		long t0 = System.currentTimeMillis();
		assertFalse(auto.await(100));
		assertTrue(System.currentTimeMillis() - t0 >= 90);
		// the waiter that timed out leaves the next signal to the gate
		auto.signal(0);
		assertTrue(auto.await(0));

		Gate manual = new Gate(false, false);
		// A manual gate stays open for any number of awaits, until signal(1) closes it.
		manual.signal(0);
		assertTrue(manual.await(0));
		assertTrue(manual.await(0));
		manual.signal(1);
		assertFalse(manual.await(0));
	}

	/**
	 * Stub WDThread that records whether cancel was called and the timeout given to waitFor.
	 */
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
		// b is unregistered before the project closes, so it must not be cancelled.
		ThreadManager.threads.unregister(b);
		projet.fermerProjet();
		assertTrue(a.cancelled);
		// Closing the project waits on each cancelled thread with a 3000 ms timeout.
		assertEquals(3000, a.waited);
		assertFalse(b.cancelled);
		assertTrue(ThreadManager.threads.isEmpty());
	}
}
