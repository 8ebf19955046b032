/*
 * Contract for an object that a DataBinding attaches to. It exposes typed content, values by
 * offset, a position and a name. It also has an open, load, flush, commit and close lifecycle.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

public interface BindingTarget<T> {

    WDObjet attach(DataBinding binding);

    Object getValueAt(int offset);

    void reset();

    void setName(String name);

    void close();

    void setIndex(int offset);

    void setLabel(String label);

    BindingOwner getOwner();

    boolean isEmpty();

    void load()
            throws WDException;

    T getContent();

    void open();

    int size();

    int getPosition();

    boolean isReady();

    boolean isClosed();

    void flush();

    void commit();

    String getName();
}
