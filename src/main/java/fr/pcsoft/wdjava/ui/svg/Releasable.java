/*
 * Contract for style values freed through release(), plus two shared RgbColor constants built from
 * -1 and 0.
 */
package fr.pcsoft.wdjava.ui.svg;

interface Releasable
{
	public final static RgbColor INHERIT = new RgbColor(-1);
	public final static RgbColor NONE = new RgbColor(0);
	void release();
}
