/*
 * Wraps a callback and its parameters as a BlockingCallable so another thread can run it; call
 * passes the stored parameters to the callback and returns what it produces.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.BlockingCallable;

final class CallbackTask extends BlockingCallable<WDObjet>{

   final WDCallback callback;
   final WDObjet[] params;
   
   
   CallbackTask(WDCallback cb,WDObjet[] p) {
      super();
      callback = cb;     
      params = p;
   }

   @Override
   public WDObjet call() throws Exception {
      return callback.execute(params);
   }

}
