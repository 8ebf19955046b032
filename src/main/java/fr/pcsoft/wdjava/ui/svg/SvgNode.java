/*
 * Tree node contract: parent link, root lookup and detach for teardown.
 */
package fr.pcsoft.wdjava.ui.svg;

public interface SvgNode
{
	void setParent(SvgParent p_parent) throws SvgParseException;

	SvgNode getParent();

	void detach();

	SvgRoot getRoot();

}
