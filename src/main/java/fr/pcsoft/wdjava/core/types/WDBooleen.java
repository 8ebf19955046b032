/*
 * Boolean value that reads as 1 or 0 both as a number and as text, but is written to JSON as a
 * true or false literal. Assignment from another value goes through that value's getBoolean.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Booléen : se lit 1 ou 0 comme nombre et comme texte.
 */
public class WDBooleen extends WDObjet
{
	private boolean valeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return valeur ? BigDecimal.ONE : BigDecimal.ZERO;
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public Object getJSONValue()
	{
		return valeur;
	}

	@Override
	public void setJSONValue(String v)
	{
		// "true" and "false" are matched ignoring case; any other text is read through a
		// WDChaineU's getBoolean.
		valeur = v.equalsIgnoreCase("true") || (!v.equalsIgnoreCase("false") && new WDChaineU(v).getBoolean());
	}

	@Override
	public void setValeur(WDObjet v)
	{
		valeur = v.getBoolean();
	}

	@Override
	public void setValeur(boolean v)
	{
		valeur = v;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDBooleen(valeur);
	}
}
