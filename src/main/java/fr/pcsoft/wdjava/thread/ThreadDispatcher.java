/*
 * Routes work between worker threads and the Android main thread. Callbacks and blocking tasks run
 * inline when already on the main thread; otherwise they are posted to a lazily created
 * MainHandler while the caller waits for the result. UI updates either run at once through
 * updateUI or are queued as UiUpdateTask objects in pendingTasks, where a request equal to one
 * still pending for the same UI is dropped. The task handler is only stored and returned.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.CallbackReference;
import fr.pcsoft.wdjava.core.ContainerObject;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.utils.BlockingCallable;
import fr.pcsoft.wdjava.task.TaskHandler;
import fr.pcsoft.wdjava.ui.UiComponent;
import fr.pcsoft.wdjava.ui.champs.UpdatableUi;

import java.util.LinkedList;

public class ThreadDispatcher {

   /**
    * Created on the first getHandler call and reused after that.
    */
   private static MainHandler mainHandler = null;
   
   private static TaskHandler taskHandler = null;
   
   /**
    * Updates posted but not yet run, guarded by the ThreadDispatcher class lock; each UiUpdateTask
    * removes itself after running.
    */
   static LinkedList<UiUpdateTask> pendingTasks = null;
   
   /**
    * Off the main thread, the callback is wrapped in a CallbackTask and run through runBlocking. A
    * null result, from interruption or a failure, becomes a WDVoid built from the callback
    * reference's text.
    */
   public static WDObjet executeCallback(CallbackReference cb,WDObjet... tParametres) {
      if (isMainThread()) {
         return WDCallback.call(cb,tParametres);
      } else {
         WDCallback callback = WDCallback.create(cb,tParametres.length,true);
         CallbackTask task = new CallbackTask(callback, tParametres);
         WDObjet result = runBlocking(task);
         if (result == null) {
            return new WDVoid(cb.toString());
         }
         return result;
      }
   }
   
   /**
    * Returns null when the context has an external context. On a WDThread the UI is that thread's
    * listener if it is an UpdatableUi; on other threads it is the nearest ContainerObject of the
    * context's UI component that is an UpdatableUi.
    */
   private final static UpdatableUi findCurrentUi() {
      UpdatableUi ui = null;
      WDContexte ctx = WDAppelContexte.getContexte();
      if (ctx.getExternalContext() != null) {
         return null;
      }
      Thread th = Thread.currentThread();
      if (th instanceof WDThread) {
         ThreadListener l = ((WDThread)th).getThreadListener();
         if (l instanceof UpdatableUi) {
            ui = (UpdatableUi) l;
         }
      } else {
         UiComponent owner = ctx.getUiComponent();
         if (owner != null) {
            ContainerObject wo = owner.getObjOrParentOfType(ContainerObject.class);
            if (wo != null && wo instanceof UpdatableUi) {
               ui = (UpdatableUi)wo;
            }
         }
      }
      return ui;
   }

   /**
    * The caller locks the task, posts it with a 50 ms delay and waits on it. Holding the lock
    * across the post and the wait keeps a notify on the task's monitor from arriving before the
    * wait begins. Interruption restores the interrupt flag and returns null, and an exception from
    * getResult goes to the error manager and also yields null.
    */
   public static <T> T runBlocking(BlockingCallable<T> body) {
      try {
         if (isMainThread()) {
            body.run();
         } else {
            synchronized (body) {
               getHandler().postDelayed(body, 50);
               body.wait();
            }
         }
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         return null;
      }
      try {
         return body.getResult();
      } catch (Exception e) {
         WDErreurManager.handleException(e);
      }
      return null;
   }

   public static final void setTaskHandler(TaskHandler handler) {
      taskHandler = handler;
   }
   
   /**
    * A call off the main thread is reported as an error, but the update still goes ahead. A null
    * ui falls back to findCurrentUi, and a released UI is skipped.
    */
   public final static void updateUI(UpdatableUi ui, WDObjet...tParametres) {
      if (!isMainThread()) {
         WDErreurManager.reportError(MessageBundle.getFormattedFileMessage(NOT_MAIN_THREAD_MESSAGE,new String[0]));
      }      
      if (ui == null) {
         ui = findCurrentUi();
      }
      if (ui != null) {
         if (ui.isReleased()) {
            return;
         }
         ui.updateUI_WL(tParametres);
      }
   }

   public static void post(Runnable action) {
      postMessage(action, false);
   }

   /**
    * A zero or negative delay means run now: inline on the main thread, otherwise posted without
    * delay.
    */
   public static void postDelayed(final Runnable action, long delayMillis) {
      if (delayMillis <= 0) {
         runOnUiThread(action);
         return;
      }
      getHandler().postDelayed(action, delayMillis);
   }

   /**
    * Messages carry what = 1108, and bImmediate puts the message at the head of the queue instead
    * of the tail.
    */
   public static void postMessage(final Runnable action, boolean bImmediate) {
      Handler h = getHandler();
      Message msg = Message.obtain(h, action);
      msg.what = 1108;
      if (bImmediate) {
         h.sendMessageAtFrontOfQueue(msg);
      } else {
         h.sendMessageDelayed(msg, 0);
      }         
   }

   /**
    * Synchronized on the class, like the removal in UiUpdateTask, so only one thread at a time
    * reads or changes pendingTasks.
    */
   public final static synchronized void enqueueUpdate(UpdatableUi ui,WDObjet...tParametres) {
      if (ui == null) {
         ui = findCurrentUi();
      }
      if (ui != null) {
         if (ui.isReleased()) {
            return;
         }
         LinkedList<UiUpdateTask> localList = pendingTasks;
         boolean bFind = false;
         if (localList == null) {
            pendingTasks = localList = new LinkedList<UiUpdateTask>();
         } else if (!pendingTasks.isEmpty()) {
            // an identical update already pending for the same UI is not queued again
            for (UiUpdateTask t : pendingTasks) {
               // A pending task matches when it targets the same UI object with the same parameter
               // count, and every pair is non-null, evaluable and equal by opEgal. Any null or
               // non-evaluable parameter means the request is always queued. Example: two calls
               // with (5) for one UI before the first runs post only one task.
               if (t.ui == ui && t.params.length == tParametres.length) {
                  bFind = true;
                  int nIndex = 0;
                  for (int nLen = tParametres.length; nIndex < nLen; nIndex++) {
                     WDObjet o = tParametres[nIndex];
                     WDObjet v = t.params[nIndex];
                     if (o == null || v == null || !o.isEvaluable() || !v.isEvaluable() 
                           || !o.opEgal(v)) {
                        bFind = false;
                        break;                         
                     }                       
                  }
                  if (bFind) {
                     break;
                  }
               }   
            }            
         }
         if (!bFind) {
            UiUpdateTask task = new UiUpdateTask(ui, tParametres);
            pendingTasks.add(task);
            getHandler().post(task);
         }
      }
   }

   public static void runOnUiThread(Runnable action) {
      if (isMainThread()) {
         action.run();
      } else {
         getHandler().post(action);
      }
   }

   public final static boolean isMainThread() {
      return Looper.getMainLooper().getThread() == Thread.currentThread(); 
   }

   public final static MainHandler getHandler() {
      if (mainHandler == null) {
         mainHandler = new MainHandler();
      }
      return mainHandler;
   }

   public final static TaskHandler getTaskHandler() {
      return taskHandler;
   }

   private final static String NOT_MAIN_THREAD_MESSAGE = decodeChars(toCharArray(""));

   private static String decodeChars(char[] p) {
      char[] k = new char[] { '2', '\r', 'Y', '\025', '\n' };
      for (int i = 0, n = p.length; n > i; i++) {
         p[i] = ((char)(p[i] ^ k[(i % k.length)]));
      }
      return new String(p).intern();
   }

   private static char[] toCharArray(String str) {
      char[] p = str.toCharArray();
      int nLen = p.length;
      if (nLen == 1) {
         p[0] ^= '\n';
      }
      return p;
   }
}
