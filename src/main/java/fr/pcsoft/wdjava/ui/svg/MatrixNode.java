package fr.pcsoft.wdjava.ui.svg;

/**
 * Nœud dessinable transformé par une matrice.
 *
 * @see TransformNode
 * @see SvgDrawable
 *
 */

final class MatrixNode extends TransformNode implements SvgDrawable {
}
