package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class PatternMaskFormatter
implements TextFormatter
{
  final InputMask inputMask;

  PatternMaskFormatter(InputMask p_inputMask) {
    inputMask = p_inputMask;
  }

  @Override
  public String format(String p_str, int p_nPosition,
                       ChampTexte p_iChampTexte)
  {
    if (StringUtils.isEmpty(p_str)) {
      return p_str;
    }
    if (p_nPosition >= inputMask.maskLength) {
      return "";
    }
    StringBuilder strb = new StringBuilder();
    char c = '\u0000';
    char cMask = '\u0000';
    boolean bOK = false;
    int nPos = p_nPosition;
    for (int i = 0; i < p_str.length(); ++i) {
      // copy the literal characters of the mask up to the next input placeholder
      do {
        cMask = inputMask.mask.charAt(nPos);
        if (inputMask.isMaskChar(cMask)) break;
        strb.append(cMask);
        ++nPos;
      }
      while (nPos < inputMask.maskLength);
      bOK = false;
      c = p_str.charAt(i);
      switch (cMask) {
        case 'A':
          c = Character.toUpperCase(c);
          if (Character.isLetterOrDigit(c) || c == ' ')
          {
            bOK = true;
          }
          break;
        case 'a':
          c = Character.toLowerCase(c);
          if (Character.isLetterOrDigit(c) || c == ' ')
          {
            bOK = true;
          }
          break;
        case 'L':
          c = Character.toUpperCase(c);
          bOK = Character.isLetter(c);
          break;
        case 'l':
          c = Character.toLowerCase(c);
          bOK = Character.isLetter(c);
          break;
        case '9':
          bOK = Character.isDigit(c);
          break;
        case 'C':
          if (Character.isDigit(c) || c == ' ')
          {
            bOK = true;
          }
          break;
        case '?':
          bOK = true;
      }
      if (!bOK) {
      return "";
      }
      strb.append(c);
      ++nPos;
      if (nPos < inputMask.maskLength) {
        do {
          cMask = inputMask.mask.charAt(nPos);
          if (inputMask.isMaskChar(cMask)) break;
          strb.append(cMask);
          ++nPos;
        }
        while (nPos < inputMask.maskLength);
      }
      if (nPos >= inputMask.maskLength) break;

    }
    return strb.toString();
  }
}
