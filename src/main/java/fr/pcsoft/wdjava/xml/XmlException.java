/*
 * Exception for XML errors that passes only a message to its base class.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.error.WDBaseException;

public class XmlException extends WDBaseException
{
	public XmlException(String message)
	{
		super(message);
	}
}
