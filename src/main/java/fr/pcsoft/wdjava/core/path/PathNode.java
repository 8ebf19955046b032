package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class PathNode {

    private static final String text;

    static {
        char[] chars = toChars("");

        text = decode(chars);
    }

    WeakReference<WDObjet> target;
    EWDPropriete property = EWDPropriete.PROP_VALEUR;
    LinkedList<PathStep> steps = null;

    PathNode(final String expr) {
        try {
            new PathParser(this).parse(expr);
        } catch (java.text.ParseException e) {
            WDErreurManager.reportError(MessageBundle.getFormattedFileMessage(text, expr));
        }
    }

    private static String decode(final char[] chars) {
        int i = chars.length;
        for (int j = 0; i > j; j++) {
            char c = chars[j];

            char c2;
            switch (j % 5) {
                case 0:
                    c2 = 'x';
                    break;
                case 1:
                    c2 = '\u000F';
                    break;
                case 2:
                    c2 = '\u0011';
                    break;
                case 3:
                    c2 = 'Z';
                    break;
                default:
                    c2 = '\u001E';
            }
            chars[j] = (char) (c ^ c2);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(final String params) {
        char[] chars = params.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '\u001E';
        }
        return chars;
    }

    /**
     * DES: Récupère la cible, ou null si elle n'existe plus ou a été libérée.
     */
    public final WDObjet getTarget() {
        WDObjet targetObj = null;

        if (target != null) targetObj = target.get();

        if (targetObj == null || targetObj.isReleased()) {
            target = null;
            return null;
        }

        return targetObj;
    }

    /**
     * DES: Résout avec une cible spécifique et le point de départ éventuel de la résolution.
     */
    public final WDObjet resolveFrom(WDObjet target, int offset) {
        if (offset == 0) return resolve(target);

        WDObjet resolved = target;
        if (steps != null) {
            int nbSteps = steps.size();
            for (int i = offset; i < nbSteps; i++) {
                resolved = steps.get(i).resolve(resolved);
            }
        }
        return resolved;
    }

    /**
     * DES: Affecte à la cible résolue la propriété de l'objet source.
     */
    public void pullValue(WDObjet root) {
        WDObjet targetObj = getTarget() != null ? resolve(getTarget()) : null;
        if (targetObj != null) {
            targetObj.setValeur(root.getProp(property));
        }
    }

    /**
     * DES: Résout toutes les étapes depuis une cible spécifique.
     */
    public final WDObjet resolve(WDObjet target) {
        WDObjet resolved = target;

        if (steps != null) {
            for (PathStep step : steps) {
                resolved = step.resolve(resolved);
            }
        }

        return resolved;
    }

    /**
     * DES: Résout une étape spécifique dans une cible.
     */
    public final WDObjet resolveAt(WDObjet target, int n) {
        if (steps != null && n >= 0 && n < steps.size())
            return steps.get(n).resolve(target);
        return null;
    }

    /**
     * DES: Relache les structures.
     */
    public final void release() {
        if (target != null) {
            target.clear();
            target = null;
        }
        property = null;

        if (steps != null) {
            for (PathStep element : steps) {
                element.clear();
            }
            steps.clear();
            steps = null;
        }
    }

    /**
     * DES: Affecte à la propriété de l'objet source la cible résolue.
     */
    public void pushValue(WDObjet root) {
        WDObjet targetObj = getTarget() != null ? resolve(getTarget()) : null;
        if (targetObj != null) {
            root.setProp(property, targetObj);
        }
    }
}
