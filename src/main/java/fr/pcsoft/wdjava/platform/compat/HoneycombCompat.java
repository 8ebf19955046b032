/*
 * Implements the view layer, layout transition, bitmap mutability and touch-outside calls that the
 * base class leaves empty or reports as unsupported. useSoftwareLayer and useHardwareLayer are
 * shorthands for setLayerType with the constants below and no Paint. AsyncTask work is sent to the
 * shared thread pool.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.core.error.ContextException;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HoneycombCompat extends GingerbreadCompat {
	/**
	 * Mirror View's layer constants for callers that pass a type to setLayerType or compare the
	 * result of getLayerType.
	 */
	public static final int LAYER_TYPE_NONE      = View.LAYER_TYPE_NONE;
	public static final int LAYER_TYPE_SOFTWARE  = View.LAYER_TYPE_SOFTWARE;
	public static final int LAYER_TYPE_HARDWARE  = View.LAYER_TYPE_HARDWARE;

	@Override
	public int getLayerType(View view) throws ContextException {
		return view.getLayerType();
	}

	@Override
	public void setFinishOnTouchOutside(Activity activity, boolean finish) {
		activity.setFinishOnTouchOutside(finish);
	}

	@Override
	public void setInMutable(BitmapFactory.Options opt, boolean flag) throws ContextException {
		opt.inMutable = flag;
	}

	@Override
	public <T> void executeOnThreadPool(AsyncTask asyncTask, T... param) {
		// From this level execute() runs tasks one at a time, so the shared THREAD_POOL_EXECUTOR
		// is named to let tasks run concurrently.
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
	}

	@Override
	public void setLayerType(View view, int layerType, Paint paint) throws ContextException {
		view.setLayerType(layerType, paint);
	}

	@Override
	public void enableLayoutTransition(ViewGroup vg) {
		// A new LayoutTransition is installed only when none is set, so repeated calls keep an
		// existing transition and its settings.
		if (vg.getLayoutTransition() == null) {
			vg.setLayoutTransition(new LayoutTransition());
		}
	}

	@Override
	public void useSoftwareLayer(View view) {
		view.setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void clearLayoutTransition(ViewGroup vg) {
		// Null removes the transition, which turns layout change animations off.
		vg.setLayoutTransition(null);
	}

	@Override
	public void useHardwareLayer(View view) {
		view.setLayerType(LAYER_TYPE_HARDWARE, null);
	}
}
