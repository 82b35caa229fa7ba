package com.ibm.tpc.control.storagesubsystem;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.Controller;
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

public class StorageSubsystemController extends Controller implements IStorageSubsystemControl {

	static final String className = StorageSubsystemController.class.getName();
	
	/**
	 * Submits one CACHESOURCE_CREATE batch for each storage subsystem type into a shared execution
	 * group and waits for all of them. It then releases the subsystems each job held and folds the
	 * per-job results into one status. No exception other than NotAvailableException escapes; all
	 * other failures come back as a result with status 0.
	 */
	public TPCAsyncResult createCacheSources(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		String mMethodName = "createCacheSources";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		// The -1 values hold until the method either sets a status or replaces this object with
		// the combined result. Every catch block returns this same instance, now carrying status
		// 0.
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Subsystem types whose operation map is null or empty are skipped, so they submit no
			// job and add no entry to mJobIds. If pOpData is empty, the result array is empty and
			// the final status is whatever computeAndSetFinalStatus returns for no results. A null
			// pOpData throws here and is returned as status 0 by the generic catch.
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHESOURCE_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 is set only after every operation has been submitted. If submission throws,
			// the catch blocks overwrite it with 0. On success the object is replaced with the
			// combined result from computeAndSetFinalStatus.
			mResult.setStatus(2);
			// Results are collected only after this wait returns, so all submitted sub-jobs have
			// ended before any subsystem is deregistered or any result is read. With 0 as the
			// argument the call is given no explicit time limit.
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Every id in an ssid string is deregistered before the result of its job is read, so
			// subsystem data is released even when that job failed. If getExecutionResultInSubJob
			// throws, deregistration stops for the jobs not yet visited.
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					// A single job may cover several subsystems, so the stored value is split on
					// ";" and each part is released separately. An entry of "A;B" releases "A" and
					// "B". An empty string still yields one empty id, which is passed on as it is.
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			// The toArray cast holds only if every result from getExecutionResultInSubJob is a
			// TPCAsyncResult; any other element type makes toArray throw ArrayStoreException,
			// which lands in the generic catch and yields status 0.
			TPCAsyncResult[] mAllResultArray = (TPCAsyncResult[]) mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			// The job log entry is written only when a job logger and a message id are both
			// present. Without them the error appears only in the trace.
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
			return mResult;
		} catch (TPCServerException pEx) {
			mResult.setStatus(0);
			// The cause is unwrapped only when it is an Exception, so the caller sees the
			// underlying failure. Any other cause, such as an Error, keeps the wrapper as the
			// returned exception. The TPC message is always copied from the wrapper.
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			// Exit is traced with whatever mResult holds at this point. On success that is the
			// combined result; on failure it is the status-0 object.
			mLTH.exit(mResult);
		}

		// This return is reached only when the try block completes normally, because every catch
		// block returns early.
		return mResult;
	}


	/**
	 * Same flow as createCacheSources, but submits CACHESOURCE_MODIFY operations.
	 */
	public TPCAsyncResult modifyCacheSources(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		String mMethodName = "modifyCacheSources";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHESOURCE_MODIFY, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = (TPCAsyncResult[]) mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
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
		} catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			mLTH.exit(mResult);
		}

		return mResult;
	}


	/**
	 * Same flow as createCacheSources, but submits CACHESOURCE_REMOVE operations.
	 */
	public TPCAsyncResult removeCacheSources(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		String mMethodName = "removeCacheSources";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHESOURCE_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = (TPCAsyncResult[]) mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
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
		} catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			mLTH.exit(mResult);
		}

		return mResult;
	}


	/**
	 * Unlike the cache and cache source methods, this one hands the whole flow to
	 * commonSubmitNAPIOperations.
	 */
	public TPCAsyncResult createCacheNodes(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		return commonSubmitNAPIOperations(pOpData, DiskManagerConstants.ControlOperation.CACHENODE_CREATE);
	}


	public TPCAsyncResult removeCacheNodes(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		return commonSubmitNAPIOperations(pOpData, DiskManagerConstants.ControlOperation.CACHENODE_REMOVE);
	}


	/**
	 * Same flow as createCacheSources, but submits CACHE_CREATE operations.
	 */
	public TPCAsyncResult createCaches(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		String mMethodName = "createCaches";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHE_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {

				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = (TPCAsyncResult[]) mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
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
		} catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			mLTH.exit(mResult);
		}

		return mResult;
	}


	/**
	 * Same flow as createCacheSources, but submits CACHE_MODIFY operations.
	 */
	public TPCAsyncResult modifyCaches(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		String mMethodName = "modifyCaches";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHE_MODIFY, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = (TPCAsyncResult[]) mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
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
		} catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			mLTH.exit(mResult);
		}

		return mResult;
	}


	/**
	 * Same flow as createCacheSources, but submits CACHE_REMOVE operations.
	 */
	public TPCAsyncResult removeCaches(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		String mMethodName = "removeCaches";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHE_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = (TPCAsyncResult[]) mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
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
		} catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			mLTH.exit(mResult);
		}

		return mResult;
	}


}
