/*
 * Maps rows of the t_res_database table to Database objects and back. selectNames builds a linked
 * name list for the GUI, filtered by computer, group or rdbms. getByID loads a single database
 * together with its owner's full name, and probeFetch loads every database of one rdbms and sorts
 * them with this class's own compare. The probe write methods take lists of Database objects:
 * probeInsert assigns new ids, probeUpdate rewrites rows by database_id, and probeRemove hands the
 * list to a Deleter. Every method works through the inherited statement, resultSet, colIndex and
 * stmtPhase fields, so getters and setters must follow the column order of the SQL text exactly.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.guireq.AlertNameList;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Besides serving as a repository accessor, it is the Comparator that probeFetch passes to
 * LinkedResource.sort, so compare decides the order of the fetched list.
 */
public class TResDatabase extends RepositoryAccessor implements NameListQueryable, ProbeSaver, Comparator {
    // Timestamp objects to be used in insert and update statements
    private Timestamp tsCreate = new Timestamp(0);
    private Timestamp tsDisc = new Timestamp(0);
    private Timestamp tsRemoved = new Timestamp(0);

    // SQL for selectNames objects.
    private static final String SELECT_DATABASES = "select d.database_id, " +
        "d.name, d.dbms_type " +
        "  from t_res_database d " +
        "where d.rdbms_id = ";

    /**
     * Reaches the computer through the owning rdbms row: a database is listed when its rdbms has
     * the given computer_id.
     */
    private static final String SELECT_BY_COMPUTER = "select d.database_id, " +
        "d.name, d.dbms_type " +
        "  from t_res_database d, t_res_rdbms r " +
        " where d.rdbms_id = r.rdbms_id and r.computer_id = ";

    /**
     * Group membership is resolved through the database's tablespaces, so a database appears once
     * for each of its tablespaces that the group view links to the group id.
     */
    private static final String SELECT_BY_GROUP =
            "select d.database_id, d.name, d.dbms_type "+
            "  from t_res_tablespace t, t_res_database d, "+
            "       t_res_rdbms r, t_view_group2res gr "+
            " where gr.resource_id = t.tablespace_id "+
            "   and t.database_id = d.database_id "+
            "   and d.rdbms_id = r.rdbms_id "+
            "   and gr.group_id = ";

    /**
     * Uses the d alias, so it only fits the three name queries; the single-table queries use
     * ORDER_BY_DB_NAME instead.
     */
    private static final String ORDER_BY = " order by d.name";

    /**
     * Lists 23 columns in exactly the order fetchRow reads them. BY_ID or BY_RDBMS is appended to
     * add a 24th id column plus the table and the filter.
     */
    private static final String SELECT_CLAUSE = "select owner_id, dbid, name, block_size, log_mode, " +
        "status, max_instances, tablespaces, max_datafiles, " +
        "datafiles, max_logfiles, logfiles, total_size, capacity, freespace, " +
        "create_time, discover_time, remove_time,  log_size, " +
        "log_only_size, logfreesp, mirror_size, dbms_type";

    /**
     * Adds rdbms_id as the 24th column, because the database id is already known to the caller.
     */
    private static final String BY_ID = ", rdbms_id from t_res_database " +
        "where database_id = ";

    /**
     * Adds database_id as the 24th column, because each row's own id is unknown when selecting by
     * rdbms.
     */
    private static final String BY_RDBMS = ", database_id from t_res_database " +
        "where rdbms_id = ";

    private static final String ORDER_BY_DB_NAME = " ORDER BY NAME ";

    /**
     * Looked up by getByID to turn an owner id into a full name.
     */
    private static final String SELECT_USER_NAME = "select full_name from " +
        "t_res_comp_user " +
        "where user_id = ";

    /**
     * 26 columns and 26 placeholders. probeInsert binds them in this exact order, so a column
     * added here needs a setter at the same position there.
     */
    private static final String INSERT =
    "insert into t_res_database ( rdbms_id, database_id, owner_id, dbid, group_id, "+
    "name, block_size, log_mode, status, max_instances, tablespaces, max_datafiles, "+
    "datafiles, max_logfiles, logfiles, total_size, capacity, freespace, create_time, "+
    "discover_time, remove_time, log_size, log_only_size, logfreesp, mirror_size, dbms_type) "+
    " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    /**
     * Rewrites 21 columns, with database_id as the 22nd parameter. discover_time, rdbms_id,
     * group_id and dbms_type keep the values they were inserted with.
     */
    private static final String PROBE_UPDATE =
    "update t_res_database set owner_id = ?, dbid = ?, name = ?, "+
    "block_size = ?, log_mode = ?, status = ?, max_instances = ?, tablespaces = ?, "+
    "max_datafiles = ?, datafiles = ?, max_logfiles = ?, logfiles = ?, total_size = ?, "+
    "capacity = ?, freespace = ?, create_time = ?, "+
    "remove_time = ?, log_size = ?, "+
    "log_only_size = ?, logfreesp = ?, mirror_size = ? "+
    " where database_id = ?";

    /**
     * Handed to the Deleter in probeRemove; it takes a time and a database id.
     */
    private static final String SET_REMOVED_TIME = "update t_res_database " +
        "set remove_time = ? " +
        "where database_id = ?";

    /**
     * Matches tablespaces by their database_id, so one execution marks every tablespace of that
     * database.
     */
    private static final String SET_TS_REMOVED_TIME = "update t_res_tablespace " +
        "set removed_time = ? " +
        "where database_id = ?";

    /**
     * Creates an accessor for the t_res_database repository table.
     * @param dbc the database connection object to use
     */
    public TResDatabase(Connection dbc) {
        super(dbc);
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "TResDatabase", "dbc");
        }
        // Stores the table name in the inherited tableName field once the superclass has been
        // built.
        tableName = "t_res_database";
        if(TraceLogger.enableTrace){
            TraceLogger.exit(TResDatabase.class.getName(), "TResDatabase");
        }
    }

    /**
     * An array of all SQL statements to delete any database objects that can occur without any
     * tablespaces present in a database.
     */
    private static final String[] databaseDelete = {
        // controlfiles
        "delete from t_res_controlfile " +
        "where database_id = ?",
        // archive dirs
        "delete from t_res_arch_log_dir " +
        "where database_id = ?",
        // logfiles
        "delete from t_res_logfile " +
        "where database_id = ?",
        // log-groups
        "delete from t_res_log_group " +
        "where database_id = ?",
        // database
        "delete from t_res_database " +
        "where database_id = ?",
        // logs
        "delete from t_alert_log " +
        "where resource_id = ?"
    };

    /**
     * Passed to the Deleter together with TResTablespace.TABLESPACE_DELETES in probeRemove. The
     * text ends at the database_id column and is handed over as it stands.
     */
    private static final String selectDependents = "select tablespace_id from t_res_tablespace where database_id";

    /**
     * Returns a set of databases for a specified computer or group.
     *
     * @param req a GuiListReq object representing a request from GUI
     * @return set of requested database objects
     * @exception GeneralException if failure is detected
     * @see com.syrerio.itsrm.repository.NameListQueryable#selectNames(com.syrerio.itsrm.TStorm.server.guireq.GuiListReq)
     */
    public NameList selectNames(GuiListReq req) throws GeneralException {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "selectNames", "req");
        }
        NameList result = null;
        NameList resultLast = null;
        String select;
        // The filters are tried in order. A positive computerID wins even when groupID is also
        // set, then a positive groupID; only otherwise is qualifierID taken as the rdbms id.
        if (req.computerID > 0) {
            select = SELECT_BY_COMPUTER + req.computerID + ORDER_BY;
        } else if (req.groupID > 0) {
            select = SELECT_BY_GROUP + req.groupID + ORDER_BY;
        } else {
            select = SELECT_DATABASES + req.qualifierID + ORDER_BY;
        }

        try {
            staticStmt = createStatement();
            resultSet = staticStmt.executeQuery(select);
            stmtPhase = 0;
            // Each row is linked at the tail through resultLast, so the list keeps the query's
            // name order. With no rows, result stays null and null is returned.
            while(nextResult()) {
                AlertNameList element = new AlertNameList();
                element.nlInfo = 47;
                // colIndex is reset for every row so the getters read database_id, name and
                // dbms_type as columns 1 to 3.
                colIndex       = 1;
                element.nlID   = getInt(resultSet);
                // nlID2 is always the request's qualifierID, even when the rows were selected by
                // computer or group.
                element.nlID2  = req.qualifierID;
                element.nlName = getString(resultSet);
                element.nlID3 = getInt(resultSet);// dbms_type
                element.nlProductID = 2;
                // The dbms_type int is narrowed to a byte, so only its low 8 bits survive; a type
                // of 2 stays 2.
                element.nlSubProductID =(byte) element.nlID3;
                if(resultLast != null) {
                    resultLast.nlNext = element;
                } else {
                    result = element;
                }
                resultLast = element;
            }
            closeStaticStmt();
        }
        catch(SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception
                    (TResDatabase.class.getName(),
                            "selectNames", e);
            }
            // Read methods report SQL errors with stmtType 0 before calling sqlError; probeInsert
            // uses 1 and probeUpdate uses 2.
            this.stmtType = 0;
            this.sqlError(e);
        }
        NameList traceReturn= result;
        if (TraceLogger.enableTrace) {
                TraceLogger.exit(TResDatabase.class.getName(), "selectNames", traceReturn);
        }
        return result;
    }

    /**
     * Returns the requested object.
     *
     * @param ID either the database ID or the rdbms ID
     * @param isRdbmsID indicates whether ID is a database ID or an rdbms ID
     * @return the requested database object
     * @exception GeneralException if failure is detected
     */
    public Serializable getByID(int ID, boolean isRdbmsID) throws GeneralException {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "getByID", "ID, isRdbmsID");
        }
        String select;
        Database result=null;
        if (isRdbmsID) {
            select = SELECT_CLAUSE + BY_RDBMS + Integer.toString(ID);
        } else {
            select = SELECT_CLAUSE + BY_ID + Integer.toString(ID);
        }
            try {
                staticStmt = createStatement();
                resultSet = staticStmt.executeQuery( select );
                stmtPhase = 1;
                // Only the first matching row is used; when no row matches, the method returns
                // null.
                if(nextResult()) {
                    result = fetchRow();
                    // After fetchRow's 23 columns, this getInt reads the 24th column added by
                    // BY_RDBMS or BY_ID. With isRdbmsID true and ID 5, the row's database_id
                    // becomes result.ID and 5 becomes dbRdbmsID.
                    if (isRdbmsID) {
                        result.ID = getInt(resultSet);
                        result.dbRdbmsID = ID;
                    } else {
                        result.ID = ID;
                        result.dbRdbmsID = getInt(resultSet);
                    }
                    // An owner id of -1 is shown as "-" and no user lookup is made.
                    if (result.dbOwnerID == -1) {
                        result.dbOwner = "-";
                    }
                    else {
                        // Under JDBC, executing another query on the same Statement closes the
                        // first result set. That is why every database column and the id are read
                        // before this call.
                        resultSet = staticStmt.executeQuery(
                                SELECT_USER_NAME+Integer.toString(result.dbOwnerID));
                        // If no user row matches, this method leaves dbOwner unchanged.
                        if (nextResult()) {
                            // The user query has a single column, so the index restarts at 1.
                            colIndex = 1;
                            result.dbOwner = getString(resultSet);
                        }
                    }
                }
                closeStaticStmt();
            }
            catch(SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception
                        (TResDatabase.class.getName(),
                                "getByID", e);
                }
                this.stmtType = 0;
                this.sqlError(e);
            }
            Serializable traceReturn= result;
            if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResDatabase.class.getName(), "getByID", traceReturn);
            }
            return result;
    }

    /**
     * Fetches a single database object from the result set.
     *
     * @return a database object
     * @throws SQLException if data cannot be fetched
     */
    private Database fetchRow () throws SQLException {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "fetchRow", "");
        }
        // Reads the 23 columns of SELECT_CLAUSE in order from colIndex 1. Callers then read the id
        // column that follows with one more getter on the same row.
        Database db =  new Database();
        this.colIndex = 1;
        db.dbOwnerID = getInt(this.resultSet);
        db.dbDBID = getLong(this.resultSet);
        db.dbName = getString(this.resultSet);
        db.dbBlockSize = getInt(this.resultSet);
        db.dbLogMode = getByte(this.resultSet);
        db.dbStatus = getByte(this.resultSet);
        db.dbMaxInstances = getShort(this.resultSet);
        db.dbTablespaces = getInt(this.resultSet);
        db.dbMaxDataFiles = getInt(this.resultSet);
        db.dbDataFiles = getInt(this.resultSet);
        db.dbMaxLogFiles = getShort(this.resultSet);
        db.dbLogFiles = getShort(this.resultSet);
        db.dbTotalSize = getLong(this.resultSet);
        db.dbCapacity = getLong(this.resultSet);
        db.dbFreespace = getLong(this.resultSet);
        db.dbCreateTime = getTimestamp(this.resultSet);
        db.dbDiscoveredTime = getTimestamp(this.resultSet);
        db.dbRemovedTime = getTimestamp(this.resultSet);
        db.dbLogSize = getLong(this.resultSet);
        db.dbLogOnlySize = getLong(this.resultSet);
        db.dbLogFreespace = getLong(this.resultSet);
        db.dbMirrorSize = getLong(this.resultSet);
        // dbms_type comes last, matching its place in SELECT_CLAUSE; compare and probeRemove later
        // branch on it.
        db.dbDbmsType = getByte(this.resultSet);

        Database traceReturn= db;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResDatabase.class.getName(), "fetchRow", traceReturn);
        }
        return  (db);
    }

    /**
     * Called before data from the system is used to update the repository.
     *
     * @exception GeneralException if failure is detected
     * @see ProbeSaver#prepProbeFetch()
     */
    public void prepProbeFetch() throws GeneralException {
        // Nothing needs setting up before probeFetch, so only tracing runs here.
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "prepProbeFetch", "");
        }
        // intentionally empty
        if(TraceLogger.enableTrace){
            TraceLogger.exit(TResDatabase.class.getName(), "prepProbeFetch");
        }
    }

    /**
     * Returns the sorted linked list of objects as saved in the repository.
     *
     * @param rdbms an rdbms object
     * @param ignored not used
     * @return sorted linked list of objects as saved in the repository
     * @throws GeneralException if failure is detected
     * @see ProbeSaver#probeFetch(com.syrerio.itsrm.Db.common.Rdbms, java.lang.Object)
     */
    public LinkedResource probeFetch(Rdbms rdbms, Object ignored) throws GeneralException {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "probeFetch", "rdbms, ignored");
        }
        Database result = null;
        Database currentDb;
        int numElements = 0;
        // For rdbID 3 the built query selects every database whose rdbms_id is 3, ordered by name,
        // with database_id as the extra 24th column.
        StringBuffer buf = new StringBuffer(300);
        buf.append(SELECT_CLAUSE);
        buf.append(BY_RDBMS);
        buf.append(rdbms.rdbID);
        buf.append(ORDER_BY_DB_NAME);
        try {
            staticStmt = createStatement();
            resultSet = staticStmt.executeQuery(buf.toString());
            stmtPhase = 1;
            while(nextResult()) {
                currentDb = fetchRow();
                // The 24th column here is database_id; the rdbms id comes from the argument rather
                // than from the row.
                currentDb.ID = getInt(resultSet);
                currentDb.dbRdbmsID = rdbms.rdbID;
                // Each row is pushed onto the front, so the raw list runs opposite to the query
                // order. numElements counts the nodes for the sort.
                currentDb.next = result;
                result = currentDb;
                numElements++;
            }
            closeStaticStmt();
        }
        catch(SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception
                    (TResDatabase.class.getName(),
                            "probeFetch", e);
            }
            this.stmtType = 0;
            this.sqlError(e);
        }
        // The sort uses this object's compare. An empty fetch passes null with a count of 0.
        LinkedResource traceReturn= LinkedResource.sort(result, this, numElements);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResDatabase.class.getName(), "probeFetch", traceReturn);
        }
        return traceReturn;
    }

    /**
     * Inserts the specified list of objects into the repository.
     *
     * @param dbList the database objects to insert
     * @exception GeneralException if failure is detected
     * @see ProbeSaver#probeInsert(java.util.LinkedList)
     */
    public void probeInsert(LinkedList dbList) throws GeneralException {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "probeInsert", "dbList");
        }
        Database db;
        // Holds the server time in milliseconds once it has been read.
        long now = 0;
        int numElements = dbList.size();
        try {
            // If the server time cannot be read, nothing is inserted and the error is passed on
            // to the caller.
            now = SQLUtil.getTimestamp(dbc).getTime();
        }
        catch (SQLException e ) {
             e.printStackTrace() ;
             if (TraceLogger.enableTrace) {
                 TraceLogger.exception
                     (TResDatabase.class.getName(),
                     "probeInsert", e);
            }
             stmtType = 0;
             sqlError(e);
             return;
        }
        try {
            // The returned value is used as the first of numElements consecutive ids: with 3
            // entries and a returned 100, the databases get 100, 101 and 102.
            int id_value =
                RepositoryAccess.getIdentifier(1,
                        numElements, this.dbc);
            insertStmt = prepareStmt(TResDatabase.INSERT);
            Iterator iter = dbList.listIterator();
            while (iter.hasNext()) {
                db = (Database)iter.next();
                db.ID = id_value++;
                // Every database in this call gets the same discovered time, the server time read
                // once above, replacing whatever the probe had set.
                db.dbDiscoveredTime = now;

                // The group id is set to 6 for every inserted database, replacing the object's own
                // value.
                db.dbGroupID = 6;
                // prepare to put values into the insert statement
                this.stmtPhase = 0;
                // colIndex restarts at 1 for each row so the setters fill the 26 placeholders in
                // INSERT order.
                this.colIndex = 1;
                setInt(insertStmt, db.dbRdbmsID);
                setInt(insertStmt, db.ID);
                setInt(insertStmt, db.dbOwnerID);
                setLong(insertStmt, db.dbDBID);
                setInt(insertStmt, db.dbGroupID);
                setString(insertStmt, db.dbName);
                setInt(insertStmt, db.dbBlockSize);
                setByte(insertStmt, db.dbLogMode);
                setByte(insertStmt, db.dbStatus);
                setShort(insertStmt, db.dbMaxInstances);
                setInt(insertStmt, db.dbTablespaces);
                setInt(insertStmt, db.dbMaxDataFiles);
                setInt(insertStmt, db.dbDataFiles);
                setShort(insertStmt, db.dbMaxLogFiles);
                setShort(insertStmt, db.dbLogFiles);
                setLong(insertStmt, db.dbTotalSize);
                setLong(insertStmt, db.dbCapacity);
                setLong(insertStmt, db.dbFreespace);
                // The three times are long values in the object; each is passed to setTimestamp
                // together with its own reusable Timestamp field, and the same objects serve every
                // row.
                setTimestamp(insertStmt, db.dbCreateTime, tsCreate);
                setTimestamp(insertStmt, db.dbDiscoveredTime, tsDisc);
                setTimestamp(insertStmt, db.dbRemovedTime, tsRemoved);
                setLong(insertStmt, db.dbLogSize);
                setLong(insertStmt, db.dbLogOnlySize);
                setLong(insertStmt, db.dbLogFreespace);
                setLong(insertStmt, db.dbMirrorSize);
                setByte(insertStmt, db.dbDbmsType);
                // perform an insert for the current database object
                executeUpdate(insertStmt);
                // Each row is committed on its own, so if a later row fails, the earlier rows stay
                // in the table.
                dbc.commit();
            }
            // Reached only when every row succeeded; on an SQLException control jumps straight to
            // the handler.
            closeInsert();
        }
        catch(SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception
                    (TResDatabase.class.getName(),
                            "probeInsert", e);
            }
            this.stmtType = 1;
            this.sqlError(e);
        }
        if(TraceLogger.enableTrace){
            TraceLogger.exit(TResDatabase.class.getName(), "probeInsert");
        }

    }

    /**
     * Updates the requested database objects in the repository.
     *
     * @param dbList the database objects to update
     * @exception GeneralException if failure is detected
     * @see ProbeSaver#probeUpdate(java.util.LinkedList)
     */
    public void probeUpdate(LinkedList dbList) throws GeneralException {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "probeUpdate", "dbList");
        }
        Database db;
        try {
            // prepare the statement to update database objects in the repository
            this.updateStmt = prepareStmt(TResDatabase.PROBE_UPDATE);
            Iterator iter = dbList.listIterator();
            while (iter.hasNext()) {
                db = (Database)iter.next();
                // prepare to put values into the update statement
                this.stmtPhase = 0;
                // colIndex restarts at 1 for each row so the setters fill the 22 placeholders of
                // PROBE_UPDATE in order.
                this.colIndex = 1;
                setInt(updateStmt, db.dbOwnerID);
                setLong(updateStmt, db.dbDBID);
                setString(updateStmt, db.dbName);
                setInt(updateStmt, db.dbBlockSize);
                setByte(updateStmt, db.dbLogMode);
                setByte(updateStmt, db.dbStatus);
                setShort(updateStmt, db.dbMaxInstances);
                setInt(updateStmt, db.dbTablespaces);
                setInt(updateStmt, db.dbMaxDataFiles);
                setInt(updateStmt, db.dbDataFiles);
                setShort(updateStmt, db.dbMaxLogFiles);
                setShort(updateStmt, db.dbLogFiles);
                setLong(updateStmt, db.dbTotalSize);
                setLong(updateStmt, db.dbCapacity);
                setLong(updateStmt, db.dbFreespace);
                setTimestamp(updateStmt,db.dbCreateTime,tsCreate);
                // The removed time is always bound from 0L here, whatever db.dbRemovedTime holds.
                setTimestamp(updateStmt,0L,tsRemoved);
                setLong(updateStmt, db.dbLogSize);
                setLong(updateStmt, db.dbLogOnlySize);
                setLong(updateStmt, db.dbLogFreespace);
                setLong(updateStmt, db.dbMirrorSize);
                // The database id goes last, matching the where clause of PROBE_UPDATE.
                setInt(updateStmt, db.ID);
                // perform an update for the current database object
                executeUpdate(updateStmt);
                // Each update is committed by itself, as in probeInsert, so rows already updated
                // stay updated if a later one fails.
                dbc.commit();
            }
            closeUpdate();
        }
        catch(SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception
                    (TResDatabase.class.getName(),
                            "probeUpdate", e);
            }
            this.stmtType = 2;
            this.sqlError(e);
        }
        if(TraceLogger.enableTrace){
            TraceLogger.exit(TResDatabase.class.getName(), "probeUpdate");
        }
    }

    /**
     * Deletes the requested objects from the repository.
     *
     * @param settings a object containing the TStorm settings chosen by the operator
     * @param dbList the database objects to remove
     * @param probeTime the probe time passed on to the deleter
     * @exception GeneralException if failure is detected
     * @see ProbeSaver#probeRemove(com.syrerio.itsrm.TStorm.common.Settings, java.util.LinkedList, long)
     */
    public void probeRemove(Settings settings, LinkedList dbList, long probeTime) throws GeneralException {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "probeRemove", "settings, dbList, probeTime");
        }
        // A new Deleter is built on the same connection for each call.
        Deleter daDeleter = new Deleter(this.dbc);
        // Gives the Deleter the keep-removed setting, the list, the database delete statements,
        // the remove-time update, the table name, the probe time, and the dependent tablespace
        // query with its delete statements.
        daDeleter.removeResources(settings.seKeepRemovedTs, dbList, databaseDelete, SET_REMOVED_TIME,
                "t_res_database", probeTime, selectDependents, TResTablespace.TABLESPACE_DELETES);
        // for DBMS types other than 0, also mark the tablespaces as removed
        if (dbList.size() > 0) {
            // Only the first entry's DBMS type is checked, so the whole list is handled by that
            // one type. An empty list skips this second pass.
            Database current = (Database)dbList.getFirst();
            if (current.dbDbmsType != 0) {
                // This pass passes null for the delete statements and supplies only the tablespace
                // removed-time update.
                daDeleter.removeResources(settings.seKeepRemovedTs, dbList, null,
                        SET_TS_REMOVED_TIME, "t_res_tablespace", probeTime);
            }
        }

        if(TraceLogger.enableTrace){
            TraceLogger.exit(TResDatabase.class.getName(), "probeRemove");
        }
    }

    /**
     * Compares two database objects.
     *
     * @param a the first database
     * @param b the second database
     * @return int value representing less than, greater than, or equal result
     */
    public int compare(Object a, Object b) {
        if(TraceLogger.enableTrace){
            TraceLogger.entry(TResDatabase.class.getName(), "compare", "a, b");
        }
        // Both arguments must be Database objects; anything else throws a ClassCastException.
        Database p1 = (Database)a;
        Database p2 = (Database)b;

        // DBMS types 1 and 2 compare names case-sensitively, all others ignore case.
        if (p1.dbDbmsType == 2 ||
            p1.dbDbmsType == 1) {
            // Only the first argument's type chooses the mode. The result is negated, so names
            // sort in descending order: for "alpha" and "beta", compareTo is negative, the
            // negation is positive, and "beta" ranks first.
            int traceReturn= -p1.dbName.compareTo(p2.dbName);
            if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResDatabase.class.getName(), "compare", traceReturn);
            }
            return traceReturn;
        }
        // For all other types, "Sales" and "sales" compare as 0, so their relative order is left
        // to the sort.
        int traceReturn= -p1.dbName.compareToIgnoreCase(p2.dbName);
        if (TraceLogger.enableTrace) {
                TraceLogger.exit(TResDatabase.class.getName(), "compare", traceReturn);
        }
        return traceReturn;
    }
}
