/*
 * Line dash patterns that a stroke style can use, from continuous to invisible.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

public enum DashType {
    CONTINUOUS, DASH, DOTTED, DASH_AND_DOT, DOT_AND_DASH, DASH_AND_DOUBLE_DOT, INVISIBLE
}
