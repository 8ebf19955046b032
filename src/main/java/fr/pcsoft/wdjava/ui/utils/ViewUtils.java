package fr.pcsoft.wdjava.ui.utils;

import android.view.View;

public final class ViewUtils
{
	/** Largeur de la vue, ou sa largeur mesurée si elle n'est pas encore disposée. */
	public static int getViewWidth(View v)
	{
		return v.getWidth() > 0 ? v.getWidth() : v.getMeasuredWidth();
	}

	/**
	 * Same rule as the width: before layout the height is 0, so the measured height is used.
	 */
	public static int getViewHeight(View v)
	{
		return v.getHeight() > 0 ? v.getHeight() : v.getMeasuredHeight();
	}
}
