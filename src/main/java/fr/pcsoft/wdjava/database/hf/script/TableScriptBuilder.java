/*
 * Provides static helpers that turn a QueryDescriptor into table-creation and select SQL, with
 * keywords and type names read by index from the static fragments table. buildCreateScripts walks
 * the descriptor's columns once: columnDefinition supplies each plain column's text, and
 * SqlDatabaseBase.buildIndexScript supplies separate index statements. Default values are
 * formatted through the descriptor's own dialect, while names are qualified with a null dialect.
 * convertValue independently turns the string form of date, time and date-time values into parsed
 * objects through ValueParser.
 */
package fr.pcsoft.wdjava.database.hf.script;

import fr.pcsoft.wdjava.core.ValueParser;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.SqlDatabaseBase;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;

import java.util.LinkedList;

public class TableScriptBuilder implements DatabaseDriver {

   public static final Object convertValue(Object pValue,int pType) {
      // Only type codes 11, 14 and 34 are converted, each from pValue.toString(), so pValue must
      // be non-null for them; every other code returns pValue unchanged.
      switch (pType) {
         case 11:
            pValue = ValueParser.parseDate(pValue.toString());
            break;
         case 14:
            pValue = ValueParser.parseTime(pValue.toString());
            break;
         case 34:
            pValue = ValueParser.parseDateTime(pValue.toString());
            break;
      }
      return pValue;
   }

   public static final String columnDefinition(QueryDescriptor pQueryDescriptor,
                                               ColumnInfo pColumnInfo) {
      StringBuffer vSQL = new StringBuffer("");

      // Qualifies the name with a null dialect rather than the descriptor's dialect.
      vSQL.append(pColumnInfo.getQualifiedName(true, null));
      vSQL.append(" ");

      // Calcul du type SQL
      String vSQLType;
      // Type codes fall into five groups, each sharing one type entry; e.g. 3 and 37 both give
      // entry 11, while 28 and 30 give entry 5.
      switch (pColumnInfo.getType()) {
         case 3:
         case 4:
         case 5:
         case 9:
         case 25:
         case 26:
         case 27:
         case 36:
         case 37:
            vSQLType = fragments[11];
            break;
         case 2:
         case 11:
         case 12:
         case 14:
         case 17:
         case 29:
         case 34:
         case 35:
         case 39:
         case 40:
            vSQLType = fragments[6];
            break;
         case 6:
         case 7:
         case 41:
            vSQLType = fragments[10];
            break;
         case 24:
         case 38:
            vSQLType = fragments[9];
            break;
         case 28:
         case 30:
            vSQLType = fragments[5];
            break;
         // Unlisted codes append no type, so the text stays the name and one space, plus any
         // default or nullable clause.
         default:
            vSQLType = null;
            break;
      }

      if (null != vSQLType) {
         vSQL.append(vSQLType);
      }

      // Valeur par défaut
      String vSQLValByDefaut;
      // Primary keys never get a default; other columns with a default get entry 7 and the value
      // formatted by the descriptor's dialect, with 0 as the third argument.
      if (null != pColumnInfo.getDefaultValue() && !pColumnInfo.isPrimaryKey()) {
         vSQL.append(fragments[7]);
         vSQLValByDefaut = pQueryDescriptor.getDialect().formatValue(pColumnInfo,
                                                  pColumnInfo.getDefaultValue(),
                                                  0);
         vSQL.append(vSQLValByDefaut);
      } else if (pColumnInfo.isNullable()) {
         vSQLValByDefaut = fragments[8];
         vSQL.append(vSQLValByDefaut);
      }
      return vSQL.toString();
   }

   public static final String withPrefix(String pString) {
      // Joins entry 12 directly onto the string with no separator.
      return fragments[12] + pString;
   }

   public static final String buildSelect(String pColumns,
                                          String pTable,
                                          String pWhere,
                                          String pOrder,
                                          int pMaxCount) {
      StringBuffer vSQL = new StringBuffer("");
      vSQL.append(fragments[4]);
      vSQL.append(pColumns);
      vSQL.append(fragments[3]);
      vSQL.append(pTable);
      vSQL.append(pWhere);
      vSQL.append(pOrder);
      // The limit is added only for pMaxCount >= 0; -1 leaves the select unbounded.
      if (pMaxCount > -1) {
         vSQL.append(fragments[2]);
         vSQL.append(pMaxCount);
      }
      return vSQL.toString();
   }

   public static final String buildSelectWithLimits(String pColumns,
                                                    String pTable,
                                                    String pWhere,
                                                    String pOrder,
                                                    long pFrom,
                                                    long pCount,
                                                    String pFormat,
                                                    boolean pRemaining) {
      StringBuffer vSQL = new StringBuffer("");

      vSQL.append(fragments[4]);
      vSQL.append(pColumns);
      vSQL.append(fragments[3]);
      vSQL.append(pTable);
      vSQL.append(pWhere);
      vSQL.append(pOrder);

      // Always writes entry 2, pFrom, entry 0 and pCount; e.g. 0 and 25 end the query with entry
      // 2, 0, entry 0, 25.
      vSQL.append(fragments[2]);
      vSQL.append(pFrom);
      vSQL.append(fragments[0]);
      vSQL.append(pCount);
      return vSQL.toString();
   }

   public static final String[] buildCreateScripts(QueryDescriptor pQueryDescriptor) {
      LinkedList<String> vScripts = new LinkedList<String>();

      // The statement starts with entry 1 and the qualified table name, again with a null dialect.
      StringBuffer vBuffer = new StringBuffer(fragments[1]).
                             append(pQueryDescriptor.getQualifiedName(true, null)).
                             append("");
      for (ColumnInfo vColumnInfo : pQueryDescriptor.getColumns().values()) {
         // Entry 0 follows every column definition, the same entry that separates offset and count
         // in buildSelectWithLimits.
         if (!vColumnInfo.isCompositeKey()) {
            vBuffer.append(columnDefinition(pQueryDescriptor, vColumnInfo));
            vBuffer.append(fragments[0]);
         }
         // Every indexed column is passed to buildIndexScript, composite keys included, and only
         // non-null, non-empty results are kept.
         if (vColumnInfo.isIndexed()) {
            String vSQL = SqlDatabaseBase.buildIndexScript(pQueryDescriptor,
                                                             vColumnInfo);
            if (null != vSQL && !vSQL.equals("")) {
               vScripts.add(vSQL);
            }
         }
      }

      // On retire la virgule finale éventuelle de la liste des colonnes
      String vTexteATester = vBuffer.toString().trim();
      // Only a trailing ',' left after trimming is removed.
      if (vTexteATester.lastIndexOf(',') == vTexteATester.length() - 1) {
         vTexteATester = vTexteATester.substring(0, vTexteATester.length() - 1);
      }

      // The table statement is inserted at position 0 after the loop, so it always comes before
      // the index statements, which keep column order.
      vScripts.add(0, vTexteATester + "");

      return vScripts.toArray(new String[vScripts.size()]);
   }

   /**
    * A one-character literal is XORed with 47 before decrypt; other lengths pass through
    * unchanged.
    */
   private static final char[] prepareChars(String pChars) {
      char[] vChars = pChars.toCharArray();
      if (vChars.length == 1) {
         vChars[0] ^= 47;
      }
      return vChars;
   }

   // Décodage des chaînes de la table fragments
   private static String decrypt(char[] pByteArray) {
      char[] vDecoded = pByteArray;
      int vSize = vDecoded.length;
      // Keys cycle 0x29, 0x7e, 0x7b, 0x22, 0x2f by index modulo 5, rewriting the array in place;
      // index 6 gives 6 % 5 = 1 and key 0x7e.
      for (int i = 0; vSize > i; i++) {
         char vXorKey;
         switch (i % 5) {
            case 0:
               vXorKey = 0x29;
               break;
            case 1:
               vXorKey = 0x7e;
               break;
            case 2:
               vXorKey = 0x7b;
               break;
            case 3:
               vXorKey = 0x22;
               break;
            default:
               vXorKey = 0x2f;
               break;
         }
         vDecoded[i] = (char) (vDecoded[i] ^ vXorKey);
      }
      return (new String(vDecoded)).intern();
   }

   /**
    * Built at class initialisation; the static helpers read entries only by fixed index.
    */
   private static final String fragments[] = {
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
