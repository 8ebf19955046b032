/*
 * Declares a subtype of SvgNode that adds no members of its own, so it acts only as a type marker.
 */
package fr.pcsoft.wdjava.ui.svg;

interface SvgDrawable extends SvgNode
{

}
