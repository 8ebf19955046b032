/*
 * Builds the version string from four values read from the BUILD section of AppSettings, joined
 * with dots, and appends a suffix when a boolean setting in the same section is true. The setting
 * keys and the suffix sit in strings, which the static block fills by passing each literal through
 * toChars and then decode. The block runs before getVersion is first called.
 */
package fr.pcsoft.wdjava.core.build;

import fr.pcsoft.wdjava.core.application.AppConstants;
import fr.pcsoft.wdjava.core.application.AppSettings;

/**
 * Informations de build & versions.
 */
public final class BuildVersion {

   private static final String[] strings;

   static {
      strings = new String[]{
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))
      };
   }

   /**
    * Récupère le numéro de version du build.
    */
   public static String getVersion() {
      // The 8 is only an initial capacity; the builder grows when the joined parts are longer.
      StringBuilder stringBuilder = new StringBuilder(8);
      stringBuilder.append(AppSettings.getString(AppConstants.BUILD, strings[1], ""));
      stringBuilder.append('.');
      stringBuilder.append(AppSettings.getString(AppConstants.BUILD, strings[3], ""));
      stringBuilder.append('.');
      stringBuilder.append(AppSettings.getString(AppConstants.BUILD, strings[4], ""));
      stringBuilder.append('.');
      stringBuilder.append(AppSettings.getString(AppConstants.BUILD, strings[5], ""));
      String buildVersion = stringBuilder.toString();

      // The settings are read again on every call and not stored. The suffix is added only after
      // all four parts are joined.
      if (AppSettings.getBoolean(AppConstants.BUILD, strings[0], false)) {
         return new StringBuilder(buildVersion).append(strings[2]).toString();
      }
      return buildVersion;
   }

   /**
    * XORs each character in place with one of five key characters, picked by index modulo 5, and
    * returns the interned string. The array passed in is overwritten.
    */
   private static String decode(final char[] chars) {
      int i = chars.length;
      for (int j = 0; i > j; j++) {
         char c = chars[j];

         char c2;
         switch (j % 5) {
            case 0:
               c2 = 'E';
               break;
            case 1:
               c2 = '|';
               break;
            case 2:
               c2 = '?';
               break;
            case 3:
               c2 = '\u001D';
               break;
            default:
               c2 = 'g';
               break;
         }
         chars[j] = (char) (c ^ c2);
      }
      return new String(chars).intern();
   }

   /**
    * A one-character array gets an extra XOR here before decode applies its own key. Longer arrays
    * pass through unchanged.
    */
   private static char[] toChars(final String params) {
      char[] chars = params.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 'g';
      }
      return chars;
   }
}
