/*
 * Describes a table or query by name and holds its columns keyed by name in insertion order, along
 * with comment, key, value and lock fields. hasPrimaryKey scans those columns, and
 * getQualifiedName quotes the name through a SqlDatabaseBase only when asked and one is given.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryDescriptor {
	public final String name;
	public SqlDatabaseBase dialect;
	public String comment, key, value;
	public boolean locked;
	/**
	 * A LinkedHashMap keeps the order in which columns were added; adding a second column with an
	 * existing name replaces that entry and keeps its position.
	 */
	private final Map<String, ColumnInfo> columns = new LinkedHashMap<String, ColumnInfo>();

	public QueryDescriptor(String name) {
		this.name = name;
	}

	public String getQualifiedName(boolean quoted, SqlDatabaseBase base) {
		return quoted && base != null ? base.quoteIdentifier(name) : name;
	}

	public Map<String, ColumnInfo> getColumns() { return columns; }
	public String getName() { return name; }
	public SqlDatabaseBase getDialect() { return dialect; }

	public boolean hasPrimaryKey() {
		for (ColumnInfo c : columns.values()) {
			if (c.isPrimaryKey()) return true;
		}
		return false;
	}

	public void addColumn(ColumnInfo c) { columns.put(c.getName(), c); }
	public void setComment(String v) { comment = v; }
	public void setKey(String v) { key = v; }
	public void setLocked(boolean v) { locked = v; }
	public void setValue(String v) { value = v; }
}
