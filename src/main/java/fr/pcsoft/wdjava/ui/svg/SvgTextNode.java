package fr.pcsoft.wdjava.ui.svg;

final class SvgTextNode extends SvgElement implements GroupNode
{
	private String text;
	private SvgContainer parent2;
	
	public SvgTextNode(String value)
	{
		text = value;
	}
	
	@Override
	public void setParent(SvgContainer value)
	{
		parent2 = value;
	}
	
	public final void appendText(String p_s)
	{
		text = (text != null)?(text + p_s):p_s;
	}

	public final void setText(String p_text)
	{
		text = p_text;
	}
	
	public final String getText()
	{
		return(text);
	}
	
	@Override
	public SvgContainer getParent2()
	{
		return(parent2);
	}
}
