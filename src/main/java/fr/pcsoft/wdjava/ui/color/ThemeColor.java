/*
 * Marks colours as system colours by overriding isSystemColor to return true, and supplies lazily
 * cached shared instances built from explicit RGBA components. Several accessors are aliases that
 * return another accessor's instance; for example, defaultWhite, alternateWhite and fallbackWhite
 * all yield the same object as themeWhite. Both constructors are private, so these static
 * accessors are the only way to obtain one.
 */
package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

public class ThemeColor extends ArgbColor {

	private ThemeColor(int i) {
		super(i);
	}

	private ThemeColor(int r, int g, int b, int a) {
		super(r, g, b, a);
	}

	@Override
	public final boolean isSystemColor() {
		return true;
	}

	public static final ThemeColor defaultWhite() {
		return ThemeColor.themeWhite();
	}

	public static final ThemeColor alternateWhite() {
		return themeWhite();
	}

	public static final ColorStateList createTextColorStateList(TextView tv) {
		// ColorStateList picks the first entry that matches, so the empty state set, which matches
		// everything, must come after the selected state. The fallback colour is copied from the
		// view's text colours at call time, so it does not follow later changes to the view.
		return new ColorStateList(
				new int[][] { new int[] { android.R.attr.state_selected },
						new int[] {} },
				new int[] { Color.WHITE, tv.getTextColors().getDefaultColor() });
	}

	public static final ThemeColor defaultBlack() {
		return themeBlack();
	}

	private static ThemeColor themeWhite;
	public static final ThemeColor themeWhite() {
		if (themeWhite == null) {
			themeWhite = new ThemeColor(255, 255, 255, 255);
		}

		return themeWhite;
	}


	public static final ThemeColor fallbackWhite() {
		return themeWhite();
	}

	private static ThemeColor faceGray;
	public static final ThemeColor faceGray() {
		if (faceGray == null) {
			faceGray = new ThemeColor(212, 208, 200, 255);
		}

		return faceGray;
	}

	public static final ThemeColor buttonFace() {
		return faceGray();
	}

	private static ThemeColor navy;

	public static final ThemeColor navy() {
		if (navy == null) {
			navy = new ThemeColor(0x0A, 0x24, 0x6A, 0xFF);
		}

		return navy;
	}

	private static ThemeColor darkGray;

	public static final ThemeColor darkGray() {
		if (darkGray == null) {
			darkGray = new ThemeColor(64, 64, 64, 255);
		}

		return darkGray;
	}

	private static ThemeColor themeBlack;

	public static final ThemeColor themeBlack() {
		if (themeBlack == null) {
			themeBlack = new ThemeColor(0, 0, 0, 255);
		}

		return themeBlack;
	}

	private static ThemeColor themeGray;
	public static final ThemeColor themeGray() {
		if (themeGray == null) {
			// This has the same components as ArgbColor.gray(), but it is a separate object that
			// reports itself as a system colour.
			themeGray = new ThemeColor(128, 128, 128, 255);
		}

		return themeGray;
	}

	public static ArgbColor findColor(int argb){
		return null;
	}

	public static ArgbColor findColorFallback(int argb){
		return null;
	}

}
