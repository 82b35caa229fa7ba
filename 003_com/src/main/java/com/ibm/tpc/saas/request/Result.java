package com.ibm.tpc.saas.request;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Request result.
 *  
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 7180852159815152082L;
    
    /**
     * Request process ID.
     */
    private int processID = 0;
    
    /**
     * Indicates whether request was a success.
     */
    private boolean success = false;
    
    /**
     * If request failed, this contains the cause.
     */
    private Throwable cause = null;
    
    /**
     * If request failed prior to it running in the EP, then an InternalError may
     * be set to describe why the request failed.
     */
    private InternalError internalError = null;
    
    /**
     * Directory, relative to the root of the EP, which contains the working files.
     */
    private String epRelativeWorkingDir = null;

    /** The registered collector that ran the request; -1 if not known. */
    private int collectorId = -1;

    /** Other registered collectors that can reach the device of the request. */
    private List<Integer> secondaryCollectorIds = new ArrayList<Integer>();
    
    /**
     * Constructor.
     *  
     * @param processID  unique id to associate this request with its result.
     * @param epRelativeWorkingDir  directory, relative to the root of the EP, which contains the working files.
     * @param wasSuccess  whether the request was a success.
     */
    public Result(int processID, String epRelativeWorkingDir, boolean wasSuccess) {
        // No cause or internal error is set, so both stay null even when wasSuccess is false.
        this.processID = processID;
        this.success = wasSuccess;
        this.epRelativeWorkingDir = epRelativeWorkingDir;
    }
    
    /**
     * Constructor.
     *  
     * @param processID  unique id to associate this request with its result.
     * @param epRelativeWorkingDir  directory, relative to the root of the EP, which contains the working files.
     * @param t  exception.
     */
    public Result(int processID, String epRelativeWorkingDir, Throwable t) {
        this.processID = processID;
        // A result built with an exception is always a failure.
        this.success = false;
        this.epRelativeWorkingDir = epRelativeWorkingDir;
        this.cause = t;
    }
    
    /**
     * Constructor.
     *  
     * @param processID  unique id to associate this request with its result.
     * @param epRelativeWorkingDir  directory, relative to the root of the EP, which contains the working files.
     * @param internalError  internal error.
     */
    public Result(int processID, String epRelativeWorkingDir, InternalError internalError) {
        this.processID = processID;
        this.epRelativeWorkingDir = epRelativeWorkingDir;
        this.internalError = internalError;
        // A result built with an internal error is always a failure.
        this.success = false;
    }
    
    /**
     * Constructor.
     *  
     * @param processID  unique id to associate this request with its result.
     * @param epRelativeWorkingDir  directory, relative to the root of the EP, which contains the working files.
     * @param internalError  internal error.
     * @param cause  exception.
     */
    public Result(int processID, String epRelativeWorkingDir, InternalError internalError, Throwable cause) {
        this.processID = processID;
        this.epRelativeWorkingDir = epRelativeWorkingDir;
        this.internalError = internalError;
        this.success = false;
        this.cause = cause;
    }
    
    /**
     * Gets the EP relative working directory
     * 
     * @return  directory relative to the root of the EP.
     */
    public String getEpRelativeWorkingDir() {
        return epRelativeWorkingDir;
    }

    /**
     * Sets the EP relative working directory; null leaves no directory to send back.
     */
    public void setEpRelativeWorkingDir(String epRelativeWorkingDir) {
        this.epRelativeWorkingDir = epRelativeWorkingDir;
    }

    /**
     * Sets whether the task succeeded.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Gets the indicator of success.
     * 
     * @return  true if request succeeded, false if request failed.
     */
    public boolean isSuccess() {
        return success;
    }
    
    /**
     * Gets the Throwable cause if request failed.
     * 
     * @return  the Throwable cause if request failed. Is null if 
     * request succeeded.
     */
    public Throwable getCause() {
        return cause;
    }

    /**
     * Gets the request process ID.
     * 
     * @return  process ID.
     */
    public int getProcessID() {
        return processID;
    }

    /**
     * Gets the internal error.
     * 
     * @return  internal error.
     */
    public int getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(int collectorId) {
        this.collectorId = collectorId;
    }

    public List<Integer> getSecondaryCollectorIds() {
        return secondaryCollectorIds;
    }

    public void setSecondaryCollectorIds(List<Integer> secondaryCollectorIds) {
        this.secondaryCollectorIds = secondaryCollectorIds;
    }

    public InternalError getInternalError() {
        return internalError;
    }
    
    /**
     * Returns a String representation of the Throwable.
     * 
     */
    private String throwableToString(Throwable t) {
        
        // A null throwable yields an empty string.
        StringWriter sw = new StringWriter();
        if (t != null) {
            PrintWriter pw = new PrintWriter(sw);
            // The class name is written, then the full stack trace, which repeats it, inside the
            // brackets.
            pw.append(t.getClass().getName());
            pw.append("[");
            // printStackTrace writes to the StringWriter, so the trace ends up in the returned
            // text, not on the console.
            t.printStackTrace(pw);
            pw.append("]");
        }
        return sw.toString();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Internal error and cause appear only when set, so successful results print just three
        // fields.
        return "Result[" + 
                "processID=" + processID + ", " + 
                "success=" + success + ", " + 
                "epRelativeWorkingDir=" + epRelativeWorkingDir + 
                (internalError != null ? ", internalError=" + internalError.name() : "") +
                (cause != null ? ", cause=" +  throwableToString(cause) : "") + 
                "]";
    }

}
