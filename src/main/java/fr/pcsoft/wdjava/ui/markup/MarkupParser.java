package fr.pcsoft.wdjava.ui.markup;

import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.color.ArgbColor;
import fr.pcsoft.wdjava.ui.color.ColorUtil;

public class MarkupParser {
	/**
	 * Code de description de la couleur de texte.
	 */
	private final static char FOREGROUND_CODE = 'T';

	/**
	 * Code de d?finition de la couleur de texte (doit ?tre FOREGROUND_CODE).
	 */
	private final static char FOREGROUND_CODE2 = FOREGROUND_CODE;

	private final static char UNDERLINE_CODE = 'S';

	private final static char BOLD_CODE = 'G';

	/**
	 * Cha?ne vide.
	 */
	private final static String EMPTY_STRING = "";

	private final static char ITALIC_CODE = 'I';

	/**
	 * Code de d?finition de la couleur de fond.
	 */
	private final static char BACKGROUND_CODE = 'F';

	private final static char PROPERTY_CODE = 'P';

	private final static char FONT_NAME_CODE = 'C';

	private final static char LINK_CODE = 'H';

	private final static char STRIKETHROUGH_CODE = 'B';

	final static char ESCAPE_CHAR = 27;

	public final static String LINK_START_TOKEN = decodeChars(prepareChars(""));

	public final static String BOLD_TOKEN = decodeChars(prepareChars(""));

	public final static String ITALIC_TOKEN = decodeChars(prepareChars(""));

	public final static String UNDERLINE_TOKEN = decodeChars(prepareChars(""));

	public final static String STRIKE_TOKEN = decodeChars(prepareChars(""));

	public final static String SEPARATOR = decodeChars(prepareChars(""));

	public final static String COLOR_TOKEN = decodeChars(prepareChars(""));

	public final static String BACKGROUND_TOKEN = decodeChars(prepareChars(""));

	private final static String NO_FILL_TOKEN = decodeChars(prepareChars(""));

	public final static String IMAGE_TOKEN = decodeChars(prepareChars(""));

	public final static String FONT_SIZE_TOKEN = decodeChars(prepareChars(""));

	public final static String ALIGN_TOKEN = decodeChars(prepareChars(""));

	public final static String SIZE_TOKEN = decodeChars(prepareChars(""));

	public final static String END_TOKEN = decodeChars(prepareChars(""));

	public final static String TAG_END_TOKEN = decodeChars(prepareChars(""));

	public final static String RESET_TOKEN = decodeChars(prepareChars(""));

	public final static String FONT_TOKEN = decodeChars(prepareChars(""));

	public final static String SPACE_TOKEN = decodeChars(prepareChars(""));

	public final static String NEWLINE_TOKEN = decodeChars(prepareChars(""));

	private final static String TRANSPARENT_TOKEN = decodeChars(prepareChars(""));

	/** [0] : fin de la balise image, [1] : message de code couleur inconnu */
	private final static String[] STRING_TABLE = new String[] { decodeChars(prepareChars("")),
			decodeChars(prepareChars("")) };

	private final static char OFF_SIGN = '-';

	private final static char ON_SIGN = '+';

	private final static char IMAGE_CODE = 'B';

	/**
	 * Retourne le code markup d'une couleur, ou '\u0004' si la couleur n'a pas de code.
	 */
	public final static char colorToCode(int pnColor) {
		char c = '\u0004';
		switch (pnColor) {
			case 0:
				c = 'N';
				break;
			case 128:
				c = 'r';
				break;
			case 255:
				c = 'R';
				break;
			case 32768:
				c = 'v';
				break;
			case 32896:
				c = 'j';
				break;
			case 65280:
				c = 'V';
				break;
			case 65535:
				c = 'J';
				break;
			case 8388608:
				c = 'b';
				break;
			case 8388736:
				c = 'm';
				break;
			case 8421376:
				c = 'c';
				break;
			case 8421504:
				c = 'g';
				break;
			case 12632256:
				c = 'G';
				break;
			case 16711680:
				c = 'B';
				break;
			case 16711935:
				c = 'M';
				break;
			case 16776960:
				c = 'C';
				break;
			case 16777215:
				c = 'W';
				break;
			case -16777216:
			case -1:
				c = FOREGROUND_CODE;
				break;
			default:
				break;
		}
		return c;
	}

	/**
	 * Retourne la couleur correspondant au code markup.
	 * 
	 * @param pcCode - {@link char}
	 * @return {@link int}
	 */
	@SuppressWarnings("incomplete-switch")
	public final static int codeToColor(char pcCode) {
		int nColor = 0;
		switch (pcCode) {
			case FOREGROUND_CODE2:
				nColor = -1;
				break;
			case 'W':
				try {
					nColor = 16777215;
				} catch (IndexOutOfBoundsException e1) {
					throw e1;
				}
				break;
			case 'V':
				nColor = 65280;
				break;
			case 'v':
				nColor = 32768;
				break;
			case 'N':
				nColor = 0;
				break;
			case 'J':
				nColor = 65535;
				break;
			case 'j':
				nColor = 32896;
				break;
			case 'C':
				nColor = 16776960;
				break;
			case 'm':
				nColor = 8388736;
				break;
			case 'M':
				nColor = 16711935;
				break;
			case 'b':
				nColor = 8388608;
				break;
			case 'B':
				nColor = 16711680;
				break;
			case 'R':
				nColor = 255;
				break;
			case 'G':
				nColor = 12632256;
				break;
			case 'g':
				nColor = 8421504;
				break;
			case 'c':
				nColor = 8421376;
				break;
			case 'r':
				nColor = 128;
				break;
			default:
				DebugLog.log(STRING_TABLE[1]);
				return ArgbColor.black().getValue();
		}
		
		return ColorUtil.resolveColor(nColor);
	}

	/**
	 * Methode de parsing d'une balise lien
	 * 
	 * @param pszData
	 * @param pnStartPos
	 * @param pHandler
	 * @return
	 * @throws MarkupException
	 */
	private final static int parseLink(String pszData, int pnStartPos, MarkupHandler pHandler)
			throws MarkupException, IndexOutOfBoundsException {
		final String ESC_STR = ESCAPE_CHAR + EMPTY_STRING;
		int nEndPos = pszData.indexOf(ESC_STR, pnStartPos);
		if (nEndPos <= pnStartPos)
			throw new MarkupException();
		String[] aszArgs = StringUtils.split(pszData.substring(pnStartPos, nEndPos));
		if (aszArgs != null) {
			if (aszArgs.length == 4) {
				pHandler.onAttribute(MarkupAttribute.LINK, aszArgs);
			}
		}
		return nEndPos + ESC_STR.length() - 1;
	}

	/**
	 * Retourne un Markup text sans aucun tag.
	 * 
	 * @param pszMarkupText
	 * @return
	 */
	public final static String stripMarkup(String pszMarkupText) {
		if (hasMarkup(pszMarkupText)) {
			MarkupBuilder oBuilder = new MarkupBuilder();
			parseMarkup(pszMarkupText, oBuilder);
			pszMarkupText = oBuilder.toString();
		}
		return pszMarkupText;
	}

	/**
	 * Parse la cha?ne de caract?res d'entr? en utilisant le manipulateur sp?cifi?.
	 * 
	 * @param pszData
	 *            La cha?ne de caract?res ? parser.
	 * @param pHandler
	 *            Le manipulateur de notifications de parsing.
	 */
	final static void parseMarkup(String pszData, MarkupHandler pHandler) {
		if (!StringUtils.isEmpty(pszData)) {
			int nLength = pszData.length();
			int nStartPos = 0;
			int nPos = pszData.indexOf(ESCAPE_CHAR);
			while (nStartPos < nLength) {
				if (nPos >= 0 && nPos != nLength - 1) {
					// Ajout du texte compris entre les deux tags
					if (nPos > nStartPos) {
						try {
							pHandler.onText(pszData.substring(nStartPos, nPos));
						} catch (MarkupException e) {
							throw e;
						}
					}
					try {
						nStartPos = parseTag(pszData, nPos, pHandler) + 1;
						nPos = pszData.indexOf(ESCAPE_CHAR, nStartPos);
					} catch (MarkupException e) {
						// En cas d'erreur, on passe directement au tag suivant
						nStartPos = nPos;
						nPos = pszData.indexOf(ESCAPE_CHAR, nPos + 1);
					}
				} else {
					// Il n'y a plus de tags : on ajoute le reste du texte
					try {
						pHandler.onText(pszData.substring(nStartPos));
					} catch (MarkupException e) {
						throw e;
					}
					return;
				}
			}
		}
	}

	/**
	 * Methode de parsing d'une balise de type "tag".
	 * 
	 * @param pszData
	 * @param pnStartPos
	 * @param pHandler
	 * @return
	 * @throws MarkupException
	 */
	private final static int parseTag(String pszData, int pnStartPos, MarkupHandler pHandler)
			throws MarkupException {
		try {
			final char cTag = pszData.charAt(++pnStartPos);
			switch (cTag) {
				case PROPERTY_CODE:
					// Gestion d'une propri?te avec la balise "P"
					return parseFormatTag(pszData, pnStartPos + 1, pHandler);
				case LINK_CODE:
					// Gestion de lien interne
					return parseLink(pszData, pnStartPos + 1, pHandler);
				case FOREGROUND_CODE:
				case BACKGROUND_CODE: {
					MarkupAttribute eType = (cTag == BACKGROUND_CODE ? MarkupAttribute.BACKGROUND
							: MarkupAttribute.FOREGROUND);
					pnStartPos++;
					// Couleur donnee par ses trois composantes entre parentheses
					if (pszData.indexOf(NO_FILL_TOKEN, pnStartPos) == pnStartPos ||
							pszData.indexOf(TRANSPARENT_TOKEN, pnStartPos) == pnStartPos) {
						int nArgsPos = pnStartPos + 4;
						int nEndPos = pszData.indexOf(')', nArgsPos);
						if (nEndPos > pnStartPos) {
							String[] aszArgs = StringUtils.split(pszData.substring(nArgsPos, nEndPos));
							if (aszArgs.length == 3) {
								int nColor = 0xFF000000 | (NameUtils.parseInt(aszArgs[0]) & 0xFF) << 16
										| (NameUtils.parseInt(aszArgs[1]) & 0xFF) << 8;
								pHandler.onAttribute(eType, (NameUtils.parseInt(aszArgs[2]) & 0xFF) | nColor);
								return nEndPos;
							}
						}
						break;
					}
					pHandler.onAttribute(eType, codeToColor(pszData.charAt(pnStartPos)));
					return pnStartPos;
				}
				case IMAGE_CODE:
					pnStartPos++;
					if (pnStartPos < pszData.length() && pszData.charAt(pnStartPos) == 'N') {
						int nEndPos = pszData.indexOf(STRING_TABLE[0], ++pnStartPos);
						if (nEndPos > 0) {
							pHandler.onAttribute(MarkupAttribute.IMAGE, pszData.substring(pnStartPos, nEndPos));
							return nEndPos + 1;
						}
					}
					break;
				default:
					break;
			}
		} catch (IndexOutOfBoundsException e1) {
			throw new MarkupException();
		}
		throw new MarkupException();
	}

	/**
	 * Split une cha?ne de caract?re markup sur le s?parateur.
	 * 
	 * @param pStrText
	 *            La cha?ne d?signant le texte avec markup.
	 * @return La table des deux sous-cha?nes de caract?res (sans le separator) ou bien <code>null</code> si aucun
	 *         s?parateur n'est pr?sent dans le texte markup.
	 */
	public final static String[] splitOnSeparator(final String pStrText) {
		if (hasMarkup(pStrText)) {
			int nSepIndex = pStrText.indexOf(SEPARATOR);
			if (nSepIndex >= 0) {
				boolean bFirstItemProcessed = false;
				String strFirstItem = null;
				StringBuffer sbText = new StringBuffer(EMPTY_STRING);
				int nStartIndex = 0;
				int nPos = nSepIndex;
				int nSepLen = SEPARATOR.length();
				int nPos2;
				while (nPos != -1) {
					sbText.append(pStrText.substring(nStartIndex, nPos));
					nStartIndex = nPos + nSepLen;
					nPos2 = pStrText.indexOf(SEPARATOR, nStartIndex);
					if (nPos2 != -1) {
						if (!bFirstItemProcessed) {
							// On recupere le premier item du split
							strFirstItem = pStrText.substring(nStartIndex, nPos2);
							bFirstItemProcessed = true;
						}
						nStartIndex = nPos2 + nSepLen;
					}
					nPos = pStrText.indexOf(SEPARATOR, nStartIndex);
				}
				try {
					sbText.append(pStrText.substring(nStartIndex));
					if (bFirstItemProcessed) {
						return new String[] { strFirstItem, sbText.toString() };
					}
				} catch (IndexOutOfBoundsException e1) {
					throw e1;
				}
			}
		}
		return null;
	}

	/**
	 * M?thode de parsing de propri?t?.
	 * 
	 * @param pszData
	 * @param pnStartPos
	 * @param pHandler
	 * @return
	 * @throws MarkupException
	 * @throws IndexOutOfBoundsException
	 */
	private final static int parseFormatTag(String pszData, int pnStartPos, MarkupHandler pHandler)
			throws MarkupException, IndexOutOfBoundsException {
		boolean bIsShortTag = false;
		int nPos;
		final char cFormat = pszData.charAt(pnStartPos);
		switch (cFormat) {
			// Balise de nom de police
			case FONT_NAME_CODE:
				pnStartPos++;
				bIsShortTag = true;
			case '(':
				nPos = pszData.indexOf((bIsShortTag ? ',' : ')'), pnStartPos);
				if (nPos > pnStartPos && pszData.indexOf(')', nPos) >= 0) {
					try {
						pHandler.onAttribute(MarkupAttribute.FONT_NAME, pszData.substring(pnStartPos + 1, nPos));
					} catch (MarkupException e) {
						throw e;
					}
					// On va jusqu? la paranth?se fermante
					return bIsShortTag ? pszData.indexOf(')', nPos) : nPos;
				}
				break;
			case BOLD_CODE: {
				final char cParam = pszData.charAt(++pnStartPos);
				if (cParam == ON_SIGN) {
					try {
						pHandler.onAttribute(MarkupAttribute.BOLD, true);
						return pnStartPos;
					} catch (MarkupException e) {
						throw e;
					}
				} else if (cParam == OFF_SIGN) {
					try {
						pHandler.onAttribute(MarkupAttribute.BOLD, false);
						return pnStartPos;
					} catch (MarkupException e) {
						throw e;
					}
				}
				// Erreur de format
				break;
			}
			case ITALIC_CODE: {
				final char cParam = pszData.charAt(++pnStartPos);
				if (cParam == ON_SIGN) {
					try {
						pHandler.onAttribute(MarkupAttribute.ITALIC, true);
						return pnStartPos;
					} catch (MarkupException e) {
						throw e;
					}
				} else if (cParam == OFF_SIGN) {
					try {
						pHandler.onAttribute(MarkupAttribute.ITALIC, false);
						return pnStartPos;
					} catch (MarkupException e) {
						throw e;
					}
				}
				// Erreur de format
				break;
			}
			case UNDERLINE_CODE: {
				final char cParam = pszData.charAt(++pnStartPos);
				if (cParam == ON_SIGN) {
					try {
						pHandler.onAttribute(MarkupAttribute.UNDERLINE, true);
						return pnStartPos;
					} catch (MarkupException e) {
						throw e;
					}
				} else if (cParam == OFF_SIGN) {
					try {
						pHandler.onAttribute(MarkupAttribute.UNDERLINE, false);
						return pnStartPos;
					} catch (MarkupException e) {
						throw e;
					}
				}
				// Erreur de format
				break;
			}
			case STRIKETHROUGH_CODE:  {
				final char cParam = pszData.charAt(++pnStartPos);
				if (cParam == ON_SIGN) {
					try {
						pHandler.onAttribute(MarkupAttribute.STRIKETHROUGH, true);
						return pnStartPos;
					} catch (MarkupException e) {
						throw e;
					}
				} else if (cParam == OFF_SIGN) {
					try {
						pHandler.onAttribute(MarkupAttribute.STRIKETHROUGH, false);
						return pnStartPos;
					} catch (MarkupException e) {
						throw e;
					}
				}
				// Erreur de format
				break;
			}
			// Balise de taille de fonte
			case 'T':
				nPos = pnStartPos + 1;
				pnStartPos = pszData.indexOf('T', nPos);
				if (pnStartPos > 0) {
					double dSize = NameUtils.parseDouble(pszData.substring(nPos, pnStartPos));
					pHandler.onAttribute(MarkupAttribute.FONT_SIZE, dSize);
					return pnStartPos;
				}
				break;
			default:
				break;
		}
		throw new MarkupException();
	}

	/**
	 * Indique si la cha?ne de caract?res ? parser contient des balises markup.
	 * 
	 * @param pszText
	 *            Le texte ? parser.
	 * 
	 * @return <code>true</code> si le texte poss?de des balises markup, <code>false</code> sinon.
	 */
	public final static boolean hasMarkup(String pszText) {
		if (pszText == null) {
			return false;
		}
		try {
			return pszText.indexOf(ESCAPE_CHAR) >= 0;
		} catch (IndexOutOfBoundsException e1) {
			throw e1;
		}
	}

	private static String decodeChars(char[] acChars) {
		for (int nIndex = 0, nLength = acChars.length; nLength > nIndex; nIndex++) {
			int nKey = 0;
			switch (nIndex % 5) {
				case 0:
					nKey = 2;
					break;
				case 1:
					nKey = 6;
					break;
				case 2:
					nKey = 52;
					break;
				case 3:
					nKey = 9;
					break;
				default:
					nKey = 122;
					break;
			}
			acChars[nIndex] = ((char) (acChars[nIndex] ^ nKey));
		}
		return new String(acChars).intern();
	}

	private static char[] prepareChars(String pszChars) {
		char[] acChars = pszChars.toCharArray();
		if (acChars.length == 1) {
			acChars[0] = (char) (acChars[0] ^ 0x7A);
		}
		return acChars;
	}
}
