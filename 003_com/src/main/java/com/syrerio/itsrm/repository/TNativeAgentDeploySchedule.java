/*
 * Reads and writes rows of T_Native_Agent_Deploy_Schedule, each mapped to a NativeComputer,
 * through the statement, result set and column-index fields inherited from RepositoryAccessor. A
 * query method prepares selectStmt and runs it into resultSet, and fetch then turns one row per
 * call into a NativeComputer until it returns null, at which point it has closed the result set.
 * Deleting by schedule first collects the deploy IDs, then deletes each one's
 * TNativeAgentScheduleParms rows before its own row and commits per ID. The GUID read, GUID update
 * and probe-schedule join each prepare, run and close their own statement in a single call.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Statements, the result set, colIndex, stmtPhase and stmtType are instance fields, so one
 * instance runs one query at a time: starting another query replaces selectStmt and resultSet, and
 * any rows the earlier result set still held can no longer be read through this object.
 */
public class TNativeAgentDeploySchedule extends RepositoryAccessor {
    
    /**
     * The select list is the contract with fetch: its 21 columns are read there in exactly this
     * order, deploy ID first and USER_ATTRIB3 last, so adding or moving a column here means
     * changing fetch in step.
     */
    private static final String QUERY_BY_SCHEDULE_ID =
    "select Native_Agent_Deploy_ID, Schedule_ID, Host_Name, Install_Loc, Install_Comp, " + 
    " Comm_Type, User_ID, Password, Cert_File, Passphrase, ReInstall, Status_Type, Status_Msg, Port_Number , Duser_ID, Dpassword," +
    "Initial_Scan " +
    ", USER_PROVIDED_LOCATION, USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3" +
    " from T_Native_Agent_Deploy_Schedule" +
    " where Schedule_ID = ?";
    
    /**
     * Same 21 columns in the same order as the schedule-ID query, differing only in the key of the
     * where clause, which is why fetch can read the result of either query.
     */
    private static final String QUERY_BY_NA_INSTALL_ID = 
    "select Native_Agent_Deploy_ID, Schedule_ID, Host_Name, Install_Loc, Install_Comp, " + 
    " Comm_Type, User_ID, Password, Cert_File, Passphrase, ReInstall, Status_Type, Status_Msg, Port_Number,Duser_ID, Dpassword, Initial_Scan  " +
    ", USER_PROVIDED_LOCATION, USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3" +
    " from T_Native_Agent_Deploy_Schedule" +
    " where Native_Agent_Deploy_ID = ?";
	
	/**
	 * Returns a different set of nine columns, with T_Found_Computer_Id and guid in the middle, so
	 * its rows are read by getNADeploySchedule and not by fetch, whose column layout it does not
	 * match.
	 */
	private static final String QUERY_BY_GUID = 
	    "select Native_Agent_Deploy_ID, Schedule_ID, Host_Name, T_Found_Computer_Id, guid" + 
	    ", USER_PROVIDED_LOCATION, USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3" +
	    " from T_Native_Agent_Deploy_Schedule" +
	    " where guid = ?";
    
    private static final String DELETE_BY_SCHEDULE_ID =
        "delete from T_Native_Agent_Deploy_Schedule" +
        " where Schedule_ID  = ?";
    
    private static final String DELETE_BY_NA_INSTALL_ID =
        "delete from T_Native_Agent_Deploy_Schedule" +
        " where Native_Agent_Deploy_ID  = ?";
        
    /**
     * Twenty-seven placeholders bound by explicit index in insert; positions 18 and 19 are GUID
     * and T_FOUND_COMPUTER_ID, 21 to 24 the deployment time window, and 25 to 27 the user
     * attributes.
     */
    private static final String INSERT =
        "insert into T_Native_Agent_Deploy_Schedule (Native_Agent_Deploy_ID, Schedule_ID, " +
        " Host_Name, Install_Loc, Install_Comp, Comm_Type, User_ID, Password, Cert_File, Passphrase, " +
        " ReInstall, Status_Type, Status_Msg, Port_Number, Duser_ID, Dpassword, Initial_Scan, GUID, T_FOUND_COMPUTER_ID, USER_PROVIDED_LOCATION," +
        "DEPLOYMENT_TW_START_HOUR,DEPLOYMENT_TW_START_MINUTE,DEPLOYMENT_TW_END_HOUR,DEPLOYMENT_TW_END_MINUTE, USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3) values " +
        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
    /**
     * Twenty-three SET placeholders followed by the key as the 24th; Schedule_ID, GUID and
     * T_FOUND_COMPUTER_ID are not in the set list, so update leaves those columns as stored.
     */
    private static final String UPDATE =
        "update T_Native_Agent_Deploy_Schedule set Host_Name = ?, " +
        " Install_Loc = ?, Install_Comp = ?, Comm_Type = ?, User_ID = ?," +
        " Password = ?, Cert_File = ?, " +
        " Passphrase = ?, ReInstall = ?, Status_Type = ?," +
        " Status_Msg = ?, Port_Number = ?, Duser_ID = ?, Dpassword = ?, Initial_Scan = ?" +
        " , USER_PROVIDED_LOCATION = ?, DEPLOYMENT_TW_START_HOUR = ?, DEPLOYMENT_TW_START_MINUTE = ?, DEPLOYMENT_TW_END_HOUR = ?, DEPLOYMENT_TW_END_MINUTE = ?, USER_ATTRIB1 = ?, USER_ATTRIB2 = ?, USER_ATTRIB3 = ?"+
        " where Native_Agent_Deploy_ID = ?";
        
    private static final String UPDATE_GUID = "update T_Native_Agent_Deploy_Schedule set GUID = ? where Native_Agent_Deploy_ID = ?";
    
    /**
     * Joins each schedule-parameter row to its deploy row through the deploy ID and filters on
     * depl.GUID; the day column is spelled RUN_TUEDAY here, and getProbeSchedules reads it by that
     * same name.
     */
    private static final String SELECT_PROBE_SCHEDULES = "select JOB_TYPE, START_HOUR, START_MINUTE, REPEAT_TYPE, INTERVAL_TYPE, INTERVAL_NUMBER, RUN_SUNDAY, RUN_MONDAY, RUN_TUEDAY, RUN_WEDNESDAY,"
    													+ " RUN_THURSDAY, RUN_FRIDAY, RUN_SATURDAY from T_NATIVE_AGENT_SCHEDULE_PARMS parms, T_NATIVE_AGENT_DEPLOY_SCHEDULE depl" 
                                                        +  " where parms.T_NATIVE_AGENT_DEPLOY_ID = depl.NATIVE_AGENT_DEPLOY_ID and depl.GUID != ''"; 
    
    /**
     * The connection goes to the base accessor, which the statement, commit and close helpers used
     * below work through.
     */
    public TNativeAgentDeploySchedule(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "TNativeAgentDeploySchedule", "dbc");
        
        tableName = "t_native_agent_deploy_schedule";
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "TNativeAgentDeploySchedule");
    }
    
    /**
     * Prepares SQL statement to query all TNativeAgentDeploySchedule records associated with the specified schedule ID.
     *
     * @param sort boolean indicator of whether query will be sorted by Native Agent Deploy ID, descending
     * @exception GeneralException if an error occurs
     */
    public void prepQueryBySchID(boolean sort) throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "prepQueryBySchID", "sort");
        
        String sqlText = QUERY_BY_SCHEDULE_ID;
        // Sorting appends a descending order on the deploy ID, so stored IDs 3, 8 and 5 come back
        // as 8, 5, 3; without it the database order applies.
        if (sort) {
            sqlText = sqlText + " ORDER BY Native_Agent_Deploy_ID DESC";
        }
        
        // Only prepares; nothing is bound or executed until setQueryBySchID runs against this
        // selectStmt.
        selectStmt = prepareStmt(sqlText);
        
        if (TraceLogger.enableTrace) TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "prepQueryBySchID");
    }
    
    /**
     * Prepares SQL statement to query all TNativeAgentDeploySchedule records associated with the specified schedule ID.  Sorting will not
     * be used.
     *
     * @exception GeneralException if an error occurs
     */
    public void prepQueryBySchID() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "prepQueryBySchID", "");
        	
        // Delegates with false, so this form never adds the ORDER BY clause.
        prepQueryBySchID(false);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(),"prepQueryBySchID");
    }
    
    /**
     * Prepares SQL statement to query a single TNativeAgentDeploySchedule record associated
     * with a Native Agent Install ID.
     *
     * @exception GeneralException if an error occurs
     */
    public void prepQueryByNAInstallID() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "prepQueryByNAInstallID", "");

        String sqlText = QUERY_BY_NA_INSTALL_ID;
                
        // Only prepares the statement; its single deploy-ID placeholder is still unbound
        // afterwards.
        selectStmt = prepareStmt(sqlText);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "prepQueryByNAInstallID");
    }
       
    /**
     * Executes query for TNativeAgentDeploySchedule records associated with the specified schedule ID.
     *
     * @param iScheduleID the schedule ID used in the query
     * @exception GeneralException if an error occurs
     */
    public void setQueryBySchID(int iScheduleID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "setQueryBySchID", "resAttr");
            
        try {
            // Binds the single placeholder from position 1 on the selectStmt left by
            // prepQueryBySchID, so that call must come first.
            colIndex = 1;
            setInt(selectStmt, iScheduleID);
            resultSet = selectStmt.executeQuery();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(),"setQueryBySchID", e);
                
            // Unlike the one-call query methods, a failure here is not routed through sqlError:
            // the accessor is cleaned up and a GeneralException built from the message key with
            // the "execute" argument is thrown.
            cleanup();
            
            Object [] args = {"execute"};
            String errorMsg = SQLUtil.getSQLExceptionMsg("STS0010E", e, args);
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "setQueryBySchID");
            throw new GeneralException(errorMsg);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "setQueryBySchID");
    }
    
    /**
     * Prepares query and executes query for TNativeAgentDeploySchedule records associated
     * with the specified schedule ID.
     *
     * @param iScheduleID the schedule ID used in the query
     * @exception GeneralException if an error occurs
     */
    public void prepScheduleIDQuery(int iScheduleID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "prepScheduleIDQuery", "ScheduleID");
            
        // Prepares and executes in one call, replacing any selectStmt and resultSet left by an
        // earlier query on this instance.
        selectStmt = prepareStmt(QUERY_BY_SCHEDULE_ID);
        
        try {
            colIndex = 1;
            // stmtPhase is 0 while binding and moves to 3 only after the bind succeeds, so a
            // failure in setInt leaves 0 and one in executeQuery leaves 3 when sqlError runs.
            stmtPhase = 0;
            setInt(selectStmt, iScheduleID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "prepScheduleIDQuery", e);
            // stmtType is set just before sqlError: 0 on every select path here, 1 for insert, 2
            // for the updates and 3 for delete.
            stmtType = 0;
            sqlError(e);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "prepScheduleIDQuery");
    }
	
	// Gets/executes deployment query by guid
	public void getDeploySchedByGUID(String guid) throws GeneralException {
		if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "getDeploySchedByGUID", "guid");
			
		String sqlText = QUERY_BY_GUID;
                
		// The GUID is bound as a string; the resulting rows carry the GUID column layout and must
		// be read as getNADeploySchedule does.
		selectStmt = prepareStmt(sqlText);
        
        try {
            colIndex = 1;
			stmtPhase = 0;
			setString(selectStmt, guid);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "getDeploySchedByGUID", e);
			stmtType = 0;
            sqlError(e);
        }
		
		if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "getDeploySchedByGUID");
	}

    /**
     * Prepares query and executes query for TNativeAgentDeploySchedule records associated with
     * the specified NA Install ID.
     *
     * @param iNAInstallID the Native Agent Install ID used in the query
     * @exception GeneralException if an error occurs
     */
    public void prepNAInstallIDQuery(int iNAInstallID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "prepNAInstallIDQuery", "NAInstallID");
            
        // Same prepare, bind and execute sequence as the schedule-ID variant, with the deploy ID
        // as the key.
        selectStmt = prepareStmt(QUERY_BY_NA_INSTALL_ID);
        
        try {
            colIndex = 1;
            stmtPhase = 0;
            setInt(selectStmt, iNAInstallID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "prepNAInstallIDQuery", e);
            stmtType = 0;
            sqlError(e);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "prepNAInstallIDQuery");
    }
    
    /**
     * Get the hostname associated with an Deploy Native Agent Install Job.  If one is not
     * found null will be returned.
     *
     * @param iNADeployID the ID associated with a particular Native Agent Install Job.
     * @return String representing the host name for the job.
     */
    public String getHostName(int iNADeployID) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "getHostName", String.valueOf(iNADeployID));
        
        // Delegates to getNativeComputer, which swallows query failures, so null here means either
        // no matching row or a failed query.
        NativeComputer natComputer = getNativeComputer(iNADeployID);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "getHostName", natComputer);
        
        if (natComputer != null)
            return natComputer.getHostName();
        else
            return null;
    }
    
    /**
     * Get the NativeComputer Object associated with an Deploy Native Agent Install Job.  If one
     *  is not found null will be returned.
     *
     * @param iNADeployID the ID associated with a particular Native Agent Install Job.
     * @return NativeComputer Object
     */
    public NativeComputer getNativeComputer(int iNADeployID) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "getNativeComputer", String.valueOf(iNADeployID));
        
        // Only the first row is read; a GeneralException from the query or fetch is traced and
        // dropped, so the caller gets null for failure and for no row alike.
        NativeComputer theNatComputer = null;
        try {
            prepNAInstallIDQuery(iNADeployID);
            theNatComputer = fetch();
        } catch (GeneralException ge) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "getNativeComputer", ge);
        } finally {
            // Each close sits in its own try so that a failure closing the result set still lets
            // the select statement close, and neither failure reaches the caller.
            try {
                closeResultSet();
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "getNativeComputer", e);
            }
            try {
                closeSelect();
            } catch (GeneralSQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "getNativeComputer", e);
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "getNativeComputer", theNatComputer);
        
        return theNatComputer;
    }
    
    /**
     * Fetches the next row from the result set and places the results into a new
     * NativeComputer object.
     *
     * @return         the object constructed from the next entry in the result set,
     * or null if no more rows exist
     * @exception GeneralException if an error occurs
     */
    public NativeComputer fetch() throws GeneralException {
        // The object is created before the row check and is discarded when the cursor is past the
        // last row.
        NativeComputer resAttr = new NativeComputer();
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "fetch", "resAttr");
        
        try {
            // At the end of the rows the result set is closed here and null returned; the loops in
            // deleteBySchID and getNativeAgentDeploySchedule stop on this null.
            if (!nextResult()) {
                closeResultSet();
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(getClass().getName(), "fetch", (NativeComputer) null);
                return null;
            }
            // The getters take no column number, so these calls walk the columns from position 1
            // in the select-list order; reordering either side shifts every value that follows.
            colIndex = 1;
            resAttr.setNAInstallScheduleID(getInt(resultSet));
            resAttr.setScheduleID(getInt(resultSet));
            resAttr.setHostName(getString(resultSet));
            resAttr.setInstallLocation(getString(resultSet));
            resAttr.setInstallComponents(getInt(resultSet));
            resAttr.setCommType(getShort(resultSet));
            resAttr.setUserID(getString(resultSet));
            resAttr.setPassword(getString(resultSet));
            resAttr.setCertFile(getString(resultSet));
            resAttr.setPassphrase(getString(resultSet));
            // Convert the Y/N entry into a boolean value
            resAttr.setReinstall(getString(resultSet).compareToIgnoreCase("Y") == 0);
            resAttr.setStatusType(getShort(resultSet));
            resAttr.setStatusMsg(getString(resultSet));
            resAttr.setPort(getInt(resultSet));
            resAttr.setDuser(getString(resultSet));
            resAttr.setDpassword(getString(resultSet));
            // Initial_Scan is converted the same way as ReInstall: "Y" in either case is true,
            // every other value false.
            resAttr.setInitScan(getString(resultSet).compareToIgnoreCase("Y") == 0);
            resAttr.setUserProvidedLocation(getString(resultSet));
            resAttr.setUserProvidedProperty1(getString(resultSet));
            resAttr.setUserProvidedProperty2(getString(resultSet));
            resAttr.setUserProvidedProperty3(getString(resultSet));
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "fetch", e);
            // The statement type and phase are recorded before sqlError; if sqlError returns
            // instead of throwing, null is returned just as at the end of the rows.
            stmtType = 0;
            stmtPhase = 1;
            sqlError(e);
            
            return null;
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), "fetch", resAttr);
        return resAttr;
    }
    
    // Deletes record by Schedule ID
    /**
     * Deletes all TNativeAgentDeploySchedule records corresponding to the specified
     * schedule ID.
     *
     * @param iScheduleID the ID of the record to be deleted
     * @exception GeneralException if an error occurs
     */
    public void deleteBySchID(int iScheduleID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "deleteSchID", "ScheduleID");
            
        prepScheduleIDQuery(iScheduleID);
        // All deploy IDs are gathered and the select closed before any delete runs, so no cursor
        // over this table is open while its rows are removed.
        List<Integer> ids = new ArrayList<Integer>();
        NativeComputer comp;
        while ((comp = fetch()) != null) {
            ids.add(comp.getNAInstallScheduleID());
        }
        closeSelect();
        
        // Each delete goes by the deploy ID of a fetched row, so its schedule parameters are
        // removed along with it.
        for (Integer id : ids) {
            // Each call commits on its own, so if one delete fails the rows deleted before it stay
            // deleted; a schedule with no rows deletes nothing.
            deleteByNAInstallID(id.intValue());
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "deleteSchID");
    }
    
    /**
     * Deletes single TNativeAgentDeploySchedule record corresponding to the specified
     * Install ID, together with its schedule parameters.
     *
     * @param iNAInstallID the ID of the record to be deleted
     * @exception GeneralException if an error occurs
     */
    public void deleteByNAInstallID(int iNAInstallID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "deleteByNAInstallID", "NativeAgentInstllID");
            
        // The parameter rows go first, through a separate accessor on the same connection; the
        // probe query joins them on this same deploy ID.
        TNativeAgentScheduleParms tNatAgntSchedParms = new TNativeAgentScheduleParms(dbc);
        tNatAgntSchedParms.deleteByNAInstallID(iNAInstallID);
        
        deleteStmt = prepareStmt(DELETE_BY_NA_INSTALL_ID);
        
        try {
            stmtPhase = 0;
            colIndex = 1;
            setInt(deleteStmt, iNAInstallID);
            
            executeUpdate(deleteStmt);
            // Commits on the shared connection right after the delete, before the statement is
            // closed in the finally block.
            dbc.commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "deleteByNAInstallID", e);
            stmtType = 3;
            sqlError(e);
        } finally {
            try {
                // The delete statement is closed whether or not the delete succeeded, and a close
                // failure is only traced.
                closeDelete();
            } catch (GeneralSQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "deleteBySchID", e);
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "deleteByNAInstallID");
    }
    
    /**
     * Insert instance into database
     *
     * @param natComputer instance of NativeComputer to insert into the repository
     * @exception GeneralException if an error occurs
     */
    public void insert(NativeComputer natComputer) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "insert", "NativeComputer");
            
        // Each insert prepares a fresh statement and closes it in the finally block, so nothing
        // carries over between calls.
        insertStmt = prepareStmt(INSERT);
        
        try {
            stmtPhase = 0;
            colIndex = 1;
            // Values are bound by the explicit position of their column in the INSERT list, so the
            // indices here must follow that list one for one.
            insertStmt.setInt(1, natComputer.getNAInstallScheduleID());
            insertStmt.setInt(2, natComputer.getScheduleID());
            insertStmt.setString(3, natComputer.getHostName());
            insertStmt.setString(4, natComputer.getInstallLocation());
            insertStmt.setInt(5, natComputer.getInstallComponents());
            insertStmt.setShort(6, natComputer.getCommType());
            insertStmt.setString(7, natComputer.getUserID());
            insertStmt.setString(8, natComputer.getPassword());
            insertStmt.setString(9, natComputer.getCertFile());
            insertStmt.setString(10, natComputer.getPassphrase());
            // Convert the boolean into Y/N value
            if (natComputer.getReinstall())
                insertStmt.setString(11, "Y");
            else
                insertStmt.setString(11, "N");
            insertStmt.setShort(12, natComputer.getStatusType());
            insertStmt.setString(13, natComputer.getStatusMsg());
            insertStmt.setInt(14, natComputer.getPort());
            insertStmt.setString(15, natComputer.getDuser());
            insertStmt.setString(16, natComputer.getDpassword());
            // Convert the boolean into Y/N value
            if (natComputer.getInitScan())
                insertStmt.setString(17, "Y");
            else
                insertStmt.setString(17, "N");
            // GUID encoding for '0'
            insertStmt.setString(18, "0");
            // Extended guid field: T_FOUND_COMPUTER_ID
            insertStmt.setInt(19, 0);
            
            //User Provided Location for native Install
            insertStmt.setString(20, natComputer.getUserProvidedLocation());
            
            //START_HOUR
            insertStmt.setShort(21, natComputer.getDeploymentTWStartHour());
            //START_MINUTE
            insertStmt.setShort(22, natComputer.getDeploymentTWStartMinute());
            //END_HOUR
            insertStmt.setShort(23, natComputer.getDeploymentTWEndHour());
            //END_MINUTE
            insertStmt.setShort(24, natComputer.getDeploymentTWEndMinute());

            //user provided property1 for native install
            insertStmt.setString(25, natComputer.getUserProvidedProperty1());
            //user provided property2 for native install
            insertStmt.setString(26, natComputer.getUserProvidedProperty2());
            //user provided property3 for native install
            insertStmt.setString(27, natComputer.getUserProvidedProperty3());

            // The row count returned by executeUpdate is not passed on; insert returns nothing.
            executeUpdate(insertStmt);
            
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "insert", e);
            // Type 1 marks the insert path for sqlError; the finally block still closes the insert
            // statement afterwards.
            stmtType = 1;
            sqlError(e);
        } finally {
            try {
                closeInsert();
            } catch (GeneralSQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "deleteBySchID", e);
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "insert");
    }
    
    /**
     * Prepares the SQL statement used to update a TNativeAgentDeploySchedule record.
     *
     * @exception GeneralException if an error occurs
     */
    public void prepUpdate() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "prepUpdate", "");
            
        // Only assigns updateStmt; update prepares its own statement, so calling this first is not
        // required before update.
        updateStmt = prepareStmt(UPDATE);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "prepUpdate");
    }
    
    /**
     * Updates the record in the repository that corresponds to the Native Agent
     * Install ID of the given object.
     *
     * @param natComputer instance of NativeComputer holding the new values
     * @return the number of rows updated
     * @exception GeneralException if an error occurs
     */
    public int update(NativeComputer natComputer) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "update", "nativeComputer");
            
        // A fresh statement replaces updateStmt on every call and is closed in the finally block.
        updateStmt = prepareStmt(UPDATE);
        
        int iUpdatedRows = 0;
        
        try {
            setPhase();
            
            updateStmt.setString(1, natComputer.getHostName());
            updateStmt.setString(2, natComputer.getInstallLocation());
            updateStmt.setInt(3, natComputer.getInstallComponents());
            updateStmt.setShort(4, natComputer.getCommType());
            updateStmt.setString(5, natComputer.getUserID());
            updateStmt.setString(6, natComputer.getPassword());
            updateStmt.setString(7, natComputer.getCertFile());
            updateStmt.setString(8, natComputer.getPassphrase());
            // Convert the boolean into Y/N value
            if (natComputer.getReinstall())
                updateStmt.setString(9, "Y");
            else
                updateStmt.setString(9, "N");
            updateStmt.setShort(10, natComputer.getStatusType());
            updateStmt.setString(11, natComputer.getStatusMsg());
            updateStmt.setInt(12, natComputer.getPort());
			updateStmt.setString(13, natComputer.getDuser());
            updateStmt.setString(14, natComputer.getDpassword());
            // Convert the boolean into Y/N value
            if (natComputer.getInitScan())
                updateStmt.setString(15, "Y");
            else
                updateStmt.setString(15, "N");
            
            updateStmt.setString(16, natComputer.getUserProvidedLocation());
            updateStmt.setShort(17, natComputer.getDeploymentTWStartHour());
            updateStmt.setShort(18, natComputer.getDeploymentTWStartMinute());
            updateStmt.setShort(19, natComputer.getDeploymentTWEndHour());
            updateStmt.setShort(20, natComputer.getDeploymentTWEndMinute());                   
            
            updateStmt.setString(21, natComputer.getUserProvidedProperty1());
            updateStmt.setString(22, natComputer.getUserProvidedProperty2());
            updateStmt.setString(23, natComputer.getUserProvidedProperty3());
            // Key of the row to update
            updateStmt.setInt(24, natComputer.getNAInstallScheduleID());

            // The count is the number of rows whose deploy ID matched, so a NativeComputer whose
            // ID is not stored yields 0 and nothing changes.
            iUpdatedRows = executeUpdate(updateStmt);
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "update", e);
            // If sqlError returns instead of throwing, iUpdatedRows keeps its initial 0 and that
            // is returned.
            stmtType = 2;
            sqlError(e);
        } finally {
            try {
                closeUpdate();
            } catch (GeneralSQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "deleteBySchID", e);
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "update", iUpdatedRows);
            
        return iUpdatedRows;
    }
    
    /**
     * Moves to the next row in the result set associated with the dependants of
     * an un-finalized query.
     *
     * @return     true if the cursor moved to another row, false if no more rows exist
     * @exception SQLException if an error occurs.
     */
    private boolean nextDependent() throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "nextDependent", "");
            
        boolean result = false;
        // The phase is set to 2 before advancing, so a failure inside next is recorded as that
        // phase.
        stmtPhase = 2;
        
        result = resultSet.next();
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(),"nextDependent", result);
        
        return result;
    }
    
    /**
     * Returns all TNativeAgentDeploySchedules with a given Schedule ID.
     *
     * @param iScheduleID the ID of the schedule for which associated Native Agent Deploy Settings
     * entries will be retrieved
     * @return linked list of the entries, or null if none were found
     * @exception GeneralException if an error occurs
     */
    public NameList getNativeAgentDeploySchedule(int iScheduleID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "getNativeAgentDeploySchedule", "iScheduleID");
            
        // The list is built by prepending, so null is returned when the schedule has no rows.
        NameList tNativeAgentDepl = null;
        NativeComputer nativeComp;
        
        // Uses the unsorted two-step form: prepare first, then bind and execute.
        prepQueryBySchID();
        setQueryBySchID(iScheduleID);
        
        while ((nativeComp = fetch()) != null) {
            NameList element = new NameList();
            element.nlID = nativeComp.getNAInstallScheduleID();
            element.nlID2 = iScheduleID;
            element.nlInfo = 181;
            element.obj = nativeComp;
            // Each new element points at the previous head, so the list ends up in reverse fetch
            // order: rows fetched with IDs 5, 7 and 9 give a list starting at 9.
            element.nlNext = tNativeAgentDepl;
            
            tNativeAgentDepl = element;
        }
        
        NameList result = tNativeAgentDepl;
        
        // fetch has already closed the result set on its final null; the select statement is
        // closed only here.
        closeResultSet();
        closeSelect();
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "getNativeAgentDeploySchedule", result);
        return result;
    }
	
	//Gets NADeploy schedule by guid
	public NativeComputer getNADeploySchedule(String guid) throws GeneralException {
		if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "getNADeploySchedule", "guid");
		// Runs the GUID query, leaving its rows in resultSet for the reads below.
		getDeploySchedByGUID(guid);
		NativeComputer resAttr = new NativeComputer();
		// result and resAttr are the same object, so every return path hands back this one
		// instance.
		NativeComputer result = resAttr;
		try {
            // With no matching row an empty NativeComputer is returned rather than null, so
            // callers cannot detect a missing GUID by a null check; the finally block still closes
            // the select.
            if (!nextResult()) {
                closeResultSet();
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(getClass().getName(), "getNADeploySchedule", result);
                return resAttr;
            }
            // Nine columns are read in the order of QUERY_BY_GUID; only the first row is used even
            // if several share the GUID.
            colIndex = 1;
            resAttr.setNAInstallScheduleID(getInt(resultSet));
            resAttr.setScheduleID(getInt(resultSet));
			resAttr.setHostName(getString(resultSet));
			resAttr.settFoundComputerID(getInt(resultSet));
			resAttr.setGuid(getString(resultSet));
			resAttr.setUserProvidedLocation(getString(resultSet));
			resAttr.setUserProvidedProperty1(getString(resultSet));
			resAttr.setUserProvidedProperty2(getString(resultSet));
			resAttr.setUserProvidedProperty3(getString(resultSet));
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "getNADeploySchedule", e);
            stmtType = 0;
            stmtPhase = 1;
            sqlError(e);
            
            return result;
        }
		finally {
            // Runs on every path, including the early return and the catch, so both the result set
            // and the select are closed before the method exits.
            closeResultSet();
            closeSelect();
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "getNADeploySchedule", result);
		
		return result;
	}
	
	
	/**
	 * Sets the GUID of one deploy row and commits; returns how many rows matched, 0 when the
	 * deploy ID is not stored.
	 */
	public int updateGUID(int deploy_id, String guid) throws GeneralException {
		if (TraceLogger.enableTrace)
            TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), "updateGUID", "delpoy_id,guid");
			
        updateStmt = prepareStmt(UPDATE_GUID);
        
        int iUpdatedRows = 0;
        
        try {
            setPhase();
            
            updateStmt.setString(1, guid);
            updateStmt.setInt(2, deploy_id);
			
            iUpdatedRows = executeUpdate(updateStmt);
			// Commit is reached only after a successful update; on an SQLException it is skipped
			// and the update statement is still closed.
			commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "updateGUID", e);
            stmtType = 2;
            sqlError(e);
        } finally {
            try {
                closeUpdate();
            } catch (GeneralSQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), "updateGUID", e);
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), "updateGUID", iUpdatedRows);
            
        return iUpdatedRows;
	}
	
	/**
	 * Returns one ProbePing per joined parameter row, or an empty list (never null) when none
	 * match.
	 */
	public List<ProbePing> getProbeSchedules() throws GeneralException{
		 String methodName = "getProbeSchedules";

		    if (TraceLogger.enableTrace)
		      TraceLogger.entry(TNativeAgentDeploySchedule.class.getName(), methodName);
		    
		    List<ProbePing> schedList = new ArrayList<ProbePing>();
		    
		    selectStmt = prepareStmt(SELECT_PROBE_SCHEDULES);
		    
		    try
		    {
		      getPhase();
		      
		      resultSet = selectStmt.executeQuery();
		      
		      ProbePing sched = null;
		      while (nextResult())
		      {
		        colIndex = 1;
		        // Only the job type is read by position, being the first column of the select.
		        String jobType = getString(resultSet);
		        
		        // The stored job type is converted with TSchedule.externalToInternal before the
		        // ProbePing is built around it.
		        sched = new ProbePing(TSchedule.externalToInternal(jobType));
		        
		        // The remaining values are read by column name, so their order in the select list
		        // does not matter, but each name must match it, including run_tueday.
		        sched.startHour = resultSet.getShort("start_hour");
		        sched.startMinute = resultSet.getShort("start_minute");
		        sched.repeatType = resultSet.getByte("repeat_type");
		        sched.intervalType = resultSet.getByte("interval_type");
		        sched.intervalNumber = resultSet.getShort("interval_number");
		        
		        sched.runSunday = resultSet.getByte("run_sunday");
		        sched.runMonday = resultSet.getByte("run_monday");
		        sched.runTuesday = resultSet.getByte("run_tueday");
		        sched.runWednesday = resultSet.getByte("run_wednesday");
		        sched.runThursday = resultSet.getByte("run_thursday");
		        sched.runFriday = resultSet.getByte("run_friday");
		        
		        sched.runSaturday = resultSet.getByte("run_saturday");
		        schedList.add(sched);
		      }
		    }
		    catch (SQLException e)
		    {
		      if (TraceLogger.enableTrace) {
		        TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), methodName, e);
		      }
		      
		      // If sqlError returns instead of throwing, the schedules read before the failure
		      // stay in the returned list.
		      stmtType = 0;
		      sqlError(e);
		    }
		    finally
		    {
		      try
		      {
		        // Each close sits in its own try, so a failure closing the result set does not
		        // keep the select statement open.
		        closeResultSet();
		      }
		      catch (GeneralSQLException e)
		      {
		        if (TraceLogger.enableTrace) {
		          TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), methodName, e);
		        }
		      }
		      try
		      {
		        closeSelect();
		      }
		      catch (GeneralSQLException e)
		      {
		        if (TraceLogger.enableTrace) {
		          TraceLogger.exception(TNativeAgentDeploySchedule.class.getName(), methodName, e);
		        }
		      }
		    }
		    if (TraceLogger.enableTrace) {
		      TraceLogger.exit(TNativeAgentDeploySchedule.class.getName(), methodName, schedList);
		    }
		    return schedList;
		
	}
	
}
