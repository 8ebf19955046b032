package fr.pcsoft.wdjava.ui.drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.cache.OptionBits;

public class AlignedBitmapDrawable extends BitmapDrawable
{
	private byte	alignment	= 4;
	private RectF	intrinsicBounds;
	private byte	scaleMode	= 78;
	private RectF	targetRect;

	/**
	 * Creates a new instance of AlignedBitmapDrawable.
	 * 
	 * @param bitmap
	 *            The Bitmap object to be wrapped in the Drawable.
	 */
	public AlignedBitmapDrawable(Bitmap bitmap)
	{
		super(WDAppManager.getResources(), bitmap);
		targetRect = null;
		intrinsicBounds = null;
	}

	public AlignedBitmapDrawable(Bitmap bitmap, long options)
	{
		this(bitmap);
		setOptions(options);
	}

	/**
	 * Applique les paramètres d'alignement (image centrée...)
	 */
	private void applyAlignment()
	{
		int gravity;
		switch(this.alignment)
		{
			case  0:
				gravity = Gravity.TOP|Gravity.LEFT;
				break;
			case  1:
				gravity = Gravity.TOP|Gravity.CENTER;
				break;
			case  2:
				gravity = Gravity.TOP|Gravity.RIGHT;
				break;
			case  3:
				gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
				break;
			case  4:
				gravity = Gravity.CENTER;
				break;
			case  5:
				gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
				break;
			case  6:
				gravity = Gravity.BOTTOM|Gravity.LEFT;
				break;
			case  7:
				gravity = Gravity.BOTTOM|Gravity.CENTER;
				break;
			case  8:
				gravity = Gravity.BOTTOM|Gravity.RIGHT;
				break;
			default:
				return;
		}
		setGravity(gravity);
	}

	/**
	 * Applique les paramètres de l'image centrée
	 */
	private void applyCenter()
	{
		setGravity(Gravity.CENTER);
	}

	/**
	 * Calcul de la zone d'affichage selon le mode d'étirement et la taille du support d'affichage (traitement du scaling
	 * de l'image)
	 */
	private void layoutTarget()
	{
		if(targetRect==null)
		{
			targetRect = new RectF();
			setGravity(Gravity.TOP|Gravity.LEFT);
		}
		int intrinsicWidth = getIntrinsicWidth();
		int intrinsicHeight = getIntrinsicHeight();

		Rect bounds = getBounds();

		final double imageWidthScale = (double) bounds.width() / (double) intrinsicWidth;
		final double imageHeightScale = (double) bounds.height() / (double) intrinsicHeight;

		// Determine how to size the image
		double finalImageScale;
		if(this.scaleMode==7||this.scaleMode==8)
		{
			// Fit the image to fill the bounds
			finalImageScale = Math.max(imageWidthScale,imageHeightScale);
		}
		else
		{
			// Make sure that the image will fit in the specified bounds
			finalImageScale = Math.min(imageWidthScale,imageHeightScale);

			// Never enlarge the image beyond its original size
			if(this.scaleMode==9||this.scaleMode==10)
			{
				finalImageScale = Math.min(finalImageScale,1.0);
			}
		}

		// Use the scale to resize the image
		int finalImageWidth = (int) (intrinsicWidth * finalImageScale);
		int finalImageHeight = (int) (intrinsicHeight * finalImageScale);

		// Spécific alignments
		switch(this.alignment)
		{
			case  0:
				// Haut gauche
				targetRect.left = 0;
				targetRect.top = 0;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			case  1:
				// Haut centré
				targetRect.left = (bounds.width() - finalImageWidth) / 2;
				targetRect.top = 0;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			case  2:
				// Haut droite
				targetRect.left = bounds.width() - finalImageWidth;
				targetRect.top = 0;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			case  3:
				// Milieu gauche
				targetRect.left = 0;
				targetRect.top = (bounds.height() - finalImageHeight) / 2;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			case  4:
				// Centré
				targetRect.left = (bounds.width() - finalImageWidth) / 2;
				targetRect.top = (bounds.height() - finalImageHeight) / 2;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			case  5:
				// Milieu droite
				targetRect.left = bounds.width() - finalImageWidth;
				targetRect.top = (bounds.height() - finalImageHeight) / 2;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			case  6:
				// Bas gauche
				targetRect.left = 0;
				targetRect.top = bounds.height() - finalImageHeight;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			case  7:
				// Bas centré
				targetRect.left = (bounds.width() - finalImageWidth) / 2;
				targetRect.top = bounds.height() - finalImageHeight;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			case  8:
				// Bas droite
				targetRect.left = bounds.width() - finalImageWidth;
				targetRect.top = bounds.height() - finalImageHeight;
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
			default:
				targetRect.right = targetRect.left + finalImageWidth;
				targetRect.bottom = targetRect.top + finalImageHeight;
				break;
		}
	}

	/**
	 * Calcul de la zone occupée par l'image originale
	 */
	private final RectF getIntrinsicBounds()
	{
		if(intrinsicBounds==null)
		{
			intrinsicBounds = new RectF(0,0,getIntrinsicWidth(),getIntrinsicHeight());
		}
		return intrinsicBounds;
	}

	/**
	 * Applique le mode d'image étirée (image deformée pour remplir tout l'espace disponible)
	 */
	private void applyFill()
	{
		setGravity(Gravity.FILL);
	}

	private void applyMode()
	{
		switch(this.scaleMode)
		{
			// Modes positioned through the target rectangle, some of them always centered
			case 8:
			case 10:
			case 72:
				this.alignment = 4;
				layoutTarget();
				break;
			case 5:
			case 7:
			case 9:
				layoutTarget();
				break;
			case 78:
				applyAlignment();
				break;
			case 77:
				applyTile();
				break;
			case 67:
				applyCenter();
				break;
			case 69:
				applyFill();
				break;
		}
	}

	private void applyTile()
	{
		setGravity(Gravity.FILL);
		setTileModeXY(TileMode.REPEAT,TileMode.REPEAT);
	}

	/**
	 * Défini les options de style graphique de l'image
	 * 
	 * @param options
	 *            mode d'étirement (octet de rang 24) et alignement (octet de rang 16)
	 */
	public void setOptions(long options)
	{
		this.scaleMode = OptionBits.extractByte(options,24);
		this.alignment = OptionBits.extractByte(options,16);

		applyMode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void draw(Canvas canvas)
	{
		boolean matrixUsed = false;
		if(this.targetRect!=null)
		{
			// Construct the matrix to scale from the intrinsic bounds to the target rectangle
			final Matrix m = new Matrix();
			m.setRectToRect(getIntrinsicBounds(),targetRect,ScaleToFit.FILL);
			canvas.save();
			canvas.concat(m);
			matrixUsed = true;
		}
		super.draw(canvas);
		if(matrixUsed)
		{
			canvas.restore();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onBoundsChange(Rect bounds)
	{
		super.onBoundsChange(bounds);
		if(this.targetRect!=null)
		{
			applyMode();
		}
	}

}
