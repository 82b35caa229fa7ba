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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Operations that submit typed disk-manager operations per storage subsystem type
// and collect their results.
public class StorageSubsystemController extends Controller implements IStorageSubsystemControl {

	/**
	 * Used as the source class name when job-log messages are written from the
	 * InvalidParameterException handlers.
	 */
	static final String className = StorageSubsystemController.class.getName();

	/**
	 * Submits one operation kind for every subsystem type that has work, waits for all of it, then
	 * merges the per-job results into one returned result. It does not throw on failure; any
	 * exception is recorded in the returned result instead.
	 */
	public TPCAsyncResult commonSubmitNAPIOperations(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData, DiskManagerConstants.ControlOperation pOp) throws NotAvailableException {
		final String mMethodName = "commonSubmitNAPIOperations";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData, pOp });

		// Starts with status -1 so a failure before submission still returns a result object.
		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// Maps each execution id to the ids of the subsystems it used, joined with ';'.
			// submitNAPIOperations fills it, and the loop after the wait reads it back.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				// A type whose entry is null or empty is skipped, so an input with no work submits
				// nothing and yields an empty result array.
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					submitNAPIOperations(mExGrp, pOp, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			// Status 2 is set only after every type has been submitted. If a submission throws,
			// the status is overwritten with 0 in a handler.
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			// The order of results follows HashMap key iteration, not submission order.
			// computeAndSetFinalStatus receives them unordered.
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				// Each subsystem id is released only after waitForCompletion has returned, so no
				// id is released while its job may still be running. A value "a;b" releases "a"
				// and then "b".
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			// Every sub-job result must be a TPCAsyncResult, or toArray throws
			// ArrayStoreException, which the generic handler records.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch( InvalidParameterException ipe ) {
			mResult.setStatus( 0 );
			mLTH.traceError( ipe.getMessage(), ipe );
			// A job-log entry is written only when a logger exists and the exception carries a
			// message id. Otherwise the error is only traced.
			if( this.getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null ) {
				this.getJobLogger().message( IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
		}
		catch( TPCServerException pEx ) {
			mResult.setStatus( 0 );
			// The cause is reported in preference to the wrapper when it is an Exception. A cause
			// that is a Throwable but not an Exception, or no cause at all, leaves the wrapper as
			// the reported exception.
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			// This runs on every path, including failures part-way through submission, so the
			// execution group is cleared whenever one was obtained.
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	/**
	 * Cache control uses the shared submit, wait and merge path with no extra result processing.
	 */
	public TPCAsyncResult controlCaches(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		return commonSubmitNAPIOperations(pOpData, DiskManagerConstants.ControlOperation.CACHE_CONTROL);
	}

	/**
	 * Same flow as commonSubmitNAPIOperations with PREPOP_LIST. After merging, it also parses each
	 * sub-job's text output into one map per prepop record and sets those maps as the results.
	 */
	public TPCAsyncResult listPrepop(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "listPrepop";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.PREPOP_LIST, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			
			// This result is kept for its final status. Its results are replaced below by the
			// parsed prepop maps.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName); 

			// Process the results here
			List<HashMap<String, String>> prepops = new ArrayList<HashMap<String, String>>();
			// The current record is shared across lines and carried between sub-jobs. Only the
			// flush after each sub-job's text starts a fresh record.
			HashMap<String, String> prepop = null;
			for( TPCAsyncResult asyncResult : mAllResultArray ) {
				TPCAsyncResult[] subJobResults = asyncResult.getSubJobResults();
				for( TPCAsyncResult asyncSub : subJobResults ) {
					// Element 1 of each sub-job's results is taken as the prepop listing text.
					String prepopString = (String)asyncSub.getResults()[1];
					String[] prepopLines = prepopString.split("\n");
					for( String line : prepopLines ) {
						// A line starting with '#' closes the current record and opens a new one.
						// An empty record is dropped rather than added.
						if( line.startsWith("#") ) {
						    // Add the last prepop we parsed and create a new one
							if( prepop != null && !prepop.isEmpty() ) {
								prepops.add(prepop);
							}
							prepop = new HashMap<String, String>();
						} else {
						    // Parse the line for the tokens of interest
							String[] kvPair = line.split(",");
							// Keys are matched without regard to case and renamed to fixed
							// upper-case names. Other keys are ignored. For "#", "Cluster ID,7",
							// "Status,done" the record is {CLUSTER=7, STATUS=done}.
							if( kvPair[0].equalsIgnoreCase("Cluster ID") ) {
								prepop.put("CLUSTER", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("filesystem") ) {
								prepop.put("FILESYSTEM", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("FilesetName") ) {
								prepop.put("FILESET", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("Status") ) {
								prepop.put("STATUS", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("Last update Timestamp") ) {
								prepop.put("LAST_UPDATE", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("Message") ) {
								prepop.put("MESSAGE", kvPair[1]);
							}
						}
					}

					// Add the last parsed prepop to the final listing
					if( prepop != null && !prepop.isEmpty() ) {
						prepops.add(prepop);
						prepop = new HashMap<String, String>();
					}
				}
			}

			// The raw HashMap array is what callers receive through getResults.
			HashMap[] lsprepops = prepops.toArray(new HashMap[prepops.size()]);
			mResult.setResults(lsprepops);

		} catch( InvalidParameterException ipe ) {
			mResult.setStatus( 0 );
			mLTH.traceError( ipe.getMessage(), ipe );
			if( this.getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null ) {
				this.getJobLogger().message( IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
		}
		catch( TPCServerException pEx ) {
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	/**
	 * Same flow as commonSubmitNAPIOperations, with PREPOP_RUN. The merged result is returned
	 * without further processing.
	 */
	public TPCAsyncResult runPrepop(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "runPrepop";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.PREPOP_RUN, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch( InvalidParameterException ipe ) {
			mResult.setStatus( 0 );
			mLTH.traceError( ipe.getMessage(), ipe );
			if( this.getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null ) {
				this.getJobLogger().message( IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
		}
		catch( TPCServerException pEx ) {
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	/**
	 * Same flow with VDISK_SYNC_PROGRESS. A non-empty entry for StorageSubsystemType.OTHER ends
	 * the submission loop instead.
	 */
	public TPCAsyncResult vDiskSyncProgress(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "vDiskSyncProgress";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					// Only types with work are checked, so an empty or null OTHER entry is
					// allowed.
					if( subsystemType == StorageSubsystemType.OTHER ) {
						mLTH.traceError("operation not supported for CIM managed devices", null);
						// This throw is inside the try, so the generic handler records it in the
						// returned result with status 0 rather than propagating it. Types iterated
						// before OTHER may already have been submitted; the finally block clears
						// the group.
						throw new NotAvailableException();
					}
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_SYNC_PROGRESS, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch( TPCServerException pEx ) {
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	/**
	 * Same flow with VDISK_REMOVE_COPY, including rejection of a non-empty OTHER entry.
	 */
	public TPCAsyncResult removeVDiskCopy(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "removeVDiskCopy";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					// The rejection is decided per type while iterating, so types visited earlier
					// may already have been submitted before the exception.
					if( subsystemType == StorageSubsystemType.OTHER ) {
						mLTH.traceError("operation not supported for CIM managed devices", null);
						throw new NotAvailableException();
					}
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_REMOVE_COPY, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch( TPCServerException pEx ) {
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	/**
	 * Same flow with VOL_COPY, including rejection of a non-empty OTHER entry.
	 */
	public TPCAsyncResult copyVolume(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		final String mMethodName = "copyVolume";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					// Raising NotAvailableException here is recorded in the result by the generic
					// handler, like any other exception, rather than propagating to the caller.
					if( subsystemType == StorageSubsystemType.OTHER ) {
						mLTH.traceError("operation not supported for CIM managed devices", null);
						throw new NotAvailableException();
					}
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_COPY, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch( TPCServerException pEx ) {
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}
}
