package fr.pcsoft.wdjava.database.hf.xml;

import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.file.FileResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/*****
 * Chargement d'un contexte à partir d'un document xml.
 * Le document pouvant être fourni en tant que :
 * <ul>
 *  <li>Fichier xml</li>
 *  <li> Flux de données contenant un document xml</li>
 * </ul> 
 *
 */
public class ContexteXmlLoader {

	/**
	 * Charge un contexte à partir d'un flux contenant le document xml à analyser.
	 * @param contexte A charger avec les informations du document xml.
	 * @param inputStream Flux du docuement xml à analyser.
	 */
	public static void loadFromStream( WDHF_Contexte contexte, InputStream inputStream ) {
		contexte.setLoaded(new ContexteXmlLoader().parseStream(contexte, inputStream));
	}

	public static void loadFromFile( WDHF_Contexte contexte, String nomContexte ) {
		contexte.setLoaded(new ContexteXmlLoader().parseFile(contexte, nomContexte));
	}
	
	/**
	 * Analyse un flux contenant un document xml de contexte ; le flux est fermé ensuite.
	 * @param contexte Contexte à charger.
	 * @param inputStream Flux du document xml.
	 * @return true si l'analyse a réussi.
	 */
	public boolean parseStream( WDHF_Contexte contexte, InputStream inputStream ) {
		
		if (inputStream == null) return false;

		SAXParser saxParser = null;
		SAXParserFactory saxParserFactory = null;
		// Création du gestionnaire de l'analyse XML
		ContexteXmlHandler contexteHandler = new ContexteXmlHandler(contexte);
		try {
			saxParserFactory = SAXParserFactory.newInstance();
			disableExternalEntities(saxParserFactory);
			saxParser = saxParserFactory.newSAXParser();
			saxParser.parse(inputStream, contexteHandler);
		}
		catch (Exception e) {
			return false;
		}
		finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				}
				catch (IOException e) {}
			}
			// Nettoyage de l'analyseur.
			contexteHandler.reset();
		}
		return true;
	}

	/**
	 * Analyse un fichier xml de contexte.
	 * @param contexte Contexte à charger.
	 * @param nomContexte Nom du fichier de contexte.
	 * @return true si le fichier existe et que l'analyse a réussi.
	 */
	public boolean parseFile( WDHF_Contexte contexte, String nomContexte ) {
		String chemin = FileResolver.resolvePath(nomContexte);
		File fichier = new File(chemin);
		if (!fichier.exists()) return false;
		
		SAXParser saxParser = null;
		SAXParserFactory saxParserFactory = null;
		// Création du gestionnaire de l'analyse XML
		ContexteXmlHandler contexteHandler = new ContexteXmlHandler(contexte);
		try {
			saxParserFactory = SAXParserFactory.newInstance();
			disableExternalEntities(saxParserFactory);
			saxParser = saxParserFactory.newSAXParser();
	        saxParser.parse(fichier,contexteHandler);
		}
		catch (Exception e) {
			return false;
		}
		finally {
			// Nettoyage de l'analyseur.
			contexteHandler.reset();
		}
		return true;
	}

	/**
	 * Désactive la résolution des entités externes lorsque l'analyseur le permet.
	 * @param saxParserFactory Fabrique à configurer.
	 */
	private static void disableExternalEntities( SAXParserFactory saxParserFactory ) {
		String[] features = {
			"http://xml.org/sax/features/external-general-entities",
			"http://xml.org/sax/features/external-parameter-entities"
		};
		for (String feature : features) {
			try {
				saxParserFactory.setFeature(feature, false);
			}
			catch (Exception e) {
				// option non gérée par cet analyseur
			}
		}
	}
}
