/*
 * Fixed-point decimal: every assignment rounds half up to the stored number of decimals, and text
 * and JSON output drop trailing zeros. Only the decimal count is kept; the digit count passed to
 * the constructor is not stored.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;
import java.math.RoundingMode;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Numérique à virgule fixe : nombre de chiffres et de décimales.
 */
public class WDNumerique extends WDObjet
{
	private final int nbDecimales;
	private BigDecimal valeur = BigDecimal.ZERO;

	public WDNumerique(int nbChiffres, int nbDecimales)
	{
		this.nbDecimales = nbDecimales;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		// Zero is handled apart so it always prints "0"; otherwise, e.g., 12.50 prints "12.5".
		return valeur.signum() == 0 ? "0" : valeur.stripTrailingZeros().toPlainString();
	}

	@Override
	public Object getJSONValue()
	{
		return valeur.signum() == 0 ? BigDecimal.ZERO : valeur.stripTrailingZeros();
	}

	@Override
	public void setValeur(WDObjet v)
	{
		setValeur(v.getBigDecimal());
	}

	public void setValeur(BigDecimal v)
	{
		// With 2 decimals, 1.005 becomes 1.01 and 1.004 becomes 1.00.
		valeur = v.setScale(nbDecimales, RoundingMode.HALF_UP);
	}

	@Override
	public WDObjet getClone()
	{
		WDNumerique n = new WDNumerique(38, nbDecimales);
		n.valeur = valeur;
		return n;
	}
}
