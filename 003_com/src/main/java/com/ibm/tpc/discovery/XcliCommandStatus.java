package com.ibm.tpc.discovery;

/** 
 * Store Status of an XCLI command.
 * After initialisation the status is read-only
 */
final class XcliCommandStatus {
	
	/**
	 * Both fields are final and set only in the constructor, so an instance cannot change after it
	 * is built.
	 */
	final int status;
	
	final String statusStr;
	
	XcliCommandStatus(int status, String statusStr) {
		this.status = status;
		this.statusStr = statusStr;
	}
	
	
	public String toString() 
	{
	    // Gives the class name with status and statusStr, for example "...XcliCommandStatus[status
	    // = 0, statusStr = OK]".
	    return new StringBuffer().append(
	    		XcliCommandStatus.class.getName()).append("[").append(
	            "status = ").append(status).append(
	                    ", statusStr = ").append(statusStr).append(
	                            "]").toString();
	}
	
}
