package fr.pcsoft.wdjava.core.application;

/**
 * Permission Android refusée à l'application.
 */
public class PermissionException extends Exception
{
	public PermissionException(String permission)
	{
		// The message is the name of the refused permission.
		super(permission);
	}
}
