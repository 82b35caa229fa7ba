/*
 * A checked exception that callers must catch or declare, carrying an optional message and cause.
 */
package com.ibm.srm.dc.runtime.exception;

/**
 * Checked exception for data collection failures.
 */
public class DataCollectorException extends Exception {
	private static final long serialVersionUID = 7186198546570303449L;

	public DataCollectorException() {		
		super();
	}
	
    public DataCollectorException( String message ) {
        super( message );
    }

    /**
     * Keeps the underlying failure as the cause so its stack trace prints with this one.
     */
    public DataCollectorException( String message, Throwable cause ) {
        super( message, cause );
    }
}
