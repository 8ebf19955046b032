/*
 * Cuts a bitmap into equal-width vertical strips and returns a StateListDrawable with one strip
 * per state, in the order normal, pressed, disabled, focused. Each strip goes through the inner
 * factory when one is set, otherwise it becomes a plain BitmapDrawable.
 */
package fr.pcsoft.wdjava.ui.drawables;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public class StateSliceDrawableFactory implements DrawableFactory
{
	private static final String assertMessage = decodeChars(toXorChars(""));
	private DrawableFactory		innerFactory	= null;

	/**
	 * Number of strips; the source width is divided by it, and it must be above 1.
	 */
	private int					sliceCount		= 5;

	/**
	 * Creates a new instance of StateSliceDrawableFactory.
	 */
	public StateSliceDrawableFactory(int countSlices)
	{
		super();
		sliceCount = countSlices;
	}

	/**
	 * Creates a new instance of StateSliceDrawableFactory.
	 */
	public StateSliceDrawableFactory(int countSlices,DrawableFactory innerFactory)
	{
		this(countSlices);
		this.innerFactory = innerFactory;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Drawable createDrawable(Bitmap bitmap)
	{
		StateListDrawable res = new StateListDrawable();
		DebugLog.assertTrue(sliceCount>1,assertMessage);
		// Integer division drops any remainder: a 503-pixel-wide bitmap with 5 slices gives strips
		// 100 wide at x 0, 100, 200, 300 and 400, and the last 3 columns are unused.
		int sLen = bitmap.getWidth()/sliceCount;
		Resources resources = WDAppManager.getResources();
		Drawable stateDraw;
		Bitmap bmp;
		int[] states = null;
		for(int i=0;i<sliceCount;i++)
		{
			bmp = Bitmap.createBitmap(bitmap,i*sLen,0,sLen,bitmap.getHeight());
			if(innerFactory!=null)
			{
				stateDraw = innerFactory.createDrawable(bmp);
			}
			else
			{
				stateDraw = new BitmapDrawable(resources,bmp);

			}
			// StateListDrawable uses the first state set that matches, so slice 0 covers only the
			// enabled, not pressed, not focused case and the later entries cover the rest.
			switch(i)
			{
				case  0:
					states = new int[]{-android.R.attr.state_pressed,-android.R.attr.state_focused,android.R.attr.state_enabled};
					break;
				case  1:
					states = new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled};
					break;
				case  2:
					states = new int[]{-android.R.attr.state_enabled};
					break;
				case  3:
					states = new int[]{android.R.attr.state_focused,android.R.attr.state_enabled};
					break;
				default:
					// Slices from index 4 on get no state and are not added.
					continue;
			}
			res.addState(states,stateDraw);
		}
		return res;
	}


	private static String decodeChars(char[] value)
	{
		final int len = value.length;
		for(int k=0;len>k;k++)
		{
			int f;
			switch(k%5)
			{
				case  0:
					f = 0x44;
					break;
				case  1:
					f = 0x9;
					break;
				case  2:
					f = 0x42;
					break;
				case  3:
					f = 0x68;
					break;
				default:
					f = 0x2b;
					break;
			}
			value[k] = (char) (value[k]^f);
		}
		return new String(value).intern();
	}
	
	private static char[] toXorChars(String value)
	{
		final char[] res = value.toCharArray();
		if(res.length==1)
		{
			res[0] = (char) (res[0]^0x2b);
		}
		return res;
	}
}
