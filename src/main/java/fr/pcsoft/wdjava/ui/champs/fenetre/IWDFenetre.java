/*
 * Window contract with a single method returning a template name string.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

public interface IWDFenetre
{
	String getNomGabarit();
}
