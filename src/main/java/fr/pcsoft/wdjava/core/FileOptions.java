/*
 * An empty class that declares no fields, methods or behaviour.
 */
package fr.pcsoft.wdjava.core;

public class FileOptions {
}
