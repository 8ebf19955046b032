/*
 * Screens single typed characters for a decimal field. A '.' typed with the caret collapsed at the
 * very end of a text that already ends in '.' is dropped by returning an empty string. Any other
 * input is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DecimalPointFormatter
implements TextFormatter
{
  final InputMask inputMask;

  DecimalPointFormatter(InputMask p_inputMask) {
    inputMask = p_inputMask;
  }

  @Override
  public String format(String p_str, int p_nPosition,
                       ChampTexte p_iChampTexte)
  {
    if (p_str.length() != 1) {
      return p_str;
    }
    char c = p_str.charAt(0);
    if ((!Character.isDigit(c))
        && (c != '.'))
    {
      return p_str;
    }
    String texte = p_iChampTexte.getTexteAffiche();
    int len = texte.length();
                        // All five checks must hold. If text is selected or the caret is not at
                        // the end, the dot goes somewhere else and is kept.
                        if ((c == '.')
                                && (len > 0)
                                && (texte.charAt(len - 1) == '.')
                                && (p_iChampTexte.getDebutSelection()
                                    == p_iChampTexte.getFinSelection())
                                && (p_iChampTexte.getFinSelection()
                                    == len))
                        {
      p_str = "";
    }
    return p_str;
  }
}
