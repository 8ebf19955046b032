package fr.pcsoft.wdjava.ui.drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.utils.ScreenUtils;

/**
 * Une classe intermédiaire réduisant la tâche pour générer un "drawable" "bitmap" de taille propre à un <code>BitmapDrawable</code>.<br/>
 * La taille est mise à l'échelle selon la densité de l'écran et celle de la bitmap.
 *
 */
public class ScaledBitmapDrawable extends BitmapDrawable {
	public Rect sourceRect= null;
	protected float scale = 1f;
	
	/**
	 * Constructeur de la classe
	 * @param bitmap L'image de départ.
	 */
	public ScaledBitmapDrawable(Bitmap bitmap) {
		super(ActivityTracker.getCurrentActivity().getResources(), bitmap);
		sourceRect = new Rect(0,0, getBitmapWidth(), getBitmapHeight());
		int densityDestination = ScreenUtils.getDensityDpi();
		int densityBitmap = getBitmap().getDensity();
		if(densityBitmap!=Bitmap.DENSITY_NONE && densityDestination!=densityBitmap)
			scale = ((float)densityDestination)/densityBitmap;
	}
	
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		Bitmap bitmap = getBitmap();
		//
		canvas.drawBitmap(bitmap, sourceRect, bounds, getPaint());
	}

	@Override
	public int getIntrinsicHeight() {
		return Math.round(sourceRect.height()*scale);
	}

	@Override
	public int getIntrinsicWidth() {
		return Math.round(sourceRect.width()*scale);
	}
	
	protected final int getBitmapHeight() {
		return getBitmap().getHeight();
	}
	protected final int getBitmapWidth() {
		return getBitmap().getWidth();
	}

	/**
	 * Permet de spécifier quelle partie de l'image d'origine doit être affichée dans le "drawable".
	 * @param left Position X à laquelle commencer la copie de l'image à partir du coin supérieur gauche.
	 * @param top Position Y à laquelle commencer la copie de l'image à partir du coin supérieur gauche.
	 * @param right Position X à laquelle terminer la copie de l'image à partir du coin supérieur gauche.
	 * @param bottom Position Y à laquelle terminer la copie de l'image à partir du coin supérieur gauche.
	 */
	public final void setSourceRect(int left, int top, int right, int bottom) {
		if(left<0)
			left=0;
		if(right<left)
			right = left;
		if(top<0)
			top=0;
		if(bottom<top)
			bottom = top;

		int value = getBitmapWidth();
		if(right>value)
			right = value;
		
		value = getBitmapHeight();
		if(bottom>value)
			bottom = value;
		
		sourceRect.set(left, top, right, bottom);
		
		int width = sourceRect.width();
		int height = sourceRect.height();
		// Dans certains cas, il faut rééchelonner la taille du 'drawable'.
		if(scale!=1f) {
			width = Math.round((float)width*scale);
			height = Math.round((float)height*scale);
		}
		setBounds(0, 0, width, height);
	}	
	/**
	 * Permet de spécifier quelle partie de l'image d'origine doit être affichée dans le "drawable".
	 * @param rect Un rectangle décrivant la portion d'image à afficher.
	 */
	public final void setSourceRect(Rect rect) {
		setSourceRect(rect.left, rect.top, rect.right, rect.bottom);
	}
}
