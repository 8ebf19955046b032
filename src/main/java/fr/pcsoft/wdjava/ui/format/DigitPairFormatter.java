/*
 * Keeps only the digits of a value and groups them in dot-separated pairs, with a lone leading
 * digit when the count is odd. For example, "12a345" gives "1.23.45".
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DigitPairFormatter
implements TextFormatter
{
  final InputMask inputMask;

  DigitPairFormatter(InputMask p_inputMask) {
    inputMask = p_inputMask;
  }

  @Override
  public String format(String p_value, int p_nPosition,
                       ChampTexte p_iChampTexte)
  {
    // An empty value is returned as is, while a non-empty value with no digits comes back as "".
    if (p_value.equals("")) {
      return p_value;
    }
    StringBuffer strb = new StringBuffer();
    int valueLength = p_value.length();
    StringBuffer digits = new StringBuffer();
    for (int i = 0; i < valueLength; ++i) {
      char c = p_value.charAt(i);
      if (Character.isDigit(c)) {
        digits.append(c);
      }
    }
    int begin = 0;
    int length = digits.length();
    // Taking the odd digit first leaves a full pair for every later pass, so charAt(i + 1) stays
    // in range.
    if (length % 2 != 0) {
      strb.append(digits.charAt(0));
      if (length > 1) {
        strb.append('.');
      }
      begin = 1;
    }
    for (int i = begin; i < length; ) {
      char c1 = digits.charAt(i);
      strb.append(c1);
      char c2 = digits.charAt(i + 1);
      strb.append(c2);
      i += 2;
      if (i < length) {
        strb.append('.');
      }
    }
    return strb.toString();
  }
}
