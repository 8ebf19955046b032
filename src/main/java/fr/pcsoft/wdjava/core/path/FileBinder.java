/*
 * Single-method contract for binding an HFFile, with an isLink flag.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.database.hf.HFFile;

public interface FileBinder {
   void binderFichier(HFFile hf, boolean isLink);
}
