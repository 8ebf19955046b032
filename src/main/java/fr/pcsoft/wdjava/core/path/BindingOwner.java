/*
 * Marker interface that declares no methods.
 */
package fr.pcsoft.wdjava.core.path;

public interface BindingOwner {
}
