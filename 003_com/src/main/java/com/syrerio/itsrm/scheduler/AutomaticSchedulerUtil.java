/*
 * Rebalances the weekly run times of automatic schedules and maintains the T_SCHEDULE and alert
 * rows that support that. balanceIfNeeded checks the last full-balance time stored in the JOB_TYPE
 * 'g' row to see whether a full pass is due. If one is, it hands its connection to balance, which
 * takes a LockManager lock, loads the enabled probes, runs BalanceOneWeek over the current week,
 * writes each balanced job back and replaces its queued runs in ScheduleQueue.routine. A full pass
 * then records its time in that same row for the next check, and the allowed time window stays
 * cached in a static field across calls. Separately, updateBalanceScheduleDayToRun sets which
 * weekday the 'g' row runs on, and createDevopsAlertsAfterUpgradeOnce clones two named alerts,
 * with their attribute rows and rules, into client-type 3 copies.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.cepevent.CepUtil;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.cep.api.Rule;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.tables.TScheduleTable;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.schedulebalancer.AllowedTimeWindowInfo;
import com.syrerio.itsrm.schedulebalancer.BalanceOneWeek;
import com.syrerio.itsrm.schedulebalancer.BalancerUtil;
import com.syrerio.itsrm.schedulebalancer.JobsFromDb;
import com.syrerio.itsrm.schedulebalancer.ScheduledAutomaticJob;
import com.syrerio.itsrm.schedulebalancer.ScheduledJob;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums;
import com.syrerio.itsrm.schedulebalancer.WeekBalanceAlgorithm;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Holds only static members; the state shared between calls is the cached time window and the lock
 * identity used by balance.
 */
public class AutomaticSchedulerUtil
{		
	public static final String CLASS = AutomaticSchedulerUtil.class.getName();
	
	/**
	 * Resource type and name passed to LockManager.lock and unLock in balance, so concurrent
	 * balance calls contend for the same lock and a caller that fails to get it returns false.
	 */
	private static final String LOCK_RESOURCE_TYPE = "AUTOMATIC_SCHEDULE";
	private static final String LOCK_RESOURCE_NAME = AutomaticSchedulerUtil.class.getName();
	/**
	 * Added to the current time before that time is handed to the balancer; 60 * 60 * 1000 =
	 * 3,600,000 ms.
	 */
	private static final long DELAY_BALANCER = 60 * 60 * 1000; // 1 hour
	/**
	 * Loaded on the first balance pass and reloaded only when an update reports
	 * allowedTimeWindowModified == 2; it is read and written only inside the locked section of
	 * balance.
	 */
	private static AllowedTimeWindowInfo allowedTimeWindowInfo = null;

	/**
	 * Checks if the automatic probes should be rescheduled.
	 * If positive (i.e. it's anoter week or the balancing flag is true) then
	 * will load all the enabled automated probes, delete from ASR the schedule runs for those 
	 * probes and create new schedule runs.
	 */
	public static boolean balanceIfNeeded(ITracer tracer, boolean forceRebalance) throws SQLException, GeneralException
	{
		final String METHOD = "balanceIfNeeded";
		
		boolean result = true;
		// When balance runs it owns this connection and returns it in its finally block; otherwise
		// the connection is returned here.
		SchAccessor schAccessor = new SchAccessor();
		// With seven days, a full pass becomes due one hour before the week after the last full
		// balance starts, as computed in fullBalanceRequired.
		if (forceRebalance || fullBalanceRequired(schAccessor.getConnection(), 7))
		{
			if(tracer != null)
			{
				tracer.info(CLASS, METHOD, "The scheduler balancer will reschedule all automated probes.");
			}
			result = balance(null, schAccessor);			
		} 
		else
		{
			schAccessor.returnConnection();
		}		
		// Stays true when no balance is due; it is false only when balance could not get the lock.
		return result;		
	}
	
	/**
	 * Runs one balance pass: a full pass when scheduleUpdate is null, otherwise a pass for the
	 * single schedule it describes. Returns false only when the lock is not acquired. SQL errors
	 * roll back and propagate. The connection is returned, and the lock released, in the finally
	 * block.
	 */
	public static boolean balance(ScheduleHeader scheduleUpdate, SchAccessor schAccessor) throws SQLException, GeneralException
	{
		final String METHOD = "balance";
		TraceLogger.entry(CLASS, METHOD, new String[]{"scheduleUpdate", "schAccessor"}, new Object[]{scheduleUpdate, schAccessor});
	    
		boolean lockAquired = false;
		Connection conn = schAccessor.getConnection();
		try
		{
			// The early return below still runs the finally block, so the connection is returned
			// even when the lock is busy.
			lockAquired = LockManager.lock((short) 0, LOCK_RESOURCE_TYPE, LOCK_RESOURCE_NAME, (byte) 1, true);
			if (!lockAquired)
			{
				TraceLogger.exit(CLASS, METHOD, false);
				return false;
			}
			 
			// Order matters here. updateSchedule is only called for a non-null update whose time
			// window was not modified, so a window change rebalances without writing the row here.
			// If the row is written but delayBalancer is not 1, nothing is rebalanced and the
			// method still returns true.
			if ((scheduleUpdate == null) || (scheduleUpdate.allowedTimeWindowModified == 2) ||
				(updateSchedule(scheduleUpdate, conn) && (scheduleUpdate.delayBalancer == 1))) 
			{	
				// load the allowed time window if not loaded yet or if it has been modified
				if((allowedTimeWindowInfo == null) || 
				   ((scheduleUpdate != null) && (scheduleUpdate.allowedTimeWindowModified == 2)))
				{
					// A null result from the database falls back to FULL_DAY, so the balancer is
					// always given a window.
					allowedTimeWindowInfo = JobsFromDb.getAllowedTimeWindowInfoFromDB(conn);			
					if(allowedTimeWindowInfo == null)
					{
						allowedTimeWindowInfo = AllowedTimeWindowInfo.FULL_DAY; 
					}
				}
					
				ArrayList<ScheduledJob> scheduledJobs = JobsFromDb.getEnabledProbes(conn);
				
				// A full pass or a window change resets every job; a single update resets only the
				// job whose ID matches and leaves the others as they are.
				if (scheduleUpdate == null || scheduleUpdate.allowedTimeWindowModified == 2)
				{
					BalancerUtil.resetAutomaticJobs(scheduledJobs);
				}
				else
				{
					if (scheduleUpdate.manualAutomaticSwitch == 2)
					{
						// A manual/automatic switch (value 2) drops the schedule's manual runs,
						// found by its true name, before the queue is rebuilt.
						ScheduleQueue.routine.cleanupManualRuns(scheduleUpdate.getTrueName());
						ScheduleQueue.routine.rebuild();
					}
					else if (!scheduleUpdate.enabled)
					{
						// Task just disabled, cleanup its automatic runs and rebuild
						Set<String> disabledSet = new HashSet<String>();
						disabledSet.add(String.valueOf(scheduleUpdate.ID));
						ScheduleQueue.routine.cleanupAutomaticRuns(disabledSet);
						ScheduleQueue.routine.rebuild();
					}
					
					// schedule one task
					for (ScheduledJob schJob : scheduledJobs)
					{
						if (schJob.getId() == scheduleUpdate.ID)
						{
							ArrayList<ScheduledJob> schJobAsList = new ArrayList<ScheduledJob>(1);
							schJobAsList.add(schJob);
							BalancerUtil.resetAutomaticJobs(schJobAsList);
						}
					}
				}
				
				// This is -1 when the dayStartOfWeek property is missing or invalid, and it is
				// passed to BalancerUtil as it is.
				int calendarFirstDayOfWeek = getDayStartOfWeek();
				
				// The SchCommon.millisAdvanced shift applies only to full passes and moves the
				// instant used to pick the week; single updates use the real current week.
				long millisAdvanced = (scheduleUpdate == null && SchCommon.millisAdvanced > 0 ? SchCommon.millisAdvanced : 0);
		    	long currentTime = System.currentTimeMillis();
				Date weekStartDate = BalancerUtil.getFirstDayOfCurrentWeek(currentTime + millisAdvanced, calendarFirstDayOfWeek);
				Date weekEndDate = BalancerUtil.getLastDayOfCurrentWeek(currentTime + millisAdvanced, calendarFirstDayOfWeek);
				WeekBalanceAlgorithm balanceOneWeek = new BalanceOneWeek();
				// The time argument is the current time plus DELAY_BALANCER; for example, a pass
				// at 10:00 hands over 11:00.
				List<ScheduledJob> balancedJobs = balanceOneWeek.apply(scheduledJobs, weekStartDate, weekEndDate, allowedTimeWindowInfo, 
						currentTime + DELAY_BALANCER, true);
								
				// save results info in DB, delete previous auto schedules of updated probes and insert new ones
				Map<String, ScheduleHeader> autoSchMap = new HashMap<String, ScheduleHeader>(); // updated runs; those should be deleted and re-added
				
				// Only jobs the algorithm marks BALANCED are saved. Each result is cast to
				// ScheduledAutomaticJob, so the list must hold only that type.
				for (ScheduledJob schJob : balancedJobs)
				{
					ScheduledAutomaticJob schAutomaticJob = (ScheduledAutomaticJob)schJob;
					
					if(schAutomaticJob.getAutomaticState() != ScheduledJobEnums.AutomaticState.BALANCED)
					{
						continue;
					}
					
					ScheduleHeader row = BalancerUtil.convertBalancedJobToScheduleHeader(schAutomaticJob);
					/* forced params */					
					row.timezoneType = 2; 
					row.globalType = 1; 
					
					row.lastModified = System.currentTimeMillis();		
					
					// Rows the update did not touch, because no SCHEDULE_ID matched, are skipped
					// so their queued runs are kept.
					if(updateAutomaticSchedule(row, conn) == false)
					{
						continue;
					}
						
					// The map is keyed by true name, so two balanced jobs with the same name leave
					// only the later row.
					autoSchMap.put(row.getTrueName(), row);
				}
								
				// Old automatic runs of the saved schedules are cleaned up and the queue rebuilt
				// before any new run is added for them.
				if (autoSchMap.size() > 0)
				{
					// found schedules to be deleted & recreated
					ScheduleQueue.routine.cleanupAutomaticRuns(autoSchMap.keySet());
					ScheduleQueue.routine.rebuild();
						
					long nowMillis = System.currentTimeMillis();
					for (ScheduleHeader row : autoSchMap.values())
					{
						row.scheduleType = 2; 
						// Run times are applied in the server time zone taken from BalancerUtil.
						Calendar crtCalendar = Calendar.getInstance(BalancerUtil.getServerTimeZone());
						
						// there could be runs from the past on AutomaticRunList -> remove them
						List<Long> automaticRunList = new ArrayList<Long>(7);
						// Example: with nowMillis = 1000 and runs [900, 1200, 1500], 900 is
						// dropped and two runs are queued.
						for(long autoRunNumber : row.automaticRunList)
						{
							if(autoRunNumber >= nowMillis)
							{
								automaticRunList.add(autoRunNumber);
							}													
						}
						
						// no future run and no interval known: add a default run time one week in the past
						if(automaticRunList.size() == 0 && ScheduleBuild.getSchInterval(row.ID) == null) 
						{
							// crtCalendar still holds the current instant, so the fallback is
							// exactly seven calendar days ago in the server zone.
							crtCalendar.add(Calendar.DAY_OF_YEAR, -7);
							automaticRunList.add(crtCalendar.getTimeInMillis());
						}
						
						int i = 0;
						// Walks the list by index. For each run it sets the row's run time and
						// queues it through addCreate while the row holds the current
						// highRunNumber. It then increments highRunNumber so the next queued run
						// gets the next number.
						for (@SuppressWarnings("unused") Long l : automaticRunList) 
						{
							long autoRunNumber = automaticRunList.get(i++);					
							crtCalendar.setTimeInMillis(autoRunNumber);
							row.updateRunTime(crtCalendar);

							ScheduleQueue.routine.addCreate(row);
							row.highRunNumber++;
						}
					}
				}
				
				// store last full balance date
				if ((scheduleUpdate == null))
				{
					// Writes the timestamp that fullBalanceRequired reads on the next check;
					// single-schedule updates never move it.
					updateLastSuccessfulFullBalanceField(conn);
				}
			}
		}
		catch(SQLException pEx)
		{
			// Rollback transaction
			try
			{
				// Each update helper commits its own statement, so this rollback only undoes work
				// not yet committed; the original exception is rethrown afterwards.
				conn.rollback();
			}
			catch (SQLException exc)
			{
				TraceLogger.exception(CLASS, METHOD, exc);
			}
			// Throw exception
			throw pEx;
		}
		finally
		{
			if(conn != null)
				schAccessor.returnConnection();
			// Released only when acquired, so unLock is not called for a lock this call never
			// held.
			if (lockAquired)
				LockManager.unLock((short) 0, LOCK_RESOURCE_TYPE, LOCK_RESOURCE_NAME);
		}

		TraceLogger.exit(CLASS, METHOD, true);	     
		return true;
	}

	/**
	 * Writes the header's automatic, interval, start and enabled fields to its T_SCHEDULE row by
	 * SCHEDULE_ID, stamps LAST_MODIFIED with the current time and commits at once. Returns true
	 * when at least one row changed, and false when no row has that ID.
	 */
	private static boolean updateSchedule(ScheduleHeader sch, Connection conn) throws SQLException
	{
		PreparedStatement mStmt = null;
		int mResult = 0;

		try
		{
			// repeat_number field is not updated
			double mTime = CurrentTime.getTimestamp().getTime();
			
			// LAST_MODIFIED is written with Double.toString, which renders values of 10^7 and
			// above in E notation, so the SQL carries a literal such as 1.712345678901E12.
			String mQuery = "update T_SCHEDULE set " +  
				" AUTOMATIC = " + sch.automatic +
				", AUTOMATIC_STATE = " + sch.automatic_state +
				", INTERVAL_TYPE = '" + sch.intervalType + "'" +
				", REPEAT_TYPE = '" + sch.repeatType + "'" +				 
				", INTERVAL_NUMBER = " + sch.intervalNumber +
				", START_YEAR = " + sch.startYear +
				", START_MONTH = " + sch.startMonth +
				", START_DAY = " + sch.startDay +
				", START_HOUR = " + sch.startHour +
				", START_MINUTE = " + sch.startMinute +
				", ENABLED = '" + (sch.enabled ? "1" : "0") + "'" + 
				", DELAYED_ENABLE = '" + (sch.delayed_enable ? "1" : "0") + "'" +
				", LAST_MODIFIED = " + Double.toString(mTime) + 
				" where SCHEDULE_ID =" + sch.ID;
			
			mStmt = conn.prepareStatement(mQuery);
			mResult = mStmt.executeUpdate();
			
			conn.commit();
			
			if (mResult > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		finally
		{
			if (mStmt != null)
			{
				mStmt.close();
			}
		}
	}

	/**
	 * Writes the balancer's output for one schedule: the type fields, AUTOMATIC_STATE, the seven
	 * AUTOMATIC_RUN_n columns and LAST_MODIFIED. It then commits and returns true when a row with
	 * that ID was updated.
	 */
	private static boolean updateAutomaticSchedule(ScheduleHeader sh, Connection conn) throws SQLException {		
		PreparedStatement mStmt = null;
		int mResult = 0;
		StringBuffer sb = new StringBuffer("update T_SCHEDULE set");

		sb.append(" SCHEDULE_TYPE = '" + sh.scheduleType + "',");
		sb.append(" TIMEZONE_TYPE = '" + sh.timezoneType + "',");
		sb.append(" GLOBAL_TYPE = '" + sh.globalType + "',");
		sb.append(" AUTOMATIC_STATE = " + sh.automatic_state + ",");
		// All seven columns are written every time. List entries past the seventh are not stored
		// and missing ones become 0; for example, three runs fill AUTOMATIC_RUN_1 to 3 and set
		// AUTOMATIC_RUN_4 to 7 to zero.
		for(int i = 0; i < 7; i++)
		{
			long automatic_run_value = 0;			
			if(i < sh.automaticRunList.size())
			{
				automatic_run_value = sh.automaticRunList.get(i);
			}
			
			sb.append(" AUTOMATIC_RUN_" + (i + 1) + " = ");
			sb.append(automatic_run_value);		
			sb.append(",");			
		}
		
		// This assignment has no trailing comma, so it closes the list after the comma that
		// follows AUTOMATIC_RUN_7.
		sb.append(" LAST_MODIFIED = " + sh.lastModified);
		sb.append(" where SCHEDULE_ID = " + sh.ID);
		
		try {
			String mQuery = sb.toString();
			mStmt = conn.prepareStatement(mQuery);
			mResult = mStmt.executeUpdate();
			conn.commit();

			if (mResult > 0) {
				return true;
			} else {
				return false;
			}
		} finally {
			if (mStmt != null) {
				mStmt.close();
			}
		}
	}
	
	/**
	 * Stores the current time in AUTOMATIC_RUN_1 of every JOB_TYPE 'g' row, using that column as
	 * the last full-balance marker; returns false when no such row exists.
	 */
	private static boolean updateLastSuccessfulFullBalanceField(Connection conn) throws SQLException
	{
		PreparedStatement mStmt = null;
		int mResult = 0;

		try {			
			long mTime = CurrentTime.getTimestamp().getTime();
			
			String mQuery = "update T_SCHEDULE set AUTOMATIC_RUN_1 = " + Long.toString(mTime) + " where JOB_TYPE = 'g'";
						
			mStmt = conn.prepareStatement(mQuery);
			mResult = mStmt.executeUpdate();			
			conn.commit();
			
			if (mResult > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		finally
		{
			if (mStmt != null)
			{
				mStmt.close();
			}
		}
	}
	
	/**
	 * Reads the last full-balance time from the 'g' row; a missing row or a value of 0 or less
	 * means a balance is due. Otherwise the balance is due once the current time passes the start
	 * of that balance's week plus noOfDays, less one hour.
	 */
	public static boolean fullBalanceRequired(Connection conn, int noOfDays) throws SQLException
	{
		boolean balanceNeeded = false;
		PreparedStatement mStmt = null;
		ResultSet resultSet = null;

		try {	
			String mQuery = "select AUTOMATIC_RUN_1 from T_SCHEDULE where JOB_TYPE = 'g'";
			long lastRunTime = 0;
						
			mStmt = conn.prepareStatement(mQuery);
			
			resultSet = mStmt.executeQuery();
			if (resultSet.next())
			{
				// Only the first row is read if several 'g' rows exist.
				lastRunTime = resultSet.getLong(1);
			}
			
			// The return inside try still runs the finally block, which closes the result set and
			// statement.
			if(lastRunTime <= 0)
			{
				return true;
			}
			else
			{
				// check if noOfDays have passed since the first day of the week of the last full balance
	
				Calendar calendar = Calendar.getInstance();
				// Applies the same positive millisAdvanced shift that balance uses for full
				// passes. Example: if BalancerUtil places the week of a Wednesday balance at
				// Monday 00:00, noOfDays 7 gives a threshold of Sunday 23:00.
				calendar.setTime(BalancerUtil.getFirstDayOfCurrentWeek(lastRunTime + (SchCommon.millisAdvanced > 0 ? SchCommon.millisAdvanced : 0), getDayStartOfWeek()));
				calendar.add(Calendar.DAY_OF_YEAR, noOfDays); // next days
				calendar.add(Calendar.HOUR_OF_DAY, -1); // -1h of midnight				
				if(CurrentTime.getTimestamp().getTime() > calendar.getTimeInMillis())
				{
					balanceNeeded = true;
				}
			}			
		} 
		finally
		{
			// Close failures are swallowed so they cannot replace the result or an earlier
			// exception.
			if (resultSet != null)
	        { 
	        	try
	        	{
	        		resultSet.close();
	        	}
	        	catch (Exception ignore)
	        	{
	        	}
	        }
	        if (mStmt != null)
	        {
	            try
	            {
					mStmt.close();
				}
	            catch (Exception ignore)
	        	{
	        	}
	        }
	
		}
		return balanceNeeded;
	}

	/**
	 * Exposes the resource type that balance passes to LockManager.
	 */
	public static String getLockName()
	{
		return LOCK_RESOURCE_TYPE;
	}
	
	/**
	 * Exposes the resource name that balance passes to LockManager.
	 */
	public static String getLockResourceName()
	{
		return LOCK_RESOURCE_NAME;
	}
	
	/**
	 * Reads the dayStartOfWeek system property as a Calendar weekday number from 1 to 7. Returns
	 * -1 when the property is absent, out of range or not a number, e.g. "9" or "mon".
	 */
	public static int getDayStartOfWeek()
	{
		int firstDayOfWeek = -1;
		try
		{
			int dayOfWeek =  Integer.parseInt(System.getProperty("dayStartOfWeek", "-1")); 
			if(dayOfWeek >= 1 && dayOfWeek <= 7)
			{
				firstDayOfWeek = dayOfWeek; 
			}
		}
		catch(NumberFormatException e)
		{
			// Do nothing
		}
		return firstDayOfWeek;
	}

	/**
	 * Makes the 'g' row run on the configured first day of the week: that day's RUN_ column gets
	 * '2' and the other six get '1'. Returns true only when a row changed. The method opens its
	 * own connection and closes it in the finally block.
	 */
	public static boolean updateBalanceScheduleDayToRun(ITracer tracer)
	{
		final String methodName = "updateBalanceScheduleDayToRun";
		
		boolean mResult = false;
		
		DBConnection con = com.ibm.tpc.ServiceUtils.getConnection();
		if (con == null)
		{
			if(tracer != null)
			{
				tracer.error(CLASS, methodName, "No DB connection received");
			}
			return false;
		}
		
		int calendarFirstDayOfWeek = AutomaticSchedulerUtil.getDayStartOfWeek();
		
		// Falls back to the default locale's first weekday when the property is unset or invalid.
		if (calendarFirstDayOfWeek == -1)
			calendarFirstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
		
		// Index i matches Calendar's weekday number, 1 = Sunday to 7 = Saturday. Index 0 repeats
		// Saturday so the log message can name the day before Sunday.
		String[] runOnDay = {"RUN_SATURDAY", "RUN_SUNDAY", "RUN_MONDAY", "RUN_TUESDAY", "RUN_WEDNESDAY", "RUN_THURSDAY", "RUN_FRIDAY", "RUN_SATURDAY"};
				
		StringBuilder mUpdateSQLBuilder = new StringBuilder("UPDATE " + TScheduleTable.getTablename() + " SET " );
		
		// Example: first day 2 (Monday) gives RUN_MONDAY = '2' and '1' for the other six columns.
		for(int i = 1; i < runOnDay.length; i++)
		{
			if(i > 1)
			{
				mUpdateSQLBuilder.append(", ");
			}
			mUpdateSQLBuilder.append(runOnDay[i]).
					   append(" = ").append(i == calendarFirstDayOfWeek ? "'2'" : "'1'");			
		}
		mUpdateSQLBuilder.append(" WHERE ").
				   append("JOB_TYPE").
				   append(" = 'g' " +
			        "AND (");
		// The WHERE clause matches only when some column differs from its target, so a row that is
		// already set is left unchanged and the method returns false.
		for(int i = 1; i < runOnDay.length; i++)
		{
			if(i > 1)
			{
				mUpdateSQLBuilder.append(" OR ");
			}
			mUpdateSQLBuilder.append(runOnDay[i]).
							append(" <> ").append(i == calendarFirstDayOfWeek ? "'2'" : "'1'");
		}
		mUpdateSQLBuilder.append(")");
						
		final String mUpdateSQL = mUpdateSQLBuilder.toString(); 
	
		try
		{
			int mNumberUpdated = ComplexQuery.sqlUpdate(con, mUpdateSQL, null);
			con.commit();
			
			mResult = mNumberUpdated > 0;
			
			if(mResult && tracer != null)
			{
				tracer.debug(CLASS, methodName, mUpdateSQL);
				// substring(4, 5) keeps the first letter after "RUN_" and the rest is lower-cased;
				// for first day 2 this logs "Sunday-Monday night".
				tracer.info(CLASS, methodName, "The Balance Schedule row of T_SCHEDULE has" + 
								" been modified to be executed at midnight (in the time zone of the server) " +
								"on each " + runOnDay[calendarFirstDayOfWeek - 1].substring(4, 5) + 
								runOnDay[calendarFirstDayOfWeek - 1].substring(5).toLowerCase(Locale.ENGLISH) +
								"-" + 
								runOnDay[calendarFirstDayOfWeek].substring(4, 5) + 
								runOnDay[calendarFirstDayOfWeek].substring(5).toLowerCase(Locale.ENGLISH) +
								" night.");
			}
		}
		catch (Exception e)
		{
			if(tracer != null)
			{
				tracer.error(CLASS, methodName, "Error updating the Balance Schedule row in T_SCHEDULE: "
					   + e + " Query issued: " + mUpdateSQL);
			}
			if (con != null)
			{	
				try
				{
					con.rollback(); 
				}
				catch (Exception commitEx)
				{
				}
			}
			// The finally block still closes the connection after this return.
			return mResult;
		}
		finally
		{
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		return mResult;
	}	
	
	/**
	 * Creates devops copies of the SSPrbStat and SSPmStat alerts, their attribute entries and rules,
	 * unless such devops alerts exist already.
	 */
	public static void createDevopsAlertsAfterUpgradeOnce()
	{
		ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.SCHEDULER);
		String methodName = "createDevopsAlertsAfterUpgradeOnce";
		// One connection serves every step and is closed in the finally block; errors of any kind
		// are only logged.
		DBConnection dbc = ServiceUtils.getConnection();
		// One identifier is requested from RepositoryAccess for each new alert.
		int requiredConsecutiveIdCount = 1;	
		TAlertDefinition alertAccessor = null;
		ArrayList<String> alertNamesDevOps = null;
		ArrayList<Integer> devopsAlertIDs= null;
		String alertAttribute = null;
		try {
			alertAccessor = new TAlertDefinition(dbc);
			short notClientAlert = (short) 0;
			// Alerts with client value 3 are the devops copies, and value 0 marks the source
			// alerts they are cloned from.
			short devopsClientAlert = (short) 3; // devops client alert
			List<Rule> rules = new ArrayList<Rule>();
			
			// new SSP devops alerts
			alertNamesDevOps = new ArrayList<String>() {
				private static final long serialVersionUID = 1L;

				{
				 add("SSPrbStat");
			}};
			alertAttribute = "SSPrbStat"; // original SSP alert attr to use
			// If any copy exists for the name, cloning is skipped and attribute rows are restored
			// only when none of the copies has one.
			devopsAlertIDs = alertAccessor.selectByNames(alertNamesDevOps, devopsClientAlert);

			if (!devopsAlertIDs.isEmpty()) {
				if (tracer != null) {
					tracer.debug(CLASS, methodName, "devops alerts for SSPrbStat found, assuming upgrade done already");
				}
				if (devOpsAlertAttributesMissing(dbc, devopsAlertIDs, alertAttribute)) {
					createDevOpsAlertMissingAttributes(dbc, devopsAlertIDs, alertAttribute);
				}
			} else {
				ArrayList<Integer> alertIDs = alertAccessor.selectByNames(alertNamesDevOps, notClientAlert);
				// Each source alert yields one copy, committed on its own before its rule is
				// built, so a later failure leaves the earlier copies in place.
				for (Integer alertID : alertIDs) {

					// retrieve existing alert
					alertAccessor.prepSelectByID(true, true);
					// prepSelectByID is paired with closeSelect both on the skip path and at the
					// normal end of each iteration.
					AlertDefinition originalAD = alertAccessor.getByID(alertID);					
					if (originalAD == null) {
						if (tracer != null) {
							tracer.debug(CLASS, methodName, "no valid original alert found for alertID" + alertID);
						}
						alertAccessor.closeSelect();
						continue;
					}
					// Retrieve the entityID of the subsystem to which this alert is attached
					int ssid = CepUtil.getEntityIdByAlertID(alertID, dbc);
					
					
					// now create the devops alert
					AlertDefinition devopsAD = (AlertDefinition) originalAD.clone();
					
					// The clone keeps the source's fields; only the ID and the client type change
					// before the insert.
					devopsAD.aldAlertID = RepositoryAccess.getIdentifier(1, requiredConsecutiveIdCount, dbc);
					devopsAD.aldIsClientAlert = devopsClientAlert;
					
					AlertHeader devopsAH = new AlertHeader();
					devopsAH.enabled = true;
					devopsAH.creator = devopsAD.aldCreator;
					devopsAH.lastModUser = devopsAD.aldCreator;
					devopsAH.setName(devopsAD.getTrueAldName());
					devopsAH.ID = devopsAD.aldAlertID;
					devopsAH.setDescription(devopsAD.aldDescription);
					devopsAH.alert = devopsAD;
					// The header carries a fixed attribute description and uses the alert name as
					// its attribute name.
					devopsAH.attrDescription = "DISKSYSTEM";
					devopsAH.attrName = devopsAD.getAldName();		
					
					alertAccessor.insert(devopsAH, devopsAD);
					
					// Also create a new T_RES_ATTRIBUTE entry for the now created devops alert.
					// 1. find original alert id in t_res_attribute
					// 2. use retrieve method to initialize copy and change attribute id to devopsAD.aldAlertID
					// 3. insert internal copy again
					
					// find existing alert attribute_id
					String sqla = "select t_res_attribute_id from t_res_attribute where attribute_id = ?";
				    // A value of -1 means the source alert has no t_res_attribute row, and then no
				    // attribute row is copied.
				    int t_res_attribute_id = -1;
				    try (DBPreparedStatement ps = dbc.prepareStatement(sqla))
				    {
				      ps.setInt(1, alertID);
				      try (DBResultSet rs = ps.executeQuery())
				      {
				    	  if (rs.next()) {
				    		  t_res_attribute_id = rs.getInt(1);	  
				    	  }
				      }
				    }  

					// create devops alert attribute id
				    if (t_res_attribute_id != -1) {	    
					    Hashtable<ColumnInfo,Integer> htInput = new Hashtable<ColumnInfo,Integer>();
						htInput.put(Attribute.getColumnInfo("T_RES_ATTRIBUTE_ID"), t_res_attribute_id);
						// The source row is loaded, given the copy's alert ID as its attribute ID
						// and inserted as a new row.
						Attribute a = Attribute.retrieve(dbc, htInput);
						a.setAttributeId(devopsAD.aldAlertID);
						a.insert(dbc);
				    }
									
					alertAccessor.commit();

					// The rule ties the copy's ID to the attribute name and to the entity ID found
					// for the source alert; here it is only collected.
					Rule rule = CepUtil.makeAttrBasedJobRule(devopsAD.aldAlertID, alertAttribute, ssid, 
							(short)78, dbc);
					rules.add(rule);
					
					if (tracer != null) {
						tracer.debug(CLASS, methodName, "rule added for devops alert " + devopsAD.aldAlertID
								+ " (original alert " + alertID + " )");
					}
					alertAccessor.closeSelect();
				}
				
			}			

			// new SSP devops alerts
			alertNamesDevOps = new ArrayList<String>() {
				private static final long serialVersionUID = 1L;

				{
				 add("SSPmStat");
			}};
			alertAttribute = "SSPmStat"; // original SSP alert attr to use
			// Repeats the SSPrbStat steps for SSPmStat.
			devopsAlertIDs = alertAccessor.selectByNames(alertNamesDevOps, devopsClientAlert);
			
			if (!devopsAlertIDs.isEmpty()) {
				if (tracer != null) {
					tracer.debug(CLASS, methodName, "devops alerts for SSPmStat found, assuming upgrade done already");
				}
				if (devOpsAlertAttributesMissing(dbc, devopsAlertIDs, alertAttribute)) {
					createDevOpsAlertMissingAttributes(dbc, devopsAlertIDs, alertAttribute);
				}
			} else {
				ArrayList<Integer> alertIDs = alertAccessor.selectByNames(alertNamesDevOps, notClientAlert);
				for (Integer alertID : alertIDs) {

					// retrieve existing alert
					alertAccessor.prepSelectByID(true, true);
					AlertDefinition originalAD = alertAccessor.getByID(alertID);					
					if (originalAD == null) {
						if (tracer != null) {
							tracer.debug(CLASS, methodName, "no valid original alert found for alertID" + alertID);
						}
						alertAccessor.closeSelect();
						continue;
					}	
					// Retrieve the entityID of the subsystem to which this alert is attached
					int ssid = CepUtil.getEntityIdByAlertID(alertID, dbc);
					
					
					// now create the devops alert
					AlertDefinition devopsAD = (AlertDefinition) originalAD.clone();
					
					devopsAD.aldAlertID = RepositoryAccess.getIdentifier(1, requiredConsecutiveIdCount, dbc);
					devopsAD.aldIsClientAlert = devopsClientAlert;
					
					AlertHeader devopsAH = new AlertHeader();
					devopsAH.enabled = true;
					devopsAH.creator = devopsAD.aldCreator;
					devopsAH.lastModUser = devopsAD.aldCreator;
					devopsAH.setName(devopsAD.getTrueAldName());
					devopsAH.ID = devopsAD.aldAlertID;
					devopsAH.setDescription(devopsAD.aldDescription);
					devopsAH.alert = devopsAD;
					devopsAH.attrDescription = "DISKSYSTEM";
					devopsAH.attrName = devopsAD.getAldName();
					
					alertAccessor.insert(devopsAH, devopsAD);
					
					// Also create a new T_RES_ATTRIBUTE entry for the now created devops alert.
					// 1. find original alert id in t_res_attribute
					// 2. use retrieve method to initialize copy and change attribute id to devopsAD.aldAlertID
					// 3. insert internal copy again

					// find existing alert attribute_id
					String sqla = "select t_res_attribute_id from t_res_attribute where attribute_id = ?";
				    int t_res_attribute_id = -1;
				    try (DBPreparedStatement ps = dbc.prepareStatement(sqla))
				    {
				      ps.setInt(1, alertID);
				      try (DBResultSet rs = ps.executeQuery())
				      {
				    	  if (rs.next()) {
				    		  t_res_attribute_id = rs.getInt(1);	  
				    	  }
				      }
				    }  

					// create devops alert attribute id
				    if (t_res_attribute_id != -1) {	    
					    Hashtable<ColumnInfo,Integer> htInput = new Hashtable<ColumnInfo,Integer>();
						htInput.put(Attribute.getColumnInfo("T_RES_ATTRIBUTE_ID"), t_res_attribute_id);
						Attribute a = Attribute.retrieve(dbc, htInput);
						a.setAttributeId(devopsAD.aldAlertID);
						a.insert(dbc);
				    }										
					alertAccessor.commit();

					Rule rule = CepUtil.makeAttrBasedJobRule(devopsAD.aldAlertID, alertAttribute, ssid, 
							(short)78, dbc);
					rules.add(rule);
					
					if (tracer != null) {
						tracer.debug(CLASS, methodName, "rules created for devops alert " + devopsAD.aldAlertID
								+ " (original alert " + alertID + " )");
					}
					alertAccessor.closeSelect();
				}
			}			
			
			// Rules for both names are sent in a single PROCESSRULES call after all copies are
			// committed.
			CepUtil.sendRules(rules, EventRequest.cepEventNotificationType.PROCESSRULES);
			if (tracer != null) {
				tracer.debug(CLASS, methodName, "rules sent");
			}
		} catch (GeneralException e) {
			if (tracer != null) {
				tracer.error(CLASS, methodName, "Failed to create devops alert definitions", e);
			}
		} catch (SQLException e) {
			if (tracer != null) {
				tracer.error(CLASS, methodName, "Failed to create devops alert definitions", e);
			}
		} catch (Exception e) {
			if (tracer != null) {
				tracer.error(CLASS, methodName, "Failed to create devops alert definitions", e);
			}
		} finally {
			// closeSelect runs again here in case an exception left a select open; its own errors
			// are ignored.
			if (alertAccessor != null) {
				try {
					alertAccessor.closeSelect();
				} catch (Exception ex) {}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {}
			}
		}
	}
	
	/**
	 * Returns true only when none of the given copies has a t_res_attribute row joined to an alert
	 * of that name. For example, IDs [101, 102] build "in (101,102)" and need a count of 0. A
	 * count above 0 or an SQL error returns false.
	 */
	private static boolean devOpsAlertAttributesMissing(DBConnection dbc, List<Integer> devOpsAlerts, String alertAttribute) {
		final String methodName = "devOpsAlertAttributesMissing";
		final ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.SCHEDULER);
		
		boolean entriesMissing = false;
		
		// check whether attribute entries exist for the given devops alerts
		String ids = devOpsAlerts.stream()
	               .map(i -> Integer.toString(i))
	               .collect(Collectors.joining(","));
		String sql = "select count(*) from t_alert_definition a inner join t_res_attribute r on "
				+ "a.alert_id = r.attribute_id where r.attribute_id in (" + ids + ") and a.name = '" + alertAttribute + "'";

		try (DBPreparedStatement ps = dbc.prepareStatement(sql))
		{
			try (DBResultSet rs = ps.executeQuery()) {

				// no entry at all means the attribute entries are missing
				if (rs.next() && rs.getInt(1) == 0) {
					entriesMissing = true;
				}
			}
		} catch (SQLException e)
		{
			if(tracer != null)
			{
				tracer.error(CLASS, methodName, "Failed to create devops alert definitions", e);
			}
		}

		return entriesMissing;
	}
	
	/**
	 * Copies each source alert's t_res_attribute rows to the devops copy on the same entity.
	 * Source rows come from non-client alerts with the given name. Copies are found by matching
	 * their IDs against rule_id in t_rule_definition, keyed by entity_id.
	 */
	private static void createDevOpsAlertMissingAttributes(DBConnection dbc, List<Integer> devOpsAlerts, String alertAttribute) {
		final String methodName = "createDevOpsAlertMissingAttributes";
		final ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.SCHEDULER);
		
		// get all t_res_attribute entries of the non-devops alerts for attribute
		List<Integer> nonDevOpsAttributes = new ArrayList<Integer>();
		String sql = "select r.t_res_attribute_id from t_alert_definition a inner join t_res_attribute r on a.alert_id = r.attribute_id "
				   + "where a.name = '" + alertAttribute + "' and a.is_client_alert = 0";
		
		try (DBPreparedStatement ps = dbc.prepareStatement(sql))
		{
			try (DBResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					nonDevOpsAttributes.add(rs.getInt(1));
				}
			}
		} catch (SQLException e)
		{
			if(tracer != null)
			{
				tracer.error(CLASS, methodName, "Failed to create devops alert attributes", e);
			}
			return;
		}		
		
		// map the entity id of each devops alert rule to the devops alert (rule) id
		Map<Integer, Integer> devOpsOpsAlertResources = new HashMap<Integer, Integer>();
		String ids = devOpsAlerts.stream()
	               .map(i -> Integer.toString(i))
	               .collect(Collectors.joining(","));
		sql = "select entity_id, rule_id from t_rule_definition where rule_id in (" + ids + ")"; 
		try (DBPreparedStatement ps = dbc.prepareStatement(sql))
		{
			try (DBResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					// If two copies share an entity_id, the later row overwrites the earlier one
					// in the map.
					devOpsOpsAlertResources.put(rs.getInt(1), rs.getInt(2));
				}
			}
		} catch (SQLException e)
		{
			if(tracer != null)
			{
				tracer.error(CLASS, methodName, "Failed to create devops alert attributes", e);
			}
			// If either query fails, the method ends before any insert.
			return;
		}	
		// An SQL error inside the loop stops the remaining inserts and is only logged.
		try {
			
			for(Integer t_res_attribute_id: nonDevOpsAttributes) {
				Hashtable<ColumnInfo,Integer> htInput = new Hashtable<ColumnInfo,Integer>();
	
				htInput.put(Attribute.getColumnInfo("T_RES_ATTRIBUTE_ID"), t_res_attribute_id);
				Attribute attr = Attribute.retrieve(dbc, htInput);
				// Source rows whose resource has no devops copy are skipped.
				if (devOpsOpsAlertResources.get(attr.getResourceId()) == null) {
					continue;
				}
				attr.setAttributeId(devOpsOpsAlertResources.get(attr.getResourceId()));
				attr.insert(dbc);
			}
		} catch (SQLException e)
		{
			if(tracer != null)
			{
				tracer.error(CLASS, methodName, "Failed to create devops alert attributes", e);
			}
		}		
	}	
}
