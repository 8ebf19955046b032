/*
 * Contract for something that a running thread can stop through cancel.
 */
package fr.pcsoft.wdjava.thread;

/**
 * interface d'annulation
 */
public interface Cancelable {

   public void cancel();
}
