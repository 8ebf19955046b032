/*
 * Receives a WDThread when it is registered and when it is removed.
 */
package fr.pcsoft.wdjava.thread;

public interface ThreadListener {
   
   public void enregistrerThread(WDThread thread);

   public void supprimerThread(WDThread thread);
   
}
