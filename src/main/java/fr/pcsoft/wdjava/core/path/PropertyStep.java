/*
 * Path step that reads one EWDPropriete from the current object through getProp. clear drops the
 * property reference.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

class PropertyStep implements PathStep {
   private EWDPropriete property;

   PropertyStep(EWDPropriete property) {
      this.property = property;
   }

   @Override
   public WDObjet resolve(WDObjet wdObjet) {
      return wdObjet.getProp(property);
   }

   @Override
   public void clear() {
      property = null;
   }
}
