/*
 * Thread that records the CountingSemaphores it holds and, when its Runnable ends normally or by
 * exception, releases one permit from each semaphore still registered.
 */
package fr.pcsoft.wdjava.thread;

import java.util.ArrayList;

/**
 * thread qui rend en fin d'execution les places de semaphore qu'il tient encore
 */
public class SemaphoreThread extends Thread {

	private final ArrayList<CountingSemaphore> semaphores = new ArrayList<CountingSemaphore>();

	public SemaphoreThread(Runnable r) {
		super(r);
	}

	synchronized void registerSemaphore(CountingSemaphore s) {
		semaphores.add(s);
	}

	synchronized void unregisterSemaphore(CountingSemaphore s) {
		semaphores.remove(s);
	}

	@Override
	public void run() {
		try {
			super.run();
		} finally {
			CountingSemaphore[] held;
			synchronized (this) {
				// The list is copied under the lock and released outside it, so release calls do
				// not hold this thread's monitor.
				held = semaphores.toArray(new CountingSemaphore[0]);
			}
			for (CountingSemaphore s : held) {
				s.release(1);
			}
		}
	}
}
