/*
 * Declares what a mask-driven input handler offers to a text field: installing a mask string,
 * formatting typed text with or without extra options, resetting, and reporting length, cursor,
 * text and validity.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

public interface MaskInputHandler
{
	public void setMask(String p_strMask);

	public String formatText(ChampTexte p_champ, String p_strText,
														int p_nStart, int p_nEnd, MaskInputHandler p_maskHandler);

	public void reset();

	public int getLength();

	public int getCursor();

	public String getText();

	public boolean isValid();

	public String formatTextWithOptions(ChampTexte p_champ, String chr,
												 int p_nPosition, int p_nXOffset,
												 boolean p_bAfterDel, boolean p_bIsInsert,
												 MaskInputHandler p_inputHandler);
}
