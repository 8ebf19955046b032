/*
 * Scanline flood fill over a copy of the bitmap's pixels. fill records the start pixel's RGB as
 * the seed. fillSpan recolours the horizontal run through a pixel and queues it, and the main loop
 * checks the rows above and below every queued run, starting new runs on unvisited in-range
 * pixels. The array is written back to the bitmap at the end, and the fields hold per-fill state
 * replaced at each fill call.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Remplit un bitmap en tolérant les variations de couleur selon une référence par canal (RGB).
 */
public class ToleranceFill extends BitmapFiller {
    /**
     * Per-channel allowance around the seed; with the zeros set here, a pixel matches only with
     * exactly the seed's RGB.
     */
    private int tolerance[] = { 0, 0, 0 };
    private int width = 0;
    private int height = 0;
    private int[] pixels = null;

    private int fillColor = 0;
    private int[] seedColor = {
        0, 0, 0
    };
    private int boundaryColor = -1;

    private boolean[] visited;
    private Queue<Span> pending;


    /**
     * Alpha is ignored; e.g. seed (100, 50, 0) with tolerance 2 accepts red 98 to 102. A
     * boundaryColor of -1 turns the border check off.
     */
    private final boolean isInRange(final int index) {
        final int r = (pixels[index] >>> 16) & 0xFF;
        final int g = (pixels[index] >>> 8) & 0xFF;
        final int b = (pixels[index]) & 0xFF;

        if (r < (seedColor[0] - tolerance[0]) || r > (seedColor[0] + tolerance[0])) {
            return false;
        } else if (g < (seedColor[1] - tolerance[1]) || g > (seedColor[1] + tolerance[1])) {
            return false;
        } else if (b < (seedColor[2] - tolerance[2]) || b > (seedColor[2] + tolerance[2])) {
            return false;
        }

        if (boundaryColor != -1) {
            if (pixels[index] == boundaryColor) {
                return false;
            }
        }

        return true;
    }

    protected void fillSpan(int startX, int y) {
        int indexCurrent = (width * y) + startX;

        int x = startX;
        // The start pixel is filled without a range test; the loop stops at the left edge, at a
        // visited pixel or at one out of range, e.g. from x 5 with column 2 out of range it fills
        // 5, 4, 3 and gives minX 3.
        do {
            pixels[indexCurrent] = fillColor;
            visited[indexCurrent] = true;
            indexCurrent--;
            x--;
        }
        while (x >= 0 && !visited[indexCurrent] && isInRange(indexCurrent));

        int minX = x + 1;

        indexCurrent = (width * y) + startX;

        x = startX;
        // Restarts at startX, already marked, so the first pass rewrites it before moving right.
        do {
            pixels[indexCurrent] = fillColor;
            visited[indexCurrent] = true;
            indexCurrent++;
            x++;
        }
        while (x < width && !visited[indexCurrent] && isInRange(indexCurrent));

        int maxX = x - 1;

        Span span = new Span(minX, maxX, y);
        pending.offer(span);
    }

    @Override
    public final void fill(Bitmap bitmap, int startX, int startY, int newColor, int borderColor) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.fillColor = newColor;
        this.boundaryColor = borderColor;

        this.pixels = new int[this.width * this.height];
        bitmap.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);

        visited = new boolean[this.pixels.length];
        pending = new LinkedList<Span>();

        // get the color of the clicked pixel
        int pixel = pixels[(this.width * startY) + startX];
        // Start coordinates must lie inside the bitmap, or the index read above is out of bounds.
        this.seedColor[0] = (pixel >> 16) & 0xFF;
        this.seedColor[1] = (pixel >> 8) & 0xFF;
        this.seedColor[2] = (pixel) & 0xFF;

        fillSpan(startX, startY);

        while (pending.size() > 0) {
            Span span = pending.remove();

            int indexMinusW, indexPlusW;
            // Indexes of the pixels below and above the span's first column, advanced with x; the
            // one above is read only when row > 0.
            indexPlusW = (this.width * (span.row + 1)) + span.start;
            indexMinusW = (this.width * (span.row - 1)) + span.start;
            int yPlusOne = span.row + 1;
            int yMinusOne = span.row - 1;

            for (int x = span.start; x <= span.end; x++) {
                if (span.row > 0) {
                    // Visited pixels are skipped, so once fillSpan covers a whole run the
                    // remaining columns of that run queue nothing more.
                    if (!visited[indexMinusW] && isInRange(indexMinusW)) {
                        fillSpan(x, yMinusOne);
                    }
                }
                if (span.row < (this.height - 1)) {
                    if (!visited[indexPlusW] && isInRange(indexPlusW)) {
                        fillSpan(x, yPlusOne);
                    }
                }
                indexPlusW++;
                indexMinusW++;
            }
        }

        bitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
    }
}
