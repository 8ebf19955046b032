/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package fr.pcsoft.wdjava.ui;

public class UIException extends Exception
{
	public UIException(String message)
	{
		super(message);
	}
}
