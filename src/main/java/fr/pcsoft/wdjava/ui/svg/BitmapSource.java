/*
 * Contract for an object that supplies the root of a parsed SVG image.
 */
package fr.pcsoft.wdjava.ui.svg;

public interface BitmapSource
{
	SvgRoot getRoot();
}
