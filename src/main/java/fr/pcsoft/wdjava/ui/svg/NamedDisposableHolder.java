/*
 * Pairs a label with a Releasable. release drops the label, releases the wrapped object and nulls
 * it, so a second call does nothing more and both getters then return null.
 */
package fr.pcsoft.wdjava.ui.svg;

final class NamedDisposableHolder implements Releasable
{
	private Releasable	delegated;
	private String	    label;

	/**
	 * Creates a new instance of NamedDisposableHolder.
	 */
	public NamedDisposableHolder(String label,Releasable delegated)
	{
		super();
		this.label = label ;
		this.delegated = delegated ;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public void release()
	{
		label = null ;
		if(delegated!=null)
		{
			delegated.release() ;
			delegated = null ;
		}
	}

	public final Releasable getDelegate()
	{
		return delegated ;
	}
	
	public final String getLabel()
	{
		return label;
	}
}
