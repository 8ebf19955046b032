package fr.pcsoft.wdjava.ui.svg;

interface Releasable
{
	public final static PaintValue INHERIT = new PaintValue(-1,null);
	public final static PaintValue NONE = new PaintValue(0,null);
	void release();
}
