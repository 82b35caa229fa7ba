package com.ibm.tpc.discovery.tsanm;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.JobInfoPlus;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.cim.CIMInstance;

/**
 * Queue worker for SMI-S fabric probes and indication handling. The real work runs on a separate
 * WaitTilComplete thread, so process() returns without waiting.
 */
public class SMISFabricScanner extends TPCThread {

	public static String className = SMISFabricScanner.class.getName();
	/** the name of the queue this thread is running for */
	public static String queueName = "SMIS Fabric Scanner";

	public String getQueueName() {
		return queueName;
	}
	
	public static final String Topology = "Topology";
	public static final String Zone = "Zone";
    private FabricLogTraceHelper mLTH= new FabricLogTraceHelper();
	
	
	public SMISFabricScanner(TPCThreadPool a_owningTPCThreadPool) {
			
		super( a_owningTPCThreadPool );
		setName( a_owningTPCThreadPool.getPoolName() + " (" + this.getName() + ")");
		traceLogger = (ILogger) mLTH.getTraceLogger();
		
	}
	
	/**
	 * The method called when a job that corresponds to this thread is
	 * retrieved from the queue
	 *
	 * @param an_anonymousJob the job to perform
	 */
	public void process( Object an_anonymousJob ) {
	    final String methodName = "process"; 
        mLTH.traceEntry(this, methodName);

        JobInfo job = (JobInfo) an_anonymousJob;
	
		mLTH.traceInfo(this, methodName, queueName + ": Starting next job.  " + job.getRequestId());

		Map parameters = new HashMap();		
		ArrayList jobsList = new ArrayList();
		
		// The scope is chosen by a substring of the request id. "PFST" is tested before "PFSZ", so
		// an id containing both gets topology and zoning scope.
		if(job.getRequestId().indexOf("PFST") >= 0){
			parameters.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
		}else if(job.getRequestId().indexOf("PFSZ") >= 0){
			parameters.put("PROBE_SCOPE", "ZONING");
		}else if (job.getRequestId().indexOf("indication_type") >= 0){
			// processing indication
			JobInfoPlus jobplus = (JobInfoPlus) job;
			String [] cimom = jobplus.getTarget();
			Object[] payload = jobplus.getPayload();
			
			CIMInstance indicationInstance = (CIMInstance)payload[0];
			ArrayList entityIdList = (ArrayList)payload[1];
	         Boolean flaggedForPossiblePortSynchChg = (Boolean) payload[2];
			// figure out indication type from job request id
	         String wholeRequestId = jobplus.getRequestId();
	         
			// indication type - bracketed by first and second colons
	         int firstColon = wholeRequestId.indexOf(":");
	         int secondColon = wholeRequestId.indexOf(":", firstColon+1);
	         // For example "x:TYPE:rest" gives "TYPE". An id with no second colon makes substring
	         // throw.
	         final String indicationType = wholeRequestId.substring(firstColon+1, secondColon);
	 				
			parameters.put("entity_caught_by_indication", indicationInstance);	
			if (entityIdList!=null){
			  parameters.put("entities_set_not_found_by_indication",entityIdList);		
			}
	                 // passed scanner object directly in payload
	                 if ( payload[3] != null && !payload[3].equals("EMPTY_SCANNER"))
	                 {
	                   // The scanner is passed on as its string form; the marker "EMPTY_SCANNER"
	                   // means no scanner.
	                   parameters.put("scanner", ""+payload[3]);
	                 }

			parameters.put("CIMOM", cimom);
			parameters.put("indication_type", indicationType);
			parameters.put("PROBE_SCOPE",
			               "fabricPostIndicationHandlerProcess");
			parameters.put("REQUEST_ID",					
			               job.getDiscoverRequest() );
			parameters.put("Flag Indication as possible port synch change", flaggedForPossiblePortSynchChg);

		} else {
			// An unrecognized id leaves PROBE_SCOPE unset, so run() completes the job without
			// probing.
			mLTH.traceWarning(this, methodName, queueName + ":Error - job request id not recognized - " + job.getRequestId());
		}
		parameters.put("FABRICS", job.getTarget());
		
		WaitTilComplete waitThread;
		// jobsList is never filled here, so the single-job constructor is always the one used.
		if (jobsList.isEmpty())	{	
			waitThread = new WaitTilComplete(parameters, job );
		} else{
			waitThread = new WaitTilComplete(parameters, 
			                                 (JobInfo[]) jobsList.toArray(new JobInfo[0]));
		}
		waitThread.start();
		mLTH.traceExit(this, methodName);
	}
	
	/**
	 * Writes the probe status for one fabric row and commits it. Returns true only if at least one
	 * row was updated. Null or blank arguments, a missing connection, or any Throwable give false;
	 * a Throwable also rolls back the change.
	 */
	public static boolean setProbeStatus(
	  String pFabricWwn, String pProbeStatus, ILogger pTraceLogger )
	{
	  final String className = SMISFabricScanner.class.getName();
	  final String methodName = "setProbeStatus"; 

	  if (pTraceLogger != null && pTraceLogger.isLogging())
	  {
	    pTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
	      pFabricWwn, pProbeStatus);
	  }

	  DBConnection mDBConn = null;
	  boolean mSuccess = false;

	  try
	  {
      // guard against null or empty fabric wwn or probe status values
      if ((pFabricWwn == null) || ((pFabricWwn = pFabricWwn.trim()).length() == 0)
        || (pProbeStatus == null) || ((pProbeStatus = pProbeStatus.trim()).length() == 0))
      {
          // The finally block still runs on this return and traces the failure with mSuccess left
          // false.
          return (false);
      }

      // get database connection
      mDBConn = ServiceUtils.getConnection();

      // verify that database connection was obtained
      if (mDBConn == null)
      {
         if (pTraceLogger != null && pTraceLogger.isLogging())
         {
           pTraceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
             "Failed to get DB connection");
         }

         // return unsuccessful upon failure to get database connection
         return (false);
      }

      // do the update of probe status in fabric table as requested
      Fabric mFabric = new Fabric();
      mFabric.setFabricWwn(pFabricWwn);
      mFabric.setProbeStatus(pProbeStatus);
      int rowsUpdated = mFabric.update(mDBConn);
      mDBConn.commit();

      if (rowsUpdated > 0)
      {
          mSuccess = true;
      }
	  }

	  // catch exception to support trace/logging and return false,
	  // also rolling back any attempted DB change
	  catch (Throwable bEx)
	  {
	      try
	      {
                // A failure during rollback is swallowed so the original exception is the one
                // traced.
                if (mDBConn != null) mDBConn.rollback();
	      }
	      catch (Exception bExIgnored)
	      {
	          // fall through with original exception
	      }

	      if (pTraceLogger != null && pTraceLogger.isLogging())
	      {
	        pTraceLogger.exception(IRecordType.TYPE_ERROR, className,
	    			methodName, bEx, "Exception trying to update probe status");
	      }
	  }

		  // clean up regardless of whether operations were successful
		  finally
		  {
            try
            {
                           	if (mDBConn != null) mDBConn.close();
            }
            catch( Exception bExIgnored )
            {
              // fall through with any original exception
            }

            if (pTraceLogger != null && pTraceLogger.isLogging())
            {
              // write trace for unsuccessful update
              if (!mSuccess)
              {
                  pTraceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                  "Failed to update probe status");
              }

              pTraceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                  Boolean.valueOf(mSuccess));
            }
		  }

		  return (mSuccess);
	}
	

    
	
	/**
	 * Holds the fabric locks for the length of an SMI-S probe, waits for the router to finish,
	 * then completes every job as successful.
	 */
	private class WaitTilComplete extends Thread {
		private String className = WaitTilComplete.class.getName();
		private Map parameters;
		private JobInfo[] jobs;
				
		public WaitTilComplete(Map a_parameters, JobInfo a_job){			
			parameters = a_parameters;
			jobs = new JobInfo[] {a_job};
		}
		public WaitTilComplete(Map a_parameters, JobInfo[] jobArr){
			parameters = a_parameters;
			jobs = jobArr;
		}
		
		/**
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
		    final String methodName = "run";
            mLTH.traceEntry(this, methodName);

            String [] mManager = new String[0];
            String [] mFabrics = new String[0];			
            String deviceServerRunId = null;

            String scope =
              (String) parameters.get("PROBE_SCOPE");
            int mLockedCount = 0;
            boolean mSuccess = false;

            try
            {
            if (scope == null)
            {
                mLTH.traceWarning(this, methodName, queueName + ": No probe scope for job.  " + jobs[0].getRequestId());
                return;
            }

            
			// Indication processing takes no fabric locks and writes no probe status; only probe
			// scopes do.
			if (!scope.equals("fabricPostIndicationHandlerProcess"))
			{
				mFabrics = (String []) parameters.get("FABRICS");
				if (mFabrics == null)
				{
				    mFabrics = new String[0];
				}

				// get device server run id from fabrics list
				// (get number from current discovery request)
				Request discoverRequest = Router.getRouter().getRequest(
				  jobs[0].getDiscoverRequest());

				if (discoverRequest != null)
				{
				    deviceServerRunId = discoverRequest.getDeviceServerRunNumber();
				}

				// lock fabrics from use by other probes

		           for (int i = 0; i < mFabrics.length; i++)
		           {
		               // mark fabric probe as in progress
		               DeviceProbeLock.getInstance().lock(
		                 /* force */ false,
		                 (short) 114,
		                 mFabrics[i], deviceServerRunId,
		                 traceLogger);
		               mLockedCount++;

		               // set status of fabric probe as in progress
		               SMISFabricScanner.setProbeStatus(
		                 mFabrics[i], "0",
		                 traceLogger);
		           }
				   
			   // Fabrics are locked and marked in progress before the collection starts, so other
			   // probes see them as busy for its whole duration.
			   mManager = Router.getRouter().perform(
			     "collectDataFromSMISFabric",
			     parameters, jobs[0].getDiscoverRequest() );
			}
			else
			{
			    // process indication
					mManager = Router.getRouter().perform(
					  "fabricPostIndicationHandlerProcess",
					  parameters, (String) parameters.get("REQUEST_ID") );
			}

			mLTH.traceInfo(this, methodName, queueName + ": Started job.  " + jobs[0].getRequestId());

			// Blocks this helper thread, not the pool thread, until every manager request returned
			// by perform has finished.
			Router.getRouter().waitTilComplete( mManager );

			mLTH.traceInfo(this, methodName, queueName + ": Finished job.  " + jobs[0].getRequestId());

            // skip handling for indication processing (not inband probing)

           if ((mFabrics.length > 0) &&
             !scope.equals("fabricPostIndicationHandlerProcess"))
           {
               // get job status from inband probe request
               int mRequestStatus = 1;
               // If the request is no longer found, the status stays 1, which counts as success
               // unless the job check below fails.
               Request mDiscoverRequest = Router.getRouter().getRequest(
                 jobs[0].getDiscoverRequest());

               if (mDiscoverRequest != null)
               {
                   mRequestStatus = mDiscoverRequest.getStatus();
               }

              // determine status of inband probe from status tag in discovery request
              mSuccess = ((mRequestStatus != 0) &&
                    (mRequestStatus != 4));

             // in addition, must end with job command with return code OK
            mSuccess = mSuccess && ( jobs[0].isSuccessful() && jobs[0].getStatus() < 99 );
           }
            }
            finally
            {
               // iterate over all fabrics locked by current inband probe instance

               for (int i = 0; i < mLockedCount; i++)
               {
                // determine whether unlocking for current
                // fabric will be complete

                if (DeviceProbeLock.getInstance().
                  willBeCompletlyUnlockedByNextUnlock(
                    (short) 114,
                    mFabrics[i], deviceServerRunId,
                    traceLogger))
                {
                  // set fabric probe status in fabric table
                  // to an appropriate value
                  // corresponding to current job success or failure
                  SMISFabricScanner.setProbeStatus(mFabrics[i],
                    (mSuccess ? "2" : "1"),
                    traceLogger);
                }

                // unlock fabric from use by other probes
                DeviceProbeLock.getInstance().unlock(
                  (short) 114,
                  mFabrics[i], deviceServerRunId, traceLogger);

               }

			for (int i = 0; i < jobs.length; i++) {	
			    // Jobs are always completed with OK, even when the fabric status above was
			    // recorded as a failure.
			    jobs[i].setReturnCode(com.syrerio.sanmgmt.sanmgr.queryengine.data.Response.RETURN_CODE_OK);
			    jobs[i].complete( true );
			}
			// Lets the owning pool hand out more queued jobs now that this one is finished.
			pool.checkForAvailJobs();
            }
            mLTH.traceExit(this, methodName);
		}
	}
	
}
