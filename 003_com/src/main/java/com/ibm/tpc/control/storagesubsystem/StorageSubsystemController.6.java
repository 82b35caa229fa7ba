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
 * Controller for storage subsystem operations. Every public method follows the same pattern:
 * submit each subsystem type's operations to one execution group, wait, release the subsystem IDs
 * held for each job, then merge the sub-job results into one status.
 */
public class StorageSubsystemController extends Controller implements IStorageSubsystemControl {

	static final String className = StorageSubsystemController.class.getName();
	
	
	// #### next section unlinks filesets #######
	
	
	public TPCAsyncResult unlinkFilesets(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "unlinkFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		// This placeholder result is returned with status 0 if anything fails before the merged
		// result replaces it.
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// A subsystem type with a null or empty operation map is skipped, so no job is
				// submitted for it.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_UNLINK, mJobIds, bSST, mTypedOpData);
				}
			}
			// The status is set before the blocking wait, while the jobs are still running.
			mResult.setStatus(2);
			// All submissions must be finished before this wait. The deregistration and result
			// collection below assume every job in mJobIds has run.
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// One job can hold several subsystem IDs joined by ";", for example "A;B"
					// releases A and then B. Each ID is released before that job's result is
					// fetched, so the release happens even if fetching the result fails later.
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				// The order of results follows HashMap key order, so it is arbitrary. It does not
				// match submission order.
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			// If no operations were submitted, this array is empty and the final status comes from
			// computeAndSetFinalStatus alone.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			// Only an InvalidParameterException that carries a message ID reaches the job log.
			// Other failures are traced only.
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			mResult.setStatus(0);
			// The cause is unwrapped only when it is an Exception. A null cause or an Error cause
			// leaves the server exception itself as the returned exception.
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// mExGrp is still null if getExecutionGroup threw. Clearing runs on every path,
			// including the early returns in the catch blocks.
			if (mExGrp != null) {
				mExGrp.clear();
			}
			// Pairs with the entry call. It always logs the result object that is about to be
			// returned, whether the call succeeded or failed.
			mLTH.exit(mResult);
		}
		// This line is reached only on success. Each catch block returns on its own.
		return mResult;
	}

	// ############ Filesystems ##############
	
	
	public TPCAsyncResult createFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "createFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					// Every job in this call is submitted with the FILESYSTEM_CREATE operation.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			// Waits for every job in the group before any IDs are released.
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// Releases each ";"-separated ID of the job before its result is read.
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			if (mExGrp != null) {
				// Clears the group on both success and failure paths.
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	
	/**
	 * Changes filesystems. Error handling matches the other operations.
	 */
	public TPCAsyncResult modifyFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "modifyFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					// Every job in this call is submitted with the FILESYSTEM_CHANGE operation.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_CHANGE, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// Releases each ";"-separated ID of the job before its result is read.
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			if (mExGrp != null) {
				// Clears the group on both success and failure paths.
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	
	/**
	 * Mounts filesystems. Error handling matches the other operations.
	 */
	public TPCAsyncResult mountFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "mountFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					// Every job in this call is submitted with the FILESYSTEM_MOUNT operation.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_MOUNT, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// Releases each ";"-separated ID of the job before its result is read.
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			if (mExGrp != null) {
				// Clears the group on both success and failure paths.
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	
	/**
	 * Unmounts filesystems. Error handling matches the other operations.
	 */
	public TPCAsyncResult unmountFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "unmountFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
				
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					// Every job in this call is submitted with the FILESYSTEM_UNMOUNT operation.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_UNMOUNT, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// Releases each ";"-separated ID of the job before its result is read.
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			if (mExGrp != null) {
				// Clears the group on both success and failure paths.
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	
	/**
	 * Removes filesystems. Error handling matches the other operations.
	 */
	public TPCAsyncResult removeFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "removeFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					// Every job in this call is submitted with the FILESYSTEM_REMOVE operation.
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// Releases each ";"-separated ID of the job before its result is read.
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			if (mExGrp != null) {
				// Clears the group on both success and failure paths.
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

}
