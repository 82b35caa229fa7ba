package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.migration.sra.data.SRAMigrationTarget;
import com.syrerio.itsrm.TStorm.repository.TScript;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.svp.ProbeDefHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ScheduledSraMigration;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.ScheduleQueryable;
import com.syrerio.itsrm.repository.TNativeAgentDeploySchedule;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAMigrationHndlr;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Queue;
import java.util.TimeZone;

/** This class deals with all schedule intervals.  SchIntervalNode nodes
    are linked into various lists.

    We pay attention to efficiency for getting the next schedule to run. Run
    once schedules all go on a list. Schedules that are disabled go on another
    list. Repeated schedules are sorted into any of numerous lists. */

class ScheduleInterval
{
   /* Calendar that allows us to use the Java library for doing dates and times*/
   Calendar calendar;

   /* A connection into the TStorm repository database*/
   Connection connection;

   /* A handle to the Agent Manager routines */
   AgentManager agentRoutine;

   /* A handle for the T Stat Computer routines.*/
   TStatComputer tStatRoutine;

   /* A handle for the T Script routines. */
   TScript tScriptRoutine;

   /* A handle for the Schedule Build Task. */
   ScheduleBuild buildRoutine;

   /* A handle for the Schedule Queue. */
   ScheduleQueue queueRoutine;

   /* Head of the list of all schedules, set when the lists are built*/
   static SchIntervalNode runNumberHdr;

   /* A handle for a linked list of all the schedules */
   SchIntervalNode allHead, allTail;

   /* A handle for a linked list of the repeated schedules that have not
      been assigned to an array list */
   SchIntervalNode buildHdr;

   /* A handle for scheduled run once schedules, sorted by time.*/
   SchIntervalNode runHdr;

   /* A handle for disabled schedules */
   SchIntervalNode disabledHdr;

   /* The heads of the sorted lists */
   SchIntervalNode headArray[];

   /* An array that points to the middle node in each list */
   SchIntervalNode midArray[];

   /* If a schedule is found to run, the calling routine can access the
      schedule found here.*/
   SchScheduleNode schedule;

   /* The time that schedule processing started.*/
   long startupMillis;

   /* The number of repeated schedules.*/
   int numberSchedules;

   /* The number of lists used to hold scheduled items*/
   int numberLists;

   /* The list index that the next added schedule goes into*/
   int buildIndex;

   /* The number of time zones encountered while retrieving schedules */
   int timezoneIndex;

   /* The year when the schedule engine started*/
   int serverYear;

   /* The month when the schedule engine started.*/
   int serverMonth;

   /* The day of month when the schedule engine started.*/
   int serverDay;

   boolean ok;

   /* The arguments for any set up error message.*/
   Object args[] = { "query", "t_schedule", "ScheduleInterval.init" };

   /* Day offset of the start of each month within a four year cycle*/
   static final short monthDays[] = {
   0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366, 397, 425, 456, 486,
   517, 547, 578, 609, 639, 670, 700, 731, 762, 790, 821, 851, 882, 912, 943, 974, 1004, 1035, 1065, 1096,
   1127, 1155, 1186, 1216, 1247, 1277, 1308, 1339, 1369, 1400, 1430 };

   /* Last zero based day of each month within a four year cycle, used in setCurrentDay.*/
   static final short DAYS_ARRAY[] = { 30, 28, 30, 29, 30, 29, 30, 30, 29, 30, 29, 30,
   30, 27, 30, 29, 30, 29, 30, 30, 29, 30, 29, 30,
   30, 27, 30, 29, 30, 29, 30, 30, 29, 30, 29, 30,
   30, 27, 30, 29, 30, 29, 30, 30, 29, 30, 29, 30 };

   /* Calendar field numbers*/
   static final int ERA = 0;
   static final int YEAR = 1;
   static final int MONTH = 2;
   static final int DATE = 5;
   static final int HOUR_OF_DAY = 11;

   /* Milliseconds in a day */
   static final long DMILLIS = 24L * 60L * 60L * 1000L;

   /* Milliseconds in an hour*/
   static final long HMILLIS = 60L * 60L * 1000L;

   /* Milliseconds in a minute*/
   static final long MMILLIS = 60L * 1000L;

   /* The highest next value, used by the list sentinels.*/
   static final long HIGHLONG = 140737488355327L;

   /* The Computer Routine Fetchers*/
   private ComputerFetcher[] computerFetcher = new ComputerFetcher[ 274 ];

   TimeZone timezone;
   /* The time zones found so far, indexed like zoneNameArray*/
   TimeZone timezoneArray[];

   /* An array that tracks the distinct time zone names found so far.
      It is synchronized with the time zone array.*/
   String zoneNameArray[];

   /* An array that is used to read computer IDs into. */
   int intArray[];

   /** This method loads all the schedules from the Repository.
   * @param buildTask Routines that work on processed lists and schedules*/

   public void init( ScheduleBuild buildTask )
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "init", "buildTask");
      ResultSet results = null;
      Statement statement = null;
      SchCommon.intervalRoutine = this;
      logWriter = MessageLog.getThreadLog();
      connection = null;
      try
      {
         connection = Server.getConnection("ScheduleInterval");
      }
      catch (DBConnectRuntimeException ignore) { }
      if (connection==null)
      {
         MessageLog.logMessage("JSS0006E", args);
         SchCommon.stopped = true;
         if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "init");
         return;
      }
      startupMillis = SchCommon.startMillis;
      agentRoutine = Server.getAgentManager();
      buildRoutine = buildTask;
      queueRoutine = ScheduleQueue.routine;
      tStatRoutine = new TStatComputer(connection);
      tScriptRoutine = new TScript(connection);
      computerFetcher[15] = new ComputerFetcher("com.syrerio.itsrm.TStorm.repository.TResFS");
      computerFetcher[40] = new ComputerFetcher("com.syrerio.itsrm.Db.repository.TResTablespace");
      computerFetcher[39] = new ComputerFetcher("com.syrerio.itsrm.Db.repository.TResRdbms");
      computerFetcher[83] = computerFetcher[15];
      computerFetcher[102] = new ComputerFetcher("com.syrerio.itsrm.TStorm.repository.TStatFile");
      computerFetcher[167] = new ComputerFetcher("com.syrerio.itsrm.TStorm.repository.TStatFile");
      intArray = new int[8000];
      zoneNameArray = new String[256];
      timezoneArray = new TimeZone[256];
      calendar = Calendar.getInstance();
      // Starts the baseline one day before startup. The setup loops then begin a day early and
      // step forward past startupMillis, so a run later on the first day in a zone west of the
      // server is not skipped.
      date = new Date( startupMillis - DMILLIS );
      calendar.setTime(date);
      // Years are counted from 2000 and months and days are zero based, so they match the day
      // numbering in monthDays.
      serverYear = calendar.get(YEAR) - 2000;
      serverMonth = calendar.get(MONTH);
      serverDay = calendar.get(DATE) - 1;
      serverMonth = (serverYear*12) + serverMonth;
      // Converts the month index to a day number in a four year cycle starting at a leap year:
      // 1461 days per 48 months plus the month's offset plus the zero based day. For example month
      // 50 with day 4 gives 1461 + 31 + 4 = 1496.
      serverDay = ((serverMonth/48) * 1461) + monthDays[mod(serverMonth, 48)] + serverDay;
      timezoneArray[0] = TimeZone.getDefault();
      timezoneIndex = 1;
      zoneNameArray[0] = timezoneArray[0].getID();
      // After an automatic restart the pending change queue is kept so that its changes still get
      // applied.
      if (!SchCommon.autoRestart) queueRoutine.clear();
      // Load the t_schedule table
      try
      {
         statement = connection.createStatement();
         results = statement.executeQuery(
            "select job_type         "+
            ",        schedule_id      "+
            ",        creator          "+
            ",        name             "+
            ",        enabled          "+
            ",        schedule_type    "+
            ",        start_year       "+
            ",        start_month      "+
            ",        start_day        "+
            ",        start_hour       "+
            ",        start_minute     "+
            ",        repeat_type      "+
            ",        interval_type    "+
            ",        interval_number  "+
            ",        run_sunday       "+
            ",        run_monday       "+
            ",        run_tuesday      "+
            ",        run_wednesday    "+
            ",        run_thursday     "+
            ",        run_friday       "+
            ",        run_saturday     "+
            ",        timezone_type    "+
            ",        global_type      "+
            ",        timezone         "+
            ",        arguments        "+
            ",        alert_id         "+
            ",        high_run_number  "+
            ",        computer_id        "+
            "from   t_schedule         ");
      }
      catch (SQLException e1)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "init", e1);
         String msg = SQLUtil.getSQLExceptionMsg("JSS0007E", e1, args);
         logWriter.println( msg );
         SchCommon.stopped = true;
      }
      try
      {
         // If the query failed above, stopped is already set, so the check is made before results
         // is touched.
         while (!SchCommon.stopped&&results.next())
         {
            String extJobType = results.getString(1);
            if (!TSchedule.isJobLicensed(extJobType))
               continue;
            // Column 1 is read again here. The raw string decides licensing, and the internal code
            // decides dispatch below.
            short jobType = TSchedule.externalToInternal( results.getString(1) );
            if ( !TSchedule.jobProductLicensed(jobType) )
               continue;

            SchIntervalNode interval = new SchIntervalNode();
            interval.SID = results.getInt(2);
            interval.creator = results.getString(3);
            interval.setName(results.getString(4));
            if ( results.getByte(5) == 1 )
               interval.enabled = true;
            else
               interval.enabled = false;
            interval.scheduleType = results.getByte(6);
            interval.startYear = results.getShort(7) - 2000;
            interval.startMonth = results.getShort(8) - 1;
            interval.startDay   = results.getShort(9) - 1;
            interval.startHour  = results.getShort(10);
            interval.startMinute = results.getShort(11);
            interval.intervalType   = results.getByte(13);
            interval.intervalNumber = results.getShort(14);
            // A repeat type of 2 means a day of week pattern. Index 0 is Sunday, matching the mod
            // 7 of the day number, since day 0 of the cycle falls on a Saturday plus one.
            if (results.getByte(12)==2) {
               interval.daysArray = new boolean[ 7 ];
               if (results.getByte(15)==2) { interval.daysArray[1]=true; }
               if (results.getByte(16)==2) { interval.daysArray[2]=true; }
               if (results.getByte(17)==2) { interval.daysArray[3]=true; }
               if (results.getByte(18)==2) { interval.daysArray[4]=true; }
               if (results.getByte(19)==2) { interval.daysArray[5]=true; }
               if (results.getByte(20)==2) { interval.daysArray[6]=true; }
               if (results.getByte(21)==2) { interval.daysArray[0]=true; }
            }

            interval.timezoneType = results.getByte(22);
            interval.globalType = results.getByte(23);
            interval.timezone = results.getString(24);
            interval.arguments = results.getString(25);
            interval.alertID = results.getInt(26);
            interval.jobType = jobType;
            int highRunNum = results.getInt(27);
            // For these job types the stored high run number can fall behind t_runs, so the larger
            // of the two is used.
            if( results.getString(1).equalsIgnoreCase("R") || results.getString(1).equalsIgnoreCase("S") )
            {
               int actualHighRunNum = getActualHighRunNumber( results.getInt(2) );
               if ( actualHighRunNum > highRunNum )
                  highRunNum = actualHighRunNum;
            }
            interval.highRunNumber = highRunNum;
            interval.computerID = results.getInt(28);
            // Every job type not listed here is forced to a single time zone.
            if ( interval.jobType!=15 && interval.jobType!=16 && interval.jobType!=144 && interval.jobType!=36 &&
                 interval.jobType!=67 && interval.jobType!=32 && interval.jobType!=40 && interval.jobType!=39 &&
                 interval.jobType!=83 && interval.jobType!=102 && interval.jobType!=37 && interval.jobType!=112 &&
                 interval.jobType!=116 && interval.jobType!=167 && interval.jobType!=161 )
               interval.timezoneType = 2;
            initNode( interval );
         }
      }
      catch (SQLException e2)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "init", e2);
         String msg = SQLUtil.getSQLExceptionMsg("JSS0010E", e2, args);
         logWriter.println( msg );
         SchCommon.stopped = true;
      }

      if ( results != null )
      {
         try { results.close(); }
         catch (SQLException ignore) { if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "init", ignore); }
         results = null;
      }
      if ( statement != null )
      {
         try { statement.close(); }
         catch (SQLException ignore) { if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "init", ignore); }
         statement = null;
      }
      if ( !SchCommon.stopped )
         buildLists();
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "init");
   }

   public int getActualHighRunNumber( int scheduleID )
   {
      PreparedStatement scheduleQuery = null;
      PreparedStatement runsQuery = null;
      ResultSet scheduleResult = null;
      ResultSet runsResult = null;
      int highRunNum = 0;
      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, ScheduleBuild.class.getName(), "getActualHighRunNumber",
               "HIGH_RUN_NUMBER from T_SCHEDULE IS SMALLER THAN RUN_NUMBER from T_RUNS.  RUN_NUMBER might need to use for scheduleID " + scheduleID );
      try
      {
         scheduleQuery = connection.prepareStatement( "select high_run_number from t_schedule where schedule_id = ?" );
         scheduleQuery.setInt( 1, scheduleID );
         scheduleResult = scheduleQuery.executeQuery();
         // When the query returns no row, next() is not checked, so getInt throws. The catch then
         // leaves highRunNum at its last value.
         scheduleResult.next();
         highRunNum = scheduleResult.getInt(1);
         runsQuery = connection.prepareStatement( "select max( run_number ) from t_runs where schedule_id = ?" );
         runsQuery.setInt( 1, scheduleID );
         runsResult = runsQuery.executeQuery();
         runsResult.next();
         int runNumber = runsResult.getInt(1);
         if ( highRunNum < runNumber )
         {
            TraceLogger.traceMessage(1, ScheduleBuild.class.getName(), "getActualHighRunNumber",
                  "Update HIGH_RUN_NUMBER from " + highRunNum + " to " + runNumber );
            highRunNum = runNumber;
         }
      }
      catch (SQLException ignore)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleBuild.class.getName(), "isUpdateScheduleNeeded", ignore);
      }
      finally
      {
         try
         {
            if ( scheduleQuery != null )
               scheduleQuery.close();
            if ( scheduleResult != null )
               scheduleResult.close();
            if ( runsQuery != null )
               runsQuery.close();
            if ( runsResult != null )
               runsResult.close();
         }
         catch(SQLException sqle){}
      }
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, ScheduleBuild.class.getName(), "getActualHighRunNumber", "HIGH_RUN_NUMBER = " + highRunNum);
      return highRunNum;
   }

   /** The build calls this routine to determine if a
   * schedule has no computers to run on.
        * @param schedID the schedule ID
        * @return true if no place to run exists for the passed schedule*/

   public synchronized boolean checkNoPlaceToRun( int schedID )
   {
      // This is a linear search by schedule ID. When the ID is absent it returns false, meaning a
      // place to run is assumed.
      SchIntervalNode checkNode = allHead;
      while ( checkNode!=null )
      {
         if ( checkNode.SID!=schedID )
         {
            checkNode = checkNode.allNext;
            continue;
         }
         else if ( checkNode.CIDarray!=null && checkNode.CIDarray.length>=1 )
            return false;
         else
            return true;
      }
      return false;
   }


   /** The call to this routine (from one thread at a time) identifies all the
   *   schedules that need to be run.  If there is at least one that's ready
   *   by max millis, this routine returns with schedule having a non null value.
   *   @param maxMillis the latest time to search for
   *   @return the schedule interval node if a schedule is identified*/

   public synchronized SchScheduleNode getNext( long maxMillis )
   {
      int lowIndex = 0;
      // Each list head is a node or a sentinel whose time is HIGHLONG, so every list can be
      // compared without a null check.
      long lowMillis = headArray[0].nextMillis;
      schedule = null;
      // Process a change if one is waiting
      if ( ScheduleQueue.head!=null )
         processChange();
      // Process scheduled items
      if ( schedule==null && !SchCommon.stopped )
      {
         // Search for the list with the lowest interval
         for (int ix=1; ix<headArray.length; ix++)
            if (headArray[ix].nextMillis<lowMillis) {
               lowIndex = ix;
               lowMillis = headArray[ix].nextMillis; }
         // Now search within that list for that schedule
         SchIntervalNode interval = headArray[lowIndex];
         // On a tie the repeating list wins, because the test uses a strict greater than.
         if ( runHdr==null||runHdr.nextMillis>interval.nextMillis )
         {
            // The interval in the array lists is next, check it when the time comes
            if (interval.nextMillis<=maxMillis) {
               schedule = buildRoutine.addSchedule(interval);
               interval.lastRunMillis = interval.nextMillis;
               if (interval.daysArray!=null)
               {
                  interval.currentDay ++;
                  while (!interval.daysArray[mod(interval.currentDay,7)]) interval.currentDay++;
                  getNextMillis(interval);
               }
               else if ( interval.incrementMillis!=0 )
                  getNextFixed(interval);
               else
               {
                  if (interval.incrementMonths==0)
                     interval.currentDay += interval.incrementDays;
                  else
                  {
                     interval.currentMonth += interval.incrementMonths;
                     setCurrentDay(interval);
                  }
                  getNextMillis(interval);
               }
               // Re-sort the interval in its list
               if (interval.nextMillis>interval.next.nextMillis)
               {
                  headArray[lowIndex]=interval.next;
                  headArray[lowIndex].prev = null;
                  addNode(interval, lowIndex);
               }
               // Marks runs that come due again before the previous run, estimated at lowMillis
               // plus job duration plus one minute, would have finished.
               schedule.bRecurSched = (schedule!=null&&lowMillis+schedule.getJobDuration()+MMILLIS>=interval.submitMillis);
            }
         }
         else
         {
            // The interval in the run once list
            if (runHdr.nextMillis<=maxMillis) {
               interval = runHdr;
               runHdr = interval.runNext;
               interval.runNext = null;
               interval.onRunList = false;
               // A run once node leaves the run list but stays on the all list and the disabled
               // list, so a rebuild does not queue it again.
               interval.scheduledRunOnceHasRun = true;
               schedule = buildRoutine.addSchedule(interval);
            }
         }
      }
      // Return the schedule.
      return schedule;
   }

   /** Return the interval node for the passed schedule ID.
   * @param SID the schedule ID.
   * @return null or the interval Node associated with the passed SID*/

   public synchronized SchIntervalNode getIntervalNode( int SID )
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getIntervalNode", "SID");
      SchIntervalNode returnInterval = allHead;
      while ( returnInterval!=null && returnInterval.SID !=SID )
         returnInterval = returnInterval.allNext;
      SchIntervalNode traceResult = returnInterval;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getIntervalNode", traceResult);
      return traceResult;
   }

   /** Allows the rebuilder to substitute its connection.
   * @param connect the new connection*/

   public void changeConnection( Connection connect )
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "changeConnection", "connect");
      connection = connect;
      tStatRoutine = new TStatComputer(connection);
      tScriptRoutine = new TScript(connection);
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "changeConnection");
   }

   /** When fetching the computers for a schedule fails this routine gets called
   *  to try and allow it to succeed at a later time.
   * @param interval The interval that needs to retry */

   private void retryNode(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "retryNode", "interval");
      // The node is removed and built again from a fresh database timestamp, so its times start
      // from now.
      deleteNode(interval.SID);
      try
      {
         startupMillis = SQLUtil.getTimestamp(connection).getTime();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "retryNode", e);
         return;
      }
      initNode(interval);
      if (buildHdr!=null) {
         SchIntervalNode built = buildHdr;
         buildHdr = null;
         addNode( built, buildIndex );
         buildIndex++;
         if (buildIndex>=numberLists) buildIndex=0;
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "retryNode");
   }

   /** Initializes scheduling for a new node.
   * @param interval The interval that's being initialized*/

   private void initNode(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "initNode", "interval");
      interval.allNext = null;
      // Every node is appended to the all list, whatever list it also joins.
      if (allHead==null) allHead = interval;
      else allTail.allNext = interval;
      allTail = interval;
      getComputers(interval);
      // Schedule types: 3 repeats, 2 runs once at a set time. Any other type, for example a run
      // now schedule, only waits on the disabled list.
      if ( !interval.enabled || interval.noComputers )
         addToDisabledList(interval);
      else if ( interval.scheduleType==3 )
      {
         interval.next = buildHdr;
         buildHdr = interval;
         setupRepeatedly(interval);
         numberSchedules ++;
      }
      else if ( interval.scheduleType==2 )
      {
         // A run once schedule is set up only while it has not yet run. setupOnce also puts it on
         // the disabled list.
         if ( !interval.scheduledRunOnceHasRun )
            setupOnce(interval); }
      else
         addToDisabledList(interval);
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "initNode");
   }

   /** Called after initialization to determines how the buildHdr should be
   *  dispersed across array lists.*/

   private void buildLists()
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "buildLists", "");
      // Avoid division by zero below.
      if (numberSchedules==0)
      {
         buildHdr = new SchIntervalNode();
         buildHdr.nextMillis = HIGHLONG-1;
         numberSchedules = 1;
      }

      // Compute the number of list for repeated shedules to get divied into.
      numberLists = (int)Math.round(Math.sqrt(numberSchedules));
      numberLists = (numberLists+1)/2;
      int midNumber = (numberSchedules/numberLists + 2)/2;

      // Allocate the head and mid arrays.
      headArray = new SchIntervalNode[numberLists];
      midArray = new SchIntervalNode[numberLists];

      // Put a sentinel in each heads of each array list.
      for (int ix=0; ix<numberLists; ix++) {
         headArray[ix] = new SchIntervalNode();
         headArray[ix].setName("sentinal");
         // The sentinel at HIGHLONG stays last in every list and ends each insertion search.
         headArray[ix].nextMillis = HIGHLONG; }

      // Dump the schedule head into each list
      buildIndex = 0;
      // Schedules are dealt round robin across the lists, and each is placed by sorted insertion.
      while (buildHdr!=null) {
         SchIntervalNode interval = buildHdr;
         buildHdr = interval.next;
         interval.index = buildIndex;
         if (interval.nextMillis<headArray[buildIndex].nextMillis) {
            interval.next = headArray[buildIndex];
            headArray[buildIndex].prev = interval;
            headArray[buildIndex] = interval; }
         else
         {
            // Then find the insert location
            SchIntervalNode searchNode = headArray[buildIndex].next;
            while ( interval.nextMillis>searchNode.nextMillis )
               searchNode = searchNode.next;
            interval.prev = searchNode.prev;
            interval.next = searchNode;
            searchNode.prev.next = interval;
            searchNode.prev = interval; }
         // Update the list index
         buildIndex++;
         if (buildIndex>=numberLists) buildIndex=0; }

      // Get the midpoint of each list
      for (int ix=0; ix<numberLists; ix++) {
         SchIntervalNode searchNode = headArray[ix];
         // midArray is only a starting point for the search. addNode shifts it by one for each
         // insertion above it, so it drifts from the true middle over time.
         for (int i=1; i<midNumber; i++)
            searchNode = searchNode.next;
         midArray[ix] = searchNode; }

      runNumberHdr = allHead;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "buildLists");
   }

   /** Process a change to a schedule,*/

   private void processChange()
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "processChange", "");
      SchChangeNode change = queueRoutine.getNext();
      if ( change.interval!=null && !TSchedule.jobProductLicensed(change.interval.jobType) )
      {
         if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "processChange");
         return;
      }
      // If the connection is bad, the change is put back at the front of the queue and the
      // scheduler stops so that it can be restarted.
      if ( Scheduler.connectBad(connection) )
      {
         queueRoutine.setAsFirst(change);
         SchCommon.stopped = true;
         SchCommon.bounceNeeded = true;
      }
      else if ( change.type==1 ) { deleteNode(change.interval.SID); addChange(change); }
      else if ( change.type==2 ) { change.interval.highRunNumber = deleteNode(change.interval.SID); addChange(change); }
      else if ( change.type==3 ) {
         SchIntervalNode processInterval = allHead;
         while ( processInterval!=null )
            if ( processInterval.SID ==change.SID)
               break;
            else
               processInterval = processInterval.allNext;
         if (processInterval!=null) processInterval.setName(change.getTrueName()); }
      else if ( change.type==4 ) { deleteNode(change.SID); }
      else if ( change.type==5 ) { runNode( change.SID, change.computerID, change.jobData, change.alertLogID ); }
      else if ( change.type==6 ) { rebuild(); }
      else
      {
         // Any other change type retries the computer fetch for a schedule.
         SchIntervalNode processInterval = getIntervalNode(change.SID);
         if ( processInterval!=null )
            retryNode(processInterval);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "processChange");
   }

   /** This routine is called from processChange when the 6 change type comes
   *  in on the change queue.  All schedules are rebuilt from the earliest
   *  pending time.*/

   private void rebuild()
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "rebuild", "");
      // Identify the next schedule and don't move before that time
      long rebuildMillis = 0;
      try
      {
         rebuildMillis = SQLUtil.getTimestamp(connection).getTime();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "rebuild", e);
         return;
      }
      // Rebuilds from the earliest pending run or from now, whichever is earlier, so that no due
      // run is skipped.
      for (int ix=0; ix<headArray.length; ix++)
         if (headArray[ix].nextMillis<rebuildMillis) rebuildMillis = headArray[ix].nextMillis;
      if (runHdr!=null&&runHdr.nextMillis<rebuildMillis) rebuildMillis = runHdr.nextMillis;


      // Update the start up state with the rebuild time minus one day.
      calendar = Calendar.getInstance();
      date = new Date( rebuildMillis - DMILLIS );
      calendar.setTime(date);
      serverYear = calendar.get(YEAR) - 2000;
      serverMonth = calendar.get(MONTH);
      serverDay = calendar.get(DATE) - 1;
      serverMonth = (serverYear*12) + serverMonth;
      serverDay = ((serverMonth/48) * 1461) + monthDays[mod(serverMonth, 48)] + serverDay;

      // Store the current structure state.
      SchIntervalNode rebuildHdr = allHead;
      runNumberHdr = null;
      allHead = null;
      allTail = null;
      buildHdr = null;
      runHdr = null;
      disabledHdr = null;
      headArray = null;
      midArray = null;
      numberSchedules = 0;
      buildIndex = 0;

      // Rebuild each of the schedule intervals
      while (rebuildHdr!=null) {
         SchIntervalNode rebuildInterval = rebuildHdr;
         rebuildHdr = rebuildInterval.allNext;
         boolean disabled = false;
         if ( rebuildInterval.onDisabledList )
            disabled = true;
         rebuildInterval.clearDerived();
         if ( disabled )
            rebuildInterval.onDisabledList = true;
         // A schedule never restarts at or before its last run, so a run is not repeated.
         if ( rebuildMillis<=rebuildInterval.lastRunMillis )
            startupMillis = rebuildInterval.lastRunMillis + 1;
         else
            startupMillis = rebuildMillis;
         initNode(rebuildInterval); }

      // Rebuild the arrays of schedule lists
      buildLists();
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "rebuild");
   }

   /** Add a scheduled item to the queue of items to run.
   * @param change The change holding the schedule to add.*/

   private void addChange(SchChangeNode change)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "addChange", "change");
      SchIntervalNode interval = change.interval;
      try
      {
         startupMillis = SQLUtil.getTimestamp(connection).getTime();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "addChange", e);
         return;
      }
      boolean enabled = interval.enabled;
      initNode( interval );
      // Puts the new repeating node into a list, taking the lists in turn round robin.
      if (buildHdr!=null) {
         interval = buildHdr;
         buildHdr = null;
         addNode( interval, buildIndex );
         buildIndex++;
         if (buildIndex>=numberLists) buildIndex=0;
      }
      // Type 1 schedules run immediately on every computer, which the -1 stands for.
      if ( interval.scheduleType==1 && enabled )
      {
         // Run now
         runNode(interval.SID, -1, null, -1);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "addChange");
   }

   /** Removes a particular schedule by locating it and removing it from
   *   all the various lists
   * @param SID The schedule ID to be removed*/

   private int deleteNode(int SID)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "deleteNode", "SID");
      // Returns 1 when the ID is not found, or else the highest run number of the node that was
      // removed.
      int runNumber = 1;
      if (allHead!=null) {
         SchIntervalNode searchNode = allHead;
         if (allHead.SID==SID) {
            allHead = allHead.allNext;
            if (allHead==null) allTail=null; }
         else
         {
            SchIntervalNode prevNode = null;
            while (searchNode!=null && searchNode.SID!=SID)
            {
               prevNode = searchNode;
               searchNode = searchNode.allNext;
            }
            if (searchNode!=null) {
               prevNode.allNext = searchNode.allNext;
               if (searchNode.allNext==null) allTail = prevNode; }
         }
         if (searchNode!=null) {
            // A node can be on the run list and on the disabled list at once, so both are checked.
            if (searchNode.onRunList) {
               if (searchNode==runHdr) runHdr = runHdr.runNext;
               else
               {
                  SchIntervalNode prevNode = runHdr;
                  while (prevNode.runNext!=searchNode)
                     prevNode = prevNode.runNext;
                  prevNode.runNext = searchNode.runNext;
               }
            }
            if (searchNode.onDisabledList) {
               if (searchNode.prev==null) disabledHdr = searchNode.next;
               else searchNode.prev.next = searchNode.next;
               if (searchNode.next!=null) searchNode.next.prev = searchNode.prev; }
            else {
               if (searchNode.prev==null) headArray[searchNode.index] = searchNode.next;
               else searchNode.prev.next = searchNode.next;
               // The next node is never null here because of the trailing sentinel.
               searchNode.next.prev = searchNode.prev;
               // Keeps midArray off the removed node.
               if (midArray[searchNode.index]==searchNode)
                  if (searchNode.prev==null)
                     midArray[searchNode.index] = searchNode.next;
                  else
                     midArray[searchNode.index] = searchNode.prev;
            }
            runNumber = searchNode.highRunNumber;
            searchNode.clearDerived();
         }
      }
      int traceResult = runNumber;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "deleteNode", traceResult);
      return traceResult;
   }

   /** Add the schedule to the run queue to be run.
   * @param SID The ID of the schedule to run
   * @param computerID The ID of the computer to run it from or -1 for any computer
   * @param jobData A null or data for the job
   * @param alertLogID The alert log ID*/

   private void runNode(int SID, int computerID, Serializable jobData, int alertLogID)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "runNode", "SID, computerID, jobData, alertLogID");
      SchIntervalNode runInterval = allHead;
      while (runInterval!=null) {
         if (runInterval.SID==SID)
         {
            if (runInterval.fetchFailed)
               retryNode(runInterval);
            if (!runInterval.fetchFailed)
            {
               runInterval.alertLogID = alertLogID;
               runInterval.jobData = jobData;
               int[] savedCompIDs = runInterval.CIDarray;
               // A positive computer ID limits this run to that one computer. The node's own list
               // is put back after the call.
               if (computerID>0)
               {
                  runInterval.CIDarray = new int[1];
                  runInterval.CIDarray[0] = computerID;
               }
               runInterval.runNow = true;
               schedule = buildRoutine.addSchedule(runInterval);
               runInterval.runNow = false;
               runInterval.CIDarray = savedCompIDs;
               runInterval.jobData = null;
               runInterval.alertLogID = -1;
            }
            break;
         }
         else
            runInterval = runInterval.allNext;
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "runNode");
   }

   /** Inserts a schedule into a sorted list, searching from the list's
   *   midpoint when the schedule's time is not below it.
        * @param interval the schedule to add
        * @param currentIndex the index of the array for the schedule to be inserted into*/

   private void addNode(SchIntervalNode interval, int currentIndex) {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "addNode", "interval, currentIndex");
      SchIntervalNode searchNode = midArray[currentIndex];
      interval.index = currentIndex;
      // A node at or after the midpoint is searched for from there and lands after any equal
      // times. A node before it is searched for from the head.
      if ( interval.nextMillis>=searchNode.nextMillis) {
         searchNode = searchNode.next;
         while ( interval.nextMillis>searchNode.nextMillis )
            searchNode = searchNode.next;
         interval.prev = searchNode.prev;
         interval.next = searchNode;
         searchNode.prev.next = interval;
         searchNode.prev = interval;
         // An insertion above the midpoint moves the midpoint on by one to keep it central.
         midArray[currentIndex] = midArray[currentIndex].next; }
      else {
         searchNode = headArray[currentIndex];
         if ( interval.nextMillis<searchNode.nextMillis ) {
            interval.prev = null;
            interval.next = searchNode;
            searchNode.prev = interval;
            headArray[currentIndex] = interval; }
         else
         {
            while ( interval.nextMillis>=searchNode.nextMillis )
               searchNode = searchNode.next;
            interval.prev = searchNode.prev;
            interval.next = searchNode;
            searchNode.prev.next = interval;
            searchNode.prev = interval; }
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "addNode");
   }

   /** Initialize the state of a repeated schedule.
   * @param interval the schedule to setup*/

   protected void setupRepeatedly(SchIntervalNode interval) {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "setupRepeatedly", "interval");
      interval.onDisabledList = false;
      if ( interval.daysArray!=null ) {
         // All different days
         interval.incrementDays = 1;
         setupDay(interval);
         // Adjust to a day in the array pattern
         if (!interval.daysArray[mod(interval.currentDay,7)]) {
            interval.currentDay ++;
            while (!interval.daysArray[mod(interval.currentDay,7)]) interval.currentDay++;
            getNextMillis(interval); } }
      else if ( interval.intervalType==5 )
      {
         interval.incrementMonths = interval.intervalNumber;
         setupMonth(interval);
      }
      else if ( interval.intervalType==4 )
      {
         // A weekly interval is the same as a daily one with a seven day step.
         interval.incrementDays = (interval.intervalNumber * 7);
         setupDay(interval);
      }
      else if ( interval.intervalType==3 )
      {
         interval.incrementDays = interval.intervalNumber;
         setupDay(interval);
      }
      else if ( interval.intervalType==2 )
      {
         // Schedules counted in hours or minutes step by a fixed number of milliseconds from the
         // start time. They are not worked out again by calendar.
         interval.incrementMillis = (long)(interval.intervalNumber * HMILLIS);
         setupFixed(interval);
      }
      else
      {
         interval.incrementMillis = (long)(interval.intervalNumber * MMILLIS);
         setupFixed(interval);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "setupRepeatedly");
   }

   /** Collects a list of computer IDs for a particular schedule.
   * @param interval the schedule whose computers to determine*/

   private void getComputers(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getComputers", "interval");
      int computerIndex;
      if ( interval.jobType==15 ||  interval.jobType==40 ||  interval.jobType==39 ||
         interval.jobType==83 || interval.jobType==102 || interval.jobType==167)
         computerIndex = getScheduleComputers( interval, interval.jobType );
      else if ( interval.jobType==16 )
         computerIndex = getProbe( interval );
      else if ( interval.jobType==67 )
      {
         computerIndex = getScript( interval );
         getScriptName( interval );
      }
      else if ( interval.jobType==36 ||  interval.jobType==37 )
         computerIndex = getReport( interval );
      else if ( interval.jobType==32 )
         computerIndex = getDiscovery( interval );
      else if ( interval.jobType==106 )
         computerIndex = getDiscovery( interval );
      else if ( interval.jobType==104 )
      {
         // A lone negative marker ID stands for server side jobs with no agent. Other unlisted
         // types use -1.
         intArray[0] = -999999999;
         computerIndex = 1;
      }
      else if ( interval.jobType==105 || interval.jobType==112 || interval.jobType==116 ||
                interval.jobType==165 || interval.jobType==178 || interval.jobType==199 ||
                interval.jobType==161 || interval.jobType==31 || interval.jobType==175 ||
                interval.jobType==258 || interval.jobType==263 || interval.jobType==264 ||
                interval.jobType==259 || interval.jobType==260 || interval.jobType==257 || 
                interval.jobType==261 || interval.jobType==268 || interval.jobType==269)
      {
         intArray[0] = -999999999;
         computerIndex = 1;
      }
      else if ( interval.jobType==181 )
         computerIndex = getNADeployComp( interval );
      else if ( interval.jobType == 203 ) //SRA Migration
      {
         computerIndex = getSraMigrationComp( interval );
         if (computerIndex == 1)
         {
            intArray[0] = -999999999;
         }
      }
      else if ( interval.jobType == 17 || interval.jobType == 88 )
      {
         getPing( interval );
         intArray[0] = -999999999;
         computerIndex = 1;
      }
      else
      {
         intArray[0] = -1;
         computerIndex = 1;
      }
      // With no computers the schedule is parked as disabled. fetchFailed lets runNode retry it.
      if ( computerIndex==0 )
      {
         interval.noComputers = true;
         interval.fetchFailed = true;
      }
      else
      {
         interval.CIDarray = new int[computerIndex];
         for (int index=0; index<computerIndex; index++)
            interval.CIDarray[index] = intArray[index];
         // Determine if the schedule will always run in a single time zone
         if (interval.timezoneType==2)
         {
            if (interval.globalType==1)
               interval.TZ = 0;
            else
               interval.TZ = lookUpZone(interval.timezone);
         }
         // The schedule needs to run in the different local time zones of its computers
         else
         {
            interval.CIDTZarray = new int[computerIndex];
            int intIndex = 0;
            for (int index=0; index<computerIndex; index++)
            {
               TimeZone tz;
               // Negative marker IDs have no agent, so they fall back to the server's zone.
               if (interval.CIDarray[index]<0)
                  tz = null;
               else
                  tz = agentRoutine.getAgentTimezone(interval.CIDarray[index]);
               if ( tz==null ) tz = timezoneArray[0];
               int tzIndex = lookUpZone(tz.getID());
               // Check the int array to see if it already contains this index
               int ix = 0;
               // intArray is reused here to hold the distinct zone indexes. The computer IDs have
               // already been copied into CIDarray.
               while ( ix<intIndex && intArray[ix]!=tzIndex )
                  ix++;
               // Add a new time zone index if record does not already exist
               if ( ix==intIndex )
               {
                  intArray[intIndex] = tzIndex;
                  intIndex ++;
               }
               // The entry stores the position in TZarray, not the zone index itself.
               interval.CIDTZarray[index] = ix;
            }
            // When every computer shares one zone, the single zone path is used and TZarray stays
            // null.
            if ( intIndex<2 )
               interval.TZ = intArray[0];
            else
            {
               interval.TZarray = new int[intIndex];
               interval.submitMillisArray = new long[intIndex];
               for (int index=0; index<intIndex; index++)
                  interval.TZarray[index] = intArray[index];
            }
         }
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getComputers");
   }

   /** Get the computers associated with a Scheduled SRA Migration task.
    * @param interval the schedule whose computers to determine*/

   private int getSraMigrationComp(SchIntervalNode interval)
   {
      int computerIndex;
      ScheduledSraMigration.SraMigrationTargetQueryResults migrationQueryResults = new ScheduledSraMigration.SraMigrationTargetQueryResults();
      SRAMigrationHndlr.getComputersReusable(interval.SID, migrationQueryResults);
      Queue<SRAMigrationTarget> q = migrationQueryResults.getResults();
      if ( q != null && !q.isEmpty() )
      {
         getPing( interval );
         intArray[0] = -999999999;
         computerIndex = 1;
      }
      else
         computerIndex = 0;
      return computerIndex;
   }
   /** Get the computers associated with a Scheduled object.
   * @param interval the schedule whose computers to determine
   * @param resourceType The internal job type
   * For this routine the job types are sent in to allow for the code combination
   * of some job types to work*/

   private int getScheduleComputers(SchIntervalNode interval, int resourceType)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getScheduleComputers", "interval, resourceType");
      NameList nameList = new NameList();
      int index = 0;
      int prevFID = -1;
      int prevCID = -1;
      int lastAddedCID = -1;
      try
      {
         // Look up the accessor for this resource type.
         ScheduleQueryable accessor = null;
         ComputerFetcher cf = computerFetcher[resourceType];
         if ( cf!=null )
            accessor = cf.getAccessor();
         if (accessor==null)
         {
            if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getScheduleComputers");
            throw new GeneralException();
         }
         accessor.initQueryBySchedule(interval.SID, resourceType==15);
         while ( accessor.fetchQueryBySchedule(nameList) )
         {
            // Rows come grouped by computer. Each computer is added once, the first time a row in
            // a state other than 1 is seen.
            if ( nameList.nlID2!=lastAddedCID )
            {
               if ( nameList.nlID2!=prevCID )
               {
                  prevCID = nameList.nlID2;
                  prevFID = -1;
               }
               if ( nameList.nlID!=prevFID )
               {
                  prevFID = nameList.nlID;
                  if ( nameList.nlState != 1 )
                  {
                     intArray[index] = nameList.nlID2;
                     index ++;
                     lastAddedCID = nameList.nlID2;
                  }
               }
            }
         }
         ((RepositoryAccessor)accessor).commit();
      }
      catch (GeneralException ge1)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "getScheduleComputers", ge1);
         Object[] argy = {SchCommon.jobTypeNames[resourceType], (interval.creator+"."+interval.getName())};
         MessageLog.logException("JSS0026E", ge1, argy);
         index = 0;
      }
      int traceResult = index;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getScheduleComputers", traceResult);
      return traceResult;
   }

   /** Get the computers associated with a Probe object.
   * @param interval the schedule whose computers to determine*/

   private int getProbe(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getProbe", "interval");
      int index;
      try
      {
         index = ProbeDefHndlr.getProbeComputers( connection, interval.SID, intArray );
      }
      catch (GeneralException ge2)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "getProbe", ge2);
         Object[] argy = {SchCommon.jobTypeNames[interval.jobType], (interval.creator+"."+interval.getName())};
         MessageLog.logException("JSS0026E", ge2, argy);
         index = 0;
      }
      int traceResult = index;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getProbe", traceResult);
      return traceResult;
   }

   /** For a script on the server this routine retrieves the computer IDs
   * @param interval the schedule whose computers to determine*/

   private int getScript(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getScript", "interval");
      int index;
      NameList node = null;
      try
      {
         node = tStatRoutine.computersTiedTo(interval.SID, true, true);
      }
      catch (GeneralException ge2)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "getScript", ge2);
         Object[] argy = { SchCommon.jobTypeNames[interval.jobType], (interval.creator+"."+interval.getName()) };
         MessageLog.logException("JSS0026E", ge2, argy);
         node = null;
      }
      index = 0;
      while ( node!=null ) {
         // Cluster resource groups are skipped. Only real computers are returned.
         if ( !Constants.isClusterResourceGroup(node.nlInfo) )
         {
            intArray[index] = node.nlID;
            index ++; }
         node = node.nlNext; }
      int traceResult = index;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getScript", traceResult);
      return traceResult;
   }

   /** Return the computer associated with a server report.
   * @param interval the schedule whose computers to determine*/

   private int getReport(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getReport", "interval");
      int index;
      intArray[0] = interval.computerID;
      index = 1;
      int traceResult = index;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getReport", traceResult);
      return traceResult;
   }

   /** Get the computers associated with a Discovery object.
   * @param interval the schedule whose computers to determine*/

   private int getDiscovery(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getDiscovery", "interval");
      NameList nameList = new NameList();
      int index = 0;
      int prevDID = -1;
      int prevCID = -1;
      int prevState = 0;
      int prevAgentErrors = 0;
      boolean prevAgentDown = true;
      try
      {
         tStatRoutine.initQueryBySchedule(interval.SID, interval.jobType );
         while ( tStatRoutine.fetchQueryBySchedule(nameList) )
         {
            // Skip native agents below version 4.2.0.
            AgentManager.AgentAddress agent = Server.agentMgr.get( nameList.nlID2 );
            if ( AgentManager.isNativeAgent(agent) && !agentRoutine.agentVersionAtOrAbove( SoftwareVersion.VERSION_4_2_0, nameList.nlID2 ) )
               continue;

            // An ID of -1 adds the computer directly.
            if ( nameList.nlID==-1 )
            {
               intArray[index++] = nameList.nlID2;
               continue;
            }

            // A new discovery ID starts a new group; add the computer chosen for the previous one.
            if ( nameList.nlID != prevDID )
            {
               // Each discovery group adds one computer: the last one chosen for the group just
               // closed.
               if ( prevCID>0 )
               {
                  intArray[index++] = prevCID;
               }
               prevDID = nameList.nlID;
               prevState = 2;
               prevAgentErrors = Integer.MAX_VALUE;
               prevAgentDown = false;
            }
            // Now process the record
            if ( nameList.nlID2 != prevCID )
            {
               // Two computers in a row in state 1 both get added, because the earlier one is
               // stored before the later one replaces it.
               if ( prevState==1 && nameList.nlState==1 )
               {
                  intArray[index++] = prevCID;
               }
               if ( nameList.nlState==1 )
               {
                  prevCID = nameList.nlID2;
                  prevState = nameList.nlState;
                  prevAgentDown = false;
                  prevAgentErrors = 0;
               }
               // Only look further if the current choice is down or has errors
               else if ( (prevAgentDown || prevAgentErrors>0) )
               {
                  agent = Server.agentMgr.get( nameList.nlID2 );
                  // Prefer an agent that is up or has fewer consecutive errors.
                  if ( agent!=null && ( (agent.getState()==1 && prevAgentDown) || (agent.getConsecutiveErrors()<prevAgentErrors) ) )
                  {
                     prevCID = nameList.nlID2;
                     prevState= nameList.nlState;
                     prevAgentDown = (agent.getState()!=1);
                     prevAgentErrors = agent.getConsecutiveErrors();
                  }
               }
            }
         }
         // Add the computer chosen for the last group.
         if ( prevCID>0 )
         {
            intArray[index] = prevCID;
            index ++;
         }
      }
      catch (GeneralException ge1)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "getDiscovery", ge1);
         Object[] argy = { SchCommon.jobTypeNames[interval.jobType], (interval.creator+"."+interval.getName()) };
         MessageLog.logException("JSS0026E", ge1, argy);
         index = 0;
      }
      int traceResult = index;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getDiscovery", traceResult);
      return traceResult;
   }

   /** Builds the ping list of computer IDs for a particular scheduled object.
        * @param interval the schedule whose computers to determine.*/

   private int getPing(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getPing", "interval");
      int index = 0;
      try
      {
         NameList list = tStatRoutine.computersTiedTo(interval.SID, true);
         interval.pingList = null;
         NameList node = list;
         while ( node!=null ) {
            if (! agentRoutine.isNasComputerExpired(node.nlID))
               {
                  LinkedInteger li = new LinkedInteger(node.nlID);
                  li.next = interval.pingList;
                  interval.pingList = li;
               }
               node = node.nlNext; }
      }
      catch (GeneralException ge2)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "getPing", ge2);
         Object[] argy = {SchCommon.jobTypeNames[interval.jobType], (interval.creator+"."+interval.getName())};
         MessageLog.logException("JSS0026E", ge2, argy);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getPing");
      // Always returns 0. Only pingList is filled in here.
      return index;
   }
   /** Get the computers associated with a Native Agent Deploy object.
    * @param interval the schedule whose computers to determine*/

   private int getNADeployComp(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getNADeployComp", "interval");
      int index = 0;
      try
      {
         interval.pingList = null;
         TNativeAgentDeploySchedule tNADeploySchedule = new TNativeAgentDeploySchedule(connection);
         NameList NLNADeploySchedule = tNADeploySchedule.getNativeAgentDeploySchedule(interval.SID);
         NameList node = NLNADeploySchedule;
         while ( node!=null )
         {
            LinkedInteger li = new LinkedInteger(node.nlID);
            li.next = interval.pingList;
            interval.pingList = li;
            node = node.nlNext;
         }
         LinkedInteger pingNode = interval.pingList;
         while ( pingNode!=null )
         {
            intArray[index ++] = pingNode.value;
            pingNode = pingNode.next;
         }
      }
      catch (GeneralException ge2)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "getNADeployComp", ge2);
         Object[] argy = {SchCommon.jobTypeNames[interval.jobType], (interval.creator+"."+interval.getName())};
         MessageLog.logException("JSS0026E", ge2, argy);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getNADeployComp");
      return index;
   }

   /** Get the name of the script to be run.
   * @param interval the schedule whose script to obtain*/

   private void getScriptName(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getScriptName", "interval");
      try
      {
         interval.scriptName = tScriptRoutine.select( interval.SID );
      }
      catch (GeneralException ge7)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleInterval.class.getName(), "getScriptName", ge7);
         Object[] argy = {SchCommon.jobTypeNames[interval.jobType], (interval.creator+"."+interval.getName())};
         MessageLog.logException("JSS0026E", ge7, argy);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getScriptName");
   }


   /** Based on the zone name, determine an index for that zone name and
       load that time zone into the time zone array at that index where
       necessary.
       @param zoneName the name of the time zone to lookup
       @return the index of the time zone*/

   private int lookUpZone(String zoneName)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "lookUpZone", "zoneName");
      int index;
      for (index=0; index<timezoneIndex; index++)
         if (zoneName.equals(zoneNameArray[index])) break;
      // A new zone name is appended. The two arrays hold 256 entries.
      if (index==timezoneIndex) {
         zoneNameArray[timezoneIndex] = zoneName;
         timezoneArray[timezoneIndex] = TimeZone.getTimeZone(zoneName);
         timezoneIndex ++; }
      int traceResult = index;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "lookUpZone", traceResult);
      return traceResult;
   }

   /** Set up schedule record with a monthly schedule.
   * @param interval the schedule to set up*/

   private void setupMonth(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "setupMonth", "interval");
      interval.currentMonth = (interval.startYear*12) + interval.startMonth;
      // Steps the month forward from the start in whole increments until it reaches the baseline
      // month, so the day of month stays on the cycle.
      while (interval.currentMonth<serverMonth)
         interval.currentMonth += interval.incrementMonths;
      setCurrentDay(interval);
      if (interval.currentDay<serverDay) {
         interval.currentMonth += interval.incrementMonths;
         setCurrentDay(interval); }
      getNextMillis(interval);
      // Steps on by whole month increments until the time passes startupMillis.
      while (interval.nextMillis<startupMillis) {
         interval.currentMonth += interval.incrementMonths;
         setCurrentDay(interval);
         getNextMillis(interval); }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "setupMonth");
   }

   /** Set up the day of the month when the month is already set.
   * @param interval the schedule to set up*/

   private void setCurrentDay(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "setCurrentDay", "interval");
      // Same day numbering as setupDay. Month 13 (February of a year after the leap year) gives
      // 397, plus startDay.
      interval.currentDay = ((interval.currentMonth/48) * 1461) + monthDays[mod(interval.currentMonth, 48)] + interval.startDay;
      // Only start days past the 28th can run off the end of a short month. For example a start
      // day of 30 in a 28 day February gives diff 30 - 27 = 3, so the date is pulled back to the
      // last day of that month.
      if (interval.startDay > 27)
      {
         int diff = interval.startDay - DAYS_ARRAY[mod(interval.currentMonth, 48)];
         if (diff>0) interval.currentDay -= diff;
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "setCurrentDay");
   }

   /** Set up a schedule with a daily schedule
   * @param interval the schedule to set up*/

   private void setupDay(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "setupDay", "interval");
      interval.currentMonth = (interval.startYear*12) + interval.startMonth;
      interval.currentDay = ((interval.currentMonth/48) * 1461) + monthDays[mod(interval.currentMonth, 48)] + interval.startDay;
      while (interval.currentDay<serverDay)
         interval.currentDay += interval.incrementDays;
      getNextMillis(interval);
      // Steps by whole day increments until the time is at or after startup. With an increment of
      // 0 this loop never ends.
      while (interval.nextMillis<startupMillis) {
         interval.currentDay += interval.incrementDays;
         getNextMillis(interval); }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "setupDay");
   }

   /** Setup the millisecond aspect of a minute or an hourly schedule.
   * @param interval the schedule to set up*/

   private void setupFixed(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "setupFixed", "interval");
      interval.currentMonth = (interval.startYear*12) + interval.startMonth;
      interval.currentDay = ((interval.currentMonth/48) * 1461) + monthDays[mod(interval.currentMonth, 48)] + interval.startDay;
      getNextMillis(interval);
      // Records the first computed time so that the shift applied below can be added to each
      // zone's submit time.
      long addMillis = interval.nextMillis;
      while (interval.nextMillis<startupMillis)
         interval.nextMillis += interval.incrementMillis;
      if ( interval.TZarray==null )
         interval.submitMillis = interval.nextMillis;
      else
      {
         addMillis = interval.nextMillis - addMillis;
         for (int ix=0; ix<interval.TZarray.length; ix++)
            interval.submitMillisArray[ix] += addMillis;
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "setupFixed");
   }

   /** Initialize a run once schedule record.
   * @param interval the schedule to set up*/

   protected void setupOnce(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "setupOnce", "interval");
      // The node always starts on the disabled list. If it is enabled and in the future, it is
      // also put on the run list.
      boolean disabled = ! interval.enabled;
      addToDisabledList(interval);
      interval.currentMonth = (interval.startYear*12) + interval.startMonth;
      interval.currentDay = ((interval.currentMonth/48) * 1461) + monthDays[mod(interval.currentMonth, 48)] + interval.startDay;
      getNextMillis(interval);
      if (interval.nextMillis>=startupMillis && !disabled)
         addToRunList(interval);
      else if ( !disabled )
      {
         Object[] argy = {ResourceAttribute.getObjectTypeName(interval.jobType), interval.creator, interval.getName()};
         MessageLog.logMessage("JSS0094W", argy);
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "setupOnce");
   }


   /** Add a schedule to the run once list
   * @param interval the schedule to set up*/

   private void addToRunList(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "addToRunList", "interval");
      interval.onRunList = true;
      if (runHdr==null || interval.nextMillis<runHdr.nextMillis) {
         interval.runNext = runHdr;
         runHdr = interval; }
      else {
         SchIntervalNode searchNode = runHdr;
         // Equal times go after the existing ones, so the order they were added in is kept.
         while (searchNode.runNext!=null && interval.nextMillis>=searchNode.runNext.nextMillis)
            searchNode = searchNode.runNext;
         interval.runNext = searchNode.runNext;
         searchNode.runNext = interval; }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "addToRunList");
   }

   /** Add a schedule to the disabled schedule list
   * @param interval the schedule to set up*/

   private void addToDisabledList(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "addToDisabledList", "interval");
      interval.onDisabledList = true;
      interval.prev = null;
      interval.next = disabledHdr;
      if ( disabledHdr!=null )
         disabledHdr.prev = interval;
      disabledHdr = interval;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "addToDisabledList");
   }

   /** Converts the interval's current day into a calendar date and sets
   *  the interval's next run time (and submit times) in milliseconds.
   * @param interval the schedule to get a next time for*/

   private void getNextMillis(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getNextMillis", "interval");
      // Reverses the day numbering: each 1461 days adds four years to 2000, and the remainder
      // picks the year and month within the cycle. The first year of each cycle is treated as a
      // leap year with 366 days.
      int year = 2000 + ((interval.currentDay/1461)*4);
      int month = 0;
      int day = mod(interval.currentDay,1461);
      // Day 59 in the first year maps to month 1, day 29, which is the leap day.
      if (day<366)
      {
         if (day<31) day+=1;
         else if (day<60) { month =  1; day -= 30; }
         else if (day<91) { month =  2; day -= 59; }
         else if (day<121) { month =  3; day -= 90; }
         else if (day<152) { month =  4; day -= 120; }
         else if (day<182) { month =  5; day -= 151; }
         else if (day<213) { month =  6; day -= 181; }
         else if (day<244) { month =  7; day -= 212; }
         else if (day<274) { month =  8; day -= 243; }
         else if (day<305) { month =  9; day -= 273; }
         else if (day<335) { month = 10; day -= 304; }
         else { month = 11; day -= 334; }
      }
      else
      {
         // Later years have 365 days, so the month boundaries shift down by one compared with the
         // leap year table above.
         if (day<731) { year += 1; day -= 366; }
         else if (day<1096) { year += 2; day -= 731; }
         else { year += 3; day -= 1096; }
         if (day<31) day+=1;
         else if (day<59) { month =  1; day -= 30; }
         else if (day<90) { month =  2; day -= 58; }
         else if (day<120) { month =  3; day -= 89; }
         else if (day<151) { month =  4; day -= 119; }
         else if (day<181) { month =  5; day -= 150; }
         else if (day<212) { month =  6; day -= 180; }
         else if (day<243) { month =  7; day -= 211; }
         else if (day<273) { month =  8; day -= 242; }
         else if (day<304) { month =  9; day -= 272; }
         else if (day<334) { month = 10; day -= 303; }
         else { month = 11; day -= 333; }
      }
      if ( interval.TZarray==null )
      {
         calendar.setTimeZone(timezoneArray[interval.TZ]);
         calendar.set(year, month, day, interval.startHour, interval.startMinute, 0);
         interval.submitMillis = getMillis();
         interval.nextMillis = interval.submitMillis;
      }
      else
      {
         // In the multi zone case one wall clock time is converted in each zone. nextMillis takes
         // the earliest of these, so the node sorts by the first zone that comes due.
         calendar.set(year, month, day, interval.startHour, interval.startMinute, 0);
         interval.nextMillis = HIGHLONG;
         for (int ix=0; ix<interval.TZarray.length; ix++)
         {
            calendar.setTimeZone(timezoneArray[interval.TZarray[ix]]);
            // Setting a field again after setTimeZone makes the calendar recompute its time in the
            // new zone before getMillis reads it.
            calendar.set(YEAR,year);
            interval.submitMillisArray[ix] = getMillis();
            if ( interval.submitMillisArray[ix]<interval.nextMillis )
               interval.nextMillis = interval.submitMillisArray[ix];
         }
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getNextMillis");
   }

   /** Once the calendar is correctly initialized use this routine to get
   *  the calendar time rounded to the nearest minute.*/

   private long getMillis()
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getMillis", "");
      date = calendar.getTime();
      long roughMillis = date.getTime();
      // Rounds to the nearest minute. For example 90 001 ms gives 60 000 plus a remainder of 30
      // 001, which rounds up to 120 000. A remainder of exactly 30 000 rounds down.
      long exactMillis = (roughMillis / 60000L) * 60000L;
      if ( (roughMillis - exactMillis) > 30000L )
         exactMillis += 60000L;
      long traceResult = exactMillis;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getMillis", traceResult);
      return traceResult;
   }

   /** Increment a fixed interval record by its increment in milliseconds.
   * @param interval the schedule to get a next time for*/

   private void getNextFixed(SchIntervalNode interval)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleInterval.class.getName(), "getNextFixed", "interval");
      interval.nextMillis += interval.incrementMillis;
      if ( interval.TZarray==null )
         interval.submitMillis += interval.incrementMillis;
      else
         for (int ix=0; ix<interval.TZarray.length; ix++)
            interval.submitMillisArray[ix] += interval.incrementMillis;
      if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleInterval.class.getName(), "getNextFixed");
   }

    private class ComputerFetcher
   {
      String className;
      ScheduleQueryable accessor;
    boolean loadFailed;
      ComputerFetcher( String className )
      {
        if (TraceLogger.enableTrace) TraceLogger.entry(ComputerFetcher.class.getName(), "ComputerFetcher", "className");
         this.className = className;
        if (TraceLogger.enableTrace) TraceLogger.exit(ComputerFetcher.class.getName(), "ComputerFetcher");
      }
      ScheduleQueryable getAccessor()
      {
        if (TraceLogger.enableTrace) TraceLogger.entry(ComputerFetcher.class.getName(), "getAccessor", "");
         // The class is loaded only once. A failed load is remembered, so the error is not logged
         // again.
         if ( accessor!=null || loadFailed )
         {
        if (TraceLogger.enableTrace) TraceLogger.exit(ComputerFetcher.class.getName(), "getAccessor", accessor);
            return accessor;
         }
         try
         {
            Class<?>              clazz = Class.forName(className);
             Constructor<?> c = clazz.getConstructor( new Class[] { Connection.class } );
            Object[]              args = { connection };
            accessor = (ScheduleQueryable) c.newInstance( args );
         }
         catch( Exception e )
         {
            if (TraceLogger.enableTrace) TraceLogger.exception( ComputerFetcher.class.getName(), "getAccessor", e);
            loadFailed = true;
            MessageLog.logException( "JSS0071E", e, className );
            e.printStackTrace();
         }
        if (TraceLogger.enableTrace) TraceLogger.exit(ComputerFetcher.class.getName(), "getAccessor", accessor);
         return accessor;
      }
   }

   /**
    * This modulus always returns a value from 0 to d-1, even when n is negative.
    */
   private static int mod( int n, int d )
   {
      int r = n % d;
      if ( r < 0 )
      {
         r += d;
      }
      return r;
   }
   /** The date last used with the calendar. */
   Date date = null;

   /** A stream writter for error output.*/
   PrintWriter logWriter = null;

}
