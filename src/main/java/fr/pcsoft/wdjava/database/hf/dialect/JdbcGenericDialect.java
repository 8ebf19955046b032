/*
 * Implements a JDBC database driver that builds a connection URL from the host or database name
 * and hands most SQL generation and value conversion to TableScriptBuilder. It runs two small
 * queries of its own: one reads a single long value, the other reads column metadata to detect
 * auto-increment. Failures are recorded in the inherited errorCode and errorMessage fields, which
 * getErrorCode later returns. Every SQL fragment, type name and match string comes from the
 * messages table, which is built once when the class loads.
 */
package fr.pcsoft.wdjava.database.hf.dialect;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.script.TableScriptBuilder;

import java.sql.SQLException;
import java.sql.Statement;

public class JdbcGenericDialect extends AbstractSqlDialect implements DatabaseDriver {
	/**
	 * Filled once at class initialisation and never changed. Index 0 is a type name, 1 the driver
	 * name, 2–4 and 10–11 query pieces, 5–6 error-message patterns, and 7–9 connection-URL pieces.
	 */
	private static final String[] messages = { decrypt(decode("")), decrypt(decode("")),
			decrypt(decode("")), decrypt(decode("")), decrypt(decode("")),
			decrypt(decode("")),
			decrypt(decode("")), decrypt(decode("")), decrypt(decode("")),
			decrypt(decode("")), decrypt(decode("")), decrypt(decode("")) };

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decrypt(char[] s) {
		// Each character is XORed in place with one of five keys chosen by i % 5, so the key
		// cycles every five characters; for example, index 7 uses the key for case 2. The result
		// is interned, so equal constants share one String instance.
		int l = s.length;
		for (int i = 0; i < l; i++) {
			char c = s[i];
			switch (i % 5) {
			case 0:
				c = (char) (c ^ 122);
				break;
			case 1:
				c = (char) (c ^ 34);
				break;
			case 2:
				c = (char) (c ^ 100);
				break;
			case 3:
				c = (char) (c ^ 99);
				break;
			default:
				c = (char) (c ^ 98);
				break;
			}
			s[i] = c;
		}

		return (new String(s)).intern();
	}

	/**
	 * A one-character input gets an extra XOR with 0x62 here and then the case-0 key in decrypt.
	 * Longer inputs pass through unchanged.
	 */
	private static char[] decode(String s) {
		char ac[] = s.toCharArray();
		if (ac.length == 1)
			ac[0] = (char) (ac[0] ^ 0x62);
		return ac;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int mapErrorCode(SQLException ex) {
		// getMessage must be non-null here. Lower-casing makes the match ignore the case of the
		// driver's message.
		String message = ex.getMessage().toLowerCase();
		// The prefix test runs first, so a message that also contains messages[6] still maps to
		// 70018; any message matching neither gives 99.
		if (message.startsWith(messages[5])) {
			return 70018;
		} else if (message.indexOf(messages[6]) >= 0) {
			return 1;
		}
		return 99;
	}

	@Override
	public long queryFirstLong(QueryDescriptor query, ColumnInfo column) {
		// Builds the SQL as messages[11], then the column, then messages[10], then the table. It
		// returns the first column of the first row, 0 when there is no row, and -1 on
		// SQLException after storing its code and message.
		Statement stmt = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append(messages[11]);
			sql.append(column.getQualifiedName(true, this));
			sql.append(messages[10]);
			sql.append(query.getQualifiedName(true, this));
			stmt = connection.createStatement();
			stmt.executeQuery(sql.toString());
			if (stmt.getResultSet().next()) {
				return stmt.getResultSet().getLong(1);
			} else {
				return 0;
			}
		} catch (SQLException ex) {
			errorCode = ex.getErrorCode();
			errorMessage = ex.getLocalizedMessage();
			return -1;
		} finally {
			// Closing the statement also closes its result set. If close fails, the return inside
			// finally replaces any value the try block was returning with -1.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException ex) {
				errorCode = ex.getErrorCode();
				errorMessage = ex.getLocalizedMessage();
				return -1;
			}
		}
	}

	@Override
	public Object convertValue(Object obj, int targetType) {
		return TableScriptBuilder.convertValue(obj, targetType);
	}

	@Override
	public String getTypeName(int jdbcType) {
		String name;
		switch (jdbcType) {
		// JDBC type codes 42 and 44 share messages[0]; every other code is resolved by the parent
		// class.
		case 42:
		case 44:
			name = messages[0];
			break;
		default:
			name = super.getTypeName(jdbcType);
			break;
		}
		return name;
	}

	@Override
	public String buildSelectSql(String columns, String table, String where, String order, int maxCount) {
		return TableScriptBuilder.buildSelect(columns, table, where, order, maxCount);
	}

	@Override
	public String buildSelectSqlWithLimits(String columns, String table, String where, String order, long from,
			long count, String fmt, boolean remaining) {
		return TableScriptBuilder.buildSelectWithLimits(columns, table, where, order, from, count, fmt,
				remaining);
	}

	@Override
	public boolean connect(String host, String login, String password, String database, String options) {
		String url;
		// With no host, the URL is messages[9] followed by a database name. An empty name becomes
		// the application name plus messages[8], and a name without a '.' gets messages[8]
		// appended.
		if (host.equals("")) {
			// Without a host, the connection string is built from the database name
			// (defaulting to the application name)
			if (database.equals("")) {
				database = WDProjet.getInstance().getNomApplication() + messages[8];
			}
			if (database.indexOf('.') == -1) {
				database += messages[8];
			}
			url = messages[9] + database;
		} else {
			// The prefix check ignores case; a host already starting with messages[7] is used as
			// the whole URL unchanged.
			if (!host.toLowerCase().startsWith(messages[7])) {
				url = messages[9] + host;

			} else
				url = host;
		}
		// The built URL goes into the host slot of the parent connect, together with the possibly
		// rewritten database name.
		return super.connect(url, login, password, database, options);
	}

	@Override
	public String quoteIdentifier(String name) {
		return TableScriptBuilder.withPrefix(name);
	}

	@Override
	public boolean isAutoIncrement(QueryDescriptor query, ColumnInfo column) {
		// Stays false when the query fails, so a failure reads the same as "not auto-increment";
		// the SQL error is still stored.
		boolean autoIncrement = false;
		Statement stmt = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append(messages[4]);
			sql.append(column.getQualifiedName(true, this));
			sql.append(messages[3]);
			sql.append(query.getQualifiedName(true, this));
			sql.append(messages[2]);
			stmt = connection.createStatement();
			stmt.executeQuery(sql.toString());
			// Only result-set metadata is read and no row is fetched, so an empty result still
			// answers.
			autoIncrement = stmt.getResultSet().getMetaData().isAutoIncrement(1);

		} catch (SQLException ex) {
			errorCode = ex.getErrorCode();
			errorMessage = ex.getLocalizedMessage();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException ex) {
				errorCode = ex.getErrorCode();
				errorMessage = ex.getLocalizedMessage();
			}
		}
		return autoIncrement;
	}

	@Override
	public String[] getCreateTableStatements(QueryDescriptor q) {
		return TableScriptBuilder.buildCreateScripts(q);
	}

	@Override
	public String buildColumnDefinition(QueryDescriptor table, ColumnInfo column) {
		return TableScriptBuilder.columnDefinition(table, column);
	}

	@Override
	public String getDriverName() {
		return messages[1];
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public boolean supportsTransactions() {
		return true;
	}

	@Override
	public boolean supportsSchemas() {
		return false;
	}

	@Override
	public boolean supportsCatalogs() {
		return false;
	}

}
