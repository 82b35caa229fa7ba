package com.ibm.tpc.discovery.interfaces;

import com.ibm.tpc.discovery.Response;

import java.io.Serializable;
import java.util.Iterator;

import javax.wbem.CloseableIterator;

/**
 * This class provides an implementation of the Response interface, and
 * simply returns the passed data as data
 */
public class CIMEnumerationResponse<E> implements Response, Serializable {

    /**
     * Transient, so a deserialized copy holds null here and getData() returns null.
     */
    private transient Iterator<E> enumeration;
    JobInfo job;
        
    /**
     * Construct a Response object with the desired data
     * 
     * @param enumeration
     *            the enumeration to use when constructing this Response
     */
    public CIMEnumerationResponse(Iterator<E> enumeration, JobInfo job) {
        this.enumeration = enumeration;
        this.job=job;
    }

    /**
     * Get the data from this Response object and return it
     * 
     * @see com.ibm.tpc.discovery.Response#getData()
     */
    public Object getData() {
        return enumeration;
    }

	/**
	 * Closes the iterator only if it is a CloseableIterator, then releases the job; failures are
	 * printed, not thrown.
	 */
	public void close() {      
        try {
        	if ( enumeration instanceof CloseableIterator )
            ((CloseableIterator<?>)enumeration).close();
            // Skipped if close() throws, so the job stays unreleased in that case.
            job.readComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}

    
}
