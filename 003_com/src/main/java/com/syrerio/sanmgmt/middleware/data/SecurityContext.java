package com.syrerio.sanmgmt.middleware.data;

import java.io.Serializable;

/**
 * Holds the default security context for the middleware layer.
 * 
 *
 */
public class SecurityContext implements Serializable {
	
    /**
     * Shared by all threads, with no synchronization; null until setDefaultContext is called.
     */
    private static SecurityContext defaultContext = null;
    
    public static SecurityContext getDefaultContext() {
        return defaultContext;
    }

    public static void setDefaultContext(SecurityContext sc){
        defaultContext = sc;
    }
    
    
    
}
