/*
 * Counting semaphore built on the object monitor. tryAcquire blocks while every permit is taken
 * and then takes one, and release gives permits back and wakes waiters. When the current thread is
 * a SemaphoreThread, it is told of each acquire and release so it can track the semaphores it
 * holds. close wakes all waiters and sets the count to -1, after which tryAcquire returns true
 * without taking a permit.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

/**
 * permet de synchronization de threads a la fois en comptant le nombre
 * maximum de threads
 */
public class CountingSemaphore {

   /**
    * Index 0 is the message for an over-large release and index 1 is the message for bad
    * constructor arguments.
    */
   private static final String[] ERROR_MESSAGES = { decodeChars(toCharArray("")),decodeChars(toCharArray(""))};

   private int limit = 1;

   /**
    * Permits currently taken, or -1 once closed; it is protected so that subclasses can check it
    * before releasing.
    */
   protected int usedPermits = 0;

   private static String decodeChars(char[] p) {
      char[] k = new char[] { '\017', ' ', '"', '\017', '[' };
      for (int i = 0, n = p.length; n > i; i++) {
         p[i] = ((char)(p[i] ^ k[(i % k.length)]));
      }
      return new String(p).intern();
   }

   private static char[] toCharArray(String str) {
      char[] p = str.toCharArray();
      int nLen = p.length;
      if (nLen == 1) {
         p[0] ^= '[';
      }
      return p;
   }

   public CountingSemaphore() {
      this(1, 0);
   }

   /**
    * @throws IllegalArgumentException
    *            si permisPris SUPERIEUR a limite
    *            si limite < 1
    *            si permisPris < 0
    */
   public CountingSemaphore(int limite, int permisPris)
         throws IllegalArgumentException {
      if (limite < 1 || permisPris < 0 || permisPris > limite) {
         throw new IllegalArgumentException(MessageBundle
               .getFormattedFileMessage(ERROR_MESSAGES[1], new String[0]));
      }
      limit = limite;
      usedPermits = permisPris;
   }

   /**
    * Wakes waiters only when every permit was taken, since only then can threads be blocked in
    * tryAcquire, and it calls notify nombre + 1 times. Example: with limit 2 and 2 taken,
    * release(1) makes two notify calls and returns 1.
    */
   public synchronized int release(int nombre) {
      if (nombre > usedPermits) {
         throw new IllegalArgumentException(MessageBundle
               .getFormattedFileMessage(ERROR_MESSAGES[0], new String[0]));
      }
      if (usedPermits == limit) {
         for (int i = 0; i <= nombre; ++i) {
            this.notify();
         }
      }
      usedPermits -= nombre;
      Thread thread = Thread.currentThread();
      if (thread instanceof SemaphoreThread) {
         ((SemaphoreThread) thread).unregisterSemaphore(this);
      }
      return usedPermits;
   }
   
   public synchronized void close() {
      notifyAll();
      usedPermits = -1;
   }

   public synchronized boolean tryAcquire(int nTimeout)
         throws java.lang.InterruptedException {
      final long nDeb = System.currentTimeMillis();
      final Thread thread = Thread.currentThread();
      final int nTotal = nTimeout;
      // Waits only while the count is positive and full. Each wakeup cuts the remaining timeout to
      // the original minus the elapsed time: 1000 ms with 300 ms gone leaves 700.
      while ((usedPermits > 0) && (usedPermits == limit)) {
         if (ThreadManager.waitOn(this, nTimeout)) {
            final long nDiff = System.currentTimeMillis() - nDeb;
            nTimeout = (int) (nTotal - Math.max(0, nDiff));
         } else {
            return false;
         }
      }
      if (usedPermits < 0) {
         return true;
      }
      usedPermits++;
      if (thread instanceof SemaphoreThread) {
         ((SemaphoreThread) thread).registerSemaphore(this);
      }
      return true;
   }
}
