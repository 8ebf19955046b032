/*
 * Path step that resolves a named element of the current object through getElement. clear drops
 * the name.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;

final class ElementStep implements PathStep {
   private String name;

   ElementStep(String name) {
      this.name = name;
   }

   @Override
   public WDObjet resolve(WDObjet wdObjet) {
      return wdObjet.getElement(name);
   }

   @Override
   public void clear() {
      name = null;
   }
}
