/*
 * Contract for framework threads: each gives its context, database connection, listener, parent
 * and object, can be waited for with a timeout or cancelled, and accepts a Cancelable. The three
 * STATE constants name the running, cancelled and idle states.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ThreadContext;
import fr.pcsoft.wdjava.database.hf.HFConnection;

public interface WDThread {
   
   public final static int STATE_RUNNING = 1; 
   public final static int STATE_CANCELLED = -1; 
   public final static int STATE_IDLE = 0; 
   
   public ThreadContext getContext();
   
   public void setDatabase(HFConnection db);
   
   public boolean waitFor(int timeout);

   public void cancel();

   public ThreadListener getThreadListener();

   public <T extends HFConnection> T getDatabase();

   public void setCancelable(Cancelable sock);

   public WDThread getParent();
   
   public WDObjet getObject();

}
