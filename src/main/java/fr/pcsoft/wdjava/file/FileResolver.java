package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.FileOptions;
import fr.pcsoft.wdjava.core.application.WDAppManager;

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
		if (path.equals("") || new File(path).isAbsolute()) return path;
		return addSeparator(WDAppManager.getDefaultDirectory().getPath()) + path;
	}

	public static String resolveDirectory(String path) {
		return addSeparator(path.equals("") ? WDAppManager.getDefaultDirectory().getPath() : resolvePath(path));
	}

	public static String addSeparator(String path) {
		return path.endsWith(File.separator) ? path : path + File.separator;
	}

	public static byte[] readBytes(String path, FileOptions options) throws FileAccessException {
		try {
			return Files.readAllBytes(getFile(path).toPath());
		} catch (IOException e) {
			throw new FileAccessException(path, e);
		}
	}
}
