/*
 * Contract for a shader kept under a numeric key and given back through release().
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

public interface CachedShader {
    long getKey();

    void release();
}
