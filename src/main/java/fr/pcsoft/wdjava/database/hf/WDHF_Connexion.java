/*
 * Settings of a named connection: the port is fixed at construction, and the user, description,
 * server and connection-end strings are filled in by setters.
 */
package fr.pcsoft.wdjava.database.hf;

public class WDHF_Connexion {
	public String name, user, description, server, connectionEnd;
	public final int port;

	public WDHF_Connexion(String name, int port) {
		this.name = name;
		this.port = port;
	}

	public void setUser(String v) { user = v; }
	public void setDescription(String v) { description = v; }
	public void setServer(String v) { server = v; }
	public void setConnectionEnd(String v) { connectionEnd = v; }
}
