/*
 * SAXException subclass carrying a message about invalid SVG content.
 */
package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

public final class SvgParseException extends SAXException
{
	public SvgParseException(String message)
	{
		super(message);
	}
}
