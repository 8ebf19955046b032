/*
 * Renders drawables made by NinePatchBuilder, StateSliceDrawableFactory, AlignedDrawableFactory,
 * ScaledBitmapDrawable and ReflectiveAnimationDrawable, and checks pixels or sizes. The draw
 * helper sets the bounds to the target size before drawing, so each layout can be read back pixel
 * by pixel. The xhdpi qualifier sets the screen density to 320 dpi, which ScaledBitmapDrawable
 * scales against when a bitmap carries a density.
 */
package fr.pcsoft.wdjava.ui.drawables;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class DrawablesTest
{
	@Before
	public void setUp()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	static Bitmap draw(Drawable d, int w, int h)
	{
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, w, h);
		d.draw(new Canvas(out));
		return out;
	}

	@Test
	public void ninePatchStretchesTheCentreOnly()
	{
		Bitmap b = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		new Canvas(b).drawRect(10, 10, 20, 20, paint(Color.BLUE));
		// With 10-pixel insets the red border stays 10 pixels wide, while the blue 10x10 centre
		// stretches to 70x40 in the 90x60 output (90-20 by 60-20).
		Bitmap out = draw(new NinePatchBuilder(new Rect(10, 10, 10, 10)).createDrawable(b), 90, 60);
		assertEquals(Color.RED, out.getPixel(5, 5));
		// (45,5) lies in the top border, above the centre, so it stays red.
		assertEquals(Color.RED, out.getPixel(45, 5));
		assertEquals(Color.BLUE, out.getPixel(45, 30));
		// (15,30) lies inside the stretched centre, which starts at x=10.
		assertEquals(Color.BLUE, out.getPixel(15, 30));
	}

	@Test
	public void stateListTakesOneSlicePerState()
	{
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN };
		Bitmap strip = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 5; i++)
		{
			new Canvas(strip).drawRect(new Rect(i * 20, 0, i * 20 + 20, 20), paint(colors[i]));
		}
		// The 100-pixel strip is cut into five 20-pixel slices, one per state.
		Drawable d = new StateSliceDrawableFactory(5).createDrawable(strip);
		// Each state set picks the slice at its own index: enabled slice 0, pressed slice 1, no
		// state slice 2, focused slice 3.
		int[][] states = { { android.R.attr.state_enabled }, { android.R.attr.state_pressed, android.R.attr.state_enabled }, {},
			{ android.R.attr.state_focused, android.R.attr.state_enabled } };
		for (int i = 0; i < 4; i++)
		{
			d.setState(states[i]);
			assertEquals(colors[i], draw(d.getCurrent(), 4, 4).getPixel(2, 2));
		}
	}

	static android.graphics.Paint paint(int c)
	{
		android.graphics.Paint p = new android.graphics.Paint();
		p.setColor(c);
		return p;
	}

	@Test
	public void alignedAndScaledBitmaps()
	{
		Bitmap b = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.GREEN);
		// 'H' homothetic, alignment 4 (centre): 100x50 in 200x200 fills rows 50-149
		Bitmap out = draw(new AlignedDrawableFactory(('H' << 24) | (4 << 16)).createDrawable(b), 200, 200);
		assertEquals(0, out.getPixel(100, 40));
		assertEquals(Color.GREEN, out.getPixel(100, 60));
		assertEquals(Color.GREEN, out.getPixel(199, 140));
		assertEquals(0, out.getPixel(100, 160));

		// An activity is registered and set up before any ScaledBitmapDrawable is built.
		ActivityTracker.register(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(Activity.class).setup();
		// Density 160 against the screen's 320 gives a factor of 2, so the 100-pixel width becomes
		// 200.
		b.setDensity(160);
		ScaledBitmapDrawable s = new ScaledBitmapDrawable(b);
		assertEquals(200, s.getIntrinsicWidth());
		// The 20x10 source rectangle, scaled by 2, gives bounds of 40x20 at the origin.
		s.setSourceRect(10, 10, 30, 20);
		assertEquals(new Rect(0, 0, 40, 20), s.getBounds());
		// a bitmap without density is not scaled
		b.setDensity(Bitmap.DENSITY_NONE);
		assertEquals(100, new ScaledBitmapDrawable(b).getIntrinsicWidth());
	}

	@Test
	public void animationWithEmptiedMemberNamesStaysStill()
	{
		Drawable[] frames = { new ColorDrawable(Color.RED), new ColorDrawable(Color.GREEN), new ColorDrawable(Color.BLUE) };
		ReflectiveAnimationDrawable a = new ReflectiveAnimationDrawable(frames, 10, true, false, true);
		// The last flag changes the frame count for the same three frames: four with it set, five
		// without.
		assertEquals(4, a.getNumberOfFrames());
		assertEquals(5, new ReflectiveAnimationDrawable(frames, 10, true, false, false).getNumberOfFrames());
		a.start();
		a.run();
		// Even after start and one run, the index is still on the first frame.
		assertEquals(0, a.getCurrentIndex());
	}
}
