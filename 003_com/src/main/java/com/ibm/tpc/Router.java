/*
 * Routes discovery requests to registered process implementations and runs each one on the
 * caller's thread. Every run is tracked as a Request in a shared map keyed by job id until finish
 * retires it. perform resolves the process and derives the run number, job id, scanner, references
 * and job logger from the parent request or from new identifiers. It then registers the request,
 * calls the process and always ends in finish. finish marks the request done, writes job-log
 * messages, moves it to a per-run finished list and re-evaluates the parent. A single lazily
 * created instance also observes the job engine, so engine state changes drive finish as well, and
 * waiters block on a shared lock that finish notifies.
 */
package com.ibm.tpc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.resources.DMJobMessages;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.srvmon.util.ActionStats;
import com.ibm.tpc.util.UStack;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;

import java.io.InvalidClassException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Observer of the job engine: update is called with a JobInfo whenever a job changes state, and
 * turns that into a finish call for the matching request.
 */
public final class Router implements Observer {

	public static final String MESSAGE_NAME = "san.DiscoverRouterMsgLogger"; //$NON-NLS-1$
    public static final String TRACE_NAME = "san.logger.trace.DiscoverRouterTraceLogger"; //$NON-NLS-1$
    /**
     * Shared by all instances and assigned once in the static initializer below, so they are
     * usable before getRouter is first called.
     */
    public static ILogger msgLogger = null;
    public static ILogger traceLogger = null;
    public static String MSG_FILE = "com.syrerio.tpc.resources.Router"; //$NON-NLS-1$
    /**
     * Passed as the class name in every trace and message record written here.
     */
    public static String className = Router.class.getName();
    /**
     * Milliseconds passed to lock.wait, so waiting threads re-check the request map at least this
     * often even when no notification arrives.
     */
    public static int LOCK_WAIT_TIME = 10000;
    
    static {
        // Resolved at class load, before any instance exists.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }

    public static final String COPYRIGHT =
	"\n " //$NON-NLS-1$
	+ "   Licensed Materials - Property of Example Corp\n " //$NON-NLS-1$
	+ "   5608-TPC\n "  //$NON-NLS-1$
	+ "   (c) Copyright Example Corp. 2005  All Rights Reserved.\n " //$NON-NLS-1$
	+ "   US Government Users Restricted Rights - Use, duplication or\n " //$NON-NLS-1$
	+ "   disclosure restricted by GSA ADP Schedule Contract with\n " //$NON-NLS-1$
	+ "   Example Corp.\n"; //$NON-NLS-1$

	public static final String JOBLOG_BUNDLENAME = "com.ibm.tpc.discovery.resources.JobLoggingTMS";
	
    /**
     * The single instance; it is only assigned inside the synchronized getRouter.
     */
    private static Router stRouter = null;
    
    /**
     * Parent name used by the top-level perform overloads; requests are only stored under integer
     * id strings, so this never matches one and the new request has no parent.
     */
    private static final String ROOT = "ROOT";      //$NON-NLS-1$
    /**
     * Process name to capability handler, filled by registerProcess under this map's own lock;
     * findProcess consults it only when the name is not in the legacy map.
     */
    private Map<String, AbstractDiscoverProcess.CapabilityHandler> cProcessMap;
    /**
     * Process name to a prototype instance added by addProcess; findProcess hands out clones, so
     * the stored prototype itself is not run.
     */
    private Map<String, AbstractDiscoverProcess> cLegacyProcessMap;
    /**
     * Job id string to every request registered by perform and not yet finished; presence here is
     * what isJobComplete, isRequestActive and both wait methods test.
     */
    private Map<String, Request> cRequestMap;
    /**
     * Device server run number to the requests of that run that have finished, kept until
     * cleanupRequestInformation drops the run.
     */
    private Map<String, List<Request> > cFinishedRequests;

    /**
     * Returns the nested map stored under pKey, creating and inserting an empty one when the key
     * is absent. A value under the key that is not a map fails the cast with ClassCastException.
     */
    private static Map<String, Object> getInnerMap(Map<String, Object> pMap, String pKey) {
        Map<String, Object> mResult;
        if (pMap.containsKey(pKey)) {
            mResult = (Map<String, Object>)pMap.get(pKey);
        } else {
            mResult = new HashMap<String, Object>();
            pMap.put(pKey, mResult);
        }
        return mResult;
    }

    /**
     * Lazily creates the singleton under the class lock; the observer is added only on creation,
     * so the engine never notifies the router twice for one change.
     */
    public static synchronized Router getRouter() {
        if (stRouter == null) {
            stRouter = new Router();
            JobEngine.getInstance().addObserver(stRouter);
        }
        return stRouter;
    }
    /**
     * Monitor that finish notifies after each completed request; waitForJobToComplete and
     * waitTilComplete wait on it with a timeout.
     */
    Object lock = new Object();

    /**
     * The request, legacy and finished maps are wrapped with Collections.synchronizedMap, so
     * iterating them still needs a lock on the wrapper, as the methods below take.
     */
    private Router() {
        cProcessMap = new HashMap<String, AbstractDiscoverProcess.CapabilityHandler>();
		cRequestMap = Collections.synchronizedMap(new HashMap<String, Request>());
		cLegacyProcessMap = Collections.synchronizedMap(new HashMap<String, AbstractDiscoverProcess>());
		cFinishedRequests = Collections.synchronizedMap(new HashMap<String, List<Request> >());
    }

    /**
     * Number of requests registered and not yet finished.
     */
    public int getRequestMapSize() {
        return cRequestMap.size();
    }

    /**
     * Returns true once cancel has put the id under JobMonitor monitoring; perform checks it with
     * the run number just before starting a process.
     */
    public boolean isJobCanceled(String pJobId) {
        JobMonitor mMonitor = JobMonitor.getJobMonitor();
        return mMonitor.isMonitored(pJobId);
    }
    /**
     * The id is handled as a run number: while any unfinished request of that run exists, it is
     * handed to JobMonitor, so a process of that run that has not yet started gets return code 5
     * in perform. Both branches return true.
     */
    public synchronized boolean cancel(String pJobId) {
        if(isJobComplete(pJobId) != true) {
        	JobMonitor.getJobMonitor().monitor(pJobId);
        } else {
        	ServiceUtils.getJobStatus(pJobId);
        }
		return true;
    }

    /**
     * Legacy names take precedence: a name present in both maps yields a clone of the legacy
     * prototype. Otherwise the capability handler chooses a process from the parameters, and an
     * unknown name yields null.
     */
    public AbstractDiscoverProcess findProcess(String pProcessName, Map pParameters) {
    	if(cLegacyProcessMap.containsKey(pProcessName)) {
    		AbstractDiscoverProcess process = (AbstractDiscoverProcess)cLegacyProcessMap.get(pProcessName).clone();
    		return process;
    	} else {
    		AbstractDiscoverProcess.CapabilityHandler mHandler = cProcessMap.get(pProcessName);
    		if (mHandler != null) {
    		    return mHandler.findBestMatch(pProcessName, pParameters);
    		}
    	}
        return null;
    }

    public IStep findStep(String pStepName, Map pParameters) {
        return null;
    }

    /**
     * Retires a request once it has stopped, has no running children and the job engine reports
     * status 2 for its id; otherwise it only records a failure. It is called from perform's
     * finally, from update and recursively for the parent. The router lock serializes finishes,
     * and the recursive parent call re-enters the same monitor, which Java allows.
     */
    protected synchronized void finish(Request pRequest,
            					  boolean pSubstatus, int returnCode) {
    	String methodName = "finish";
    	if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFORMATION, className, methodName,
					"Router.finish " + pRequest.getDeviceServerRunNumber() + ":" + pRequest.getId() + 
					", status=" + pSubstatus + 
					", returnCode=" + returnCode + 
					"- request.isRunning=" + pRequest.isRunning() +
					", hasRunningChildRequests=" + pRequest.hasRunningChildRequests() +  
					", Job status=" + JobEngine.getInstance().getJobStatus(Integer.toString(pRequest.getId())));
		}
    	// Change status if parameter was false
    	boolean done = false;
    	// sync around the request to avoid other threads to finish at same time
	    	synchronized(pRequest) {
		        // On failure of a request whose status is not 0, status becomes 4 and the return
		        // code keeps the larger value, with 0 treated as unset. For example, old 0 and new
		        // 3 gives 3, old 4 and new 1 keeps 4, and old 1 and new 8 gives 8.
		        if ((pSubstatus == false) &&
		        	(pRequest.getStatus() != 0)) {
		        pRequest.setStatus(4);
		        if(pRequest.getReturnCode() == 0) {
		        	pRequest.setReturnCode(returnCode);
		        } else if (pRequest.getReturnCode()< returnCode) {
		        	pRequest.setReturnCode(returnCode);
		        }
		        	// Child request failed
		        }
		        // Evaluated inside the same request lock as the status update, so two threads
		        // finishing the same request see a consistent status when deciding.
		        done = !pRequest.isRunning() && !pRequest.hasRunningChildRequests() && 
		        		JobEngine.getInstance().getJobStatus(Integer.toString(pRequest.getId())) == 2;
		    }
        
        if(done) {
			// A completed request still at status 2 becomes 1, while a failure already set to 4 is
			// kept.
			if(pRequest.getStatus() == 2) {
				pRequest.setStatus(1);
			}
			// Write a message to the parent's job log when it differs from this request's job log.
			if (pRequest.getParentRequest() != null && pRequest.getParentRequest().getJobLogger() != null && 
					pRequest.getParentRequest().getJobLogger() != pRequest.getJobLogger()){
				// Only written when the child has its own job log, so a child sharing its parent's
				// log does not add a second entry to it.
				pRequest.getParentRequest().getJobLogger().message(IRecordType.TYPE_INFORMATION, Router.class.getName(), "finish", "DiscoverJob_childJobFinished", 
						new String[] { new Integer(pRequest.getId()).toString(), new Integer(pRequest.getStatus()).toString(),
		     		   		   new Integer(pRequest.getReturnCode()).toString() });
		                    	
			}
			// The persistent job record is only updated for main processes under job management,
			// the same ones perform created a record for.
			if(!pRequest.isNoJobManagement() && pRequest.isMainProcess()) {
				ServiceUtils.updateJobRecord(Integer.parseInt(pRequest.getDeviceServerRunNumber()), pRequest.getId(), pRequest.getStatus(), pRequest.getReturnCode());
			}
			if(pRequest.isExternalJobLogger()) {
				pRequest.getJobLogger().message(IRecordType.TYPE_INFORMATION, Router.class.getName(), "finish", "DiscoverJob_jobFinished", 
						new String[] { pRequest.getDeviceServerRunNumber(), new Integer(pRequest.getId()).toString(), new Integer(pRequest.getStatus()).toString(), 
			     		   		   new Integer(pRequest.getReturnCode()).toString() });
			}

			
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFORMATION, className, methodName,
								"Finished DiscoverProcess: RUN ID=" + pRequest.getDeviceServerRunNumber() + ", Job ID=" + new Integer(pRequest.getId()).toString() 
								+ ", Status =" + new Integer(pRequest.getStatus()).toString()+ ", Return Code="+new Integer(pRequest.getReturnCode()).toString());
			}
			
            // A main process logs its end and then releases what it owns. The job logger goes back
            // to the factory only when perform obtained it there, not when it was supplied
            // externally. The logger-and-tracer is closed only when there is no parent or the
            // parent's is a different object, so a child that shares it leaves it open for the
            // parent.
            if(pRequest.isMainProcess()) {
                pRequest.getJobLogger().message(IRecordType.TYPE_INFORMATION, Router.class.getName(), "finish", "DiscoverJob_jobFinished", 
				        		new String[] { pRequest.getDeviceServerRunNumber(), new Integer(pRequest.getId()).toString(), new Integer(pRequest.getStatus()).toString(), 
                			   		   new Integer(pRequest.getReturnCode()).toString() });
				if (!pRequest.isExternalJobLogger()) {
					LogManagerFactory.returnJobLogger(pRequest.getJobLogger());
				}
				if (pRequest.getJobLoggerAndTracer() != null && (pRequest.getParentRequest() == null
						|| pRequest.getParentRequest().getJobLoggerAndTracer() != pRequest.getJobLoggerAndTracer())) {
					pRequest.getJobLoggerAndTracer().close();
				}
            }

            // Keep finished requests per device server run for later lookup and cleanup.
            cRequestMap.remove(new Integer(pRequest.getId()).toString());
        	// Once removed from the active map, the request joins its run's finished list, which
        	// is created on the run's first finish. The router lock held by finish keeps this
        	// get-then-put from racing with another finish.
        	List<Request> finished = cFinishedRequests.get(pRequest.getDeviceServerRunNumber());
        	if (finished == null) {
        		finished = new ArrayList<Request>();
        		cFinishedRequests.put(pRequest.getDeviceServerRunNumber(), finished);
        	}
        	finished.add(pRequest);
        	
        	// log finished request
            if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFORMATION, className, methodName,
						"Router.finished - " + pRequest.getId());
			}
            
            // The child is detached under the parent's lock, then the parent is re-evaluated with
            // success meaning child return code 0, so failures climb the tree. For example, child
            // code 3 leads to finish(parent, false, 3), setting the parent's status to 4 and its
            // code to at least 3. The parent completes only if it is no longer running and no
            // other child runs.
            if (pRequest.getParentRequest() != null) {
            	synchronized(pRequest.getParentRequest()) { 
            		pRequest.getParentRequest().removeChildRequest(pRequest);
            	}
            	finish(pRequest.getParentRequest(), pRequest.getReturnCode() == 0, pRequest.getReturnCode());
            } else {
        		// For a top-level request, an entry under the run number moves from activeJobs to
        		// completedJobResults. Otherwise the job status is fetched and, if populating it
        		// succeeds, it is stored as completed; in every other case the run's finished data
        		// is cleaned up.
        		Object o1 = ServiceUtils.activeJobs.remove(pRequest.getDeviceServerRunNumber());
        		
        		if(o1!=null) {
        			ServiceUtils.completedJobResults.put(pRequest.getDeviceServerRunNumber(), o1); 
        		} else {
        		// Populate exception in TPCAsyncResult if applicable.
        			TPCAsyncResult result = ServiceUtils.getJobStatus(pRequest.getDeviceServerRunNumber());
        			if(result != null) {
        				if (ServiceUtils.populateResults(result, true) ) {
        					ServiceUtils.completedJobResults.put(pRequest.getDeviceServerRunNumber(), result);
        				} else {
        					cleanupRequestInformation(pRequest.getDeviceServerRunNumber());
        				}
        			} else {
        				cleanupRequestInformation(pRequest.getDeviceServerRunNumber());
        			}
        		}
            }
            // Wakes every waiter after each completed finish, including each recursive parent
            // finish; waiters re-check the request map themselves.
            synchronized(lock){
            	lock.notifyAll();
            }
        }
    }
	 
    // Finishes as failed a registered request that never reached its process run.
    private void finishUnstarted(Request pRequest) {
        // A request whose running flag is already false has been through perform's inner finally
        // and was finished there, so it is not finished twice; otherwise it fails with return code
        // 1.
        if (pRequest != null && pRequest.isRunning()) {
            pRequest.setRunning(false);
            finish(pRequest, false, 1);
        }
    }

    /**
     * Only unfinished requests are found here; finished ones are looked up with
     * getFinishedRequest.
     */
    public Request getRequest(String pId) {
        return  cRequestMap.get(pId);
    }

    /**
     * Checks if any job is active for the specified DSRID.
     * @param dsrId
     * @return true if a job is active for the specified DSR number.
     */
    public synchronized boolean isRequestActive(String dsrId)
    {
    	// Iterating a synchronizedMap view requires holding the wrapper's lock. This comparison
    	// ignores case, while isJobComplete compares exactly.
    	synchronized(cRequestMap) {
	    	Iterator<Request> itr = cRequestMap.values().iterator();
	    	while(itr.hasNext())
	    	{
	    		Request req = itr.next();
	    		if(req.getDeviceServerRunNumber().equalsIgnoreCase(dsrId)) return true;
	    	}
    	}
    	return false;
    }

    /**
     * Linear search of the run's finished list by job id string; it returns null when the run is
     * unknown or no id matches.
     */
    public Request getFinishedRequest(String deviceServerRunId, String jobId) {
    	Request req = null;
    	List<Request> finished = cFinishedRequests.get(deviceServerRunId);
    	if (finished != null) {
    		Iterator<Request> i = finished.iterator();
    		while(i.hasNext())  {
    			req = i.next();
    			if (jobId.equals(Integer.toString(req.getId()))) {
    				return req;
    			}
    			// Reset so that a search with no match returns null rather than the last element
    			// examined.
    			req = null; // Job id not found, try with next element.
    		}
    	} 
    	return req;
    }
    
    /**
     * Snapshot of the legacy map only; capability-registered processes are not listed, and the
     * values are the stored prototypes, not clones.
     */
    public Map<String, AbstractDiscoverProcess> getSupportedRequests() {
        Map<String, AbstractDiscoverProcess> mResult = new HashMap<String, AbstractDiscoverProcess>();
        synchronized (cLegacyProcessMap) {
            Iterator<Map.Entry<String, AbstractDiscoverProcess>> mProcessIter = cLegacyProcessMap.entrySet().iterator();
            while(mProcessIter.hasNext()) {
                Map.Entry<String, AbstractDiscoverProcess> bElement = mProcessIter.next();
                mResult.put(bElement.getKey(), bElement.getValue());
            }
        }
        return mResult;
    }

    /**
     * Starts a top-level request, since ROOT matches no registered request.
     */
    public String[] perform(String pProcessName, Map pParameters) {
        return perform(pProcessName, pParameters, ROOT, false, null);
    }
    /**
     * Element 1 is the job id, matching the {runNumber, jobId} array that perform returns.
     */
    public String[] perform(String pProcessName, Map pParameters, String[] pParentRequestNames) {
        return perform(pProcessName, pParameters, pParentRequestNames[1], false, null);
    }
    public String[] perform(String pProcessName, Map pParameters, String pParentRequestName) {
        return perform(pProcessName, pParameters, pParentRequestName, false, null);
    }
    public String[] perform(String pProcessName, Map pParameters, boolean pNoJobManagement, ILogger logger) {
        return perform(pProcessName, pParameters, ROOT, pNoJobManagement, logger);
    }
    /**
     * Runs one process synchronously and returns {runNumber, jobId}. A ParameterException from the
     * process surfaces to the caller as a RuntimeException wrapping an IllegalArgumentException.
     * Other exceptions from the process are recorded and the ids are still returned. Failures
     * before the process runs are rethrown, wrapped unless they are TPCServerException.
     */
    public String[] perform(String pProcessName, Map pParameters, String pParentRequestName, boolean pNoJobManagement, ILogger pJobLogger) {
    	String methodName = "perform"; //$NON-NLS-1$

    	if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {pProcessName, pParameters, pParentRequestName, Boolean.valueOf(pNoJobManagement), pJobLogger});
    	}
    	
    	// Declared outside the try so the outer catch blocks can fail a request that was
    	// registered but never ran.
    	Request mRequest = null;
    	try {
			AbstractDiscoverProcess mProcess = findProcess(pProcessName, pParameters);
			// No request exists yet, so the outer catch wraps this in a RuntimeException and
			// finishUnstarted receives null and does nothing.
			if (mProcess == null) {
				throw new IllegalArgumentException("Cannot process " + pProcessName);
			}
			// Get "outer" information
			Request mParentRequest = cRequestMap
					.get(pParentRequestName);
			// No-job-management is inherited from the parent, and only managed requests can be
			// main. A main request is a process that declares itself main or one without a parent.
			// For example, a child of an unmanaged parent is unmanaged and never main.
			boolean mNoJobManagement = pNoJobManagement
					|| ((mParentRequest != null) && mParentRequest
							.isNoJobManagement());
			boolean mIsMainProcess = !mNoJobManagement
					&& (mProcess.isMainProcess() || (mParentRequest == null));
			String mDeviceServerRunNumber = null;
			// Children share their parent's run number, so one run groups a whole tree of
			// requests; top-level requests get a new identifier.
			if (mParentRequest != null) {
				mDeviceServerRunNumber = mParentRequest.getDeviceServerRunNumber();
			} else {
				mDeviceServerRunNumber = Integer.toString(ServiceUtils
						.getJobIdentifier(mIsMainProcess, 7));
			}
	
			// Determine the new job Id
			String mJobId = Integer.toString(ServiceUtils.getJobIdentifier(
					mIsMainProcess, 2));
	
			// The parent's scanner is inherited unless it is null or the parameters carry
			// curProcessScannerId, in which case the process chooses it.
			String mScannerId = null;
			if(mParentRequest != null) {
				mScannerId = mParentRequest.getScannerId();
			}
			if (mScannerId == null || (pParameters != null && pParameters.get("curProcessScannerId")!= null)) {
				mScannerId = mProcess.getScannerId(pParameters);
			}
	
			// -1 means unset: the parent's value is used unless it is also -1, and then the
			// process derives one from the parameters.
			int mReferenceType = -1;
			if(mParentRequest != null) {
				mReferenceType = mParentRequest.getAuthoritativeReferenceType();
			}
			if(mReferenceType == -1)
				mReferenceType = mProcess.getAuthoritativeReferenceType(pParameters);
	
			int mReferenceId = -1;
			if(mParentRequest != null) {
				mReferenceId = mParentRequest.getAuthoritativeReferenceId();
			}
			if(mReferenceId == -1)
				mReferenceId = mProcess.getAuthoritativeReferenceId(pParameters);
	
			// The job log's process label falls back to the process name.
			String jobLogProcessInfo = mProcess.getProcessInfoForJobLog(pParameters);
			if (jobLogProcessInfo == null) {
				jobLogProcessInfo = pProcessName;
			}
	
			mProcess.getComputerForJobLog(pParameters);
			
			// With a user property set, the prefix is user.jobName.scheduleId_description, with
			// missing parts left empty. For example, user u, job name j, schedule value "12:34"
			// and description d give "u.j.34_d". Otherwise the parent's prefix is used, and
			// failing both, "msg".
			String prefix = null;
			Map properties = ServiceUtils.getUserProperties();
			if(properties.get("TPC_USER")!=null) {
			String user = (String)properties.get("TPC_USER");
			String jobName = (String)properties.get("TPC_JOBNAME");
			String [] scheduleIdRunNumber = getScheduleIdSidRunNumber((String)properties.get("TPC_SCHEDULE_ID"));
			String scheduleId = null;
			if(scheduleIdRunNumber != null) {
				scheduleId = scheduleIdRunNumber[0];
			}
			String description = (String)properties.get("TPC_DESCRIPTION");
			prefix = (user==null?"":user) + "."+(jobName==null?"":jobName) + "." + (scheduleId==null?"":scheduleId)+"_"+(description==null?"":description);
			} else if (mParentRequest != null) {
				prefix = mParentRequest.getJobPrefix();
			}
			if(prefix == null) {
				prefix = "msg";
			}
	
			// Trace the job logs in use.
			printJobLog(properties, prefix, null, false, false);
			
			// Get the outer and inner non-null job logger
			boolean mExternalJobLogger = false;
	
			// An explicit logger marks the request as external, and an external parent logger is
			// inherited as external. Otherwise a main process gets a new logger from the factory
			// and any other request uses its parent's, which stays null for a request that has
			// neither a parent nor main status.
			if (pJobLogger != null) {
				mExternalJobLogger = true;
				printJobLog(properties, null, pJobLogger, true, false);
			} else if (mParentRequest != null && mParentRequest.isExternalJobLogger()) {
				mExternalJobLogger = true;
				pJobLogger = mParentRequest.getJobLogger();
				printJobLog(properties, null, pJobLogger, false, true);
			} else {
				mExternalJobLogger = false;
				// no external job logger
				if (mIsMainProcess) {
					// special case when root process
					try {
						pJobLogger = LogManagerFactory.getJobLogger(prefix, jobLogProcessInfo, mDeviceServerRunNumber, mJobId);
						pJobLogger.setMessageFile(DMJobMessages.class.getName());
					} catch (Exception e) {
						// A failure here leaves pJobLogger null; the later messages that check for
						// null then skip the job log.
						e.printStackTrace();
					}
				} else { // all other processes use inner most job logger
					if (mParentRequest != null) {
						pJobLogger = mParentRequest.getJobLogger();
					}
				}
			}
	            
	        mRequest = new Request(
					Integer.parseInt(mJobId), mDeviceServerRunNumber, mParentRequest,
					pJobLogger, mExternalJobLogger, mNoJobManagement, mIsMainProcess,
					mScannerId, mReferenceType, mReferenceId, 
					prefix);
	        // The job's logger and tracer: the parent's, or a new one beside the job log of a main process
	        mRequest.setJobLoggerAndTracer(mParentRequest != null && mParentRequest.getJobLoggerAndTracer() != null
	        		? mParentRequest.getJobLoggerAndTracer()
	        		: mIsMainProcess ? DeviceServerLogAndTraceManager.getJobLoggerAndTracer(prefix + "_" + mJobId) : null);
			
	        
	        // Warn if a request with the same job id already exists in cRequestMap
	        if(cRequestMap.containsKey(new Integer(mRequest.getId()).toString()))
	        {
	        	// The put below replaces the earlier request, which then can no longer be found by
	        	// id.
	        	if (traceLogger.isLogging())
	        	{
	        		Request r = cRequestMap.get(new Integer(mRequest.getId()).toString());
	        		traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
                             "Unexpected request with DSRID " + r.getDeviceServerRunNumber() + " already exists in cRequestMap for ID " + mRequest.getId()+". Will be replaced.");
	        	}
	        }
	        // Registered before the process runs, so processes started from inside it can name
	        // this job id as their parent and waiters see the run as active.
	        cRequestMap.put(new Integer(mRequest.getId()).toString(), mRequest);
	
			// if no parameters are sent in, pass in an empty map
			if(pParameters == null)
				pParameters = new HashMap();
	
			// Create a job record for the main process.
			if(mIsMainProcess)
			{
				// Only main processes get a job record, which also stores the job log file name.
				ServiceUtils.createJobRecord(Integer.parseInt(mDeviceServerRunNumber),
						Integer.parseInt(mJobId), mProcess.getDescription(), LogManagerFactory.getLogFileName(pJobLogger), pProcessName, pParameters);
	
				printJobLog(properties, null, pJobLogger, false, false);
			}
			// Old job logs are purged using the schedule id and run number parsed from the
			// schedule property; failures are only traced, so they never stop the job.
			if(mIsMainProcess)
			{
				try
				{
					properties = ServiceUtils.getUserProperties();
					if(properties.get("TPC_USER")!=null)
					{
						String [] scheduleIdSidNumber = getScheduleIdSidRunNumber((String)properties.get("TPC_SCHEDULE_ID"));
						if(scheduleIdSidNumber != null)
						{
							JobLogDeletionHandler.purgeLogFiles(	Integer.parseInt(scheduleIdSidNumber[0]==null?"-9999":scheduleIdSidNumber[0]),
																	Integer.parseInt(scheduleIdSidNumber[1]==null?"-9999":scheduleIdSidNumber[1]));
						}
					}
				}
				catch(Exception e)
				{
					if (traceLogger.isLogging())
					{
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						traceLogger.text(IRecordType.TYPE_INFORMATION, className, methodName,
							"Error during job log deletion : RUN ID=" + mDeviceServerRunNumber + ", Job ID=" + mJobId +  ", Description =" + mProcess.getDescription());
									
					}
				}
				//JobLogDeletion over 	
				JobLogDeletionHandler.purgeLogFilesWithoutScheduleID();
				
				// The start message needs a logger, which can be null if creating one failed
				// above.
				if (pJobLogger != null)  {
					pJobLogger.message(IRecordType.TYPE_INFORMATION, Router.class.getName(), "perform", 
							"DiscoverJob_jobStarted", new String[] { mDeviceServerRunNumber, mJobId, mProcess.getDescription()});
				}
			}
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFORMATION, className, methodName,
								"Starting DiscoverProcess: RUN ID=" + mDeviceServerRunNumber + ", Job ID=" + mJobId +  ", Description =" + mProcess.getDescription());
			}
	
			// Log the child job start in the parent's job log
			if(mParentRequest !=null)
			{
				// Written only when the child logs elsewhere, matching the child-finished message
				// in finish.
				if (mParentRequest.getJobLogger() != null && mParentRequest.getJobLogger() != pJobLogger ) {
					mParentRequest.getJobLogger().setMessageFile(DMJobMessages.class.getName());
					mParentRequest.getJobLogger().message(IRecordType.TYPE_INFORMATION, Router.class.getName(), "perform", "DiscoverJob_childJobStarted",  
																new String[]{mJobId,mProcess.getDescription()});
				}
			}
	
				//Actually executes the process here
				TPCResult result = new TPCResult(0);
				// The process runs on this thread, and the finally block below finishes the
				// request however the call ends.
				try {
					// check if job got cancelled before the process starts anything.
					if(isJobCanceled((mDeviceServerRunNumber)) == true) {
						// A run cancelled before this point never calls the process: return code 5
						// leads to finish(request, false, 5).
						result.setRc(5);
					} else {
						// mActID stays null if tracking fails, and completeRequest runs in finally
						// so the tracked action is closed even when the process throws.
						Long mActID = null;
						try
						{
							mActID = ActionStats.trackAction(mProcess.getDescription(), 
								mScannerId, mRequest.getDeviceServerRunNumber() + " (" + mJobId + ")", 
								mRequest.isMainProcess());
							result = mProcess.process(mRequest, pParameters);
						}
						finally
						{
							if(mActID != null)
								ActionStats.completeRequest(mActID);
						}
					} 
					
					// For codes other than -1000 and -1001, a result with a message is stored in
					// jobResults under "run:job" unless activeJobs or completedJobResults already
					// hold the run number. -1000 and -1001 instead expect one of those tables to
					// hold it and trace an error when neither does.
					if(result.getRc()!= -1000 && result.getRc()!= -1001) {
						// 'TPCAsyncResult' is set by the process . Check both(if this is a main job) ServiceUtils.activeJobs && ServiceUtis.completedJobResults
						if( !ServiceUtils.activeJobs.contains(mDeviceServerRunNumber) && !ServiceUtils.completedJobResults.contains(mDeviceServerRunNumber) ) {
							if(result.getMessage() != null) {
								ServiceUtils.jobResults.put(mDeviceServerRunNumber+":"+mJobId, result);
							}   
						}else {
							if(traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error - TPCAsyncResult set by process " + pProcessName + " but result RC=" + result.getRc()
								+ ", therefore results not populated into TPCAsyncResult.");	
						}
					}
					else
					{
						if( !ServiceUtils.activeJobs.contains(mDeviceServerRunNumber) && !ServiceUtils.completedJobResults.contains(mDeviceServerRunNumber)) 
						{
							if(traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error - TPCAsyncResult not set by process " + pProcessName + " " + " but result RC" +
								 " indicates it was.");
						}
					}
				} catch(ParameterException e) {
					// The inner finally still finishes the request with code 1 before the rethrow.
					// The outer catch then finds running false, skips finishUnstarted and wraps
					// the IllegalArgumentException in a RuntimeException.
					result.setRc(1);
					if (mRequest.getJobLogger() != null)  {
						mRequest.getJobLogger().message(IRecordType.TYPE_ERR, className, methodName, "Router_Error", e.getMessage());
					}
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		        	if (traceLogger.isLogging()) {
		        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		        	}
					throw new IllegalArgumentException(e.getMessage());
				}
				catch (Exception e) {
					// Other exceptions are not rethrown: they are kept in jobExceptions under
					// "run:job" and perform returns the ids normally.
					result.setRc(1);
					if (mRequest.getJobLogger() != null)  {
						mRequest.getJobLogger().message(IRecordType.TYPE_ERR, className, methodName, "Router_Error", e.getMessage());
					}
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		        	if (traceLogger.isLogging()) {
		        		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		        	}
	    			ServiceUtils.jobExceptions.put(mDeviceServerRunNumber + ":" + mJobId, e);
				} finally {
					// Cleared before finish, whose done test requires that the request is no
					// longer running.
					mRequest.setRunning(false);
					// Mark subprocess done
					int r = result.getRc();
					// -1000 is finished as success with code 0 and -1001 as failure with code 1;
					// other codes pass through, so 5 becomes finish(request, false, 5).
					if (r == -1000) {
						r = 0;
					}
					if (r == -1001) {
						r = 1;
					}
					finish(mRequest, r == 0, r);
				}    		
			// Callers pass this array to waitTilComplete(String[]) or use element 1 as the parent
			// name of child requests.
			return (new String[] {mDeviceServerRunNumber, mJobId});
    	} catch(TPCServerException bEx) {
    		if (traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, bEx);
    		}
    		finishUnstarted(mRequest);
    		throw bEx;
    	} catch (Exception e) {
    		if (traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    		}
    		finishUnstarted(mRequest);
    		throw new RuntimeException(e);
    	}
    }

    public String[] perfomStep(DiscoverRequest pRequest, String pParentRequestName) {
        String methodName = "performStep";      //$NON-NLS-1$
        IStep mStep = findStep(pRequest.getCommand(), pRequest.getParameters());
        if (mStep == null) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Can not process " + pRequest.getCommand());
            }
            return null;
            
        } 
        
        return null;
    }

    /**
     * Depth-first walk of nested maps whose keys are process, SMI-S level, profile, vendor, model
     * and version, outermost first. Each key is pushed before descending and popped after, so the
     * stack mirrors the current path. At a leaf, a copy of the stack is popped six times,
     * innermost key first, to build one registration record without disturbing the walk.
     */
    private List recurseRequests(Map pMap, UStack pParameterStack) {
        ArrayList mResult = new ArrayList();
        Map.Entry mEntry;
        synchronized (pMap) {
            for (Iterator mIter = pMap.entrySet().iterator(); mIter.hasNext(); ) {
                mEntry = (Map.Entry)mIter.next();
                pParameterStack.push(mEntry.getKey());
                if (mEntry.getValue() instanceof Map) { 
                    mResult.addAll(recurseRequests((Map)mEntry.getValue(), pParameterStack));
                } else {
                    UStack bStack = new UStack(pParameterStack);
                    String bIVersion = (String)bStack.pop();
                    String bModel = (String)bStack.pop();
                    String bVendor = (String)bStack.pop();
                    String bProfile = (String)bStack.pop();
                    String bSmis = (String)bStack.pop();
                    String bProcess = (String)bStack.pop();
                    DiscoverProcess.RegistrationData bData = new DiscoverProcess.RegistrationData(bProcess, bSmis, bProfile,
                                                                    bVendor, bModel, bIVersion);
                    mResult.add(bData);
                }
                pParameterStack.pop();
            }
        }
        return mResult;
    }

    /**
     * getRegistrationData is invoked reflectively with a null target, so it must be a public
     * static method. Any failure to find or call it becomes InvalidClassException. Only the first
     * registration entry supplies the name and handler. Registering again under the same name is
     * allowed with the same handler instance, which then also receives the class, while a
     * different handler is rejected.
     */
    public boolean registerProcess(Class<? extends AbstractDiscoverProcess> pProcessClass) throws InvalidClassException {
        AbstractDiscoverProcess.AbstractRegistrationData[] mRegistration = null;
        try {
            Method mGetRegistrationData = pProcessClass.getMethod("getRegistrationData"); //$NON-NLS-1$
            mRegistration = (AbstractDiscoverProcess.AbstractRegistrationData[])mGetRegistrationData.invoke(null);
			
        } catch (Exception e) {
            throw new InvalidClassException(pProcessClass.getName(), "Class doesn't implement getRegistrationData() properly.");
        }

        AbstractDiscoverProcess.CapabilityHandler mHandler = mRegistration[0].getCapabilityHandler();
        String mProcessName = mRegistration[0].getName();
        synchronized (cProcessMap) {
            if (cProcessMap.containsKey(mProcessName)) {
                AbstractDiscoverProcess.CapabilityHandler mExistingHandler = cProcessMap.get(mProcessName);
                if (mHandler != mExistingHandler) {
                    	throw new IllegalArgumentException("Process name already registered for different capability.");	
                }
            } else {
                cProcessMap.put(mProcessName, mHandler);
            }
            mHandler.registerProcess(pProcessClass);
        }
        return true;
    }

    /**
     * The prototype's request command is set to the name before storing, and any prototype already
     * under that name is replaced.
     */
    public void addProcess(String pName, AbstractDiscoverProcess pProcess) {
    	pProcess.getRequest().setCommand(pName);
    	cLegacyProcessMap.put(pName, pProcess);
    }

    /**
     * The job's discover request string is the job id key used in the request map. A job whose
     * request is no longer registered, for example one already finished, is ignored; otherwise the
     * engine's success flag and return code drive finish.
     */
    public void update(Observable pObservable, Object pObj) {
        String methodName = "update"; //$NON-NLS-1$
        JobInfo mJob = (JobInfo)pObj;
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFORMATION, className, methodName,
                    "Router.update - notified that job " + mJob.getId() + " has changed state.");
        }
        Request mRequest = cRequestMap.get(mJob.getDiscoverRequest());
        if(mRequest == null) {
        	if(traceLogger.isLogging()) { 
        		traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                             "Error - no status for RequestID " + mJob.getDiscoverRequest());
        	}
			// Status is unknown - ignore
        	return;
    	}
        
        finish(mRequest, mJob.isSuccessful(), mJob.getReturnCode());
    }
    
    /**
     * Plain-text dump of the three result tables in ServiceUtils. Entries in activeJobs that are
     * not asynchronous results are skipped, while every completed entry is cast to one.
     */
    public String getJobStatus() {
 	   StringBuffer buffer = new StringBuffer();

       buffer.append("Service Util results\n");
       
       Hashtable results = ServiceUtils.jobResults;
       if ( results.isEmpty() ) {
           buffer.append("Empty\n");
       } else {
           Enumeration e = results.keys();
           while(e.hasMoreElements()) {
        	   String key = (String) e.nextElement();
        	   TPCResult r = (TPCResult) results.get(key);
        	   buffer.append("Request :").append(key).append(' ').append(r.getRc());
        	   buffer.append('\n');
           }
       }
       buffer.append("***************************\n");

       buffer.append("Service Util - Active Jobs\n");
       
       results = ServiceUtils.activeJobs;
       if ( results.isEmpty() ) {
           buffer.append("Empty\n");
       } else {
           Enumeration e = results.keys();
           while(e.hasMoreElements()) {
        	   String key = (String) e.nextElement();
        	   Object jresult = results.get(key);
        	   if ( jresult instanceof TPCAsyncResult ) {
	        	   TPCAsyncResult r = (TPCAsyncResult) results.get(key);
	        	   buffer.append("Request: ").append(key).append(' ').append(r.getRc()).append(' ').append(r.getJobId());
	        	   buffer.append('\n');
        	   }
           }
       }
       buffer.append("***************************\n");

       buffer.append("Service Util - Completed Jobs\n");
       
       results = ServiceUtils.completedJobResults;
       if ( results.isEmpty() ) {
           buffer.append("Empty\n");
       } else {
           Enumeration e = results.keys();
           while(e.hasMoreElements()) {
        	   String key = (String) e.nextElement();
        	   TPCAsyncResult r = (TPCAsyncResult) results.get(key);
        	   buffer.append("Request: ").append(key).append(' ').append(r.getRc()).append(' ').append(r.getJobId());
        	   buffer.append('\n');
           }
       }
       buffer.append("***************************\n");

       return buffer.toString();
   }
 
    /**
     * True when no unfinished request carries the run number, including when the map is empty; the
     * scan stops at the first match.
     */
    public boolean isJobComplete(String deviceServerRunId) {
    	boolean bRetVal = true;
    	
    	synchronized(cRequestMap) {
	    	Iterator<Request> itr = cRequestMap.values().iterator();
	    	
	    	while(bRetVal && itr.hasNext()) {
	    		Request request = itr.next();
	    		bRetVal = !deviceServerRunId.equals(request.getDeviceServerRunNumber());
	    	}
    	}
    	
    	return bRetVal;
    }

    /**
     * Polls until no unfinished request carries the run number. Each pass scans under the map
     * lock, then waits on lock for up to LOCK_WAIT_TIME. A finish that happens between the scan
     * and the wait therefore delays the next check by at most that timeout, and interrupts are
     * ignored so the loop keeps polling.
     */
    public void waitForJobToComplete(String deviceServerRunId) {
    	
    		boolean done = false;
    		while (!done){ 
    			done = true;
	    		synchronized(cRequestMap) {
					Iterator<Request> i = cRequestMap.values().iterator();
					while (i.hasNext()) {
						Request request = i.next();
						if (deviceServerRunId.equals(request.getDeviceServerRunNumber())) {
							done = false;
							break;
						}
					}
        		}
				if (!done){
					synchronized (lock)
					{
						// nothing left to wait for
						if (cRequestMap.isEmpty()) 
							done = true;
						else {
								try
									{
										lock.wait(LOCK_WAIT_TIME);
									}
								catch (InterruptedException ie)
									{
										// ignored
									}
								catch (Exception e)
									{
										e.printStackTrace();
									}
							}
					}
				}
			}
    }
    
    /**
     * Keyed by job id; it returns at once when the id was never registered or has already
     * finished, and otherwise waits in LOCK_WAIT_TIME steps.
     */
    public void waitTilComplete(String pRequestId){
    	// Wait until the request has actually finished.
    	while(cRequestMap.containsKey(pRequestId)) {
			try
				{
					synchronized (lock)
					{
						lock.wait(LOCK_WAIT_TIME);
					}
				}
			catch (InterruptedException ie)
				{
					// ignored
				}
    		catch (Exception e)
    			{
    				e.printStackTrace();
    			}
    	}
    }
    /**
     * Element 1 of perform's result is the job id.
     */
    public void waitTilComplete(String[] pRequestIds) {
    	waitTilComplete(pRequestIds[1]);
    }

    /**
     * Splits at the first colon into {afterColon, beforeColon}, for example "12:34" gives {"34",
     * "12"} and "7:" gives {"", "7"}. An input of length 0 or 1, or one without a colon, yields
     * null.
     */
    private String []  getScheduleIdSidRunNumber(String input) {
    	 if(input.length()<=1) return null;
    	 int index = input.indexOf(':');
    	 if(index < 0) return null;
    	 String sid_run_number = input.substring(0, index);
    	 String scheduleId = input.substring(index+1);
    	 	
    	 String [] scheduleIdSidRunNumber = {scheduleId, sid_run_number};
     	 return scheduleIdSidRunNumber;
   }

    /**
     * Drops the run's finished list, removes each of its job ids from the job engine, then removes
     * the run's device job data; a run with no finished list is left untouched.
     */
    public void cleanupRequestInformation(String deviceServerRunId) {
        // Let's clean up request related information stored in this process
    	List<Request> finished = cFinishedRequests.remove(deviceServerRunId);
    	if (finished != null) {
    		Iterator<Request> i = finished.iterator();
    		while(i.hasNext()) {
    			Request req = i.next();
    			String id = Integer.toString(req.getId());
    			JobEngine.getInstance().removeJobs(id);
    		}
    		finished.remove(deviceServerRunId);
    		ServiceUtils.removeDataDeviceJob(Integer.valueOf(deviceServerRunId));    		
    	}
    }

	// Prints job log details for probe_fabric jobs.
	private void printJobLog(Map properties, String jobLogRreFix, ILogger jLogger, boolean isJobLogNotNull, boolean isParentJobLogNotNull) {
	    // Only prints when a user property is set and the description is probe_fabric, ignoring
	    // case. It writes to standard output the prefix when no logger is given, or else the
	    // logger's file, worded by which flag is set.
	    if(properties!=null && properties.get("TPC_USER")!=null) {
		    String user = (String)properties.get("TPC_USER");
	    	String jobName = (String)properties.get("TPC_DESCRIPTION");
			if(jobName != null && jobName.equalsIgnoreCase("probe_fabric")){
				String [] scheduleIdRunNumber = getScheduleIdSidRunNumber((String)properties.get("TPC_SCHEDULE_ID"));
				String scheduleId = null;
				if(scheduleIdRunNumber != null) {
					scheduleId = scheduleIdRunNumber[0];
				}
				if(jLogger != null)
				{
					if(isJobLogNotNull)
						System.out.println("Router.Perform input job logger is not null and has logname " + LogManagerFactory.getLogFileName(jLogger));
					else if(isParentJobLogNotNull)
						System.out.println("Router.Perform input parentProcess job logger is not null and has logname " + LogManagerFactory.getLogFileName(jLogger));
					else
						System.out.println("Rounter.Perform the joblogger persisted in T_RUN_JOBS for "+(user==null?"":user)+":"+(scheduleId==null?"":scheduleId) + " is " 
									+ LogManagerFactory.getLogFileName(jLogger));
				}else
					System.out.println("User:ScheduleId = "+(user==null?"":user)+":"+(scheduleId==null?"":scheduleId) + " has joblog prefix = " + jobLogRreFix );
			}
	   	}
	}

}
