/*
 * Handler whose posted messages run on Android's main thread.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

	public MainHandler() {
		super(Looper.getMainLooper());
	}
}
