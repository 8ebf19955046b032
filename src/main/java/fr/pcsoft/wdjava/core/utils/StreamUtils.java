/*
 * Stream helpers: closing an input stream while ignoring null and close errors, and copying a
 * whole stream into a file.
 */
package fr.pcsoft.wdjava.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils
{
	private StreamUtils()
	{
	}

	public static void closeQuietly(InputStream is)
	{
		if (is != null)
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				// rien à faire
			}
		}
	}

	/** Copie tout le flux dans le fichier, puis ferme le flux. */
	public static void copyToFile(InputStream is, File file) throws IOException
	{
		try (OutputStream os = new FileOutputStream(file))
		{
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at end of stream, which ends the loop.
			while ((n = is.read(buffer)) > 0)
			{
				os.write(buffer, 0, n);
			}
		}
		finally
		{
			// Runs even when the copy fails, so the input is closed on every path; the file stream
			// is closed by the try-with-resources.
			closeQuietly(is);
		}
	}
}
