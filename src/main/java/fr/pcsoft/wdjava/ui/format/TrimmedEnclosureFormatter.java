/*
 * Replaces characters with StringUtils.replaceChars, passing affixes[0] then affixes[1]. It then
 * trims the result, so leading and trailing characters up to and including space are removed. The
 * pair is built once at class load, and the position and field are unused.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class TrimmedEnclosureFormatter
implements TextFormatter
{
  final InputMask inputMask;

  TrimmedEnclosureFormatter(InputMask p_inputMask) {
    inputMask = p_inputMask;
  }

  @Override
  public String format(String p_str, int p_nPosition,
                       ChampTexte p_iChampTexte)
  {
    // The trim runs after the replacement, so whitespace that the replacement puts at either end
    // is also removed.
    return StringUtils.replaceChars(p_str,
                                                      affixes[0],
                                                      affixes[1]).
        trim();
  }

  /**
   * Both entries come from toKeyChars then decodeChars in static initialisation and never change.
   */
  private static final String[] affixes = new String[] {
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars(""))
  };

  /**
   * XORs each character in place with a key picked by index modulo 5. Index 4 uses the default
   * 124, and index 5 cycles to case 0's 107. The output is interned so equal values share one
   * instance.
   */
  private static String decodeChars(char[] p_arOut) {
    for (int len = p_arOut.length, i = 0; len > i; ++i) {
      switch (i % 5) {
        default: p_arOut[i] = (char)(p_arOut[i] ^ 124);
          break;
        case 1: p_arOut[i] = (char)(p_arOut[i] ^ 89);
          break;
        case 2: p_arOut[i] = (char)(p_arOut[i] ^ 21);
          break;
        case 0: p_arOut[i] = (char)(p_arOut[i] ^ 107);
          break;
        case 3: p_arOut[i] = (char)(p_arOut[i] ^ 86);
      }
		}
    return new String(p_arOut).intern();
  }

  /**
   * Changes only a single-character input, by an XOR with 124. Longer or empty input is returned
   * unchanged.
   */
  private static char[] toKeyChars(String p_str) {
    char[] chars = p_str.toCharArray();
    if (chars.length == 1) {
      chars[0] = (char)(chars[0] ^ 124);
    }
    return chars;
  }
}
