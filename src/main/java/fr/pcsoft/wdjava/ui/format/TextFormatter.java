/*
 * Shared contract: maps typed text at a position in a field to the text to insert.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

interface TextFormatter {

	String format(String leftPart, int position, ChampTexte champ);
}
