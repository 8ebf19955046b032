/*
 * HTTP request whose headers, body, URL and content type are exposed as runtime properties and as
 * plain getters. The headers are one variant object, returned directly so callers fill it in
 * place. There is no setProp case for the headers, so assigning ENTETE goes to the superclass.
 */
package fr.pcsoft.wdjava.net.http;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

/**
 * Requête HTTP : URL, en-têtes (ENTETE, par nom), contenu et type du contenu.
 */
public class WDHTTPRequete extends WDObjet
{
	private final WDVariant entete = WDVariant.creerObjet();
	/**
	 * Starts as an empty buffer, so getContenu returns zero bytes until CONTENU is set.
	 */
	private WDObjet contenu = new WDBuffer(new byte[0]);
	private String url = "";
	private String contentType = "";

	public WDVariant getEntete()
	{
		return entete;
	}

	public byte[] getContenu()
	{
		return contenu.getBytes();
	}

	public String getURL()
	{
		return url;
	}

	public String getContentType()
	{
		return contentType;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		switch (prop)
		{
			case PROP_ENTETE:
				return entete;
			case PROP_CONTENU:
				return contenu;
			case PROP_URL:
				return new WDChaineU(url);
			case PROP_CONTENTTYPE:
				return new WDChaineU(contentType);
			default:
				return super.getProp(prop);
		}
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		switch (prop)
		{
			case PROP_CONTENU:
				contenu = valeur.getClone();
				break;
			case PROP_URL:
				// Only the text of the assigned value is kept; reads wrap it again in a new
				// WDChaineU.
				url = valeur.getString();
				break;
			case PROP_CONTENTTYPE:
				contentType = valeur.getString();
				break;
			default:
				super.setProp(prop, valeur);
		}
	}
}
