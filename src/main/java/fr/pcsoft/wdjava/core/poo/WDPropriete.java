package fr.pcsoft.wdjava.core.poo;

/**
 * Propriété d'une classe (aucune classe du projet n'en déclare).
 */
public abstract class WDPropriete
{
}
