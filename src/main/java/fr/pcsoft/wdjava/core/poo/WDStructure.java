package fr.pcsoft.wdjava.core.poo;

/**
 * Base des structures du projet.
 */
public abstract class WDStructure extends WDClasse
{
}
