/*
 * Pattern fill style that puts its cached bitmap shader and its alpha on the draw context's shared
 * paint.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import fr.pcsoft.wdjava.ui.dessin.pattern.CachedBitmapShader;

class ShaderPaint extends AbstractPaint {
    final DrawContext drawContext;
    private CachedBitmapShader shader = null;

    public ShaderPaint(DrawContext drawContext, CachedBitmapShader shader) {
        super(drawContext);
        this.drawContext = drawContext;

        this.shader = shader;
    }

    @Override
    public void release() {
        if (shader != null) {
            shader.release();
            shader = null;
        }
    }

    @Override
    public void apply() {
        // The paint's colour is left untouched; with a shader set, the shader supplies the pixels.
        drawContext.paint.setShader(shader);
        drawContext.paint.setAlpha(alpha);
    }

    @Override
    public boolean isTransparent() {return false;}
}
