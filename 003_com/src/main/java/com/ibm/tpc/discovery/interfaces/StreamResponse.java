package com.ibm.tpc.discovery.interfaces;

import com.ibm.tpc.discovery.Response;

import java.io.InputStream;
import java.io.Serializable;

/**
 * This class provides an implementation of the Response interface, and
 * simply returns the passed data as data
 */
public class StreamResponse implements Response, Serializable {

    private InputStream stream = null;
    JobInfo job;
        
    /**
     * Construct a Response object with the desired data
     * 
     * @param o
     *            the stream to be stored
     */
    public StreamResponse(InputStream o, JobInfo job) {
        stream = o;
        this.job=job;
    }

    /**
     * Get the data from this Response object and return it
     * 
     * @see com.ibm.tpc.discovery.Response#getData()
     */
    public Object getData() {
        return stream;
    }

	public void close() {      
        try {
            // If the stream is null or close fails, readComplete is skipped and the job stays
            // unreleased.
            stream.close();
            job.readComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}

    
}
