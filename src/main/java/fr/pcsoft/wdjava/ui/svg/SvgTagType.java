/*
 * Enumerates SVG tag names as constants, plus a separate UNSUPPORTED constant.
 */
package fr.pcsoft.wdjava.ui.svg;

enum SvgTagType
{
	svg, g, a, defs, path, rect, circle, ellipse, line, polyline, polygon, text, tspan, linearGradient, radialGradient,
	stop, image, UNSUPPORTED
}
