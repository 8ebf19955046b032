/*
 * Implements a JDBC database driver that writes its own SQL from a 42-entry templates table. It
 * produces the create-table and index script, column definitions, row-limited selects, rename
 * statements and keyword-wrapped values. connect delegates to the parent and then tries to drop
 * the isolation level to read-uncommitted. The driver reports no transaction or schema support and
 * no auto-increment columns, and getErrorCode returns 0.
 */
package fr.pcsoft.wdjava.database.hf.dialect;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParserBase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class JdbcTransactionalDialect extends AbstractSqlDialect implements DatabaseDriver {
	/**
	 * A format pattern used by quoteIdentifier with two arguments: the name with one pair of
	 * quotes stripped, then the name as given.
	 */
	private static final String quoteChar;
	static {
		// Each of the 42 slots is filled exactly once before the array is published as templates;
		// both static finals are set only in this block.
		String[] s = new String[42];

		quoteChar = decrypt(
				decode(""));
		s[0] = decrypt(
				decode(""));
		s[1] = decrypt(
				decode(""));
		s[2] = decrypt(
				decode(""));
		s[3] = decrypt(
				decode(""));
		s[4] = decrypt(
				decode(""));
		s[5] = decrypt(
				decode(""));
		s[6] = decrypt(
				decode(""));
		s[7] = decrypt(
				decode(""));
		s[8] = decrypt(
				decode(""));
		s[9] = decrypt(
				decode(""));
		s[10] = decrypt(
				decode(""));
		s[11] = decrypt(
				decode(""));
		s[12] = decrypt(
				decode(""));
		s[13] = decrypt(
				decode(""));
		s[14] = decrypt(
				decode(""));
		s[15] = decrypt(
				decode(""));
		s[16] = decrypt(
				decode(""));
		s[17] = decrypt(
				decode(""));
		s[18] = decrypt(
				decode(""));
		s[19] = decrypt(
				decode(""));
		s[20] = decrypt(
				decode(""));
		s[21] = decrypt(
				decode(""));
		s[22] = decrypt(
				decode(""));
		s[23] = decrypt(
				decode(""));
		s[24] = decrypt(
				decode(""));
		s[25] = decrypt(
				decode(""));
		s[26] = decrypt(
				decode(""));
		s[27] = decrypt(
				decode(""));
		s[28] = decrypt(
				decode(""));
		s[29] = decrypt(
				decode(""));
		s[30] = decrypt(
				decode(""));
		s[31] = decrypt(
				decode(""));
		s[32] = decrypt(
				decode(""));
		s[33] = decrypt(
				decode(""));
		s[34] = decrypt(
				decode(""));
		s[35] = decrypt(
				decode(""));
		s[36] = decrypt(
				decode(""));
		s[37] = decrypt(
				decode(""));
		s[38] = decrypt(
				decode(""));
		s[39] = decrypt(
				decode(""));
		s[40] = decrypt(
				decode(""));
		s[41] = decrypt(
				decode(""));
		templates = s;

	}

	@Override
	protected Object readTimestamp(ColumnInfo column, ResultSet rs, int pos) throws SQLException {
		// Hands back the JDBC Timestamp at pos as is; getTimestamp gives null for SQL NULL.
		return rs.getTimestamp(pos);
	}

	public static String wrapWithKeyword(String query, int jdbc_type) {
		StringBuffer sql = new StringBuffer();

		// Only these types are wrapped; any other type yields an empty string
		switch (jdbc_type) {
		// Each supported code puts its own pair of templates around the query: 34 uses 22 and 23,
		// 11 uses 25 and 24, and 14 uses 27 and 26.
		case 34:
			sql.append(templates[22]);
			sql.append(query);
			sql.append(templates[23]);
			break;
		case 11:
			sql.append(templates[25]);
			sql.append(query);
			sql.append(templates[24]);
			break;
		case 14:
			sql.append(templates[27]);
			sql.append(query);
			sql.append(templates[26]);
			break;
		}
		return sql.toString();
	}

	@Override
	public long queryFirstLong(QueryDescriptor query, ColumnInfo column) {
		Statement stmt = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append(templates[35]);
			sql.append(column.getQualifiedName(true, this));
			sql.append(templates[34]);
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
			// A failing close returns -1 from finally, overriding a value the try block was
			// returning.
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
	public String getTypeName(int jdbcType) {
		String name;
		switch (jdbcType) {
		// Codes 50–51 map to templates[0] and 54–55 to templates[1]; everything else falls back to
		// the parent.
		case 50:
		case 51:
			name = templates[0];
			break;
		case 54:
		case 55:
			name = templates[1];
			break;
		default:
			name = super.getTypeName(jdbcType);
			break;
		}
		return name;
	}

	@Override
	public String buildRenameSql(String oldName, String newName) {
		// newName appears twice, once before and once after oldName, with four templates between
		// the parts.
		StringBuffer buf = new StringBuffer();
		buf.append(templates[38]);
		buf.append(newName);
		buf.append(templates[39]);
		buf.append(oldName);
		buf.append(templates[36]);
		buf.append(newName);
		buf.append(templates[37]);
		return buf.toString();
	}

	@Override
	public String buildSelectSql(String columns, String table, String where, String order, int maxCount) {
		StringBuffer buf = new StringBuffer("");
		// Any maxCount of 0 or more counts as a limit, so 0 emits templates[33] followed by 0;
		// only negative values use the unlimited templates[32].
		if (maxCount > -1) {
			buf.append(templates[33]);
			buf.append(maxCount);
		} else {
			buf.append(templates[32]);
		}
		buf.append(columns);
		buf.append(templates[31]);
		buf.append(table);
		// where and order are appended directly after the table with no separator, so they must
		// carry their own leading text.
		buf.append(where);
		buf.append(order);
		return buf.toString();
	}

	@Override
	public String buildSelectSqlWithLimits(String columns, String table, String where, String order, long from,
			long count, String fmt, boolean remaining) {
		// Only an offset of 0 is handled. fmt and remaining are ignored, and count is narrowed to
		// int. For example, from=0 with count=50 gives buildSelectSql(…, 50), while from=10 gives
		// "".
		if (from == 0) {
			return buildSelectSql(columns, table, where, order, (int) count);
		}
		return "";
	}

	@Override
	public boolean connect(String host, String login, String password, String database, String options) {
		// The connection still counts as successful when changing the isolation level fails; the
		// user sees a message built from templates[30] and templates[29] instead.
		if (super.connect(host, login, password, database, options)) {
			// Lower the isolation level when the database supports it
			try {
				if (connection != null && connection.getMetaData()
						.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
					connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
				}
			} catch (SQLException e) {
				WDErreurManager.showError(MessageBundle.getFormattedFileMessage(templates[30], host, database)
						+ '\n'
						+ MessageBundle.getFormattedFileMessage(templates[29], database,
								String.valueOf(e.getErrorCode()), e.getMessage()));
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean runStatement(String sql, Object[] params) {
		return super.runStatement(sql, params);
	}

	@Override
	public QueryParserBase createQueryParser() {
		return new QueryParser(this);
	}

	@Override
	public String quoteIdentifier(String name) {
		String prefix = getIdentifierQuote();
		String unquoted = name;
		// For a one-character quote q, the name qTq becomes T. The length check leaves a name made
		// only of q unchanged.
		if (prefix != null && !prefix.equals("") && name.startsWith(prefix) && name.endsWith(prefix)
				&& name.length() > 1) {
			unquoted = name.substring(1, name.length() - 1);
		}
		return StringUtils.format(quoteChar, new String[] { unquoted, name });
	}

	@Override
	public boolean isAutoIncrement(QueryDescriptor query, ColumnInfo column) {
		return false;
	}

	@Override
	public String[] getCreateTableStatements(QueryDescriptor q) {
		// The list collects index scripts. A virtual column adds no definition but can still add
		// an index.
		ArrayList<String> indexes = new ArrayList<String>();
		StringBuffer sql = new StringBuffer(templates[40]);
		sql.append(q.getQualifiedName(true, this));
		sql.append("");
		for (ColumnInfo col : q.getColumns().values()) {
			if (!col.isVirtual()) {
				sql.append(buildColumnDefinition(q, col));
				// templates[41] follows every column definition, so the last one leaves a trailing
				// separator that is removed below.
				sql.append(templates[41]);
			}
			String index = buildIndexScript(q, col);
			if (index != null && !index.equals("")) {
				indexes.add(index);
			}

		}
		// Drop the trailing separator
		String createTable = sql.toString().trim();
		// Only a single trailing ',' left after trimming is removed; if no column was written,
		// nothing is cut.
		if (createTable.lastIndexOf(',') == (createTable.length() - 1)) {
			createTable = createTable.substring(0, createTable.length() - 1);
		}
		// Inserted at position 0, so the table is created before any of its index statements run.
		indexes.add(0, createTable + "");
		indexes.trimToSize();
		String[] statements = new String[indexes.size()];
		int i = 0;
		for (String idx : indexes) {
			statements[i] = idx;
			i++;
		}
		return statements;
	}

	@Override
	public String buildColumnDefinition(QueryDescriptor table, ColumnInfo fd) {
		// The definition is built in this order: qualified name, a space, the type fragment, an
		// optional default clause, then an optional not-null clause.
		StringBuffer buf = new StringBuffer("");
		buf.append(fd.getQualifiedName(true, this));
		buf.append(" ");
		// Type fragment; some types are followed by the column size
		switch (fd.getType()) {
		// Types 2, 39 and 28 append the column size after their fragment. Type codes not listed
		// here get no type fragment at all.
		case 2:
		case 39:
			buf.append(templates[19]);
			buf.append(fd.getSize());
			buf.append("");
			break;
		case 28:
			buf.append(templates[5]);
			buf.append(fd.getSize());
			buf.append("");
			break;
		case 3:
		case 9:
			buf.append(templates[13]);
			break;
		case 4:
			buf.append(templates[15]);
			break;
		case 5:
		case 26:
			buf.append(templates[11]);
			break;
		case 6:
			buf.append(templates[12]);
			break;
		case 7:
		case 41:
			buf.append(templates[10]);
			break;
		case 11:
		case 14:
		case 34:
			buf.append(templates[9]);
			break;
		case 12:
			buf.append(templates[6]);
			break;
		case 17:
			buf.append(templates[4]);
			break;
		case 24:
			buf.append(templates[20]);
			break;
		case 25:
		case 27:
		case 35:
			buf.append(templates[8]);
			break;
		case 29:
		case 40:
			buf.append(templates[3]);
			break;
		case 30:
			buf.append(templates[14]);
			break;
		case 36:
			buf.append(templates[17]);
			break;
		case 37:
			buf.append(templates[16]);
			break;
		case 38:
			buf.append(templates[18]);
			break;
		}
		// A default is written only when a value exists and the column is not flagged as having a
		// null default; it is rendered with formatValue using mode 0.
		if (fd.getDefaultValue() != null && !fd.hasNullDefault()) {
			buf.append(templates[7]);
			buf.append(formatValue(fd, fd.getDefaultValue(), 0));
		}
		// The not-null fragment needs both conditions: the column must be non-nullable and also
		// not optional.
		if (!fd.isNullable() && !fd.isOptional()) {
			buf.append(templates[2]);
		}
		return buf.toString();
	}

	@Override
	public Object getDefaultValue() {
		return null;
	}

	@Override
	public int getErrorCode() {
		// Returns 0 even after queryFirstLong has stored an error code.
		return 0;
	}

	@Override
	public String getDriverName() {
		return templates[28];
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decrypt(char[] s) {
		// Uses the same position-cycled XOR scheme as the generic dialect, with its own five keys.
		int l = s.length;
		for (int i = 0; i < l; i++) {
			char c = s[i];
			switch (i % 5) {
			case 0:
				c = (char) (c ^ 'C');
				break;
			case 1:
				c = (char) (c ^ '\027');
				break;
			case 2:
				c = (char) (c ^ '\n');
				break;
			case 3:
				c = (char) (c ^ '\f');
				break;
			default:
				c = (char) (c ^ 'K');
				break;
			}
			s[i] = c;
		}

		return (new String(s)).intern();
	}

	private static char[] decode(String s) {
		// A one-character input first gets an extra XOR with 0x4b, then the case-0 key in decrypt.
		char ac[] = s.toCharArray();
		if (ac.length == 1)
			ac[0] = (char) (ac[0] ^ 0x4b);
		return ac;
	}

	private static final String[] templates;

	@Override
	public boolean supportsTransactions() {
		// Reports no transaction support even though connect still sets an isolation level.
		return false;
	}

	@Override
	public boolean supportsSchemas() {
		return false;
	}

	/**
	 * Not an override; it exposes templates[21] to callers that work with this class directly.
	 */
	public String getAutoIncrementKeyword() {
		return templates[21];
	}

}
