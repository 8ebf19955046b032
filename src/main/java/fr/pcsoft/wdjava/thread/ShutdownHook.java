/*
 * Application listener that acts only on project close, where it asks ThreadManager to stop all
 * threads within 3000 ms. The other callbacks do nothing.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.application.ApplicationListener;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ShutdownHook implements ApplicationListener {
   private static final String LOG_MESSAGE = decodeChars(toCharArray(""));

   private static String decodeChars(char[] p) {
      char[] k = new char[] { '\t', 'y', '\036', 'j', 'N' };
      for (int i = 0, n = p.length; n > i; i++) {
         p[i] = ((char)(p[i] ^ k[(i % k.length)]));
      }
      return new String(p).intern();
   }

   private static char[] toCharArray(String str) {
      char[] p = str.toCharArray();
      int nLen = p.length;
      if (nLen == 1) {
         p[0] ^= 'N';
      }
      return p;
   }

   @Override
   public void onChangementTitre(String titre) {}
   
   @Override
   public void onCharsetChanged(String charset) {}
   
   @Override
   public void onFermetureProjet() {
      // Any exception from stopping the threads is logged and not rethrown, so none propagates to
      // the caller of onFermetureProjet.
      try {
         ThreadManager.stopAll(3000);
      } catch (Exception e) {
         DebugLog.logError(LOG_MESSAGE, e);
      }
   }
   
   @Override
   public void onLowMemory() {}
}
