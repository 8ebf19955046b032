/*
 * Static registry of the runtime's threads. A listener is installed at class load when a project
 * instance exists. stopAll cancels each registered thread, signals the set and resets it.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.application.WDProjet;

public final class ThreadManager {

	static final ThreadSet threads = new ThreadSet();

	static {
		if (WDProjet.getInstance() != null) {
			WDProjet.getInstance().ajouterEcouteurProjet(new ShutdownHook());
		}
	}

	/**
	 * @return false si le delai s'est ecoule sans reveil
	 */
	public static boolean waitOn(Object o, int nTimeout) throws InterruptedException {
		if (nTimeout <= 0) {
			return false;
		}
		final long nDeb = System.nanoTime();
		o.wait(nTimeout);
		// Returning before nTimeout ms counts as woken, so 40 ms out of 100 gives true.
		return (System.nanoTime() - nDeb) / 1000000L < nTimeout;
	}

	public static void stopAll(int nTimeout) {
		WDThread[] tThreads;
		synchronized (threads) {
			tThreads = threads.toArray(new WDThread[0]);
		}
		for (WDThread t : tThreads) {
			t.cancel();
		}
		threads.signalAll(nTimeout);
		threads.reset();
	}
}
