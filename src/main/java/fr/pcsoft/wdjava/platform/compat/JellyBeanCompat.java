/*
 * Replaces the reflective seek bar thumb read with SeekBar.getThumb, and forwards transition type
 * enabling and disabling to the LayoutTransition, which the base class ignored.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.SeekBar;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JellyBeanCompat extends IceCreamSandwichCompat {
	@Override
	public Drawable getSeekBarThumb(SeekBar seekBar) {
		return seekBar.getThumb();
	}

	@Override
	public void enableTransitionType(LayoutTransition t, int transitionType) {
		// t is dereferenced directly here, so it must be non-null, unlike the no-op base method.
		t.enableTransitionType(transitionType);
	}

	@Override
	public void disableTransitionType(LayoutTransition t, int transitionType) {
		t.disableTransitionType(transitionType);
	}
}
