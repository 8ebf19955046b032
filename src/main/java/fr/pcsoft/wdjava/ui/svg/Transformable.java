/*
 * Node that stores and returns an android.graphics.Matrix transform.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

interface Transformable extends SvgNode
{
	void setTransform(Matrix p_value);
	Matrix getTransform();
}
