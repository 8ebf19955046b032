/*
 * Answers real-size requests with Display.getRealSize and leaves the non-real path to
 * IceCreamSandwichCompat's getSize.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

public class JellyBeanMr1Compat extends JellyBeanCompat {
	@Override
	public Point getScreenSize(boolean real) {
		// Only the real path changes. Without a current activity the result is (0, 0) and no
		// reflection is attempted.
		if (real) {
			Point result = new Point();
			Activity ctx = ActivityTracker.getCurrentActivity();
			if (ctx != null) {
				WindowManager wm = ctx.getWindowManager();
				Display display = wm.getDefaultDisplay();

				display.getRealSize(result);
			}
			return result;
		}
		else {
			return super.getScreenSize(real);
		}
	}
}
