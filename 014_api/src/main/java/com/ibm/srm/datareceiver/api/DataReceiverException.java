/*
 * Checked exception for Data Receiver failures, carrying a message and an optional cause.
 */
package com.ibm.srm.datareceiver.api;

/**
 * 
 * Base exception class for the Data Receiver service.
 *
 */
public class DataReceiverException extends Exception 
{
    /**
     * The REST exception mapper uses this class name as the response header that carries the
     * message to callers.
     */
    public static final String EXCEPTION_HEADER = DataReceiverException.class.getCanonicalName();
	private static final long serialVersionUID = 1L;
	
    public DataReceiverException( String msg )
    {
        super( msg );
    }
    
    public DataReceiverException( String msg, Throwable cause )
    {
    	super( msg, cause );
    }
}
