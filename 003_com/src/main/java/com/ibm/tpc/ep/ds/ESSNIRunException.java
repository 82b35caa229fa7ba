package com.ibm.tpc.ep.ds;

import com.ibm.tpc.ep.base.EPHdlrRunException;

/**
 * This exception is for throwing during an ESSNI API call
 * {@link ITPCJobHandler}.
 */
public class ESSNIRunException extends EPHdlrRunException {

	private static final long serialVersionUID = -2676742114849959659L;
	
	/**
	 * Stays -1 until setESSNIErrorCode is called, which tells callers that no code was assigned.
	 */
	private int ESSNIErrorCode = -1;
	private String functionName = null;
	private String jobMsgId = null;
	
	/**
	 * @param msg - Exception message
	 */
	public ESSNIRunException(String msg) {
		// The function name and job message id start as null and are only filled in through their
		// setters.
		super(msg);
	}
	
	/**
	 * @param errorCode - set the TPC error code 
	 */
	public void setESSNIErrorCode(int errorCode){
		this.ESSNIErrorCode = errorCode;
	}
	
	/**
	 * @return the TPC defined code for the ESS error
	 */
	public int getESSNIErrorCode(){
		return this.ESSNIErrorCode;
	}

	/**
	 * @return - the function that threw the exception
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * @param functionName - The function to set
	 */
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	/**
	 * the msgId for the exception
	 */
	public String getJobMsgId() {
		return jobMsgId;
	}

	/**
	 * @param jobMsgId - set the log message Id
	 */
	public void setJobMsgId(String jobMsgId) {
		this.jobMsgId = jobMsgId;
	}
	
}
