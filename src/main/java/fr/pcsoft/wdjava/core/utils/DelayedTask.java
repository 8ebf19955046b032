/*
 * Repeating task on the main thread. start posts it, and each run calls execute and posts it again
 * after delay milliseconds while the running flag stays set. cancel clears the flag and drops any
 * pending post.
 */
package fr.pcsoft.wdjava.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Task run on the main thread, again every delay until it is cancelled.
 */
public abstract class DelayedTask implements Runnable {
	private final int delay;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	public DelayedTask(int delay) {
		this.delay = delay;
	}

	public void start() {
		startDelayed(0);
	}

	public void startDelayed(int wait) {
		running = true;
		handler.postDelayed(this, wait);
	}

	public boolean isRunning() {
		return running;
	}

	public void cancel() {
		if (running) {
			running = false;
			handler.removeCallbacks(this);
			onStop();
		}
	}

	@Override
	public final void run() {
		// A run already queued when cancel is called does nothing.
		if (!running) return;
		execute();
		// Checked after execute so that execute can call cancel to stop the repetition.
		if (running) handler.postDelayed(this, delay);
	}

	public abstract void execute();

	protected void onStop() {
	}
}
