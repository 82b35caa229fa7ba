/*
 * Stores and reads the schedule parameters of native agent deployments, converting between
 * NativeProbeSchedParms objects and table columns. insert binds all nineteen columns, taking the
 * four time-window values from the interval-specified subclass or writing zeros;
 * getNativeProbeSchedParms builds a filtered select and then calls fetch until it returns null.
 * Each method prepares its statement into a field inherited from RepositoryAccessor and closes it
 * in a finally block, so overlapping calls on one instance would overwrite each other's statement.
 * updateGUID and deleteByNAInstallID commit after their change; insert issues no commit itself.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.common.NativeProbeIntervalSpecifiedSchedParms;
import com.syrerio.itsrm.TStorm.common.NativeProbeSchedParms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the T_NATIVE_AGENT_SCHEDULE_PARMS table.
 * 
 */
public class TNativeAgentScheduleParms extends RepositoryAccessor {

	/**
	 * The nineteen placeholders are bound by position in insert, so the column order here must
	 * match the parameter indexes 1 to 19 used there.
	 */
	private final static String INSERT = "insert into " + "T_NATIVE_AGENT_SCHEDULE_PARMS (" + "T_NATIVE_AGENT_DEPLOY_ID, "
			+ "GUID, " + "JOB_TYPE, " 
			+ "START_HOUR, " 
			+ "START_MINUTE, "
			+ "INTERVAL_TYPE, "
			+ "INTERVAL_NUMBER, "
			+ "RUN_SUNDAY, " 
			+ "RUN_MONDAY, " 
			+ "RUN_TUEDAY, " 
			+ "RUN_WEDNESDAY, " 
			+ "RUN_THURSDAY, " 
			+ "RUN_FRIDAY, "
			+ "RUN_SATURDAY, "
			+ "REPEAT_TYPE,"
			+ "PROBE_TW_START_HOUR,"
			+ "PROBE_TW_START_MINUTE,"
			+ "PROBE_TW_END_HOUR,"
			+ "PROBE_TW_END_MINUTE" + ") values ("+"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Only fifteen columns are selected: the four time-window columns are not read back, so fetch
	 * builds a plain NativeProbeSchedParms. The trailing space lets a where clause be appended
	 * directly.
	 */
	private final static String QUERY = "select " + "T_NATIVE_AGENT_DEPLOY_ID, "
			+ "GUID, "
			+ "JOB_TYPE, " 
			+ "START_HOUR, "
			+ "START_MINUTE,"
			+ "INTERVAL_TYPE, "
			+ "INTERVAL_NUMBER, "
			+ "RUN_SUNDAY, " 
			+ "RUN_MONDAY, " 
			+ "RUN_TUEDAY, " 
			+ "RUN_WEDNESDAY, " 
			+ "RUN_THURSDAY, "
			+ "RUN_FRIDAY, "
			+ "RUN_SATURDAY, "
			+ "REPEAT_TYPE " + "from " + "T_NATIVE_AGENT_SCHEDULE_PARMS ";
	
	/**
	 * Bound as guid first, then deploy ID, matching the order of the placeholders.
	 */
	private final static String UPDATE_GUID ="update T_NATIVE_AGENT_SCHEDULE_PARMS" + " set GUID = ?" + " where T_Native_Agent_Deploy_ID = ?";
	/**
	 * Removes every schedule row of one deploy ID, whatever its GUID or job type.
	 */
	private static final String DELETE_BY_NA_INSTALL_ID = "delete from T_Native_Agent_Schedule_Parms where T_Native_Agent_Deploy_ID  = ?";
	/**
	 * Constructor
	 * @param dbc database connection
	 */
	public TNativeAgentScheduleParms(Connection dbc) {
		super(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TNativeAgentScheduleParms.class.getName(), "TNativeAgentScheduleParms", "dbc");

		// Set after the super call, so the inherited field is in place before any statement runs.
		tableName = "t_native_agent_schedule_parms";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TNativeAgentScheduleParms.class.getName(), "TNativeAgentScheduleParms");
	}



	/**
	 * Insert the schedule parameters into the T_NATIVE_AGENT_SCHEDULE_PARMS table
	 *
	 * @param nativeProbeParm - the probe parameters (e.g. GUID, JOB_TYPE, etc.)
	 * @throws GeneralException general exception
	 */
	public void insert(NativeProbeSchedParms nativeProbeParm)
			throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TNativeAgentScheduleParms.class.getName(), "insert", "NativeComputer");

		insertStmt = prepareStmt(INSERT);
		stmtPhase = 0;
		colIndex = 1;

		try {
			insertStmt.setInt(1, nativeProbeParm.getNAgentDeployID());
			insertStmt.setString(2, nativeProbeParm.getGUID());
			// The job type is stored in the external string form; fetch reverses this with
			// TSchedule.externalToInternal, so the two mappings must stay inverse.
			insertStmt.setString(3, TSchedule.internalToExternal(nativeProbeParm.getJobType()));
			insertStmt.setShort(4, nativeProbeParm.getstartHour());
			insertStmt.setShort(5, nativeProbeParm.getstartMinute());
			insertStmt.setByte(6, nativeProbeParm.getintervalType());
			insertStmt.setShort(7, nativeProbeParm.getIntervalNumber());
			// day flags: 2 = run on that day, 1 = don't
			insertStmt.setByte(8, nativeProbeParm.getrunSunday() ? (byte) 2 : (byte) 1);
			insertStmt.setByte(9, nativeProbeParm.getrunMonday() ? (byte) 2 : (byte) 1);
			insertStmt.setByte(10, nativeProbeParm.getrunTuesday() ? (byte) 2 : (byte) 1);
			insertStmt.setByte(11, nativeProbeParm.getrunWednesday() ? (byte) 2 : (byte) 1);
			insertStmt.setByte(12, nativeProbeParm.getrunThursday() ? (byte) 2 : (byte) 1);
			insertStmt.setByte(13, nativeProbeParm.getrunFriday() ? (byte) 2 : (byte) 1);
			insertStmt.setByte(14, nativeProbeParm.getrunSaturday() ? (byte) 2 : (byte) 1);
			insertStmt.setByte(15, nativeProbeParm.getrepeatType());
			// Only the interval-specified subclass carries a probe time window. For example, a
			// window from 22:00 to 06:30 binds 22, 0, 6 and 30; any other parameter type writes 0
			// to all four columns.
			if(nativeProbeParm instanceof NativeProbeIntervalSpecifiedSchedParms){
				NativeProbeIntervalSpecifiedSchedParms nativeProbeIntervalSpecified = NativeProbeIntervalSpecifiedSchedParms.class.cast(nativeProbeParm);
				insertStmt.setShort(16, nativeProbeIntervalSpecified.getProbeTWStartHour());
				insertStmt.setShort(17, nativeProbeIntervalSpecified.getProbeTWStartMinute());
				insertStmt.setShort(18, nativeProbeIntervalSpecified.getProbeTWEndHour());
				insertStmt.setShort(19, nativeProbeIntervalSpecified.getProbeTWEndMinute());
			}else{
				insertStmt.setShort(16, (short)0);
				insertStmt.setShort(17, (short)0);
				insertStmt.setShort(18, (short)0);
				insertStmt.setShort(19, (short)0);
			}
			// No commit is issued here, unlike updateGUID and deleteByNAInstallID.
			executeUpdate(insertStmt);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TNativeAgentScheduleParms.class.getName(), "insert", e);
			// stmtType is set to 1 here, 0 in fetch, 2 in updateGUID and 3 in deleteByNAInstallID
			// before sqlError is called.
			stmtType = 1;
			sqlError(e);
		} finally {
			try {
				// Runs on both success and failure. A close error is only traced, so it does not
				// replace an error already raised by sqlError.
				closeInsert();
			} catch (GeneralSQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(TNativeAgentScheduleParms.class.getName(), "insert", e);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TNativeAgentScheduleParms.class.getName(), "insert");
	}

	/**
	 * Gets the scheduling parameters related to NativeCollector.
	 *
	 * @param deployID deploy ID.
	 * @param GUID GUID
	 * @param jobType job type.
	 * @return List of Scheduling parameters for NativeCollector.
	 * @throws GeneralException error encountered.
	 */
	@SuppressWarnings("static-access")
	public List<NativeProbeSchedParms> getNativeProbeSchedParms(int deployID, String GUID, short jobType ) throws GeneralException {

		if (TraceLogger.enableTrace)	TraceLogger.entry(TNativeAgentScheduleParms.class.getName(), "getNativeProbeSchedParms");

		List<NativeProbeSchedParms> result = new ArrayList<NativeProbeSchedParms>();
		String queryText = QUERY;
		NativeProbeSchedParms probeSchedParm = null;
		// A null and an empty GUID both mean no GUID filter.
		boolean hasGUID = GUID != null && !GUID.isEmpty();

		// A zero deploy ID or job type also means no filter, so with all three unset every row is
		// returned. For example, deployID 5, GUID "x" and jobType 0 give "... where
		// T_NATIVE_AGENT_DEPLOY_ID= 5 and GUID = ?".
		if (deployID!=0){
			queryText += "where T_NATIVE_AGENT_DEPLOY_ID= " + deployID;    
		}
		if (hasGUID){
			// The check on "where" tells whether an earlier filter was already appended, choosing
			// between "and" and "where".
			if (queryText.contains("where")){
				queryText += " and GUID = ?";	
			}else {
				queryText += " where GUID = ?";	
			}    
		}
		if (jobType!=0){
			if (queryText.contains("where")){
				// The job type is concatenated as a quoted literal in its external form rather
				// than bound as a parameter.
				queryText += " and job_Type = " + "'"+ TSchedule.internalToExternal(jobType)+"'";	
			}else {
				queryText += " where job_Type = " + "'"+ TSchedule.internalToExternal(jobType)+"'";	
			}    
		}



		selectStmt = prepareStmt(queryText);

		try {
			// A deploy ID and job type are written into the text, so when a GUID is given it takes
			// placeholder 1.
			if (hasGUID) {
				// the GUID is the only bound parameter of the query
				selectStmt.setString(1, GUID);
			}
			resultSet = selectStmt.executeQuery();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)	TraceLogger.exception(TNativeAgentScheduleParms.class.getName(), "getNativeProbeSchedParms", e);
			// The statement is released before the exception is rethrown as a GeneralException
			// built from message STS0010E.
			cleanup();
			Object[] args = {"execute"};
			String errorMsg = SQLUtil.getSQLExceptionMsg("STS0010E", e, args);
			if (TraceLogger.enableTrace)	TraceLogger.exit(TNativeAgentScheduleParms.class.getName(), "getNativeProbeSchedParms");
			throw new GeneralException(errorMsg);
		}

		try {
			// The loop ends when fetch returns null: at the end of the rows, or after an SQL error
			// if sqlError returns instead of throwing.
			do {
				probeSchedParm = fetch();
				if (probeSchedParm != null){
					result.add(probeSchedParm);
				}
					
			} while (probeSchedParm != null);
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace)	TraceLogger.exception(TNativeAgentScheduleParms.class.getName(), "getNativeProbeSchedParms", e);
			throw e;
		} finally {
			// The finally block closes the result set and statement even when fetch throws partway
			// through.
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)	TraceLogger.exit(TNativeAgentScheduleParms.class.getName(), "getNativeProbeSchedParms", result);
		return(result);
	}


	/**
	 * Fetches the next row of the current query result.
	 *
	 * @return NativeProbeSchedParms, the fetched row or null if no results.
	 * @throws GeneralException general exception
	 */
	public NativeProbeSchedParms fetch()
			throws GeneralException {

		NativeProbeSchedParms probeSchedParm = new NativeProbeSchedParms();
		NativeProbeSchedParms traceResult = null;

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TNativeAgentScheduleParms.class.getName(), "fetch", "resAttr");

		try {
			// At the end of the rows the result set is closed here, and null signals the caller to
			// stop fetching.
			if (!nextResult()) {
				closeResultSet();
				if (TraceLogger.enableTrace)
					TraceLogger.exit(getClass().getName(), "fetch", traceResult);
				return(null);
			}

			// The getters take no column index, so the order of the calls below must follow
			// QUERY's column list exactly.
			colIndex = 1;
			
		 	probeSchedParm.setNAgentDeployID(getInt(resultSet));
			probeSchedParm.setGUID(getString(resultSet));
			probeSchedParm.setJobType(TSchedule.externalToInternal(getString(resultSet)));
			probeSchedParm.setstartHour(getShort(resultSet));
			probeSchedParm.setstartMinute(getShort(resultSet));
			probeSchedParm.setintervalType(getByte(resultSet));
			probeSchedParm.setIntervalNumber(getShort(resultSet));
			// Only a stored 2 reads back as true; a 1, or any other value, gives false. This is
			// the reverse of the 2/1 mapping in insert.
			probeSchedParm.setrunSunday(getByte(resultSet) == 2);
			probeSchedParm.setrunMonday(getByte(resultSet) == 2);
			probeSchedParm.setrunTuesday(getByte(resultSet) == 2);
			probeSchedParm.setrunWednesday(getByte(resultSet) == 2);
			probeSchedParm.setrunThursday(getByte(resultSet) == 2);
			probeSchedParm.setrunFriday(getByte(resultSet) == 2);
			probeSchedParm.setrunSaturday(getByte(resultSet) == 2);
			probeSchedParm.setrepeatType(getByte(resultSet));
	
		} catch (SQLException se) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TNativeAgentScheduleParms.class.getName(), "fetch", se);
			// The statement codes are set before sqlError. Null is returned if sqlError comes back
			// without throwing.
			stmtType = 0;
			stmtPhase = 1;
			sqlError(se);
			return(null);
		}
		traceResult = probeSchedParm;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "fetch", traceResult);
		return (traceResult);

	}
	
/**
 *  Update the GUID corresponding to the deploy ID
 * @param deploy_id deploy ID
 * @param guid new GUID
 * @return number of updated rows
 * @throws GeneralException general exception
 */
    public int updateGUID(int deploy_id, String guid) throws GeneralException
    {
    	if (TraceLogger.enableTrace)	TraceLogger.entry(TNativeAgentScheduleParms.class.getName(), "updateGUID", "deploy_id,guid");
    	updateStmt = prepareStmt(UPDATE_GUID);
		int rowCount = 0;
		try {
		   	setPhase();
		   	updateStmt.setString(1, guid);
		   	updateStmt.setInt(2, deploy_id);
		   	// The count is 0 when no row has this deploy ID, and stays 0 if sqlError returns
		   	// without throwing.
		   	rowCount = executeUpdate(updateStmt);
		   	// Committed here, so the new GUID is persisted without any action by the caller.
		   	commit();
		} catch (SQLException se) {
			if (TraceLogger.enableTrace)	TraceLogger.exception(TNativeAgentScheduleParms.class.getName(), "updateGUID", se);
			stmtType = 2;
			sqlError(se);
		} finally {
			try {
				closeUpdate();
			} catch (GeneralSQLException e) {
				if (TraceLogger.enableTrace)	TraceLogger.exception(TNativeAgentScheduleParms.class.getName(), "updateGUID", e);
			}
		}
		if (TraceLogger.enableTrace)	TraceLogger.exit(TNativeAgentScheduleParms.class.getName(), "updateGUID", rowCount);
		
		return rowCount;
    	
    }
    
    /**
     * Deletes the schedule parameters of the given native agent install ID and commits on the connection.
     *
     * @param iNAInstallID native agent install ID
     * @throws GeneralException when the delete operation fails
     */
    public void deleteByNAInstallID(int iNAInstallID)
    		throws GeneralException {

        final String METHOD_NAME = "deleteByNAInstallID";
    	if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), METHOD_NAME, "NativeAgentInstllID");

		deleteStmt = prepareStmt(DELETE_BY_NA_INSTALL_ID);

		try {
			// colIndex is reset to 1 because setInt takes no index and binds the single
			// placeholder at that position.
			stmtPhase = 0;
			colIndex = 1;

			setInt(deleteStmt, iNAInstallID);
			executeUpdate(deleteStmt);
	        // Commits directly on the connection, so the delete is persisted before the method
	        // returns.
	        dbc.commit();
	        
		} catch (SQLException se) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), METHOD_NAME, se);
			stmtType = 3;
			sqlError(se);
		} finally {
			try {
				closeDelete();
			} catch (GeneralSQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(getClass().getName(), METHOD_NAME, e);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), METHOD_NAME);
    	

    }        
}
