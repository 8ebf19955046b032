package fr.pcsoft.wdjava.ui.dessin.style;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.utils.LongList;

/**
 * Remplit un bitmap dans une limite de tolérance EXACTE (STRICTE).
 * Classe package-visible seulement.
 */
class ExactFill extends BitmapFiller {
    ExactFill() {}

    @Override
    public void fill(final Bitmap target, final int x, final int y, final int fillColor, final int borderColor) {
        final int  pixelColor = target.getPixel(x, y);
        if (pixelColor == fillColor) {
            // the start pixel already has the fill colour
            return;
        }

        final int width = target.getWidth();
        final int height = target.getHeight();

        final LongList pend = new LongList(1000);
        pend.add(((long)x << Integer.SIZE) | (y & 0xffffffffL));
        long   currentData;
        int    pxX;
        int    pxY;

        while (pend.size() > 0) {
            currentData = pend.remove();

            pxX = (int)(currentData >> Integer.SIZE);
            pxY = (int)(currentData & 0xffffffffL);

            // skip pixels already filled or of another colour
            if (target.getPixel(pxX, pxY) != pixelColor) {
                continue;
            }
            int pxXp1 = pxX + 1; // We start drawing from the next column

            // we scan the line going towards x=0 to fill the line span
            while (pxX >= 0 && target.getPixel(pxX, pxY) == pixelColor) {
                target.setPixel(pxX, pxY, fillColor);

                if (pxY > 0) {
                    if (target.getPixel(pxX, pxY - 1) == pixelColor) {
                        pend.add(((long)pxX << Integer.SIZE) | ((pxY - 1) & 0xffffffffL));
                    }
                }

                if (pxY < (height - 1)) {
                    if (target.getPixel(pxX, pxY + 1) == pixelColor) {
                        pend.add(((long)pxX << Integer.SIZE) | ((pxY + 1) & 0xffffffffL));
                    }
                }
                pxX--;
            }

            // we scan the line going towards x=width to fill the line span
            while (pxXp1 < width  && target.getPixel(pxXp1, pxY) == pixelColor) {
                target.setPixel(pxXp1, pxY, fillColor);

                if (pxY > 0) {
                    if (target.getPixel(pxXp1, pxY - 1) == pixelColor) {
                        pend.add(((long)pxXp1 << Integer.SIZE) | ((pxY - 1) & 0xffffffffL));
                    }
                }

                if (pxY < (height - 1)) {
                    if (target.getPixel(pxXp1, pxY + 1) == pixelColor) {
                        pend.add(((long)pxXp1 << Integer.SIZE) | ((pxY + 1) & 0xffffffffL));
                    }
                }

                pxXp1++;
            }
        }
    }
}
