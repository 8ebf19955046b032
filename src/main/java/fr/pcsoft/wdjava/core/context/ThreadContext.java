package fr.pcsoft.wdjava.core.context;

/**
 * Contexte d'exécution propre à un thread.
 */
public interface ThreadContext
{
}
