package com.ibm.tpc.discovery.interfaces;

import java.util.Iterator;

import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * A Fake CIM Enumeration object that takes an iterator as a source.
 */
public class FakeCIMEnumeration<E> implements CloseableIterator<E> {
	/**
	 * Wraps a plain iterator so it can be handed on where a CloseableIterator is expected.
	 */
	Iterator<E> cEnum;
	
	public FakeCIMEnumeration(Iterator<E> pEnum)
	{
		cEnum=pEnum;
	}

	/**
	 * Nothing to release; the source iterator is left as it is.
	 */
	public void close() {
	}

	public WBEMException getWBEMException() {
		return null;
	}

	public boolean hasNext() {
		return cEnum.hasNext();
	}

	public E next() {
		return cEnum.next();
	}

	/**
	 * Does nothing, so elements are never removed from the source.
	 */
	public void remove() {		
	}
	
	
}
