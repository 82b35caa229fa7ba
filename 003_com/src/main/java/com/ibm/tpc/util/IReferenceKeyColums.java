/*
 * Declares one method building a String cache key from entity and key values.
 */
package com.ibm.tpc.util;

import java.util.Hashtable;

public interface IReferenceKeyColums {
	
	public String generateCacheKey(final String entityName, final Hashtable keyValues);

}
