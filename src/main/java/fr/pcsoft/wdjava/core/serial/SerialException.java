/*
 * Checked serialization failure with an extra detail string, which is empty when the one-argument
 * constructor is used.
 */
package fr.pcsoft.wdjava.core.serial;

public class SerialException extends Exception
{
	private final String detail;

	public SerialException(String message)
	{
		this(message, "");
	}

	public SerialException(String message, String detail)
	{
		super(message);
		this.detail = detail;
	}

	public String getDetail()
	{
		return detail;
	}
}
