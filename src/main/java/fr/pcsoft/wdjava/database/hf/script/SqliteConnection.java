/*
 * Implements the SqlDatabaseBase contract on Android's SQLite. It opens or creates a database
 * file, runs SQL, binds binary arguments and copies query results into row arrays. One shared
 * Cursor field holds the result of the latest query that executeSql keeps; fetchRows, fetchRow and
 * fetchIntValue read from it. fetchRows and fetchRow always close and clear that cursor, so each
 * fetch needs a fresh query first. Failures are stored in the inherited errorCode and errorMessage
 * fields instead of being thrown. Successful executeSql, executeStatement and fetchRow calls end
 * with notifyChange.
 */
package fr.pcsoft.wdjava.database.hf.script;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.TextUtils;
import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.RowSink;
import fr.pcsoft.wdjava.database.hf.SqlDatabaseBase;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.file.FileAccessException;
import fr.pcsoft.wdjava.file.FileResolver;

import java.io.File;
import java.util.Iterator;

public class SqliteConnection extends SqlDatabaseBase {
	/**
	 * Open handle, or null when not connected; isOpen requires it to be both non-null and open.
	 */
	private SQLiteDatabase database = null;
	
	/**
	 * Result of the last query kept by executeSql, owned by this object: replacing it closes the
	 * old one, and fetchRows, fetchRow, closeDatabase, close and a forcing fetchIntValue close it
	 * and set it to null.
	 */
	private Cursor cursor = null;
	/**
	 * Row id returned by the last executeInsert in executeStatement; statements run with once set
	 * to true leave it unchanged.
	 */
	private long lastInsertId=0 ;

	/**
	 * Lowercases the exception message and returns 70018 when it starts with strings[10],
	 * otherwise 99.
	 */
	private final int translateError(SQLiteException e) {
		String value = e.getMessage().toLowerCase();
		if( value.startsWith(strings[10]))
			return 70018 ;		
		return 99 ;
	}

	@Override
	public String getTypeName(int wdType) {
		// Type codes 97, 42 and 44 get names specific to this driver; every other code falls
		// through to the base class.
		switch (wdType) {
		case 97:
			return strings[18] ;
		case 42:
		case 44:
			return strings[17] ;
		}
		return super.getTypeName(wdType);
	}
	
	@Override
	public String passThrough(String sql, String elementName) {
		return sql;
	}

	@Override
	public String quoteIdentifier(String element) {
		return TableScriptBuilder.withPrefix(element) ;
	}

	@Override
	public String buildSelectSql(String columns, String table, String where,String order, int maxCount) {
		return TableScriptBuilder.buildSelect(columns, table, where,order, maxCount) ;
	}

	@Override
	public boolean isFieldSupported(QueryDescriptor queryDesc, ColumnInfo field) {
		return true ;
	}

	@Override
	public String buildSelectSqlWithLimits(String columns, String table, String where, String order,long from, long count, String fmt, boolean remaining) {
		return TableScriptBuilder.buildSelectWithLimits(columns, table, where, order, from, count, fmt, remaining) ;
	}

	@Override
	public boolean connect(String source, String user, String password, String databaseName, String options) {
		try {
			// Closes any earlier handle before reopening, so reconnecting does not leave the
			// previous database open.
			if( database!=null ) {
				DebugLog.log(strings[19]) ;
				database.close() ;
			}
			// An empty name falls back to the project's APK name turned into a file name, with
			// strings[24] appended.
			if( databaseName.equals("")) {
				databaseName = NameUtils.toFileName(WDProjet.getInstance().getNomAPK(), null) + strings[24] ;
			}
			SQLiteDatabase db ;
			// A non-empty source that differs from the database name is opened as a file path;
			// otherwise the name is opened through the application Context in its private database
			// directory.
			if( !databaseName.equalsIgnoreCase(source) && !source.equals("")) {
				// Replaces the strings[20] token in the source with the resolved data directory.
				String path = StringUtils.replace(source, strings[20], FileResolver.resolveDirectory(WDHF_Contexte.getInstance().getDataDirectory())) ;
				File file = FileResolver.getFile(path) ;
				// Relative path: resolved against the database directory
				if( !file.exists() && path.length()>0 && path.charAt(0)!=File.separatorChar) {
					file = new File(FileResolver.addSeparator(WDAppManager.getDatabaseDirectory().getPath()) + path) ;
				}
				// Parent directories and the file are created first; if that fails an error is
				// raised with the file path.
				if( !file.exists() ) {
					boolean created ;
					try {
						file.getParentFile().mkdirs() ;
						created = file.createNewFile() ;
					} catch (Exception e) {
						DebugLog.logError(strings[22], e) ;
						created = false ;
					}
					if( !created ) {
						WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(strings[23], file.getPath())) ;
					}
				}
				// CREATE_IF_NECESSARY also lets SQLite create the file itself, and
				// NO_LOCALIZED_COLLATORS skips setting up the locale collator.
				db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE) ;
			} else {
				// The sanitized file name is used only when such a file already exists in the
				// database directory; otherwise the name is passed on unchanged.
				String fileName = NameUtils.toFileName(databaseName, null) ;
				if( new File(WDAppManager.getDatabaseDirectory(), fileName).exists()) {
					databaseName = fileName ;
				}
				db = WDAppManager.getContext().openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null) ;
			}
			// The fields are assigned only after the open succeeded; on SQLiteException the error
			// message combines strings[21] and strings[3] with the database name.
			database = db ;
			this.databaseName = databaseName ;
		} catch (SQLiteException e) {
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(strings[21], "", databaseName)+"\n"+MessageBundle.getFormattedFileMessage(strings[3], databaseName, "", e.getMessage()));
		}
		return database!=null ;
	}

	@Override
	public boolean beginTransaction() {
		try {
			database.beginTransaction();
			return true ;
		} catch (IllegalStateException e) {
			DebugLog.logError(strings[11], e);			
		}
		return false ;		
	}

	@Override
	public boolean commit() {
		// Only acts inside a transaction; marking it successful before endTransaction is what
		// keeps the changes, since endTransaction alone rolls them back.
		if(database.inTransaction() ) {
			try {
				database.setTransactionSuccessful() ;
				database.endTransaction();
				return true ;
			} catch (IllegalStateException e) {
				DebugLog.logError(strings[11], e);				
			}
		}
		return false ;
	}

	@Override
	public boolean closeDatabase() {
		if( cursor!=null ) {
			cursor.close() ;
			cursor = null ;
		}
		
		if( isOpen() ) {
			database.close(); 
		} else {
			DebugLog.log(strings[14]) ;
		}
		
		boolean closed = database==null || !database.isOpen() ;
		if( closed) {
			database = null ;
		}
		return closed ;
	}

	@Override
	public boolean executeSql(String statement, boolean isQuery) {
		if( !isOpen() ) {
			DebugLog.log(strings[7]) ;
			return false ;
		}

		Cursor result = null ;
		try {
			if( isQuery || statement.trim().toUpperCase().startsWith(strings[9])) {
				result = database.rawQuery(statement, null) ;
				// The previous cursor is closed only after the new query succeeded, so a failing
				// query leaves the older result readable.
				if( cursor!=null ) {
					cursor.close() ;
				}
				cursor = result ;
			} else {
				database.execSQL(statement) ;
			}
		} catch (SQLiteException e) {
			errorCode = translateError(e) ;
			errorMessage = e.getLocalizedMessage() ;
			return false ;			
		}

		// A prefix-matched statement that was not flagged as a query is not kept: its cursor is
		// cleared and closed at once, leaving nothing for the fetch methods.
		if( !isQuery && result!=null ) {
			cursor = null ;
			try {
				result.close();
			} catch (SQLiteException e) {
				errorCode = translateError(e) ;
				errorMessage = e.getLocalizedMessage() ;
				return false ;
			}
		}
		// Called on every success, for reads as well as writes.
		notifyChange() ;
		return true ;		
	}

	/**
	 * Binds each WDObjet value as a blob, or as null when its data is empty.
	 */
	private void bindArguments(SQLiteStatement statement, Object[] values) throws SQLiteException {
		// SQLite bind positions are 1-based, so scan starts at 1 and valIndex trails it by one:
		// with two values, position 1 gets values[0] and position 2 gets values[1]. Values that
		// are not WDObjet are skipped and their positions stay unbound. A binary memo binds its
		// own bytes; any other object is read as a file path and binds that file's content. If the
		// file cannot be read, the object's binary data is bound instead.
		int count=values.length ;
		for( int scan=1,valIndex=scan-1;scan<=count;scan++,valIndex++ ) {
			if( values[valIndex] instanceof WDObjet ) {
				boolean arraySet = false ;
				byte[] memo = null ;
				if( ((WDObjet)values[valIndex]).isMemoBinaire() ) {
					memo = ((WDObjet)values[valIndex]).getDonneeBinaire() ;
					arraySet = true ;
				} else {
					String path = ((WDObjet)values[valIndex]).getString() ;
					try {
						memo = FileResolver.readBytes(path, null) ;
						arraySet = true ;
					} catch (FileAccessException e) {
						DebugLog.logError(strings[15], e) ;
					}
				}
				
				if( arraySet ) {
					if( memo == null || memo.length==0 ) {
						// Il faut traiter le cas particulier de la donnée null.
						statement.bindNull(scan) ;				
					} else {
						statement.bindBlob(scan, memo) ;										
					}
				} else {
					statement.bindBlob(scan, ((WDObjet)values[valIndex]).getDonneeBinaire()) ;							
				}
			}
		}		
	}
	
	@Override
	public boolean executeUpdate(String statement, Object[] values) {
		return executeStatement(statement, values, 0, false) ;
	}
	
	
	/**
	 * When once is true the statement runs with execute; otherwise executeInsert runs it and its
	 * row id is stored in lastInsertId. The compiled statement is closed in every case, and a
	 * SQLiteException sets the error fields and returns false. executeUpdate takes the insert
	 * path, while executeWithFlag and executeOnce take the execute path.
	 */
	public boolean executeStatement(String statement, Object[] values, int count, boolean once) {
		if( !isOpen() ) {
			DebugLog.log(strings[7]) ;
			return false ;
		}

		SQLiteStatement stmt = null ;
		try {
			stmt = database.compileStatement(statement);

			// Ajout des valeurs associées à chaque champ... ou placeholder...
			if( values!=null && values.length>0) {
				bindArguments(stmt, values);					
			}
			if( once ) {
				stmt.execute() ;					
			} else {
				lastInsertId = stmt.executeInsert() ;
			}
		} catch(SQLiteException e) {
			errorCode=translateError(e) ;
			errorMessage=e.getLocalizedMessage() ;
			return false ;
		} finally {
			if( stmt != null ) {
				stmt.close() ;
			}
		}
		
		notifyChange() ;
		return true ;
	}
	
	@Override
	public boolean executeWithFlag(String statement, int flag, Object[] values) {
		return executeStatement(statement, values, flag, true);
	}
	
	@Override
	public boolean executeOnce(String statement, int count) {
		return executeStatement(statement, null, count, true) ;
	}

	@Override
	public boolean executeAll(String[] statements) {
		int count=statements.length ;
		for( int scan=0;scan<count;++scan ) {
			if( !executeSql( statements[scan], false)) {
				return false ;
			}
		}
		return true ;
	}

	@Override
	public int fetchRows(QueryDescriptor queryDesc, RowSink sink) {
		if( !isOpen() ) {
			DebugLog.log(strings[0]) ;
			return 0;
		}

		if( cursor==null || cursor.isClosed() ) {
			DebugLog.log(strings[1]) ;
			return 0 ;
		}

		int nb = 0 ;
		try {
			int totalSize = 0 ;
			while(cursor.moveToNext()){
				Object[] values = new Object[queryDesc.getColumns().size()] ;
				Iterator<ColumnInfo> fields = queryDesc.getColumns().values().iterator() ;
				int sz=0 ;
				int nullCols=0 ;
				while(fields.hasNext()) {
					ColumnInfo field = fields.next() ;
					// Technical columns are not in the SQLite result, so their slot stays null and
					// each later column reads one cursor position lower. Example: if column 0 is
					// technical, column 2 reads cursor column 1.
					if( field.isTechnical() ) {
						++nullCols ;
						continue ;
					}

					// Rappel : il y a un décalage entre l'index absolu de la colonne en fonction des colonnes techniques et
					// l'index de lecture à utiliser ensuite lors de la lecture du curseur SQLite.
					int colIndex = field.getIndex() - nullCols;
					// Integer, short, float and double types add a flat 16 to the row size
					// estimate, while strings and blobs add their measured size; type 99 reads
					// nothing.
					switch( field.getType() ) {
					default:
					{
						String s = cursor.getString(colIndex);
						values[field.getIndex()] = s ;
						sz+=TextUtils.getMemorySize(s) ;
					}
					break ;
					case 24:
					case 25:
					case 27:
						values[field.getIndex()] = Long.valueOf( cursor.getLong(colIndex)) ;
						sz+=16 ;
						break ;
					case 28:
					case 30:
					{
						WDChaine rawValue = new WDChaine(cursor.getBlob(colIndex));
						values[field.getIndex()] = rawValue ;
						sz+=rawValue.getMemorySize() ;
					}
					break ;
					case 5:
					case 26:
					case 38:
						values[field.getIndex()] = Integer.valueOf(cursor.getInt(colIndex));
						sz+=16 ;
						break;
					case 7:
					case 41:
					case 100:
						values[field.getIndex()] = Double.valueOf( cursor.getDouble(colIndex));
						sz+=16 ;
						break;
					case 6:
						values[field.getIndex()] = Float.valueOf( cursor.getFloat(colIndex));
						sz+=16 ;
						break;
					case 3:
					case 4:
					case 9:
					case 36:
					case 37:
						values[field.getIndex()] = Short.valueOf( cursor.getShort(colIndex));                   
                        sz+=16 ;                  
						break;
					case 99:
						break;
					}
					
					// A SQL NULL replaces whatever the typed getter returned with null and also
					// resets the row's running size estimate to zero.
					if( cursor.isNull(colIndex)) {
						values[field.getIndex()] = null ;
						sz=0 ;
					}
				}
				totalSize += sz;
				sink.addRow(values,nb) ;
				++nb ;
			}
			
			if( totalSize!=0 && nb!=0) {
				// The fetch size is 943718.4 divided by the average row size, clamped to between
				// 10 and 500. Example: 20000 over 10 rows gives an average of 2000, hence 471. The
				// average uses integer division, so totalSize 5 over 10 rows gives 0, an infinite
				// quotient, and therefore 500.
				int recCount = (int) Math.min(500.0F,Math.max(10.0F, 943718.4F / (totalSize / nb)));
				sink.setFetchSize(recCount) ;
			}
		} catch (IllegalStateException e) {
			// A cursor in an invalid state raises an error naming the query instead of setting the
			// error fields.
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(strings[2],queryDesc.getName())) ;
		} catch (SQLiteException e) {
			errorCode = translateError(e) ;
			errorMessage = e.getLocalizedMessage() ;
			nb = -1 ;
		} finally {
			// The cursor is always closed here, so a second call finds no cursor, logs and returns
			// 0.
			if( cursor!=null ) {
				cursor.close();
				cursor = null ;
			}
		}
		return nb;
	}

	@Override
	public String[] getCreateTableStatements(QueryDescriptor queryDesc) {
		return TableScriptBuilder.buildCreateScripts(queryDesc) ;
	}

	@Override
	public String buildColumnDefinition(QueryDescriptor queryDesc, ColumnInfo field) {
		return TableScriptBuilder.columnDefinition(queryDesc, field) ;
	}

	/**
	 * Boxes the row id stored by the last insert-mode executeStatement.
	 */
	@Override
	public Object getLastInsertId() {
		return new Long(lastInsertId) ;
	}

	@Override
	public boolean rollback() {
		if( database.inTransaction() ) {
			try {
				database.endTransaction() ;
				return true ;
			} catch (IllegalStateException e) {
				DebugLog.logError(strings[11], e);						
			}
		}
		return false ;
	}

	@Override
	public String getDriverName() {
		return strings[8] ;
	}

	@Override
	public int getErrorCode() {
		return this.errorCode ;
	}

	@Override
	public void close() {
		try {
			if( cursor!=null ) {
				cursor.close() ;
				cursor = null ;
			}
			if( database!=null ) {
				database.close() ;  
				database = null ;
			}
		} catch( SQLiteException e) {
			WDErreurManager.raiseError(MessageBundle.getFormattedFileMessage(strings[4])+"\n"+MessageBundle.getFormattedFileMessage(strings[3], "",String.valueOf(0),e.getMessage()));			
		}
	}

	@Override
	public boolean isOpen() {
		return (database!=null && database.isOpen()) ;
	}

	/**
	 * Uses the same type-code mapping as fetchRows: SQL NULL and type 99 give null, and any
	 * unlisted type is read as a string.
	 */
	private Object readColumn(int index,int sqlType) {
		if( !cursor.isNull(index)) {

			switch( sqlType ) {
			case 28 :
			case 30 :
				return new WDChaine(cursor.getBlob(index));
			case 3 :
			case 4 :
			case 9 :
			case 36 :
			case 37 :
				return Short.valueOf(cursor.getShort(index)) ;
            case 5 :
            case 26 :
            case 38 :
                return Integer.valueOf(cursor.getInt(index)) ;
			case 24 :
			case 25 :
			case 27 :
                return Long.valueOf(cursor.getLong(index)) ;
			case 6 :
				return Float.valueOf(cursor.getFloat(index)) ;
			case 7 :
			case 41 :
			case 100 :
				return Double.valueOf(cursor.getDouble(index)) ;
			case 99 :
				return null ;				
			}
			return cursor.getString(index);			
		}
		return null;
	}
	
	@Override
	public Integer fetchIntValue(int colNum,boolean forceClose) {
		if( !isOpen() ) {
			DebugLog.log(strings[12]) ;
			return Integer.valueOf(0);
		}
		if( cursor==null || cursor.isClosed() ) {
			DebugLog.log(strings[13]) ;
			return Integer.valueOf(0) ;
		} ;				

		Integer nb=null;
		try {
			if( cursor.moveToNext() ) {
				nb = new Integer(cursor.getInt(colNum-1));
			}
		} catch (SQLiteException e) {
			errorCode = translateError(e) ;
			errorMessage = e.getLocalizedMessage() ;
		} finally {
			if( forceClose && cursor!=null ) {
				cursor.close();
				cursor = null ;
			}
		}
		
		return nb;
	}

	@Override
	public Object[] fetchRow(Object[] elements, int tableLength, int rowNo) {
		if( !isOpen() ) {
			DebugLog.log(strings[12]) ;
			return null ;
		}

		if( cursor==null || cursor.isClosed() ) {
			DebugLog.log(strings[13]) ;
			return null ;
		}

		Object[] row = null ;
		try {
			int scan=0 ;
			boolean fetch = true ;
			while(fetch && scan<rowNo) {
				fetch = cursor.moveToNext() ;
				++scan ;				
			}
			
			if( fetch && scan>=rowNo ) {
				row = new Object[tableLength] ;				
				int nullCols=0 ;
				int count=elements.length ;
				for( int index=0;index<count;++index) {
					ColumnInfo field = (ColumnInfo)elements[index] ;
					if( field.isTechnical() ) {
						++nullCols ;
						continue ;
					}

					// Rappel : il y a un décalage entre l'index absolu de la colonne en fonction des colonnes techniques et
					// l'index de lecture à utiliser ensuite lors de la lecture du curseur SQLite.
					int colIndex = field.getIndex() - nullCols;
					row[field.getIndex()] = readColumn(colIndex, field.getType());
				}
			}
		} catch (SQLiteException e) {
			errorCode = translateError(e) ;
			errorMessage = e.getLocalizedMessage() ;
			return null ;
		} finally {
			if( cursor!=null ) {
				cursor.close();
				cursor = null ;
			}
		}
		notifyChange() ;
		return row;
	}

	@Override
	public Object convertValue(Object fromValue, int wdType) {			
		return TableScriptBuilder.convertValue(fromValue, wdType) ;
	}

	@Override
	public boolean isReady() {
		return true ;
	}

	/**
	 * Base state is reset first, then an open database is closed and both fields are cleared.
	 */
	@Override
	public void reset() {
		super.reset() ;
		if( isActive() ) {
			closeDatabase() ;
		}				
		cursor = null ;
		database = null ;
	}

	@Override
	public boolean supportsAutoCommit() {
		return true ;
	}

	@Override
	public boolean isActive() {
		return isOpen() ;
	}

	@Override
	public long queryFirstLong(QueryDescriptor queryDesc, ColumnInfo column) {
		if( !isOpen() ) {
			DebugLog.log( strings[7] ) ;
			return -1 ;
		}
		
		SQLiteStatement stmt = null ;				
		try {
			StringBuffer buffer = new StringBuffer() ;
			buffer.append(strings[5]) ;
			buffer.append(column.getQualifiedName(true,this)) ;
			buffer.append(strings[6]) ;
			buffer.append(queryDesc.getQualifiedName(true,this)) ;
				
			stmt = database.compileStatement(buffer.toString()) ;
			return stmt.simpleQueryForLong() + 1 ;				
		} catch (SQLiteException e) {
			errorCode = translateError(e) ;	
			errorMessage = e.getLocalizedMessage() ;
			return -1 ;							
		} finally {
			if( stmt!=null ) {
				stmt.close() ;
			}
		}				
	}

	@Override
	public String getPrefix() {
		return strings[16] ;
	}

	@Override
	public String getDefaultSchema() {
		return "" ;
	}
	
	/**
	 * A single-character input has that character XORed with 122 before decoding.
	 */
	private static char []prepareChars(String s) {
		char[] c = s.toCharArray();
		if( c.length == 1 ) c[0]^=122 ;
		return c ;
	}
	/**
	 * XORs each character in place with a key that repeats every five positions (54, 119, 5, 69,
	 * 122), then interns the result.
	 */
	private static String decodeString(char[] c) {
		int l = c.length ;
		for( int i=0;i<l;++i ) c[i]^=(i%5==0?54:(i%5==1?119:(i%5==2?5:(i%5==3?69:122)))) ;			
		return new String(c).intern() ;
	}	
	/**
	 * Text constants read by index across the class as log messages, message keys, SQL fragments,
	 * type names and a file-name suffix, each built once when the class loads.
	 */
	static private final String[] strings={
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars(""))
	};
}
