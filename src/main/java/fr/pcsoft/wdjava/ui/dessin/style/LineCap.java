/*
 * Shapes for the ends of a stroked line.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

public enum LineCap {
    BUTT, ROUNDED, SQUARE
}
