package fr.pcsoft.wdjava.core;

import java.math.BigDecimal;
import java.math.MathContext;
import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.types.WDNumerique;

/**
 * Base de toutes les valeurs manipulées par le code généré.
 */
public abstract class WDObjet
{
	public static final WDObjet NULL = new WDNull();
	public static final WDBooleen ErreurDetectee = new WDBooleen(false);

	public String getString()
	{
		return "";
	}

	public BigDecimal getBigDecimal()
	{
		BigDecimal n = parseNombre(getString());
		return n != null ? n : BigDecimal.ZERO;
	}

	public int getInt()
	{
		return getBigDecimal().intValue();
	}

	public long getLong()
	{
		return getBigDecimal().longValue();
	}

	public double getDouble()
	{
		return getBigDecimal().doubleValue();
	}

	public boolean getBoolean()
	{
		return getBigDecimal().signum() != 0;
	}

	public byte[] getBytes()
	{
		return getString().getBytes(StandardCharsets.UTF_8);
	}

	public Object getJSONValue()
	{
		return getString();
	}

	public void setJSONValue(String valeur)
	{
		setValeur(valeur);
	}

	public boolean isNumerique()
	{
		return false;
	}

	public boolean isAllloue()
	{
		return true;
	}

	public boolean isReleased()
	{
		return false;
	}

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	/** Copie indépendante de la valeur (les objets non simples se renvoient eux-mêmes). */
	public WDObjet getClone()
	{
		return this;
	}

	public <T> T checkType(Class<T> classe)
	{
		return classe.isInstance(this) ? classe.cast(this) : null;
	}

	public void setValeur(WDObjet valeur)
	{
		WDErreurManager.raiseError("Affectation impossible : " + getNomType());
	}

	public void setValeur(String valeur)
	{
		setValeur(new WDChaineU(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier4(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(nombre(BigDecimal.valueOf(valeur)));
	}

	public void setValeur(double valeur)
	{
		setValeur(nombre(BigDecimal.valueOf(valeur)));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	public WDObjet get(String nom)
	{
		return getElement(nom);
	}

	public WDObjet getElement(String nom)
	{
		WDErreurManager.raiseError("Membre inconnu : " + nom);
		return null;
	}

	/** Elément d'indice 1-based. */
	public WDObjet get(int indice)
	{
		WDErreurManager.raiseError("Indice invalide : " + getNomType());
		return null;
	}

	public WDObjet get(WDObjet indice)
	{
		return get(indice.getInt());
	}

	public WDObjet getProp(EWDPropriete prop)
	{
		if (prop == EWDPropriete.PROP_VALEUR)
			return this;
		WDErreurManager.raiseError("Propriété inconnue : " + prop);
		return null;
	}

	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		if (prop == EWDPropriete.PROP_VALEUR)
			setValeur(valeur);
		else
			WDErreurManager.raiseError("Propriété inconnue : " + prop);
	}

	public void setProp(EWDPropriete prop, String valeur)
	{
		setProp(prop, new WDChaineU(valeur));
	}

	public void setProp(EWDPropriete prop, int valeur)
	{
		setProp(prop, new WDEntier4(valeur));
	}

	public void setProp(EWDPropriete prop, boolean valeur)
	{
		setProp(prop, new WDBooleen(valeur));
	}

	// Opérateurs : un texte qui contient un nombre se calcule avec un nombre, sinon les textes se concatènent.
	public WDObjet opPlus(WDObjet o)
	{
		if (estCalcul(this, o))
			return nombre(getBigDecimal().add(o.getBigDecimal()));
		return new WDChaineU(getString() + o.getString());
	}

	public WDObjet opPlus(String o)
	{
		return opPlus(new WDChaineU(o));
	}

	public WDObjet opPlus(int o)
	{
		return opPlus(new WDEntier4(o));
	}

	public WDObjet opMoins(WDObjet o)
	{
		return nombre(getBigDecimal().subtract(o.getBigDecimal()));
	}

	public WDObjet opMoins(int o)
	{
		return opMoins(new WDEntier4(o));
	}

	public WDObjet opMult(WDObjet o)
	{
		return nombre(getBigDecimal().multiply(o.getBigDecimal()));
	}

	public WDObjet opMult(int o)
	{
		return opMult(new WDEntier4(o));
	}

	public WDObjet opDiv(WDObjet o)
	{
		if (o.getBigDecimal().signum() == 0)
		{
			WDErreurManager.raiseError("Division par 0");
			return null;
		}
		return nombre(getBigDecimal().divide(o.getBigDecimal(), MathContext.DECIMAL128));
	}

	public WDObjet opDiv(int o)
	{
		return opDiv(new WDEntier4(o));
	}

	public void opInc()
	{
		setValeur(opPlus(1));
	}

	public int compareTo(WDObjet o)
	{
		if (estCalcul(this, o))
			return getBigDecimal().compareTo(o.getBigDecimal());
		return getString().compareTo(o.getString());
	}

	public boolean opEgal(WDObjet o)
	{
		return compareTo(o) == 0;
	}

	public boolean opEgal(String o)
	{
		return opEgal(new WDChaineU(o));
	}

	public boolean opEgal(int o)
	{
		return opEgal(new WDEntier4(o));
	}

	/** Egalité souple : sans tenir compte de la casse ni des espaces de début et de fin. */
	public boolean opEgalSouple(String o)
	{
		return getString().trim().equalsIgnoreCase(o.trim());
	}

	public boolean opSup(WDObjet o)
	{
		return compareTo(o) > 0;
	}

	public boolean opSup(int o)
	{
		return opSup(new WDEntier4(o));
	}

	public boolean opSupEgal(int o)
	{
		return compareTo(new WDEntier4(o)) >= 0;
	}

	public boolean opInfEgal(WDObjet o)
	{
		return compareTo(o) <= 0;
	}

	private static boolean estCalcul(WDObjet a, WDObjet b)
	{
		if (a.isNumerique())
			return b.isNumerique() || parseNombre(b.getString()) != null;
		return b.isNumerique() && parseNombre(a.getString()) != null;
	}

	/** Le nombre écrit dans le texte, ou null s'il n'en contient pas. */
	public static BigDecimal parseNombre(String s)
	{
		s = s.trim();
		if (s.isEmpty())
			return null;
		try
		{
			return new BigDecimal(s.startsWith("+") ? s.substring(1) : s);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/** Entier si la valeur tient sans décimales dans un entier, numérique sinon. */
	public static WDObjet nombre(BigDecimal n)
	{
		if (n.signum() == 0 || n.stripTrailingZeros().scale() <= 0)
		{
			try
			{
				return new WDEntier4(n.intValueExact());
			}
			catch (ArithmeticException e)
			{
				// hors des entiers : numérique
			}
		}
		WDNumerique r = new WDNumerique(38, Math.max(6, n.scale()));
		r.setValeur(n);
		return r;
	}

	public boolean isEvaluable()
	{
		return true;
	}

	/** Vrai pour les objets du framework (champs, fenêtres...), faux pour les valeurs. */
	public boolean isObjetAPCode()
	{
		return false;
	}
}
