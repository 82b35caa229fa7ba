package com.ibm.collector;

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
}
