/*
 * Provides a SQL dialect whose text pieces all come from the static fragments table, which is
 * filled once at class load by passing each literal through prepareChars and then decrypt.
 * getDriverName and getEngineName each return one entry. listColumnNames and buildSelectSql splice
 * caller-supplied parts between entries in a fixed order. Error mapping, transaction support and
 * the schema operations return fixed values and never touch a connection.
 */
package fr.pcsoft.wdjava.database.hf.dialect;

import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;

import java.sql.SQLException;
import java.util.Iterator;

public class DefaultDialect
   extends AbstractSqlDialect
   implements DatabaseDriver {

   /**
    * Every SQLException maps to 0, whatever its vendor code.
    */
   @Override
   protected int mapErrorCode(SQLException e) {
      return 0;
   }

   @Override
   public String getDriverName() {
      return fragments[0];
   }

   @Override
   public String listColumnNames(QueryDescriptor pQueryDescriptor) {
      // The buffer starts with one space, so a descriptor with no columns yields just that space.
      StringBuffer vColumnList = new StringBuffer(" ");
      int i = 0;
      // Keys come in the iteration order of the map from getColumns, and i counts keys already
      // written, so a separator goes before every key except the first.
      for (Iterator<String> it = pQueryDescriptor.getColumns().keySet().iterator(); it.hasNext(); i++) {
         if (i > 0) {
            vColumnList.append("");
         }
         vColumnList.append("");
         vColumnList.append(it.next());
         vColumnList.append("");
      }
      return vColumnList.toString();
   }

   @Override
   public String buildSelectSql(String pColumns,
                                    String pTable,
                                    String pWhere,
                                    String pOrder,
                                    int pMaxCount) {
      // Parts are joined with nothing inserted between them, so any spacing pWhere and pOrder need
      // must already be in those strings.
      StringBuffer vSQL = new StringBuffer("");
      vSQL.append(fragments[2]);
      vSQL.append(pColumns);
      vSQL.append(fragments[3]);
      vSQL.append(pTable);
      vSQL.append(pWhere);
      vSQL.append(pOrder);
      // pMaxCount is written whatever its value, so -1 appears literally between entries 1 and 4.
      vSQL.append(fragments[1]);
      vSQL.append(pMaxCount);
      vSQL.append(fragments[4]);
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
      return null;
   }

   @Override
   public String quoteIdentifier(String pName) {
      return null;
   }

   @Override
   public boolean isAutoIncrement(QueryDescriptor pQueryDescriptor,
                                  ColumnInfo pColumnInfo) {
      return false;
   }

   @Override
   public String buildColumnDefinition(QueryDescriptor pQueryDescriptor,
                                       ColumnInfo pColumnInfo) {
      return null;
   }

   @Override
   public long queryFirstLong(QueryDescriptor pQueryDescriptor,
                         ColumnInfo pColumnInfo) {
      return 0;
   }

   @Override
   public String[] getCreateTableStatements(QueryDescriptor pQueryDescriptor) {
      return null;
   }

   @Override
   public boolean supportsTransactions() {
      return false;
   }

   public String getEngineName() {
      return fragments[5];
   }

   /**
    * Only a one-character literal is XORed with 18 here, and decrypt then XORs it with 0x49 at
    * position zero; longer or empty inputs pass through unchanged.
    */
   private static final char[] prepareChars(String pChars) {
      char[] vChars = pChars.toCharArray();
      if (vChars.length == 1) {
         vChars[0] ^= 18;
      }
      return vChars;
   }

   // Décodage des chaînes de la table fragments
   private static String decrypt(char[] pByteArray) {
      // Rewrites the given array in place rather than a copy; the only arrays passed here come
      // fresh from toCharArray.
      char[] vDecoded = pByteArray;
      int vSize = vDecoded.length;
      for (int i = 0; vSize > i; i++) {
         char vXorKey;
         // The key repeats every five positions, chosen by index modulo 5: position 7 gives 7 % 5
         // = 2 and key 0x64, and position 9 takes the default 0x12.
         switch (i % 5) {
            case 0:
               vXorKey = 0x49;
               break;
            case 1:
               vXorKey = 0x50;
               break;
            case 2:
               vXorKey = 0x64;
               break;
            case 3:
               vXorKey = 0x72;
               break;
            default:
               vXorKey = 0x12;
               break;
         }
         vDecoded[i] = (char) (vDecoded[i] ^ vXorKey);
      }
      // Interning lets equal entries share one String instance.
      return (new String(vDecoded)).intern();
   }

   private static final String fragments[] = {decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars("")),
                                              decrypt(prepareChars(""))
   };

}
