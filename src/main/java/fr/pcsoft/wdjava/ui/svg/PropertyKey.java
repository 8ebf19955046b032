/*
 * SVG property keys used by this package; the last constant is UNSUPPORTED.
 */
package fr.pcsoft.wdjava.ui.svg;

enum PropertyKey
{
	id, fill, fill_opacity, stroke, stroke_opacity, stroke_width, stroke_linecap, stroke_linejoin, stroke_miterlimit,
	stroke_dasharray, stroke_dashoffset, opacity, color, font, font_family, font_size, font_style, font_weight,
	text_anchor, display, visibility, stop_color, stop_opacity, style, transform, gradientTransform, points, href,
	offset, pathLength, gradientUnits, spreadMethod, x, y, dx, dy, x1, y1, x2, y2, fx, fy, rx, ry, cx, cy, r, width,
	height, viewBox, d, version, claxx, UNSUPPORTED
}
