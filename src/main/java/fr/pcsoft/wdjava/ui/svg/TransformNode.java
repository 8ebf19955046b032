package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * Nœud SVG portant une matrice de transformation.
 *
 * @see SvgGroup
 *
 */
class TransformNode extends SvgGroup implements Transformable {
    private Matrix matrix;
    /** Constructeur par défaut. */
    public TransformNode() {
        super();
        matrix = null;
    }

    /* (non-Javadoc)
     * @see fr.pcsoft.wdjava.ui.svg.Transformable#setTransform(android.graphics.Matrix)
     */
    @Override
    public void setTransform(Matrix objMatrix) {
        matrix = objMatrix;
    }

    /* (non-Javadoc)
     * @see fr.pcsoft.wdjava.ui.svg.SvgGroup#detach()
     */
    @Override
    public void detach() {
        super.detach();
        matrix = null;
    }

    /* (non-Javadoc)
     * @see fr.pcsoft.wdjava.ui.svg.Transformable#getTransform()
     */
    @Override
    public Matrix getTransform() {
        return matrix;
    }
}
