/*
 * Adds a space after a single typed digit or space when the displayed text, without its spaces,
 * already holds 4, 9 or 20 characters. It then moves the selection bounds, which are static on
 * InputMask, past that space. Longer input is returned uppercased.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class CardNumberSpaceFormatter
implements TextFormatter
{
  final InputMask inputMask;

  CardNumberSpaceFormatter(InputMask p_inputMask) {
    inputMask = p_inputMask;
  }

  @Override
  public String format(String p_Str, int p_nPosition,
                       ChampTexte p_iChampTexte)
  {
    String str = p_Str.toUpperCase();
    if (str.length() != 1) {
      return str;
    }
    char c = str.charAt(0);
    if ((!Character.isDigit(c))
        && (c != ' '))
    {
      return str;
    }
    String texte = p_iChampTexte.getTexteAffiche();
    String texteSansEsp = StringUtils.replace(texte, " ", "");
    int len = texteSansEsp.length();
    if ((len == 4)
        || (len == 9)
        || (len == 20)) {
      str = str + " ";
      // Both bounds move to the old displayed length plus two: one for the typed character and one
      // for the added space. For example, "1234" shown and "5" typed gives "5 " and a caret at 6.
      InputMask.selectionBounds[0] = (texte.length() + 2);
      InputMask.selectionBounds[1] = (texte.length() + 2);
    }
    return str;
  }
}
