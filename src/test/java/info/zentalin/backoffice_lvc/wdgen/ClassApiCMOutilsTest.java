/*
 * Calls the API class's helpers that convert ISO and compact dates, build a postal address as text
 * and return a device serial number, checking each result.
 */
package info.zentalin.backoffice_lvc.wdgen;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

@RunWith(RobolectricTestRunner.class)
public class ClassApiCMOutilsTest
{
	@Test
	public void outils()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		GWDCClassApiCM api = new GWDCClassApiCM();
		assertEquals("12/05/1980", api.fWD_extractdate(new WDChaineU("1980-05-12")).getString());
		assertEquals("15/03/2024", api.fWD_extractdateutc(new WDChaineU("2024-03-15T10:20:30")).getString());
		assertEquals("1980-05-12T00:00:00Z", api.fWD_datetoisoutc(new WDChaineU("19800512")).getString());
		assertEquals("19800512", api.fWD_extractdatetoamj(new WDChaineU("1980-05-12")).getString());

		GWDCAdresse a = new GWDCAdresse();
		a.mWD_Ligne1.setValeur("Résidence Les Pins");
		// Ligne2 holds "0" and is left out of the result.
		a.mWD_Ligne2.setValeur("0");
		a.mWD_NumVoie.setValeur("12");
		a.mWD_Ligne3.setValeur("rue Hugo");
		a.mWD_CodePostal.setValeur("45000");
		a.mWD_Commune.setValeur("Orléans");
		a.mWD_Pays.setValeur("FRANCE");
		// Lines are joined with CRLF, and the country is left off for FRANCE but appended for
		// another country.
		assertEquals("Résidence Les Pins\r\n12 rue Hugo\r\n45000 Orléans", api.fWD_adresseinteligible(a).getString());
		a.mWD_Pays.setValeur("BELGIQUE");
		assertTrue(api.fWD_adresseinteligible(a).getString().endsWith("Orléans\r\nBELGIQUE"));

		String sn = api.fWD_getsn().getString();
		// The value is braces around 36 upper-case hex digits and hyphens.
		assertTrue(sn.matches("\\{[0-9A-F-]{36}\\}"));
		// A new instance returns the same value, which is also stored as the IOUUID parameter.
		assertEquals(sn, new GWDCClassApiCM().fWD_getsn().getString());
		assertEquals(sn, WDAPIPersist.chargeParametre("IOUUID", "").getString());
	}
}
