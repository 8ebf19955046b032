package fr.pcsoft.wdjava.database.hf.xml;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.QueryDescriptor;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ContexteXmlHandler extends DefaultHandler implements DatabaseDriver { 

	/**
	 * Balise racine du fichier.
	 */
	private final static String rootElement = decode(toXorChars(""));

	/**
	 * Balise pour une connexion.
	 */
	private final static String connectionElement = decode(toXorChars(""));

	/**
	 * Balise pour une table.
	 */
	private final static String tableElement = decode(toXorChars(""));

	/**
	 * Balise pour une rubrique.
	 */
	private final static String fieldElement = decode(toXorChars(""));
	
	/**
	 * Balise pour un groupe de rubrique.
	 */
	private final static String groupElement = decode(toXorChars(""));

	/**
	 * Balise pour un item de rubriques composées.
	 */
	private final static String itemElement = decode(toXorChars(""));

	/**
	 * Balise portant les attributs d'une rubrique composée.
	 */
	private final static String columnsElement = decode(toXorChars(""));

	/**
	 * Commentaire.
	 */
	private final static String commentAttr = decode(toXorChars(""));

	/**
	 * Clé de décodage des valeurs chiffrées.
	 */
	private final static String cipherKey = decode(toXorChars(""));

	/**
	 * Modèle d'encodage des caractères.
	 */
	private final static String encodingAttr = decode(toXorChars(""));

	/**
	 * Nom.
	 */
	private final static String nameAttr = decode(toXorChars(""));

	/**
	 * Titre de la rubrique composée.
	 */
	private final static String titleAttr = decode(toXorChars(""));
	
	/**
	 * Indique la rubrique associée à la rubrique composée
	 */
	private final static String flagAttr = decode(toXorChars(""));

	/**
	 * Attribut de verrouillage de la table.
	 */
	private final static String lockAttr = decode(toXorChars(""));

	/**
	 * Valeur.
	 */
	private final static String valueAttr = decode(toXorChars(""));

	/**
	 * Taille (non utilisée).
	 */
	private final static String sizeAttr = decode(toXorChars(""));

	/**
	 * Nom de la colonne clé primaire.
	 */
	private final static String keyAttr = decode(toXorChars(""));
	
	/**
	 * Indique si une colonne est activée.
	 */
	private final static String checkedAttr = decode(toXorChars(""));
	
	/**
	 * Numéro port.
	 */
	private final static String portAttr = decode(toXorChars(""));
	
	/**
	 * Version du format du fichier.
	 */
	private final static String versionAttr = decode(toXorChars(""));
	
	
	/**
	 * Balise indiquant le nom du serveur.
	 */
	private final static String nameTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant la description du serveur.
	 */
	private final static String descriptionTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant le nom d'utilisateur.
	 */
	private final static String userTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant la connection de fin.
	 */
	private final static String connectionEndTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant le mode de tri de la rubrique composée.
	 */
	private final static String sortTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant la longueur de la rubrique composée.
	 */
	private final static String lengthTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant l'index de la rubrique composée (ordre de tri).
	 */
	private final static String indexTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant le mode de la rubrique composée
	 */
	private final static String modeTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant le nombre de colonnes d'une rubrique composée.
	 */
	private final static String countTag = decode(toXorChars(""));
	
	/**
	 * Balise indiquant une valeur.
	 */
	private final static String valueTag = decode(toXorChars(""));

	/**
	 * Indique si l'element racine est en cours de lecture
	 */
	private boolean inRoot = false;

	/**
	 * Indique si l'element en cours de lecture est une connexion
	 */
	private boolean inConnection = false;

	/**
	 * Indique si l'element en cours de lecture est une table
	 */
	private boolean inTable = false;

	/**
	 * Indique si l'element en cours de lecture est un groupe de rubrique
	 */
	private boolean inGroup = false;

	/**
	 * Indique si l'element en cours de lecture est un champ d'un groupe de rubrique
	 */
	private boolean inField = false;
	
	/**
	 * Indique si l'element en cours de lecture est un item
	 */
	private boolean inItem = false;
	
	/**
	 * Nom du champ en cours de lecture
	 */
	private String currentTag = "";
	
	/**
	 * Connexion en cours de lecture
	 */
	private WDHF_Connexion connection = null;

	/**
	 * Table en cours de lecture
	 */
	private QueryDescriptor table = null;

	/**
	 * Groupe de rubriques en cours de lecture
	 */
	private ColumnInfo group = null;

	/**
	 * Version du format de lecture courant.
	 */
	private int formatVersion = 1;
	
	/**
	 * Nom de l'element en cours de lecture
	 */
	private String itemName = "";
	
	
	/**
	 * Adresse du contexte à charger.
	 */
	private WDHF_Contexte context = null;
	
	/**
	 * Construction du handler de parsing du contexte.
	 * @param contexte Contexte à charger à partir des informations du document xml.
	 */
	public ContexteXmlHandler( WDHF_Contexte contexte ) {
		context = contexte;
	}
	/**
	 * Décode une chaîne obfusquée.
	 * @param codes caractères codés, décodés sur place
	 * @return la chaîne décodée et internée
	 */
	private static String decode(char[] codes ) {
		String resultat;
		char code;
		char cle;
		int i;
		int _i = codes.length;
		for (i = 0; _i > i; i++ ) {
			switch (i%5) {
				default:
					cle = (char)122; // (char)0x7A;
					break;

				case 1:
					cle = (char)124; // (char)0x7C;
					break;

				case 2:
					cle = (char)100; // (char)0x64;
					break;

				case 3:
					cle = (char)78; // (char)0x4E;
					break;

				case 0:
					cle = (char)125; // (char)0x7D;
					break;
			}
			code = codes[i];
			code = (char)(code ^ cle);
			codes[i] = code;
		}
		resultat = new String(codes);
		resultat = resultat.intern();
		return resultat;
	}
	/**
	 * Retourne un tableau de char correspondant à une chaine
	 * @param chaine chaîne à convertir
	 * @return les caractères de la chaîne
	 */
	private static char[] toXorChars(String chaine ) {
		char[] tableau = chaine.toCharArray();
		if (tableau.length == 1) {
			tableau[0]^= 'z';
		}
		return tableau;
	}

	public void reset() {
		currentTag = null;
		connection = null;
		table = null;
		group = null;
		itemName = null;
		context = null;
	}

	@Override
	public void characters( char[] ch, int start, int length ) throws SAXException {
		String valeur = new String(ch, start, length);
		valeur = valeur.trim();
		if (valeur.equals("")) return;
		if (inRoot) {
			if (!inConnection) {
				if (inTable) {
					if (inGroup) {
						if (inField) {
							if (inItem) {
								if (currentTag == valueTag) {
									group.setItemValue(itemName,!Boolean.parseBoolean(valeur));
									currentTag = "";
								}
								return;
							}
						}
						if ((currentTag.equals(lengthTag))) {
							group.setLength(Integer.parseInt(valeur));
							return;
						}
						if ((currentTag.equals(indexTag))) {
							group.setIndex(Integer.parseInt(valeur));
							return;
						}
						if ((currentTag.equals(valueTag))) {
							group.setValue(!Boolean.parseBoolean(valeur));
							return;
						}
						else {
							if ((currentTag.equals(countTag))) group.setCount(Integer.parseInt(valeur));
						}
					}
				}
				return;
			}
			else { // Connexion
				if (connection != null) {
					if ((currentTag.equals(userTag))) connection.setUser(valeur); else if ((currentTag.equals(descriptionTag))) connection.setDescription(valeur); else if ((currentTag.equals(nameTag))) connection.setServer((formatVersion>=2)?NameUtils.toText(StringUtils.decode(NameUtils.applyKey(valeur,cipherKey))):valeur); else if ((currentTag.equals(connectionEndTag)))
					connection.setConnectionEnd(valeur);
				}
			}
		}
	}
	
	@Override
	public void endElement( String namespaceURI, String localName, String qName ) throws SAXException {
		if (qName.equals(rootElement)) inRoot = false; else if (qName.equals(connectionElement)) {
			inConnection = false;
			if (connection != null) {
				context.addConnexion(connection);
				connection = null;
			}
		}
		else if (qName.equals(tableElement)) {
			inTable = false;
			if (table != null) {
				context.addTable(table);
				table = null;
			}
		}
		else if (qName.equals(groupElement)) {
			inGroup = false;
			if (table != null) table.addColumn(group);
			group = null;
		}
		else if (qName.equals(fieldElement)) {
			inField = false;
		}
		else if (qName.equals(itemElement)) {
			inItem = false;
			itemName = "";
		}
	}

	@Override
	public void startElement( String namespaceURI, String localName,String nomraw, Attributes attributs ) throws SAXException {
		if (inRoot) {
			if (!inConnection) {
				if (!inGroup) {
					if (nomraw.equals(connectionElement)) {
						if (connection == null) connection = new WDHF_Connexion(attributs.getValue(nameAttr),Integer.parseInt(attributs.getValue(portAttr)));
						inConnection = true;
						return;
					}
					if (nomraw.equals(tableElement)) {
						inTable = true;
						// Create Table
						if (table == null) {
							table = new QueryDescriptor(attributs.getValue(nameAttr));
							if (attributs.getValue(commentAttr) == null) table.setComment(""); else table.setComment(attributs.getValue(commentAttr));
							table.setKey(attributs.getValue(keyAttr));
							if (attributs.getValue(lockAttr) != null) table.setLocked(((attributs.getValue(lockAttr)).equals("")));
							if (attributs.getValue(valueAttr) != null) table.setValue(attributs.getValue(valueAttr));
						}
						return;
					}
					if (!nomraw.equals(groupElement)) return;
					inGroup = true;
					if (group == null) group = new ColumnInfo(attributs.getValue(nameAttr));
					return;
				}
			}
			// Dans une connexion ou un groupe de rubrique
			currentTag = nomraw;
			if (inGroup) {
				if (nomraw.equals(columnsElement)) {
					if (!attributs.getValue(flagAttr).equals("")) {
						group.setFlag(true);
					}
					else {
						group.setTitle(attributs.getValue(titleAttr));
						group.setChecked((attributs.getValue(checkedAttr)).equals(""));
					}
					return;
				}
				else if (nomraw.equals(fieldElement)) {
					inField = true;
					return;
				}
				if (!nomraw.equals(itemElement)) {
					if (currentTag.equals(modeTag)) {
						group.setMode(1);
					}
					else if (currentTag.equals(sortTag)) {
						group.setMode(2);
					}
					return;
				}
				inItem = true;
				if (itemName.equals("")) {
					itemName = attributs.getValue(nameAttr);
				}
				return;
			}
		}
		else if (nomraw.equals(rootElement)) {
			inRoot = true;
			if (attributs.getValue(versionAttr)!=null) {
				formatVersion = NameUtils.parseInt(attributs.getValue(versionAttr));
			}
			if (attributs.getValue(encodingAttr)!=null) {
				context.setEncoding(attributs.getValue(encodingAttr));
			}
		}
	}
}
