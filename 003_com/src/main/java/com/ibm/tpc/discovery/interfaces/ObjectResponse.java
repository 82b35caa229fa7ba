package com.ibm.tpc.discovery.interfaces;

import com.ibm.tpc.discovery.Response;

import java.io.Serializable;

/**
 * This class provides an implementation of the Response interface, and
 * simply returns the passed data as data
 */
public class ObjectResponse implements Response, Serializable {

    Object o = null;
        
    /**
     * Construct a Response object with the desired data
     * 
     * @param o
     *            the object to be stored
     */
    public ObjectResponse(Object o, JobInfo job) {
        // The job argument is ignored, so close() releases nothing.
        this.o = o;
    }

    /**
     * Get the data from this Response object and return it
     * 
     * @see com.ibm.tpc.discovery.Response#getData()
     */
    public Object getData() {
        return o;
    }

	public void close() {      		
	}
    
    public String toString() {
    	return "ObjectResponse";
    }
}
