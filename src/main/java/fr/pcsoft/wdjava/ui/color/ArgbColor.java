/*
 * Wraps a packed 32-bit ARGB int as a ColorValue and hands out shared instances for common
 * colours. Each static accessor builds its instance on the first call, caches it in a static field
 * and returns that same object afterwards. fromColorCode maps a fixed set of integer codes onto
 * these accessors or onto ThemeColor's, so callers can reuse the cached objects instead of
 * allocating new ones.
 */
package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

public class ArgbColor implements ColorValue {

	/**
	 * Both constructors overwrite this default of opaque black.
	 */
	private int argb = Color.BLACK;
	public static final int MEDIUM_GRAY = Color.GRAY;
	/**
	 * Built eagerly and separate from the lazily built black() object, though both hold the same
	 * value; fromColorCode returns each one for a different code.
	 */
	public static final ArgbColor BLACK_INSTANCE = new ArgbColor(Color.BLACK);

	public ArgbColor(int argb) {
		this.argb = argb;
	}

	public ArgbColor(int r, int g, int b, int a) {
		// Each channel is masked to its low 8 bits before shifting, so out-of-range arguments wrap
		// instead of spilling into a neighbouring channel: r=300 gives 44 and r=256 gives 0. The
		// arguments come in r, g, b, a order, but the packed layout is alpha, red, green, blue.
		this.argb = ((a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff) << 0);
	}

	// Shared instance for a known colour code, or null
	public static final ArgbColor fromColorCode(int code) {
		// Codes not listed fall through to null, so callers must handle a null result. Several
		// codes share one instance; for example, -167772160 and -201326592 both give themeBlack().
		// Codes 0 and -16777215 both give black, but as two different objects.
		switch (code) {
		case 0:
			return black();
		case -16777215:
			return BLACK_INSTANCE;
		case -167772160:
			return ThemeColor.themeBlack();
		case -201326592:
			return ThemeColor.themeBlack();
		case -209715200:
			return ThemeColor.darkGray();
		case -1:
			return transparent();
		case -218103808:
			return ThemeColor.themeGray();
		case -150994943:
			return ThemeColor.buttonFace();
		case -159383552:
			return ThemeColor.faceGray();
		case -234881024:
			return ThemeColor.faceGray();
		case -192937984:
			return ThemeColor.defaultWhite();
		case -176160768:
			return ThemeColor.fallbackWhite();
		case -243269632:
			return ThemeColor.themeWhite();
		case -251658240:
			return ThemeColor.themeWhite();
		case -184549376:
			return ThemeColor.navy();
		case -150994944:
			return ThemeColor.defaultBlack();
		// From this case on, the codes map to plain ArgbColor instances, not ThemeColor ones, so
		// isSystemColor is false for them.
		case 255:
			return red();
		case 16777215:
			return white();
		case 12632256:
			return silver();
		case 8421504:
			return gray();
		case 16776960:
			return cyan();
		case 65535:
			return yellow();
		case 65280:
			return green();
		case 16711935:
			return magenta();
		case 16711680:
			return blue();
		}
		return null;
	}

	/**
	 * Each channel getter extracts its byte with android.graphics.Color, so the result is always
	 * in 0..255.
	 */
	public int getRed() {
		return Color.red(this.argb);
	}

	public int getBlue() {
		return Color.blue(this.argb);
	}

	public int getGreen() {
		return Color.green(this.argb);
	}

	public final static ArgbColor pink() {
		// Created on the first call only, so later calls return the identical object; the other
		// accessors below follow the same pattern.
		if (pink == null) {
			pink = new ArgbColor(-20561);
		}

		return pink;
	}

	public final static ArgbColor red() {
		if (red == null)
			red = new ArgbColor(Color.RED);
		return red;
	}

	private static ArgbColor pink = null;
	private static ArgbColor red = null;
	public final static ArgbColor green() {

		if (green == null) {
			green = new ArgbColor(Color.GREEN);
		}
		return green;
	}

	private static ArgbColor magenta = null;
	public final static ArgbColor magenta() {
		if (magenta == null) {
			magenta = new ArgbColor(Color.MAGENTA);
		}
		return magenta;
	}

	private static ArgbColor gray = null;
	private static ArgbColor black = null;
	public static final ArgbColor black() {
		if (black == null) {
			black = new ArgbColor(Color.BLACK);
		}

		return black;
	}

	private static ArgbColor blue = null;
	public static final ArgbColor blue() {
		if (blue == null) {
			blue = new ArgbColor(Color.BLUE);
		}

		return blue;
	}

	private static ArgbColor orange = null;
	public static final ArgbColor orange() {
		if (orange == null) {
			orange = new ArgbColor(-14336);
		}

		return orange;
	}

	private static ArgbColor cyan = null;
	public static final ArgbColor cyan() {
		if (cyan == null) {
			cyan = new ArgbColor(Color.CYAN);
		}

		return cyan;
	}

	private static ArgbColor white = null;
	public static final ArgbColor white() {
		if (white == null) {
			white = new ArgbColor(Color.WHITE);
		}

		return white;
	}

	private static ArgbColor yellow = null;
	public static final ArgbColor yellow() {
		if (yellow == null) {
			yellow = new ArgbColor(Color.YELLOW);
		}

		return yellow;
	}

	private static ArgbColor transparent;
	public static final ArgbColor transparent() {
		if (transparent == null) {
			transparent = new ArgbColor(Color.TRANSPARENT);
		}
		return transparent;
	}

	private static ArgbColor green;
	private static ArgbColor mediumGray;
	public final static ArgbColor mediumGray() {
		if (mediumGray == null) {
			mediumGray = new ArgbColor(Color.GRAY);
		}

		return mediumGray;
	}

	private static ArgbColor silver;

	public final static ArgbColor silver() {
		if (silver == null) {
			// The arguments follow the r, g, b, a order, so alpha is the last 255.
			silver = new ArgbColor(192, 192, 192, 255);
		}

		return silver;
	}

	public final static ArgbColor gray() {
		if (gray == null) {
			// This is distinct from mediumGray(): it packs 128 per channel, while mediumGray uses
			// Color.GRAY, which is 0xFF888888 (136 per channel).
			gray = new ArgbColor(128, 128, 128, 255);
		}

		return gray;
	}

	@Override
	public int getValue() {
		return this.argb;
	}

	@Override
	public int getPlatformValue() {
		// Conversion is left to ColorUtil, while getValue returns the stored int unchanged.
		return ColorUtil.argbToPlatform(this.argb);
	}

	@Override
	public boolean isSystemColor() {
		return false;
	}

	@Override
	public boolean isTransparent() {
		// Only the alpha channel decides transparency, so the RGB bits are ignored whenever
		// ColorUtil reports an alpha of 0.
		return ColorUtil.getAlpha(this.argb) == 0;
	}

	@Override
	public int hashCode(){
		// The packed value itself serves as the hash, so equal ARGB values hash alike.
		return this.argb;
	}
}
