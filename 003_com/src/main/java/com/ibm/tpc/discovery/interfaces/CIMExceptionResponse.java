package com.ibm.tpc.discovery.interfaces;

import com.ibm.tpc.discovery.Response;

import java.io.Serializable;

/**
 * This class provides an implementation of the Response interface, and
 * simply returns the passed data as data
 */
public class CIMExceptionResponse implements Response, Serializable {

    /**
     * Both fields are transient, so after deserialization getData() returns null and close() fails
     * on the null job.
     */
    private transient Throwable cEx;
    private transient JobInfo cJob;
        
    /**
     * Constructor of this Object.
     * @param pEx
     * @param pJob
     */
    public CIMExceptionResponse(Throwable pEx, JobInfo pJob) {
        cEx = pEx;
        cJob = pJob;
    }

   	/** 
   	 * 
   	 * @return Object 
   	 */
    public Object getData() {
        return cEx;
    }

	/**
	 * The cleanup method of this ExceptionResponce.
	 * Will be called after recieving this ExceptionResponse.
	 */
	public void close() {      
        // readComplete also releases every earlier job in the chain through previousJob.
        try {
            cJob.readComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}    
}
