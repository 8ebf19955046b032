/*
 * Checks that saved parameters persist by key, and that the default comes back when the key is
 * absent or deleted.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDEntier4;

@RunWith(RobolectricTestRunner.class)
public class WDAPIPersistTest
{
	@Test
	public void sauveChargeSupprime()
	{
		// The Robolectric application must be set as the context before any parameter is read or
		// written.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		assertEquals("0", WDAPIPersist.chargeParametre("NUMORDRE", new WDEntier4(0).getString()).getString());
		WDAPIPersist.sauveParametre("NUMORDRE", "41");
		// The stored 41 plus 1 reads back as 42.
		assertEquals("42", WDAPIPersist.chargeParametre("NUMORDRE", "0").opPlus(1).getString());
		WDAPIPersist.supprimeParametre("NUMORDRE");
		assertEquals("", WDAPIPersist.chargeParametre("NUMORDRE", "").getString());
	}
}
