/*
 * Process-wide data context holding the lists of connections and tables, a loaded flag, an
 * encoding and a data directory. getInstance creates the single instance on first use, and the add
 * methods append to the lists without checking for duplicates.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

/**
 * Data context: connections and table descriptions, loaded from an XML document.
 */
public class WDHF_Contexte {
	private static WDHF_Contexte instance;
	public final List<WDHF_Connexion> connexions = new ArrayList<WDHF_Connexion>();
	public final List<QueryDescriptor> tables = new ArrayList<QueryDescriptor>();
	public boolean loaded;
	public String encoding;
	public String dataDirectory = "";

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized WDHF_Contexte getInstance() {
		if (instance == null) instance = new WDHF_Contexte();
		return instance;
	}

	public String getDataDirectory() { return dataDirectory; }
	public void setLoaded(boolean v) { loaded = v; }
	public void setEncoding(String v) { encoding = v; }
	public void addConnexion(WDHF_Connexion c) { connexions.add(c); }
	public void addTable(QueryDescriptor t) { tables.add(t); }
}
