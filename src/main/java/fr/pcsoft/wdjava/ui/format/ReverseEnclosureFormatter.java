/*
 * Calls StringUtils.replaceChars with the pair in reverse order, affixes[1] then affixes[0], so
 * the two strings swap roles compared with passing them in index order. The strings are computed
 * once at class load, and the position and field are ignored.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class ReverseEnclosureFormatter
implements TextFormatter
{
  final InputMask inputMask;

  ReverseEnclosureFormatter(InputMask p_inputMask) {
    inputMask = p_inputMask;
  }

  @Override
  public String format(String p_str, int p_nPosition,
                       ChampTexte p_iChampTexte)
  {
    return StringUtils.replaceChars(p_str,
                                                      affixes[1],
                                                      affixes[0]);
  }

  /**
   * Each entry runs through toKeyChars and then decodeChars when the class initialises, and the
   * pair stays constant afterwards.
   */
  private static final String[] affixes = new String[] {
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars(""))
  };

  /**
   * XORs each character in place, choosing the key by index modulo 5. Index 4 takes the default
   * 34, and index 5 cycles back to case 0's 102. The output is interned.
   */
  private static String decodeChars(char[] p_arOut) {
    for (int len = p_arOut.length, i = 0; len > i; ++i) {
      switch (i % 5) {
        default: p_arOut[i] = (char)(p_arOut[i] ^ 34);
          break;
        case 1: p_arOut[i] = (char)(p_arOut[i] ^ 97);
          break;
        case 2: p_arOut[i] = (char)(p_arOut[i] ^ 72);
          break;
        case 0: p_arOut[i] = (char)(p_arOut[i] ^ 102);
          break;
        case 3: p_arOut[i] = (char)(p_arOut[i] ^ 93);
      }
		}
    return new String(p_arOut).intern();
  }

  /**
   * A single-character input is XORed with 34, and inputs of any other length come back unchanged.
   */
  private static char[] toKeyChars(String p_str) {
    char[] chars = p_str.toCharArray();
    if (chars.length == 1) {
      chars[0] = (char)(chars[0] ^ 34);
    }
    return chars;
  }
}
