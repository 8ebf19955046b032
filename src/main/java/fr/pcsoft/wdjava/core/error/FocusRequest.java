/*
 * Runnable posted by FocusError.requestFocus so that prendreFocus is called on the stored
 * component when ThreadDispatcher runs it, not at once.
 */
package fr.pcsoft.wdjava.core.error;

import fr.pcsoft.wdjava.ui.UiComponent;

/**
 * Runnable utilisé pour prendre le focus en asynchrone
 */
class FocusRequest implements Runnable {
    final FocusError focusError;
    final UiComponent component;

    FocusRequest(FocusError focusError, UiComponent component) {
        this.focusError = focusError;
        this.component = component;
    }

    public void run() {
        this.component.prendreFocus();
    }
}
