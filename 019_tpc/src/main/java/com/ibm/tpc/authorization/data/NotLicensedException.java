package com.ibm.tpc.authorization.data;

/**
 * This class describes an exception that will occur if the product is not licensed. 
 */

public class NotLicensedException extends Exception{
    
    private static final long serialVersionUID = 1254693309611016875L;

    protected Exception rootException;
    
    public NotLicensedException(String msg){
              super(msg);
    }
    
    /**
     * Keeps the cause; the rootException field is not set by either constructor.
     */
    public NotLicensedException(String msg, Throwable t) {
        super(msg, t);
    }

    
}
