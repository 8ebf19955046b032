package fr.pcsoft.wdjava.core.ressources.messages;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.file.FileAccessException;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessageBundleTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Message file: magic, version, build, then a table of entities of the given types; type 5 holds "K=V". */
	private String fichier(int version, int... types) throws Exception
	{
		ByteBuffer b = ByteBuffer.allocate(200);
		// The magic number is written big-endian, and every field after it little-endian.
		b.putInt(0x50435300).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(version).putLong(0).putInt(2301).putInt(0);
		b.putLong(0).putLong(16).putInt(0).putLong(0).putInt(4).putInt(types.length);
		for (int type : types)
		{
			// Each table entry gives size 24, the type, the offset of the data at 36 + 24 per
			// entry, and length 3 for "K=V".
			b.putInt(24).putInt(type).putLong(36 + 24 * types.length).putLong(3);
		}
		b.put("K=V".getBytes("ISO-8859-1"));
		File f = dir.newFile();
		Files.write(f.toPath(), b.array());
		return f.getPath();
	}

	private static int code(String path)
	{
		try
		{
			MessageBundle.loadBundleFile(path);
			return 0;
		}
		catch (FileAccessException e)
		{
			return e.getCode();
		}
	}

	@Test
	public void loadsAMessageFile() throws Exception
	{
		// Version 0x100001 loads, 0x100002 is refused with code 2, and a missing file gives code
		// 1.
		assertEquals(0, code(fichier(0x100001, 1, 2)));
		assertEquals(2, code(fichier(0x100002, 1)));
		assertEquals(1, code(new File(dir.getRoot(), "absent").getPath()));
		// a message table is read with the file's charset, an emptied string: it can't be decoded
		assertEquals(2, code(fichier(0x100001, 1, 5)));
		// After the failed load, key K has no message and formats as empty.
		assertEquals("", MessageBundle.getFormattedMessage("K"));
	}
}
