package fr.pcsoft.wdjava.core.types;

/**
 * Variable qui se remet à sa valeur initiale (lecture d'un null JSON).
 */
public interface ResettableVariable
{
	void razVariable();
}
