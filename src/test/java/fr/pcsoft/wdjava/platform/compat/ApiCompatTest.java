/*
 * Checks that ApiCompat.getInstance picks the implementation for the SDK level Robolectric runs,
 * and that its window, view and display helpers act on real platform objects. setStatusBarColor
 * sets the colour and switches the system bar background flag, getScreenSize(true) matches the
 * display's real size, and the base ApiCompat class throws a ContextException that names the
 * version a call needs.
 */
package fr.pcsoft.wdjava.platform.compat;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.error.ContextException;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiCompatTest {

	@Test
	public void picksImplementationForSdkAndHelpersAct() throws Exception {
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ApiCompat c = ApiCompat.getInstance();
		// At the SDK level Robolectric runs here, the instance is a NougatCompat.
		assertSame(NougatCompat.class, c.getClass());

		Window w = a.getWindow();
		c.setStatusBarColor(w, 0xFF112233);
		assertEquals(0xFF112233, w.getStatusBarColor());
		int flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
		assertTrue((w.getAttributes().flags & flag) != 0);
		// A colour of -2 clears the flag that the previous call set.
		c.setStatusBarColor(w, -2);
		assertEquals(0, w.getAttributes().flags & flag);

		View v = new View(a);
		// The HoneycombCompat constant maps to the platform's software layer type.
		c.setLayerType(v, HoneycombCompat.LAYER_TYPE_SOFTWARE, null);
		assertEquals(View.LAYER_TYPE_SOFTWARE, c.getLayerType(v));

		Point real = new Point();
		a.getWindowManager().getDefaultDisplay().getRealSize(real);
		assertTrue(real.x > 0);
		assertEquals(real, c.getScreenSize(true));

		try {
			// The base class has no layer support, so the call throws with HONEYCOMB as its
			// context.
			new ApiCompat().getLayerType(v);
			fail();
		} catch (ContextException e) {
			assertSame(AndroidVersion.HONEYCOMB, e.getContext());
		}
	}
}
