/*
 * Empty interface with no methods, usable only as a type.
 */
package fr.pcsoft.wdjava.database.hf;

public interface DatabaseDriver {
}
