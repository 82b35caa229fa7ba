/*
 * Reads and writes the database rows behind configuration policy runs: the link from a schedule to
 * its policy profile, the run scopes of a schedule, the violations and violation outputs a run
 * produced, and the ChangeRoverSettings row with the derived snapshot status. Most methods take
 * their own pooled connection from getDBConnection, do one unit of work, commit any writes, and
 * hand the connection back in a finally block through closeDBConnection, so no connection or
 * transaction is shared between calls. scheduleExists and retrieveConfigCheckerAlertDef instead
 * borrow a plain Connection from the server and return it there. Each SQLException caught here is
 * rethrown as a GeneralSQLException or GeneralException carrying a message code.
 * saveConfigCheckerRunResults reads the stored violation limit first, then draws a fresh
 * identifier for each violation it stores.
 */
package com.syrerio.itsrm.policy.utils;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.objects.AlertLog;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.PolicyViolationOutput;
import com.ibm.tpc.infrastructure.database.objects.PolicyViolations;
import com.ibm.tpc.infrastructure.database.objects.RoverSettings;
import com.ibm.tpc.infrastructure.database.objects.RunScope;
import com.ibm.tpc.infrastructure.database.objects.Schedule2policyProfile;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.sql.SqlAlertLog;
import com.ibm.tpc.infrastructure.database.sql.SqlPolicyViolationOutput;
import com.ibm.tpc.policy.api.ChangeRoverSettings;
import com.ibm.tpc.policy.api.ConfigCheckerRunResults;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.Violation;
import com.ibm.tpc.policy.api.ViolationOutput;
import com.syrerio.itsrm.TStorm.server.svp.UnmanagedSaver;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Hashtable;

/** Helper class to handle DB operations related to 
 *  T_PLAN_SCHEDULE2POLICY_PROFILE
 *  T_PLAN_RUN_SCOPE
 *  T_PLAN_POLICY_VIOLATION
 *  T_PLAN_POLICY_VIOLATION_OUTPUT
 */
public class PolicyDBHelper {

	/**
	 * Component name passed to every TraceLogger entry, exit and exception call in this class, so
	 * trace lines can be filtered by it.
	 */
	final static String className = "PolicyDBHelper";
	
	/**
	 * Counts consistent snapshots of the single snapshot type this class looks at; getCRSettings
	 * stores the result as the total number of snapshots.
	 */
	final static String queryNumSnaps = 
		"SELECT COUNT(SNAPSHOT_ID) FROM T_RES_SNAPSHOT_METADATA " +
		"WHERE SNAPSHOT_CONSISTENT = 1" +
		"   AND SNAPSHOT_TYPE = 51";
	
	/**
	 * End time of the most recent consistent snapshot of that type; getCRSettings compares it with
	 * the end time of the newest started snapshot to decide whether that snapshot finished.
	 */
	final static String queryTSLastSuccessfulSnapCompleted = 
		"SELECT MAX(SNAPSHOT_END_TIME) FROM T_RES_SNAPSHOT_METADATA " +
		"WHERE SNAPSHOT_CONSISTENT = 1" +
		"   AND SNAPSHOT_TYPE = 51";

	/**
	 * Start time, end time and consistency flag of the snapshot with the latest start time; unlike
	 * the two queries above it does not filter on consistency, so it can return a snapshot that is
	 * still running or failed. If several rows share that start time, getCRSettings keeps the last
	 * one read.
	 */
	final static String queryTSLastSnapInitiated = 
		" SELECT SNAPSHOT_TIME, " +
		"        SNAPSHOT_END_TIME, " +
		"        SNAPSHOT_CONSISTENT " +
		" FROM T_RES_SNAPSHOT_METADATA " +
		" WHERE SNAPSHOT_TIME = (" +
		"        SELECT MAX(SNAPSHOT_TIME)" +
		"        FROM T_RES_SNAPSHOT_METADATA" +
		"        WHERE SNAPSHOT_TYPE = 51)";

	
	/** this method retrieves the policy profile id from the T_PLAN_SCHEDULE2POLICY_PROFILE
	 * 
	 * @param scheduleID
	 * @return the policy profile id associated with a schedule, or -1 if there is none
	 * @throws GeneralSQLException 
	 */
	public static int getPolicyProfileId(final int scheduleID) throws GeneralSQLException {
		final String methodName = "getPolicyProfileId";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "scheduleId=" + scheduleID);
		
		// Stays -1 when no mapping row exists for the schedule, which is the documented "none"
		// result.
		int policyProfileId = -1;
		
		DBConnection connection = getDBConnection();
		
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, className, methodName, "Querying the policy profile for a schedule");
		
		// Create object for operation
		Schedule2policyProfile s2pp = null;
		Hashtable whereHash = new Hashtable();
		Schedule2policyProfile.Schedule2policyProfileCursor s2ppCursor = null;
		
		try {
			// The filter maps a column descriptor to the value as text, so the cursor selects rows
			// whose SCHEDULE_ID equals scheduleID.
			whereHash.put(Schedule2policyProfile.getColumnInfo("SCHEDULE_ID"), new Integer(scheduleID).toString());
			s2ppCursor = Schedule2policyProfile.getCursor(connection, whereHash, null);
			// Only the first matching row is read; if a schedule has several profile mappings, the
			// others are ignored.
			if(s2ppCursor.next())
				s2pp = s2ppCursor.getObject();
			if(s2pp != null)
				policyProfileId = s2pp.getPolicyProfileId();
			// Closing and nulling the cursor here keeps the finally block from closing it a second
			// time on the normal path.
			s2ppCursor.close();
			s2ppCursor = null;
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
	        throw SQLUtil.getGeneralSQLException("SRV0082E", e, new Object[] {"t_plan_schedule2policy_profile"});			
		}
			finally {
				// Errors raised while closing the cursor are swallowed so they cannot replace the
				// result or the exception already being thrown.
				try{
					if(s2ppCursor != null)
						s2ppCursor.close();
					closeDBConnection(connection);
		        } 
				catch (SQLException e) {
		        } 		
				// Tracing the exit in finally logs it on both paths; on a failure the logged value
				// is still -1.
				if (TraceLogger.enableTrace)
					TraceLogger.exit(className, methodName, "policyProfileId=" + policyProfileId);
			}
			
		return policyProfileId;
	}
	
	/** this method saves the schedule and policy profile info into T_PLAN_SCHEDULE2POLICY_PROFILE
	 * 
	 * @param scheduleId
	 * @param policyProfileId
	 * @throws GeneralSQLException 
	 */
	public static void saveSchedule2PolicyProfile(final int scheduleId, final int policyProfileId) throws GeneralSQLException {
		final String methodName = "saveSchedule2PolicyProfile";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "scheduleId=" + scheduleId + ",policyProfileId=" + policyProfileId);

		DBConnection connection = getDBConnection();
		try {
			// One mapping row is built and inserted; the commit follows on the same connection
			// before it goes back to the pool.
			Schedule2policyProfile sched2profile = new Schedule2policyProfile();
			sched2profile.setPolicyProfileId(policyProfileId);
			sched2profile.setScheduleId(scheduleId);
			
			sched2profile.insert(connection);
			connection.commit();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			throw SQLUtil.getGeneralSQLException("SRV0083E", e, new Object[] {"t_plan_schedule2policy_profile"});
		} 
		finally {
			closeDBConnection(connection);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, null);
		}
	}
	
	/** this method deletes the schedule and policy profile info from T_PLAN_SCHEDULE2POLICY_PROFILE
	 * 
	 * @param scheduleId
	 * @param policyProfileId
	 * @throws GeneralSQLException 
	 */
	public static void deleteSchedule2PolicyProfile(final int scheduleId, final int policyProfileId) throws GeneralSQLException {
		final String methodName = "deleteSchedule2PolicyProfile";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "scheduleId=" + scheduleId + ",policyProfileId=" + policyProfileId);

		DBConnection connection = getDBConnection();
		try {
			// create object to delete
			Hashtable inputHash = new Hashtable();
			// Both columns go into the filter, so only rows matching the schedule and the profile
			// together are deleted.
			inputHash.put(Schedule2policyProfile.getColumnInfo("SCHEDULE_ID"), "" + scheduleId);
			inputHash.put(Schedule2policyProfile.getColumnInfo("POLICY_PROFILE_ID"), "" + policyProfileId);

			Schedule2policyProfile.deletes(connection, inputHash);

			connection.commit();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			throw SQLUtil.getGeneralSQLException("SRV0085E", e, new Object[] {"t_plan_schedule2policy_profile"});
		} 
		finally {
			closeDBConnection(connection);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, null);
		}
	}

	/**
	 * Save a new RunScope into the T_PLAN_RUN_SCOPE table.
	 * @param scheduleId
	 * @param runId
	 * @param scopeType
	 * @param scopeValue
	 * @throws GeneralSQLException
	 */
	public static void saveRunScope(final int scheduleId, final int runId, final short scopeType, final String scopeValue) throws GeneralSQLException {
		final String methodName = "saveRunScope";
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "scheduleId=" + scheduleId + ",runId=" + runId + 
					",scopeType=" + scopeType + ",scopeValue=" + scopeValue);

		DBConnection connection = getDBConnection();
		try {
			// The row is filled from the four arguments as given; scopeValue is stored as passed,
			// and the commit on the same connection makes the insert durable.
			RunScope runScope = new RunScope();
			runScope.setScheduleId(scheduleId);
			runScope.setRunId(runId);
			runScope.setScopeType(scopeType);
			runScope.setScopeValue(scopeValue);
						
			runScope.insert(connection);
			connection.commit();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			throw SQLUtil.getGeneralSQLException("SRV0083E", e, new Object[] {"t_plan_run_scope"});
		} 
		finally {
			closeDBConnection(connection);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, null);
		}
	}

	/** this method deletes the run scopes of the given schedule from T_PLAN_RUN_SCOPE
	 * 
	 * @param scheduleId
	 * @throws GeneralSQLException 
	 */
	public static void deleteRunScope(final int scheduleId) throws GeneralSQLException {
		final String methodName = "deleteRunScope";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "scheduleId=" + scheduleId );

		DBConnection connection = getDBConnection();
		try {
			// create object to delete
			Hashtable inputHash = new Hashtable();
			// Only the schedule id is in the filter, so every scope row of the schedule is
			// removed, whatever its run id.
			inputHash.put(RunScope.getColumnInfo("SCHEDULE_ID"), "" + scheduleId);
						
			RunScope.deletes(connection, inputHash);
			connection.commit();
			
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			throw SQLUtil.getGeneralSQLException("SRV0085E", e, new Object[] {"t_plan_run_scope"});
		} 
		finally {
			closeDBConnection(connection);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, null);
		}
	}

	/**
	 * This method retrieves the configuration policy violation count limit.
	 * @return the number of configuration policy violations allowed per configuration policy execution.
	 * @throws GeneralSQLException
	 */
	private static int getViolationCountLimit() throws GeneralSQLException {
		final String methodName = "getViolationCountLimit";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, " " );
		
		DBConnection connection = getDBConnection();
		
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, className, methodName, "Querying the T_RES_CONFIG_DATA table for Policy Violation Limit");
		
		// Create object for operation
		ConfigData s2pp = null;
		Hashtable whereHash = new Hashtable();
		ConfigData.ConfigDataCursor s2ppCursor = null;
		// Default used when no MaxPolicyViolationsStored row exists in the config table.
		int violationsLimit = 50;
		
		try {
			// The limit is looked up by attribute name, and only the first matching row is used.
			whereHash.put(ConfigData.getColumnInfo("ATTRIBUTE"), "MaxPolicyViolationsStored");
			s2ppCursor = ConfigData.getCursor(connection, whereHash, null);
			if(s2ppCursor.next())
				s2pp = s2ppCursor.getObject();
			if(s2pp != null)
				violationsLimit = Integer.parseInt(s2pp.getValue());
			s2ppCursor.close();
			s2ppCursor = null;
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			throw SQLUtil.getGeneralSQLException("SRV0082E", e, new Object[] {"t_res_config_data"});			
		}
			finally {
				try{
					if(s2ppCursor != null)
						s2ppCursor.close();
					closeDBConnection(connection);
		        } 
				catch (SQLException e) {
		        } 		
				if (TraceLogger.enableTrace)
					TraceLogger.exit(className, methodName, "violationsLimit=" + violationsLimit);
			}
			
		return violationsLimit;
	}


	/** Save the configuration policy run results to persistent storage.
	 * 
	 * 
	 * @param results - <code>ConfigCheckerRunResults</code> object containing the violations that are to be saved
	 * @throws GeneralSQLException
	 */
	public static void saveConfigCheckerRunResults(final ConfigCheckerRunResults results) throws GeneralSQLException {
		final String methodName = "saveConfigCheckerRunResults";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "scheduleId=" + results.getScheduleId() + ",runId=" + results.getRunId() + 
					",policyProfileId=" + results.getPolicyProfile().getPolicyProfileId());

		// The limit is read on its own connection and released before this method takes its
		// connection, so two pooled connections are not held at once.
		int violationsCountLimit = getViolationCountLimit();
		
		DBConnection connection = getDBConnection();
		Violation violations[] = results.getViolations();
		int violationsCount = 0;
		try {
			for (int i = 0; i < violations.length; i++) {
				// The counter is bumped for every violation, stored or not, so after the loop it
				// equals the number of violations. With a limit of 50 and 70 violations, the first
				// 50 are stored, the counter ends at 70, and the warning below reports 50 and 20.
				if (++violationsCount <= violationsCountLimit ) {
					Violation violation = violations[i];
					// Each stored violation gets a new identifier from the AutoId generator; its
					// outputs are written under that same id so they can be joined back to it.
					int violationId = getNewCCViolationID();
					PolicyViolations policyViolation = new PolicyViolations();
					policyViolation.setViolationId(violationId);
					policyViolation.setScheduleId(results.getScheduleId());
					policyViolation.setRunId(results.getRunId());
					// Every row written here is given policy type 1.
					policyViolation.setPolicyType((short) 1);
					Policy policy = violation.getPolicy();
					int policyId = policy.getPolicyId();
					// group policies are stored under their template id
					if (policy.getPolicyType() == 3) {
						policyId = policy.getTemplateId();
					}
					policyViolation.setPolicyId(policyId);
					policyViolation.insert(connection);

					// Each output of the violation becomes one row keyed by the violation id just
					// inserted.
					ViolationOutput[] outputs = violation.getViolationOutput();
					for (int j=0; j< outputs.length; j++) {
						if (violationsCount <= violationsCountLimit ) {
							ViolationOutput output = outputs[j];
							PolicyViolationOutput policyViolationOutput = new PolicyViolationOutput();
							policyViolationOutput.setViolationId(violationId);
							policyViolationOutput.setOutputType(output.getType());
							// The output value arrives as text and is stored as an integer, so it
							// is parsed here; "12" is stored as 12.
							policyViolationOutput.setOutputValue(Integer.parseInt(output.getValue()));
							policyViolationOutput.insert(connection);			
						}
					}
				}
			}
			// The warning is logged only when violations were skipped; its arguments are the limit
			// and the number dropped.
			if (violationsCount > violationsCountLimit) {
				MessageLog.logMessage("GEN7101W", violationsCountLimit + "", (violationsCount - violationsCountLimit) + "");
			}
			
			// A single commit covers all violation and output rows written in the loop, so they
			// become durable together.
			connection.commit();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			throw SQLUtil.getGeneralSQLException("SRV0083E", e, new Object[] {"t_plan_policy_violations and " + 
					"t_plan_policy_violation_output"});
		} 
		finally {
			closeDBConnection(connection);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, null);
		}	
	}
	
	/**
	 * Delete all saved configuration policy <code>ViolationData</code> objects associated with the 
	 * given scheduleId. The scheduleId identifies a <code>ConfigurationCheckerRun</code> instance.
	 * 
	 * @param scheduleId - the unique identifier for the <code>ConfigurationCheckerRun</code> instance
	 * to delete
	 * @throws GeneralSQLException
	 */
	public static void deleteConfigCheckerRunResults(final int scheduleId) throws GeneralSQLException {
		final String methodName = "deleteConfigCheckerRunResults";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "scheduleId=" + scheduleId);

		DBConnection connection = getDBConnection();
		try {
			Hashtable inputHash = new Hashtable();
			// The alert log step matches RESOURCE_ID against the schedule id and runs before the
			// violation tables are touched.
			inputHash.put(AlertLog.getColumnInfo("RESOURCE_ID"), "" + scheduleId);
			SqlAlertLog.sqlUpdate(connection,0,inputHash);
			
			// delete the violation outputs first
			inputHash = new Hashtable();
			
			// The same filter on the violations table's SCHEDULE_ID column is reused for the
			// output step and for the violations delete, so both act on the same schedule.
			inputHash.put(PolicyViolations.getColumnInfo("SCHEDULE_ID"), "" + scheduleId);
			SqlPolicyViolationOutput.sqlUpdate(connection,0,inputHash);
			// delete the violations data
			
			PolicyViolations.deletes(connection, inputHash);
			// One commit covers the alert log step and both deletes.
			connection.commit();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			throw SQLUtil.getGeneralSQLException("SRV0085E", e, new Object[] {"t_plan_policy_violations and " + 
					"t_plan_policy_violation_output"});
		} 
		finally {
			closeDBConnection(connection);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, null);
		}
	}	
	
	/** Retrieve a connection from the standard connection pool. */
	private static DBConnection getDBConnection() throws GeneralSQLException {
		final String methodName = "getDBConnection";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, null);
		
		DBConnection connection = null;
		
		try {
			// Connections come from the shared pooled data source; every caller in this class
			// pairs this with closeDBConnection in a finally block.
			DBConnPoolDataSource dataSource = DBConnPoolDataSource.getInstance();
			connection = (DBConnection) dataSource.getPooledConnection();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			// The SQLException is recorded only in the trace; the thrown exception carries the
			// message code SRV0600E.
			throw new GeneralSQLException("SRV0600E", null);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
		
		return connection;
	}

	/** Close the DB connection by returning it to the pool. */
	private static void closeDBConnection(DBConnection connection) {
		final String methodName = "closeDBConnection";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, null);
		try {
			// Closing hands the connection back to the pool; failures are only traced, so callers
			// in finally blocks never see an exception from here.
			connection.close();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
	}
	
	
	/**
	 * This function requests a new identifier from the AutoId generator
	 * for a configuration analysis schedule.
	 * @return the new identifier
	 * @throws GeneralException
	 */
	public static int getNewCCID() throws GeneralException {
		final String methodName = "getNewCCID";

		int id = -1;
		
		if(TraceLogger.enableTrace)
		TraceLogger.traceMessage(1, className, methodName, "Requesting a new schedule identifier.");

		try {
			// The AutoId generator supplies the number; a SQL failure is reported as
			// GeneralException GEN7099E naming the kind of identifier requested.
			id = AutoIdentifier.getIdentifier(1, 1);
		}
		catch (SQLException ex) {
			if(TraceLogger.enableTrace)
			TraceLogger.exception(className, methodName, ex);
			throw new GeneralException("GEN7099E", new Object[] {"configuration analysis"});
		}

		if(TraceLogger.enableTrace)
		TraceLogger.exit(className, methodName, "id = " + id);
		
		return(id);
	}
	
	/**
	 * This function requests a new identifier from the AutoId generator
	 * for a configuration policy violation.
	 * @return the new identifier
	 * @throws GeneralSQLException
	 */
	public static int getNewCCViolationID() throws GeneralSQLException {
		final String methodName = "getNewCCViolationID";

		int id = -1;
		
		if(TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, className, methodName, "Requesting a new schedule identifier.");

		try {
			// Identifiers are drawn one per call, so saveConfigCheckerRunResults makes one call
			// for each violation it stores.
			id = AutoIdentifier.getIdentifier(1, 1);
		}
		catch (SQLException ex) {
			if(TraceLogger.enableTrace)
			TraceLogger.exception(className, methodName, ex);
			
			// Unlike getNewCCID, a failure here surfaces as GeneralSQLException, matching the
			// exception type declared by saveConfigCheckerRunResults.
			throw new GeneralSQLException("GEN7099E", new Object[] {"configuration policy violation"});
		}

		if(TraceLogger.enableTrace)
		TraceLogger.exit(className, methodName,"id = " + id);
		
		return(id);
	}
	
	/**
	 * This method query T_PLAN_SCHEDULE to determine whether or not the 
	 * the given ScheduleID exists in the database or not.
	 * @param scheduleId
	 * @return true if the schedule exists
	 * @throws GeneralException
	 */
	public static boolean scheduleExists(int scheduleId) throws GeneralException {
		final String methodName = "scheduleExists";

		if(TraceLogger.enableTrace)
		TraceLogger.traceMessage(1, className, methodName, "scheduleId = " + scheduleId);

		boolean bExists = false;

		Connection db_connection = null;
		try {
			// Uses the server's connection rather than the pool, and returns it to the server in
			// the finally block.
			db_connection = com.syrerio.itsrm.server.Server.getConnection();

			NameList nameList = new NameList();
			TSchedule tSchedule = new TSchedule(db_connection);
			tSchedule.prepareSelectByID();
			// selectByID fills the NameList; a non-null nlName afterwards means a schedule row
			// with that id was found.
			tSchedule.selectByID(scheduleId, nameList);
			tSchedule.closeSelect();
			
			if(nameList.nlName != null)
				bExists = true;
			
		} finally {
			if (db_connection != null) {
				com.syrerio.itsrm.server.Server.returnConnection(db_connection);
			}
		}
		
		if(TraceLogger.enableTrace)
		TraceLogger.exit(className, methodName,"bExists = " + bExists);
		
		return(bExists);
	}
	
	
	/**
	 * This method queries T_RES_ZONESET to determine whether a zoneset with <code>zonesetId</code>
	 * or <code>zonesetName</code> does exist in Database or not
	 * @param zonesetId
	 * @param zonesetName
	 * @return true if a matching zoneset exists
	 * @throws GeneralException
	 */
	public static boolean zonesetExists(final int zonesetId, final String zonesetName) throws GeneralException {
		final String methodName = "zonesetExists";

		if(TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, className, methodName, "zonesetId = " + zonesetId);

		boolean bExists = false;
		DBConnection connection = getDBConnection();
		Zset.ZsetCursor cursor = null;
		
		try {
			// With no filter the cursor reads every zoneset, and the match is made in Java; the
			// loop stops at the first hit.
			cursor = Zset.getCursor(connection, null, null);
			
			while (cursor.next()) {
				Zset tempZset = cursor.getObject();
				int id = tempZset.getZsetId();
				// The compared name comes from PolicyUtils.getCustomZSName, not a raw column.
				String name = PolicyUtils.getCustomZSName(tempZset);
				
				// A match on id or on name is enough: asked for id 7 and name "A", a zoneset with
				// id 7 named "B" counts as existing.
				if (id == zonesetId || name.equals(zonesetName)) {
					bExists =true;
					break;
				}
			}
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);			
	        throw SQLUtil.getGeneralSQLException("SRV0082E", e, new Object[] {"t_res_zoneset"});
		} 
		finally {
			// Cleanup errors are swallowed so they do not mask the result or an exception already
			// thrown.
			try{
				if(cursor != null)
					cursor.close();
				closeDBConnection(connection);
	        } 
			catch (SQLException e) {
	        } 
		}
		
		if(TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName,"bExists = " + bExists);
		
		return(bExists);
	}
	
	
	/**
	 * This method queries T_RES_FABRIC to determine whether a fabric with <code>fabricId</code>
	 * does exist in Database or not
	 * @param fabricId
	 * @return true if the fabric exists
	 * @throws GeneralSQLException
	 */
	public static boolean fabricExists(final int fabricId) throws GeneralSQLException {
		final String methodName = "fabricExists";

		if(TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, className, methodName, "fabricId = " + fabricId);

		boolean bExists = false;
		DBConnection connection = getDBConnection();
		Fabric.FabricCursor cursor = null;
		
		try {
			// Reads every fabric and compares ids in Java, stopping at the first matching id;
			// false means the whole table was scanned.
			cursor = Fabric.getCursor(connection, null, null);
			
			while (cursor.next()) {
				Fabric tempFabric = cursor.getObject();
				
				if (tempFabric.getFabricId() == fabricId) {
					bExists =true;
					break;
				}
			}
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);			
	        throw SQLUtil.getGeneralSQLException("SRV0082E", e, new Object[] {"t_res_fabric"});
		} 
		finally {
			try{
				if(cursor != null)
					cursor.close();
				closeDBConnection(connection);
	        } 
			catch (SQLException e) {
	        } 
		}
		
		if(TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName,"bExists = " + bExists);
		
		return(bExists);
	}
	
	/**
	 * This function retrieves the configuration policy alert definition from the database.
	 * @return the alert definition
	 * @throws GeneralException
	 */
	public static AlertDefinition retrieveConfigCheckerAlertDef() throws GeneralException {
		final String methodName = "retrieveConfigCheckerAlertDef";
		if(TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "");
		
		AlertDefinition result = null;
		Connection db_connection = null;
		try {
			db_connection = com.syrerio.itsrm.server.Server.getConnection();
			TAlertDefinition alertAccessor = new TAlertDefinition(db_connection);
			alertAccessor.prepSelectByID(false,false);
			
			// The configuration policy alert is looked up under a fixed definition id.
			result = alertAccessor.getByID(119);
			
	    	// A missing definition is an error, not a null return: a GeneralException with
	    	// SRV0105E is thrown, naming the id.
	    	if (result == null)
	    	{
	    		Object args[] = new Object[] { new Integer(119)};
	    		if (TraceLogger.enableTrace)
	    			TraceLogger.exit(UnmanagedSaver.class.getName(), "retrieveConfigCheckerAlertDef");	
	    		
	    		throw new GeneralException(MessageLog.getMessage("SRV0105E", args));
	    	}
	    	
	    	alertAccessor.closeSelect();
		}
		finally {
			if (db_connection != null) {
				com.syrerio.itsrm.server.Server.returnConnection(db_connection);
			}
		  }		
		
		if(TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, result);	
		
	    return result;
	}
	
	/**
	 * This function retrieves the CR settings from the database.
	 * @return the CR settings, including the snapshot statuses
	 * @throws GeneralSQLException
	 */
	public static ChangeRoverSettings getCRSettings() throws GeneralSQLException {
		final String methodName = "getCRSettings";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "null");		
		DBConnection connection = getDBConnection();
		ChangeRoverSettings crSettings = null;
		RoverSettings settings = null;
		RoverSettings.RoverSettingsCursor cursor = null;
		
		try {
			// The settings table is read without a filter, and only its first row is used.
			cursor =  RoverSettings.getCursor(connection, null, null);
			if (cursor.next()) {
				settings = cursor.getObject();
			}
			// The wrapper is built even when no settings row exists, in which case it receives
			// null.
			crSettings = new ChangeRoverSettings(settings);
						
			cursor.close();
			cursor = null;
			
			// querying the Snapshot table to get additional statuses to be set to CR Settings object.
			// total number of snapshots
			Statement stmt = connection.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(queryNumSnaps);
			int count = 0;
				
			// COUNT yields one row, so the loop leaves count at that value; it stays 0 if no row
			// comes back.
			while(rs.next()) {
				count = rs.getInt(1);				
			}
				
			crSettings.setTotalNumberSnapshots(count);
			rs.close();
			stmt.close();
			// unknown
			crSettings.setLastSnapshotStatus(0);
				
			// Querying for snapshot status
			// status could be Finished, inProgress, Error or Unknown
			stmt = connection.getConnection().createStatement();
				
			// get last snapshot timestamp.
			rs = stmt.executeQuery(queryTSLastSuccessfulSnapCompleted);
				
			Timestamp lastSuccessfulTS = null;
			// MAX yields one row whose value is null when no consistent snapshot exists, leaving
			// lastSuccessfulTS null.
			while(rs.next()) {
				lastSuccessfulTS = rs.getTimestamp(1);				
			}
			
			rs.close();
			stmt.close();
							
			// get the properties of last snapshot
			stmt = connection.getConnection().createStatement();
			rs = stmt.executeQuery(queryTSLastSnapInitiated);
				
			Timestamp lastInitiatedTS = null;
			Timestamp lastCompletedTS = null;
			boolean isLastSnapshotConsistent = false;
			// If no snapshot of the type exists, the three values keep their defaults of null,
			// null and false.
			while(rs.next()) {
				lastInitiatedTS = rs.getTimestamp(1);
				lastCompletedTS = rs.getTimestamp(2);
				isLastSnapshotConsistent = rs.getBoolean(3);
			}
			
			// Status starts as 0, unknown. FINISHED applies when the newest consistent snapshot's
			// end time equals the newest started snapshot's end time. If the newest started
			// snapshot is not consistent, status is IN PROGRESS when it has no end time yet (start
			// at T2, earlier success at T1 gives 3 with T2), or ERROR when it has one (1 with T1,
			// 2 with its end time). When no branch applies, status stays 0 and no timestamp is
			// set.
			if (lastSuccessfulTS != null && (lastSuccessfulTS.equals(lastCompletedTS))) {
				//set status FINISHED
				crSettings.setLastSnapshotStatus(1);
				crSettings.setLastSnapshotTimeStamp(lastSuccessfulTS);
			}			
			else if (lastInitiatedTS != null && !(isLastSnapshotConsistent)) {
				if (lastCompletedTS == null) {
					//set status IN PROGRESS
					crSettings.setLastSnapshotStatus(3);
					crSettings.setLastSnapshotTimeStamp(lastInitiatedTS);
				} 
				else {
					//set status ERROR
					crSettings.setLastSnapshotStatus(2);
					crSettings.setLastSnapshotTimeStamp(lastCompletedTS);
				}
			}
			// edge condition 
			else if (lastCompletedTS != null && isLastSnapshotConsistent) {
				crSettings.setLastSnapshotStatus(1);
				crSettings.setLastSnapshotTimeStamp(lastCompletedTS);
			}

			// The last statement and result set are closed here on the normal path; the connection
			// is released in finally.
			rs.close();
			stmt.close();			
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			
			throw SQLUtil.getGeneralSQLException("SRV0082E", e, new Object[] {"t_change_rover_settings"});			
		}
		finally {
			try{
				if(cursor != null)
					cursor.close();
				closeDBConnection(connection);
	        } 
			catch (SQLException e) {
	        } 		
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, "UpdateTimeStamp = " + crSettings.getUpdateTimeStamp() + 
						"CrServiceEnabled = " + crSettings.isCrServiceEnabled() +
						"DeltaGenerationFrequencyHrs = " + crSettings.getDeltaGenerationFrequencyHrs() +
						"DeltaRetentionIntervalDays = " + crSettings.getDeltaRetentionIntervalDays());
			}
			
		return crSettings;
	}
	
	/**
	 * This method replaces the stored CR settings with the given ones.
	 * 
	 * @param crSettings
	 * @throws GeneralSQLException
	 */
	public static void saveCRSettings(final ChangeRoverSettings crSettings) throws GeneralSQLException {
		final String methodName = "saveCRSettings";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "UpdateTimeStamp = " + crSettings.getUpdateTimeStamp() + 
					"CrServiceEnabled = " + crSettings.isCrServiceEnabled() +
					"DeltaGenerationFrequencyHrs = " + crSettings.getDeltaGenerationFrequencyHrs() +
					"DeltaRetentionIntervalDays = " + crSettings.getDeltaRetentionIntervalDays());
		
		DBConnection connection = getDBConnection();
			
		try {
			ColumnInfo colInfo = null;
			Hashtable hashInput = new Hashtable();
			
			// The existing rows are deleted with no filter before one new row is inserted, and
			// both steps share the commit below, so a successful call leaves only the inserted
			// row.
			DBQueryAssistant.performDelete(RoverSettings.getTablename(),connection,null);

			colInfo = RoverSettings.getColumnInfo("UPDATE_TIMESTAMP");
			// UPDATE_TIMESTAMP is set to the current time on save, not taken from crSettings.
			hashInput.put(colInfo, new Timestamp(System.currentTimeMillis()));

			colInfo = RoverSettings.getColumnInfo("CR_SERVICE_ENABLED");
			// Boolean settings are stored as short values, 1 for true and 0 for false.
			hashInput.put(colInfo,new Short((short)(crSettings.isCrServiceEnabled() ? 1 : 0)));

			colInfo = RoverSettings.getColumnInfo("DEL_SNAPSHOT_ENABLED");
			hashInput.put(colInfo,new Short((short)(crSettings.isDeleteSnapshotEnabled() ? 1 : 0)));

			colInfo = RoverSettings.getColumnInfo("DELTA_GENERATION_FREQUENCY");
			// The frequency and retention values are stored as shorts, as read from crSettings.
			hashInput.put(colInfo, new Short(crSettings.getDeltaGenerationFrequencyHrs()));

			colInfo = RoverSettings.getColumnInfo("DELTA_RETENTION_INTERVAL_DAYS");
			hashInput.put(colInfo,new Short(crSettings.getDeltaRetentionIntervalDays()));

			RoverSettings settings = new RoverSettings();
			// The row is inserted from the column-to-value map rather than from setters on the
			// object.
			settings.insert(connection, hashInput);
			
			// One commit covers the delete and the insert together.
			connection.commit();
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			throw SQLUtil.getGeneralSQLException("SRV0083E", e, new Object[] {"t_change_rover_settings"});
		} 
		finally {
			closeDBConnection(connection);
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, null);
			}
		}
	}
