package fr.pcsoft.wdjava.ui.svg;

final class SvgTspanNode extends SvgContainer implements GroupNode
{
	private SvgContainer parent2;

	@Override
	public void setParent(SvgContainer p_parent)
	{
		parent2 = p_parent;
	}

	@Override
	public SvgContainer getParent2()
	{
		return parent2;
	}
}
