/*
 * Path step that resolves the element at a fixed integer index through get. clear has nothing to
 * drop.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;

final class IndexStep implements PathStep {
   private int index;

   IndexStep(int index) {
      this.index = index;
   }

   @Override
   public WDObjet resolve(WDObjet wdObjet) {
      return wdObjet.get(index);
   }

   @Override
   public void clear() {
   }
}
