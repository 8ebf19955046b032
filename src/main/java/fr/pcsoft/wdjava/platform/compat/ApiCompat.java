/*
 * Gives the rest of the runtime one entry point for Android calls whose availability depends on
 * the platform level. getInstance picks the deepest subclass whose minimum SDK the device meets,
 * caches it, and callers then use its methods without version checks. This base class holds the
 * behaviour for the oldest platforms: a no-op, a neutral value (false, 1, null, an empty Point), a
 * reflective call, or a ContextException naming the version a feature needs. Each subclass
 * overrides only what its level adds and inherits the rest. Names used for reflection and log
 * messages come from lookupKeys, which is built when the class loads.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsSeekBar;
import android.widget.SeekBar;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.error.ContextException;
import fr.pcsoft.wdjava.core.utils.DirectoryUtils;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApiCompat {
	/**
	 * Indexed by the methods below: 1 is the Service method used by start/stopForeground and 0 its
	 * log text, 2 the system service name, 3 the secure setting, 4 and 5 the seek bar field and
	 * its log text, 7 and 6 the WebSettings method and its log text.
	 */
	private static final String lookupKeys[] = {decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};
	/**
	 * Null until the first getInstance call, and only assigned there.
	 */
	private static ApiCompat instance = null;

	protected ApiCompat() {
	}

	public static final ApiCompat getInstance() {
		if (instance == null) {
			int sdkVersion = DirectoryUtils.getSdkVersion();

			ApiCompat obj;
			// Tests run from the newest threshold down, so the first match is the most specific
			// class. For example, a device at the Lollipop level fails the Nougat test and gets
			// LollipopCompat, which still inherits every older override.
			if (sdkVersion >= AndroidVersion.NOUGAT.getNumero()) {
				obj = new NougatCompat();
			}
			else if (sdkVersion >= AndroidVersion.LOLLIPOP.getNumero()) {
				obj = new LollipopCompat();
			}
			else if (sdkVersion >= AndroidVersion.JELLY_BEAN_MR1.getNumero()) {
				obj = new JellyBeanMr1Compat();
			}
			else if (sdkVersion >= AndroidVersion.JELLY_BEAN.getNumero()) {
				obj = new JellyBeanCompat();
			}
			else if (sdkVersion >= AndroidVersion.ICE_CREAM_SANDWICH.getNumero()) {
				obj = new IceCreamSandwichCompat();
			}
			else if (sdkVersion >= AndroidVersion.HONEYCOMB.getNumero()) {
				obj = new HoneycombCompat();
			}
			else if (sdkVersion >= AndroidVersion.GINGERBREAD.getNumero()) {
				obj = new GingerbreadCompat();
			}
			else if (sdkVersion >= AndroidVersion.FROYO.getNumero()) {
				obj = new FroyoCompat();
			}
			else if (sdkVersion >= AndroidVersion.ECLAIR.getNumero()) {
				obj = new EclairCompat();
			}
			else {
				obj = new ApiCompat();
			}

			instance = obj;
		}

		return instance;
	}

	/**
	 * XORs each character in place with a key chosen by i % 5 and returns the interned result. For
	 * example, index 7 takes case 2 and is XORed with 123.
	 */
	private static String decode(char[] cArray) {
		int length = cArray.length;
		for (int i = 0; length > i; i++) {
			int seed;

			switch (i % 5) {
				case 0:
					seed = 77;
					break;
				case 1:
					seed = 44;
					break;
				case 2:
					seed = 123;
					break;
				case 3:
					seed = 120;
					break;
				default:
					seed = 102;
			}

			cArray[i] = (char) (cArray[i] ^ seed);
		}

		String result = new String(cArray);
		return result.intern();
	}

	/**
	 * Only a one-character input is pre-XORed with 102, so that character ends up XORed with both
	 * 102 here and 77 in decode at index 0.
	 */
	private static char[] toChars(String string) {
		char[] result = string.toCharArray();

		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 102);
		}
		return result;
	}

	public int getPointerCount(MotionEvent event) {
		return 1;
	}

	/**
	 * Layer types need Honeycomb, so callers must catch the ContextException this throws until
	 * HoneycombCompat overrides it.
	 */
	public int getLayerType(View view) throws ContextException {
		throw new ContextException(AndroidVersion.HONEYCOMB);
	}

	/**
	 * Uses the current activity's default display metrics, and the real flag has no effect at this
	 * level. With no current activity the Point stays at (0, 0).
	 */
	public Point getScreenSize(boolean real) {
		Point result = new Point();
		Activity ctx = ActivityTracker.getCurrentActivity();
		if (ctx != null) {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = ctx.getWindowManager();
			Display display = wm.getDefaultDisplay();
			display.getMetrics(dm);
			result.x = dm.widthPixels;
			result.y = dm.heightPixels;
		}
		return result;
	}

	public Drawable newDrawable(Drawable.ConstantState state, Resources res) {
		return state.newDrawable();
	}

	/**
	 * Reads the thumb from an AbsSeekBar field found by name. Any failure is logged and yields
	 * null, so callers must handle null.
	 */
	public Drawable getSeekBarThumb(SeekBar seekBar) {
		Drawable thumb = null;

		try {
			Field field = AbsSeekBar.class.getDeclaredField(lookupKeys[4]);

			// Lifts Java access checks so a non-public field can be read; otherwise get throws
			// IllegalAccessException.
			field.setAccessible(true);

			thumb = (Drawable) field.get(seekBar);
		}
		catch (Exception e) {
			DebugLog.logError(lookupKeys[5], e);
		}

		return thumb;
	}

	/**
	 * True only when the setting holds a non-empty string; a missing setting (null) or an empty
	 * value gives false.
	 */
	public boolean isSecureSettingSet() {
		return !TextUtils.isEmpty(Settings.Secure.getString(WDAppManager.getContentResolver(), lookupKeys[3]));
	}

	public File getExternalCacheDir(Context ctx) {
		return null;
	}

	public String getNativeLibraryDir() throws ContextException {
		throw new ContextException(AndroidVersion.GINGERBREAD);
	}

	public void enableTransitionType(LayoutTransition t, int transitionType) {
	}

	public void setFinishOnTouchOutside(Activity activity, boolean finish) {
	}

	/**
	 * Cette méthode permet d'arrêter le service passé en paramètre en mode premier plan.
	 *
	 * @param service
	 * 		Service à arrêter
	 * @param notificationId
	 * 		Identifiant de la notification permettant déjà d'accéder au service en avant plan.
	 */
	public void stopForeground(Service service, int notificationId) {
		// pour arrêter le service en mode premier plan, on va utiliser l'API standard depuis
		// Android 2, et la réflexion dans les versions antérieures
		boolean ok = false;
		// Looks up by name a public Service method taking one primitive boolean and calls it with
		// false. Any lookup or invocation failure is logged and leaves ok false.
		try {
			Class<?> sC = Service.class;
			Method m = sC.getMethod(lookupKeys[1], Boolean.TYPE);
			m.invoke(service, Boolean.FALSE);
			ok = true;
		}
		catch (Exception e) {
			DebugLog.logError(lookupKeys[0], e);
		}

		// The notification is cancelled only when the reflective call succeeded, so a failure
		// leaves it shown.
		if (ok) {
			NotificationManager notificationManager = (NotificationManager) WDAppManager.getContext().getSystemService(lookupKeys[2]);
			if (notificationManager != null) {
				notificationManager.cancel(notificationId);
			}
		}
	}

	/**
	 * Cette méthode permet de démarrer un service en mode premier plan.
	 *
	 * @param service
	 * 		Service à executer en mode premier plan.
	 * @param notificationId
	 * 		Identifiant de la notification da manière à pourvoir arrêter le service en mode premier plan
	 * @param notification
	 * 		Notification à utiliser pour spécifier le service en mode premier plan
	 */
	public void startForeground(Service service, int notificationId, Notification notification) {
		// pour exécuter le service en mode premier plan, on va utiliser l'API standard depuis
		// Android 2, et la réflexion dans les versions antérieures
		boolean ok = false;
		try {
			Class<?> sC = Service.class;
			Method m = sC.getMethod(lookupKeys[1], Boolean.TYPE);
			m.invoke(service, Boolean.TRUE);
			ok = true;
		}
		catch (Exception e) {
			DebugLog.logError(lookupKeys[0], e);
		}

		if (ok) {
			NotificationManager notificationManager = (NotificationManager) WDAppManager.getContext().getSystemService(lookupKeys[2]);
			if (notificationManager != null) {
				// FLAG_NO_CLEAR keeps the clear-all action from removing the notification. The
				// flag is set on the caller's own Notification object.
				notification.flags |= Notification.FLAG_NO_CLEAR;
				notificationManager.notify(notificationId, notification);
			}
		}
	}

	public void setInMutable(BitmapFactory.Options opt, boolean flag) throws ContextException {
		throw new ContextException(AndroidVersion.HONEYCOMB);
	}

	/**
	 * This and the other empty methods do nothing at this level; subclasses for later platforms
	 * replace them.
	 */
	public void clearLayoutTransition(ViewGroup vg) {
	}

	public void useHardwareLayer(View view) {
	}

	/**
	 * The output format is set first because MediaRecorder rejects encoder settings made before
	 * it. videoOnly is not used here.
	 */
	public void configureRecorder(MediaRecorder mediaRecorder, boolean videoOnly) {
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
	}

	public <T> void executeOnThreadPool(AsyncTask asyncTask, T... param) {
		asyncTask.execute(param);
	}

	public void setLayerType(View view, int layerType, Paint paint) throws ContextException {
		throw new ContextException(AndroidVersion.HONEYCOMB);
	}

	public void setHomeButtonEnabled(Activity activity, boolean flag) {
	}

	public void enableLayoutTransition(ViewGroup vg) {
	}

	public void useSoftwareLayer(View view) {
	}

	public void setNavigationIcon(View view, Drawable drawable) {
	}

	public void setStatusBarColor(Window win, int color) {

	}

	public boolean isInMultiWindow(Activity activity) {
		return false;
	}

	/**
	 * Invokes a WebSettings method found by name with the boxed flag. A missing method is logged
	 * and otherwise ignored.
	 */
	public void setPluginState(WebSettings settings, boolean flag) {
		try {
			Class<?> sC = WebSettings.class;
			Method m = sC.getMethod(lookupKeys[7], Boolean.TYPE);
			m.invoke(settings, flag);
		}
		catch (Exception e) {
			DebugLog.logError(lookupKeys[6], e);
		}
	}

	public boolean canScrollHorizontally(View view, int direction) {
		return false;
	}

	public boolean canScrollVertically(View view, int direction) {
		return false;
	}

	public void disableTransitionType(LayoutTransition t, int transitionType) {
	}

	public void flattenDecorView(Activity activity) {

	}
}
