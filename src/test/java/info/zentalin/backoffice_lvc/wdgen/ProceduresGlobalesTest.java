/*
 * Checks the daily password: K, then day×2+month and year−2000−month, two digits each; on 15 March
 * 2024 that gives K3321.
 */
package info.zentalin.backoffice_lvc.wdgen;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

import org.junit.Test;

public class ProceduresGlobalesTest
{
	@Test
	public void motDePasseDuJour()
	{
		LocalDate d = LocalDate.now();
		String attendu = String.format("K%02d%02d", d.getDayOfMonth() * 2 + d.getMonthValue(), d.getYear() - 2000 - d.getMonthValue());
		assertEquals(attendu, GWDCPCOL_ProceduresGlobales.fWD_donnemdpdujour().getString());
	}
}
