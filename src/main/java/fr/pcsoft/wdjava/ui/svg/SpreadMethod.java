/*
 * Names three values, pad, reflect and repeat, with ordinals 0 to 2.
 */
package fr.pcsoft.wdjava.ui.svg;

enum SpreadMethod
{
	pad, reflect, repeat
}
