package com.syrerio.sanmgmt.middleware.data;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;

/** 
 * Exception indicating that a specified service is not active. 
 * 
 */ 
public class ServiceNotRunningException extends TPCRuntimeException {
    
    /**
     * Keep this fixed so serialized instances stay readable across builds.
     */
    static final long serialVersionUID = -2853373776539442375L; 

    private final String service;

    /**
     * Constructor for ServiceNotRunningException. 
     * @param pService the name of the service that was not active. 
     * @param pT a Throwable 
     */ 
    public ServiceNotRunningException (String pService, Throwable pT) {
        // The service name is the only insert passed with message key BTACS0004E.
        super (new TPCMessage ("BTACS0004E", new String[] {pService}), pT);
        service = pService;
    }

    /**
     * Returns a String representation of this exception 
     * @return String 
     */ 
    @Override
    public String toString () {
        // Gives the message alone, without the class-name prefix that Throwable adds.
        return super.getMessage ();
    }

    /**
     * Returns the name of the service that is not running. 
     * @return name of the service
     */ 
    public String getService () {
        return service;
    }
}
