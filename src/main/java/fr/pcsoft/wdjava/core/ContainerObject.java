package fr.pcsoft.wdjava.core;

/**
 * Objet conteneur d'éléments d'interface (fenêtre, page interne...).
 */
public interface ContainerObject
{
}
