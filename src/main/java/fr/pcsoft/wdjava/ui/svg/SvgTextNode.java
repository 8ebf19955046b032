/*
 * Holds one run of character data inside an SVG text element, with a reference to its container
 * stored by setParent.
 */
package fr.pcsoft.wdjava.ui.svg;

final class SvgTextNode extends SvgElement implements TextPart
{
	private String text;
	private SvgContainer container;
	
	public SvgTextNode(String value)
	{
		text = value;
	}
	
	@Override
	public void setParent(SvgContainer value)
	{
		container = value;
	}
	
	public final void appendText(String p_s)
	{
		// A null text is replaced, not joined to the new part: null then "ab" gives "ab", and "ab"
		// then "c" gives "abc".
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
	public SvgContainer getContainer()
	{
		return(container);
	}
}
