package com.ibm.tpc.infrastructure.database;

public class TicketConstants {
    
	// could add more columns to this if we add more logic for ticket lookups
    public static final String DEVICE_COLUMN = "DEVICE_ID";
    public static final String TICKET_COLUMN = "TICKET_ID";
    public static final String ABSTRACT_COLUMN = "ABSTRACT";
    public static final String SEVERITY_COLUMN = "SEVERITY";
    
    /**
     * Constants holder only; it is never instantiated.
     */
    private TicketConstants() {
        
    }
}
