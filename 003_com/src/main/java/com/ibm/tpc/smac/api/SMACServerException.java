package com.ibm.tpc.smac.api;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;

/**
 * This exception is thrown when a server error is encountered during
 * the remote execution of an SMAC API method. The object contains a
 * TPCAsyncResult object to communicate any submitted job information
 * that was returned from the server.
 *
 */
public class SMACServerException extends TPCServerException {
	private static final long serialVersionUID = 3140316333392641281L;

	/**
	 * Asynchronous Job Result object.
	 */
	private TPCAsyncResult cResult = null;

	/**
	 * SMACServerException Constructor.
	 *
	 * @param pMessage - TPCMessage object containing the error message(s)
	 * @param pResult - TPCAsyncResult asynchronous job result object
	 */
	public SMACServerException(TPCMessage pMessage, TPCAsyncResult pResult) {

		super(pMessage);
		cResult = pResult;
	}

	/**
	 * SMACServerException Constructor
	 *
	 * @param pMessage - TPCMessage object containing the error message(s)
	 * @param pCause - The source exception
	 * @param pResult - TPCAsyncResult asynchronous job result object
	 */
	public SMACServerException(TPCMessage pMessage, Throwable pCause, TPCAsyncResult pResult) {

		super(pMessage, pCause);
		cResult = pResult;
	}

	/**
	 * This method retrieves the associated asynchronous job result object.
	 *
	 * @return TPCAsyncResult - The asynchronous job result object
	 */
	public TPCAsyncResult getAsyncResult() {

		return cResult;
	}

	/**
	 * This method returns a string containing all sub-messages that were generated
	 * during the SMAC request.  These are the messages contained in each of the
	 * submitted subJobs.
	 *
	 * @return String - The submitted job status message(s) concatenated together
	 */
	public String getSubMessages() {
		// Stays null when there is no result or no sub-job list, so callers can tell "nothing to
		// report" apart from an empty string.
		StringBuffer mReturnVal = null;

		if(cResult != null && cResult.getSubJobResults() != null) {
			mReturnVal = new StringBuffer("");

			// Sub-jobs without a message are skipped, and each included one is followed by a
			// space, so a non-empty result always ends with a space.
			for(TPCAsyncResult bSubJob : cResult.getSubJobResults()) {
				if(bSubJob.getTPCMessage() != null) {
					mReturnVal.append(this.concatenateAllTPCMessages(bSubJob));
					mReturnVal.append(" ");//$NON-NLS-1$
				}
			}
		}

		return (mReturnVal != null) ? mReturnVal.toString() : null;
	}

	/**
	 * Builds one sub-job's message, then recurses into its own sub-jobs depth first, so nested
	 * messages follow their parent in order.
	 */
	private String concatenateAllTPCMessages(TPCAsyncResult pAsyncResult) {
		// Only called for results whose message was checked as non-null.
		StringBuffer mMsgString = new StringBuffer(pAsyncResult.getTPCMessage().getMessage());

		// The job id is appended unless it is "-999"; for example, id "42" gives "text (Job ID
		// 42)".
		if (!pAsyncResult.getJobId().equals("-999")) //$NON-NLS-1$
			mMsgString.append(" (Job ID ").append(pAsyncResult.getJobId()).append(")");//$NON-NLS-1$ //$NON-NLS-2$

		// Iterate through all sub job results, if there are any.
		TPCAsyncResult[] mSubJobs = pAsyncResult.getSubJobResults();
		if (mSubJobs != null) {
			// Separator is added whenever a sub-job array exists, even if it is empty or every
			// entry lacks a message.
			mMsgString.append(" ");//$NON-NLS-1$
			for (TPCAsyncResult bSubJob : mSubJobs) {
				if (bSubJob.getTPCMessage() != null) {
					mMsgString.append(this.concatenateAllTPCMessages(bSubJob));
					mMsgString.append(" ");//$NON-NLS-1$
				}
			}
		}
		return mMsgString.toString();
	}

}
