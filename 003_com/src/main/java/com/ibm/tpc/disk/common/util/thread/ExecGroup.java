package com.ibm.tpc.disk.common.util.thread;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.control.storagesubsystem.StorageSubsystemController;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Class ExecGroup manages a group of method executions
 */
public class ExecGroup implements ThreadObserver {

	private long cID = -1;
	private Map<Long, DiskMgrThread> cTasks = null;
	private Map<Long, int[]> cSubJobs = null;
	private DiskThreadManager cThreadMgr = null;
	private static Random stRandom = null;	
	// last execution ID handed out, so IDs are never repeated
	private static long stLastID = 0;
	
	static {
		stRandom = new Random();
	}
	
	public ExecGroup (DiskThreadManager pMgr) {
		synchronized (ExecGroup.class) {
			// cID is set once here and is not read anywhere in this class.
			cID = System.currentTimeMillis() + ((int) (Math.random() * 100));
		}
		cTasks = new Hashtable<Long, DiskMgrThread>();
		cSubJobs = new Hashtable<Long, int[]>();
		cThreadMgr = pMgr;
	}
	
	public Long execute (Object pInstance, String pMethod, Object[] pParams, LogTraceHelper pLTH) {
		return execute(pInstance, pMethod, DiskThreadManager.getParamTypes(pParams), pParams, pLTH);
	}
	
	
	public Long executeAsSubJob (Object pInstance, String pMethod, Object[] pParams, LogTraceHelper pLTH,
								  StorageSubsystemController pController, int pNumOfJobs) {
		return executeAsSubJob(pInstance, pMethod, pParams, DiskThreadManager.getParamTypes(pParams), pLTH, 
								pController, pNumOfJobs);
	}
	
	/**
	 * Executes a given method in a SubJob context. It still starts an asynchronous call and returns 
	 * immediately, but it will create subJobs for the calling PluginJob which will be reachable
	 * from within the calling plugin (like any created pluginjob would).
	 * The result has to be retrieved with getExecutionResultInSubJob, which also ends the subJobs.
	 * @param pInstance instance to run on
	 * @param pMethod method to invoke
	 * @param pParams parameters to send as arguments
	 * @param pParamClasses parameter classes in case exact conversion necessary which could not happen automatically
	 * @param pLTH trace logger
	 * @param pController relevant for creating subJobs
	 * @param pNumOfJobs  number of expected subJobs
	 * @return the execution ID
	 */
	public Long executeAsSubJob (Object pInstance, String pMethod, Object[] pParams, Class[] pParamClasses,
									LogTraceHelper pLTH, StorageSubsystemController pController, int pNumOfJobs) {
		// The method is started before the subJobs exist and before cSubJobs is filled, so it may
		// already be done by the time the subJobs are opened. Calling getExecutionResultInSubJob
		// before this returns finds no subJob array.
		Long pExecID = execute (pInstance, pMethod, pParamClasses, pParams, pLTH);
		// create SubJob list
		int[] mJobArray = new int[pNumOfJobs];
		// The first parameter decides how subJobs are named and which device ID they are booked
		// on, so it must be a ConfigurationParameter or BasicExternalProcess; pParams must not be
		// empty.
		Object mOpParam = pParams[0];
		if (mOpParam instanceof ConfigurationParameter) {
			ConfigurationParameter configParam = (ConfigurationParameter) pParams[0];
			int ssID = configParam.getStorageSubsystem().getSubsystemId(); 
			for (int bJobs = 0; bJobs < pNumOfJobs; bJobs ++) {
				short resType = pController.getResourceAttribute(configParam.getAPIMethodName());
				// Each subJob is named by the method name plus the execution ID, so all subJobs of
				// one call share a name.
				mJobArray[bJobs] = pController.startSubJob(pMethod + pExecID, false, ssID, resType);				
			}
		} else if (mOpParam instanceof BasicExternalProcess) {
			BasicExternalProcess mEP = (BasicExternalProcess) mOpParam;
			int bSSID = mEP.getDeviceID();
			for (int bJobs = 0; bJobs < pNumOfJobs; bJobs ++) {
				short resType = pController.getResourceAttribute(mEP.getOperation());
				mJobArray[bJobs] = pController.startSubJob(mEP.getOperation() + pExecID, false, bSSID, resType);
			}			
		} else {
			pLTH.traceError("Operation parameter not recognized by ExecGroup.executeAsSubJob.", null);
			// The method was already started at this point and stays in cTasks; only the subJob
			// bookkeeping is skipped.
			throw new UnsupportedOperationException ("Operation parameter not recognized.");
		}
		// The key is the execution ID that getExecutionResultInSubJob later uses to find the
		// subJobs to end.
		cSubJobs.put(pExecID, mJobArray);
		return pExecID;	
	}
	
	public static final String TRACE_NAME = "san.logger.trace.disk.CIMScannerTraceLogger";
	public static ILogger traceLogger = null;
	public static String className = ExecGroup.class.getName();
	static {
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	}
	
	/**
	 * Get a Result from a Call which was started in a SubJob environment by calling executeAsSubJob
	 * and ends the subJobs created for it.
	 * @param pExecID execID retrieved from executeAsSubJob
	 * @param pController StorageSubsystemController relevant for closing SubJobs
	 * @param pLTH trace logger
	 * @return final TPCAsyncResult. If the invoked method threw an exception, all subJobs are
	 * ended with an error and an error result carrying the exception is returned.
	 * @throws DiskManagerExecException declared for execution errors
	 */
	public TPCAsyncResult getExecutionResultInSubJob(Long pExecID, StorageSubsystemController pController, LogTraceHelper pLTH) 
		throws DiskManagerExecException	{
		
		String methodName = "getExecutionResultInSubJob";
		
		TPCAsyncResult mOverAllStatus = null;
		// This is null if pExecID did not come from executeAsSubJob, and then every branch that
		// ends subJobs throws NullPointerException.
		int[] mSubJobArray = cSubJobs.get(pExecID);		
		// Check Error situations
		Object mJobResults = null;
		try {
			// A thrown error from the method is checked first, so the error path below ends all
			// subJobs before any result is read.
			mJobResults = getExecutionResult(pExecID);
		} catch (Exception mEx) {
			mOverAllStatus = new TPCAsyncResult (0, 0,
					 new TPCMessage ("HWN021503E",null));
			mOverAllStatus.setReturnException(mEx);		
			// Finish all subJobs with error
			for (int bJobIndex = 0; bJobIndex < mSubJobArray.length; bJobIndex++) {
				pController.endSubJob(mSubJobArray[bJobIndex], mOverAllStatus.getRc(), mOverAllStatus.getStatus(), 
						mOverAllStatus.getJobLogFileName(), mOverAllStatus.getTPCMessage(), mEx, null);
			}
			return mOverAllStatus;
		}
		
		// A method that returns a single TPCAsyncResult gives its per-subJob results through
		// getSubJobResults; one without any stands itself for its one subJob.
		if (mJobResults instanceof TPCAsyncResult) {
			TPCAsyncResult[] mRealResults = ((TPCAsyncResult)mJobResults).getSubJobResults();
			if (mRealResults == null || mRealResults.length == 0) {
				mRealResults = new TPCAsyncResult[] { (TPCAsyncResult)mJobResults };
			}
			for (int bJobIndex = 0; bJobIndex < mSubJobArray.length; bJobIndex++) {
				// As below, a subJob without a result of its own is ended with an error.
				if (bJobIndex < mRealResults.length) {
					pController.endSubJob(mSubJobArray[bJobIndex], mRealResults[bJobIndex].getRc(), mRealResults[bJobIndex].getStatus(), 
						mRealResults[bJobIndex].getJobLogFileName(), mRealResults[bJobIndex].getTPCMessage(), null, 
						mRealResults[bJobIndex].getResults());
				} else {
					pController.endSubJob(mSubJobArray[bJobIndex], -1, 3, "NA", 
							new TPCMessage ("HWN021503E",null), null, null);
				}
			}			
			mOverAllStatus = TPCResultHelper.computeAndSetFinalStatus(mRealResults, methodName);				
			mOverAllStatus.setSubJobResults(mRealResults);			
		} else if (mJobResults instanceof TPCAsyncResult[]) {
			TPCAsyncResult[] mRealResults = (TPCAsyncResult[]) mJobResults;
			
			// A count mismatch is only traced; processing still goes on.
			if (mSubJobArray.length != mRealResults.length) {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Usage of executeAsSubJob and getExecutionResultInSubJob wrong: " +
						"Number of TPCAsyncResults must correspond to jobs created.");
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "If asynchronously started method returns a TPCAsyncResult " +
						"only (no array), number of jobs must be one.");					
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Expected number of results was " + 
							mSubJobArray.length + " but number received was " + mRealResults.length);
				}
			}
			
			// The loop runs over the subJobs, not the results, so every started subJob is ended
			// even when fewer results came back; extra results are still counted in the final
			// status.
			for (int bJobIndex = 0; bJobIndex < mSubJobArray.length; bJobIndex ++) {
				if (bJobIndex < mRealResults.length) {
					pController.endSubJob(mSubJobArray[bJobIndex], mRealResults[bJobIndex].getRc(), mRealResults[bJobIndex].getStatus(), 
						mRealResults[bJobIndex].getJobLogFileName(), mRealResults[bJobIndex].getTPCMessage(), 
						mRealResults[bJobIndex].getReturnException(), mRealResults[bJobIndex].getResults());
				} else {
					// no result for this subJob: end it with an error
					pController.endSubJob(mSubJobArray[bJobIndex], -1, 3, "NA", 
							new TPCMessage ("HWN021503E",null), null, null);
				}
			}
			mOverAllStatus = TPCResultHelper.computeAndSetFinalStatus(mRealResults, methodName);
			mOverAllStatus.setSubJobResults(mRealResults);			
        } 
		
		// This is null when the method returned neither TPCAsyncResult nor an array of them; the
		// subJobs are then left open.
		return mOverAllStatus;
	}
	
	/**
	 * Executes a given method in a thread context and returns the execution ID, an id used
	 * by the ExecGroup to manage all threads and the method executions
	 * @param pInstance Instance on which the method is to be invoked
	 * @param pMethod String containing Method name 
	 * @param pParamTypes Types of parameters of the method
	 * @param pParams Parameter needed
	 * @return Long Object containing the ExecutionID by which the state can be checked and the result can be retrieved
	 */
	public Long execute (Object pInstance, String pMethod, Class[] pParamTypes, Object[] pParams, LogTraceHelper pLTH) {
		String methodName = "execute";
		
		Long mReturn = null;
		
		synchronized (ExecGroup.class) {
			// IDs are milliseconds times 100 plus a random 0..99; if that is not above the last ID
			// handed out, the last ID plus one is used instead, so IDs are unique. Example: time
			// 1700 and draw 42 give 170042.
			long mID = System.currentTimeMillis() * 100 + stRandom.nextInt(100);
			if (mID <= stLastID)
				mID = stLastID + 1;
			stLastID = mID;
			mReturn = new Long (mID);
		}
		
		try {
		DiskMgrThread mThread = cThreadMgr.getThread();
		// The thread is registered before it starts, so checkCompletion and the result getters
		// already see it while it runs.
		cTasks.put(mReturn, mThread);
		mThread.execute(this, pInstance, pMethod, pParamTypes, pParams);
		return mReturn;
		} catch (NoSuchMethodException pEx) {
			if(pLTH!=null)
				pLTH.traceError("ExecGroup.execute - Internal error: NoSuchMethodException", pEx);
			else
				if(traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "ExecGroup.execute - Internal error: NoSuchMethodException" + pEx);
				}
				
			// The thread stays in cTasks after a failed start and is handed back only by clear.
			throw new DiskManagerRTException(pEx);
		}
		
	}
	
	/**
	 * Waits until the Execution completes, checking at least every fifth of
	 * the pTimeout parameter if the execution completes.
	 * @param pTimeout The time (in milliseconds) to wait for completion.
	 * 0 means no time limit.
	 */
	public void waitForCompletion (long pTimeout) throws DiskManagerTimeoutException {
		long mStartTS = System.currentTimeMillis();
		// Completion means every thread in cTasks has finished, not only one execution.
		while (!checkCompletion()) {
			synchronized (this) {
				if (checkCompletion()) {
					break;
				}
				try {
					// Check at least every fifth of the time specified
					// --> safety measure if notify doesn't work
					wait((pTimeout > 0 && pTimeout < 5) ? 1 : pTimeout / 5);
				} catch (InterruptedException pEx) {
					// ignore: just check again for completion
				}
				if (pTimeout > 0) {
					// Completion is checked again before the deadline test, so a group that
					// finishes right at the limit is not reported as a timeout.
					if ((!checkCompletion()) && (System.currentTimeMillis() > mStartTS + pTimeout)) {
						throw new DiskManagerTimeoutException("Execution time exceeded " + pTimeout + " milliseconds");
					}
				}
			}
		}
	}
	
	/**
	 * Notifies all waiting instances
	 */
	public void notifyExecutionComplete() {
		synchronized (this) {
			notifyAll();
		}
	}
	
	private boolean checkCompletion() {
		// The map is a Hashtable, so single calls are synchronized, but iterating while execute
		// adds an entry can throw ConcurrentModificationException.
		Iterator<Map.Entry<Long, DiskMgrThread>> mTaskIt = cTasks.entrySet().iterator();
		while (mTaskIt.hasNext()) {
			Map.Entry<Long, DiskMgrThread> mCurEntry = mTaskIt.next();
			if (!mCurEntry.getValue().cIsExecutionComplete())
				return false;
		}
		return true;
	}
	
	public Object getExecutionResult(Long pExecID) throws DiskManagerExecException {
		Throwable bError = null;
		// A recorded error takes precedence over any result, so the result is never returned for a
		// failed execution.
		if ((bError = getExecutionError(pExecID)) != null) {
			throw new DiskManagerExecException(bError);
		}
		DiskMgrThread mThread = cTasks.get(pExecID);
		if (mThread != null) {
			return mThread.getResult();
		}
		// An unknown ID gives null, the same as a method that returned null.
		return null;
	}
	
	/**
	 * Get a map of Results for each execution ID. 
	 * If return is a null value, map will contain an entry with a null object.
	 * @return Map of objects returned by the different method executions (key = executionID)
	 */
	public Map<Long, Object> getExecutionResults() {
		Map<Long, Object> mReturn = new HashMap<Long, Object>();
		Iterator<Long> mTaskIt = cTasks.keySet().iterator();
		while (mTaskIt.hasNext()) {
			Long mCurrKey = mTaskIt.next();
			mReturn.put(mCurrKey, cTasks.get(mCurrKey).getResult());
		}
		return mReturn;
	}
	
	/**
	 * Get all exceptions that occurred in the executions
	 * @return map of occurred exceptions (Execution ID -> Throwable which occurred. 
	 * If an execution completed without error, its ID maps to null)
	 */
	public Map<Long, Throwable> getExecutionErrors() {
		Map<Long, Throwable> mReturn = new HashMap<Long, Throwable>();
		Iterator<Long> mTaskIt = cTasks.keySet().iterator();
		while (mTaskIt.hasNext()) {
			Long mCurrKey = mTaskIt.next();
			mReturn.put(mCurrKey, cTasks.get(mCurrKey).getThrowable());
		}
		return mReturn;
	}
	
	/**
	 * Returns the exception thrown during methods execution (which were caught by
	 * the DiskMgrThread)
	 * @return Throwable object in case of an error. Null otherwise
	 */
	public Throwable getExecutionError(Long pExecID) {
		DiskMgrThread mThread = cTasks.get(pExecID);
		if (mThread != null) {
			return mThread.getThrowable();
		}
		return null;
	}
	
	public synchronized void clear() {
		Iterator<Map.Entry<Long, DiskMgrThread>> mTaskIt = cTasks.entrySet().iterator();
		while (mTaskIt.hasNext()) {
			Map.Entry<Long, DiskMgrThread> mCurEntry = mTaskIt.next();
			// Each thread goes back to the manager that handed it out, and the entry is removed,
			// so a later result lookup for that ID returns null.
			cThreadMgr.returnThread(mCurEntry.getValue());
			mTaskIt.remove();
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
			clear();
		} finally {
			super.finalize();
		}
	}
}
