/*
 * Takes all point collection from SvgPointsNode unchanged and adds no members, so only its type
 * sets it apart.
 */
package fr.pcsoft.wdjava.ui.svg;

final class SvgPolygonNode extends SvgPointsNode
{

}
