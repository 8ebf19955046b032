package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import fr.pcsoft.wdjava.file.FileResolver;

public final class ImageUtils
{
	/** Image réduite d'un facteur sampleSize. */
	public static Bitmap resample(Bitmap b, int sampleSize)
	{
		// Integer division with a 1-pixel floor: 1001x10 with sampleSize 4 gives 250x2. A
		// sampleSize of 0 throws ArithmeticException.
		return Bitmap.createScaledBitmap(b, Math.max(1, b.getWidth() / sampleSize), Math.max(1, b.getHeight() / sampleSize), true);
	}

	public static Bitmap rotateByAngle(Bitmap b, int angle)
	{
		return rotate(b, angle, 0, 0, 0);
	}

	/** Image tournée de angle degrés autour de (pivotX, pivotY) ; l'image rendue est recadrée sur le résultat. */
	public static Bitmap rotate(Bitmap b, double angle, int pivotX, int pivotY, int reserve)
	{
		Matrix m = new Matrix();
		// The pivot only changes the translation, which transform discards when it fits the result
		// to its bounds.
		m.setRotate((float) angle, pivotX, pivotY);
		return transform(b, m);
	}

	public static Bitmap flipHorizontal(Bitmap b)
	{
		Matrix m = new Matrix();
		m.setScale(-1, 1);
		return transform(b, m);
	}

	public static Bitmap flipVertical(Bitmap b)
	{
		Matrix m = new Matrix();
		m.setScale(1, -1);
		return transform(b, m);
	}

	/** Retournement (1 horizontal, sinon vertical) puis rotation de angle degrés. */
	public static Bitmap flipAndRotate(Bitmap b, int flip, double angle)
	{
		Matrix m = new Matrix();
		// flip 1 mirrors left to right, and any other value mirrors top to bottom. The rotation is
		// applied after the flip.
		m.setScale(flip == 1 ? -1 : 1, flip == 1 ? 1 : -1);
		m.postRotate((float) angle);
		return transform(b, m);
	}

	public static Bitmap toMutable(Bitmap b)
	{
		// Returns a new mutable copy and leaves b as it was.
		return b.copy(b.getConfig(), true);
	}

	/** Extension du fichier, sans le point si mode vaut 1 ; null s'il n'en a pas. */
	public static String getExtension(String path, int mode)
	{
		String ext = FileResolver.extractPart(path, 8);
		if (ext.length() == 0)
		{
			return null;
		}
		// Only one leading character is removed, which is expected to be the dot.
		return mode == 1 ? ext.substring(1) : ext;
	}

	private static Bitmap transform(Bitmap b, Matrix m)
	{
		// createBitmap sizes the result to the bounds of the transformed image, so a 100x50 image
		// turned by 90 degrees comes out 50x100. filter=true smooths scaled or rotated pixels.
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	}
}
