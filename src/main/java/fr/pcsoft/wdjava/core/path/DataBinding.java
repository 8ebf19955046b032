/*
 * Contract for a path-based binding. pullValue and pushValue move values between a parent WDObjet
 * and what the path reaches. matches compares a path string, and release frees the binding.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.ChaineAllocator;
import fr.pcsoft.wdjava.core.types.WDChaine;

public interface DataBinding {
   public static final WDChaine DEFAULT_TARGET = ChaineAllocator.allocate("###");

   void pullValue(WDObjet wdParent);

   void setActive(boolean active);

   boolean isActive();

   boolean matches(String nodeSpecs);

   WDObjet getTarget();

   void pushValue(WDObjet wdParent);

   String getPath();

   void release();
}
