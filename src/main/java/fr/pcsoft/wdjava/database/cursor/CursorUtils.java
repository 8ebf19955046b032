package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class CursorUtils {
	/**
	 * Méthode de récupération d'une chaine de caractères à partir d'un <code>Cursor</code>
	 * @param cursor
	 * @param columnName
	 * @return La valeur (chaîne vide si la colonne est inexistante)
	 */
	public final static String getString(Cursor cursor, String columnName) {
		int colIndex = cursor.getColumnIndex(columnName);
		if( colIndex < 0 ) {
			DebugLog.log(missingColumnMessage);
		} else {
			return cursor.getString(colIndex);
		}
		return "";
	}
	/**
	 * Méthode de récupération d'une valeur de type long à partir d'un <code>Cursor</code>
	 * @param cursor
	 * @param columnName
	 * @return La valeur ( 0L si la colonne est inexistante)
	 */
	public final static long getLong(Cursor cursor, String columnName) {
		int colIndex = cursor.getColumnIndex(columnName);
		if( colIndex < 0 ) {
			DebugLog.log(missingColumnMessage);
		} else {
			return cursor.getLong(colIndex);
		}
		return 0;
	}

	/**
	 * Méthode de récupération d'une valeur de type entier à partir d'un <code>Cursor</code>
	 * @param cursor
	 * @param columnName
	 * @return La valeur ( 0 si la colonne est inexistante)
	 */
	public final static int getInt(Cursor cursor, String columnName) {
		int colIndex = cursor.getColumnIndex(columnName);
		if( colIndex < 0 ) {
			DebugLog.log(missingColumnMessage);
		} else {
			return cursor.getInt(colIndex);
		}
		return 0;
	}

	/**
	 * Méthode de récupération d'une valeur de type booléen à partir d'un <code>Cursor</code>
	 * @param cursor
	 * @param columnName
	 * @return La valeur (valeur "faux" si la colonne est inexistante)
	 */
	public final static boolean getBoolean(Cursor cursor, String columnName) {
		int colIndex = cursor.getColumnIndex(columnName);
		if( colIndex < 0 ) {
			DebugLog.log(missingColumnMessage);
		} else {
			return (cursor.getInt(colIndex) != 0);
		}
		return false;
	}

	private final static String missingColumnMessage;

	static {
		missingColumnMessage = decodeStrings(toXorChars(""));
	}
	
	/**
	 * Fermeture du curseur
	 * @param cursor
	 */
	public final static void closeCursor(Cursor cursor) {
		if( cursor != null ) {
			if( !cursor.isClosed() ) {
				cursor.close();
			}
		}
	}

	private static String decodeStrings(char[] anArray) {
	    int alpha = 0;
	    final int length = anArray.length;
	    for (int i=0; length>i; i++) {
	      int bitCyc = ( i % 5 );
	      switch ( bitCyc ) {
	      case 0:
	        alpha = 0x5A;
	        break;
	      case 1:
	        alpha = 0x0F;
	        break;
	      case 2:
	        alpha = 0x7C;
	        break;
	      case 3:
	        alpha = 0x6F;
	        break;
	      default:
	        alpha = 0x55;
	        break;
	      }
	      anArray[i] ^= alpha;
	    }
	    return new String(anArray).intern();
	}
	private static char[] toXorChars(String source) {
	    char[] retour = source.toCharArray();
	    final int len = retour.length;
	    // Chaîne de moins de 2 caractères : XOR supplémentaire sur le premier caractère
	    if( len == 1 ) {
	    	retour[0] ^= 0x55;
	    }
	    return retour;
	}

}
