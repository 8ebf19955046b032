/*
 * One queued UI update: run applies the parameters unless the UI has been released. Then, even on
 * failure, it removes itself from ThreadDispatcher.pendingTasks under the class lock and drops its
 * references. The constructor passes the parameters to
 * WDParametre.traiterParametreTraitementNonBloquant before storing them.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.champs.UpdatableUi;

final class UiUpdateTask implements Runnable {
   UpdatableUi ui = null;
   WDObjet[] params = null;
   
   UiUpdateTask(UpdatableUi ui,WDObjet...p) {
      super();
      this.ui = ui;
      WDParametre.traiterParametreTraitementNonBloquant(p);                  
      params = p;
   }
   
   public void clear() {
      ui = null;
      params = null;
   }
   
   @Override
   public void run() {
      try {
         if (ui.isReleased()) {
            return;
         }
         ui.updateUI_WL(params);            
      } finally {
         synchronized (ThreadDispatcher.class) {
            ThreadDispatcher.pendingTasks.remove(this);
         }
         clear();               
      }
   }
}
