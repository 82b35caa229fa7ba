package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.itsrm.TStorm.repository.TResFabric;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Probe Fabric.
 */
public class ExecProbeFabric implements ServerJob
{
   private JobRun jobRun;
   
   /** DB connection to use */
   Connection dbc;

  /**
   * ExecProbeFabric constructor.
   * 
   * @param dbc DB connection to use
   */
  public ExecProbeFabric (Connection dbc)
  {
    this.dbc = dbc;
  }
   
   /**
    * Probe fabric in device server.
    *
    * @param job the VMJobResults
    * @param parms Strings of method arguments.
    */
   public int run(VMJobResults job, String[] parms) {
     if (TraceLogger.enableTrace)
        TraceLogger.entry(ExecProbeFabric.class.getName(), "run", new String[] { "job", "parms" }, new Object[] {job, parms});
    int rc = 0;
    jobRun = job.getJobRun();
    String[] fabricIDs;
    fabricIDs = getAllFabricBySchedID(jobRun.schedID);
    String[] locked = (fabricIDs == null) ? null : lock(fabricIDs);
    // A null here means no locks are held, so nothing is unlocked on this path.
    if (locked == null)
    {
       // The failed run can be tied to a device only when exactly one fabric was requested.
       if (fabricIDs != null && fabricIDs.length == 1)
       {
          String fabricWwn = fabricIDs[0];
          updateFailedJobRunDeviceId(jobRun.runNumber, fabricWwn, dbc);
       }
       rc = 8;
       if (TraceLogger.enableTrace)
          TraceLogger.exit(ExecProbeFabric.class.getName(), "run", rc);
       return rc;
    }
    // The finally block releases the locks even if the probe throws. probeFabric's own error paths
    // return rc 8 without throwing.
    try
    {
       rc = probeFabric(fabricIDs);
    }
    finally
    {
       unlock(locked);
    }
    
    // Return codes used here: 0 means success, 4 means warnings, and anything else is reported as
    // a failure.
    if (rc == 0)
    {
    	MessageLog.logMessage("GEN0401I"); // completed scheduled job successfully
    }
    else if (rc == 4)
    {
    	MessageLog.logMessage("GEN0402W"); // completed scheduled job with warnings
    }
    else
    {
    	MessageLog.logMessage("GEN0400E"); // scheduled job failed, see log cause
    }
    
    if (TraceLogger.enableTrace)
       TraceLogger.exit(ExecProbeFabric.class.getName(), "run", rc);
    return rc;
   }

   /**
    * Probe Fabric, the heavy lifting.
    *
    * @param fabricIDS fabric IDs to probe
    * @return Return code
    */
   private int probeFabric(String[] fabricIDS)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ExecProbeFabric.class.getName(), "probeFabric", new String[] { "fabricIDS" }, new Object[] { fabricIDS });
      int rc;
      DeviceRequest dr = new DeviceRequest();
      DeviceRequestHndlr.initDeviceServerComm(dr);
      // Bind to job service so can wait for job to finish
      IJobMgmtService iJob = (IJobMgmtService)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IJobMgmtService.class);
      if (iJob == null)
      {
         MessageLog.logMessage("SRV0450E", IJobMgmtService.class.getName());
         rc = 8;
         return rc;
      }
      // Bind to Discover
      IDiscover iDis = (IDiscover)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "DiscoverService", IDiscover.class);
      if (iDis == null)
      {
         MessageLog.logMessage("SRV0450E", IDiscover.class.getName());
         rc = 8;
         return rc;
      }
      NumberFormat schedRunFormat;  // used to format schedule run number for passing
      String user;                  // user creating the device job
      String schedName;             // name of schedule we are running for
      String runNumber;             // run number of schedule plus ID of run
      String jobName;               // a job name for the device server
      String method = "probeFabric";
      TPCAsyncResult tar;
      try
      {
         // Set up parms to job for DeviceJobHndlr.completeDeviceJob to wait correctly
         schedRunFormat = new DecimalFormat("0000");
         user = jobRun.schedCreator;
         schedName = jobRun.getSchedName();             
         // Joins the zero-padded schedule run number and the schedule ID. Run 7 of schedule 42
         // gives "0007:42", the form the job wait expects.
         runNumber = schedRunFormat.format(jobRun.schedRunNumber) + ":" + jobRun.schedID;
         jobName = jobRun.jobName;
         
         // Start the probeFabrics job
         tar = (TPCAsyncResult)iDis.invoke(user, schedName, runNumber, jobName, "FabricManagerService", 
               IFabricManagerService.class.getName(), "probeFabrics", new Object[] { fabricIDS });
      }
      catch (Exception e)
      {
         MessageLog.logException("SRV0451E", e, method);
         if (TraceLogger.enableTrace)
            TraceLogger.exception(ExecProbeFabric.class.getName(), "probeFabric", e);
         rc = 8;
    	 return rc;
      }
      catch (Throwable e)
      {
         MessageLog.logException("SRV0451E", new Exception(e), method); //Wrap t as an exception since logException only takes Exceptions
         if (TraceLogger.enableTrace)
            TraceLogger.exception(ExecProbeFabric.class.getName(), "probeFabric", e);
         rc = 8;
    	 return rc;
      }
      // Waits for the device job to finish. The return code from that wait becomes this method's
      // result.
      rc = DeviceJobHndlr.completeDeviceJob(iJob, tar, method, jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
      //perform all scheduled fabric deletions.
      RemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor();
      // Scheduled fabric deletions run whatever rc the device job returned, including 8.
      removeMissingProcessor.performScheduledFabricDeletion(fabricIDS);
      
      // A warning result of 4 still enables the delayed PM jobs. Only a hard failure of 8 skips
      // them.
      if (rc != 8) {
    	// Unless the job failed, enable the delayed PM jobs for the switches in these fabrics.
    	handlePMJobsForProbedFabrics(fabricIDS);
      }
      
      if (TraceLogger.enableTrace)
         TraceLogger.exit(ExecProbeFabric.class.getName(), "probeFabric", rc);
      return rc;
   }
   
   /**
    * Determine the target fabrics. This varies based on the id in the schedule
    * 
    * @param scheduleID  Identifies the schedule whose fabrics or fabric groups are probed
    * @return String[]
    */
   private String[] getAllFabricBySchedID(int scheduleID)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ExecProbeFabric.class.getName(), "getAllFabricBySchedID", new String[] { "scheduleID" }, new Object[] { new Integer(scheduleID) });
      TResFabric fabricAccessor = new TResFabric();
      String[] fabricIDS = null;
      int count;
      try
      {
         GuiListReq glr = new GuiListReq();
         NameList fabricNL = fabricAccessor.getFabricTiedTo(scheduleID);
         // Used as a set keyed by fabric name, so a fabric named directly and also through a group
         // is listed once. count rises only when put returns null, meaning the key is new, so it
         // equals the table size.
         Hashtable fabricIDHT = new Hashtable();
         count = 0;
         while (fabricNL != null)
         {
            // Entries that are not a fabric are groups; add their members
            if (fabricNL.nlInfo != 114)
            {
               glr.groupID = fabricNL.nlID;
               NameList memberList = fabricAccessor.selectNames(glr);
               while (memberList != null)
               {
                  if (fabricIDHT.put(memberList.nlName, "FABRICID") == null)
                     count += 1;
                  memberList = memberList.nlNext;
               }
            }
            else
            {
               if (fabricIDHT.put(fabricNL.nlName, "FABRICID") == null)
                  count += 1;
            }
            fabricNL = fabricNL.nlNext;
         }
         
         // create empty fabricID array
         fabricIDS = new String[count];
         // Put all temp items of the Hashtable in the corresponding array.
         Enumeration enumFabricIDHT = fabricIDHT.keys();
         int i = 0;
         while (enumFabricIDHT.hasMoreElements())
         {
            String s = (String)enumFabricIDHT.nextElement();
            fabricIDS[i++] = s;
         }
      }
      catch (GeneralException e)
      {
         MessageLog.logException("SRV0451E", e, "probeFabric");
         if (TraceLogger.enableTrace)
            TraceLogger.exception(ExecProbeFabric.class.getName(), "getAllFabricBySchedID", e);
         // Returns null on a lookup error, unlike the empty array returned when nothing is tied to
         // the schedule.
         return null;
      }
      
      if (TraceLogger.enableTrace)
         TraceLogger.exit(ExecProbeFabric.class.getName(), "getAllFabricBySchedID", fabricIDS);
      return fabricIDS;
   }
   
   /**
    * Locks all fabric resources which are part of the current job run.
    * 
    * @param fabricIDs fabric ID's to be locked
    * @return              fabric WWN's, which can be locked
    */
   private String[] lock(String[] fabricIDs)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ExecProbeFabric.class.getName(), "lock", "fabricIDs");
      Vector probeResult = new Vector();
      boolean ok = true;
      // Locks are taken in array order. On the first failure, every lock acquired so far is
      // released and null is returned, so a caller never holds a partial set.
      for (int i=0; i<fabricIDs.length; i++)
      {
         String lockID = fabricIDs[i];
         ok = LockManager.lock((short) 0, "PROBE", lockID, (byte) 1, false);
         if (ok)
         {
            probeResult.add(lockID);
         }
         else
         {
            // Lock failed, fail request and give back locks
            
            // Log a message about each resource
            for (int e=0; e<fabricIDs.length; e++)
            {
               String fabricwwn = fabricIDs[e];
               MessageLog.logMessage("GEN0408E", fabricwwn);
            }
            
            String[] results = new String[probeResult.size()];
            probeResult.toArray(results);
            unlock(results);
            return null;
         }
      }
      // An empty input yields an empty, non-null array, so run still goes on to the probe.
      String[] results = new String[probeResult.size()];
      probeResult.toArray(results);
      if (TraceLogger.enableTrace)
         TraceLogger.exit(ExecProbeFabric.class.getName(), "lock", results);
      return results;
   }

   /**
    * Frees all locks
    * 
    * @param fabricIDs fabric ID's to be unlocked
    */
   private synchronized void unlock(String fabricIDs[])
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ExecProbeFabric.class.getName(), "unlock", "fabricIDs");
      for (int i=0; i<fabricIDs.length; i++)
         LockManager.unLock((short) 0, "PROBE", fabricIDs[i]);
      if (TraceLogger.enableTrace)
         TraceLogger.exit(ExecProbeFabric.class.getName(), "unlock");
   }
   
   
   /**
    * Sets the device ID and resource type of the failed job run to the given fabric.
    * 
    * @param runNumber  Run number of job that failed
    */
   private void updateFailedJobRunDeviceId(int runNumber, String fabricWwn, Connection dbc)
   {
      // If no fabric has this WWN, the subselect sets DEVICE_ID to NULL. The 114 resource type is
      // the same value that marks a fabric entry in getAllFabricBySchedID.
      String runJobsUpdate = "UPDATE  T_RUN_JOBS " +
         "SET  DEVICE_ID = (SELECT FABRIC_ID FROM T_RES_FABRIC WHERE FABRIC_WWN = ?), " +
         "  RESOURCE_TYPE = ? " +
         "WHERE  JOB_RUN_NUMBER = ?";
      
      PreparedStatement statement = null;
      ResultSet rs = null;
      try
      {
         statement = dbc.prepareStatement(runJobsUpdate);
         statement.setString(1, fabricWwn);
         statement.setShort(2, (short) 114);
         statement.setInt(3, runNumber);
         statement.executeUpdate();
         dbc.commit();
      }
      catch (SQLException e)
      {
         try
         {
            dbc.rollback();
         }
         catch (SQLException e1)
         {
         }
         e.printStackTrace();
      }
      finally
      {
         if(statement != null)
            try{statement.close();}catch(SQLException e){}
      }
   }
   
   /**
    * Enable the PM job for the probed fabric/s.
    * Locates the delayed PM jobs for the switches in these fabrics, enables them and
    * requests that they be scheduled.
    * @param fabricWWNs - The WWNs of the probed fabrics.
    */
   private void handlePMJobsForProbedFabrics(String[] fabricWWNs) {
	   if (TraceLogger.enableTrace)
		  TraceLogger.entry(ExecProbeSS.class.getName(), "enableDisabledPmJobs", new String[] {"probeScheduleId"}, new Object[] { fabricWWNs });
	   
	   // Stays null when the array is empty or null, so no requests are sent and the exit trace
	   // logs null.
	   ArrayList<Integer> pmScheduleIDs = null;
	   try {
		   if ( fabricWWNs != null && fabricWWNs.length > 0 )
			   pmScheduleIDs = enableDisabledPmJobs(fabricWWNs);

		   if (pmScheduleIDs != null && pmScheduleIDs.size() > 0) {
			   // For each PM Job now ready, tell the Event manager to schedule it.
			   VMTransceiver transceiver =null;
			   // Sends one request per schedule ID, each on its own transceiver that is closed
			   // right after transmitting.
			   for (Integer pmScheduleID : pmScheduleIDs) {
				   Request req = new Request();
				   req.typeCode = RequestCode.SCHED;
				   req.serviceName = RequestCode.serviceNames[req.typeCode];
				   req.subType = 3;
				   NameList schedule = new NameList();
				   schedule.nlID = pmScheduleID;
				   // Uses the same 116 as the ATTRIBUTE_TYPE filter in the query that produced
				   // these IDs.
				   schedule.nlInfo = 116;
				   req.requestData = schedule;
				   transceiver = new VMTransceiver();
				   transceiver.transmitRequest(req, schedule);
				   transceiver.close();
			   }
		   }
	   }finally {
		   if (TraceLogger.enableTrace)
			   TraceLogger.exit(ExecProbeSS.class.getName(), "enablePmJobForCompletedProbeJob", pmScheduleIDs);
	   }
   }
   
   /**
    * Builds a parenthesised SQL list of quoted WWNs for an IN clause. For example, {"a'b", "c"}
    * gives ('a''b','c'). A null or empty array gives "()". The only caller in this class passes a
    * non-empty array.
    */
   String createFabricInClause( String [] fabricWWNs ) {
	   StringBuffer inClause = new StringBuffer();
	   inClause.append("(");
	   if ( fabricWWNs != null ) {
		   for ( int i=0; i<fabricWWNs.length; i++ ) {
			   // Double single quotes so the value stays a string literal
			   inClause.append("'"+String.valueOf(fabricWWNs[i]).replace("'", "''")+"'");
			   if ( i<fabricWWNs.length-1)
				   inClause.append(",");
		   }
	   }
	   inClause.append(")");
	   return inClause.toString();
   }
   
   /**
    * Enables the delayed PM jobs and their alerts for the switches in the fabrics
    * with the given WWNs.
    * Returns the schedule IDs of the PM jobs that were enabled.
    */
   public ArrayList<Integer> enableDisabledPmJobs( String[] fabricWWNs ) {
	   // Each row is committed on its own, so schedules and alerts enabled before an SQLException
	   // stay enabled. The IDs gathered up to that point are still returned.
	   ArrayList<Integer> pmScheduleIDs = new ArrayList<Integer>();
	   if (TraceLogger.enableTrace)
		  TraceLogger.entry(ExecProbeFabric.class.getName(), "enableDisabledPmJobs", new String[] {"subsystemId"}, new Object[] { fabricWWNs });
	   // Only schedules still marked DELAYED_ENABLE = '1' are picked. Once a schedule is enabled,
	   // its flag is cleared, so a later probe of the same fabric does not pick it up again.
	   String GET_PM_SWITCH_SCHEDULES_AND_ALERTS_FOR_FABRIC =
		   "SELECT DISTINCT SCHEDULE_ID, ALERT_ID FROM T_SCHEDULE SCH, T_RES_ATTRIBUTE A, T_RES_SWITCH S, T_RES_FABRIC2SWITCH F2S "+
		   "WHERE SCH.SCHEDULE_ID = A.ATTRIBUTE_ID "+
		   "AND SCH.DELAYED_ENABLE = '1' "+
		   "AND A.ATTRIBUTE_TYPE = '116' "+
		   "AND A.RESOURCE_ID = S.SWITCH_ID "+
		   "AND S.SWITCH_WWN = F2S.SWITCH_WWN "+
		   "AND F2S.FABRIC_WWN IN "+createFabricInClause(fabricWWNs);
	   // Enabling a schedule and clearing its delayed flag happen in one update, so the two
	   // columns never disagree for that row.
	   String ENABLE_DISABLED_PM_JOBS = "UPDATE T_SCHEDULE SET (ENABLED, DELAYED_ENABLE) = ('1','0') WHERE SCHEDULE_ID = ? ";
	   String ENABLE_ALERT = "UPDATE T_ALERT_DEFINITION SET (ENABLED) = ('1') WHERE ALERT_ID = ? ";
	   PreparedStatement ps = null, ps2 = null, ps3 = null;
	   ResultSet rs = null;
	   try {
	       ps = dbc.prepareStatement(GET_PM_SWITCH_SCHEDULES_AND_ALERTS_FOR_FABRIC);
	       rs = ps.executeQuery();  
	       if ( rs != null ) {
	    	   int pmScheduleId = -1, pmAlertId = -1;
	    	   ps2 = dbc.prepareStatement(ENABLE_DISABLED_PM_JOBS);
	    	   ps3 = dbc.prepareStatement(ENABLE_ALERT);
	    	   // DISTINCT applies to the (schedule, alert) pair. A schedule with several alerts
	    	   // comes back once per alert, and its ID is added to the list once per row.
	    	   while(rs.next()){
	    		   pmScheduleId = rs.getInt(1);
	    		   pmAlertId = rs.getInt(2);
	    		   if ( pmScheduleId != -1 ) {
					   ps2.setInt(1, pmScheduleId);
					   ps2.executeUpdate();
					   dbc.commit();
					   pmScheduleIDs.add(pmScheduleId);
	    		   }
	    		   if ( pmAlertId != -1 ) {
					   ps3.setInt(1, pmAlertId);
					   ps3.executeUpdate();
					   dbc.commit();
				   }
	    	   }
	       }
	   }catch(SQLException e){
	       e.printStackTrace();
	   }finally{
	       if(ps!=null)
		       try{ps.close();}catch(Exception e){}
	       if(ps2!=null)
		       try{ps2.close();}catch(Exception e){}
	       if(ps3!=null)
		       try{ps3.close();}catch(Exception e){}
		   if(rs!=null)
			   try{rs.close();}catch(Exception e){}
	   }
	   if (TraceLogger.enableTrace)
		   TraceLogger.exit(ExecProbeSS.class.getName(), "enableDisabledPmJobs", pmScheduleIDs);
	   return pmScheduleIDs;
   }

}
