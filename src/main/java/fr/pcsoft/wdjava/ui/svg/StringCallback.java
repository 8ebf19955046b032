/*
 * Single-method callback interface that is handed one String through accept.
 */
package fr.pcsoft.wdjava.ui.svg;

interface StringCallback
{
	void accept(String s);
}
