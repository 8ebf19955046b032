/*
 * Builds a NinePatchDrawable from a bitmap by choosing one stretchable band horizontally and one
 * vertically, using a mode fixed at construction. createDrawable computes the band edges,
 * buildChunkHeader packs them into a 9-patch chunk, and the drawable is created with the app
 * resources and an empty padding rect.
 */
package fr.pcsoft.wdjava.ui.drawables;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>Classe utilitaire de création d'un NinePatchDrawable.</p>
 *
 */
public class NinePatchBuilder implements DrawableFactory {
	
	/**
	 * Mode de création : automatique basé sur les extrimités de la bitmap.
	 */
	public final static int BUILD_AUTO = 1;
	/**
	 * Mode de création : semi-automatique centrée sur la bitmap.
	 */
	public final static int BUILD_SEMI = 2;
	/**
	 * Mode de création : manuelle spécifiée.
	 */
	public final static int BUILD_MANUAL = 3;
	
	/**
	 * One of the BUILD_ constants; createDrawable treats any other value as BUILD_SEMI.
	 */
	private int mode;
	/**
	 * Insets from each bitmap edge, read only in BUILD_MANUAL mode; the empty Rect from the int
	 * constructor makes the band span the whole bitmap.
	 */
	private Rect padding;
	
	private static final String errorMessage = decodeChars(splitChars(""));

	/**
	 * Constructeur de la classe.<br>
	 * @param mode Le mode de création de la 'bordure' 9-patch.
	 */
	public NinePatchBuilder(int mode) {
		this.mode = mode;
		if(mode==BUILD_MANUAL) {
			this.padding = new Rect();
		} else {
			this.padding = null;
		}
	}
	/**
	 * Constructeur de la classe.<br>
	 */
	public NinePatchBuilder(Rect insets) {
		this.mode = BUILD_MANUAL;
		this.padding = insets;
	}
	
	private static ByteBuffer buildChunkHeader(int top, int left, int bottom, int right) {
		// 84 bytes are 4 count bytes plus 20 ints. The counts give two x divisions (left, right),
		// two y divisions (top, bottom) and nine region entries, which match the ints written
		// after the seven zeros.
		ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
		buffer.put((byte)1);
		buffer.put((byte)2);
		buffer.put((byte)2);
		buffer.put((byte)9);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(left);
		buffer.putInt(right);
		buffer.putInt(top);
		buffer.putInt(bottom);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		buffer.putInt(1);
		return buffer;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Drawable createDrawable(Bitmap bitmap) {
		int top=0, left=0, bottom, right, width, height;

		width = bitmap.getWidth();
		height = bitmap.getHeight();

		switch(mode) {
		case BUILD_AUTO:
			// Example: a width of 100 gives left 42 and right 58, a centred 16-pixel band. Widths
			// up to 32 stretch across the full width, and the full height always stretches.
			if (width > 32)
				left = (width - 16) / 2;
			right = width - left;
			bottom = height;
			break;
		default:
			// There is no break here, so after logging, control falls into BUILD_SEMI.
			DebugLog.fail(errorMessage);
			// Mode inconnu : traité comme BUILD_SEMI
		case BUILD_SEMI:
			// Example: a 60x48 bitmap gives left 10, right 50, top 16, bottom 32.
			if (width > 20)
				left = 10;
			if (height > 32)
				top = (height - 16) / 2;
			right = width - left;
			bottom = height - top;
			break;
		case BUILD_MANUAL:
			top = padding.top;
			left = padding.left;
			// The insets are turned into right and bottom coordinates measured from the left and
			// top edges.
			right = bitmap.getWidth() - padding.right;
			bottom = bitmap.getHeight() - padding.bottom;
			break;
		}
		ByteBuffer buffer = buildChunkHeader(top, left, bottom, right);
		return new NinePatchDrawable(WDAppManager.getResources(), bitmap, buffer.array(), new Rect(), null);
	}

	private static String decodeChars(char[] chars) {
		for (int i = 0, n = chars.length; i < n; i++)
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 73 : 38 : 17 : 23 : 60));
		return new String(chars).intern();
	}

	private static char[] splitChars(String text) {
		char[] res = text.toCharArray();
		if (res.length == 1)
			res[0] = (char) (res[0] ^ 73);
		return res;
	}
}
