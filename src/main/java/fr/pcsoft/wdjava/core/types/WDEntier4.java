/*
 * Four-byte integer value. Assignment from another value goes through that value's getInt.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier sur 4 octets.
 */
public class WDEntier4 extends WDObjet
{
	private int valeur;

	public WDEntier4()
	{
	}

	public WDEntier4(int valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier4(WDObjet valeur)
	{
		// Takes the same path as any later assignment, so the source's getInt decides the stored
		// number.
		setValeur(valeur);
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public int getInt()
	{
		return valeur;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return BigDecimal.valueOf(valeur);
	}

	@Override
	public String getString()
	{
		return Integer.toString(valeur);
	}

	@Override
	public Object getJSONValue()
	{
		// Returned as a boxed Integer, so JSON writes a bare number.
		return valeur;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		valeur = v.getInt();
	}

	@Override
	public void setValeur(int v)
	{
		valeur = v;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDEntier4(valeur);
	}
}
