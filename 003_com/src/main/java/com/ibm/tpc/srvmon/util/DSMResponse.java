package com.ibm.tpc.srvmon.util;

import java.io.Serializable;

/**
 * The data container object (response) that is sent via socket from the
 * remote data server to the local consumer.
 * 
 * @see com.syrerio.itsrm.request.Request 
 */
public final class DSMResponse implements Serializable {
	
	/** reproducible serial id */
	static final long serialVersionUID = 6477655830203071534L;
	
    /** Response object returned */
    private Object cResponseObj = null;
    
    /**
     * Constructor.
     * @param pRespObj the object returned by the data server
     */
    public DSMResponse(Object pRespObj) {
        // The object must be serializable to travel back over the socket; null is allowed and is
        // returned unchanged.
        cResponseObj = pRespObj;
    }
    
    /**
     * Return the object returned by the data server.
     * @return the object returned
     */
    public Object getResponseObj() {
        return cResponseObj;
    }
}
