/*
 * Binds a path string to a list of PathNode objects, one per part returned by StringUtils.split.
 * The list is built on first use by ensureSteps, which getStep, pullValue and pushValue call
 * first. pullValue and pushValue forward root to every node in list order. matches works on the
 * path string alone and never builds the nodes.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.util.LinkedList;

public class PathBinding implements DataBinding {

    /**
     * Null until ensureSteps first runs, and null again after release.
     */
    private LinkedList<PathNode> steps;
    private String path;
    private boolean active = true;

    public PathBinding(String path) {
        this.path = path;
    }

    /**
     * DES: Récupère une étape de résolution.
     */
    public PathNode getStep(int offset) {
        ensureSteps();
        // An offset at or past the number of steps yields null.
        if (steps != null && steps.size() > offset) return steps.get(offset);
        return null;
    }

    @Override
    public void pullValue(WDObjet root) {
        ensureSteps();
        for (PathNode step : steps) {
            step.pullValue(root);
        }
    }

    /**
     * DES: Détermine si résolution active.
     */
    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * DES: Indique si le binding est actif.
     */
    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * DES: Détermine si le binding correspond à une path.
     */
    @Override
    public boolean matches(String input) {
        // Any input that StringUtils.isEmpty accepts matches every binding.
        if (StringUtils.isEmpty(input)) return true;
        String normalizedInput = StringUtils.normalize(input, 20, 0);
        String normalizedPath = StringUtils.normalize(path, 20, 0);

        // nomalisation des ':'
        if (normalizedInput.charAt(0) != ':' && normalizedPath.startsWith(":")) {
            // Example, if normalization leaves both unchanged: input "a.b" against path ":a.b"
            // becomes ":a.b" and matches exactly.
            normalizedInput = ":" + normalizedInput;
        }

        if (normalizedPath.equals(normalizedInput)) return true;

        // A prefix matches only at a separator. Input "a" matches path "a.b" or "a:b" but not
        // "ab". The charAt index is in range because the equal case has already returned.
        if (normalizedPath.startsWith(normalizedInput)) {
            char next = normalizedPath.charAt(normalizedInput.length());
            if (next == '.' || next == ':') {
                return true;
            }
        }

        return false;
    }

    /**
     * DES: Récupère la cible.
     */
    @Override
    public WDObjet getTarget() {
        // Every PathBinding returns the same shared DEFAULT_TARGET instance.
        return DEFAULT_TARGET;
    }

    @Override
    public void pushValue(WDObjet root) {
        ensureSteps();
        for (PathNode step : steps) {
            step.pushValue(root);
        }
    }

    /**
     * DES: Récupère la path.
     */
    @Override
    public String getPath() {
        return path;
    }

    /**
     * DES: Relache le binding.
     */
    @Override
    public void release() {
        // Each node releases its target and steps before the list is dropped.
        path = null;
        if (steps != null) {
            for (PathNode step : steps) {
                step.release();
            }
            steps.clear();
            steps = null;
        }
    }

    /**
     * DES: Prépare un binding.
     */
    public void ensureSteps() {
        // An existing list is reused, and activation is set only when the list is built. A later
        // setActive call is therefore not overwritten.
        if (steps == null) {
            // création des étapes depuis la chaine de path
            steps = new LinkedList<PathNode>();
            for (String part : StringUtils.split(path)) {
                PathNode step = new PathNode(part);
                steps.add(step);
            }

            // activation
            setActive(!steps.isEmpty());
        }
    }
}
