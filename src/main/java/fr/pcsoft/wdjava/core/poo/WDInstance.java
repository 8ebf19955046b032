package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Référence vers un objet : les accès sont transmis à l'objet référencé.
 */
public class WDInstance extends WDObjet
{
	private WDObjet objet;

	public WDInstance(WDObjet objet)
	{
		this.objet = objet;
	}

	public WDObjet getObjet()
	{
		return objet;
	}

	@Override
	public <T> T checkType(Class<T> classe)
	{
		// The reference itself is checked first and then the referenced object, so a WDInstance
		// passes as its target's class.
		return classe.isInstance(this) ? classe.cast(this) : objet.checkType(classe);
	}

	/** Un objet du type référencé (ou une autre instance) remplace la référence ; une autre valeur est affectée à l'objet. */
	@Override
	public void setValeur(WDObjet v)
	{
		if (v instanceof WDInstance)
			objet = ((WDInstance) v).objet;
		else if (objet.getClass().isInstance(v))
			objet = v;
		else
			objet.setValeur(v);
	}

	@Override
	public WDObjet getElement(String nom)
	{
		return objet.getElement(nom);
	}

	@Override
	public WDObjet get(int indice)
	{
		return objet.get(indice);
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		return objet.getProp(prop);
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		objet.setProp(prop, valeur);
	}

	@Override
	public String getString()
	{
		return objet.getString();
	}

	@Override
	public boolean getBoolean()
	{
		return objet.getBoolean();
	}
}
