/*
 * Normalizes any text it receives through StringUtils.normalize and then uppercases it with the
 * default locale, regardless of position or field. A null input is returned as null and never
 * reaches normalize.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class UpperCaseFormatter2
implements TextFormatter
{
  final InputMask inputMask;

  UpperCaseFormatter2(InputMask p_inputMask) {
    inputMask = p_inputMask;
  }

  @Override
  public String format(String p_str, int p_nPosition,
                       ChampTexte p_iChampTexte)
  {
    if (p_str != null) {
      p_str = StringUtils.normalize(p_str).toUpperCase();
    }
    return p_str;
  }
}
