/*
 * Renders one SVG document holding gradients, basic shapes, paths with an arc, a transformed group
 * and text, then samples pixels to check fills, strokes and empty areas. The same document also
 * goes through the runtime's file-based image decoding, and an invalid rectangle must raise a
 * parse error. A second test maps sample points through parsed transform lists.
 */
package fr.pcsoft.wdjava.ui.svg;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.cache.DrawableDecoder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgRenderTest
{
	private static final String DOC = "<?xml version='1.0'?>\n"
		+ "<!DOCTYPE svg PUBLIC '-//W3C//DTD SVG 1.1//EN' 'http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd'>\n"
		+ "<svg xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' width='100' height='100' version='1.1'>"
		+ "<defs><linearGradient id='lg' spreadMethod='pad'><stop offset='0' stop-color='#f00'/><stop offset='1' stop-color='#00f'/></linearGradient>"
		+ "<radialGradient id='rg'><stop offset='0%' style='stop-color:#0f0'/><stop offset='100%' stop-color='#000'/></radialGradient></defs>"
		+ "<rect x='0' y='0' width='40' height='10' fill='url(#lg)'/>"
		+ "<circle cx='60' cy='10' r='8' fill='url(#rg)'/>"
		+ "<ellipse cx='90' cy='10' rx='8' ry='4' fill='#00f'/>"
		+ "<line x1='0' y1='25' x2='100' y2='25' stroke='#0f0' stroke-width='2'/>"
		+ "<polyline points='0,30 20,30 20,45' fill='none' stroke='red' stroke-width='2'/>"
		+ "<polygon points='30,30 50,30 50,50 30,50' fill='#ff0'/>"
		+ "<path d='M60 30h20v20h-20z' fill='rgb(0,0,255)'/>"
		+ "<path d='M60 70a10 10 0 0 1 20 0z' fill='#0ff'/>"
		+ "<g transform='translate(0,60) scale(2)' fill='#f0f'><rect width='10' height='10'/></g>"
		+ "<text x='50' y='95' font-size='20'>H<tspan fill='#f00'>I</tspan></text>"
		+ "</svg>";

	private static InputStream stream(String s)
	{
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void rendersDocument() throws Exception
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		// The bitmap takes the document's width of 100, not the 160 passed in.
		Bitmap b = ((BitmapDrawable) Renderer.createDrawable(stream(DOC), 160, 160)).getBitmap();
		assertEquals(100, b.getWidth());
		int left = b.getPixel(1, 5), right = b.getPixel(38, 5);
		assertTrue(Color.red(left) > 200 && Color.blue(left) < 50);
		assertTrue(Color.blue(right) > 200 && Color.red(right) < 50);
		assertTrue(Color.green(b.getPixel(60, 10)) > 200);
		// (60,17) is 7 pixels from the centre of a circle of radius 8, so it is close to the black
		// stop.
		assertTrue(Color.green(b.getPixel(60, 17)) < 100);
		assertEquals(Color.BLUE, b.getPixel(90, 10));
		// (90,15) is 5 below the centre, beyond ry 4.
		assertEquals(0, b.getPixel(90, 15));
		assertEquals(Color.GREEN, b.getPixel(50, 25));
		assertEquals(Color.RED, b.getPixel(20, 40));
		// (10,40) is inside the polyline's bend, but its fill is none.
		assertEquals(0, b.getPixel(10, 40));
		assertEquals(Color.YELLOW, b.getPixel(40, 40));
		assertEquals(Color.BLUE, b.getPixel(70, 40));
		// translate(0,60) scale(2) turns the 10 by 10 rect into x 0 to 20 and y 60 to 80, so x 15
		// is inside and x 25 outside.
		assertEquals(Color.MAGENTA, b.getPixel(15, 75));
		assertEquals(0, b.getPixel(25, 75));
		// The arc with sweep flag 1 from (60,70) to (80,70) bulges upward through (70,60), so
		// (70,63) is filled and (70,72), below the chord, is not.
		assertEquals(Color.CYAN, b.getPixel(70, 63));
		assertEquals(0, b.getPixel(70, 72));
		int black = 0, red = 0;
		for (int x = 40; x < 100; x++)
		{
			for (int y = 75; y < 100; y++)
			{
				int c = b.getPixel(x, y);
				black += c == Color.BLACK ? 1 : 0;
				red += c == Color.RED ? 1 : 0;
			}
		}
		// Glyph pixels vary, so only lower bounds are checked: black for the default-filled H and
		// red for the tspan's I.
		assertTrue(black > 10 && red > 5);

		Bitmap p = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// the runtime's image loading takes an .svg file through the parser and renderer
		java.nio.file.Files.write(new java.io.File(WDAppManager.getDefaultDirectory(), "doc.svg").toPath(), DOC.getBytes(StandardCharsets.UTF_8));
		((PictureDrawable) DrawableDecoder.decodeSource("doc.svg", DrawableDecoder.createDefaultOptions())).getPicture().draw(new Canvas(p));
		assertEquals(Color.YELLOW, p.getPixel(40, 40));

		// A negative width is refused with SvgParseException instead of being drawn.
		assertThrows(SvgParseException.class, () -> Renderer.createDrawable(stream("<svg width='10' height='10'><rect width='-1' height='4'/></svg>"), 0, 0));
	}

	@Test
	public void parsesTransforms() throws Exception
	{
		float[] pts = {1, 1, 1, 0, 0, 1, 0, 1};
		// Scale applies first, then translate: (1,1) becomes (2,2), then (12,22).
		SvgParser.parseTransform(new StringScanner("translate(10,20) scale(2)")).mapPoints(pts, 0, pts, 0, 1);
		SvgParser.parseTransform(new StringScanner("rotate(90)")).mapPoints(pts, 2, pts, 2, 1);
		// Transforms separated by a comma are read in order: skewX(45) moves (0,1) to (1,1), then
		// the matrix translation gives (6,7).
		SvgParser.parseTransform(new StringScanner("matrix(1 0 0 1 5 6),skewX(45)")).mapPoints(pts, 4, pts, 4, 1);
		// Rotating (0,1) by 180 around (0,2) gives (0,3).
		SvgParser.parseTransform(new StringScanner("rotate(180, 0 2)")).mapPoints(pts, 6, pts, 6, 1);
		assertArrayEquals(new float[] {12, 22, 0, 1, 6, 7, 0, 3}, pts, 1e-4f);
		assertThrows(SvgParseException.class, () -> SvgParser.parseTransform(new StringScanner("turn(1)")));
	}
}
