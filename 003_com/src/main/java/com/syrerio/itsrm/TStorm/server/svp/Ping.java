/*
 * Runs a scheduled ping monitor: each run locks its schedule, claims per-host statistics entries
 * from the static statMap, pings each host through the native open, ping and close calls, and
 * folds the results into those entries. It then writes history rows and host status to the
 * repository and may raise an alert. statMap is shared by every Ping instance and guarded by
 * synchronizing on it; the pingInProgress flag keeps two runs from claiming the same map entry at
 * once. init should run before the first job so startTime is set and any statistics that term left
 * in the PING file reach the repository. term flushes idle entries to the repository or, failing
 * that, to that file and empties the map.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.dbaccess.HostAgentPingDbAccess;
import com.syrerio.itsrm.TStorm.common.PingHist;
import com.syrerio.itsrm.TStorm.repository.TStatPingHist;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.scheduler.SchCommon;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;

/*
 * Ping monitor job: pings the hosts of a schedule, tracks ping statistics,
 * stores them in the repository and optionally raises an alert.
 */

public class Ping implements ServerJob
{
  // Collection of currently scheduled hosts
  private static HashMap statMap = new HashMap();

  // Reference to the agent manager so we can retrieve the host name
  private static AgentManager agentMgr = Server.getAgentManager();

  // Startup time used to initialize ping statistics.
  private static long startTime;

  // Ping statistics file name.  One file per store server.
  private static final String pingFileName = "PING." + Server.getServerName();

  // Return codes
  public static final int SUCCESS = 0;
  /**
   * Status codes from the native ping, kept in PingStats.lastPingStatus. saveToRepository reports
   * SUCCESS (0) to updateHostStatus as 1, so SUCCESS and PACKET_DAMAGED reach the host status the
   * same way.
   */
  public static final int PACKET_DAMAGED = 1;
  public static final int UNREACHABLE = 2;
  /**
   * Set only for a cluster resource group with no address, and by pingHostByName when the name
   * cannot be resolved.
   */
  public static final int NO_HOST_ADDRESS = 3;

  // Ping history save interval units, mapped to parm values
  private static final long[] INTERVAL_UNITS = { 1, 60000, 3600000, 86400000 };

  // Fields
  private Connection dbc;
  /**
   * Handle returned by the native open; zero means no handle is open. The finally block of ping
   * closes it when it is nonzero.
   */
  private long nativeHandle;
  /**
   * Read after each reachable ping as that host's transit time and folded into its min, max and
   * total. No Java statement here assigns it.
   */
  private int transitTime;
  /**
   * Set by run as (intervalValue + 1) * INTERVAL_UNITS[saveIntervalType]. For parms "4","1" it is
   * 5 * 60000 = 300000 ms. For "4","0" it is 5 transmissions. On a Ping built only for init or
   * term it stays 0, so every listed entry is saved.
   */
  private long saveInterval;
  /**
   * Index into INTERVAL_UNITS: 0 makes saveInterval a transmission count, and 1 to 3 make it
   * elapsed milliseconds. A value outside 0..3 throws ArrayIndexOutOfBoundsException, which run
   * reports as STS0043E.
   */
  private int saveIntervalType;
  /**
   * Alert definition for PingAlerter. run sets it to -1 when no third parm is given, and only
   * values above 0 trigger alerting.
   */
  private int alertID;
  private boolean initializing;
  /**
   * Set by run; initJobLog uses it, so initJobLog must not be called on a Ping that never ran a
   * job.
   */
  private VMJobResults jobResults;
  /**
   * Makes initJobLog call setJobLog at most once per Ping instance, however many errors a run
   * logs.
   */
  private boolean jobLogInitialized;
  /**
   * Refreshed for each host in the ping loop. It decides whether a missing address is recorded as
   * NO_HOST_ADDRESS or logged as an error.
   */
  private boolean isClusterResourceGroup = false; 
  /**
   * The connection is used by saveToRepository and PingAlerter. Ping never returns it, so the
   * caller keeps ownership.
   */
  public Ping(Connection dbc)
  {
    this.dbc = dbc;
  }

  /**
   * Used only by pingHostByName, which calls the native ping and nothing that needs dbc.
   */
  private Ping()
  {
  }

  // Loads statistics left in the ping file and records the start time
  public static void init() throws GeneralException 
  {
	    if (TraceLogger.enableTrace) 
	    {
	      TraceLogger.entry(Ping.class.getName(), "init", "");
	    }
	    // If no connection is available, getConnection throws. Nothing is loaded and startTime
	    // keeps its prior value, which is 0 on first use.
	    Connection dbc = getConnection();
	    try
	    {
	      Ping png = new Ping(dbc);  
	      // Pushes any statistics written by term into the repository. This instance has
	      // saveIntervalType 0 and saveInterval 0, so every loaded entry passes transmitted >= 0
	      // and is saved.
	      png.getPingFile();
	      // The timestamp is read while the connection is still held.
	      // If the read fails, the local clock is used as the start time.
	      try
	      {
	        // startTime becomes the lastSaveTime of every entry that buildStatList creates later.
	        // Until init sets it, it is 0, so entries made before init measure their first
	        // time-based interval from epoch 0.
	        startTime = SQLUtil.getTimestamp(dbc).getTime();
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	        if (TraceLogger.enableTrace)
	        {
	          TraceLogger.exception(PingStats.class.getName(), "init", e);
	        }
	        startTime = System.currentTimeMillis();
	      }
	    }
	    finally
	    {
	      // The connection goes back to the pool even if the file load or timestamp read throws.
	      Server.returnConnection(dbc);
	    }

	    if (TraceLogger.enableTrace) 
	    {
	      TraceLogger.exit(Ping.class.getName(), "init");
	    }
	  
  }

  // termOption tells if statistics are saved in the repository or the file.
  // If the save to the repository fails, then the statistics are saved in the file.
  public static void term(byte termOption)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(), "term",
                         new String[] {"termOption"},
                         new Object[] {new Byte(termOption)});
    }
    Connection dbc = null;
    // The map lock is held for the whole flush, including repository and file I/O, so
    // buildStatList and deleteComputer block until term ends.
    synchronized(statMap)
    {
      // Create a list of the statistics that are in use and have at least
      // one ping
      PingStats statList = null;
      Iterator iterator = statMap.values().iterator();
      while (iterator.hasNext())
      {
        PingStats stats = (PingStats) iterator.next();
        // Entries claimed by a running job are left out, and so are entries with no pings since
        // their last save.
        if (!stats.pingInProgress && (stats.transmitted > 0))
        {
          // Reuses the next links to chain the chosen entries. This is allowed because entries not
          // in progress belong to no live job list.
          stats.next = statList;
          statList = stats;
        }
      }
      // 1 saves to the repository, with a fallback to the file; 2 saves to the file directly. Any
      // other value saves nothing but still clears the map.
      if (termOption == 1)
      {
        try
        {
          dbc = getConnection();
          Ping png = new Ping(dbc);  
          // A fresh Ping has saveInterval 0, so every listed entry is written, and host status is
          // updated for each. A null list writes no rows.
          png.saveToRepository(statList);
        }
        catch (GeneralException e)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(Ping.class.getName(), "term", e);
          }
          MessageLog.logException("STS0045E", e);
          // Switching the option makes the file branch below run with the same list.
          termOption = 2;
        }
        finally
        {
          if (dbc != null)
          {
            Server.returnConnection(dbc);
          }
        }
      }
      if (termOption == 2)
      {
        saveToFile(statList);
      }
      // Every entry is dropped, including those in progress. A running job still holds its own
      // list through next and finishes with those detached objects.
      statMap.clear();
    }
    if (TraceLogger.enableTrace) 
    {
      TraceLogger.exit(Ping.class.getName(), "term");
    }
  }

  // Implements ServerJob
  public int run(VMJobResults job, String[] parms) 
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(), "run",
                         new String[] {"job", "parms"},
                         new Object[] {job, parms});
    }
    // Kept for initJobLog, which any error path below may call.
    jobResults = job;
    JobRun jobRun = job.getJobRun();
    // Stays 8 when any caught exception ends the run before ping returns.
    int completionCode = 8;
    try
    {
      // Get runtime parms
      int intervalValue =  Integer.parseInt(parms[0]);
      // A non-numeric value throws NumberFormatException, and fewer than two parms throws an index
      // exception. Both are reported as STS0043E.
      saveIntervalType = Integer.parseInt(parms[1]);
      // The addition is done in int and the product in long, because INTERVAL_UNITS is long[].
      saveInterval = (intervalValue + 1) * INTERVAL_UNITS[saveIntervalType];
      // The alert parm is optional; a missing or null third entry disables alerting.
      if ((parms.length > 2) && (parms[2] != null))
      {
        alertID =  Integer.parseInt(parms[2]);
      }
      else
      {
        alertID = -1;
      }
      
      // Run the job
      completionCode = ping(jobRun);
    }
    catch (IndexOutOfBoundsException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(Ping.class.getName(), "run", e);
      }
      // Reached when the parms are short or the interval type is out of range, and also for index
      // errors raised inside ping. ping's finally has already released its lock and handle.
      initJobLog();
      MessageLog.logMessage("STS0043E", jobRun.schedCreator, 
                             jobRun.getSchedName());
    }
    catch (NumberFormatException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(Ping.class.getName(), "run", e);
      }
      initJobLog();
      MessageLog.logMessage("STS0043E", jobRun.schedCreator, 
                             jobRun.getSchedName());
    }
    catch (LocalizableException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(Ping.class.getName(), "run", e);
      }
      // Typically the native open failing. The schedule lock was already released in ping's
      // finally.
      initJobLog();
      MessageLog.logMessage("STS0044E", jobRun.schedCreator, 
                             jobRun.getSchedName());
      e.print();
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(Ping.class.getName(), "run", e);
      }
      initJobLog();
      MessageLog.logException("STS0044E", e, jobRun.schedCreator, 
                               jobRun.getSchedName());
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(), "run", completionCode);
    }
    return completionCode;
  }

  // Initializes the job log
  private void initJobLog()
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(),
                          "initJobLog",
                          "");
    }
    // Only the first error of a run creates the job log; later calls reuse it.
    if (!jobLogInitialized)
    {
      jobResults.setJobLog();
      jobLogInitialized = true;
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "initJobLog");
    }

  }

  /*
   * Performs a set of ping operations on a set of computers
   */
  private int ping(JobRun jobRun)
             throws LocalizableException, GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(), "ping",
                         new String[] {"jobRun"},
                         new Object[] {jobRun});
    }
    String methodName = "ping";
    // Set when any host is unreachable, or when a reachable host has alertExists. It is checked
    // once after all hosts are pinged.
    boolean processAlert = false;
    String scheduleLockName = null;
    PingStats statList = null;
    // Ends as 0 when every host is reachable, 3 for a skipped disabled agent, 4 for an unreachable
    // host or an STS0036E ping failure, and 8 for other errors.
    int returnCode = 0; 
    try
    {
      // One lock per schedule ID, so two runs of the same schedule never overlap.
      scheduleLockName = String.valueOf(jobRun.schedID);
      // Lock this schedule to ensure that multiple threads aren't processing
      // the same set of host servers
      boolean haveLock = LockManager.lock((short) 0, "Ping", scheduleLockName,
                                           (byte) 1, false);
      // Another thread already runs this schedule, so the run ends with 0 and pings nothing.
      if (!haveLock)
      {
        // Lock not held, so it must not be released
        scheduleLockName = null;
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(Ping.class.getName(), "ping", 0);
        }
        return 0;
      }
      // Create a list with all the host servers that are being pinged
      statList = buildStatList(jobRun.computerList);
      // Null when computerList is empty or every host is already claimed by another run. The
      // finally block still unlocks the schedule, and no native handle was opened.
      if (statList == null)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(Ping.class.getName(), "ping", 0);
        }
        return 0;
      }
      // If open throws, the exception leaves this method through the finally block and run reports
      // STS0044E.
      nativeHandle = open(AgentSvp.pingReceiveTimeout);
      // Now perform the ping operation
      PingStats stats = statList;
      while (stats != null)
      {
        // These values come from the agent manager per computer ID. Any of them can be null for a
        // computer that is not registered.
        String hostAddress = agentMgr.getAgentorAgentLessAddress(stats.computerID);
        isClusterResourceGroup = agentMgr.isClusterResourceGroup(stats.computerID);
        AgentManager.AgentAddress agent = agentMgr.getAgent(stats.computerID);
        
        // Skip agents that are disabled
        if ( agent != null && NativeAgentUtility.isAgentDisabled(agent))
        {       	
            	initJobLog();
        	 	// The message arguments for the disabled-agent warning.
        	 	Object[] update =  {"",
                  						 agent.getHostAddress(),
                  						 Integer.toString(jobRun.schedRunNumber), 
                  						 SchCommon.jobTypeNames[17],
                  						 jobRun.schedCreator + "." + jobRun.getSchedName()};
        		MessageLog.logMessage("JSS2007W", update);
        	 
             // A disabled agent is not pinged: its counters and lastPingStatus stay as they were.
             returnCode = 3;  	
        	
        }
        else
        {	
          // Default outcome: if the native ping throws, status stays UNREACHABLE and is counted as
          // an unreachable ping below.
          int status = UNREACHABLE;
          // With no address, no ping is counted. Only the cluster case records a status; the other
          // case leaves the entry untouched and sets 8.
          if (hostAddress == null)
          {
            if (isClusterResourceGroup)
            {
              // Possible values for lastPingStatus: 0 - SUCCESS 1 - PACKET DAMAGED 2 - UNREACHABLE 3 - NO HOST ADDRESS
              // If the computerID entry does not have a hostAddress, there is no way to perform Ping.
              stats.lastPingStatus = NO_HOST_ADDRESS;
              if (TraceLogger.enableTrace)
              {
                TraceLogger.traceMessage(2, 
                                          getClass().getName(), 
                                          methodName, 
                                          "hostAddress is null for cluster resource group with computerID = " + stats.computerID);
              }
            }
            else
            {
              // Outside a cluster resource group, a missing hostAddress is an error.
              initJobLog();
              MessageLog.logMessage("STS0124E", Integer.toString(stats.computerID));
              returnCode = 8;  
            }
          }
          else
          {
            try
            {
              if (TraceLogger.enableTrace)
              {
                TraceLogger.traceMessage(2, 
                                          getClass().getName(), 
                                          methodName, 
                                          "start pinging " + hostAddress + " with computerID = " + stats.computerID);
              }
              // The native ping returns one of the status codes.
              status = ping(nativeHandle, hostAddress);
              if (TraceLogger.enableTrace)
              {
                String statusStr = null;
                if (status == SUCCESS)
                {
                  statusStr = "SUCCESS";
                }
                else if (status == PACKET_DAMAGED)
                {
                  statusStr = "PACKED DAMANGED";
                }
                else
                {
                  // Any status other than 0 or 1 is traced as UNREACHABLE.
                  statusStr = "UNREACHABLE";
                }
                TraceLogger.traceMessage(2, 
                                          getClass().getName(), 
                                          methodName, 
                                          "stop pinging " + hostAddress + " with computerID = " + stats.computerID + " status = " + statusStr);
              }

            }
            catch (LocalizableException e)
            {
              if (TraceLogger.enableTrace)
              {
                TraceLogger.exception(Ping.class.getName(), "ping", e);
              }
              initJobLog();
              e.print();
              // Example: key STS0036E with returnCode 0 or 3 gives 4, while an 8 already set stays
              // 8. Any other key gives 8.
              returnCode = e.getKey().equals("STS0036E") && (returnCode <= 4) ? 4 : 8;
              // Replaces the handle after a failure, so later hosts in the list are pinged with a
              // freshly opened one.
              if (nativeHandle != 0)
              {
                close(nativeHandle);
                nativeHandle = open(AgentSvp.pingReceiveTimeout);
              }
            }
            // This runs after a ping exception too, so a failed call counts as one unreachable
            // transmission.
            stats.lastPingStatus = status;
            stats.transmitted++;
            if (status == UNREACHABLE)
            {
              // Counts consecutive unreachable pings; the else branch below resets it to 0.
              stats.unreachableCount++;
              processAlert = true;
              // Raises the code to 4 but never lowers an 8 already set.
              if (returnCode < 4)
              {
                returnCode = 4;
              }
            }
            else
            {
              stats.unreachableCount = 0;
              if (stats.alertExists)
              {
                processAlert = true;
              }
              // minTransitTime starts at Integer.MAX_VALUE, so the first received ping always sets
              // it. Example: transit times 12 then 30 give min 12, max 30, total 42, and received
              // 2.
              if (transitTime < stats.minTransitTime)
              {
                stats.minTransitTime = transitTime;
              }
              if (transitTime > stats.maxTransitTime)
              {
                stats.maxTransitTime = transitTime;
              }
              stats.totalTransitTime += transitTime;
              stats.received++;
              // A damaged reply still counts as received and contributes its transit time.
              if (status == PACKET_DAMAGED)
              {
                stats.damaged++;
              }
            }
          }
        }
        stats = stats.next;
      }
      // Runs after every pass. History rows are written only for entries whose interval is due,
      // but host status is updated for all of them.
      saveToRepository(statList);
      
      // Alert processing needs both a trigger from the loop and a configured alert ID above 0.
      if (processAlert && (alertID > 0))
      {
        try
        {
          // Uses the same connection as the history save. An alert failure is logged and does not
          // change the return code.
          PingAlerter alerter = new PingAlerter(dbc, statList, alertID);
          alerter.alert();
        }
        catch (LocalizableException e)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(Ping.class.getName(), "ping", e);
          }
          initJobLog();
          e.print();
        }
      }
    }

    // Finally do common cleanup
    finally
    {
      // Releases every entry this run claimed, even after an exception, so later runs and term can
      // take them again.
      PingStats stats = statList;
      while (stats != null)
      {
        PingStats next = stats.next;
        stats.pingInProgress = false;
        stats = next;
      }
      // Closes the handle even when the loop ended early with an exception.
      if (nativeHandle != 0)
      {
        close(nativeHandle);
      }
      // Null when the lock was never obtained, so only a lock this run holds is released.
      if (scheduleLockName != null)
      {
        LockManager.unLock((short) 0, "Ping", scheduleLockName);
      }
    }
    
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(), "ping", returnCode);
    }
    return returnCode;
  }

  // Native methods
  
  private static native long open(int receiveTimeout)
         throws LocalizableException;

  /**
   * Releases a handle returned by open; the callers here call it only with a nonzero handle.
   */
  private static native void close(long nativeHandle);

  /**
   * Pings one host through an open handle and returns a status code compared against SUCCESS,
   * PACKET_DAMAGED and UNREACHABLE.
   */
  private native int ping(long nativeHandle, String host)
         throws LocalizableException;
  
  /*
   * Builds a list of ping statistics objects for the given host servers
   * that are not already being pinged, and marks them as in progress
   */
  private PingStats buildStatList(LinkedInteger computerList)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entryChain(Ping.class.getName(),
                               "buildStatList",
                               new String[] {"computerList"},
                               new Object[] {computerList});
    }
    PingStats statList = null;
    // One key object serves every lookup, because PingStats equality and hash use only computerID.
    PingStats key = new PingStats();
    PingStats stats;
    synchronized(statMap)
    {
      LinkedInteger computer = computerList;
      while (computer != null)
      {
        key.computerID = computer.value;
        stats = (PingStats) statMap.get(key);
        if (stats == null)
        {
          // A new entry takes startTime as its last save time, so its first time-based save
          // measures from monitor start.
          stats = new PingStats(computer.value, startTime);
          statMap.put(stats, stats);
        }
        // An entry already claimed by another run is skipped; that run owns its statistics.
        if (!stats.pingInProgress)
        {
          // Prepending reverses the input order: computers 5, 7, 9 give a list of 9, 7, 5. A
          // duplicate ID is skipped on its second occurrence, because the first occurrence has
          // already claimed it.
          stats.next =  statList;
          statList = stats;
          // Claiming happens inside the map lock, so two concurrent runs cannot both add the same
          // entry.
          stats.pingInProgress = true;
        }
        computer = computer.next;
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "buildStatList",
                         statList);
    }
    return statList;
  }

  /*
   * Saves the ping statistics in the repository if the save interval
   * has been met.  The save interval can specify a transmission count
   * limit or a ping monitor run time.
   */
  private void saveToRepository(PingStats statList)
               throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(),
                          "saveToRepository",
                          "statList");
    }
    long currentTime = 0;
    boolean saveInitialized = false;
    PingHist ph = null;
    TStatPingHist phAccessor = null;
    PingStats stats = null;
    boolean save;
    try
    {
        // If the timestamp cannot be read, nothing is saved and host status is not updated; the
        // failure is passed to the caller.
        currentTime = SQLUtil.getTimestamp(dbc).getTime();
        // If the timestamp read above throws, the method throws GeneralException before any row or
        // host status is written.
        stats = statList;
    }
    catch (Exception e)
    {
   	 e.printStackTrace();
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(PingStats.class.getName(), "saveToRepository", e);
        }
       throw new GeneralException();
    }

    try
    {
      while (stats != null)
      {
        // Count mode. With saveInterval 5, an entry is saved once transmitted reaches 5.
        if (saveIntervalType == 0)
        {
          save = (stats.transmitted >= saveInterval);
        }
        else
        {
          // Time mode. Example: interval 300000, last save 1000000 and current 1250000 give
          // 250000, which is below 300000, so no save.
          save = ((currentTime - stats.lastSaveTime) >= saveInterval);
        }
        if (save)
        {
          // The history lock and prepSave are set up only when at least one entry is due, and only
          // once per call.
          if (!saveInitialized)
          {
            saveInitialized = true;
            // Held until the finally block below, across every row written in this call.
            LockManager.lock((short) 0, "History", "PingHist", 
                              (byte) 2, true);
            ph = new PingHist();
            // All rows written in one call share the same end time.
            ph.pngMonitorEnd = currentTime;
            phAccessor = new TStatPingHist(dbc);
            phAccessor.prepSave();
          }
          // The single PingHist object is refilled for each entry, so each save call consumes it
          // before the next entry overwrites it.
          ph.pngComputerID = stats.computerID;
          ph.pngTransmitted = stats.transmitted;
          ph.pngReceived = stats.received;
          ph.pngDamaged = stats.damaged;
          ph.pngMinTransitTime = stats.minTransitTime;
          ph.pngMaxTransitTime = stats.maxTransitTime;
          ph.pngAvgTransitTime = stats.totalTransitTime;
          // The period of a row runs from the previous save to now.
          ph.pngMonitorStart = stats.lastSaveTime; 
          stats.lastSaveTime = currentTime;
          phAccessor.save(ph);
          // Zeroes the counters and restores minTransitTime to Integer.MAX_VALUE, so the next
          // period starts fresh.
          stats.resetStats(currentTime);
        }
        stats = stats.next;
      }
      if (saveInitialized)
      {
        phAccessor.closeSave();
      }
    }
    finally
    {
      // The lock is released even when a save throws.
      if (saveInitialized)
      {
        LockManager.unLock((short) 0, "History", "PingHist");
      }
    }
    
    // Update pingable status
    stats = statList;
    // Host status is refreshed for every listed entry, saved or not.
    while(stats != null)
    {
      // A status of 0 is sent as 1. For example, lastPingStatus 2 sends 2, and 0 sends 1; entries
      // never pinged also hold 0 and send 1.
      HostAgentPingDbAccess.updateHostStatus(stats.computerID, 
                                             (stats.lastPingStatus > 0) ? stats.lastPingStatus : 1);
      stats = stats.next;
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(), "saveToRepository");
    }
  }

  /*
   * Removes a host server from the current ping monitor job set
   */
  public static void deleteComputer(int computerID)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(), "deleteComputer", 
                         new String[] {"computerID"},
                         new Object[] {new Integer(computerID)});
    }
    // Only computerID matters for the map lookup.
    PingStats key = new PingStats();
    key.computerID = computerID;
    synchronized(statMap)
    {
      // The entry is removed even while a run holds it. That run keeps updating and saving its
      // detached object, and the next buildStatList for this ID creates a fresh entry from
      // startTime.
      statMap.remove(key);
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "deleteComputer");
    }
  }

  /*
   * Writes the statistics to the file PING.<servername> so that they can be
   * loaded into the repository by init
   */
  private static void saveToFile(PingStats statList)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(), "saveToFile", "statList");
    }
    // The list becomes an array, because next is transient and would not survive serialization.
    PingStats[] statArray = packStats(statList);
    OutputStream fStream = null;
    ObjectOutputStream oStream = null;
    boolean written = false;
    try
    {
      // Creates or overwrites the file named by pingFileName, a relative path resolved against the
      // working directory.
      fStream = new FileOutputStream(pingFileName);              
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(Ping.class.getName(), "saveToFile", e);
      }
      // Nothing is written and no file is deleted when the file cannot be opened.
      MessageLog.logException("STS0046E", e, pingFileName);
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(Ping.class.getName(),
                           "saveToFile");
      }
      return;
    }
    try
    {
      oStream = new ObjectOutputStream(fStream);
       oStream.writeObject(statArray);
       written = true;
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(Ping.class.getName(), "saveToFile", e);
      }
      MessageLog.logException("STS0047E", e, pingFileName);
    }
    // Closing the object stream also closes the file stream under it.
    if (oStream != null)
    {
      try
      {
        oStream.close();
      }
      catch (IOException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "saveToFile", e);
        }
        // A failed close after a successful write is treated as a failed write, so the file is
        // deleted below.
        if (written)
        {
          MessageLog.logException("STS0047E", e, pingFileName);
          written = false;
        }
      }
    }
    else if (fStream != null)
    {
      try
      {
        fStream.close();
      }
      catch (IOException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "saveToFile", e);
        }
      }
    }
    // Removes a partial file so init does not load incomplete statistics.
    if (!written)
    {
      File pingFile = new File(pingFileName);
      pingFile.delete();
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "saveToFile");
    }
  }

  // Loads the ping statistics file into the repository and then
  // deletes the file
  private void getPingFile()
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(),
                          "getPingFile",
                          "");
    }
    InputStream fStream = null;
    ObjectInputStream oStream = null;
    File pingFile = new File(pingFileName);
    // Without a readable file there is nothing to load, and the method just returns.
    if (pingFile.canRead())
    {
      try
      {
        fStream = new FileInputStream(pingFileName);              
      }
      catch (FileNotFoundException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "getPingFile", e);
        }
      }
      if (fStream != null)
      {
        try
        {
          oStream = new ObjectInputStream(fStream);
        }
        catch (IOException e)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(Ping.class.getName(), "getPingFile", e);
          }
          // On a bad stream header the file is closed and left in place; the delete below is not
          // reached.
          MessageLog.logException("STS0048W", e, pingFileName);
          try
          {
            fStream.close();
          } catch (IOException x)
          {
          }
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit(Ping.class.getName(),
                               "getPingFile");
          }
          return;
        }
      }
      try
      {
        // Reads the single array written by saveToFile.
        PingStats[] statArray = (PingStats[])oStream.readObject();
        if (statArray != null)
        {
          // unpackStats restores list order. This fresh Ping saves every entry, and each
          // lastSaveTime read from the file becomes that row's monitor start.
          saveToRepository(unpackStats(statArray));
        }
      }
      catch (EOFException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "getPingFile", e);
        }
      }
      catch (ClassNotFoundException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "getPingFile", e);
        }
        MessageLog.logMessage("STS0048W", pingFileName);
        MessageLog.logException("STS0049W", e, pingFileName);
      }
      catch (IOException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "getPingFile", e);
        }
        MessageLog.logException("STS0048W", e, pingFileName);
      }
      catch (ClassCastException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "getPingFile", e);
        }
        MessageLog.logMessage("STS0048W", pingFileName);
        MessageLog.logException("STS0050W", e, pingFileName);
      }
      catch (GeneralException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "getPingFile", e);
        }
        // A repository failure is logged, and the file is still deleted below, so its statistics
        // are not loaded again.
        MessageLog.logException("STS0051W", e);
      }
      try
      {
        oStream.close();
      }
      catch (IOException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(Ping.class.getName(), "getPingFile", e);
        }
      }
      // Deleted after every read outcome, so a file is loaded at most once.
      pingFile.delete();
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "getPingFile");
    }
  }

  // Retrieves a repository connection
  private static Connection getConnection()
         throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(),
                          "getConnection",
                          "");
    }
    Connection dbc = Server.getConnection();
    // Having no pooled connection is an error for every caller; this method throws instead of
    // returning null.
    if (dbc == null)
    {
      MessageLog.logMessage("GEN0050E"); 
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(Ping.class.getName(),
                           "getConnection");
      }
      throw new GeneralException();
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "getConnection", dbc);
    }
    return dbc;
  }

  // Ends a SQL access and ignores all failures
  private static void dbCleanup(RepositoryAccessor ra)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(),
                          "dbCleanup",
                          new String[] {"ra"},
                          new Object[] {ra});
    }
    if (ra != null)
    {
      try
      {
        ra.closeSelect();
      }
      catch (GeneralException e)
      {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exception(Ping.class.getName(), "dbCleanup", e);
        }
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "dbCleanup");
    }
  }

  // Compresses a list of statistics into an array
  private static PingStats[] packStats(PingStats statList)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(),
                          "packStats",
                          "statList");
    }
    // The first pass counts the entries so the array has exact size; an empty list gives a
    // zero-length array.
    int count = 0;
    PingStats stats = statList;
    while (stats != null)
    {
      count++;
      stats = stats.next;
    }
    PingStats[] statArray = new PingStats[count];
    stats = statList;
    while (stats != null)
    {
      // Fills from the end, so list order is reversed: the list 9, 7, 5 becomes the array [5, 7,
      // 9].
      count--;
      statArray[count] = stats;
      stats = stats.next;
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "packStats",
                         statArray);
    }
    return statArray;
  }

  // Expands an array of statistics into a list
  private static PingStats unpackStats(PingStats[] statArray)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(Ping.class.getName(),
                          "unpackStats",
                          "statArray");
    }
    PingStats statList = null;
    // A null array yields a null list.
    if (statArray != null)
    {
      // Prepending each element reverses the array again: [5, 7, 9] becomes the list 9, 7, 5, the
      // order packStats received.
      for (int idx = 0; idx < statArray.length; idx++)
      {
        PingStats stats = statArray[idx];
        stats.next =  statList;
        statList = stats;
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(Ping.class.getName(),
                         "unpackStats",
                         statList);
    }
    return statList;
  }

  // Internal class, represents all the statistics for a given host server
  static class PingStats implements Serializable {
    /**
     * Must stay unchanged for files written by saveToFile to load in getPingFile. A mismatch makes
     * readObject throw an IOException, which is logged as STS0048W.
     */
    static final long serialVersionUID = 2885925143459169759L; 
    /**
     * Used as a lookup key, where only computerID is set.
     */
    PingStats()
    {
      this(0, 0);
    }
    PingStats(int computerID, long lastSaveTime)
    {
      this.computerID = computerID;
      this.lastSaveTime = lastSaveTime;
    }
    /**
     * Does not touch unreachableCount, alertExists or lastPingStatus, so they carry across save
     * periods.
     */
    void resetStats(long lastSaveTime)
    {
      this.lastSaveTime = lastSaveTime;
      totalTransitTime = 0;
      minTransitTime = Integer.MAX_VALUE;
      maxTransitTime = 0;
      transmitted = 0;
      received = 0;
      damaged = 0;
    }
    /**
     * Compares only computerID and casts without a type check, so it must be compared only with
     * other PingStats.
     */
    public boolean equals(Object o)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.entry(PingStats.class.getName(),
                            "equals",
                            "o");
      }
      boolean rc = computerID == ((PingStats) o).computerID;
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(PingStats.class.getName(),
                           "equals",
                           rc);
      }
      return rc;
    }
    /**
     * Matches equals, so HashMap lookups by a key object with the same computerID find the stored
     * entry.
     */
    public int hashCode()
    {
      return computerID;
    }
    /**
     * Transient, so the links are rebuilt by unpackStats after loading.
     */
    transient PingStats next;
    int computerID;
    long totalTransitTime;
    int minTransitTime = Integer.MAX_VALUE;
    int maxTransitTime;
    /**
     * These counters are shorts, so counts above 32767 wrap to negative values.
     */
    short transmitted;
    short received;
    short damaged;
    long lastSaveTime;
    /**
     * Consecutive unreachable pings. Being transient, it starts at 0 for entries loaded from the
     * file.
     */
    transient short unreachableCount;
    /**
     * Starts true for every new or deserialized entry. While it is set, a reachable host also
     * requests alert processing.
     */
    transient boolean alertExists = true;
    /**
     * Transient, so a loaded entry is never marked as claimed.
     */
    transient boolean pingInProgress;
    /**
     * Persisted, so the last status survives the file and is sent to updateHostStatus when init
     * loads it.
     */
    int lastPingStatus; 
  }
  /**
   * Pings one host by name outside the job flow and returns a status code, or 4 or 8 when the
   * native ping throws.
   */
  public static int pingHostByName(String hostName)
  {
	    long nativeHandle = 0;
	    int status = UNREACHABLE;
		try {
			// Name resolution happens before any native handle opens. An unknown name returns
			// NO_HOST_ADDRESS.
			InetAddress addr  = InetAddress.getByName(hostName);
			// An IPv6 address is reported as SUCCESS without a native ping.
			if (addr instanceof Inet6Address) {
				status = SUCCESS;
			}
			else       
			{
				// The private constructor is used because the native ping needs an instance and no
				// connection.
				Ping pong = new Ping();
				nativeHandle = open(AgentSvp.pingReceiveTimeout);
				status = pong.ping(nativeHandle, hostName);
				
			}
		} catch (UnknownHostException e) {
	        if (TraceLogger.enableTrace)
	        {
	          TraceLogger.exception(Ping.class.getName(), "ping", e);
	        }
	        // The finally block still runs on this return, and with the handle still 0 it closes
	        // nothing.
	        status = NO_HOST_ADDRESS;
	        return status;
		} 
	    catch (LocalizableException e)
	    {
	      if (TraceLogger.enableTrace)
	      {
	        TraceLogger.exception(Ping.class.getName(), "ping", e);
	      }
	      e.print();
	      // status is still UNREACHABLE (2) here, so the test is true: STS0036E yields 4 and any
	      // other key yields 8.
	      status = e.getKey().equals("STS0036E") && (status <= 4)
	                ? 4 : 8;
	    }
	    finally
	    {
		      // Closes the handle opened for the IPv4 path, whether or not the ping threw.
		      if (nativeHandle != 0)
		      {
		        close(nativeHandle);
		      }
	    }
		return status;
  }
}

// end of Ping.java
