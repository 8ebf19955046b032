/*
 * Adds the screen size with an optional real size, the view scroll checks and the action bar home
 * button. For the real size it calls two Display methods by name through reflection, and on any
 * failure it falls back to the base display metrics. The class has its own lookupKeys built by its
 * own decode and toChars pair.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.lang.reflect.Method;

public class IceCreamSandwichCompat extends HoneycombCompat {
	/**
	 * Index 1 and 2 name the methods read into x and y; index 0 is the log text.
	 */
	private static final String lookupKeys[] = {decode(toChars("")), decode(toChars("")), decode(toChars(""))};

	/**
	 * Uses the same in-place XOR as ApiCompat.decode with different keys picked by i % 5. For
	 * example, index 6 takes case 1 and key 68.
	 */
	private static String decode(char[] cArray) {
		int length = cArray.length;
		for (int i = 0; length > i; i++) {
			int seed;

			switch (i % 5) {
				case 0:
					seed = 40;
					break;
				case 1:
					seed = 68;
					break;
				case 2:
					seed = 53;
					break;
				case 3:
					seed = 7;
					break;
				default:
					seed = 115;
			}

			cArray[i] = (char) (cArray[i] ^ seed);
		}

		String result = new String(cArray);
		return result.intern();
	}

	private static char[] toChars(String string) {
		char[] result = string.toCharArray();

		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 115);
		}
		return result;
	}

	@Override
	public Point getScreenSize(boolean real) {
		Point result = new Point();
		Activity ctx = ActivityTracker.getCurrentActivity();
		if (ctx != null) {
			WindowManager wm = ctx.getWindowManager();
			Display display = wm.getDefaultDisplay();
			if (real) {
				// récupération de la taille réelle de l'affichage par réflexion sur l'objet Display.
				try {
					Class<?> sC = Display.class;

					Method m = sC.getMethod(lookupKeys[1]);
					// The result is cast to Integer and unboxed. A non-Integer return throws and
					// is caught below, like a missing method.
					result.x = (Integer) m.invoke(display);

					m = sC.getMethod(lookupKeys[2]);
					result.y = (Integer) m.invoke(display);
				}
				catch (Exception e) {
					DebugLog.logError(lookupKeys[0], e);
					// super resolves to ApiCompat's DisplayMetrics path, so a reflection failure
					// still yields a size.
					result = super.getScreenSize(real);
				}
			}
			else {
				display.getSize(result);
			}
		}
		return result;
	}

	@Override
	public final boolean canScrollHorizontally(View view, int direction) {
		return view.canScrollHorizontally(direction);
	}

	@Override
	public void setHomeButtonEnabled(Activity activity, boolean flag) {
		// getActionBar is null for activities without an action bar, and then nothing happens.
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(flag);
		}
	}

	@Override
	public final boolean canScrollVertically(View view, int direction) {
		return view.canScrollVertically(direction);
	}
}
