/*
 * When a typed digit makes the displayed text 8 or 13 characters long, appends a check digit
 * computed over the whole text. It then points the shared selection bounds at that added digit.
 * Any other input is returned as typed.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DigitChecksumFormatter
implements TextFormatter
{
  final InputMask inputMask;

  DigitChecksumFormatter(InputMask p_inputMask) {
    inputMask = p_inputMask;
  }

  @Override
  public String format(String p_str, int p_nPosition,
                       ChampTexte p_txtComp)
  {
    if (p_str.length() != 1) {
      return p_str;
    }
    char c = p_str.charAt(0);
    if (!Character.isDigit(c)) {
      return p_str;
    }
    String texte = p_txtComp.getTexteAffiche();
    int len = texte.length();
                        // The 47..58 bounds keep this to ASCII '0' to '9', since Character.isDigit
                        // also accepts digits from other scripts. For example, with 7 characters
                        // shown the typed digit is the eighth and the check digit the ninth, so
                        // bounds 8..9 select it.
                        if (len == 7 && c > 47 && c < 58) {
      String checksum = StringUtils.computeCheckDigit(texte + p_str);
      p_str = p_str + checksum;
      InputMask.selectionBounds[0] = 8;
      InputMask.selectionBounds[1] = 9;
    }
                        else if (len == 12
                                 && c > 47 && c < 58)
                        {
      String checksum = StringUtils.computeCheckDigit(texte + p_str);
                                p_str = p_str + checksum;
                                InputMask.selectionBounds[0] = 13;
                                InputMask.selectionBounds[1] = 14;
    }
    return p_str;
  }
}
