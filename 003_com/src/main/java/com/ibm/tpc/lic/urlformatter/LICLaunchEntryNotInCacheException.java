package com.ibm.tpc.lic.urlformatter;

/** 
 * This class defines an exception for when a launch entry
 * is not found in the cache. 
 */
public class LICLaunchEntryNotInCacheException extends Exception {

    /** default version id for serializable classes */
    private static final long serialVersionUID = 1L;
  
    /**
     * Default Constructor
     */
    public LICLaunchEntryNotInCacheException() {
        // Thrown when a requested launch entry is absent from the cache.
        super();
    }


    /**
     * Constructor
     * @param desc String
     */
    public LICLaunchEntryNotInCacheException(String desc) {
        super(desc);
    }
  
    
}
