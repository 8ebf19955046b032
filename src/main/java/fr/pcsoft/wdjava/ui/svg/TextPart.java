/*
 * Contract for text pieces that keep the SvgContainer they belong to.
 */
package fr.pcsoft.wdjava.ui.svg;

interface TextPart
{
	void setParent(SvgContainer p_parent);

	SvgContainer getContainer();
}
