/*
 * Maps logical resource names to Android raw resource ids, then reads, locates and exports those
 * resources, and also resolves fonts and typed resource identifiers. registerResource fills a
 * case-insensitive map from normalized name to raw id, and can copy the resource to a file
 * straight away. getResourceId, getResourceUri, openResourceStream, copyResourceToFile and
 * exportResources all resolve names through that map. putCacheEntry collects font asset paths
 * under a name, and getTypeface turns them into Typeface objects on first request. Constant
 * strings live in a table and fields filled by static blocks through decodeChars.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.error.ContextException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.utils.DirectoryUtils;
import fr.pcsoft.wdjava.core.utils.ListCache;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileAccessException;
import fr.pcsoft.wdjava.file.FileResolver;
import fr.pcsoft.wdjava.platform.compat.ApiCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class ResourceHelper {
	/**
	 * Null until the first putCacheEntry. Each normalized name maps to a list that holds asset
	 * path strings before its first load and Typeface objects after it; getTypeface checks the
	 * first element's type to tell which state the list is in.
	 */
	private static ListCache<String, Object> typefaceCache;


	public static final int getPrimaryTypeId(String nomRessource) {
		// Looks the name up through lookupIdentifier with the primary type string; returns 0 when
		// the identifier is not found.
		return lookupIdentifier(nomRessource, stringTable[Tab.PRIMARY_TYPE]);
	}

	/**
	 * Streams the raw resource through CRC32 in 4096-byte chunks. If the read fails with
	 * IOException the method returns 0, the same value as the initial one.
	 */
	public static final long getRawCrc(int idRessource) {
		long crc = 0;
		InputStream is = null;
		try {
			is = WDAppManager.getResources().openRawResource(idRessource);
			if (is != null) {
				CRC32 crc32 = new CRC32();
				byte[] buffer = new byte[4096];
				int read;
				// read returns -1 only at end of stream, so the loop ends there and a zero-length
				// read just repeats the loop.
				while ((read = is.read(buffer)) >= 0) {
					crc32.update(buffer, 0, read);
				}
				crc = crc32.getValue();
			}
		} catch (IOException e) {
			// unreadable resource: CRC stays 0
		} finally {
			StreamUtils.closeQuietly(is);
		}
		return crc;
	}

	@SuppressWarnings("unchecked")
	public static final Typeface getTypeface(String nomRessource, int style) {
		Typeface tf = null;
		if (typefaceCache != null) {
			String cle = StringUtils.normalize(nomRessource);
			List<Object> liste = typefaceCache.getList(cle);
			if (liste != null && !liste.isEmpty()) {
				List<Typeface> listeTF = new LinkedList<Typeface>();
				// A non-Typeface first element means the list still holds asset paths. They are
				// all loaded and the cached list is replaced, so later calls skip loading. If any
				// load throws, the entry is removed and later calls return null, but this call
				// still chooses among the faces loaded before the failure.
				if (!(liste.get(0) instanceof Typeface)) {
					try {
						for (Object o : liste) {
							listeTF.add(Typeface.createFromAsset(
									WDAppManager.getAssets(), o.toString()));
						}
						typefaceCache.putList(cle, (List<Object>) (List<?>) listeTF);
					} catch (Exception e) {
						DebugLog.logError(stringTable[Tab.TYPEFACE_LOAD_ERROR], e);
						typefaceCache.remove(cle);
					}
				} else {
					listeTF.addAll((List<Typeface>) (List<?>) liste);
				}

				if (!listeTF.isEmpty()) {
					tf = listeTF.get(0);
				}
				Typeface tfRendu = null;

				for (Typeface tfCourant : listeTF) {
					int styleCourant = tfCourant.getStyle();
					if (styleCourant == style) {
						tfRendu = tfCourant;
						break;
					} else if (styleCourant == Typeface.NORMAL) {
						tfRendu = tfCourant;
					}
				}
				if (tfRendu != null) {
					tf = tfRendu;
				}
			}
		}
		return tf;
	}

	/**
	 * Turns the name into a resource name and appends the stream suffix unless exactNameOnly is
	 * set. It then looks the name up in the app package under the stream resource type. Returns
	 * null for an empty name or when getIdentifier returns 0.
	 */
	public static final InputStream openNamedStream(String name, boolean exactNameOnly) {
		InputStream inputStream = null;
		if (!StringUtils.isEmpty(name)) {
			String raw = NameUtils.toResourceName(name, null);
			if (!exactNameOnly) {
				raw += stringTable[Tab.STREAM_NAME_SUFFIX];
			}
			Context context = WDAppManager.getContext();
			Resources res = context.getResources();
			String packageName = context.getPackageName();
			int resourceId = res.getIdentifier(raw, stringTable[Tab.STREAM_RESOURCE_TYPE], packageName);
			if (resourceId > 0) {
				inputStream = res.openRawResource(resourceId);
			}
		}
		return inputStream;
	}

	/**
	 * Joins the registered keys that contain no path separator, placing the separator string
	 * between them. Because the map is ordered case-insensitively, the result comes out sorted
	 * alphabetically regardless of case.
	 */
	public static final String getFileBackedNames() {
		StringBuilder sb = new StringBuilder();
		Iterator<String> iter = registeredResources.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			if (isBaseName(key)) {
				if (sb.length() > 0) {
					sb.append(stringTable[Tab.NAME_SEPARATOR]);
				}
				sb.append(key);
			}
		}
		return sb.toString();
	}

	/**
	 * Stores the id under the normalized name, so a later registration of the same name in any
	 * case replaces the earlier id. A non-empty output copies the resource at once with overwrite,
	 * and a copy failure is only logged.
	 */
	public static final void registerResource(String name, int resourceId,
			String output) {
		registeredResources.put(StringUtils.normalize(name), new Integer(resourceId));
		if (!StringUtils.isEmpty(output)) {
			boolean overwrite = !StringUtils.isEmpty(output);
			try {
				copyResourceToFile(name, output, overwrite);
			} catch (FileAccessException e) {
				DebugLog.logError(
						stringTable[Tab.EXPORT_ERROR_LOG]
								+ name, e);
			}
		}
	}

	/**
	 * Appends one more asset path to the name's list, so several paths under one name act as style
	 * variants for getTypeface. Once getTypeface has converted a name's list, that list holds
	 * Typeface objects, so all paths for a name belong before its first lookup.
	 */
	public static final void putCacheEntry(String name, String assetPath) {
		if (typefaceCache == null) {
			typefaceCache = new ListCache<String, Object>();
		}
		name = StringUtils.normalize(name);
		typefaceCache.add(name, assetPath);
	}

	/**
	 * Throws FileAccessException when the name is not registered. An empty output copies to a path
	 * equal to the resource name. An existing directory as destination receives a file named from
	 * the part extracted from master. An existing file without overwrite makes the method return
	 * without copying.
	 */
	public static final void copyResourceToFile(String master, String output,
			boolean overwrite) throws FileAccessException {
		int id = getResourceId(master);
		if (id == -1) {
			throw new FileAccessException(
					MessageBundle
							.getFormattedFileMessage(
									stringTable[Tab.EXPORT_ERROR],
									master),
					MessageBundle
							.getFormattedFileMessage(
									stringTable[Tab.RESOURCE_NOT_FOUND_CAUSE],
									new String[] {}));
		}

		if (output.equals("")) {
			output = master;
		} else if (output.indexOf('#') >= 0) {
			// Checks the four prefixes in a fixed order (default, secondary, shared, external).
			// The break after a match means only the first matching prefix is replaced by its
			// directory path, and a null directory turns into an empty path.
			for (int i = 0; i < 4; i++) {
				String prefix = null;
				switch (i) {
				case 0:
					prefix = defaultPathPrefix;
					break;
				case 1:
					prefix = secondaryPathPrefix;
					break;
				case 2:
					prefix = sharedPathPrefix;
					break;
				case 3:
					prefix = externalPathPrefix;
					break;
				}
				if (output.startsWith(prefix)) {
					File file;
					String path;
					switch (i) {
					case 0:
						file = WDAppManager.getDefaultDirectory();
						path = file == null ? ""
								: FileResolver.normalizePath(file.getPath());
						output = StringUtils.replace(output, defaultPathPrefix, path);
						break;

					case 1:
						file = WDAppManager.getSecondaryDirectory();
						path = file == null ? ""
								: FileResolver.normalizePath(file.getPath());
						output = StringUtils.replace(output, secondaryPathPrefix, path);
						break;

					case 2:
						file = DirectoryUtils.getSharedDirectory();
						path = file == null ? ""
								: FileResolver.normalizePath(file.getPath());
						output = StringUtils.replace(output, sharedPathPrefix, path);
						break;
					case 3:
						String libsPath;
						try {
							libsPath = ApiCompat.getInstance().getNativeLibraryDir();
						} catch (ContextException e) {
							libsPath = null;
						}
						// Uses the native library directory, falling back to a named subdirectory
						// of the install directory when that path is empty or ApiCompat throws
						// ContextException.
						file = StringUtils.isEmpty(libsPath) ? new File(
								WDAppManager.getInstallDirectory(), stringTable[Tab.FALLBACK_DIRECTORY_NAME])
								: new File(libsPath);
						path = file == null ? ""
								: FileResolver.normalizePath(file.getPath());
						output = StringUtils.replace(output, externalPathPrefix, path);
					}
					break;
				}
			}
		}

		File dstFile;
		InputStream rsrcInputStream;
		InputStream inputStream = null;
		BufferedOutputStream bufferedOutputStream = null;

		try {
			dstFile = FileResolver.getFile(output);

			if (dstFile.exists() && (dstFile.isDirectory() || !overwrite)) {
				if (dstFile.isDirectory()) {
					dstFile = new File(dstFile, FileResolver.extractPart(master, 12));
				} else {
					return;
				}
			}
			
			// The result of mkdirs is not checked; if the directories can't be made, createNewFile
			// or FileOutputStream throws IOException, which is rethrown as FileAccessException.
			File parent = dstFile.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			
			dstFile.createNewFile();
			// Si la copie ne peut se faire pour une raison autre que
			// l'ouverture du
			// fichier en écriture (cas évident), on considère que le fichier
			// n'existe
			// pas.
			rsrcInputStream = WDAppManager.getResources().openRawResource(id);
			inputStream = new BufferedInputStream(rsrcInputStream);
			bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(dstFile));

			byte[] buffer = new byte[4096];
			int bytesRead;

			while ((bytesRead = inputStream.read(buffer)) > 0) {
				bufferedOutputStream.write(buffer, 0, bytesRead);
			}
			bufferedOutputStream.flush();
		} catch (IOException e) {
			throw new FileAccessException(
					MessageBundle
							.getFormattedFileMessage(
									stringTable[Tab.EXPORT_ERROR],
									master), e.getMessage());
		} catch (Resources.NotFoundException e) {
			String message = MessageBundle
					.getFormattedFileMessage(
							stringTable[Tab.EXPORT_ERROR],
							master);
			String cause = MessageBundle
					.getFormattedFileMessage(
							stringTable[Tab.RESOURCE_NOT_FOUND_CAUSE],
							new String[] {});
			throw new FileAccessException(message, cause);
		} finally {
			// The output is closed before the input, and close errors are swallowed so they cannot
			// replace an exception already in flight; closing the buffered output also flushes it.
			if (bufferedOutputStream != null) {
				try {
					bufferedOutputStream.close();
				} catch (IOException ex) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * Strips resourcePathPrefix and normalizes the name. When resourceNameSeparator appears after
	 * position 0 and a '.' follows it, the span from the separator up to that dot is removed if
	 * isKnownFileSuffix accepts it, turning "img<sep><suffix>.png" into "img.png". An exact
	 * case-insensitive lookup follows. A name without '/' or '\\' then falls back to comparing
	 * each key's extracted part, taking the first match in key order. Returns -1 when nothing
	 * matches.
	 */
	public static final int getResourceId(String nomRessource) {
		if (registeredResources != null) {
			if (nomRessource.startsWith(resourcePathPrefix)) {
				nomRessource = nomRessource.substring(resourcePathPrefix.length());
			}
			nomRessource = StringUtils.normalize(nomRessource);
			int ppos = nomRessource.indexOf(resourceNameSeparator);
			if (ppos > 0) {
				int pos = nomRessource.indexOf('.', ppos);
				if (pos > 0) {
					StringBuilder sb = new StringBuilder(nomRessource);
					if (isKnownFileSuffix(sb.substring(ppos, pos))) {
						sb.delete(ppos, pos);
						nomRessource = sb.toString();
					}
				}
			}
			Integer id = registeredResources.get(nomRessource);
			if (id != null) {
				return id;
			} else if (nomRessource.indexOf('/') == -1
					&& nomRessource.indexOf('\\') == -1) {
				for (String key : registeredResources.keySet()) {
					if (FileResolver.extractPart(key, 12).equalsIgnoreCase(nomRessource)) {
						Integer i = registeredResources.get(key);
						if (i != null) {
							return i;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * If the plain lookup gives 0, a fully qualified name is built from the package, the type and
	 * the name, then looked up with null type and package. The result stays 0 if that also fails.
	 */
	private static int lookupIdentifier(String name, String type) {
		Resources res = WDAppManager.getResources();
		String packageName = WDAppManager.getContext().getPackageName();
		int resId = res.getIdentifier(name, type, packageName);
		if (resId == 0) {
			String newName = StringUtils.format(stringTable[Tab.QUALIFIED_NAME_FORMAT],
					new String[] { packageName, type, name });
			resId = res.getIdentifier(newName, null, null);
		}
		return resId;
	}

	/**
	 * Returns the number of resources copied. Each copy overwrites, and a failing copy throws at
	 * once, leaving the files already copied in place.
	 */
	public static final int exportResources(String nomRessource, String dest)
			throws FileAccessException {
		int count = 0;
		// An empty name exports every registered base name. A name with '*' or '?' becomes a
		// case-insensitive regex that must match a whole key, so "*.png" matches "Logo.PNG". Any
		// other name is a single copy.
		boolean pattern = nomRessource.equals("") || nomRessource.indexOf('*') >= 0
				|| nomRessource.indexOf('?') >= 0;
		Pattern p = null;
		boolean wholeResource = nomRessource.equals("");
		if (pattern && !wholeResource) {
			nomRessource = StringUtils.wildcardToRegex(nomRessource, true);
			p = Pattern.compile(nomRessource, Pattern.CASE_INSENSITIVE
					| Pattern.DOTALL);
		}

		if (pattern) {
			File destFile = FileResolver.getFile(dest);
			// For pattern exports the destination must be a directory: an existing plain file, or
			// a directory that mkdirs cannot create, raises FileAccessException before anything is
			// copied.
			if (destFile.exists() && !destFile.isDirectory()) {
				throw new FileAccessException(
						MessageBundle
								.getFormattedFileMessage(
										stringTable[Tab.DESTINATION_ERROR],
										dest));
			}
			if (destFile.exists() || destFile.mkdirs()) {
				Iterator<String> iter = registeredResources.keySet().iterator();
				while (iter.hasNext()) {
					String cle = iter.next();
					if (!isBaseName(cle)) {
						continue;
					}
					if (wholeResource
							|| (p != null && p.matcher(cle).matches())) {
						copyResourceToFile(cle, dest, true);
						++count;
					}
				}
			} else {
				throw new FileAccessException(
						MessageBundle
								.getFormattedFileMessage(
										stringTable[Tab.DESTINATION_ERROR],
										dest));
			}
		} else {
			copyResourceToFile(nomRessource, dest, true);
			count = 1;
		}
		return count;
	}

	/**
	 * True when the name has neither '/' nor '\\'. Keys registered with a path are therefore left
	 * out of getFileBackedNames and pattern exports.
	 */
	private static final boolean isBaseName(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

	public static final int getSecondaryTypeId(String s) {
		return lookupIdentifier(s, stringTable[Tab.SECONDARY_TYPE]);
	}

	public static final int getDrawableId(String s) {
		return lookupIdentifier(s, stringTable[Tab.DRAWABLE_TYPE]);
	}

	/**
	 * Logs and returns null when the drawable identifier is not positive.
	 */
	public static final Drawable getDrawable(String ressourceName) {
		int id = getDrawableId(ressourceName);
		if (id > 0) {
			return WDAppManager.getResources().getDrawable(id);
		}
		DebugLog.log(stringTable[Tab.DRAWABLE_NOT_FOUND]
				+ ressourceName);
		return null;
	}

	public static final int getTertiaryTypeId(String s) {
		return lookupIdentifier(s, stringTable[Tab.TERTIARY_TYPE]);
	}

	/**
	 * Tries the options in order. A registered id gives a URI built from the prefix, the package
	 * root and the id. A network URL, or a name containing the marker after position 0, is parsed
	 * as is. An existing file gives a file URI. Anything else returns null.
	 */
	public static final Uri getResourceUri(String resourceName) {
		int id = getResourceId(resourceName);
		if (id > 0) {
			String uri = stringTable[Tab.RESOURCE_URI_PREFIX] + WDProjet.getInstance().getPackageRacine() +
					id;
			return Uri.parse(uri);
		} else if (URLUtil.isNetworkUrl(resourceName) || resourceName.indexOf(stringTable[Tab.URL_MARKER]) > 0) {
			return Uri.parse(resourceName);
		}
		File fichier = FileResolver.getFile(resourceName);
		if (fichier.exists()) {
			return Uri.fromFile(fichier);
		}
		return null;
	}

	/**
	 * Returns null when the name is unknown (-1) or opening fails; open failures are logged with
	 * the resource name.
	 */
	public static final InputStream openResourceStream(String resourceName) {
		InputStream input = null;
		int resourceId = getResourceId(resourceName);
		if (resourceId >= 0) {
			try {
				input = WDAppManager.getResources().openRawResource(resourceId);
			} catch (Exception e) {
				DebugLog.logError(stringTable[Tab.STREAM_OPEN_ERROR] + resourceName, e);
			}
		}
		return input;
	}

	public static final int getQuaternaryTypeId(String s) {
		return lookupIdentifier(s, stringTable[Tab.QUATERNARY_TYPE]);
	}

	public static final int getQuinaryTypeId(String s) {
		return lookupIdentifier(s, stringTable[Tab.QUINARY_TYPE]);
	}

	/**
	 * True when the lower-cased suffix equals any of the ten suffix fields. The split into two
	 * branches does not change the result.
	 */
	private static boolean isKnownFileSuffix(String suffix) {
		boolean r = false;
		suffix = suffix.toLowerCase();
		if (suffix.equals(quinarySuffix) || suffix.equals(tertiarySuffix)
				|| suffix.equals(nonarySuffix)
				|| suffix.equals(primarySuffix)
				|| suffix.equals(secondarySuffix)) {
			r = true;
		} else {
			r |= suffix.equals(quaternarySuffix)
					|| suffix.equals(denarySuffix)
					|| suffix.equals(octonarySuffix)
					|| suffix.equals(senarySuffix)
					|| suffix.equals(septenarySuffix);
		}
		return r;
	}

	/**
	 * Changes the given array in place, XORing each character with one of five fixed keys chosen
	 * by index modulo 5; for example, index 7 uses the third key. The resulting string is then
	 * interned.
	 */
	private static String decodeChars(char[] cs) {
		int length = cs.length;
		for (int i = 0; length > i; i++) {
			char c = cs[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 119;
				break;
			case 1:
				key = 74;
				break;
			case 2:
				key = 57;
				break;
			case 3:
				key = 50;
				break;
			default:
				key = 46;
				break;
			}
			cs[i] = (char) (c ^ key);
		}
		return new String(cs).intern();
	}

	/**
	 * Combined with decodeChars, which XORs index 0 with its first key, a one-character string
	 * ends up XORed with both the last and the first key.
	 */
	private static char[] toCharArray(String s) {
		char[] cs = s.toCharArray();
		// a single character is pre-masked with the last key byte
		if (cs.length == 1) {
			cs[0] ^= 0x2e;
		}
		return cs;
	}

	/** Liste des différentes chaines utilisées dans la classe. */
	private static final String[] stringTable;
	static {
        // Fills each of the 20 slots through decodeChars, using the Tab indices. Because this is
        // static initialization, the table is complete before any static method of the class can
        // run.
        stringTable = new String[Tab.TABLE_SIZE];
        stringTable[Tab.TYPEFACE_LOAD_ERROR] = decodeChars(toCharArray(""));
        stringTable[Tab.STREAM_RESOURCE_TYPE] = decodeChars(toCharArray(""));
        stringTable[Tab.STREAM_NAME_SUFFIX] = decodeChars(toCharArray(""));
        stringTable[Tab.QUALIFIED_NAME_FORMAT] = decodeChars(toCharArray(""));
        stringTable[Tab.PRIMARY_TYPE] = decodeChars(toCharArray(""));
        stringTable[Tab.RESOURCE_URI_PREFIX] = decodeChars(toCharArray(""));
        stringTable[Tab.URL_MARKER] = decodeChars(toCharArray(""));
        stringTable[Tab.DESTINATION_ERROR] = decodeChars(toCharArray(""));
        stringTable[Tab.SECONDARY_TYPE] = decodeChars(toCharArray(""));
        stringTable[Tab.DRAWABLE_NOT_FOUND] = decodeChars(toCharArray(""));
        stringTable[Tab.STREAM_OPEN_ERROR] = decodeChars(toCharArray(""));
        stringTable[Tab.TERTIARY_TYPE] = decodeChars(toCharArray(""));
        stringTable[Tab.EXPORT_ERROR_LOG] = decodeChars(toCharArray(""));
        stringTable[Tab.RESOURCE_NOT_FOUND_CAUSE] = decodeChars(toCharArray(""));
        stringTable[Tab.EXPORT_ERROR] = decodeChars(toCharArray(""));
        stringTable[Tab.FALLBACK_DIRECTORY_NAME] = decodeChars(toCharArray(""));
        stringTable[Tab.QUINARY_TYPE] = decodeChars(toCharArray(""));
        stringTable[Tab.DRAWABLE_TYPE] = decodeChars(toCharArray(""));
        stringTable[Tab.NAME_SEPARATOR] = decodeChars(toCharArray(""));
        stringTable[Tab.QUATERNARY_TYPE] = decodeChars(toCharArray(""));
    }
	
	/**
	 * Liste des différentes chaines utilisées dans la classe.
	 */
	private static final class Tab {
		/**
		 * Must stay one greater than the highest index (19), so a new slot needs both a new index
		 * and a larger size.
		 */
		public static final int TABLE_SIZE						= 20;
		
		public static final int TYPEFACE_LOAD_ERROR				= 0;
		public static final int STREAM_RESOURCE_TYPE			= 1;
		public static final int STREAM_NAME_SUFFIX				= 2;
		public static final int QUALIFIED_NAME_FORMAT			= 3;
		public static final int PRIMARY_TYPE					= 4;
		public static final int RESOURCE_URI_PREFIX				= 5;
		public static final int URL_MARKER						= 6;
		public static final int DESTINATION_ERROR				= 7;
		public static final int SECONDARY_TYPE					= 8;
		public static final int DRAWABLE_NOT_FOUND				= 9;
		public static final int STREAM_OPEN_ERROR				= 10;
		public static final int TERTIARY_TYPE					= 11;
		public static final int EXPORT_ERROR_LOG				= 12;
		public static final int RESOURCE_NOT_FOUND_CAUSE		= 13;
		public static final int EXPORT_ERROR					= 14;
		public static final int FALLBACK_DIRECTORY_NAME			= 15;
		public static final int QUINARY_TYPE					= 16;
		public static final int DRAWABLE_TYPE					= 17;
		public static final int NAME_SEPARATOR					= 18;
		public static final int QUATERNARY_TYPE					= 19;

		private Tab() {// Ne fait rien
		}
	}

	private static final String	defaultPathPrefix;
	private static final String	externalPathPrefix;
	public static final String	resourcePathPrefix;
	public static final String	secondarySuffix;
	public static final String	primarySuffix;
	public static final String	tertiarySuffix;
	public static final String	quaternarySuffix;
	private static final String	sharedPathPrefix;
	public static final String	quinarySuffix;
	public static final String	senarySuffix;
	public static final String	septenarySuffix;
	public static final String	octonarySuffix;
	public static final String	nonarySuffix;
	private static final String	secondaryPathPrefix;
	public static final String	resourceNameSeparator;
	public static final String	denarySuffix;

	/**
	 * Keys are compared with String.CASE_INSENSITIVE_ORDER, so lookups ignore case and iteration
	 * runs alphabetically regardless of case.
	 */
	private static final TreeMap<String, Integer> registeredResources;
	static {
		// The path prefixes serve copyResourceToFile's '#' substitution, the suffixes serve
		// isKnownFileSuffix, and resourcePathPrefix and resourceNameSeparator serve getResourceId.
		defaultPathPrefix = decodeChars(toCharArray(""));
		externalPathPrefix = decodeChars(toCharArray(""));
		resourcePathPrefix = decodeChars(toCharArray(""));
		secondarySuffix = decodeChars(toCharArray(""));
		primarySuffix = decodeChars(toCharArray(""));
		tertiarySuffix = decodeChars(toCharArray(""));
		quaternarySuffix = decodeChars(toCharArray(""));
		sharedPathPrefix = decodeChars(toCharArray(""));
		quinarySuffix = decodeChars(toCharArray(""));
		senarySuffix = decodeChars(toCharArray(""));
		septenarySuffix = decodeChars(toCharArray(""));
		octonarySuffix = decodeChars(toCharArray(""));
		nonarySuffix = decodeChars(toCharArray(""));
		secondaryPathPrefix = decodeChars(toCharArray(""));
		resourceNameSeparator = decodeChars(toCharArray(""));
		denarySuffix = decodeChars(toCharArray(""));
		registeredResources = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
	}
}
