/*
 * One resolution step: resolve maps an object to the next, and clear drops held state.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;

interface PathStep {
   WDObjet resolve(WDObjet wdObjet);

   void clear();
}
