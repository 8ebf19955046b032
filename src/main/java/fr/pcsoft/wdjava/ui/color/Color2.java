package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

public class Color2 implements ColorValue {

	private int argb = -16777216;
	public static final int MEDIUM_GRAY = -7829368;
	public static final Color2 BLACK_INSTANCE = new Color2(-16777216);

	public Color2(int argb) {
		this.argb = argb;
	}

	public Color2(int r, int g, int b, int a) {
		this.argb = ((a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff) << 0);
	}

	// Shared instance for a known colour code, or null
	public static final Color2 fromArgb(int argb) {
		switch (argb) {
		case 0:
			return black();
		case -16777215:
			return BLACK_INSTANCE;
		case -167772160:
			return ThemeColor.black2();
		case -201326592:
			return ThemeColor.black2();
		case -209715200:
			return ThemeColor.darkGray();
		case -1:
			return transparent();
		case -218103808:
			return ThemeColor.gray3();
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
			return ThemeColor.white3();
		case -251658240:
			return ThemeColor.white3();
		case -184549376:
			return ThemeColor.navy();
		case -150994944:
			return ThemeColor.defaultBlack();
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

	public int getRed() {
		return Color.red(this.argb);
	}

	public int getBlue() {
		return Color.blue(this.argb);
	}

	public int getGreen() {
		return Color.green(this.argb);
	}

	public final static Color2 pink() {
		if (pink == null) {
			pink = new Color2(-20561);
		}

		return pink;
	}

	public final static Color2 red() {
		if (red == null)
			red = new Color2(-65536);
		return red;
	}

	private static Color2 pink = null;
	private static Color2 red = null;
	public final static Color2 green() {

		if (green == null) {
			green = new Color2(-16711936);
		}
		return green;
	}

	private static Color2 magenta = null;
	public final static Color2 magenta() {
		if (magenta == null) {
			magenta = new Color2(-65281);
		}
		return magenta;
	}

	private static Color2 gray = null;
	private static Color2 black = null;
	public static final Color2 black() {
		if (black == null) {
			black = new Color2(-16777216);
		}

		return black;
	}

	private static Color2 blue = null;
	public static final Color2 blue() {
		if (blue == null) {
			blue = new Color2(-16776961);
		}

		return blue;
	}

	private static Color2 orange = null;
	public static final Color2 orange() {
		if (orange == null) {
			orange = new Color2(-14336);
		}

		return orange;
	}

	private static Color2 cyan = null;
	public static final Color2 cyan() {
		if (cyan == null) {
			cyan = new Color2(-16711681);
		}

		return cyan;
	}

	private static Color2 white = null;
	public static final Color2 white() {
		if (white == null) {
			white = new Color2(-1);
		}

		return white;
	}

	private static Color2 yellow = null;
	public static final Color2 yellow() {
		if (yellow == null) {
			yellow = new Color2(-256);
		}

		return yellow;
	}

	private static Color2 transparent;
	public static final Color2 transparent() {
		if (transparent == null) {
			transparent = new Color2(0);
		}
		return transparent;
	}

	private static Color2 green;
	private static Color2 mediumGray;
	public final static Color2 mediumGray() {
		if (mediumGray == null) {
			mediumGray = new Color2(-7829368);
		}

		return mediumGray;
	}

	private static Color2 silver;

	public final static Color2 silver() {
		if (silver == null) {
			silver = new Color2(192, 192, 192, 255);
		}

		return silver;
	}

	public final static Color2 gray() {
		if (gray == null) {
			gray = new Color2(128, 128, 128, 255);
		}

		return gray;
	}

	@Override
	public int getValue() {
		return this.argb;
	}

	@Override
	public int getBrightness() {
		return ColorUtil.argbToPlatform(this.argb);
	}

	@Override
	public boolean isSystemColor() {
		return false;
	}

	@Override
	public boolean isTransparent() {
		return ColorUtil.getAlpha(this.argb) == 0;
	}

	@Override
	public int hashCode(){
		return this.argb;
	}
}
