/*
 * Turns a peek/advance pair into an Iterator. Subclasses expose the pending element through
 * peekNext, where null means the end, and queueNext moves past it. Removal is not supported.
 */
package com.ibm.tpc.perf.vpa.config;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LookaheadIterator implements Iterator
{
	protected abstract Object peekNext();
	protected abstract void queueNext();

	/**
	 * A null element cannot be iterated, because it reads as the end.
	 */
	public boolean hasNext()   { return peekNext() != null; }
	public Object  next()
	{
		if( !hasNext() ) throw new NoSuchElementException();
		Object rc = peekNext();
		queueNext();
		return rc;
	}
	public void remove()
	{ throw new UnsupportedOperationException("remove is not supported here"); }
}
