package com.ibm.tpc.server.guireq.jobmanagement;

import java.io.Serializable;

/**
 * Represents a Job instance from the database. Holds the job id, monitoring group id or device id
 * and the job status.
 *
 */
public class Job implements Serializable{
	/** Change this one when the member variable list changes in any way */
	private static final long serialVersionUID = 1L;

	/**
	 * A value of -1 or "" marks a field that has not been filled in.
	 */
	public long lJobId = -1;
	public long lRunNumber = -1;
	public long lComputerID = -1;
	public String sComputer = "";
	public String sDevice = "";
	public int iStatus = -1;
	public long lStartTime = -1;
	public long lFinishTime = -1;
	public long lRunStartTime = -1;
	public long lRunFinishTime = -1;
	public String sLogFileName = "";
	public String sScheduleName = "";
	public long lScheduleID = -1;
	public long lDeviceServerRunId = -1;
	public String sJobType="";
	public short shResourceType = -1;
	/**
	 * iRunStatus starts at -3, unlike the -1 default of the other numeric fields.
	 */
	public int iRunStatus = -3;
	public long lDeviceId = -1;
	/**
	 * Returns a string representation of this instance for debugging.
	 * 
	 * @return The job object as a string.
	 */
	public String toString(){
		return "Job{lSchedID: "+lScheduleID+", RunNumber: "+lRunNumber+", JobId: "+lJobId+", iStatus: "+iStatus+"}\n";
	}
	
	/**
	 * Overrides equals in Object
	 * 
	 * @return True if the job ids match, false otherwise.
	 */
	public boolean equals(Object other) {
		if (other instanceof Job) {
			// Equality uses lJobId only. Two jobs still holding the default -1 are equal.
			Long l1 = lJobId;
			Long l2 = ((Job) other).lJobId;
			return l1.equals(l2);
		}
		return false;
	}
	
	/**
	 * Computes and returns the hash code
	 * @return computed hash code
	 */
	public int hashCode() {
        int result = 17;
        result = 31 * result + (int)(lJobId ^ (lJobId >>> 32));
        return result;
    }

	/**
	 * Returns whether or not the job was successful
	 * 
	 * @return true if the job is successful, false otherwise
	 */
	public boolean isSuccessful() {
		boolean ret = false;
		switch (iStatus) {
			case 0:
				ret = true;
				break;
			default:
				ret = false;
				break;
		}
		return ret;
	}
	
	/**
	 * Indicates whether the last run job is carrying out an active run or not.
	 * 
	 * @return true if running, false otherwise
	 */
	public boolean isRunning() {
		boolean ret =false;
		switch (iStatus) {
			// Note that -1 is also the iStatus default, so a Job with no status set reads as
			// running.
			case -2:
			case -1:
			case 28:
				ret = true;
				break;
			// Status 4 means running only for job types "R" and "S". For other types it means
			// completed with warnings.
			case 4:
				ret = false;
				if( "R".equals(sJobType) || "S".equals(sJobType) ){
					// this title is dependent on the schedule type, so need additional check if it still running for schedule type   
					ret = true;
				}
			break;
			default:
				ret = false;
		}
		return ret;
	}
	
	/**
	 * Check to see if the job was completed with errors or not. 
	 * 
	 * @return True if completed with errors, false otherwise.
	 */
	public boolean isCompletedWithErrors() {
		boolean ret = false;
		switch (iStatus) {
			case -1:
			case 0:
			case 28:
			// Any status not listed here, including unknown codes, counts as completed with
			// errors.
			case -2:
			case 4:
				ret = false;
				break;
			default:
				ret = true;
		}
		return ret;
	}
	
	/**
	 * Used to check to see if job completed with warnings
	 * 
	 * @return True if completed with warnings, false otherwise.
	 */	
	public boolean isCompletedWithWarnings() {
		boolean ret = false;
		switch (iStatus) {
			case 4:
				ret = true;
				break;
			default:
				ret = false;
		}
		return ret;
	}
	
	/**
	 * A wrapper to compute the PseudoRunStatus of the job.
	 * 
	 * @return the computed pseudo run status: 2 running, 1 successful, 0 completed with errors,
	 * 3 did not finish.
	 */	
	public int getPseudoRunStatus() {
		int ret = -99;
		
		// Order matters: a status 4 job of type "R" is reported as running before any other test.
		// A status 4 job of another type fails all three tests and yields 3.
		if (isRunning()) {
			ret = 2;
		} else if (isSuccessful()) {
			ret = 1;
		} else if (isCompletedWithErrors()) {
			ret = 0;
		} else {
			ret = 3;
		}
		return ret;
	}
	
	/**
	 * A wrapper to compute the PseudoRunStatus of the job. This method compares the pseudo run status of the current job
	 * with an old pseudo run status and determines the newly merged pseudo run status.
	 * 
	 * @param oldPseudoRunStatus the pseudo run status of the parent job
	 * @return the computed pseudo run status
	 */
	public int mergePseudoRunStatus(int oldPseudoRunStatus) {
		int ret;
		// Example: new 1 and old 3 give 3; new 0 and old 2 give 2; new 1 and old 1 give 1.
		int newPseudoRunStatus = getPseudoRunStatus();
		// running wins over errors, errors over did-not-finish; successful only if both are
		if (newPseudoRunStatus == 2
				|| oldPseudoRunStatus == 2) {
			ret = 2;
		} else if (newPseudoRunStatus == 0
				|| oldPseudoRunStatus == 0) {
			ret = 0;
		} else if (newPseudoRunStatus == 1
				&& oldPseudoRunStatus == 1){
			ret = 1;
		} else {
			ret = 3;
		}
		
		return ret;
	}
}
