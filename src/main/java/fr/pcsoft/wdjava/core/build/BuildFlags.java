/*
 * Interface holding one constant, flag, fixed at false.
 */
package fr.pcsoft.wdjava.core.build;

public interface BuildFlags {

   boolean flag = false;
}
