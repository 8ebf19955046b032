/*
 * Checks ColorUtil's conversions between the runtime's colour values and Android ARGB ints, its
 * parsing of hex and rgb() strings, HSL conversion and adjustment, blending, lightening and
 * darkening, hex output, and palette colours taken from the project. The runtime value holds red
 * in its low byte, so 0x123456 resolves to 0xFF563412, and argbToPlatform reverses this.
 */
package fr.pcsoft.wdjava.ui.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.application.WDProjet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorUtilTest
{
	@Test
	public void runtimeColoursToArgbAndBack()
	{
		Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		b.eraseColor(ColorUtil.resolveColor(0x123456));
		// Drawing into the bitmap shows that the resolved value is a full ARGB colour that the
		// platform uses as it is.
		assertEquals(0xFF563412, b.getPixel(0, 0));
		assertEquals(0xFFFF0000, ColorUtil.resolveColor(255));
		// -1 resolves to 0, fully transparent; the other way round, a colour with zero alpha gives
		// -1.
		assertEquals(0, ColorUtil.resolveColor(-1));
		assertEquals(0x563412, ColorUtil.argbToPlatform(0xFF123456));
		assertEquals(-1, ColorUtil.argbToPlatform(0x00123456));
	}

	@Test
	public void parsing()
	{
		// Each digit of the short form is doubled, so "0F0" becomes 00FF00, with alpha FF.
		assertEquals(0xFF00FF00, ColorUtil.parseColor("#0F0"));
		assertEquals(0xFFA1B2C3, ColorUtil.parseColor("#a1b2c3"));
		assertEquals(0xFFFF0000, ColorUtil.parseColor("rgb(255,0,0)"));
		// A percentage is taken of 255, so 100% gives a full blue channel.
		assertEquals(0xFF0000FF, ColorUtil.parseColor("rgb(0,0,100%)"));
		// used to read past the end after '%'
		assertEquals(0, ColorUtil.parseColor("rgb(1,2,3%"));
		// colour names rest on emptied strings
		assertEquals(0, ColorUtil.parseColor("red"));
	}

	@Test
	public void hslBlendLightenDarken()
	{
		assertArrayEquals(new int[] { 0, 100, 50 }, ColorUtil.rgbToHsl(0xFFFF0000));
		assertEquals(0xFF00FF00, ColorUtil.hslToRgb(120, 50, 100));
		// a negative hue offset wraps round the circle
		assertEquals(0xFF0000FF, ColorUtil.adjustHsl(0xFFFF0000, -120, 0, 0));
		// -120 and 240 reach the same hue, since both land 240 degrees round from red.
		assertEquals(0xFF0000FF, ColorUtil.adjustHsl(0xFFFF0000, 240, 0, 0));
		// Half of 255 is 127.5, which comes out as 0x7F.
		assertEquals(0xFF7F7F7F, ColorUtil.blendColors(0xFF000000, 0xFFFFFFFF, 0.5f));
		assertEquals(0xFF404040, ColorUtil.darken(0xFF808080).getValue());
		assertEquals(0xFFC0FFC0, ColorUtil.lighten(0xFF80F080).getValue());
		// The output is lower-case hex without the alpha byte.
		assertEquals("#0a0b0c", ColorUtil.toHexString(0xFF0A0B0C));
	}

	@Test
	public void paletteColoursComeFromTheProjectPalette()
	{
		// The project palette holds one colour, and index 1 of both palette kinds returns it.
		new WDProjet() {}.setPaletteCouleurGabarit(new int[] { 0xFF808080 });
		assertEquals(0xFF808080, ColorUtil.nextPaletteColor(1, ColorUtil.PALETTE_KIND_STANDARD));
		assertEquals(0xFF808080, ColorUtil.nextPaletteColor(1, ColorUtil.PALETTE_KIND_GABARIT));
		int lighter = ColorUtil.nextPaletteColor(2, ColorUtil.PALETTE_KIND_GABARIT);
		// Index 2 is past the palette's end, so it gives the same colour with its lightness raised
		// by 4.
		assertEquals(ColorUtil.rgbToHsl(0xFF808080)[2] + 4, ColorUtil.rgbToHsl(lighter)[2]);
	}
}
