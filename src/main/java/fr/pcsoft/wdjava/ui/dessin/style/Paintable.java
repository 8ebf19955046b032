/*
 * Declares what a drawable image must offer: size, source object, comparison, encoding or saving
 * with a quality and format, colour matching from a point, derived resized copies, a readiness
 * check and release.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import fr.pcsoft.wdjava.ui.UIException;
import fr.pcsoft.wdjava.ui.color.ColorValue;

/**
 * Interface commune pour tous les objets "paintable".
 */
public interface Paintable {
    String BLANK_FORMAT_JPG = "jpg";
    String BLANK_FORMAT_PNG = "png";

    void release();

    boolean setValue(int index, double value);

    int         getWidth();

    int         getHeight();

    Object getSource();

    boolean sameAs(Paintable other, int colorCount);
    byte[]  encodeToBytes(int quality, int format, String type) throws UIException;

    boolean saveToFile(String path, int quality, int format, String type) throws UIException;
    boolean matchesColor(int color, int startX, int startY);

    void setCallback(ColorValue callback);

    Paintable derive(int newWidth, int newHeight, int expandMode, int cropMode);

    boolean isReady();
}
