/*
 * Hands out pattern and image shaders through a five-slot ring of weak references shared by all
 * callers. getPattern and getImagePattern each hash their parameters into a key and look it up
 * with findCached. Only on a miss do they build a shader and store it with cacheShader, which
 * overwrites the oldest slot. Pattern tiles are painted by drawPattern, which CachedBitmapShader
 * calls while building its tile. Entries the garbage collector has cleared are skipped, so a miss
 * may rebuild a shader that was cached earlier.
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

import fr.pcsoft.wdjava.ui.dessin.style.CanvasDrawer;
import fr.pcsoft.wdjava.ui.dessin.style.DrawContext;
import fr.pcsoft.wdjava.ui.dessin.style.DrawState;

import java.lang.ref.WeakReference;

/**
 * Cache circulaire de shaders (r\u00e9f\u00e9rences faibles), index\u00e9s par une cl\u00e9 calcul\u00e9e
 * \u00e0 partir de leurs param\u00e8tres.
 */
public class ShaderCache {
    /**
     * Side of a pattern tile, passed through UiUtils.dpToPx before the tile bitmap is created;
     * drawPattern's coordinates span 0 to 8.
     */
    static final int TILE_SIZE = 8;
    public static final int TYPE_DIAGONAL_DOWN = 2;

    public static final int TYPE_DIAGONAL_UP = 3;
    public static final int TYPE_CROSS = 4;
    public static final int TYPE_DIAGONAL_CROSS = 5;

    public static final int TYPE_HORIZONTAL = 0;
    public static final int TYPE_VERTICAL = 1;
    public static final int TYPE_IMAGE = 6;

    private static final int CACHE_SIZE = 5; //size of cache

    /**
     * Slot holding the most recently stored shader; cacheShader advances it before writing, and
     * findCached starts its scan there.
     */
    private static int cacheIndex;

    private static WeakReference[] cache = new WeakReference[CACHE_SIZE];

    /**
     * Mixes the four image parameters with small multipliers into one long; distinct parameter
     * sets can give the same key, and the key is all findCached compares.
     */
    private static final long hashKey(int type, int id, int size, int opacity) {
        long key;
        key = 31 + type;
        key = 29 * key + id;
        key = 17 * key + size;
        key = 13 * key + opacity;
        return key;
    }

    /**
     * Key for a colour pattern, e.g. type 0 and colour 0xFF000000 (-16777216 as an int) gives 31,
     * then 29*31 - 16777216 = -16776317; pattern and image keys share the same cache slots.
     */
    private static final long hashType(int id, int color) {
        long key;
        key = 31 + id;
        key = 29 * key + color;
        return key;
    }

    public static final CachedBitmapShader getPattern(int type, int color) {
        long key = hashType(type, color);

        CachedShader cachedPattern = findCached(key);
        if (cachedPattern != null) {
            return (CachedBitmapShader) cachedPattern;
        }

        CachedBitmapShader pattern = null;

        // Only the six line patterns build a shader; any other type, TYPE_IMAGE included, returns
        // null and caches nothing.
        switch (type) {
            case TYPE_HORIZONTAL:
            case TYPE_VERTICAL:
            case TYPE_DIAGONAL_UP:
            case TYPE_CROSS:
            case TYPE_DIAGONAL_CROSS:
            case TYPE_DIAGONAL_DOWN:
                pattern = new CachedBitmapShader(key, type, color);
                break;
        }

        if (pattern != null) {
            cacheShader(pattern);
        }
        return pattern;
    }

    private static final CachedShader findCached(long key) {
        for (int i = 0; i < CACHE_SIZE; i++) {
            // Wraps around from the newest slot, e.g. with cacheIndex 3 the order is 3, 4, 0, 1,
            // 2.
            int index = (cacheIndex + i) % CACHE_SIZE;
            WeakReference ref = cache[index];
            if (ref != null) {
                // get() returns null once the shader has been collected, which counts as a miss.
                CachedShader shader = (CachedShader) ref.get();
                if (shader != null && shader.getKey() == key) {
                    return shader;
                }
            }
        }
        return null;
    }

    private static final void cacheShader(CachedShader shader) {
        // Wraps back to 0 after slot 4, so the sixth stored shader replaces the first.
        cacheIndex++;
        if (cacheIndex >= CACHE_SIZE) {
            cacheIndex = 0;
        }
        cache[cacheIndex] = new WeakReference(shader);
    }

    public static final void drawPattern(CanvasDrawer drawContext, int type, int color) {
        DrawContext context = new DrawContext(drawContext, true);
        DrawState ds = new DrawState();
        ds.setColor(color);
        ds.setPaint(context.createPaint(1));

        double x1, x2, y1, y2;

        // Each case sets the one line drawn after the switch; the two cross types draw their first
        // line inside the case.
        switch (type) {
            case TYPE_DIAGONAL_DOWN:
                x1 = y1 = 0;
                x2 = y2 = 8;
                break;
            case TYPE_DIAGONAL_UP:
                x1 = 0;
                y1 = 7;
                x2 = 7;
                y2 = 0;
                break;
            case TYPE_CROSS:
                // Horizontal bar at mid-height; the vertical bar comes from the shared drawLine
                // below.
                context.drawLine(0f, 4f, 8, 4f, ds);
                x1 = 4;
                y1 = 0;
                x2 = 4;
                y2 = 8;
                break;
            case TYPE_DIAGONAL_CROSS:
                x1 = 0;
                context.drawLine(0f, 0f, 8, 8f, ds);
                y1 = 7;
                x2 = 7;
                y2 = 0;
                break;
            case TYPE_HORIZONTAL:
                x1 = 0;
                y1 = 4;
                x2 = 8;
                y2 = 4;
                break;
            case TYPE_VERTICAL:
                x1 = 4;
                y1 = 0;
                x2 = 4;
                y2 = 8;
                break;
            default:
                // Unknown types return here and leave the tile undrawn.
                return;
        }
        context.drawLine(x1, y1, x2, y2, ds);
    }


    public static final CachedShader getImagePattern(int type, int id, int size, int opacity) {
        long key = hashKey(type, id, size, opacity);

        CachedShader cachedImage = findCached(key);
        if (cachedImage != null) {
            return cachedImage;
        }

        CachedShader image = null;
        if (type == TYPE_IMAGE) {
            image = new ImagePattern(key, opacity, id, size);
        }

        if (image != null) {
            cacheShader(image);
        }

        return image;
    }
}
