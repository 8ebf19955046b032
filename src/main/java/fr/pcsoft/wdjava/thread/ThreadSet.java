/*
 * HashSet of WDThread whose register, unregister and reset hold the set's lock. signalAll copies
 * the members under that lock, then calls waitFor on each copy outside it, so the waiting never
 * holds the set and threads can unregister meanwhile.
 */
package fr.pcsoft.wdjava.thread;

import java.util.HashSet;

public class ThreadSet extends HashSet<WDThread> {

   public ThreadSet() {
      super();
   }

   public synchronized void reset() {
      clear();
   }

   public void signalAll(int nTimeout) {
      WDThread[] tThreads = null;

      synchronized (this) {
         final int nTaille = size();
         tThreads = new WDThread[nTaille];
         toArray(tThreads);
      }

      final int nLen = tThreads.length;
      for (int i = 0; i < nLen; i++) {
         final WDThread thread = tThreads[i];
         if (thread != null) {
            thread.waitFor(nTimeout);
         }
      }
   }

   public synchronized void unregister(WDThread thread) {
      remove(thread);
   }

   public synchronized void register(WDThread thread) {
      add(thread);
   }

}
