package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import fr.pcsoft.wdjava.core.FileOptions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File names of the runtime: a relative name stands in the application's default directory.
 */
public class FileResolver {
	public static File getFile(String path) {
		return new File(resolvePath(path));
	}

	public static String resolvePath(String path) {
		// Empty and absolute paths come back unchanged; a relative one is prefixed, e.g. data.txt
		// with default directory /app/files gives /app/files/data.txt.
		if (path.equals("") || new File(path).isAbsolute()) return path;
		return addSeparator(WDAppManager.getDefaultDirectory().getPath()) + path;
	}

	public static String addSeparator(String path) {
		return path.endsWith(File.separator) ? path : path + File.separator;
	}

	/** The path with the platform's separator in place of either kind. */
	public static String normalizePath(String path) {
		return path.replace('\\', File.separatorChar).replace('/', File.separatorChar);
	}

	/** Parts of a path: 1 the drive, 2 the directory, 4 the name, 8 the extension (with its dot). */
	public static String extractPart(String path, int parts) {
		// Example C:\dir\name.txt: drive 2, name 7, dot 11, so part 1 is C:, 2 is \dir\, 4 is
		// name, 8 is .txt.
		int drive = path.length() > 1 && path.charAt(1) == ':' ? 2 : 0;
		int name = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1;
		int dot = path.lastIndexOf('.');
		// A dot before the last separator belongs to a directory, so there is no extension.
		if (dot < name) dot = path.length();
		// Keeps the name from starting inside the drive, e.g. C:file gives the name file.
		name = Math.max(name, drive);
		StringBuilder sb = new StringBuilder();
		if ((parts & 1) != 0) sb.append(path, 0, drive);
		if ((parts & 2) != 0) sb.append(path, drive, name);
		if ((parts & 4) != 0) sb.append(path, name, dot);
		if ((parts & 8) != 0) sb.append(path, dot, path.length());
		return sb.toString();
	}

	public static String resolveDirectory(String path) {
		// The result always ends with a separator; an empty path means the default directory.
		return addSeparator(path.equals("") ? WDAppManager.getDefaultDirectory().getPath() : resolvePath(path));
	}

	public static byte[] readBytes(String path, FileOptions options) throws FileAccessException {
		try {
			return Files.readAllBytes(getFile(path).toPath());
		} catch (IOException e) {
			// The path becomes the message and the IO message the details; options are not used.
			throw new FileAccessException(path, e.getMessage());
		}
	}

	/** Temporary file in the application's cache directory. */
	public static File createTempFile(String prefix, String suffix) throws java.io.IOException {
		// The tmp prefix keeps even a short prefix at File.createTempFile's three-character
		// minimum.
		return File.createTempFile("tmp" + prefix, suffix, WDAppManager.getContext().getCacheDir());
	}
}
