package com.ibm.tpc.control.storagesubsystem;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.storagesubsystem.IStorageSubsystemControl;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.disk.common.util.thread.ExecGroup;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller for storage subsystem operations. Every public method here follows one pattern: it
 * submits one batch per subsystem type to an ExecGroup, waits for all of them, deregisters the
 * subsystem ids held by each sub-job, and merges the sub-job results into one TPCAsyncResult. The
 * methods differ only in the ControlOperation they pass, so a change to one should be made to all
 * seven.
 */
public class StorageSubsystemController extends Controller implements
		IStorageSubsystemControl {
	
    /** fully qualified class name */
    final static String className = StorageSubsystemController.class.getName();

	/**
	 * Remove Exports.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (remove exports)
	 */
	@Override
	public TPCAsyncResult removeExports(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData)
	throws NotAvailableException {
        // The method name is used both for tracing and as the label given to
        // computeAndSetFinalStatus.
        String mMethodName = "removeExports";

		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        // This placeholder result is only returned when an exception is caught. On success it is
        // replaced by the merged result, so status 2 set on it below does not reach the caller.
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	// Declared outside the try so the finally block can clear the group. It stays null if
    	// getExecutionGroup throws, which is why the finally block checks for null.
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// A null pOpData throws a NullPointerException here. The generic Exception handler
			// catches it and returns status 0. It does not reach the caller as an exception.
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					// submitNAPIOperations fills mJobIds with one entry per submitted sub-job,
					// keyed by execution id. Types whose map is null or empty are skipped and add
					// no entry. If every type is skipped, no work is queued, and the final status
					// is computed over an empty array.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.EXPORT_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			// This is set before waiting. Nothing in this method reads it before mResult is
			// reassigned.
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Iteration order of the HashMap is unspecified. The entries in mAllResultArray
			// therefore do not follow submission order, and computeAndSetFinalStatus must not rely
			// on position.
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				// A sub-job's value may be null, in which case there is nothing to deregister. Its
				// result is still collected.
				if (bSSID != null) {
					// One sub-job can hold several subsystem ids joined by ";". For example, "A;B"
					// gives two calls, one deregistering A and one deregistering B. A value with
					// no ";" gives a single id.
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						// This runs only after waitForCompletion has returned, so no sub-job still
						// holds the id when it is released. If an exception is thrown before this
						// loop, the ids are not deregistered here.
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				// Each result is cast into a TPCAsyncResult array below. Anything else returned
				// here would cause an ArrayStoreException, which the generic handler reports as
				// status 0.
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			// The array is sized to the list, so when no sub-jobs ran it has length zero.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Parameter errors return at once. The finally block still clears the group and
			// records the exit trace.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			// A job log entry is written only when there is a job logger and the exception carries
			// a message with an id. Otherwise the error appears only in the trace.
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			// The caller gets the underlying cause when it is an Exception. When the cause is an
			// Error or null, the wrapper itself is returned.
			mResult.setStatus(0);		
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			// The server's message is copied so the caller sees the same message id as the
			// exception.
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			// Catch-all for anything else, including runtime exceptions from the submission or
			// wait steps. The exception is attached as it stands.
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// The group is cleared on every path, including the early return for parameter errors.
			if (mExGrp != null) { mExGrp.clear(); }
	        // The exit trace records whichever result is returned: the merged one, or the
	        // placeholder with status 0.
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Set Quotas.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (set quotas)
	 */
	@Override
	public TPCAsyncResult setQuotas(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Same flow as removeExports, submitting QUOTA_SET operations.
        String mMethodName = "setQuotas";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					// Only non-empty per-type maps produce a sub-job and an mJobIds entry.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.QUOTA_SET, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// A value holding several ids joined by ";" is deregistered id by id, after
					// all sub-jobs have completed.
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Returns early. The finally block still clears the group and traces the exit.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			mResult.setStatus(0);		
			// The cause is unwrapped only when it is an Exception.
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// The null check covers a failure in getExecutionGroup before the group was assigned.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Check Quotas.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (check quotas)
	 */
	@Override
	public TPCAsyncResult checkQuotas(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Same flow as removeExports, submitting QUOTA_CHECK operations.
        String mMethodName = "checkQuotas";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					// Only non-empty per-type maps produce a sub-job and an mJobIds entry.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.QUOTA_CHECK, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// A value holding several ids joined by ";" is deregistered id by id, after
					// all sub-jobs have completed.
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Returns early. The finally block still clears the group and traces the exit.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			mResult.setStatus(0);		
			// The cause is unwrapped only when it is an Exception.
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// The null check covers a failure in getExecutionGroup before the group was assigned.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Create Filesets.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (create filesets)
	 */
	@Override
	public TPCAsyncResult createFilesets(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Same flow as removeExports, submitting FILESET_CREATE operations.
        String mMethodName = "createFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI				
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					// Only non-empty per-type maps produce a sub-job and an mJobIds entry.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// A value holding several ids joined by ";" is deregistered id by id, after
					// all sub-jobs have completed.
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Returns early. The finally block still clears the group and traces the exit.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			mResult.setStatus(0);		
			// The cause is unwrapped only when it is an Exception.
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// The null check covers a failure in getExecutionGroup before the group was assigned.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Remove Filesets.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (remove filesets)
	 */
	@Override
	public TPCAsyncResult removeFilesets(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Same flow as removeExports, submitting FILESET_REMOVE operations.
        String mMethodName = "removeFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					// Only non-empty per-type maps produce a sub-job and an mJobIds entry.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// A value holding several ids joined by ";" is deregistered id by id, after
					// all sub-jobs have completed.
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Returns early. The finally block still clears the group and traces the exit.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			mResult.setStatus(0);		
			// The cause is unwrapped only when it is an Exception.
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// The null check covers a failure in getExecutionGroup before the group was assigned.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Modify Filesets.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (modify filesets)
	 */
	@Override
	public TPCAsyncResult modifyFilesets(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Same flow as removeExports, submitting FILESET_MODIFY operations.
        String mMethodName = "modifyFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					// Only non-empty per-type maps produce a sub-job and an mJobIds entry.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_MODIFY, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// A value holding several ids joined by ";" is deregistered id by id, after
					// all sub-jobs have completed.
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Returns early. The finally block still clears the group and traces the exit.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			mResult.setStatus(0);		
			// The cause is unwrapped only when it is an Exception.
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// The null check covers a failure in getExecutionGroup before the group was assigned.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Link Filesets.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (link filesets)
	 */
	@Override
	public TPCAsyncResult linkFilesets(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Same flow as removeExports, submitting FILESET_LINK operations.
        String mMethodName = "linkFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI				
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					// Only non-empty per-type maps produce a sub-job and an mJobIds entry.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_LINK, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// A value holding several ids joined by ";" is deregistered id by id, after
					// all sub-jobs have completed.
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Returns early. The finally block still clears the group and traces the exit.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			mResult.setStatus(0);		
			// The cause is unwrapped only when it is an Exception.
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// The null check covers a failure in getExecutionGroup before the group was assigned.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

}
