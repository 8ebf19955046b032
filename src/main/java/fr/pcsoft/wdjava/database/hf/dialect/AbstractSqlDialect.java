/*
 * Implements connection and statement execution over JDBC. connect loads the driver class named by
 * getDriverName when that name is not empty, then opens the Connection. runStatement binds
 * parameters and executes the statement. Failures are stored in errorCode and errorMessage instead
 * of being thrown, and getErrorCode maps the stored error through mapErrorCode, which subclasses
 * can refine. The connection field is set only by connect, so runStatement and getIdentifierQuote
 * need a successful connect first.
 */
package fr.pcsoft.wdjava.database.hf.dialect;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.SqlDatabaseBase;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParserBase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC side of SqlDatabaseBase: the connection, statements with parameters and the mapping of engine errors.
 */
public abstract class AbstractSqlDialect extends SqlDatabaseBase {
	protected Connection connection;

	@Override
	public boolean connect(String url, String login, String password, String database, String options) {
		try {
			// An empty driver name skips class loading and relies on DriverManager finding an
			// already registered driver.
			if (!getDriverName().equals("")) Class.forName(getDriverName());
			connection = DriverManager.getConnection(url, login, password);
			databaseName = database;
			return true;
		} catch (ClassNotFoundException e) {
			errorMessage = e.getLocalizedMessage();
		} catch (SQLException e) {
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
		}
		return false;
	}

	public boolean runStatement(String sql, Object[] params) {
		try (PreparedStatement st = connection.prepareStatement(sql)) {
			// JDBC parameters are 1-based, so params[0] binds to the first placeholder; a null
			// array binds nothing.
			for (int i = 0; params != null && i < params.length; i++) st.setObject(i + 1, params[i]);
			st.execute();
		} catch (SQLException e) {
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
			return false;
		}
		// Reached only when execute did not throw.
		notifyChange();
		return true;
	}

	public boolean appendSize(String sql, int size) {
		return runStatement(sql, null);
	}

	/** The error code of the runtime for the last engine error (0 when none). */
	@Override
	public int getErrorCode() {
		// A null message counts as no error, whatever errorCode holds; otherwise the stored code
		// and message are wrapped in a new SQLException with no SQL state for mapErrorCode.
		return errorMessage == null ? 0 : mapErrorCode(new SQLException(errorMessage, null, errorCode));
	}

	protected int mapErrorCode(SQLException e) {
		return 99;
	}

	public String getIdentifierQuote() {
		try {
			return connection.getMetaData().getIdentifierQuoteString();
		} catch (SQLException e) {
			return "";
		}
	}

	protected Object readTimestamp(ColumnInfo column, ResultSet rs, int pos) throws SQLException {
		return rs.getTimestamp(pos);
	}

	public abstract boolean isAutoIncrement(QueryDescriptor table, ColumnInfo column);

	public abstract boolean supportsTransactions();

	public String listColumnNames(QueryDescriptor table) { return ""; }
	public String buildRenameSql(String oldName, String newName) { return ""; }
	public QueryParserBase createQueryParser() { return new QueryParserBase(this); }
	public Object getDefaultValue() { return null; }
	public boolean supportsSchemas() { return true; }
	public boolean supportsCatalogs() { return true; }
}
