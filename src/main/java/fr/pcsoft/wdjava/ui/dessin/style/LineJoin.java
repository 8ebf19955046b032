/*
 * Shapes for the corners where stroked segments meet.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

public enum LineJoin {
    MITER, ROUND, BEVEL
}
