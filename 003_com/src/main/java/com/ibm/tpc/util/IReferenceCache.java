/*
 * Declares a cache keyed by entity name plus key values: add stores a MapperResult, and lookup
 * returns a Hashtable.
 */
package com.ibm.tpc.util;

import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.Hashtable;

public interface IReferenceCache {
	
	public Hashtable lookup(final String entityName, final Hashtable keyValues);
	
	public void   add   (final String entityName, final Hashtable keyValues, final MapperResult targetResult);

}
