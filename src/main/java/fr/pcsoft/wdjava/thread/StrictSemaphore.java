/*
 * CountingSemaphore that refuses a release when no permit is taken, throwing IllegalStateException
 * before the base class checks run.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

public class StrictSemaphore extends CountingSemaphore {

   private static final String ERROR_MESSAGE = decodeChars(toCharArray(""));

   private static String decodeChars(char[] p) {
      char[] k = new char[] { 'q', 'x', '@', 'x', '\034' };
      for (int i = 0, n = p.length; n > i; i++) {
         p[i] = ((char)(p[i] ^ k[(i % k.length)]));
      }
      return new String(p).intern();
   }

   private static char[] toCharArray(String str) {
      char[] p = str.toCharArray();
      int nLen = p.length;
      if (nLen == 1) {
         p[0] ^= '\034';
      }
      return p;
   }

   /**
    * @throws IllegalStateException
    *             si usedPermits = 0
    */
   @Override
   public synchronized int release(int nombre) {
      // This is checked before the base class runs. Example: release(0) on an unused semaphore
      // would pass the base check (0 > 0 is false), but here it throws IllegalStateException.
      if (usedPermits == 0) {
         throw new IllegalStateException(MessageBundle
               .getFormattedFileMessage(ERROR_MESSAGE, new String[0]));
      }
      return super.release(nombre);
   }

}
