package com.syrerio.sanmgmt.middleware.interfaces;

/**
 * Exposes the name of the user the current security context belongs to.
 */
public interface IUserSecurityContext {
    
    /**
     * Returns String value of the user name.
     * 
     * @see com.syrerio.sanmgmt.middleware.interfaces.IUserSecurityContext#getUserName()
     */
    public String getUserName();
}
