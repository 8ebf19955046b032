/*
 * Checks ThreadDispatcher's queue of UI updates and its cross-thread callbacks while Robolectric
 * holds the main looper paused. Updates passed to enqueueUpdate run only when the main looper is
 * idled, and a repeated identical update in a row is delivered once. executeCallback, called from
 * a worker, runs its function on the main thread and hands the result back. In the second test
 * four workers enqueue while the main thread drains the queue, and every distinct update must
 * arrive.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.UpdatableUi;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadDispatcherTest {

	@Test
	public void coalescedUpdatesThenCallbackFromWorker() throws Exception {
		List<String> seen = new ArrayList<>();
		UpdatableUi ui = new UpdatableUi() {
			public boolean isReleased() {
				return false;
			}

			public void updateUI_WL(WDObjet... p) {
				seen.add(p[0].getString());
			}
		};
		// the first update is queued before any handler was made
		Field handler = ThreadDispatcher.class.getDeclaredField("mainHandler");
		handler.setAccessible(true);
		// Clearing the static handler makes enqueueUpdate create it again, which covers the path
		// where no handler exists yet.
		handler.set(null, null);
		ThreadDispatcher.enqueueUpdate(ui, new WDChaineU("a"));
		ThreadDispatcher.enqueueUpdate(ui, new WDChaineU("a"));
		ThreadDispatcher.enqueueUpdate(ui, new WDChaineU("b"));
		// Updates are posted rather than run in place, so nothing has run before the looper is
		// idled.
		assertTrue(seen.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		// Three enqueues give two calls, because the repeated "a" is delivered once.
		assertEquals(Arrays.asList("a", "b"), seen);

		WDObjet[] out = new WDObjet[1];
		Thread worker = new Thread(() -> out[0] = ThreadDispatcher.executeCallback(
				p -> new WDChaineU(ThreadDispatcher.isMainThread() + p[0].getString()), new WDChaineU("!")));
		worker.start();
		// The worker blocks until the main thread runs its callback, so the looper is idled in
		// steps while the worker is awaited; joining alone would hang.
		while (worker.isAlive()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			worker.join(10);
		}
		// isMainThread was true inside the callback, and "!" is the argument passed through.
		assertEquals("true!", out[0].getString());
	}

	@Test
	public void updatesQueuedByWorkersWhileTheMainThreadRunsThem() throws Exception {
		AtomicInteger seen = new AtomicInteger();
		UpdatableUi ui = new UpdatableUi() {
			public boolean isReleased() {
				return false;
			}

			public void updateUI_WL(WDObjet... p) {
				seen.incrementAndGet();
			}
		};
		Thread[] workers = new Thread[4];
		for (int w = 0; w < workers.length; w++) {
			String name = "w" + w + "-";
			workers[w] = new Thread(() -> {
				for (int i = 0; i < 500; i++) {
					ThreadDispatcher.enqueueUpdate(ui, new WDChaineU(name + i));
				}
			});
			workers[w].start();
		}
		for (Thread w : workers) {
			// The queue is drained while each worker is still adding to it; a final idle then runs
			// whatever is left.
			while (w.isAlive()) {
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// 4 workers times 500 distinct values gives 2000; since no two are equal, none is merged
		// and each reaches updateUI_WL.
		assertEquals(2000, seen.get());
	}
}
