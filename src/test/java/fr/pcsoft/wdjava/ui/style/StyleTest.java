/*
 * Checks how a style resolves inherited properties and flags, including a flags value resolved
 * through the style, and that a frame drawn after its style changes border colour uses the new
 * colour.
 */
package fr.pcsoft.wdjava.ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.color.ArgbColor;
import fr.pcsoft.wdjava.ui.value.ResolvableStyleValue;
import fr.pcsoft.wdjava.ui.value.StyleFlags;
import fr.pcsoft.wdjava.ui.value.StyleValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyleTest
{
	@Test
	public void inheritedPropertiesAndFlags()
	{
		final StyleFlags resolved = StyleFlags.createDefault().withFlags(Style.FLAG_FOUR);
		BasicStyle style = new BasicStyle(null, Style.INHERITED_COLOR, null);
		// With inheritance resolved, the inherited-color marker yields transparent; unresolved,
		// the marker itself comes back.
		assertSame(ArgbColor.transparent(), style.getPropertyInherited(Style.PROP_COLOR, true));
		assertSame(Style.INHERITED_COLOR, style.getPropertyInherited(Style.PROP_COLOR, false));
		assertFalse(style.hasFlag(Style.FLAG_TWO));
		// Setting a flag that was off returns true.
		assertTrue(style.setFlag(Style.FLAG_TWO, true));
		assertTrue(style.hasFlag(Style.FLAG_TWO));
		// FLAG_FOUR exists only in the resolved value, so hasFlag must go through resolve to see
		// it.
		style.setProperty(Style.PROP_FLAGS, new ResolvableStyleValue() {
			public boolean isResolvable() { return true; }
			public StyleValue resolve(Style s) { return resolved; }
		});
		assertTrue(style.hasFlag(Style.FLAG_FOUR));
	}

	@Test
	public void frameTakesTheStyleBorderColour()
	{
		// Pixel (0,5) lies on the edge of the 10 by 10 bitmap and (5,5) inside it, so they show
		// the border colour and the fill colour.
		Cadre cadre = new Cadre(Color.WHITE, Color.RED, 2, 0);
		CadreStyle style = new CadreStyle(cadre, null, null, null);
		assertEquals(Color.RED, draw(cadre).getPixel(0, 5));
		// The colour is set on the style, not on the frame, yet the next draw shows it.
		style.setProperty(Style.PROP_BORDER_COLOR, ArgbColor.blue());
		Bitmap b = draw(cadre);
		assertEquals(ArgbColor.blue().getValue(), b.getPixel(0, 5));
		assertEquals(Color.WHITE, b.getPixel(5, 5));
		assertSame(cadre, style.getPropertyInherited(Style.PROP_CADRE, true));
	}

	static Bitmap draw(Cadre cadre)
	{
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		cadre.setBounds(0, 0, 10, 10);
		cadre.draw(new Canvas(b));
		return b;
	}
}
