/*
 * Event-style gate on the object monitor: await passes straight through when the gate is signaled
 * and otherwise waits while counting waiters. With autoReset, a passing await clears the signal,
 * and signal wakes one waiter or stays signaled if none waits. Without autoReset, signal opens the
 * gate and wakes every waiter.
 */
package fr.pcsoft.wdjava.thread;

/**
 * gate
 */
public class Gate {

   private boolean signaled = false;

   private boolean autoReset = true;

   private int waiters = 0;

   public Gate(boolean autoReset, boolean initSignaled) {   
      this.signaled = initSignaled;
      this.autoReset = autoReset;
   }
   
   public synchronized void releaseAll() {
      this.notifyAll();
      waiters = 0;
   }

   /**
    * A zero timeout only polls and returns false at once when the gate is not signaled. A waiter
    * that timed out removes itself from the count unless a signal has already done so.
    */
   public synchronized boolean await(int nTimeout)
         throws InterruptedException {
      if (!signaled) {
         if (nTimeout == 0) {
            return false;
         }
         waiters++;

         boolean woken = ThreadManager.waitOn(this, nTimeout);
         if (!woken && waiters > 0) {
            waiters--;
         }
         return woken;
      }
      if (autoReset) {
         signaled = false;
      }
      return true;
   }

   /**
    * 1 : reset the gate only
    * 2 : wake waiting threads, the gate stays unsignaled
    * other : signal the gate
    */
   public synchronized void signal(int nOption) {
      // Options 1 and 2, and an auto-reset signal that woke a waiter, all break out and clear
      // signaled below; only the other default paths return with the gate signaled.
      switch(nOption) {
         case 1 : {
            break;
         }
         
         case 2 : {
            if (autoReset) {
               if (waiters > 0) {
                  this.notify();            
                  waiters--;
               } 
            } else {
               this.notifyAll();
               waiters = 0;
            }
            break;
         }
         
         default : {
            if (autoReset) {
               if (waiters > 0) {
                  this.notify();            
                  waiters--;
                  break;
               }
               signaled = true;
               return;
            }
            signaled = true;
            this.notifyAll();
            waiters = 0;
            return;
         }
      }
      signaled = false;
   }
   
}
