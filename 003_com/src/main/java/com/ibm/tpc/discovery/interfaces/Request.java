/*
 * Holds the state of one discovery request: numeric id, run number, status code, return code,
 * scanner id, loggers and a parent link. Requests form a tree. The constructor registers a new
 * request with its parent, and the parent keeps its children in a set until each is removed, which
 * is what hasRunningChildRequests reports on.
 */
package com.ibm.tpc.discovery.interfaces;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.syrerio.sanmgmt.logging.ILogger;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Observable;

public class Request extends Observable implements Serializable {
	/**
	 * Status codes; status starts as RUNNING and changes only through setStatus.
	 */
	public static final int WAITING= -2;
	public static final int SUBMITTED=-1;
	public static final int FAILED=0;
	public static final int SUCCESSFUL=1;
	public static final int RUNNING=2;
	public static final int WARNING=3;
	public static final int PARTIAL_FAILURE=4;
	public static final int CANCELLED=5;
	
	private String deviceServerRunNumber="";
	private boolean running=true;
	private int status=RUNNING;
	private boolean mainProcess=false;
	/**
	 * Children are held by identity, since Request does not override equals or hashCode, so adding
	 * the same child twice keeps one entry.
	 */
	private HashSet requests=new HashSet();
	private Request parentRequest=null;
	private ILogger jobLogger=null;
	// The job's logger and tracer of com.ibm.srm.utils.logging, shared by the request's children
	private transient ILoggerAndITracer jobLoggerAndTracer=null;
	private boolean externalJobLogger=true;
    private boolean noJobManagement=false;
	private int id;
    private int rc=0;
    private String scannerId=null;
    
    private int authoritativeReferenceType = -1;
    
    private int authoritativeReferenceId = -1;
    
    private String jobPrefix = null;
    
	/**
	 * Registration with the parent happens here, so a request given a parent is in that parent's
	 * children from construction on.
	 */
	public Request(int pId, String pDeviceServerRunNumber, Request pParentRequest, ILogger pJobLogger, boolean pExternalJobLogger, boolean pNoJobManagement, boolean pMainProcess, String sID, int pRefType, int pRefId, String pJobPrefix)
	{
		id=pId;
		mainProcess=pMainProcess;
		deviceServerRunNumber=pDeviceServerRunNumber;
		parentRequest=pParentRequest;
	    noJobManagement=pNoJobManagement;
		jobLogger=pJobLogger;
		externalJobLogger=pExternalJobLogger;
		if (parentRequest!=null)
			parentRequest.addChildRequest(this);
		scannerId=sID;
	    authoritativeReferenceType = pRefType;
	    authoritativeReferenceId = pRefId;
	    jobPrefix = pJobPrefix;
	}
	
	public int getId() {
		return id;
	}

	public boolean isExternalJobLogger() {
		return externalJobLogger;
	}
    public boolean isNoJobManagement() {
        return noJobManagement;
    }    

	public String getDeviceServerRunNumber() {
		return deviceServerRunNumber;
	}
	public void setDeviceServerRunNumber(String deviceServerRunNumber) {
		this.deviceServerRunNumber = deviceServerRunNumber;
	}

	public Request getParentRequest() {
		return parentRequest;
	}
	/**
	 * Unlike the constructor, this only changes the link and does not add the request to the new
	 * parent's children.
	 */
	public void setParentRequest(Request pParentRequest) {
		parentRequest = pParentRequest;
	}
	public void addChildRequest(Request ID) {
		requests.add(ID);
	}
	public void removeChildRequest(Request ID) {
		requests.remove(ID);
	}
	
	public void setRunning(boolean running) {
		this.running=running;
	}
	public boolean isRunning(){
		return running;
	}
	public boolean isMainProcess() {
		return mainProcess;
	}
	/**
	 * True while any child is still in the set; children leave it only through removeChildRequest.
	 */
	public boolean hasRunningChildRequests() {
		return !requests.isEmpty();
	}
	
	/**
	 * Returns a snapshot array; changing it does not affect the set.
	 */
	public Request [] getChildRequests()
	{
		return (Request[]) requests.toArray(new Request[0]);
	}
	public void setStatus(int i) {
		status  = i;
	}

	public int getStatus() {
		return status;
	}

	public ILogger getJobLogger() {
		return jobLogger;
	}

	public ILoggerAndITracer getJobLoggerAndTracer() {
		return jobLoggerAndTracer;
	}

	/**
	 * The field is transient, so after deserialization it is null until set again.
	 */
	public void setJobLoggerAndTracer(ILoggerAndITracer pJobLoggerAndTracer) {
		jobLoggerAndTracer = pJobLoggerAndTracer;
	}

    public void setReturnCode(int rc) {
        this.rc = rc;
    }
    
    public int getReturnCode() {
        return rc;
    }

	public String getScannerId() {
		return scannerId;
	}

	/**
	 * A scanner id can be set only once, and a second call throws unless setScannerIdNULL has
	 * cleared it first. Passing null here leaves the id unset, so a later call still succeeds.
	 */
	public void setScannerId(String newScannerId) throws Exception {
		if (this.scannerId != null)
			throw new Exception("Existing ScannerID cannot be overwritten.");
		else
			this.scannerId = newScannerId;
	}

	public void setScannerIdNULL() {
		if (this.scannerId != null)
			this.scannerId = null;
	}
	
	public int getAuthoritativeReferenceType() {
	    return authoritativeReferenceType;
	}

	public int getAuthoritativeReferenceId() {
	    return authoritativeReferenceId;
	}
	
	/**
	 * 
	 * @return String the job prefix
	 */
	public String getJobPrefix() {
		return jobPrefix;
	}

}
