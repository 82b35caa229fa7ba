package com.ibm.tpc.disk.api;

/**
 * Values are distinct bits (1, 2, 4), so they can be combined with bitwise OR, e.g. BASIC |
 * MAPPINGS is 6.
 */
public interface ICollectionTypeConstants {
	    
	    /**
	     * Top level collections
	     */
	    int TOPLEVEL = 1;
	    
	    /**
	     * Basic properties / relationships
	     */
	    int BASIC = 2;

	    /**
	     * Volume mappings
	     */
	    int MAPPINGS = 4;
	    
	}
