/*
 * Renders into a 60x16 bitmap to check hatch and image patterns from ShaderCache, dashed strokes
 * from DrawContext, and saving and restoring a DrawState. Each test draws through a DrawContext
 * built on a CanvasDrawer over the shared bitmap, so the pixels read back show what was painted.
 * DrawState builds a StrokeStyle and a PaintStyle from its settings, and keeps them while those
 * settings stay the same.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.dessin.pattern.ShaderCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawStyleTest
{
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh bitmap.
	 */
	Bitmap bitmap = Bitmap.createBitmap(60, 16, Bitmap.Config.ARGB_8888);
	DrawContext dc;

	@Before
	public void setUp()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		dc = new DrawContext(new CanvasDrawer(new Canvas(bitmap), bitmap), true);
	}

	@Test
	public void hatchPatterns()
	{
		// runtime hatch order: 0 horizontal line at y=4, 1 vertical at x=4, 2 "\"
		int[][] red = { { 2, 4 }, { 4, 2 }, { 3, 3 } };
		// Pixels each hatch leaves untouched, expected to stay transparent.
		int[][] clear = { { 2, 2 }, { 2, 2 }, { 3, 5 } };
		for (int type = 0; type < 3; type++)
		{
			Paint p = new Paint();
			p.setShader(ShaderCache.getPattern(type, Color.RED));
			// Cleared between patterns so a pixel left by the previous hatch cannot pass the
			// check.
			bitmap.eraseColor(0);
			new Canvas(bitmap).drawRect(0, 0, 16, 16, p);
			assertEquals(Color.RED, bitmap.getPixel(red[type][0], red[type][1]));
			assertEquals(Color.RED, bitmap.getPixel(red[type][0] + 8, red[type][1] + 8));
			assertEquals(0, bitmap.getPixel(clear[type][0], clear[type][1]));
		}
		// Patterns are cached by type and colour, so a second request returns the same shader.
		assertSame(ShaderCache.getPattern(1, Color.RED), ShaderCache.getPattern(1, Color.RED));
		// image pattern: a resource drawable as a tile
		Paint p = new Paint();
		// Built from a colour resource, with 4 and 255 passed as they stand, and cast to Shader so
		// the paint can take it.
		p.setShader((android.graphics.Shader) ShaderCache.getImagePattern(ShaderCache.TYPE_IMAGE, android.R.color.black, 4, 255));
		new Canvas(bitmap).drawRect(0, 0, 16, 16, p);
		// Black at (9,9) shows the resource's colour filling the drawn area.
		assertEquals(Color.BLACK, bitmap.getPixel(9, 9));
	}

	@Test
	public void dashedStroke()
	{
		StrokeStyle style = dc.createStrokeStyle(2, DashType.DASH, LineCap.ROUNDED, LineJoin.BEVEL);
		style.applyStroke();
		// ROUNDED and BEVEL map to the platform's ROUND cap and BEVEL join.
		assertEquals(Paint.Cap.ROUND, dc.paint.getStrokeCap());
		assertEquals(Paint.Join.BEVEL, dc.paint.getStrokeJoin());
		assertTrue(dc.paint.getPathEffect() instanceof DashPathEffect);

		DrawState ds = new DrawState();
		ds.setColor(Color.BLUE);
		ds.updateStyle(4, LineCap.BUTT, DashType.DASH, LineJoin.MITER, dc);
		// A line across the full width of the bitmap, at y=8.
		dc.drawLine(0, 8, 60, 8, ds);
		// dash 18 on, 6 off
		assertEquals(Color.BLUE, bitmap.getPixel(10, 8));
		assertEquals(0, bitmap.getPixel(21, 8));
		assertEquals(Color.BLUE, bitmap.getPixel(30, 8));
	}

	@Test
	public void drawStateSaveAndRestore()
	{
		DrawState ds = new DrawState();
		ds.setColor(Color.RED);
		ds.updateStyle(1, LineCap.BUTT, DashType.CONTINUOUS, LineJoin.MITER, dc);
		StrokeStyle style = ds.getStyle();
		ds.updateStyle(1, LineCap.BUTT, DashType.CONTINUOUS, LineJoin.MITER, dc);
		// Passing the same settings again keeps the StrokeStyle already built.
		assertSame(style, ds.getStyle());
		ds.updatePaint(Color.GREEN, 255, dc);
		PaintStyle paint = ds.getPaint();
		// The flags choose what save records: colour, stroke style and paint together.
		ds.save(DrawState.FLAG_COLOR | DrawState.FLAG_STYLE | DrawState.FLAG_PAINT);
		ds.setColor(Color.BLUE);
		ds.updateStyle(3, LineCap.ROUNDED, DashType.DOTTED, LineJoin.ROUND, dc);
		ds.updatePaint(Color.GREEN, 128, dc);
		// A different alpha builds a new PaintStyle.
		assertNotSame(paint, ds.getPaint());
		// restore takes the same flags and brings back the very objects that were saved.
		ds.restore(DrawState.FLAG_COLOR | DrawState.FLAG_STYLE | DrawState.FLAG_PAINT);
		assertEquals(Color.RED, ds.getColor());
		assertSame(style, ds.getStyle());
		assertSame(paint, ds.getPaint());
	}
}
