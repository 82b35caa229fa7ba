/*
 * Runs a rollup probe job for one schedule. It reads the servers the schedule lists, locks each
 * one by host and port, then starts one RUServerThread per server, waiting for a free slot
 * whenever ten are running. Completion is counted in removeServer, which frees a slot, raises the
 * shared return code and wakes processAllServers once every server has been counted. The servers
 * are then handed to eight post processors according to the entity codes they probed. run waits
 * for those processors, keeps the worst code and releases the server locks in its finally block,
 * and the t_run_jobs and t_runs rows for the run are updated and committed along the way.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoCluster;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.ibm.tpc.rollup.RUProcessingInfoComputerGroup;
import com.ibm.tpc.rollup.RUProcessingInfoDBComputerGroup;
import com.ibm.tpc.rollup.RUProcessingInfoRDBMS;
import com.ibm.tpc.rollup.RUProcessingInfoSS;
import com.ibm.tpc.rollup.RUProcessingInfoSSGroup;
import com.ibm.tpc.rollup.RUProcessingInfoSanAsset;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LockResource;
import com.syrerio.itsrm.common.RUEntityList;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.scheduler.SchScheduleNode;
import com.syrerio.itsrm.scheduler.ScheduleBuild;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * completedServers is only ever incremented, starting from zero when the object is built, while
 * m_returnCode is zeroed at the start of processAllServers.
 */
class RUProbe implements ServerJob
{
    static final String className = RUProbe.class.getName();
    /**
     * Cap on started server threads: processAllServers waits on lockAgainstTooManyServers when
     * serversRunning reaches this size, and removeServer notifies once it drops below.
     */
    private final int MAX_SERVERS_RUNNING = 10;
    public static final String LOCK_RESOURCE_TYPE = "RUProbe";
    /**
     * Monitor for the completion handshake: removeServer increments completedServers and notifies
     * under it, and processAllServers checks the count under it before waiting, so a notify sent
     * before the wait is not lost.
     */
    private Object lockUntilServersFinish = new Object();
    private Object lockAgainstTooManyServers = new Object();
    /**
     * Generated names of servers whose threads were started and not yet removed; its size is the
     * throttle count.
     */
    private Vector serversRunning = new Vector();
    /**
     * Number of removeServer calls so far; processAllServers compares it with
     * scheduledServers.length.
     */
    private int completedServers;
    /**
     * Servers for this run, set by run from getScheduledItems; lock keys, thread creation, lock
     * release and the completion target all index this same array.
     */
    private RUServerInfo[] scheduledServers;
    /**
     * Worst return code seen: zeroed in processAllServers, raised by removeServer from each rc,
     * then raised again by the post processing results.
     */
    private int m_returnCode;
    public Connection conn = null;
    public static long  retainTime;
    /**
     * Wall-clock milliseconds taken once at construction.
     */
    public long probeTime;
    private PreparedStatement updTRunJobsResTypePS = null;
    /**
     * Parameters in order are resource type, schedule id and run number, bound in
     * updateTRunJobsResourceType.
     */
    private static final String UPDATE_TRUNJOBS_RESTYPE = "update t_run_jobs set (resource_type) = (?) "+ "where "+ "schedule_id = ? and "+ "sid_run_number = ?"; 

    // holds processing until any possible conflict is past
    private static Object lockAgainstProbingSameSub = new Object(); 
    

    public RUProbe(Connection c)
    {
        conn = c;

        // Prefers the time from CurrentTime.getTimestamp and falls back to the local clock if that
        // throws SQLException, so probeTime is set either way.
        try
        {
            probeTime = CurrentTime.getTimestamp().getTime();
        }
        catch(java.sql.SQLException sqle)
        {
            sqle.printStackTrace(MessageLog.getThreadLog());
            probeTime = System.currentTimeMillis();
        }
    }    
    
    /**
     * Returns 0 on success and 8 when no servers are found, the locks are not obtained or any
     * exception escapes the try. Otherwise it returns the worst code from processAllServers, and
     * codes from 1 to 7 are logged as a warning.
     */
    public int run(VMJobResults job, String[] parms)
    {

        if (TraceLogger.enableTrace)
        {        	
        	TraceLogger.entry(RUProbe.class.getName(), "run", "job, parms");
        }

        JobRun run = job.getJobRun();
        MessageLog.logMessage("STS1020I", run.schedCreator, run.getSchedName());
        boolean haveLocks = false;
        
        Hashtable reqLockHash = new Hashtable();
        int completionCode = 0;
        // get list of schedule servers from t_sch_items for our scheduleID
        scheduledServers = getScheduledItems(run.schedID);
        
	    // A null result means getScheduledItems hit a GeneralException, and an empty array means
	    // the schedule lists no servers; both end the job with 8 before any lock or database
	    // update.
	    if (scheduledServers == null || scheduledServers.length == 0)   
	    {
	        MessageLog.logMessage("SRV0810E");

	        if (TraceLogger.enableTrace)
	        {
	        	TraceLogger.exit(RUProbe.class.getName(), "run", "job, parms");
	        }
	        	        
	        return 8;
	    }

        
        try {                   

	        // Keys are "RUProbe." plus host:port, and attemptRUProbeLock looks up each existing
	        // lock's lrsResource in this table; only whether a key is present is tested.
	        for(int k = 0; k < scheduledServers.length; k++)
	        {
	        
	        String curKey = "RUProbe."+scheduledServers[k].getHost()+":"+scheduledServers[k].getPort();
	        reqLockHash.put(curKey,new Object());
	        }

	
	        // The static monitor makes the query-then-lock sequence in attemptRUProbeLock atomic
	        // across all RUProbe instances, so two runs cannot both pass the query before either
	        // takes its locks.
	        synchronized(lockAgainstProbingSameSub)
	        {
	            haveLocks = attemptRUProbeLock(reqLockHash);   
	        }

	        
			
			// The statement must be prepared before updateTRunJobsResourceType, which reads this
			// field; it is closed in the finally block. Resource type 144 is written whether or
			// not the locks were obtained.
			updTRunJobsResTypePS = conn.prepareStatement(UPDATE_TRUNJOBS_RESTYPE);

	        updateTRunJobsResourceType(run.schedID, run.schedRunNumber,
	            144);
	
	        if (!haveLocks)
	        {
	            MessageLog.logMessage("STS1021W", run.schedCreator, 
	            		run.getSchedName());
	    	    completionCode = 8;
	        }
	        else
	        {
	    	   // probe the servers and summarize the work for the post jobs
     	    	completionCode = processAllServers(run, VMJobResults.getLogDir());
	        }
        }catch(RuntimeException re){
        
        	MessageLog.logMessage("STS1026E");
        	re.printStackTrace(MessageLog.getThreadLog());
        	completionCode = 8;
	        
        } catch (Exception e) 	{
		//whatever unknown exception thrown out, gotta raise SEVERE as the completion code 
        	MessageLog.logMessage("STS1026E");
        	e.printStackTrace(MessageLog.getThreadLog());
        	completionCode = 8;
		} 
        finally
	    {
            // Locks are only released when attemptRUProbeLock returned true, since on false it has
            // already undone any partial locks. Unlock errors are printed and the loop goes on, so
            // one failure does not leave the remaining servers locked.
            if (haveLocks)
            {

                synchronized(lockAgainstProbingSameSub)
                {

              	for(int i = 0 ; i < scheduledServers.length; i++)
               	{
            	    String key = constructLockKey(scheduledServers[i]);
            	    try {
            	    	LockManager.unLock((short) 0, LOCK_RESOURCE_TYPE, key);
            	    }catch(Exception ex) {
            	    	ex.printStackTrace();
            	    }
               	}
                }

            }
		
			
			// A close failure is only logged, so it cannot replace the completion code.
			try {   
				if (updTRunJobsResTypePS != null)
		    	    updTRunJobsResTypePS.close();
			}
			catch (SQLException ignore) 
			{
				ignore.printStackTrace(MessageLog.getThreadLog());
			}			
	    }
	
	    if (completionCode == 0)
	    {
	        MessageLog.logMessage("STS1023I"); 
		}
		else  if (completionCode < 8)	{
		    MessageLog.logMessage("STS1024W");
		} 
		else {
		    MessageLog.logMessage("STS1025E");
		}	
		
        if (TraceLogger.enableTrace)
        {
        	TraceLogger.exit(RUProbe.class.getName(), "run", completionCode);
        }
		
        return completionCode;
    }
    
    // Perform lock against using the server hostname and port so the ScheduledID
    // is not used in determining a conflict
    private String constructLockKey(RUServerInfo rusi) 
    {
       	String s = rusi.getHost() + ":" + rusi.getPort();
       	return s; 
    }
    
    /**
     * Returns false with nothing newly locked if any resource in the current lock list is a key of
     * reqLockHash; otherwise it locks the scheduled servers in array order.
     */
    private boolean attemptRUProbeLock(Hashtable reqLockHash)
    {
    	final String m = "attemptRUProbeLock";
    	
        if (TraceLogger.enableTrace)
        {
        	TraceLogger.entry(RUProbe.class.getName(), m, "Hashtable reqLockHash");
        }    	
    
        // lockQuery returns a linked list walked through lrsNext, and a null head means no locks
        // are held.
        LockResource lockList = LockManager.lockQuery((short) 0);

        while (lockList != null)
        {
            if (reqLockHash.get(lockList.lrsResource) != null)
            {
                if (TraceLogger.enableTrace)  {
                	TraceLogger.exit(RUProbe.class.getName(), m, false); 
                }
            	return false;
            }
            lockList = lockList.lrsNext;
        }	

        // If every lock call returns true, the loop runs to the end and true is returned.
        boolean lockingCanContinue = true;
        for(int i = 0 ; i < scheduledServers.length; i++) {

    	    String key = constructLockKey(scheduledServers[i]);
    	    try {
    	    	// Locks are taken one server at a time, and the loop stops at the first refusal or
    	    	// exception. Servers locked before that point are unlocked again, and the result
    	    	// returned is false.
    	    	lockingCanContinue = LockManager.lock((short) 0, LOCK_RESOURCE_TYPE, key, (byte) 1, false);    	    
    	    } catch(Exception ex) {
    	    	// If there is an exception in locking, notify and set lockingCanContinue to false.
    	    	ex.printStackTrace();
    	    	lockingCanContinue = false;
    	    	// Unlocks indexes 0 to i-1 only, since server i was not locked.
    	    	releaseRUProbeLocks(i);
    	    	break;
    	    }
    	    
    	    if (!lockingCanContinue) {
    	    	// A refusal at index i likewise releases the i servers already held.
    	    	releaseRUProbeLocks(i);
    	    	break;
    	    }
        }
        if (TraceLogger.enableTrace)
        {
        	TraceLogger.exit(RUProbe.class.getName(), m, lockingCanContinue);
        }    
    
        return lockingCanContinue;
    }

    /**
     * Unlocks the first count entries of scheduledServers, and a count of 0 does nothing. Each
     * failure is printed and skipped.
     */
    private void releaseRUProbeLocks(int count)
    {
        for (int j = 0; j < count; j++) {
            try {
                LockManager.unLock((short) 0, LOCK_RESOURCE_TYPE, constructLockKey(scheduledServers[j]));
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the larger of the worst rc reported through removeServer and the worst post
     * processor result. It blocks until removeServer has been called once per scheduled server and
     * until each started post processor no longer reports isShouldWait.
     */
    private int processAllServers(JobRun run, String logDir) throws java.sql.SQLException
    {
        final String m = "processAllServers";
        if (TraceLogger.enableTrace)
        {
        	TraceLogger.entry(RUProbe.class.getName(), m, "");
        }    

        // Timestamp used in post processing to search for detectable changes
        Timestamp detectableTime = new Timestamp(Calendar.getInstance().getTimeInMillis());
        m_returnCode = 0;
        ScheduleBuild scheduleBuild = ScheduleBuild.GetScheduleBuild(null, null);
        
        // Adds the server count to t_runs.number_jobs and commits; for example, three servers add
        // 3 to the stored value.
        updateTRunsNumberJobs(scheduledServers.length, run.schedID, run.schedRunNumber);
        
        // Locate proper place in the linked list of schedule events
        // so update counts will work correctly
    	SchScheduleNode scheduleHeader = scheduleBuild.getScheduleHeader(); 
    	// Walks the schedule list to the node whose SID matches this schedule, then adds one
    	// expected run per server, matching the number_jobs increase.
    	while (scheduleHeader != null && scheduleHeader.getSID() != run.schedID) {
    		scheduleHeader = scheduleHeader.getNext();
    	}
    	
        scheduleHeader.setNumberRuns(scheduleHeader.getNumberRuns() + scheduledServers.length); 
        
        for(int i = 0 ; i < scheduledServers.length; i++)
        {
            // deviceId on the shared JobRun is overwritten on each pass, right before the thread
            // for that server is constructed.
            run.deviceId = scheduledServers[i].getId();
            
            int runID = scheduleBuild.getRunNumber();
            RUServerThread rust = new RUServerThread(this, run, scheduledServers[i], runID);

            synchronized(lockAgainstTooManyServers)
            {
        	    try
        	    {
            	    // With ten names registered, the loop waits until removeServer drops the count
            	    // below ten and notifies; an interrupt is traced and the thread is started
            	    // anyway.
            	    if (serversRunning.size() >= MAX_SERVERS_RUNNING)
                        lockAgainstTooManyServers.wait();
        	    }
        	    catch (InterruptedException ie)
        	    {
                    TraceLogger.exception(RUProbe.class.getName(), m, ie);
        	    }
        	    
        	    // The name is registered before start, so the thread's removeServer call cannot
        	    // come before the name is counted.
        	    serversRunning.add(scheduledServers[i].generateName());
            }
            MessageLog.logMessage("SRV0800I",scheduledServers[i].host);
            rust.start();
        }

        // This forces all RUServerThreads that are probing servers to finish
        synchronized(lockUntilServersFinish)
        {
    	    try
    	    {
        	    // If every server was already counted, no wait happens; otherwise the notify that
        	    // removeServer sends at the final count wakes this wait. An interrupt ends the
        	    // wait early and processing continues.
        	    if (completedServers != scheduledServers.length)
        	    {                		                	               	            
                    lockUntilServersFinish.wait();
        	    }
    	    }
    	    catch (InterruptedException ie)
    	    {
	            TraceLogger.exception(RUProbe.class.getName(), m, ie);
    	    }
        } 
        // completedRuns and successfulRuns are read from the shared JobRun after the wait above.
        scheduleHeader.setCompletedRuns(run.completedRuns); 
        scheduleHeader.setSuccessfulRuns(run.successfulRuns);
        
        // add elements to this list in the insert order so the
        // entity order is not mixed up.
        ArrayList postProcessors = new ArrayList();
        
        // The eight processors are created and added in this order, and processAfterRUProbe is
        // later called in the same order.
        RULatestPostProcessingInfo compInfo = new RUProcessingInfoComputer();
        postProcessors.add(compInfo);
        RULatestPostProcessingInfo compGroupInfo = new RUProcessingInfoComputerGroup();
        postProcessors.add(compGroupInfo);
        RULatestPostProcessingInfo clusterInfo = new RUProcessingInfoCluster();
        postProcessors.add(clusterInfo);
        RULatestPostProcessingInfo fabricInfo = new RUProcessingInfoSanAsset();        
        postProcessors.add(fabricInfo);
        RULatestPostProcessingInfo ssGroupInfo = new RUProcessingInfoSSGroup();
        postProcessors.add(ssGroupInfo);
        RULatestPostProcessingInfo ssInfo = new RUProcessingInfoSS();
        postProcessors.add(ssInfo);
        RULatestPostProcessingInfo rdbmsInfo = new RUProcessingInfoRDBMS();
        postProcessors.add(rdbmsInfo);
        RULatestPostProcessingInfo rdbmsGroupInfo = new RUProcessingInfoDBComputerGroup();
        postProcessors.add(rdbmsGroupInfo);
        

        for(int i = 0 ; i < scheduledServers.length; i++)
        {
            // register the server with the post processors for the resources it probed
            if (scheduledServers[i].entityList.isAllEntities())
            {
            	// Updates for every post processor
            	compInfo.addServerForDetectableUpdates(scheduledServers[i]);
            	compGroupInfo.addServerForDetectableUpdates(scheduledServers[i]);
            	clusterInfo.addServerForDetectableUpdates(scheduledServers[i]);        	
            	fabricInfo.addServerForDetectableUpdates(scheduledServers[i]);        	            	
            	ssGroupInfo.addServerForDetectableUpdates(scheduledServers[i]);
            	ssInfo.addServerForDetectableUpdates(scheduledServers[i]);
            	rdbmsInfo.addServerForDetectableUpdates(scheduledServers[i]);
            	rdbmsGroupInfo.addServerForDetectableUpdates(scheduledServers[i]);
            }
            else
            {
            	// Each listed entity code routes the server to one processor, and unknown codes
            	// are ignored. For example, a list of 152 and 160 registers it with compInfo and
            	// ssInfo only, and a repeated 152 calls compInfo twice.
            	int[] entitiesProbed = scheduledServers[i].entityList.getEntityList();
            			
            	for(int j = 0 ; j<  entitiesProbed.length; j++)
            	{
            		switch (entitiesProbed[j])
            		{
            			case 151:
                	    	compGroupInfo.addServerForDetectableUpdates(scheduledServers[i]);
            			break;
            			
            			case 152:
                	    	compInfo.addServerForDetectableUpdates(scheduledServers[i]);
                	    break;
                    
            			case 153:
                    	    clusterInfo.addServerForDetectableUpdates(scheduledServers[i]);
                        break;
                    
            			case 154:
            				rdbmsGroupInfo.addServerForDetectableUpdates(scheduledServers[i]);
            			break;            				
            			
                        case 156:
                	        fabricInfo.addServerForDetectableUpdates(scheduledServers[i]);
                            break;
                            
                        case 159:
                    	    ssGroupInfo.addServerForDetectableUpdates(scheduledServers[i]);
                            break;
                            
                        case 160:
                            ssInfo.addServerForDetectableUpdates(scheduledServers[i]);
                            break;

                        case 166:
                            rdbmsInfo.addServerForDetectableUpdates(scheduledServers[i]);
                            break;

                        default:
                            break;
            		}
            	}
            }
        }
        // Only processors with at least one registered server get the detectable time and are
        // started; the others are skipped and get no entry in locks.
        RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance(); 
        Vector locks = new Vector();
        
            for (int i = 0; i < postProcessors.size(); i++)
            {
    	        RULatestPostProcessingInfo info = (RULatestPostProcessingInfo)postProcessors.get(i);
    	        RUServerInfo[] temp = info.getServersForDetectableUpdates();
    	        if (temp != null && temp.length != 0)
		        {
    	    	    info.setDetectableTime(detectableTime);
    	            locks.add(info);
     	            ruppm.processAfterRUProbe(info);
    	        }
            }
           

        int ruCode = 0;
        
        // The flag check and the wait happen under each processor's own monitor, so a processor
        // that clears the flag and notifies under that monitor cannot slip between them.
        for (int i = 0; i < locks.size(); i++)
        {
        	RULatestPostProcessingInfo l = (RULatestPostProcessingInfo)locks.elementAt(i);
        	       	
            synchronized(l)
            {
            	if (l.isShouldWait()) {
            		try {
						l.wait();
					} catch (InterruptedException ie) {
						// Whatever the exception thrown out here, do a printStackTrace
						ie.printStackTrace(MessageLog.getThreadLog());						
					}
            	}
            }


            // Results are folded in as a maximum; for example, results of 0, 4 and 8 give ruCode
            // 8.
            if (l.getResult() > ruCode)
            {
            	ruCode = l.getResult();
            }
        }

        // keep the worse of the probe and post processing results
        if (ruCode > m_returnCode)
            m_returnCode = ruCode;

        if (TraceLogger.enableTrace)
        {
        	TraceLogger.exit(RUProbe.class.getName(), m, m_returnCode);
        }
	
        return m_returnCode;
    }

    /**
     * Counts one server as done: it frees a throttle slot, increments completedServers and keeps
     * the higher of m_returnCode and rc. For example, starting from 0, an rc of 4 and then an rc
     * of 2 leave 4.
     */
    void removeServer(String name, int rc)
    {
    	final String m = "removeServer";
        if (TraceLogger.enableTrace)
        {
        	TraceLogger.entry(RUProbe.class.getName(), m, "");
        }
    	
        synchronized(lockAgainstTooManyServers)
        {
            serversRunning.remove(name);
     
            // processAllServers is the waiter on this monitor, and it is woken as soon as a slot
            // is free.
            if (serversRunning.size() < MAX_SERVERS_RUNNING)
            	lockAgainstTooManyServers.notify();
        }
        
        if (TraceLogger.enableTrace)
        {
            String s = "";
            
            // Holding the Vector's own monitor keeps the list stable while the trace string is
            // built, since Vector's remove locks the same object.
            synchronized(serversRunning)
            {
            for(int i = 0 ; i < serversRunning.size(); i++)
            {
            	s = s + serversRunning.elementAt(i) + " ";
            }
            }
            
            TraceLogger.traceMessage(1, getClass().getName(), "remove",
                    "Completed probe of server: " + name + ".  Servers" +
                    "still being probed" + " are [" + s + "]");
        }

        // The count and the return code change under the same monitor that processAllServers
        // checks, so the woken waiter sees the final count and code.
        synchronized(lockUntilServersFinish)
        {
            completedServers++;
           
            // add on the completion
            if (m_returnCode < rc)
                m_returnCode = rc;

            // all of the servers spawned have finished
            if (completedServers == scheduledServers.length)
            {
                lockUntilServersFinish.notify();
            }
        }
        if (TraceLogger.enableTrace)
        {
        	TraceLogger.exit(RUProbe.class.getName(), m);
        }        
        
    }
     
	private RUServerInfo[] getScheduledItems(int scheduleID)
	{ 
		RUServerInfo[] ruSeverInfoArray = null;
		
		if (TraceLogger.enableTrace)
	    {
	    	TraceLogger.entry(className, "getScheduledItems", "scheduleID");
	    }
		
		String methodName = "RUServerInfo()";
		
		// pbAllTPCServers is a boolean flag to represent if all TPC servers should be probed.
		ProbePing probePing = new ProbePing((short) 144);
		// The ProbePing is built with the same code 144 that run writes as resource type, and it
		// carries the schedule ID into retrieveRUArrayList, which fills in the flag and entity
		// lists read below.
		probePing.ID = scheduleID;
		SlaveServerProbeHndlr ssProbeHndlr = new SlaveServerProbeHndlr();
		try
		{
			ssProbeHndlr.retrieveRUArrayList(conn, probePing);
		
			// If the pbAllTPCServers flag is true, get a list of all the TPC servers.  Otherwise just use the ones from pbTPCServerEntityList 
			if (probePing.pbAllTPCServers)
			{
				ruSeverInfoArray = buildAllServerInfo();
			}
			else
			{
				ruSeverInfoArray = buildServerInfo(probePing);
			}
			
		}
	
		// if there was a problem getting list of SERVERS, log a message
		catch (GeneralException e)
		{
			MessageLog.logMessage("STS1026E");
			e.printStackTrace(MessageLog.getThreadLog());
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(className,methodName,e);
				TraceLogger.exit(className,"getScheduledItems", "scheduleID");
			}
			return ruSeverInfoArray;
		}
	
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(className,"getScheduledItems", "scheduleID");
		}
		return ruSeverInfoArray;
	}
		
			
	/**
	 * Returns one entry per entity list, in the same order. Each entry takes the first TPCServer
	 * returned for that list's server ID and keeps the entity list so that processAllServers can
	 * route it. The port string goes through Integer.parseInt, so a non-numeric port throws
	 * NumberFormatException, which getScheduledItems does not catch.
	 */
	RUServerInfo[] buildServerInfo(ProbePing probePing) 
	{
	
		///Get the list of TPC servers from the probe schedule.
		RUEntityList ruEntityList [] = probePing.pbTPCServerEntityList;
		TPCServer tpcServer [] = null;
		RUServerInfo ruServerInfo [] = new RUServerInfo[ruEntityList.length]; 
		
		//Populate information for each probe item.
		for(int i = 0; i < ruEntityList.length; i++)
		{
			tpcServer = SlaveServerMgmt.getSlaveServerInfo(ruEntityList[i].getTpcServerID());
			int port = Integer.parseInt(tpcServer[0].getHostPort());
			String encPassword = tpcServer[0].getHostAuthPwd();
			ruServerInfo[i] = new RUServerInfo(tpcServer[0].getServerID(), tpcServer[0].getHost(),
	  				port, encPassword);
			ruServerInfo[i].setEntityList(ruEntityList[i]);
	  }
	  return ruServerInfo;
	}
	
	/**
	 * Method builds an array of RUServerInfo objects for all TPC servers currently
	 * registered, and returns that array, so that the Rollup Probe can collect configuration and 
	 * rollup data from all of the servers.
	 * 
	 * @return RUServerInfo
	 */
	RUServerInfo[] buildAllServerInfo()
	{
		TPCServer allSlaveServers[] = SlaveServerMgmt.getAllSlaveServers();
		RUServerInfo allRUServers [] = new RUServerInfo[allSlaveServers.length]; 
		
		for(int i = 0; i < allSlaveServers.length; i++)
		{
			int port = Integer.parseInt(allSlaveServers[i].getHostPort());
			String encPassword = allSlaveServers[i].getHostAuthPwd();
			allRUServers[i] = new RUServerInfo(allSlaveServers[i].getServerID(), allSlaveServers[i].getHost(),
						port, encPassword);
			// Marking all entities makes processAllServers register this server with every post
			// processor.
			RUEntityList entityList  = new RUEntityList();
			entityList.setAllEntities(true);
			allRUServers[i].setEntityList(entityList);
		}
		
		return allRUServers;	
	}		
	
	/**
	 * Method updates the t_run_jobs.resource_type of the given schedule run to a new value.
	 * 
	 * @throws SQLException 
	 */
	private void updateTRunJobsResourceType( int  schedID, int  schedRunNumber, 
		int  resourceType ) throws java.sql.SQLException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(className, "updateTRunJobsResourceType", 
				"scheduleID, runNumber, resourceType");
		}
				
		// Uses the statement that run prepares, so it must be called after that prepare. It
		// commits at once, and on failure it logs the SQL and the values with SRV0799I before
		// rethrowing, which run turns into code 8.
		try
		{
			updTRunJobsResTypePS.setInt(1, resourceType );
			updTRunJobsResTypePS.setInt(2, schedID );
			updTRunJobsResTypePS.setInt(3, schedRunNumber );
			updTRunJobsResTypePS.executeUpdate(); 
			conn.commit();
		}
		catch (SQLException sqle)
		{
			String msg = "(, " + resourceType + ", " + schedID + ", " + schedRunNumber +")";
			
			String[] args = new String[]
								{ UPDATE_TRUNJOBS_RESTYPE, msg};
			MessageLog.logMessage("SRV0799I",args);
	    	if (TraceLogger.enableTrace)
	    	{
	    		TraceLogger.exception(className,"updateTRunJobsResourceType", sqle);
	    	}
	    	
			throw sqle;
			
		}
				

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(className, "updateTRunJobsResourceType");
		}
	}
	
    
	private void updateTRunsNumberJobs(int numJobs, int  scheduleID, int  runNumber) throws java.sql.SQLException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(className, "updateTRunsNumberJobs", "numJobs, scheduleID, runNumber");
		}
		
		PreparedStatement updTRunsPS = null;
		// numJobs is built into the SQL text as an increment, so three servers turn a stored
		// number_jobs of 2 into 5. The statement is prepared, run, committed and closed within
		// this call.
		final String UPDATE_TRUNS_NUMJOBS = "update t_runs set number_jobs=number_jobs + " +
			numJobs + " where schedule_id = ? and run_number = ?"; 

		try
		{
			updTRunsPS = conn.prepareStatement(UPDATE_TRUNS_NUMJOBS);
			updTRunsPS.setInt(1, scheduleID );
			updTRunsPS.setInt(2, runNumber );
			updTRunsPS.executeUpdate(); 
			conn.commit();
		}
		catch (SQLException sqle)
		{
			String msg = "(" + scheduleID + ", " + runNumber + ")";
			String[] args = new String[]
								{ UPDATE_TRUNS_NUMJOBS, msg};
			MessageLog.logMessage("SRV0799I",args);	
			sqle.printStackTrace();

			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(1, className, "updateTRunsNumberJobs",
					"SQL = " + UPDATE_TRUNS_NUMJOBS);
				msg = "\n\t numJobs = " + numJobs
					+ "\t scheduleID = " + scheduleID + "\t sidRunNumber = " + runNumber;
				TraceLogger.traceMessage(1, className, "updateTRunsNumberJobs",
					msg);
				TraceLogger.exit(className, "updateTRunsNumberJobs");
			}
			// The rethrown exception passes out of processAllServers to run's catch, which sets
			// code 8.
			throw sqle;
		}
		finally
		{
			// The statement is closed on both paths, and a close failure is only logged.
			try
			{
				
				if (updTRunsPS != null)
				{	
					updTRunsPS.close();
				}
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit(className, "updateTRunsNumberJobs");
				}	
			}
			catch (SQLException ignore) 
			{
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
	 	
	}    
	    

}
