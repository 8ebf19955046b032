/*
 * Parses one path expression into the PathNode it was built for. Leading names are looked up as
 * variables until one becomes the node's weakly held target. Every later name, [n] index or ..name
 * property becomes a PathStep appended to the node's steps. A tab ends the path and names the
 * node's property. parse throws ParseException on malformed input or when no name yields a target.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

final class PathParser {

    private static final String[] strings;

    static {
        strings = new String[]{
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
        };
    }

    /**
     * The container found so far while no target is set; the next name is searched inside it.
     */
    private WDObjet resolved;
    /**
     * Set by '..' in parse, so the next name becomes a property. resolveName clears it once the
     * property step is added.
     */
    private boolean afterDot;
    final PathNode node;

    PathParser(PathNode node) {
        this.node = node;
        this.resolved = null;
        this.afterDot = false;
    }

    private boolean resolveName(String name) {
        // Once a target exists, each name becomes a step instead of a variable lookup.
        if (node.target != null) {
            PathStep step = null;
            if (afterDot) {
                EWDPropriete prop = EWDPropriete.getPropByName(name);
                // An unknown property name fails and leaves afterDot set.
                if (prop == null)
                    return false;
                step = new PropertyStep(prop);
                afterDot = false;
            } else {
                step = new ElementStep(name);
            }
            if (node.steps == null)
                node.steps = new LinkedList<PathStep>();
            node.steps.add(step);
            return true;
        } else if (!afterDot) {
            WDObjet target = null;
            if (resolved == null) {
                // Argument 5 looks for the target. Only when that fails does argument 4 give a
                // container, which is kept in resolved.
                if ((target = WDIndirection.rechercherVariable(name, 5)) == null && (resolved = WDIndirection.rechercherVariable(name, 4)) == null) {
                    return false;
                }
            } else if ((target = WDIndirection.rechercherVariableDans(name, resolved, 5)) == null && (resolved = WDIndirection.rechercherVariableDans(name, resolved,
                    4)) == null) {
                return false;
            }
            if (target != null) {
                node.target = new WeakReference<WDObjet>(target);
                return true;
            } else {
                // A container was found but no target yet, so parsing continues with the next
                // name.
                return true;
            }
        }
        // A '..' property before any target cannot be resolved.
        return false;
    }

    private boolean parseIndex(String indexStr) throws java.text.ParseException {
        try {
            // Only text that Integer.parseInt accepts passes. Anything else returns false, and
            // parse reports it.
            int idx = Integer.parseInt(indexStr);
            IndexStep step = new IndexStep(idx);
            if (node.steps == null)
                node.steps = new LinkedList<PathStep>();
            node.steps.add(step);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String decode(final char[] chars) {
        int i = chars.length;
        for (int j = 0; i > j; j++) {
            char c = chars[j];

            char c2;
            switch (j % 5) {
                case 0:
                    c2 = 'u';
                    break;
                case 1:
                    c2 = '\u001C';
                    break;
                case 2:
                    c2 = 'g';
                    break;
                case 3:
                    c2 = 'Y';
                    break;
                default:
                    c2 = '$';
                    break;
            }
            chars[j] = (char) (c ^ c2);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(final String params) {
        char[] chars = params.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '$';
        }
        return chars;
    }

    /**
     * Example, when x is found as a target and P is a known property: "x.y[2]..P" gives target x,
     * then an ElementStep y, an IndexStep 2 and a PropertyStep P.
     */
    final void parse(String input)
            throws java.text.ParseException {
        StringBuilder buffer = new StringBuilder();
        // Trimming removes leading and trailing tabs too, so they cannot start the property part.
        input = input.trim();
        int len = input.length();
        for (int i = 0; i < len; ) {
            char c = input.charAt(i);
            // A tab ends the path. The pending name must resolve, and all text after the tab must
            // name the node's property. For example, x, a tab, then P sets property P; nothing
            // after P is parsed.
            if (c == '\t') {
                String name = buffer.toString();
                if (resolveName(name)) {
                    buffer.setLength(0);
                    String propName = input.substring(i + 1);
                    node.property = EWDPropriete.getPropByName(propName);
                    if (node.property == null) {
                        throw new java.text.ParseException(strings[4] + propName + strings[6], i);
                    }
                    return;
                } else {
                    throw new java.text.ParseException(strings[5] + name + strings[6], 0);
                }
            }
            // Except at position 0, ':' is handled exactly like a single '.'.
            if (c == '.' || c == ':') {
                if (c == ':') {
                    // ':' en tête ignoré
                    if (i == 0) {
                        ++i;
                        continue;
                    }
                } else if (i < len - 1) {
                    // ".." : le nom suivant est une propriété
                    char nextC = input.charAt(i + 1);
                    if (nextC == '.' && !afterDot) {
                        // le nom qui précède est résolu avant la propriété
                        if (buffer.length() > 0 && resolveName(buffer.toString())) {
                            buffer.setLength(0);
                        }
                        // Both dots are consumed together, so the next name is added as a
                        // PropertyStep.
                        afterDot = true;
                        i += 2;
                        continue;
                    }
                }
                String name = buffer.toString();
                if (name.equals("")) {
                    // membre après un indice : le nom qui précède est déjà résolu
                    if (i > 0 && input.charAt(i - 1) == ']') {
                        // In "x[1].y" the dot after ']' finds an empty buffer, because the name
                        // before the index was resolved at '['.
                        ++i;
                        continue;
                    }
                    throw new java.text.ParseException(PathParser.strings[3], i);
                }
                if (resolveName(name)) {
                    buffer.setLength(0);
                } else if (c == '.' && node.target == null) {
                    // While no target is found, an unresolved name keeps its dot and grows. For
                    // "a.b" with a unknown, the buffer becomes "a.b" and is looked up whole.
                    buffer.append('.');
                } else {
                    throw new java.text.ParseException(PathParser.strings[5] + name + PathParser.strings[6], 0);
                }
                ++i;
                continue;
            }
            if (c == '[') {
                if (buffer.length() > 0 && resolveName(buffer.toString())) {
                    buffer.setLength(0);
                }
                // The first ']' after '[' closes the index, and the text between must be an
                // integer.
                int end = input.indexOf(']', i + 1);
                if (end < 0) {
                    throw new java.text.ParseException(strings[0], i);
                }
                String idxStr = input.substring(i + 1, end);
                if (!parseIndex(idxStr)) {
                    throw new java.text.ParseException(strings[1], i);
                }
                // Parsing resumes just after ']'.
                i = end + 1;
                continue;
            }
            buffer.append(c);
            ++i;
        }
        String name = buffer.toString();
        // A trailing name must resolve too. An empty buffer, as after a closing ']', is accepted.
        if (!"".equals(name) && !resolveName(name)) {
            throw new java.text.ParseException(PathParser.strings[5] + name + PathParser.strings[7], input.length());
        }
        // Steps alone are not enough. Without a target found among the names, the path is
        // rejected.
        if (node.target == null) {
            throw new java.text.ParseException(PathParser.strings[2], input.length());
        }
    }
}
