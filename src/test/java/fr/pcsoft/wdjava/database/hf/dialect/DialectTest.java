/*
 * Checks the SQL that the dialect builders assemble from a sample Client table. It then connects
 * dialects to MariaDB, SQLite and H2 to check error-code mapping and timestamp reads. The MariaDB
 * test needs a running server holding its test database.
 */
package fr.pcsoft.wdjava.database.hf.dialect;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;

import org.junit.Test;

/** The SQL keywords are emptied strings: builders are checked for what they put together, engines for what runs whole. */
public class DialectTest {
	/**
	 * Builds the Client descriptor shared by the tests: IDClient is the identifier and indexed,
	 * Nom is indexed with key type 1 and a default holding a quote, Notes is nullable and Age is
	 * plain. The addColumn calls fix the column order.
	 */
	static QueryDescriptor sample(AbstractSqlDialect d) {
		QueryDescriptor q = new QueryDescriptor("Client");
		q.dialect = d;
		ColumnInfo id = col(q, "IDClient", 24, 0);
		id.identifier = id.indexed = true;
		ColumnInfo nom = col(q, "Nom", 2, 50);
		nom.indexed = true;
		nom.keyType = 1;
		nom.defaultValue = "x'y";
		col(q, "Notes", 2, 1000).nullable = true;
		col(q, "Age", 5, 0);
		return q;
	}

	static ColumnInfo col(QueryDescriptor q, String name, int type, int size) {
		ColumnInfo c = new ColumnInfo(name);
		c.type = type;
		c.size = size;
		q.addColumn(c);
		return c;
	}

	@Test
	public void buildersOnSampleTable() {
		JdbcDialect my = new JdbcDialect();
		QueryDescriptor q = sample(my);
		// The quote in the default is doubled, so x'y is written as 'x''y'; the nullable Notes
		// column gets only its name and a space.
		assertEquals("Nom 50'x''y'", my.buildColumnDefinition(q, q.getColumns().get("Nom")));
		assertEquals("Notes ", my.buildColumnDefinition(q, q.getColumns().get("Notes")));
		assertArrayEquals(new String[] {"ClientIDClient Nom 50'x''y'Notes AgeIDClientNom"}, my.getCreateTableStatements(q));
		// A limit of 10 is appended; -1 at 887 appends nothing, but DefaultDialect at 889 still
		// writes -1.
		assertEquals("Nom,AgeClient WHERE Age>3 ORDER BY Nom10", my.buildSelectSql("Nom,Age", "Client", " WHERE Age>3", " ORDER BY Nom", 10));
		assertEquals("Nom,AgeClient", my.buildSelectSql("Nom,Age", "Client", "", "", -1));
		// The offset-style form puts 20 before 10.
		assertEquals("Nom,AgeClient2010", my.buildSelectSqlWithLimits("Nom,Age", "Client", "", "", 20, 10, "", false));
		assertEquals("Nom,AgeClient-1", new DefaultDialect().buildSelectSql("Nom,Age", "Client", "", "", -1));
		assertEquals(" IDClientNomNotesAge", new DefaultDialect().listColumnNames(q));

		JdbcGenericDialect lite = new JdbcGenericDialect();
		q.dialect = lite;
		// This dialect adds one CREATE INDEX per indexed column, named table_column, and leaves
		// the size out of Nom.
		assertEquals(Arrays.asList("ClientIDClient Nom 'x''y'Notes Age",
				"CREATE INDEX Client_IDClient ON Client (IDClient)", "CREATE INDEX Client_Nom ON Client (Nom)"),
				Arrays.asList(lite.getCreateTableStatements(q)));
		assertEquals("Nom,AgeClient10", lite.buildSelectSql("Nom,Age", "Client", "", "", 10));
		// A date in year-month-day text loses its dashes for type 11.
		assertEquals("20240131", lite.convertValue("2024-01-31", 11));
	}

	@Test
	public void mariaDbConnectAndErrors() throws SQLException {
		JdbcDialect d = new JdbcDialect();
		assertTrue(d.connect("jdbc:mariadb://127.0.0.1:3306/wdtest?sslMode=disable", "wdtest", "wdtest", "wdtest", ""));
		assertTrue(d.runStatement("DROP TABLE IF EXISTS Client", null));
		assertTrue(d.runStatement("CREATE TABLE Client (IDClient INT PRIMARY KEY, Vu DATETIME)", null));
		Timestamp t = Timestamp.valueOf("2024-01-31 10:20:30");
		assertTrue(d.runStatement("INSERT INTO Client VALUES (?, ?)", new Object[] {1, t}));
		assertFalse(d.runStatement("INSERT INTO Client VALUES (?, ?)", new Object[] {1, t}));
		// A duplicate key keeps the server's own code 1062 in errorCode, while getErrorCode gives
		// the mapped 1.
		assertEquals(1062, d.errorCode);
		assertEquals(1, d.getErrorCode());
		assertFalse(d.runStatement("SELECT Nom FROM Client", null));
		// An unknown column maps to 3, and a missing table at 915 maps to 70018.
		assertEquals(3, d.getErrorCode());
		assertFalse(d.runStatement("SELECT * FROM Absente", null));
		assertEquals(70018, d.getErrorCode());
		// queryFirstLong reports failure by returning -1 and leaving code 99.
		assertEquals(-1, d.queryFirstLong(sample(d), new ColumnInfo("IDClient")));
		assertEquals(99, d.getErrorCode());
		ResultSet rs = d.connection.createStatement().executeQuery("SELECT Vu FROM Client");
		assertTrue(rs.next());
		// The DATETIME value reads back equal to the Timestamp that was inserted.
		assertEquals(t, d.readTimestamp(null, rs, 1));
	}

	@Test
	public void sqliteConnectAndErrors() throws Exception {
		File f = File.createTempFile("dialect", ".db");
		JdbcGenericDialect d = new JdbcGenericDialect();
		assertTrue(d.connect("jdbc:sqlite:" + f.getPath(), "", "", "", ""));
		QueryDescriptor q = sample(d);
		assertTrue(d.runStatement("CREATE TABLE Client (IDClient INTEGER, Nom TEXT)", null));
		// Statements 1 and 2 are the two CREATE INDEX lines; the table statement is skipped
		// because the table was created by hand.
		for (String index : Arrays.copyOfRange(d.getCreateTableStatements(q), 1, 3)) assertTrue(index, d.runStatement(index, null));
		assertTrue(d.runStatement("INSERT INTO Client VALUES (?, ?)", new Object[] {7, "a"}));
		assertFalse(d.runStatement("SELECT * FROM Absente", null));
		// Here a missing table maps to 1, yet mapping a bare SQLException with the same message
		// gives 70018.
		assertEquals(1, d.getErrorCode());
		assertTrue(d.errorMessage.contains("no such table"));
		assertEquals(70018, d.mapErrorCode(new SQLException(d.errorMessage)));
		ResultSet rs = d.connection.createStatement().executeQuery("SELECT Nom FROM Client WHERE IDClient = 7");
		assertTrue(rs.next());
		assertEquals("a", rs.getString(1));
		f.delete();
	}

	/** H2 in its SQL Server mode stands for the TOP n engine this dialect writes for. */
	@Test
	public void topEngineOnH2() throws SQLException {
		JdbcTransactionalDialect d = new JdbcTransactionalDialect();
		assertTrue(d.connect("jdbc:h2:mem:top;MODE=MSSQLServer", "sa", "", "top", ""));
		// connect leaves the connection at read-uncommitted isolation.
		assertEquals(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED, d.connection.getTransactionIsolation());
		QueryDescriptor q = sample(d);
		String[] create = d.getCreateTableStatements(q);
		assertEquals(3, create.length);
		assertTrue(d.runStatement("CREATE TABLE Client (IDClient INT PRIMARY KEY, Nom VARCHAR(50), Vu DATETIME)", null));
		// The last generated statement runs against the hand-made table.
		assertTrue(create[2], d.runStatement(create[2], null));
		Timestamp t = Timestamp.valueOf("2024-01-31 10:20:30");
		assertTrue(d.runStatement("INSERT INTO Client VALUES (?, ?, ?)", new Object[] {1, "a", t}));
		ResultSet rs = d.connection.createStatement().executeQuery("SELECT TOP 1 Vu FROM Client");
		assertTrue(rs.next());
		assertEquals(t, d.readTimestamp(null, rs, 1));
		assertFalse(d.runStatement("SELECT * FROM Absente", null));
		// errorCode keeps H2's own code for the missing table.
		assertEquals(42102, d.errorCode);
		// Here the limit comes first, ahead of the column list.
		assertEquals("10Nom,AgeClient", d.buildSelectSql("Nom,Age", "Client", "", "", 10));
		assertEquals("", d.buildSelectSqlWithLimits("Nom,Age", "Client", "", "", 20, 10, "", false));
		assertTrue(d.createQueryParser() instanceof fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser);
	}
}
