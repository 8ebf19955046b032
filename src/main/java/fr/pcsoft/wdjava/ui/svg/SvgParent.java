/*
 * Node that can take child elements and list them back.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.List;

interface SvgParent extends SvgNode
{
	void addChild(SvgElement p_child) throws SvgParseException;

	List<SvgElement> getChildren();
}
