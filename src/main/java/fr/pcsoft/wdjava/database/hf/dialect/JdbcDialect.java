/*
 * Builds SQL text for a JDBC-backed dialect and runs two kinds of metadata query on the inherited
 * connection. Every keyword and type name comes from the static fragments table, filled at class
 * load by prepareChars and decrypt, so the code refers to entries by index.
 * getCreateTableStatements drives the schema side: it calls buildColumnDefinition for each plain
 * column, and that method uses formatValue for default values. isAutoIncrement and queryFirstLong
 * execute statements and, on failure, store the vendor code and message in the inherited errorCode
 * and errorMessage fields instead of throwing.
 */
package fr.pcsoft.wdjava.database.hf.dialect;

import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;

import java.sql.SQLException;
import java.sql.Statement;

public class JdbcDialect
       extends AbstractSqlDialect
       implements DatabaseDriver
{

   @Override
   protected int mapErrorCode(SQLException e) {
      // Three vendor codes get dedicated internal codes; any other code, including 0, becomes 99.
      switch (e.getErrorCode()) {
         case 1054:
            return 3;
         case 1062:
            return 1;
         case 1146:
            return 70018;

         default:
            return 99;
      }
   }

   @Override
   public String getDriverName() {
      return fragments[27];
   }

   @Override
   public boolean supportsTransactions() {
      return true;
   }

   public String getEngineName() {
      return fragments[36];
   }

   @Override
   public String buildSelectSql(String pColumns,
                                    String pTable,
                                    String pWhere,
                                    String pOrder,
                                    int pMaxCount) {
      // Columns, table, where and order are appended as given with nothing between the last three,
      // so callers must supply any spacing or keywords inside pWhere and pOrder.
      StringBuffer vSQL = new StringBuffer("");
      vSQL.append(fragments[34]);
      vSQL.append(pColumns);
      vSQL.append(fragments[24]);
      vSQL.append(pTable);
      vSQL.append(pWhere);
      vSQL.append(pOrder);
      // The limit is added only when pMaxCount >= 0: 50 ends the query with entry 26 then 50,
      // while -1 leaves it unbounded.
      if (pMaxCount > -1) {
         vSQL.append(fragments[26]);
         vSQL.append(pMaxCount);
      }
      return vSQL.toString();
   }

   @Override
   public String buildSelectSqlWithLimits(String pColumns,
                                         String pTable,
                                         String pWhere,
                                         String pOrder,
                                         long pFrom,
                                         long pCount,
                                         String pFormat,
                                         boolean pRemaining) {
      // After the same prefix as buildSelectSql, this always writes entry 26, pFrom, entry 30 and
      // pCount; for example pFrom 20 and pCount 10 end the text with entry 26, 20, entry 30, 10,
      // and negative values are written too.
      return (new StringBuffer("")).append(fragments[34]).
             append(pColumns).append(fragments[24]).
             append(pTable).append(pWhere).
             append(pOrder).append(fragments[26]).
             append(pFrom).append(fragments[30]).append(pCount).
             toString();
   }

   @Override
   public String quoteIdentifier(String pName) {
      // Puts entry 35 in front of the name and nothing after it.
      return fragments[35] + pName;
   }

   @Override
   public boolean isAutoIncrement(QueryDescriptor pQueryDescriptor,
                                  ColumnInfo pColumnInfo) {
      Statement vStatement = null;
      try {
         // The query is entry 25, the qualified column, entry 24, the qualified table and entry
         // 23, using the same entry 24 that precedes the table in the select builders.
         StringBuffer vSQL
            = (new StringBuffer()).
              append(fragments[25]).
              append(pColumnInfo.getQualifiedName(true, this)).
              append(fragments[24]).
              append(pQueryDescriptor.getQualifiedName(true, this)).
              append(fragments[23]);
         vStatement = connection.createStatement();
         vStatement.executeQuery(vSQL.toString());
         // Only the result metadata is read, no row is fetched; the requested column is column 1
         // of the result, so its flag is the answer.
         return vStatement.getResultSet().getMetaData().isAutoIncrement(1);
      } catch (SQLException e) {
         // The failure is not rethrown: the vendor code and message go into the shared error
         // fields, and the column is reported as not auto-increment.
         errorCode = e.getErrorCode();
         errorMessage = e.getLocalizedMessage();
         return false;
      } finally {
         // The statement is closed on every path that created it; a close failure overwrites the
         // error fields but leaves the value already chosen for return.
         if (vStatement != null) {
            try {
               vStatement.close();
            } catch (SQLException e) {
               errorCode = e.getErrorCode();
               errorMessage = e.getLocalizedMessage();
            }
         }
      }
   }

   @Override
   public long queryFirstLong(QueryDescriptor pQueryDescriptor,
                         ColumnInfo pColumnInfo) {
      // The query is entry 37, the qualified column, entry 38 and the qualified table; only the
      // first value of the first row is used.
      StringBuffer vSQL
         = (new StringBuffer(fragments[37])).
           append(pColumnInfo.getQualifiedName(true, this)).
           append(fragments[38]).
           append(pQueryDescriptor.getQualifiedName(true, this));
      Statement vStatement = null;
      // -1 is the failure result, 0 means no row came back.
      long vResult = -1L;
      try {
         vStatement = connection.createStatement();
         vStatement.executeQuery(vSQL.toString());
         // Première colonne de la première ligne, 0 si aucune ligne
         if (vStatement.getResultSet().next()) {
            // JDBC getLong yields 0 for SQL NULL, so a NULL value and an empty result both give 0.
            vResult = vStatement.getResultSet().getLong(1);
         } else {
            vResult = 0L;
         }
      } catch (SQLException e) {
         // Errors are recorded in the shared fields instead of being thrown, and the result is
         // forced back to -1.
         errorCode = e.getErrorCode();
         errorMessage = e.getLocalizedMessage();
         vResult = -1L;
      } finally {
         if (vStatement != null) {
            try {
               vStatement.close();
            } catch (SQLException e) {
               errorCode = e.getErrorCode();
               errorMessage = e.getLocalizedMessage();
               // Returning inside finally replaces any computed result with -1 whenever closing
               // fails, even after a successful read.
               return -1L;
            }
         }
      }
      return vResult;
   }

   @Override
   public boolean appendSize(String pSQLDef,
                             int pSize) {
      // A positive size is joined onto the definition with entry 26 before the superclass handles
      // it; e.g. size 10 passes pSQLDef + entry 26 + "10", while 0 or a negative size passes
      // pSQLDef unchanged.
      return super.appendSize(pSize > 0 ? pSQLDef + fragments[26] + pSize
                                         : pSQLDef, pSize);
   }

   @Override
   public String buildColumnDefinition(QueryDescriptor pQueryDescriptor,
                                       ColumnInfo pColumnInfo) {
      StringBuffer vSQL = new StringBuffer("");
      // Cleared for types whose definition must carry no default clause; the nullable clause can
      // still apply.
      boolean vAppendDefault = true;

      // The definition always starts with the qualified name and one space, whatever the type.
      vSQL.append(pColumnInfo.getQualifiedName(true, this));
      vSQL.append(" ");

      // Calcul du type SQL
      String vSQLType = null;
      switch (pColumnInfo.getType()) {
         case 2:
         case 39: {
            int vSize = pColumnInfo.getSize();
            // Sizes up to and including 256 use entry 15 plus the size, e.g. 40 gives entry 15
            // then 40, and vSQLType becomes empty so no further type text is added; size 300
            // switches to entry 5 and drops the default.
            if (vSize <= 256) {
               vSQL.append(fragments[15]);
               vSQL.append(vSize);
               vSQLType = "";
            } else {
               vSQLType = fragments[5];
               vAppendDefault = false;
            }
            break;
         }
         case 3:
            vSQLType = fragments[4];
            break;
         case 4:
         case 37:
            vSQLType = fragments[11];
            break;
         case 5:
         case 35:
            vSQLType = fragments[7];
            break;
         case 6:
            vSQLType = fragments[1];
            break;
         case 7:
            vSQLType = fragments[6];
            break;
         case 9:
            vSQLType = fragments[13];
            break;
         case 11:
            vSQLType = fragments[2];
            break;
         case 12:
            vSQLType = fragments[18];
            break;
         case 14:
            vSQLType = fragments[20];
            break;
         case 17:
         case 41:
            vSQLType = fragments[19];
            break;
         case 24:
            vSQLType = fragments[21];
            // Types 24 and 38, like types 2 and 39 above 256, never get a default clause.
            vAppendDefault = false;
            break;
         case 25:
            vSQLType = fragments[17];
            break;
         case 26:
            vSQLType = fragments[3];
            break;
         case 27:
            vSQLType = fragments[9];
            break;
         case 28:
            // Type 28 always takes the sized form, with no 256 threshold.
            vSQL.append(fragments[15]);
            vSQL.append(pColumnInfo.getSize());
            vSQLType = "";
            break;
         case 29:
         case 40:
            vSQLType = fragments[10];
            break;
         case 30:
            vSQLType = fragments[8];
            break;
         case 34:
            vSQLType = fragments[14];
            break;
         case 36:
            vSQLType = fragments[22];
            break;
         case 38:
            vSQLType = fragments[16];
            vAppendDefault = false;
            break;

         // An unlisted code leaves vSQLType null, so after the name and space only the default or
         // nullable clause can follow.
         default:
            break;
      }

      if (null != vSQLType) {
         vSQL.append(vSQLType);
      }

      // Valeur par défaut
      String vSQLValByDefaut;
      // A default is written as entry 12 followed by formatValue for the column, its default and a
      // third argument of 0.
      if (null != pColumnInfo.getDefaultValue() && vAppendDefault) {
         vSQL.append(fragments[12]);
         vSQLValByDefaut = formatValue(pColumnInfo,
                                       pColumnInfo.getDefaultValue(),
                                       0);
         vSQL.append(vSQLValByDefaut);
      } else if (pColumnInfo.isNullable()) {
         vSQLValByDefaut = fragments[0];
         vSQL.append(vSQLValByDefaut);
      }
      return vSQL.toString();
   }

   @Override
   public String[] getCreateTableStatements(QueryDescriptor pQueryDescriptor) {
      // The statement starts with entry 31 and the qualified table name; the loop then builds the
      // column list here and the key and index text separately in vIndexBuffer.
      StringBuffer vBuffer = new StringBuffer(fragments[31]).
                             append(pQueryDescriptor.getQualifiedName(true, this)).append("");
      StringBuffer vIndexBuffer = new StringBuffer();
      // Makes sure entry 32 is written for only one column; each later key column gets entry 33.
      boolean vPKeyCreated = false;
      // Ecriture de la liste de colonnes, et ajout des contraintes et index éventuels
      for (ColumnInfo vColumnInfo : pQueryDescriptor.getColumns().values()) {
         // Composite-key entries have no column definition of their own, but they still add key
         // text below.
         if (!vColumnInfo.isCompositeKey()) {
            vBuffer.append(buildColumnDefinition(pQueryDescriptor, vColumnInfo));
            vBuffer.append(fragments[30]);
         }
         if (vColumnInfo.isPrimaryKey()) {
            if (vPKeyCreated) {
               vIndexBuffer.append(fragments[33]);
            } else {
               vIndexBuffer.append(fragments[32]);
               vPKeyCreated = true;
            }
         }
         else if (!vColumnInfo.isIdentifier()) {
            // For a column that is neither primary key nor identifier, key type 1 writes entry 33,
            // key type 2 writes entry 29, and any other key type writes nothing.
            if (vColumnInfo.getKeyType() == 1) {
               vIndexBuffer.append(fragments[33]);
            } else if (vColumnInfo.getKeyType() == 2) {
               vIndexBuffer.append(fragments[29]);
            }
         } else if (!vPKeyCreated && !pQueryDescriptor.hasPrimaryKey()) {
            vIndexBuffer.append(fragments[32]);
            vPKeyCreated = true;
         } else {
            vIndexBuffer.append(fragments[33]);
         }
         // A composite key lists its own qualified name and then its component keys in map order,
         // with entry 30 between them; e.g. components a, b give a, entry 30, b.
         if (vColumnInfo.isCompositeKey()) {
            vIndexBuffer.append(vColumnInfo.getQualifiedName(true, this));
            vIndexBuffer.append("");
            int vNumColumn = 0;
            for (String vColumnId : vColumnInfo.getComponents().keySet()) {
               if (vNumColumn > 0) {
                  vIndexBuffer.append(fragments[30]);
               }
               vIndexBuffer.append(vColumnId);
               vNumColumn++;
            }
            vIndexBuffer.append("");
         } else if (vColumnInfo.isIndexed() || vColumnInfo.isPrimaryKey())
         {
            vIndexBuffer.append("");
            vIndexBuffer.append(vColumnInfo.getQualifiedName(true, this));
            // Types 2 and 39 over 256 use the same threshold as buildColumnDefinition, and here
            // they also get their size and entry 28.
            if ((vColumnInfo.getType() == 2
                 || vColumnInfo.getType() == 39)
                && vColumnInfo.getSize() > 256) {
               vIndexBuffer.append("");
               vIndexBuffer.append(vColumnInfo.getSize());
               vIndexBuffer.append(fragments[28]);
            }
         }
      }

      // On retire la virgule finale éventuelle de la liste des colonnes
      String vTexteATester = vBuffer.toString().trim();
      // The column list is trimmed and a single final ',' is dropped; only a literal comma is
      // removed, whatever entry 30 ends with.
      if (vTexteATester.lastIndexOf(',') == vTexteATester.length() - 1) {
         vTexteATester = vTexteATester.substring(0, vTexteATester.length() - 1);
      }
      String vTexteIndex = vIndexBuffer.toString().trim();

      // Column list and key text are joined into one statement, returned as a one-element array.
      return new String[] {vTexteATester + vTexteIndex + ""};
   }

   /**
    * A one-character literal is XORed with 110 here, then with 126 at position zero in decrypt;
    * other lengths pass through unchanged.
    */
   private static final char[] prepareChars(String pChars) {
      char[] vChars = pChars.toCharArray();
      if (vChars.length == 1) {
         vChars[0] ^= 110;
      }
      return vChars;
   }

   // Décodage des chaînes de la table fragments
   private static String decrypt(char[] pByteArray) {
      // Same in-place cycle as the other dialects but with keys 126, 116, 76, 14, 110; position 8
      // gives 8 % 5 = 3 and key 14.
      char[] vDecoded = pByteArray;
      int vSize = vDecoded.length;
      for (int i = 0; vSize > i; i++) {
         char vXorKey;
         switch (i % 5) {
            case 0:
               vXorKey = 126;
               break;
            case 1:
               vXorKey = 116;
               break;
            case 2:
               vXorKey = 76;
               break;
            case 3:
               vXorKey = 14;
               break;
            default:
               vXorKey = 110;
               break;
         }
         vDecoded[i] = (char) (vDecoded[i] ^ vXorKey);
      }
      return (new String(vDecoded)).intern();
   }

   /**
    * Filled once at class initialisation, before any instance method can read it; methods reach
    * entries only by fixed index.
    */
   private static final String fragments[] = {decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars(""))
   };

}
