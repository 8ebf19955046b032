package fr.pcsoft.wdjava.ui.svg;

interface GroupNode
{
	void setParent(SvgContainer p_parent);

	SvgContainer getParent2();
}
