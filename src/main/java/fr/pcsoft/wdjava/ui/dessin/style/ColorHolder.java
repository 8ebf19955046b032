/*
 * Contract for any object that can report an ARGB colour as an int.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

public interface ColorHolder {
    int getColor();
}
