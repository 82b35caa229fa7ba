package com.ibm.tpc.authorization.data;

/**
 * This class describes an exception that will occur if the authorization data cannot be 
 * cached due to an issue with reading the data.
 */

public class CacheUpdateException extends Exception{
    
    private static final long serialVersionUID = 3090471136023704012L;

    /**
     * Used when authorization data could not be read into the cache.
     */
    public CacheUpdateException(String msg){
              super(msg);
    }

    /**
     * Keeps the underlying read failure as the cause.
     */
    public CacheUpdateException(String msg, Throwable t) {
        super(msg, t);
    }

    
}
