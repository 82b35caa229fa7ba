package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.disk.discovery.SubsystemHist;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.FileType;
import com.syrerio.itsrm.TStorm.common.FileTypeSummary;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.TStorm.common.SUGHist;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.TAggregator;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.repository.TStatDiskHist;
import com.syrerio.itsrm.TStorm.repository.TStatFTypeHist;
import com.syrerio.itsrm.TStorm.repository.TStatFileType;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import com.syrerio.itsrm.TStorm.repository.TStatSummary;
import com.syrerio.itsrm.TStorm.repository.TStatTimeDist;
import com.syrerio.itsrm.TStorm.repository.TStatTimeHist;
import com.syrerio.itsrm.TStorm.repository.TStatUser;
import com.syrerio.itsrm.TStorm.repository.TStatUserHist;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TConfigSettings;
import com.syrerio.itsrm.repository.TStatTotals;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

import com.ibm.tpc.data.consolidated.interfaces.IDataRequestHndlr;
import com.ibm.tpc.data.consolidated.interfaces.JobReturnCode;
import com.ibm.tpc.data.consolidated.interfaces.ServiceId;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A job which aggregates statistical data for history.
 */
public class Aggregator implements ServerJob, IDataRequestHndlr {
   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n" +
                                          "5698-SRM\n" +
                                          "(C)Copyright Example Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
                                          "US Government Users Restricted Rights - Use, duplication \n" +
                                          "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   private static final int NUM_LOGS_TO_DELETE = 300;
   private Connection dbc;
   private CuStatDef statList, fsStat;
   private Settings settings;
   private OSAggregationMap aggregationMap;
   private TimeDistAggregation timeBuffer;
   private TStatSummary sumAccessor;
   private TStatUser ugAccessor;
   private TStatUserHist ughAccessor;
   private TStatTimeDist tdAccessor;
   private TStatTimeHist thAccessor;
   private TStatDiskHist dhAccessor;
   private TAggregator taAccessor;
   private TStatSpaceHist shAccessor;
   private TStatFTypeHist fthAccessor;
   private TStatFileType ftAccessor;
   private FileTypeSummary fileTypeSummary;
   private SSummaryHist sumHist;
   private SummaryAggregation summaryBuffer;
   private SUGHist ugHist;
   private STimeDist tdHist;
   private long runTime;
   
   private static final long MILLIS_PER_WEEK = (long)7 * 24 * 60 * 60 * 1000;
   private static final long MILLIS_PER_HOUR = (long)60 * 60 * 1000;
   private static final String AGGREGATOR_LOCK = "AGGREGATOR";
   private static final String DB_AGGREGATOR = "com.syrerio.itsrm.Db.server.svp.DbAggregator";
   
   public static final String[] AGGREGATED_FS_HISTORY = {"t_stat_fs_hist", "t_stat_space_hist", "t_stat_user_hist", "t_stat_group_hist", "t_stat_time_hist", "t_stat_ftype_hist"};
   public static final String[] AGGREGATED_DIR_HISTORY = {"t_stat_space_hist", "t_stat_time_hist"};
   
   /** Constructor.
    *  @param dbc the connection to the database
    */
   public Aggregator(Connection dbc) {
      this.dbc = dbc;
      try {
         // runTime is the database's clock, not the local one, and stamps every history row of the
         // run. If the call fails, runTime stays 0.
         runTime = SQLUtil.getTimestamp(dbc).getTime();
      } catch (Exception e) {
         e.printStackTrace();
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "Aggregator", e);
         }   
      }   
   }
   
   /** The job's identity when it runs as an internal job of the Data server (DataServerInternalJobServiceImpl). */
   private int runNumber, schedRunNumber, schedID;
   private String scheduleCreator, scheduleName, jobName;
   private ServiceId serviceId;

   /** Constructor of an internal job; handle gets the connection. */
   public Aggregator(int runNumber, String scheduleCreator, String scheduleName, int schedRunNumber,
         int schedID, String jobName, ServiceId serviceId) {
      this.runNumber = runNumber;
      this.scheduleCreator = scheduleCreator;
      this.scheduleName = scheduleName;
      this.schedRunNumber = schedRunNumber;
      this.schedID = schedID;
      this.jobName = jobName;
      this.serviceId = serviceId;
   }

   public int getRunNumber() { return runNumber; }
   public String getScheduleCreator() { return scheduleCreator; }
   public String getScheduleName() { return scheduleName; }
   public int getScheduleRunNumber() { return schedRunNumber; }
   public int getScheduleId() { return schedID; }
   public String getJobName() { return jobName; }
   public ServiceId getServiceId() { return serviceId; }
   public int getDeviceId() { return -1; }

   /** Runs the aggregation on the given connection, as the job manager runs it. */
   public JobReturnCode handle(Connection conn) {
      return JobReturnCode.lookupReturnCode(new Aggregator(conn).run(new VMJobResults(null, false), new String[0]));
   }

   /** Called by the job management component to run the job.
    *  @param job the job object containing information about the job
    *  @param parms parameters passed to the job
    *  @return the completion code
    */
   public int run(VMJobResults job, String[] parms) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "run", new String[]{"job", "parms"}, new Object[]{job, parms});
      }
      
      job.getJobRun();
      
      //--------------------------------------------------------------
      //START AGGREGATOR
      //--------------------------------------------------------------
      MessageLog.logMessage("STS0128I"); // start message
      
      // Stays 8 (failure) unless every step below succeeds.
      int completionCode = 8;
      boolean haveLock = false;
      try {
         
         //----------------------------------------------------------
         // Get a lock for the aggregator
         //----------------------------------------------------------
         haveLock = LockManager.lock((short)0, AGGREGATOR_LOCK, AGGREGATOR_LOCK, (byte)1, false);      
         if (haveLock == false) {
            MessageLog.logMessage("STS0135E");
            int traceResult = completionCode;
            if (TraceLogger.enableTrace) {
               TraceLogger.exit(Aggregator.class.getName(), "run", traceResult);
            }
            return traceResult;
         }
         
         //----------------------------------------------------------
         // Get settings
         //----------------------------------------------------------
         TStormSettings seAccessor = new TStormSettings(dbc);
         settings = seAccessor.getSettings();
         seAccessor = null;
         // Needs settings loaded first: the filesystem and directory pseudo-statistics are built
         // from its retention values.
         getStatistics();
         
         //----------------------------------------------------------
         // Aggregate data for space history
         //----------------------------------------------------------
         summaryBuffer = new SummaryAggregation(-1);
         // The map is created after summaryBuffer because initMaps is handed that buffer as its
         // node type; space, filesystem, user, group and filetype steps all share this map and
         // buffer.
         aggregationMap = new OSAggregationMap(dbc);
         aggregationMap.initMaps(summaryBuffer);
         
         MessageLog.logMessage("STS0129I");
         sumHist = new SSummaryHist();
         sumHist.sumScanTime = runTime;
         sumAccessor = new TStatSummary(dbc);
         shAccessor = new TStatSpaceHist(dbc);
         doSpaceHist();
         
         //----------------------------------------------------------
         // Aggregate data for filesystem history
         //----------------------------------------------------------
         MessageLog.logMessage("STS0130I");
         doFSHist();
         // These accessors are set to null once closed so the finally block does not close them
         // again; any still set after an exception are closed there.
         sumAccessor = null;
         shAccessor = null;
         
         //----------------------------------------------------------
         // Aggregate data for user history
         //----------------------------------------------------------
         MessageLog.logMessage("STS0131I");
         ugHist = new SUGHist();
         ugHist.sugIdentity = new UserOrGroup();
         ugAccessor = new TStatUser(dbc);
         ughAccessor = new TStatUserHist(dbc);
         doUserHist(aggregationMap, statList, false); 
         
         //----------------------------------------------------------
         // Aggregate data for group history
         //----------------------------------------------------------
         MessageLog.logMessage("STS0132I");
         doGroupHist(aggregationMap, statList); 

         //------------------------------------------------------------
         // Aggregate data for filetype history
         MessageLog.logMessage("STS0202I");
         fileTypeSummary = new FileTypeSummary();
         fileTypeSummary.fileType = new FileType();
         fthAccessor = new TStatFTypeHist(dbc);
         ftAccessor = new TStatFileType(dbc);
         doFileTypeHist(aggregationMap, statList); 
         fthAccessor = null;
         ftAccessor = null;
         fileTypeSummary = null;
         
         //----------------------------------------------------------
         // Aggregate data for time distribution history
         //----------------------------------------------------------
         MessageLog.logMessage("STS0133I");
         // Time distribution needs a different node type, so the old list is cleared and a fresh
         // map is built around the TimeDistAggregation buffer.
         timeBuffer = new TimeDistAggregation(-1);
         aggregationMap.clearAggregateList();
         aggregationMap = new OSAggregationMap(dbc);
         aggregationMap.initMaps(timeBuffer);
         tdHist = new STimeDist();
         tdHist.tdScanTime = runTime;
         tdAccessor = new TStatTimeDist(dbc);
         thAccessor = new TStatTimeHist(dbc);
         doTimeHist();
         tdAccessor = null;
         thAccessor = null;
         
         //----------------------------------------------------------
         // Aggregate data for disk history
         //----------------------------------------------------------
         MessageLog.logMessage("STS0134I");
         dhAccessor = new TStatDiskHist(dbc);
         dhAccessor.aggregateHist(settings, runTime);
         dhAccessor = null;
         aggregationMap = null;
         MessageLog.logMessage("STS1054I");
         SubsystemHist ssHist = new SubsystemHist(dbc);
         ssHist.aggregateHist((byte)0, runTime);
         ssHist = null;
         
         //----------------------------------------------------------
         // Aggregate data for product specific history
         //----------------------------------------------------------
         if (Server.isAnyDbInstalled()) {
            runProductAggregator(DB_AGGREGATOR);
         }
         
         //----------------------------------------------------------
         // Delete old alert and log records
         //----------------------------------------------------------
         completionCode = cleanuplog();          
         
         //----------------------------------------------------------
         // Check whether the week or month has turned
         //----------------------------------------------------------
         taAccessor = new TAggregator(dbc);
         long lastWeekly = taAccessor.getLastWeekly();
         long lastMonthly = taAccessor.getLastMonthly();
         GregorianCalendar calendar = new GregorianCalendar();
         calendar.setTime(new Date(lastMonthly));
         int lastMonth = calendar.get(Calendar.MONTH);
         calendar.setTime(new Date(runTime));
         int thisDay = calendar.get(Calendar.DAY_OF_WEEK);
         int thisMonth = calendar.get(Calendar.MONTH);
         long histAvgsTime = runTime+MILLIS_PER_HOUR;
            // include one hour extra on the week
         HistAvgs averager = null;
         // The weekly average runs on any Saturday run, or once a week has passed since the last
         // one. The hour of slack lets a run slightly earlier in the day still count: last weekly
         // at 02:00, this run at 01:30 seven days later, runTime + 1h = 02:30 reaches last + 7
         // days.
         if ((thisDay == Calendar.SATURDAY) || ((lastWeekly+MILLIS_PER_WEEK) <= histAvgsTime)) {
            lastWeekly = runTime;
            averager = new HistAvgs(dbc);
            averager.average(0);
         }   
         // Only the month field is compared, not the year, so a run exactly twelve months after
         // the last monthly one would not trigger it.
         if (thisMonth != lastMonth) {
            lastMonthly = runTime;
            if (averager == null) {
               averager = new HistAvgs(dbc);
            }   
            averager.average(1);
         }   
         // The stored weekly and monthly times change only when at least one average ran, so both
         // keep their old values on a quiet day.
         if (averager != null) {
            taAccessor.update(lastWeekly, lastMonthly);
         }   
                    
         //----------------------------------------------------------
         // Perfrom totaling of active archive data
         //----------------------------------------------------------
         TStatTotals totalsAccessor = new TStatTotals(dbc);
         totalsAccessor.aggregate(" ");
         
         //----------------------------------------------------------
         // Aggregation complete
         //----------------------------------------------------------
         MessageLog.logMessage("STS0126I");
         completionCode = 0;
         
      } catch (GeneralException e) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "run", e);
         }
         String exceptionMsg = e.getMessage();
         if (exceptionMsg != null) {
            MessageLog.getThreadLog().println(exceptionMsg);
         }   
         MessageLog.logMessage("STS0125E");
         
      } finally {
         if (sumAccessor != null) {
            close(sumAccessor);
         }   
         if (shAccessor != null) {
            close(shAccessor);
         }   
         if (ugAccessor != null) {
            close(ugAccessor);
         }   
         if (ughAccessor != null) {
            close(ughAccessor);
         }   
         if (ftAccessor != null) {
            close(ftAccessor);
         }   
         if (fthAccessor != null) {
            close(fthAccessor);
         }   
         if (tdAccessor != null) {
            close(tdAccessor);
         }   
         if (dhAccessor != null) {
            close(dhAccessor);
         }   
         if (taAccessor != null) {
            close(taAccessor);
         }   
         if (haveLock) {
            LockManager.unLock((short)0, AGGREGATOR_LOCK, AGGREGATOR_LOCK);
         }   
      }
      
      int traceResult = completionCode;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "run", traceResult);
      }
      return traceResult;
   }
   
   //----------------------------------------------------------------------
   // Methods related to retrieving the statistics to process
   //----------------------------------------------------------------------
   
   /** Gets the list of statistics registered for history.
    *  @exception GeneralException if an error occurs
    */
   private void getStatistics() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "getStatistics", "");
      }
      
      // Only statistic types 1 and 2 are read with their history settings.
      byte[] statTypes = new byte[] {1, 2};
      TStatDef statAccessor = new TStatDef(dbc);
      statList = statAccessor.getStatsWithHistory(statTypes);
      statAccessor = null;
      
      // A filesystem entry (ID 1) is made only if some filesystem retention is positive; otherwise
      // fsStat stays null and doFSHist saves nothing.
      if (settings.seFSDailyHist > 0 || 
          settings.seFSWeeklyHist > 0 ||
          settings.seFSMonthlyHist > 0) 
      {
         fsStat = new CuStatDef();
         fsStat.sdID = 1;
         fsStat.sdSummary = true;
         fsStat.sdDailyRetention = settings.seFSDailyHist;
         fsStat.sdWeeklyRetention = settings.seFSWeeklyHist;
         fsStat.sdMonthlyRetention = settings.seFSMonthlyHist;
      }   
      // The directory entry uses ID -2 and is put at the head of statList, so later loops over
      // statList see it first.
      if (settings.seDirDailyHist > 0 || 
          settings.seDirWeeklyHist > 0 ||
          settings.seDirMonthlyHist > 0) 
      {
         CuStatDef dirStat = new CuStatDef();
         dirStat.sdID = -2;
         dirStat.sdSummary = true;
         dirStat.sdDailyRetention = settings.seDirDailyHist;
         dirStat.sdWeeklyRetention = settings.seDirWeeklyHist;
         dirStat.sdMonthlyRetention = settings.seDirMonthlyHist;
         dirStat.sdNext = statList;
         statList = dirStat;
      }   
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "getStatistics");
      }     
   }
   
   //----------------------------------------------------------------------
   // Methods related to processing overall space history
   //----------------------------------------------------------------------
   
   /** Performs the aggregation and saving of space history.
    *  @exception GeneralException if an error occurs
    */
   private void doSpaceHist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "doSpaceHist", "");
      }
      
      shAccessor.prepSpaceHistSave(); 
      sumAccessor.prepSelectByStat();
      // Only summary statistics carry space history. Each one's rows are gathered, then saved and
      // cleared before the next statistic.
      for (CuStatDef stat = statList; stat != null; stat = stat.sdNext) {
         if (stat.sdSummary) {
            sumAccessor.execQueryByID(stat.sdID);
            while (sumAccessor.fetchByStat(summaryBuffer)) {
               aggregationMap.aggregate(summaryBuffer);
            }   
            saveSpaceHist(stat, aggregationMap, shAccessor);
         }   
      }   
      shAccessor.closeHistSave(); 
      sumAccessor.closeSelect();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "doSpaceHist");
      }    
   }   
   
   /** Saves history data from the aggregation map.
    *  This is a helper method called from methods saving space history.
    *  @param stat the statistic order information
    *  @param agMap the aggregation map
    *  @param accessor the TStatHist space accessor
    *  @exception GeneralException if an error occurs
    */
   public void saveSpaceHist(CuStatDef stat, AggregationMap agMap, TStatSpaceHist accessor) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "saveSpaceHist", new String[]{"stat", "agMap", "accessor"}, new Object[]{stat, agMap, accessor});
      }   
      
      // A null stat means no filesystem history is kept; the aggregated rows are discarded from
      // the map without saving.
      if (stat == null) {
         agMap.clearAggregateList();
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "saveSpaceHist");
         }   
         return;
      }   
      Aggregation list = agMap.getAggregateList();
      
      sumHist.sumStatisticID = stat.sdID;
      for (SummaryAggregation node = (SummaryAggregation)list; node != null; node = (SummaryAggregation)node.agNext) {
         
         // copy member accumulators to persistant fields
         sumHist.sumFilesystemID = node.agResourceID;
         // The file count is cut to int; counts above Integer.MAX_VALUE wrap.
         sumHist.sumFileCount = (int)node.agFileCount; // losing precision
         sumHist.sumTotalSize = node.agTotalSize;
         sumHist.sumFreeSpace = node.agFreeSpace;
         sumHist.sumUsedSpace = node.agUsedSpace;
         
         // save data
         accessor.saveHist(stat, sumHist);
      }   
      // Clears the map so the next statistic starts from zero.
      agMap.clearAggregateList();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "saveSpaceHist");
      }   
   }
   
   /** Performs the aggregation and saving of space history for filesystems.
    *  @exception GeneralException if an error occurs
    */
   private void doFSHist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "doFSHist", "");
      }
      
      shAccessor.prepFSHistSave(); 
      sumAccessor.prepSelectFSSummary(); 
      while (sumAccessor.fetchFSSummary(summaryBuffer)) {
         aggregationMap.aggregate(summaryBuffer);
      }   
      saveSpaceHist(fsStat, aggregationMap, shAccessor); 
      shAccessor.closeHistSave(); 
      sumAccessor.closeSelect();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "doFSHist");
      }    
   }   
   
   //----------------------------------------------------------------------
   // Methods related to processing user history
   //----------------------------------------------------------------------
   
   /** Performs the user history save and aging.
    *  This method can also be called by the o/s specific plugin to aggregate history 
    *  for a subset of the data. The plugin provides the aggregation map and 
    *  statistic list.
    *  @param agMap the aggregation map
    *  @param stList the statistics
    *  @param totalCounts true total directory counts encountered, false if only counting files
    *  @exception GeneralException if an error occurs
    */
   public void doUserHist(AggregationMap agMap, CuStatDef stList, boolean totalCounts) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "doUserHist", new boolean[]{false, true, false}, new String[]{"agMap", "stList", "totalCounts"}, 
                                                                                                         new Object[]{agMap, stList, new Boolean(totalCounts)});
      }   
      
      // Save user history
      ughAccessor.prepUserHistSave(); 
      ugAccessor.prepSelectUserSummary(); // need to cat these preps into one?
      
      for (CuStatDef stat = stList; stat != null; stat = stat.sdNext) {
         if (stat.sdGroupByOwner) { // if the stat doesnt aggregate by user, no history 
            aggregateUG(agMap, stat, totalCounts);
         }   
      }   
      ughAccessor.closeHistSave(); 
      ugAccessor.closeSelect();
      
      // Age and remove old user history
      Aggregation aList = agMap.getUGAggregationList();
      Filesystem fs = new Filesystem();
      fs.fsScanTime = runTime;
      ughAccessor.prepUserHistAging();
      
      for (CuStatDef stat = stList; stat != null; stat = stat.sdNext) {
         if (stat.sdGroupByOwner) { // if the stat doesnt aggregate by user, no history 
            ageUGHist(stat, aList, fs);
         }   
      }   
      ughAccessor.closeHistAge();
      
      // Add in any filesystem that had a full directory scan but no space history.
      ughAccessor.prepNoSpaceUserAdds();
      for (CuStatDef stat = stList; stat != null; stat = stat.sdNext) {
         if (stat.sdGroupByOwner) {  
            addNoSpaceUGHist(stat, aList, fs);
         }  
      }   
      ughAccessor.closeNoSpaceAdds();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "doUserHist");
      }    
   }   
   
   /** Aggregates user or group data and saves the aggregated data for history.
    *  @param agMap the aggregation map
    *  @param stat the statistic order information
    *  @param totalCounts true total directory counts encountered, false if only counting files
    *  @exception GeneralException if an error occurs
    */
   private void aggregateUG(AggregationMap agMap, CuStatDef stat, boolean totalCounts) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "aggregateUG", new String[]{"agMap", "stat", "totalCounts"}, 
                                                                      new Object[]{agMap, stat, new Boolean(totalCounts)});
      }
      
      int lastID = Integer.MIN_VALUE;
      ugAccessor.execQueryByID(stat.sdID);
      int id;
      // Integer.MIN_VALUE from the fetch marks end of rows, and it also seeds lastID as "no group
      // yet". Rows must arrive ordered by user or group ID; each change of ID flushes what was
      // gathered for the previous ID.
      while ((id = ugAccessor.fetchUGSummary(summaryBuffer, totalCounts)) != Integer.MIN_VALUE) {
         if (id != lastID) {
            // On the first row lastID is still Integer.MIN_VALUE, so saveUGHist returns at once
            // and nothing is written for the sentinel.
            saveUGHist(agMap, stat, lastID);
            lastID = id;
         }   
         agMap.aggregate(summaryBuffer);
      }   
      // Flushes the last ID's data. If the query returned no rows, lastID is still the sentinel
      // and nothing is saved.
      saveUGHist(agMap, stat, lastID);
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "aggregateUG");
      }
   }   
   
   /** Writes user or group history to the database.
    *  @param agMap the aggregation map
    *  @param stat the statistic order information
    *  @param ugID the user or group ID
    *  @exception GeneralException if an error occurs
    */
   private void saveUGHist(AggregationMap agMap, CuStatDef stat, int ugID) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "saveUGHist", new String[]{"agMap", "stat", "ugID"}, 
                                                               new Object[]{agMap, stat, new Integer(ugID)});
      }
      if (ugID == Integer.MIN_VALUE) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "saveUGHist");
         }
         return;
      }   
      
      Aggregation list = agMap.getAggregateList();
      
      ugHist.sugIdentity.ugID = ugID;
      ugHist.sugStatisticID = stat.sdID;
      for (SummaryAggregation node = (SummaryAggregation)list; node != null; node = (SummaryAggregation)node.agNext) {
         
         // copy member accumulators to persistant fields
         ugHist.sugFilesystemID = node.agResourceID;
         ugHist.sugFileCount = (int)node.agFileCount; // losing precision
         ugHist.sugTotalSize = node.agTotalSize;
         
         // save data
         ughAccessor.saveHist(stat, ugHist, runTime);
      }   
      
      agMap.clearAggregateList();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "saveUGHist");
      }   
   }   
   
   /** Ages and removes user or group history for the aggregated filesystems.
    *  @param stat the statistic order information
    *  @param aList the list of aggregated filesystems
    *  @param fs the filesystem data
    */
   private void ageUGHist(CuStatDef stat, Aggregation aList, Filesystem fs) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "ageUGHist", new boolean[]{false, true, false}, 
            new String[]{"stat", "aList", "fs"}, new Object[]{stat, aList, fs});
      }   
      Aggregation a = aList;
      
      for (; a != null; a = a.agNext) {
         fs.fsID = a.agResourceID; // fetch a list of aggregated filesystems
         ughAccessor.ageHist(stat, fs); // this is a user space aging function, used by groups too
      }   
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "ageUGHist");
      }
   }   
   
   /** Add space history.  Used when a filesystem is scanned, but there is no space reported
    *  for the filesystem, to still keep space data for that filesystem keyed by user/group.
    *  @param stat the statistic order information
    *  @param aList the list of aggregated filesystems
    *  @param fs the filesystem data
    */
   private void addNoSpaceUGHist(CuStatDef stat, Aggregation aList, Filesystem fs) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "addNoSpaceUGHist", 
            new boolean[]{false, true, false}, new String[]{"stat", "aList", "fs"}, new Object[]{stat, aList, fs});
      }   
      Aggregation a = aList;
      for (; a != null; a = a.agNext) {
         fs.fsID = a.agResourceID; // fetch a list of aggregated filesystems
         ughAccessor.addNoSpaceHist(stat, fs);
      }   
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "addNoSpaceUGHist");
      }
   }   
   
   //----------------------------------------------------------------------
   // Methods related to processing group history
   //----------------------------------------------------------------------
   
   /** Performs the group history save and aging.
    *  @param agMap the aggregation map
    *  @param stList the statistics
    *  @exception GeneralException if an error occurs
    */
   private void doGroupHist(AggregationMap agMap, CuStatDef stList) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "doGroupHist", new boolean[]{false, true}, 
                                                            new String[]{"agMap", "stList"}, new Object[]{agMap, stList});
      }   
      
      // Save group history
      ughAccessor.prepGroupHistSave(); 
      ugAccessor.prepSelectGroupSummary(); // need to cat these preps into one?
      
      for (CuStatDef stat = stList; stat != null; stat = stat.sdNext) {
         if (stat.sdGroupByGroup) { // if the stat doesnt aggregate by group, no history 
            aggregateUG(agMap, stat, false);
         }   
      }   
      ughAccessor.closeHistSave(); 
      ugAccessor.closeSelect();
      
      // Age and remove old group history
      Aggregation aList = aggregationMap.getUGAggregationList();
      Filesystem fs = new Filesystem();
      fs.fsScanTime = runTime;
      ughAccessor.prepGroupHistAging();
      
      for (CuStatDef stat = stList; stat != null; stat = stat.sdNext) {
         if (stat.sdGroupByGroup) { // if the stat doesnt aggregate by group, no history 
            ageUGHist(stat, aList, fs);
         }   
      }  
      ughAccessor.closeHistAge();
      
      // Add in any filesystem that had a full directory scan but no space history.
      ughAccessor.prepNoSpaceGroupAdds();
      for (CuStatDef stat = stList; stat != null; stat = stat.sdNext) {
         if (stat.sdGroupByGroup) {  
            addNoSpaceUGHist(stat, aList, fs);
         }  
      }   
      ughAccessor.closeNoSpaceAdds();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "doGroupHist");
      }    
   }   
   
   //----------------------------------------------------------------------
   // Methods related to processing filetype history
   //----------------------------------------------------------------------
   
   /** Performs the filetype history save and aging.
    *  This method can also be called by the o/s specific plugin to aggregate history 
    *  for a subset of the data. The plugin provides the aggregation map and 
    *  statistic list.
    *  @param agMap the aggregation map
    *  @param stList the statistics
    *  @exception GeneralException if an error occurs
    */
   public void doFileTypeHist(AggregationMap agMap, CuStatDef stList) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "doFileTypeHist", new boolean[]{false, true}, 
                                                                       new String[]{"agMap", "stList"}, 
                                                                       new Object[]{agMap, stList});
      }   
      
      // Save filetype history
      fthAccessor.prepHistSave(); 
      ftAccessor.prepSelectByStat(); // need to cat these preps into one?
      
      for (CuStatDef stat = stList; stat != null; stat = stat.sdNext) {
         if (stat.sdLargestFileTypes > 0) { // if largest file types are not saved, no history 
            aggregateFileType(agMap, stat);
         }   
      }   
      fthAccessor.closeHistSave(); 
      ftAccessor.closeSelect();
      
      // Age and remove old filetype history
      Aggregation aList = agMap.getUGAggregationList();
      Filesystem fs = new Filesystem();
      fs.fsScanTime = runTime;
      fthAccessor.prepAgeHist();
      
      for (CuStatDef stat = stList; stat != null; stat = stat.sdNext) {
         if (stat.sdLargestFileTypes > 0) { // if largest file types are not saved, no history 
            for (Aggregation a = aList; a != null; a = a.agNext) {
               fs.fsID = a.agResourceID; // fetch a list of aggregated filesystems
               fthAccessor.ageHist(stat, fs); // this is a filetype space aging function
            }   
         }   
      }   
      fthAccessor.closeAgeHist();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "doFileTypeHist");
      }    
   }   
   
   /** Aggregates filetype data and saves the aggregated data for history.
    *  @param agMap the aggregation map
    *  @param stat the statistic order information 
    *  @exception GeneralException if an error occurs
    */
   private void aggregateFileType(AggregationMap agMap, CuStatDef stat) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "aggregateFileType", new String[]{"agMap", "stat"}, 
                                                                      new Object[]{agMap, stat});
      }
      
      int lastID = Integer.MIN_VALUE;
      ftAccessor.execQueryByID(stat.sdID);
      int id;
      while ((id = ftAccessor.fetchByStat(summaryBuffer)) != Integer.MIN_VALUE) {
         if (id != lastID) {
            // On the first row lastID is Integer.MIN_VALUE and the map is empty, so this writes no
            // rows but still stamps the sentinel ID and clears the map.
            saveFileTypeHist(agMap, stat, lastID);
            lastID = id;
         }   
         agMap.aggregate(summaryBuffer);
      }   
      // Same grouping scheme as aggregateUG: rows must be ordered by filetype ID, and an empty
      // result saves nothing. saveFileTypeHist has no sentinel check of its own, so this guard is
      // needed.
      if (lastID != Integer.MIN_VALUE) {
         saveFileTypeHist(agMap, stat, lastID); 
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "aggregateFileType");
      }
   }   
   
   /** Writes filetype history to the database.
    *  @param agMap the aggregation map
    *  @param stat the statistic order information 
    *  @param fileTypeID the filetype ID
    *  @exception GeneralException if an error occurs
    */
   private void saveFileTypeHist(AggregationMap agMap, CuStatDef stat, int fileTypeID) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "saveFileTypeHist", 
            new String[]{"agMap", "stat", "fileTypeID"}, new Object[]{agMap, stat, new Integer(fileTypeID)});
      }
      
      Aggregation list = agMap.getAggregateList();
      
      fileTypeSummary.fileType.ftpID = fileTypeID;
      fileTypeSummary.profileID = stat.sdID;
      fileTypeSummary.hsStatisticTime = runTime;
      
      for (SummaryAggregation node = (SummaryAggregation)list; node != null; node = (SummaryAggregation)node.agNext) {
         
         // copy member accumulators to persistant fields
         fileTypeSummary.filesystemID = node.agResourceID;
         fileTypeSummary.fileCount = (int)node.agFileCount; // losing precision
         fileTypeSummary.spaceUsed = node.agTotalSize;

         // save data
         fthAccessor.saveHist(stat, fileTypeSummary);
      }   
      
      agMap.clearAggregateList();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "saveFileTypeHist");
      }   
   }   
   
   //----------------------------------------------------------------------
   // Methods related to processing time distributuon history
   //----------------------------------------------------------------------
   
   /** Performs the aggregation and saving of time history.
    *  @exception GeneralException if an error occurs
    */
   private void doTimeHist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "doTimeHist", "");
      }
      
      thAccessor.prepTimeHistSave(); 
      tdAccessor.prepSelectByStatNType();
      for (CuStatDef stat = statList; stat != null; stat = stat.sdNext) {
         // Each time kind is saved under its own tdType code: access 0, modification 3, creation
         // 6, backup 9.
         if (stat.sdGroupByAccess) {
            saveTimeHist(stat, (short)0);
         }   
         if (stat.sdGroupByMod) {
            saveTimeHist(stat, (short)3);
         }   
         if (stat.sdGroupByCreation) {
            saveTimeHist(stat, (short)6);
         }  
         if (stat.sdGroupByBackup) {
            saveTimeHist(stat, (short)9);
         } 
      }   
      thAccessor.closeHistSave(); 
      tdAccessor.closeSelect();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "doTimeHist");
      }     
   }   
   
   /** Writes time history to the database.
    *  @param stat the statistic order info
    *  @param statType the time type (tdType)
    *  @exception GeneralException if an error occurs
    */
   private void saveTimeHist(CuStatDef stat, short statType) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "saveTimeHist", new String[]{"stat", "statType"}, 
                                                                       new Object[]{stat, new Short(statType)});
      }
      
      // Rows for one statistic and one time kind are gathered; the map is cleared after saving so
      // kinds do not mix.
      tdAccessor.execSelectByStatNType(stat.sdID, statType);
      while(tdAccessor.fetchByStatNType(timeBuffer)) {
         aggregationMap.aggregate(timeBuffer);
      }   
      
      Aggregation list = aggregationMap.getAggregateList();
      tdHist.tdStatisticID = stat.sdID;
      tdHist.tdType = statType;
      for (TimeDistAggregation node = (TimeDistAggregation)list; node != null; node = (TimeDistAggregation)node.agNext) {
         
         // copy member accumulators to persistant fields
         tdHist.tdFilesystemID = node.agResourceID;
         // The count and size arrays are handed over as they are, not copied.
         tdHist.tdCounts = node.agCounts;
         tdHist.tdSizes = node.agSizes;
         
         // save data
         thAccessor.saveHist(stat, tdHist);
         
      }   
      aggregationMap.clearAggregateList();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "saveTimeHist");
      }   
      
   }   
   
   /** Deletes alert log records that are older than the number of days
    *  given in the config settings.
    *  @return the completion code
    */
   private int cleanuplog() { 
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "cleanuplog", "");
      }
      
      MessageLog.logMessage("STS0400I");//start message     
      
      try {
         
         TConfigSettings config = new TConfigSettings(dbc);
         ConfigSettings settings = config.getConfigSettings();
         long delta = settings.csDellogDays.intValue();
         // Days are held in a long before multiplying, so large day counts do not overflow int: 30
         // days gives 2,592,000,000 ms, which is more than Integer.MAX_VALUE.
         delta = delta * 24 * 60 * 60 * 1000; //Convert the days to milliseconds
         
         // Delete records from C_ALERT_LOG table that are not constraint violation
         cleanupNonConstraintLogs(delta);
         
         // Delete records from C_ALERT_LOG data that are constraint violation.
         cleanupConstraintLog(delta);
         
      } catch (GeneralException ge) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "cleanuplog", ge);
         }
         MessageLog.logException("STS0125E", ge);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "cleanuplog");
         }  
         return 8;
      } catch (SQLException se) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "cleanuplog", se);
         }
         MessageLog.logException("STS0125E", se);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "cleanuplog");
         }  
         return 8;
      } 
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "cleanuplog");
      } 
      
      return 0;
   }
   
   private void cleanupNonConstraintLogs(long delta) throws GeneralException, SQLException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "cleanupNonConstraintLogs", "");
      }      
      
      TAlertLog alr = new TAlertLog(this.dbc);
      String whereClause = "alert_condition not in ( 19, 20, 21, 22, 34, 35, 36)";
      ResultSet rs = null;
      try {
         int numRowsLeft = alr.getAlertCount(delta, whereClause);
         if (numRowsLeft == 0) {
            if(TraceLogger.enableTrace) {
               TraceLogger.exit(Aggregator.class.getName(), "cleanuplog");
            }
            return;
         } 
         
         if(TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, Aggregator.class.getName(), 
               "cleanupNonConstraintLogs", "Total number of non-constraint violation alerts to be deleted " + numRowsLeft);
         }                                    
         // delete in batches of at most NUM_LOGS_TO_DELETE records
         while(numRowsLeft > 0) {
            int numRowsToFetch = numRowsLeft;            
            if(numRowsLeft > NUM_LOGS_TO_DELETE) {
               numRowsToFetch = NUM_LOGS_TO_DELETE;
               numRowsLeft -= NUM_LOGS_TO_DELETE;
            } else {
               numRowsLeft = 0;
            }          
            
            String[] alertLogIDs = alr.selectIDs(delta, whereClause, numRowsToFetch);            
            deleteByIDs(alr, alertLogIDs);            
         }   
      } catch (GeneralException ge) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "cleanupNonConstraintLogs", ge);
         }
         MessageLog.logException("STS0125E", ge);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "cleanupNonConstraintLogs");
         }  
         throw ge;
      } catch (SQLException se) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "cleanuplog", se);
         }
         MessageLog.logException("STS0125E", se);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "cleanuplog");
         }  
         throw se;
      }      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "cleanuplog");
      }  
   }
   
   private void deleteByIDs(TAlertLog alr, String[] alertLogIDs) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "deleteByIDs", new String[] {"alr", "deleteByIDs"}, 
            new Object[] {alr, alertLogIDs});
      } 
      try {
         // Joins the IDs as "a, b, c" for the delete. An empty array gives an empty string.
         String ids = this.converStrArrToString(alertLogIDs);
         alr.deleteByIDs(ids);
      } catch (GeneralException ge) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "deleteByIDs", ge);
         }
         MessageLog.logException("STS0125E", ge);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "deleteByIDs");
         }  
         // A failed batch is logged and skipped; the loop still goes on to the next batch.
         return;
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "deleteByIDs");
      }  
      return;      
   }
   
   private String converStrArrToString(String[] strArray) {
      StringBuffer strBuf = new StringBuffer();
      for (int i = 0; i < strArray.length; ++i) {
         if (i == 0) {
            strBuf.append(strArray[i]);
         } else {
            strBuf.append(", " + strArray[i]);
         }         
      }   
      return strBuf.toString();
   }
   
   // Here, we need to query each type group into a large in-memory list. Then traverse the list 
   // and determine if this constraint violation condition still exists
   private void cleanupConstraintLog(long delta) throws GeneralException, SQLException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "cleanupConstraintLog", "");
      }  
      
      boolean morerecent = false;
      ExtAlertLog[] array = null;
      
      TAlertLog alr = new TAlertLog(this.dbc);
      try {
         String whereClause = "alert_condition in ( 19, 20, 21, 22, 34, 35, 36)";
         array = alr.selectConstraintLogsforcleanup(delta, whereClause);
         
      } catch (GeneralException ge) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "cleanupConstraintLog", ge);
         }
         MessageLog.logException("STS0125E", ge);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "cleanupConstraintLog");
         }  
         throw ge;
      } catch (SQLException se) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "cleanupConstraintLog", se);
         }
         MessageLog.logException("STS0125E", se);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "cleanupConstraintLog");
         }  
         throw se;
      }       
      
      // Only the first 29 slots of the array are walked; a shorter array would throw here, and a
      // null array (if selection returned none) would throw too. Each slot heads a chain linked
      // through alnExt.
      for (int i=0; i<29; i++) {
         if (array[i] != null) {
            for (ExtAlertLog curr=array[i]; curr!=null;curr=curr.alnExt){
               // Skips any record whose condition is outside 19-22 and 34-36, the same set the
               // select used; only those constraint-violation records are checked for a more
               // recent duplicate.
               if ( (curr.alAlertCondition < 19 || curr.alAlertCondition > 22)
                        && (curr.alAlertCondition < 34 || curr.alAlertCondition > 36 )) {
                  continue;
               }
               try {
                  morerecent = alr.checkfordups(curr);
                  
               } catch (GeneralException ge) {
                  if(TraceLogger.enableTrace) {
                     TraceLogger.exception(Aggregator.class.getName(), "cleanupConstraintLog", ge);
                  }
                  MessageLog.logException("STS0125E", ge);
                  if (TraceLogger.enableTrace) {
                     TraceLogger.exit(Aggregator.class.getName(), "cleanupConstraintLog");
                  }  
                  throw ge;
               } catch (SQLException se) {
                  if(TraceLogger.enableTrace) {
                     TraceLogger.exception(Aggregator.class.getName(), "cleanupConstraintLog", se);
                  }
                  MessageLog.logException("STS0125E", se);
                  if (TraceLogger.enableTrace) {
                     TraceLogger.exit(Aggregator.class.getName(), "cleanupConstraintLog");
                  }  
                  throw se;
               }  
               // A record is removed only when checkfordups reports a newer matching record, so
               // the newest record of each violation is kept whatever its age.
               if (morerecent) {
                  this.deleteLogRec(alr, curr);
               }               
            }
         }
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "cleanupConstraintLog");
      }  
   }   
   
   /**
    * A failed delete is logged and skipped so the remaining records are still checked.
    */
   private void deleteLogRec(TAlertLog alr, ExtAlertLog record) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "deleteLogRec", new String[] {"alr", "record"}, 
            new Object[] {alr, record});
      } 
      try {
         alr.deleteByID(record);
      } catch (GeneralException ge) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "deleteLogRec", ge);
         }
         MessageLog.logException("STS0125E", ge);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "deleteLogRec");
         }  
         return;
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "deleteLogRec");
      }  
      return;
   }
   
   /** Runs the product specific aggregator plugin.
    *  @param className the plugin class name
    *  @exception GeneralException if an error occurs
    */
   private void runProductAggregator(String className) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "runProductAggregator", new String[]{"className"}, 
                                                                         new Object[]{className});
      }   
      
      try {
         // The plugin is loaded by name only when a database product is installed; any load
         // failure becomes a GeneralException and fails the run.
         Class clazz = Class.forName(className);
         HistoryAggregator aggregator = (HistoryAggregator)clazz.newInstance();
         aggregator.aggregate(this, dbc, settings); 
      } catch (ClassNotFoundException e) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "runProductAggregator", e);
         }
         MessageLog.logMessage("STS0161E", e, className);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "runProductAggregator");
         }   
         throw new GeneralException();
      } catch (InstantiationException e) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "runProductAggregator", e);
         }
         MessageLog.logException("STS0161E", e, className);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "runProductAggregator");
         }   
         throw new GeneralException();
      } catch (IllegalAccessException e) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(Aggregator.class.getName(), "runProductAggregator", e);
         }
         MessageLog.logException("STS0161E", e, className);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(Aggregator.class.getName(), "runProductAggregator");
         }   
         throw new GeneralException();
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "runProductAggregator");
      }
   }
   
   /** Close the repository accessors */
   public void close(RepositoryAccessor accessor) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(Aggregator.class.getName(), "close", new String[]{"accessor"}, new Object[]{accessor});
      }
      // Each close runs on its own, so a failure in one does not stop the rest; failures are only
      // traced.
      try { accessor.closeSelect(); } catch (GeneralException e) {if (TraceLogger.enableTrace) {TraceLogger.exception(Aggregator.class.getName(), "close", e);}}
      try { accessor.closeInsert(); } catch (GeneralException e) {if (TraceLogger.enableTrace) {TraceLogger.exception(Aggregator.class.getName(), "close", e);}}
      try { accessor.closeUpdate(); } catch (GeneralException e) {if (TraceLogger.enableTrace) {TraceLogger.exception(Aggregator.class.getName(), "close", e);}}
      try { accessor.closeDelete(); } catch (GeneralException e) {if (TraceLogger.enableTrace) {TraceLogger.exception(Aggregator.class.getName(), "close", e);}}
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(Aggregator.class.getName(), "close");
      }      
   }
   
   //----------------------------------------------------------------------
   // DB aggregation interface
   //----------------------------------------------------------------------
   
   /**
    * Product specific aggregation interface. Method will be called directly, without invoking job manager.
    */
   public interface HistoryAggregator {
      /** Performs the aggregation.
       *  @param aggregator an aggregator instance
       *  @param dbc the connection to the database
       *  @param settings Storage Manager settings
       */
      public void aggregate(Aggregator aggregator, Connection dbc, Settings settings) throws GeneralException;
   }
   
   //----------------------------------------------------------------------
}
