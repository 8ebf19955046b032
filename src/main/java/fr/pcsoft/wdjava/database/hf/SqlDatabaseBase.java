/*
 * Base of the SQL connections. The static buildIndexScript helper builds an index statement, and
 * formatValue renders SQL literals. Many operations here return false, null, 0 or an empty string
 * until a subclass overrides them, and convertValue and passThrough return their input unchanged.
 * Errors are kept in the public errorCode and errorMessage fields, which reset clears. The
 * abstract methods cover connecting, identifier quoting and building SELECT and CREATE statements.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * Base of the SQL connections: one name per operation, overridden by the dialects and SqliteConnection.
 */
public abstract class SqlDatabaseBase {
	public int errorCode;
	public String errorMessage;
	protected String databaseName;

	/**
	 * Returns null for a column that is not indexed; otherwise the index is named table_column, so
	 * table CLIENT with column NAME gives CREATE INDEX CLIENT_NAME ON CLIENT (NAME). Names are not
	 * quoted.
	 */
	public static String buildIndexScript(QueryDescriptor table, ColumnInfo column) {
		if (!column.isIndexed()) return null;
		return "CREATE INDEX " + table.getName() + "_" + column.getName() + " ON " + table.getName() + " (" + column.getName() + ")";
	}

	/**
	 * Booleans become 1 or 0 and numbers use toString. Any other value is put in single quotes
	 * with each inner quote doubled, so O'Neil becomes 'O''Neil'. The column and flags are ignored
	 * here.
	 */
	public String formatValue(ColumnInfo column, Object value, int flags) {
		if (value == null) return "NULL";
		if (value instanceof Boolean) return ((Boolean) value) ? "1" : "0";
		if (value instanceof Number) return value.toString();
		return "'" + value.toString().replace("'", "''") + "'";
	}

	/**
	 * Empty hook; AbstractSqlDialect.runStatement calls it after each successful execution.
	 */
	protected void notifyChange() {
	}

	/**
	 * After this, AbstractSqlDialect.getErrorCode reports 0, because the message is null.
	 */
	public void reset() {
		errorCode = 0;
		errorMessage = null;
	}

	public String getTypeName(int type) {
		return "";
	}

	public abstract String getDriverName();

	public abstract String quoteIdentifier(String name);

	public abstract String buildSelectSql(String columns, String table, String where, String order, int maxCount);

	public abstract String buildSelectSqlWithLimits(String columns, String table, String where, String order, long from, long count, String fmt, boolean remaining);

	public abstract String buildColumnDefinition(QueryDescriptor table, ColumnInfo column);

	public abstract String[] getCreateTableStatements(QueryDescriptor table);

	public abstract long queryFirstLong(QueryDescriptor table, ColumnInfo column);

	public abstract boolean connect(String source, String user, String password, String database, String options);

	public int getErrorCode() { return errorCode; }
	public Object convertValue(Object value, int type) { return value; }
	public String passThrough(String sql, String name) { return sql; }
	public boolean isFieldSupported(QueryDescriptor table, ColumnInfo column) { return true; }
	public boolean beginTransaction() { return false; }
	public boolean commit() { return false; }
	public boolean rollback() { return false; }
	public boolean closeDatabase() { return false; }
	public boolean executeSql(String sql, boolean isQuery) { return false; }
	public boolean executeUpdate(String sql, Object[] values) { return false; }
	public boolean executeWithFlag(String sql, int flag, Object[] values) { return false; }
	public boolean executeOnce(String sql, int count) { return false; }
	public boolean executeAll(String[] statements) { return false; }
	public int fetchRows(QueryDescriptor table, RowSink sink) { return 0; }
	public Integer fetchIntValue(int column, boolean close) { return 0; }
	public Object[] fetchRow(Object[] columns, int length, int rowNo) { return null; }
	public Object getLastInsertId() { return null; }
	public void close() {}
	public boolean isOpen() { return false; }
	public boolean isReady() { return false; }
	public boolean isActive() { return false; }
	public boolean supportsAutoCommit() { return false; }
	public String getPrefix() { return ""; }
	public String getDefaultSchema() { return ""; }
}
