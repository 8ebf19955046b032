package fr.pcsoft.wdjava.ui.utils;

public class WaitUtils {
	/** Waits the given milliseconds; a negative duration waits a short moment. */
	public static void pause(int ms) {
		try {
			Thread.sleep(ms < 0 ? 10 : ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see the interruption after the
			// pause returns.
			Thread.currentThread().interrupt();
		}
	}
}
