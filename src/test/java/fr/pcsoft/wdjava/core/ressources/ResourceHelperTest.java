/*
 * Checks lookup of resources by registered file name, opening a stream, export to a folder,
 * overwriting of a registration output and typeface caching.
 */
package fr.pcsoft.wdjava.core.ressources;

import static org.junit.Assert.*;

import android.graphics.Typeface;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Computes the CRC32 of a whole file, used to compare exported bytes with the raw resource.
	 */
	private static long crc(File f) throws Exception
	{
		CRC32 crc = new CRC32();
		crc.update(Files.readAllBytes(f.toPath()));
		return crc.getValue();
	}

	@Test
	public void resourcesRegisteredByTheProject() throws Exception
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDProjet projet = new WDProjet()
		{
		};
		int id = android.R.drawable.star_on;
		// The same drawable is registered under a full path with a suffix and under a bare name,
		// both with no output file.
		projet.ajouterFichierAssocie("C:\\MES PROJETS\\IMAGES\\ETOILE.PNG?E5", id, "");
		projet.ajouterFichierAssocie("etoile.wdpic", id, "");
		// controls ask in another case
		assertEquals(id, ResourceHelper.getResourceId("C:\\Mes Projets\\Images\\Etoile.png?E5"));
		assertEquals(id, ResourceHelper.getResourceId("Etoile.WDPIC"));
		// A name that was never registered gives -1.
		assertEquals(-1, ResourceHelper.getResourceId("autre.png"));
		InputStream is = ResourceHelper.openResourceStream("etoile.wdpic");
		assertTrue(is.read() >= 0);
		is.close();

		// "" exports every resource registered under a bare name
		assertEquals(1, ResourceHelper.exportResources("", dir.getRoot().getPath()));
		long crc = ResourceHelper.getRawCrc(id);
		assertNotEquals(0, crc);
		// The exported file is named after the bare registration and holds the raw resource bytes.
		assertEquals(crc, crc(new File(dir.getRoot(), "etoile.wdpic")));
		// an output given at registration is overwritten
		File sortie = dir.newFile("sortie.png");
		Files.write(sortie.toPath(), "ancien".getBytes());
		// Registering with an output path writes the resource there at once, replacing the old
		// contents.
		projet.ajouterFichierAssocie("sortie.wdpic", id, sortie.getPath());
		assertEquals(crc, crc(sortie));

		ResourceHelper.putCacheEntry("Horloge", "images/clock_font.png");
		Typeface tf = ResourceHelper.getTypeface("Horloge", Typeface.BOLD);
		assertNotNull(tf);
		// Once cached, the same Typeface is returned whatever style is asked for.
		assertSame(tf, ResourceHelper.getTypeface("Horloge", Typeface.NORMAL));
	}
}
