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
    if (p_value.equals("")) {
      return p_value;
    }
    StringBuffer strb = new StringBuffer();
    int len1 = p_value.length();
    StringBuffer strb2 = new StringBuffer();
    for (int i = 0; i < len1; ++i) {
      char c = p_value.charAt(i);
      if (Character.isDigit(c)) {
        strb2.append(c);
      }
    }
    int begin = 0;
    int length = strb2.length();
    if (length % 2 != 0) {
      strb.append(strb2.charAt(0));
      if (length > 1) {
        strb.append('.');
      }
      begin = 1;
    }
    for (int i = begin; i < length; ) {
      char c1 = strb2.charAt(i);
      strb.append(c1);
      char c2 = strb2.charAt(i + 1);
      strb.append(c2);
      i += 2;
      if (i < length) {
        strb.append('.');
      }
    }
    return strb.toString();
  }
}
