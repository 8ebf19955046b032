/*
 * Mutable description of a database column. Every field is public and also reachable through
 * getters and setters. Two insertion-ordered maps hold extra components and per-item boolean
 * values.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

public class ColumnInfo {
	public String name;
	public int type;
	public int size;
	public int keyType;
	public int index;
	public Object defaultValue;
	/**
	 * All start false and are only changed by direct field writes.
	 */
	public boolean nullable, compositeKey, primaryKey, identifier, indexed, virtual, nullDefault, optional, technical;
	/**
	 * Final maps whose contents stay mutable; LinkedHashMap keeps entries in the order they were
	 * added.
	 */
	public final Map<String, Object> components = new LinkedHashMap<String, Object>();
	public final Map<String, Boolean> itemValues = new LinkedHashMap<String, Boolean>();
	public boolean value, flag, checked;
	public int count, mode;
	public String title;

	public ColumnInfo(String name) {
		this.name = name;
	}

	public String getQualifiedName(boolean quoted, SqlDatabaseBase base) {
		// The given database quotes the name only when quoted is true and a database is given;
		// otherwise the bare name is returned.
		return quoted && base != null ? base.quoteIdentifier(name) : name;
	}

	public String getName() { return name; }
	public int getType() { return type; }
	public int getSize() { return size; }
	public int getKeyType() { return keyType; }
	public int getIndex() { return index; }
	public Object getDefaultValue() { return defaultValue; }
	public boolean isNullable() { return nullable; }
	public boolean isCompositeKey() { return compositeKey; }
	public boolean isPrimaryKey() { return primaryKey; }
	public boolean isIdentifier() { return identifier; }
	public boolean isIndexed() { return indexed; }
	public boolean isVirtual() { return virtual; }
	public boolean hasNullDefault() { return nullDefault; }
	public boolean isOptional() { return optional; }
	public boolean isTechnical() { return technical; }
	public Map<String, Object> getComponents() { return components; }

	/**
	 * A second value for the same item replaces the first and keeps its original position.
	 */
	public void setItemValue(String item, boolean v) { itemValues.put(item, v); }
	/**
	 * Writes the size field, the same one getSize reads.
	 */
	public void setLength(int v) { size = v; }
	public void setIndex(int v) { index = v; }
	public void setValue(boolean v) { value = v; }
	public void setCount(int v) { count = v; }
	public void setFlag(boolean v) { flag = v; }
	public void setTitle(String v) { title = v; }
	public void setChecked(boolean v) { checked = v; }
	public void setMode(int v) { mode = v; }
}
