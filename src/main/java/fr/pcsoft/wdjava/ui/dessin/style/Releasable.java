/*
 * Single-method contract for objects that free held resources on release.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

public interface Releasable {
    void release();
}
