/*
 * Builds a reference cache for TSM tables from their parent links and cache-key rules.
 */
package com.ibm.tpc.tsm.util;

import com.ibm.tpc.util.ReferenceCache;

public class TSMReferenceCache extends ReferenceCache {

	/**
	 * Constructor
	 */
    public TSMReferenceCache ( ) {

    	super(new TSMReferenceHirarchy(), new TSMReferenceKeyColumns());

    }

}
