/*
 * Generated global procedures bracket their bodies with these calls, which push and pop a
 * per-thread WDAppelContexte frame; each init needs a matching fin.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;

/**
 * Base des collections de procédures globales.
 */
public abstract class WDCollProcAndroid
{
	protected static void initExecProcGlobale(String nomProcedure)
	{
		WDAppelContexte.debutTraitement(nomProcedure);
	}

	protected static void finExecProcGlobale()
	{
		WDAppelContexte.finTraitement();
	}
}
