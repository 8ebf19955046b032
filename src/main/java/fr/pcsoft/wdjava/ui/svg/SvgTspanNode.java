/*
 * A container used as a text part that records the container given through setParent.
 */
package fr.pcsoft.wdjava.ui.svg;

final class SvgTspanNode extends SvgContainer implements TextPart
{
	private SvgContainer container;

	@Override
	public void setParent(SvgContainer p_parent)
	{
		container = p_parent;
	}

	@Override
	public SvgContainer getContainer()
	{
		return container;
	}
}
