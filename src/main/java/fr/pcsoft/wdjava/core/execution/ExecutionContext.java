/*
 * Marker interface that declares no methods.
 */
package fr.pcsoft.wdjava.core.execution;

public interface ExecutionContext
{
}
