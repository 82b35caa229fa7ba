/*
 * Runs a scheduled database scan on the agent and reports the results to the server. main asks the
 * server for the schedule's scan definition and locks that schedule's tablespaces in a map shared
 * by every instance. It then loads one scanner class per DBMS entry to collect statistics, packs
 * the linked result lists into arrays, swaps owner and creator names for identity objects, and
 * sends the whole definition back. The job state is saved before sending, so restart can resend
 * the same results after an interruption. rc keeps the highest status seen, and any status above 4
 * counts as failure.
 */
package com.syrerio.itsrm.Db.agent.common;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.common.TablespaceIterator;
import com.syrerio.itsrm.Db.common.TsSummary;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.JobState;
import com.syrerio.itsrm.agent.svp.Restartable;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * main and restart are the two entry points; the fields below are filled in the order main calls
 * its steps, so most stay null or empty until their step has run.
 */
public class ExecDbScan extends Executable implements Restartable {
   static final String copyright =
      "Licensed Materials - Property of Example Corp\n" +
      "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
      "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /** Synchronization container for all tablespaces being scanned. */
   private static HashMap tsLocks = new HashMap();

   /** Localized labels for program output. */
   private static final String
      DATABASES = MessageLog.getMessageNoID("DBS0017L"),
      TABLESPACES = MessageLog.getMessageNoID("DBS0018L");
   /** Names of the class to use for each DBMS type. */
   private static String[] scanClassNames = {
        "com.syrerio.itsrm.Db.agent.oracle.Scan",
        "com.syrerio.itsrm.Db.agent.sqlserver.Scan",
        "com.syrerio.itsrm.Db.agent.sybase.Scan",
        "com.syrerio.itsrm.Db.agent.udb.Scan"
      };
   /**
    * Comes from the server response in main or from the saved state in restart; scan and
    * packResults change its linked lists in place, and the whole object is then sent as request
    * data.
    */
   private AgentDbScan scanDef;
   /** true if the tablespaces of the schedule are locked, false if not. */
   private boolean locked;
   /** true if there is data to send back to the server. */
   private boolean haveScanResults;
   /** Highest return code so far. */
   private int rc = 0;
   /** The schedule this job is executing. */
   private int scheduleID;
   /** Contains and manages user info like usernames and IDs for all users. */
   private UserIdentity userMap;
   /** The job that was started to run this program. */
   private StartedJob startedJob;
   /** Iterator for finding the 1st or next tablespace. */
   private TablespaceIterator tsIterator = new TablespaceIterator();
   /** The request sent to the server. */
   private Request request;
   /** Arguments passed to the job. */
   private String[] jobArgs; 
   /** Tablespaces in the schedule that are locked. */
   private List lockedTsList = new ArrayList();

   /** Create the executable and remember which job and schedule it is executing. */
   public ExecDbScan(StartedJob startedJob, String[] args) {
      super(args);
      if (TraceLogger.enableTrace)
	     TraceLogger.entry(ExecDbScan.class.getName(),"ExecDbScan","startedJob, args");
      this.startedJob = startedJob;
      this.jobArgs = args;
      // The schedule ID is read once here and later goes into the scan definition request.
      scheduleID = startedJob.jobRun.schedID;
      if (TraceLogger.enableTrace)
	     TraceLogger.exit(ExecDbScan.class.getName(),"ExecDbScan");
   }

   /** Get the scan definition from the server, run the scan and send the results back. */
   public int main() {
      if (TraceLogger.enableTrace)
	     TraceLogger.entry(ExecDbScan.class.getName(),"main","");
      MessageLog.logMessage("DBA0027I");

      try {
         /*  Request the scan data from the server. */
         request = Agent.makeCheckedRequest();
         request.typeCode = RequestCode.STORM_AGENT;
         request.subType = 9;
         request.serviceName = RequestCode.serviceNames[request.typeCode];
         request.machineName = Agent.localName;
         request.userName = null;
         request.flags = 0;
         ScanDefReq requestData = new ScanDefReq();
         request.requestData = requestData;
         requestData.computerID = ComputerID.cachedCID;
         requestData.scheduleID = scheduleID;
	 MessageLog.logMessage("AGT0145I");
         // A null response or any status above 4 aborts the job; statuses 0 to 4 let it continue.
         Response response = Agent.reporter.sendRequest(request, (byte) 1);
         if ( response == null || response.status > 4 ) {
            MessageLog.logMessage("DBA0028E");
            if (TraceLogger.enableTrace)
	      TraceLogger.exit(ExecDbScan.class.getName(),"main");
            throw new GeneralException();
         }
         // Any payload other than an AgentDbScan is treated like a failed request.
         if ( !(response.responseData instanceof AgentDbScan ) ) {
            MessageLog.logMessage("DBA0029E");
            if (TraceLogger.enableTrace)
	      TraceLogger.exit(ExecDbScan.class.getName(),"main");
            throw new GeneralException();
         }

         scanDef = (AgentDbScan) response.responseData;
         MessageLog.logMessage("AGT0152I");

         // Locking happens before scanning so that two jobs never scan the same tablespace
         // together; a conflict throws GeneralException and the catch below sets rc to 8.
         lock();
         logScanDef();
         scan();
         if (!haveScanResults)
            MessageLog.logMessage("DBA0033I");
         else {
          // The order here matters: packResults and setUserOrGroup both call userMap, and
          // setUserOrGroup reads the sdPackedResults arrays that packResults creates.
          userMap = getUserManager();
          packResults();
          setUserOrGroup();
          // The exit code is set before the JobState is built, so the saved state carries rc and
          // restart can read it back from jobState.job.exitCode.
          startedJob.exitCode = rc;
          JobState jobState = new JobState(startedJob, scanDef);

            // The state is saved before the send, so the results still exist if the job is
            // interrupted while sending.
            jobState.saveState();      // in case we get restarted
            rc = sendScanResults(jobState);
         }
      } catch (GeneralException ignored) {
	if (TraceLogger.enableTrace)
	  TraceLogger.exception(ExecDbScan.class.getName(),"main",ignored);
         // Every failure that reaches this catch gives return code 8, whatever the step.
         rc = 8;
         MessageLog.logMessage("DBA0031I");
      }
      finally {
         // unlock runs on every path, but it only acts when lock completed, so a job that was
         // refused the lock never releases the entries another job holds.
         unlock();
      }

      if (TraceLogger.enableTrace)
	TraceLogger.exit(ExecDbScan.class.getName(),"main",rc);
      return(rc);
   }

   /**
    *  Check if the tablespaces in the schedule are locked and if not, lock them.
    *  @throws GeneralException  if a tablespace is locked.
    */
   private void lock()
     throws GeneralException {
     if (TraceLogger.enableTrace)
        TraceLogger.entry(ExecDbScan.class.getName(),"lock","");

      Rdbms rdbms;
      Tablespace tablespace;
      MutableInteger key = new MutableInteger();

      // The check and the insert happen inside one lock on the static map, so no other instance
      // can claim a tablespace between the two passes.
      synchronized (tsLocks) {
         /*  First check if any of the tablespaces in the schedule are locked.  */
            for (rdbms = scanDef.adRdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {
               tsIterator.setRdbms(rdbms);

               while ( (tablespace = tsIterator.nextTablespace()) != null ) {
                  // One key object is reused for the lookups because it is never stored in the
                  // map.
                  key.value = tablespace.ID;

                  if ( tsLocks.containsKey(key) ) {
                     MessageLog.logMessage("DBA0034E", tablespace.tsName,
                        tsIterator.getDatabase().dbName, rdbms.rdbName);
                     if (TraceLogger.enableTrace)
	                TraceLogger.exit(ExecDbScan.class.getName(),"lock");
                     throw new GeneralException();
                  }
               }
            }

            /*  Now lock the tablespaces in this schedule.  */
            for (rdbms = scanDef.adRdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {
               tsIterator.setRdbms(rdbms);

               while ( (tablespace = tsIterator.nextTablespace()) != null ) {
                  // Each stored entry gets a new key, because changing a key object after it is
                  // stored would change a key that is already in the map.
                  key = new MutableInteger(tablespace.ID);
                  tsLocks.put(key, tablespace);
                  // unlock removes exactly these entries, so this job never releases tablespaces
                  // that another job locked.
                  lockedTsList.add(tablespace); // remember which ones we are responsible for unlocking
               }
            }
            // The flag is set only after both passes succeed.
            locked = true;
         }

         if (TraceLogger.enableTrace)
	   TraceLogger.exit(ExecDbScan.class.getName(),"lock");
   }

   /** Unlock the schedule. */
   private void unlock() {
      if (TraceLogger.enableTrace)
	TraceLogger.entry(ExecDbScan.class.getName(),"unlock","");
      if ( locked ) {
         Tablespace tablespace;
         MutableInteger key = new MutableInteger();

         synchronized (tsLocks) {
            // The loop walks this job's own list instead of scanDef, so only entries this job
            // added are removed.
            for (Iterator i = lockedTsList.iterator(); i.hasNext(); ) {
               tablespace = (Tablespace) i.next();
               key.value = tablespace.ID;
               tsLocks.remove(key);
            }
         }
      }
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ExecDbScan.class.getName(),"unlock");
   }

   /** Log the information about the scan that's been retrieved from the server. */
   private void logScanDef() {
      if (TraceLogger.enableTrace)
	TraceLogger.entry(ExecDbScan.class.getName(),"logScanDef","");
      StringBuffer buffer = new StringBuffer(80);

      // The prefix is 37 spaces, so offset is 37 and tsOffset is 40; each line cuts the buffer
      // back with setLength to reuse the prefix instead of rebuilding it.
      buffer.append("                                     ");
      String tsIndent = "   ";
      int offset = buffer.length();
      int tsOffset = offset + tsIndent.length();

      /*  Table statistics.  */
      MessageLog.logMessage("DBA0035I");
      for (CuStatDef stat = scanDef.adStats; stat != null; stat = stat.sdNext) {
         buffer.setLength(offset);
         buffer.append(stat.sdCreator);
         buffer.append('.');
         buffer.append(stat.getSdName());
         MessageLog.getThreadLog().println(buffer.toString());
      }

      /*  Tablespaces.  */
      MessageLog.logMessage("DBA0036I");
      for (Rdbms rdbms = scanDef.adRdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {
         buffer.setLength(offset);

         String objType;
         // DBMS types 0 and 3 are labelled TABLESPACES and their entries print as
         // database.tablespace; every other type is labelled DATABASES and prints only the
         // database name.
         if (rdbms.rdbType != 0 && rdbms.rdbType != 3)
            objType = DATABASES;
         else
            objType = TABLESPACES;

         // The type name comes from ExecDbProbe.dbmsTypeNames, indexed by rdbType.
         buffer.append(MessageLog.getMessageNoID("DBA0037I",
            ExecDbProbe.dbmsTypeNames[rdbms.rdbType], rdbms.rdbName, objType));
         MessageLog.getThreadLog().println(buffer.toString());

         buffer.setLength(offset);
         buffer.append(tsIndent);
         tsIterator.setRdbms(rdbms);

         Tablespace tablespace;
         while ( (tablespace = tsIterator.nextTablespace()) != null ) {
            buffer.setLength(tsOffset);
            buffer.append(tsIterator.getDatabase().dbName);

            if (rdbms.rdbType == 0 || rdbms.rdbType == 3) {
               buffer.append('.');
               buffer.append(tablespace.tsName);
            }

            MessageLog.getThreadLog().println(buffer.toString());
         }
      }

      /*  Table filters.  */
      if (scanDef.adTableSpecs != null) {
         MessageLog.logMessage("DBA0041I");
         MonTableSpec filter;

         for (filter = scanDef.adTableSpecs; filter != null; filter = filter.mtsNext) {
            // Each filter prints as database.creator.table, indented to tsOffset.
            buffer.setLength(tsOffset);
            buffer.append(filter.mtsTableDB);
            buffer.append('.');
            buffer.append(filter.mtsTableCreator);
            buffer.append('.');
            buffer.append(filter.mtsTableName);
            MessageLog.getThreadLog().println(buffer.toString());
         }
      }
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ExecDbScan.class.getName(),"logScanDef");
   }

   /** Scan the tablespaces for information. */
   private void scan()
     throws GeneralException {
     if (TraceLogger.enableTrace)
       TraceLogger.entry(ExecDbScan.class.getName(),"scan","");

      // A summary statistic is pushed onto the head of adStats so the scanners fill it in like the
      // others; it is unlinked again at the end, so it is never packed or sent.
      CuStatDef tsSummary = new CuStatDef();
      tsSummary.sdSummary = true;
      tsSummary.sdNext = scanDef.adStats;
      scanDef.adStats = tsSummary;

      for (Rdbms rdbms = scanDef.adRdbmsList; rdbms != null; rdbms = rdbms.rdbNext) {
         // rdbType is used directly as an index into scanClassNames, so any value of 4 or more is
         // rejected here.
         if ( rdbms.rdbType >= scanClassNames.length ) {
            MessageLog.logMessage("DBA0009E", Byte.toString(rdbms.rdbType),
               rdbms.rdbName);
            if (TraceLogger.enableTrace)
	      TraceLogger.exit(ExecDbScan.class.getName(),"scan");
            throw new GeneralException();
         }

         String className = scanClassNames[rdbms.rdbType];
         DbScanner scanner;
         try {
            // The scanner class is loaded by name; any failure to load, create or cast it to
            // DbScanner is logged and ends the scan.
            Class clazz = Class.forName(className);
            scanner = (DbScanner) clazz.newInstance();
         } catch (Exception e) {
	   if (TraceLogger.enableTrace)
	     TraceLogger.exception(ExecDbScan.class.getName(),"scan",e);
            MessageLog.logException("DBA0010E", e, className);
            if (TraceLogger.enableTrace)
	      TraceLogger.exit(ExecDbScan.class.getName(),"scan");
            throw new GeneralException();
         }

         int status = scanner.scan(rdbms, scanDef, jobArgs);
         // Only a status higher than rc raises it, and a status above 4 stops the remaining DBMS
         // entries from being scanned.
         if ( status > rc ) {
            rc = status;
            if ( status > 4 ) {
               if (TraceLogger.enableTrace)
		 TraceLogger.exit(ExecDbScan.class.getName(),"scan");
               throw new GeneralException();
            }
         }
         // One DBMS entry with a non-empty rdbPackedDb is enough to make main pack and send
         // results.
         if ( rdbms.rdbPackedDb.length > 0 )
            haveScanResults = true;
      }
      
      long scanTime = 0;
      
      // When Variables.whoAmI is 2 the local clock is used; otherwise the time comes from
      // CurrentTime.
      if(Variables.whoAmI == 2) {
    	  scanTime = System.currentTimeMillis();
          
      } else {
    	
    	  try {
    		  scanTime = CurrentTime.getTimestamp().getTime();
    	  }
    	  catch(Exception e) {
    		  e.printStackTrace();
    		  if (TraceLogger.enableTrace)
    			  TraceLogger.exception(ExecDbScan.class.getName(),"scan",e);
    		  // The summary entry is unlinked before the exception is thrown, the same way as at
    		  // the normal end.
    		  scanDef.adStats = scanDef.adStats.sdNext;
    		  if (TraceLogger.enableTrace)
    			  TraceLogger.exit(ExecDbScan.class.getName(),"scan");
    		  throw new GeneralException();
    	  }
      }

      /*  Copy the summary totals into each tablespace.  */
      ResultsByTs rs;
      TsSummary sum;
      Tablespace ts;
      // Each ResultsByTs on the summary holds one tablespace's totals. The totals are copied onto
      // that tablespace, and every tablespace gets the same scanTime. An entry whose rtSummary is
      // null leaves its tablespace unchanged.
      for (rs = (ResultsByTs) tsSummary.sdResults; rs != null; rs = rs.rtNext) {
         sum = rs.rtSummary;
         if ( sum != null ) {
            ts = rs.rtTablespace;
            ts.tsTableCount = (int) sum.tsuTableCount;
            ts.tsIndexCount = sum.tsuIndexCount;
            ts.tsOtherCount = sum.tsuOtherCount;
            ts.tsUnusedSpace = sum.tsuUnusedSpace;
            ts.tsScanTime = scanTime;
         }
      }
      scanDef.adStats = scanDef.adStats.sdNext;
      
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ExecDbScan.class.getName(),"scan");
   }

   /**
    *  Pack the scan results from linked lists into arrays.
    */
   private void packResults() {
      if (TraceLogger.enableTrace)
	TraceLogger.entry(ExecDbScan.class.getName(),"packResults","");

      // The first loop counts the list, and the second loop pops its head into the array from the
      // last index down.
      for (CuStatDef stat = scanDef.adStats; stat != null; stat = stat.sdNext) {
         int resultCount = 0;
         ResultsByTs results;
         for (results = (ResultsByTs) stat.sdResults; results != null;
            results = results.rtNext)
            ++resultCount;
         stat.sdPackedResults = new ResultsByTs[resultCount];

         // Example: for the list A→B→C, resultCount starts at 3, so A goes to index 2, B to 1 and
         // C to 0. The array therefore holds the list in reverse order, and sdResults ends as
         // null.
         while (--resultCount >= 0) {
            results = (ResultsByTs) stat.sdResults;
            stat.sdResults = results.rtNext;
            results.rtNext = null;
            stat.sdPackedResults[resultCount] = results;
         }
      }

      /*  Pack the tables of each table spec and replace the creator
       *  strings with IDs.
       */
      for (MonTableSpec mts = scanDef.adTableSpecs; mts != null; mts = mts.mtsNext) {
         // Each table is packed first, and its creator is then swapped for an identity. The
         // instanceof check skips a table that was already converted, together with its segments.
         if (mts.mtsTableList != null)
            for (Iterator i = mts.mtsTableList.iterator(); i.hasNext(); ) {
               Table tb = (Table) i.next();
               tb.pack();
               if ( tb.tbCreator instanceof String ) {
                  tb.tbCreator = userMap.getIdentity((String) tb.tbCreator);
                  // After tb.pack() the segment list is read as a Segment array.
                  Segment[] sgArray = (Segment[]) tb.tbSegmentList;
                  if ( sgArray != null )
                     setSegmentUG(sgArray);
               }
            }
      }

      if (TraceLogger.enableTrace)
	TraceLogger.exit(ExecDbScan.class.getName(),"packResults");
   }

   /**
    *  Replace the owner and creator strings in the scan results with an ID that
    *  represents that entity.
    */
   private void setUserOrGroup() {
      if (TraceLogger.enableTrace)
	TraceLogger.entry(ExecDbScan.class.getName(),"setUserOrGroup","");
      // This must run after packResults, which creates every sdPackedResults array this loop
      // reads.
      for (CuStatDef stat = scanDef.adStats; stat != null; stat = stat.sdNext)
         for (int i = stat.sdPackedResults.length - 1; i >= 0; --i) {
            ResultsByTs results = (ResultsByTs) stat.sdPackedResults[i];
            if (results.rtMostEmpty != null)
               setSegmentUG(results.rtMostEmpty);
            if (results.rtMostExtents != null)
               setSegmentUG(results.rtMostExtents);
            if (results.rtLargestTables != null)
               setTableUG(results.rtLargestTables);
         }
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ExecDbScan.class.getName(),"setUserOrGroup");
   }

   /**
    *  Replace the owner and parent owner strings in each segment with an
    *  ID that is assigned based on its value.
    *
    *  @param sgArray  the segments to update.
    */
   private void setSegmentUG(Segment[] sgArray) {
      if (TraceLogger.enableTrace)
		TraceLogger.entry(ExecDbScan.class.getName(),"setSegmentUG","sgArray");
      for (int i = 0; i < sgArray.length; ++i) {
         Segment s = sgArray[i];
         // Conversion happens only while the owner is still a String, and the parent owner is
         // converted in the same step. A segment that appears in several arrays is therefore
         // converted once.
         if ( s.sgOwner instanceof String ) {
            s.sgOwner = userMap.getIdentity((String) s.sgOwner);
            s.sgParentOwner = userMap.getIdentity((String) s.sgParentOwner);
         }
      }
      if (TraceLogger.enableTrace)
		TraceLogger.exit(ExecDbScan.class.getName(),"setSegmentUG");
   }

   /** Replace the creator string in each table with an ID. */
   private void setTableUG(Table[] tbArray) {
      if (TraceLogger.enableTrace)
		TraceLogger.entry(ExecDbScan.class.getName(),"setTableUG","tbArray");
      for (int i = 0; i < tbArray.length; ++i) {
         Table t = tbArray[i];
         // A creator that is already an identity object is left as it is.
         if ( t.tbCreator instanceof String )
            t.tbCreator = userMap.getIdentity((String) t.tbCreator);
      }
      if (TraceLogger.enableTrace)
		TraceLogger.exit(ExecDbScan.class.getName(),"setTableUG");
   }

   /**
    * Get a reference to the object that is providing user name and ID
    * information for the scan results, creating it for this thread if needed.
    *
    * @return User identity manager.
    */

   public static UserIdentity getUserManager() {
      if (TraceLogger.enableTrace)
		TraceLogger.entry(ExecDbScan.class.getName(),"getUserManager","");
      // Each thread keeps its own identity manager in TSThread property 2. It is created on the
      // first call, and later calls on the same thread reuse it.
      UserIdentity ui = (UserIdentity) TSThread.getProperty(2);

      if ( ui == null ) {
         ui = new UserIdentity();
         TSThread.setProperty(2, ui);
      }

      if (TraceLogger.enableTrace)
		TraceLogger.exit(ExecDbScan.class.getName(),"getUserManager",ui);
      return(ui);
   }
   /**
    * Send the scanned information back to the server.
    *
    * @param jobState  save state object
    * @return return code
    */
   private int sendScanResults(JobState jobState) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ExecDbScan.class.getName(),"sendScanResults","jobState");
      MessageLog.logMessage("STA0161I");

      /*  Send the results back to the server.  */
      request = new Request();
      request.typeCode = RequestCode.STORM_AGENT;
      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.machineName = Agent.localName;
      request.userName = null;
      request.subType = 10;
      request.flags = Request.TWO_PHASE;
      request.requestData = scanDef;

      Response response = Agent.reporter.sendRequest(request, (byte) 2);
      
      // A null response, or a status of 8 or 24, keeps the saved state and returns -4096. Any
      // other failing status, for example 12, deletes the state and returns 8.
      if ( response == null || response.status > 4 ) {
         MessageLog.logMessage("STA0022E");
         MessageLog.logMessage("STA0028I");
         if ( response != null &&
            response.status != 8 && response.status != 24 ) {
            jobState.deleteState();       // no need to retry this
            if (TraceLogger.enableTrace)
               TraceLogger.exit(ExecDbScan.class.getName(),"sendScanResults",8);
            return 8;
         }
         /*  Keep the saved state so the results can be sent again.  */
         MessageLog.logMessage("STA0160I");
         if (TraceLogger.enableTrace)
            TraceLogger.exit(ExecDbScan.class.getName(),"sendScanResults",-4096);
         return -4096;
      }

      MessageLog.logMessage("STA0162I");
      jobState.deleteState();
      // On success the server status only raises rc. For example, a scan rc of 4 with a server
      // status of 0 stays 4, and the second message is logged instead of the first.
      if ( response.status > rc )
         rc = response.status;
      if ( rc == 0 )
         MessageLog.logMessage("DBA0032I");
      else
         MessageLog.logMessage("DBA0033I");

      if (TraceLogger.enableTrace)
          TraceLogger.exit(ExecDbScan.class.getName(),"sendScanResults",rc);
      return rc;
   }

   /**
    *  Restart this job by sending the saved scan results to the server again.
    *
    *  @param jobState  Save state object.
    *
    *  @return return code
    */
   public int restart(JobState jobState) {
     if (TraceLogger.enableTrace)
	TraceLogger.entry(ExecDbScan.class.getName(),"restart","jobState");
      // rc is restored from the saved exit code, so sendScanResults compares the server status
      // with the rc of the original scan.
      rc = jobState.job.exitCode;
      scanDef = (AgentDbScan) jobState.state;
      try {
         // A lock conflict is only traced, and the saved results are resent either way.
         lock();
      } catch (GeneralException ignored) {
	if (TraceLogger.enableTrace)
	  TraceLogger.exception(ExecDbScan.class.getName(),"restart",ignored);
      }
      rc = sendScanResults(jobState);
      // If lock failed above, locked is still false and this call removes nothing.
      unlock();
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ExecDbScan.class.getName(),"restart",rc);
      return(rc);
   }
}
