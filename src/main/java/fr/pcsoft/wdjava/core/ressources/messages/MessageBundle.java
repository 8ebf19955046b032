/*
 * Serves localized text from several resource bundles, each loaded on its first lookup for a
 * locale chosen once at class load from application settings, with a default as fallback. Every
 * lookup strips an optional leading '#' and surrounding spaces from the key, and returns "" when
 * the bundle or key is missing. loadBundleFile reads a binary container, walks its entity table
 * and builds property bundles that replace formattedBundle or fileBundle, so later
 * getFormattedMessage and getFormattedFileMessage calls read from them. The constant strings pass
 * through decodeStrings during static initialization.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.AppConstants;
import fr.pcsoft.wdjava.core.application.AppSettings;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileAccessException;
import fr.pcsoft.wdjava.file.FileResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class MessageBundle {
	private static final int TYPE_LEGACY_DEFAULT = 3;
	private static final int TYPE_LEGACY_ALT = 4;
	/**
	 * Base names passed to ResourceBundle.getBundle, one for each cached bundle field below.
	 */
	private static final String formatBundleName,fileBundleName,secondaryBundleName,plainBundleName,legacyBundleName,formattedBundleName,alternateBundleName;

	/**
	 * Each cache stays null until its first lookup. formattedBundle and fileBundle may already
	 * have been set by loadBundleFile, and then the lazy getBundle call never replaces them.
	 */
	private static ResourceBundle formatBundle;
	private static ResourceBundle fileBundle;
	private static ResourceBundle secondaryBundle;
	private static ResourceBundle plainBundle;
	private static ResourceBundle formattedBundle;
	private static ResourceBundle alternateBundle;

	/**
	 * Used only by loadBundleFile: index 3 is the temp-file prefix, 7 the suffix, 6 the charset
	 * name, and 0, 1, 2, 4, 5 are error texts.
	 */
	private static final String[] messageTable;
	/**
	 * Entity type codes read from the container; only these two produce a bundle.
	 */
	private static final int TYPE_ALT = 6;
	private static final int TYPE_DEFAULT = 5;

	static {
		// This block runs before the next static block, so messageTable is ready before the locale
		// is set up.
		String[] messages = new String[8];
		messages[0] = decodeStrings(toXorChars(""));
		messages[1] = decodeStrings(toXorChars(""));
		messages[2] = decodeStrings(toXorChars(""));
		messages[3] = decodeStrings(toXorChars(""));
		messages[4] = decodeStrings(toXorChars(""));
		messages[5] = decodeStrings(toXorChars(""));
		messages[6] = decodeStrings(toXorChars(""));
		messages[7] = decodeStrings(toXorChars(""));
		messageTable = messages;
	}

	private static Locale locale;

	static {
		formatBundleName = decodeStrings(toXorChars(""));
		fileBundleName = decodeStrings(toXorChars(""));
		secondaryBundleName = decodeStrings(toXorChars(""));
		plainBundleName = decodeStrings(toXorChars(""));
		legacyBundleName = decodeStrings(toXorChars(""));
		formattedBundleName = decodeStrings(toXorChars(""));
		alternateBundleName = decodeStrings(toXorChars(""));

		// Gestion de la locale par défaut
		locale = new Locale(decodeStrings(toXorChars("")));

		// Langue lue dans la configuration de l'application, sinon langue par défaut
		String sLang = AppSettings.getString(AppConstants.BUILD,
				decodeStrings(toXorChars("")),
				decodeStrings(toXorChars("")));
		// A missing setting is logged and replaced by a default language, so locale is never built
		// from null.
		if( sLang == null ) {
			DebugLog.log(decodeStrings(toXorChars("")));
			sLang = decodeStrings(toXorChars(""));
		}

		locale = new Locale(sLang);
	}

	/**
	 * @param key
	 * @return Le message correspondant
	 */
	public static String getMessage(String key){
		// Both getBundle and getString can throw MissingResourceException, and either case yields
		// "".
		try {
			if( plainBundle == null ) {
				plainBundle = ResourceBundle.getBundle(plainBundleName,locale);
			}
			return plainBundle.getString(stripKeyPrefix(key));
		} catch(MissingResourceException e) {
			return "";
		}
	}

	/**
	 * @param key
	 * @param args
	 * @return Le message correspondant formate par les arguments
	 */
	public static String getFormattedMessage(String key, String... args) {
		try {
			if( formattedBundle == null ) {
				formattedBundle = ResourceBundle.getBundle(formattedBundleName,locale);
			}
			String s = formattedBundle.getString(stripKeyPrefix(key));
			// With no arguments the raw string is returned, so it is not run through
			// StringUtils.format.
			if( args.length > 0 ) {
				return StringUtils.format(s,args);
			}
			return s;
		} catch(MissingResourceException e) {
			return "";
		}
	}

	/**
	 * @param s
	 * @param args
	 * @return Le message correspondant formate par les arguments
	 */
	public static String getFormattedFileMessage(String s, String... args) {
		try {
			if( fileBundle == null ) {
				fileBundle = ResourceBundle.getBundle(fileBundleName,locale);
			}
			String message = fileBundle.getString(stripKeyPrefix(s));
			if( args.length > 0 ) {
				return StringUtils.format(message,args);
			}
			return message;
		} catch(MissingResourceException e) {
			return "";
		}
	}

	/**
	 * Charge le fichier (ou la ressource) des messages génériques
	 * @param fileName
	 * @throws FileAccessException
	 */
	public static final void loadBundleFile(String fileName) throws FileAccessException {
		// When the resolved file does not exist, the classpath resource of the same name is copied
		// into a temp file that is deleted when the JVM exits.
		File fichier = FileResolver.getFile(fileName);
		BinaryFileReader lecteur = null;
		try {
			if( !fichier.exists() ) {
				InputStream is = ResourceHelper.openResourceStream(fileName);
				if( is != null ) {
					fichier = File.createTempFile(messageTable[3],messageTable[7]);
					fichier.deleteOnExit();
					StreamUtils.copyToFile(is,fichier);
				} else {
					// Error code 1 means neither a file nor a resource was found.
					throw new FileAccessException(1,getFormattedFileMessage(messageTable[5],fichier.getPath()));
				}
			}
			// Vérification de l'en-tête, puis lecture de la table des entités
			lecteur = new BinaryFileReader(fichier,"");
			// Header checks: a magic int, then 4 skipped bytes, a format word, 8 more skipped
			// bytes, and a value of at least 2301. Each failure throws an IOException, which the
			// catch below turns into code 2.
			if( lecteur.readInt() != 0x50435300) {
				throw new IOException(messageTable[4]);
			}
			lecteur.skipBytes(4);
			if( lecteur.readInt32() != 0x100001) {
				throw new IOException(messageTable[1]);
			}
			lecteur.skipBytes(8);
			if( lecteur.readInt32() < 2301) {
				throw new IOException(messageTable[0]);
			}
			
			// Skips a length-prefixed block. The position after it is the origin for every later
			// offset.
			lecteur.skipBytes(lecteur.readInt32());
			final long basePosition = lecteur.getFilePointer();
			lecteur.skipBytes(8);
			lecteur.seek(basePosition + lecteur.readInt64());
			lecteur.skipBytes(12);
			// The size counts its own 4 bytes. For example, a value of 20 leaves 16 bytes to skip.
			int nReste = lecteur.readInt32() - 4;
			lecteur.skipBytes(nReste);
			final int nbEntite = lecteur.readInt32();
			
			// Each entity starts with its total length, a type, a data offset relative to
			// basePosition and a data size.
			for( int i=0;i<nbEntite;i++ ) {
				long position = lecteur.getFilePointer();
				int l = lecteur.readInt32();		// Longueur de l'entité
				int type = lecteur.readInt32();
				final long dataOffset = lecteur.readInt64();
				final long dataSize = lecteur.readInt64();
				ResourceBundle myBundle = null;
				switch(type){
				case TYPE_ALT:
				case TYPE_DEFAULT:
					lecteur.seek(basePosition + dataOffset);
					// The size is cast to int, so the data must fit in a single array.
					byte[] buffer = new byte[(int) dataSize];
					lecteur.read(buffer);
					ByteArrayInputStream baos = new ByteArrayInputStream(buffer);
					// The bytes are decoded with the charset named by messageTable[6] and parsed
					// as a properties file.
					myBundle = new PropertyResourceBundle(new InputStreamReader(baos,messageTable[6]));
					baos.close();
					break;
				default:
					break;
				}
				// A DEFAULT entity replaces formattedBundle and an ALT entity replaces fileBundle.
				// When the same type appears again, the later entity wins.
				if( myBundle != null ) {
					switch(type){
					case TYPE_DEFAULT:
					case TYPE_LEGACY_DEFAULT:
						formattedBundle = myBundle;
						break;
					case TYPE_LEGACY_ALT:
					case TYPE_ALT:
						fileBundle = myBundle;
						break;
					}
				}
				// Reading the data moved the file pointer, so the reader seeks back to the entity
				// start plus its length to reach the next header. No seek is needed after the last
				// entity.
				if( i<nbEntite-1 ) {
					lecteur.seek(position + l);
				}
			}
		} catch(IOException e) {
			// Any read or parse failure becomes error code 2.
			throw new FileAccessException(2,getFormattedFileMessage(messageTable[2]));
		} finally {
			if( lecteur != null ) {
				try {
					// Errors while closing are ignored so that they cannot hide the result or the
					// exception above.
					lecteur.close();
				} catch(IOException e) {
				}
			}
		}
	}

	/**
	 * Supprime le caractère de préfixe de la clef (String) (#) le cas échéant.
	 * @param key
	 * @return La clef
	 */
	private final static String stripKeyPrefix(String key) {
		// Example: "#  key " becomes "  key " and then "key". An empty key is only trimmed.
		String retour = key;
		try {
			if( retour.length() > 0 ) {
				if( retour.charAt(0) == '#') {
					retour = retour.substring(1);
				}	
			}
			return retour.trim();
		} catch(MissingResourceException e) {
			throw e;
		}
	}

	/**
	 * @param key
	 * @param args
	 * @return Le message correspondant formate par les arguments
	 */
	public static String getFormattedPlainMessage(String key, String... args){
		try {
			if( formatBundle == null ) {
				formatBundle = ResourceBundle.getBundle(formatBundleName,locale);
			}
			// Unlike getFormattedMessage, this always calls StringUtils.format, even with no
			// arguments.
			return StringUtils.format(formatBundle.getString(stripKeyPrefix(key)),args);
		} catch(MissingResourceException e) {
			return "";
		}
	}

	/**
	 * @param key
	 * @return Le message correspondant
	 */
	public static String getSecondaryMessage(String key) {
		try {
			if( secondaryBundle == null ) {
				secondaryBundle = ResourceBundle.getBundle(secondaryBundleName,locale);
			}
			return secondaryBundle.getString(stripKeyPrefix(key));
		} catch(MissingResourceException e) {
			return "";
		}
	}

	/**
	 * Permet de récupérer un message spécifique
	 * @param key
	 * @return Le message correspondant
	 */
	public static String getAlternateMessage(String key) {
		try {
			if( alternateBundle == null ) {
				alternateBundle = ResourceBundle.getBundle(alternateBundleName,locale);
			}
			return alternateBundle.getString(stripKeyPrefix(key));
		} catch(MissingResourceException e) {
			return "";
		}
	}

	/**
	 * Each char is XORed with a key that repeats every five positions. For example, index 7 gives
	 * 7 % 5 = 2, so the key is 0x11. The result is interned, so equal results share one instance.
	 */
	private static String decodeStrings(char[] anArray) {
	    int alpha = 0;
	    final int length = anArray.length;
	    for (int i=0; length>i; i++) {
	      int bitCyc = ( i % 5 );
	      switch ( bitCyc ) {
	      case 0:
	        alpha = 0x49;
	        break;
	      case 1:
	        alpha = 0x65;
	        break;
	      case 2:
	        alpha = 0x11;
	        break;
	      case 3:
	        alpha = 0x3e;
	        break;
	      default:
	        alpha = 0x16;
	        break;
	      }
	      anArray[i] ^= alpha;
	    }
	    return new String(anArray).intern();
	}
	/**
	 * Returns the source's chars. A one-char input also gets 0x16 XORed into its only char before
	 * decodeStrings applies the index-0 key.
	 */
	private static char[] toXorChars(String source) {
	    char[] retour = source.toCharArray();
	    final int len = retour.length;
	    // Chaîne de moins de 2 caractères : XOR supplémentaire sur le premier caractère
	    if( len == 1 ) {
	    	retour[0] ^= 0x16;
	    }
	    return retour;
	}
}
