/*
 * Carries the results of one run: the job, subsystem, pool and workload ids, a response time, five
 * utilization figures and a return code, plus version text, an error message and an error code.
 * Values go in and out through setters and getters, and toString lays every field out as a
 * labelled, one-per-line report. strVersionInfo has neither getter nor setter here, so only code
 * in the same package can set it, through direct field access.
 */
package com.ibm.tpc.diskMagicUtility;

public class DMUOutput 
{
	// exposed for output
	long lJobId;
	long lSubsystemId;
	long lPoolId;
	long lWorkloadId;
	
	/**
	 * Response time and the utilization fields are stored exactly as set, with no scaling or range
	 * checks in this class.
	 */
	double ResponseTime;
	double DAUtil;
	double HDDUtil;
	double SMPUtil;
    double HAUtil;
	double BusUtil;
	/**
	 * Kept separate from lErrorCode; this class never derives one from the other.
	 */
	long lReturnCode;
	
	// version and error information of Disk Magic library
	String strVersionInfo;
	String strErrorMessage;
	long lErrorCode;
	
	@Override
	public String toString()
	{
		StringBuffer strDMUOutput = new StringBuffer();
		
		strDMUOutput.append("Disk Magic output information:\n");

		// A null strVersionInfo or strErrorMessage appears as the text null, because string
		// concatenation converts null that way.
		strDMUOutput.append("Library Info       = " + this.strVersionInfo + "\n");
		strDMUOutput.append("JOB ID             = " + this.lJobId + "\n");
		strDMUOutput.append("Subsystem ID       = " + this.lSubsystemId + "\n");
		strDMUOutput.append("Pool ID            = " + this.lPoolId + "\n");
		// The extra newline leaves a blank line between the id block and the results block of the
		// report.
		strDMUOutput.append("Workload ID        = " + this.lWorkloadId + "\n\n");

		strDMUOutput.append("Response Time      = " + this.ResponseTime + "\n");
		strDMUOutput.append("DAUtil             = " + this.DAUtil + "\n");
		strDMUOutput.append("HDDUtil            = " + this.HDDUtil + "\n");
		strDMUOutput.append("SMPUtil            = " + this.SMPUtil + "\n");
		strDMUOutput.append("HAUtil             = " + this.HAUtil + "\n");
		strDMUOutput.append("BusUtil            = " + this.BusUtil + "\n");
		strDMUOutput.append("Return Code        = " + this.lReturnCode + "\n");
		strDMUOutput.append("ErrorMessage       = " + this.strErrorMessage + "\n");
		strDMUOutput.append("ErrorCode          = " + this.lErrorCode + "\n");
		
        return strDMUOutput.toString();			
	}
	
	public double getBusUtil() 
	{
		return BusUtil;
	}
	public void setBusUtil(double busUtil) 
	{
		BusUtil = busUtil;
	}
	public double getDAUtil() 
	{
		return DAUtil;
	}
	public void setDAUtil(double util) 
	{
		DAUtil = util;
	}
	public double getHAUtil() 
	{
		return HAUtil;
	}
	public void setHAUtil(double util) 
	{
		HAUtil = util;
	}
	public double getHDDUtil() 
	{
		return HDDUtil;
	}
	public void setHDDUtil(double util) 
	{
		HDDUtil = util;
	}
	public long getLJobId() 
	{
		return lJobId;
	}
	public void setLJobId(long jobId) 
	{
		lJobId = jobId;
	}
	public long getLPoolId() 
	{
		return lPoolId;
	}
	public void setLPoolId(long poolId) 
	{
		lPoolId = poolId;
	}
	public long getLSubsystemId() 
	{
		return lSubsystemId;
	}
	public void setLSubsystemId(long subsystemId) 
	{
		lSubsystemId = subsystemId;
	}
	public long getLWorkloadId() 
	{
		return lWorkloadId;
	}
	public void setLWorkloadId(long workloadId) 
	{
		lWorkloadId = workloadId;
	}
	public double getResponseTime() 
	{
		return ResponseTime;
	}
	public void setResponseTime(double responseTime) 
	{
		ResponseTime = responseTime;
	}
	public double getSMPUtil() 
	{
		return SMPUtil;
	}
	public void setSMPUtil(double util) 
	{
		SMPUtil = util;
	}
	public long getLReturnCode() {
		return lReturnCode;
	}
	public void setLReturnCode(long lReturnCode) {
		this.lReturnCode = lReturnCode;
	}
	public long getLErrorCode() {
		return lErrorCode;
	}
	public void setLErrorCode(long errorCode) {
		lErrorCode = errorCode;
	}
	public String getStrErrorMessage() {
		return strErrorMessage;
	}
	public void setStrErrorMessage(String strErrorMessage) {
		this.strErrorMessage = strErrorMessage;
	}
	

}
