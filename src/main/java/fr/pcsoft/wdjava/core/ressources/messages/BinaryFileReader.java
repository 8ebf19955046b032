package fr.pcsoft.wdjava.core.ressources.messages;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Lecture d'un fichier binaire : readInt lit en gros-boutiste, readInt32 et readInt64 en petit-boutiste.
 */
class BinaryFileReader extends RandomAccessFile
{
	/** Un mode vide ouvre le fichier en lecture. */
	BinaryFileReader(File file, String mode) throws IOException
	{
		// An empty mode means "r"; any other mode goes to RandomAccessFile unchanged.
		super(file, mode.isEmpty() ? "r" : mode);
	}

	int readInt32() throws IOException
	{
		// The bytes 01 00 00 00 read as 1 here and as 16777216 through readInt.
		return Integer.reverseBytes(readInt());
	}

	long readInt64() throws IOException
	{
		return Long.reverseBytes(readLong());
	}
}
