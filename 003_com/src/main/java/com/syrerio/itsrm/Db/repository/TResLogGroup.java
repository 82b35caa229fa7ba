/*
 * Reads and writes rows of t_res_log_group, which hold the log groups of a database, using the
 * statement, result-set and column-index state inherited from RepositoryAccessor. selectNames and
 * getByID build one-off statements for lookups, and getByID also loads the group's log files
 * through TResLogfile. The probe path runs prepProbeFetch first, then probeFetch for each
 * database, then probeInsert, probeUpdate and probeRemove for the groups to add, change and
 * delete. Each inserted or updated row is committed on its own.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Persist database log group to t_res_log_group table
 */
public class TResLogGroup extends RepositoryAccessor implements NameListQueryable, ProbeSaver {

    /**
     * NAME is the message text plus a trailing space; selectNames appends the group number to it
     * to form each display name, so group 3 becomes NAME followed by "3".
     */
    public static final String NAME = MessageLog.getMessageNoID("DBG0008L") + " ";

    /**
     * The query ends with "database_id = " so the caller's id is appended directly, followed by
     * ORDER_BY; selectNames reads id, group_id and dbms_type in that order.
     */
    private static final String SELECT_LOG_GROUPS = "select id, group_id, dbms_type from t_res_log_group "
        + "where database_id = ";
    private static final String ORDER_BY = " order by group_id";
    /**
     * database_id is listed last because fetchRow reads the first six columns and getByID then
     * reads the seventh.
     */
    private static final String SELECT_BY_ID =
        "select sequence, status, archived, log_size, group_id, dbms_type, database_id "
            + "from t_res_log_group where id = ";

    /**
     * Ordered by group_id descending because probeFetch prepends each row, which turns the chain
     * back into ascending group_id order; id comes last so probeFetch can read it after fetchRow.
     */
    private static final String SELECT_BY_DATABASE =
        "select sequence, status, archived, log_size, group_id, dbms_type, id "
            + "from t_res_log_group where database_id = ? order by group_id desc";

    /**
     * probeInsert binds the eight placeholders in exactly this column order, so changing one list
     * means changing the other.
     */
    private static final String INSERT = "insert into t_res_log_group "
        + "(id, database_id, group_id, sequence, status, archived, log_size, dbms_type) "
        + "values (?,?,?,?,?,?,?,?)";

    /**
     * Only the four probed values change; database_id, group_id and dbms_type keep the values
     * written at insert, and the last placeholder is the row id.
     */
    private static final String PROBE_UPDATE = "update t_res_log_group set "
        + "sequence = ?, status = ?, archived = ?, log_size = ? where id = ?";

    /**
     * Constructor
     * @param dbc Connection
     */
    public TResLogGroup(Connection dbc)
    {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "TResLogGroup", "dbc");

        tableName = "t_res_log_group";

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "TResLogGroup");
    }

    /* delete array */
    private static final String[] logDelete =
    {
        "delete from t_res_logfile where logfile_id in " +
        " (select f.logfile_id from t_res_logfile f, t_res_log_group g " +
        "where f.database_id = g.database_id and f.group_id = g.group_id and g.id = ?)",
        "delete from t_res_log_group where id = ?"
    };

    /**
     * Retrieves all log groups of a database
     * @param req GuiListReq
     * @return NameList
     * @throws GeneralException GeneralException
     */
    public NameList selectNames(GuiListReq req) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "selectNames", "req");

        NameList element;
        NameList head = null;
        NameList lastElement = null;

        try {
            staticStmt = createStatement();
            // The database id from req.qualifierID is concatenated into the SQL text, so each call
            // builds and runs a fresh statement that closeStaticStmt releases after the loop.
            resultSet = staticStmt.executeQuery(SELECT_LOG_GROUPS + req.qualifierID + ORDER_BY);

            stmtPhase = 0;
            while (nextResult())
            {
                element = new NameList();
                element.nlInfo = 52;
                // colIndex is reset to 1 for every row because each getter reads the column at
                // colIndex and then moves on to the next, as the column comments show.
                colIndex = 1;
                element.nlID = getInt(resultSet);                       // id
                element.nlID2 = getInt(resultSet);                      // group id
                element.nlID3 = getByte(resultSet);                     // dbms type
                element.nlName = NAME + Integer.toString(element.nlID2);

                // add to list
                if (lastElement != null)
                    lastElement.nlNext = element;
                else
                    head = element;

                // lastElement tracks the tail so rows are appended and the chain keeps the query's
                // ascending group_id order; when no rows match, head stays null and null is
                // returned.
                lastElement = element;
            }
            closeStaticStmt();
        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogGroup.class.getName(), "selectNames", se);
            // stmtType is set just before sqlError: 0 on every select path in these classes, 1 on
            // insert and 2 on update.
            stmtType = 0;
            sqlError(se);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "selectNames", head);

        return head;
    }

    /**
     * Get log group (with log file)
     * @param ID int
     * @return Serializable
     * @throws GeneralException GeneralException
     */
    public Serializable getByID(int ID) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "getByID", "ID");

        LogGroup element = null;

        try {
            staticStmt = createStatement();
            resultSet = staticStmt.executeQuery(SELECT_BY_ID + ID);

            stmtPhase = 0;
            while (nextResult())
            {
                // Each row replaces element, so if several rows had this id the last one read is
                // kept; with no row, element stays null and no log files are loaded.
                element = fetchRow();
                // After fetchRow has read six columns, colIndex points at column seven,
                // database_id.
                element.lgDatabaseID = getInt(resultSet);
            }
            closeStaticStmt();
        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogGroup.class.getName(), "getByID", se);
            stmtType = 0;
            sqlError(se);
        }

        if (element != null)
        {
            // The log files are loaded after closeStaticStmt, so the nested TResLogfile on the
            // same connection runs its own query; it is given the group id first and the database
            // id second, matching its signature.
            TResLogfile tResLogfile = new TResLogfile(dbc);
            element.lgLogFile = (LogFile) tResLogfile.getByID(element.lgGroupID,element.lgDatabaseID);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "getByID", element);

        return element;
    }

    /**
     * Fetch row
     * @return LogGroup
     * @throws SQLException SQLException
     */
    private LogGroup fetchRow() throws SQLException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "fetchRow", "");

        LogGroup element = new LogGroup();

        // stmtPhase is 1 while columns are read; the other paths set 0 before binding parameters
        // and 3 before executing.
        stmtPhase = 1;
        colIndex = 1;
        element.lgSequence = getInt(resultSet);
        element.lgStatus = getByte(resultSet);
        element.lgArchived = getBoolean(resultSet);
        element.lgSize = getInt(resultSet);
        element.lgGroupID = getInt(resultSet);
        element.lgDbmsType = getByte(resultSet);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "fetchRow", element);

        return element;
    }

    /**
     * Prepare probe
     * @throws GeneralException GeneralException
     */
    public void prepProbeFetch() throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "prepProbeFetch", "");

        // selectStmt must be prepared here before probeFetch, which only rebinds and executes it,
        // so one preparation serves every database probed.
        selectStmt = prepareStmt(SELECT_BY_DATABASE);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "prepProbeFetch");

    }

    /**
     * Reads all log groups for a given database
     * @param rdbms Rdbms
     * @param parent Database
     * @return LinkedResource
     * @throws GeneralException GeneralException
     */
    public LinkedResource probeFetch(Rdbms rdbms, Object parent) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "probeFetch", "rdbms, parent");

        LogGroup element;
        LogGroup lgList = null;

        // now get all the log groups
        Database db = (Database) parent;

        try {
            // bind parameters to select statement use database_id
            stmtPhase = 0;
            colIndex = 1;
            // parent must be a Database; its ID fills the only placeholder, database_id.
            setInt(selectStmt, db.ID);

            // retrieve the log groups
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            while (nextResult())
            {
                element = fetchRow();
                // id is the seventh column, following the six that fetchRow reads.
                element.ID = getInt(resultSet);

                // add to our linked list
                element.next = lgList;
                // Prepending reverses the descending query order: rows with group_id 3, 2, 1 give
                // the chain 1 -> 2 -> 3. Null is returned when the database has no groups.
                lgList = element;
            }
        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogGroup.class.getName(), "probeFetch", se);
            stmtType = 0;
            sqlError(se);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "probeFetch", lgList);

        return lgList;
    }

    /**
     * Write new database log group into database
     * @param lgList LinkedList of log groups
     * @throws GeneralException GeneralException
     */
    public void probeInsert(LinkedList lgList) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "probeInsert", "lgList");

        // Get the ID number ranges for the new instances
        int num = lgList.size();
        try {
            // getIdentifier is asked for num ids and its result is used as the first one; the loop
            // hands them out consecutively, so three groups with a first id of 100 get 100, 101
            // and 102.
            int id = RepositoryAccess.getIdentifier(1, num, dbc);
            // The insert statement is prepared on each call and closed after the loop, unlike
            // selectStmt.
            insertStmt = prepareStmt(INSERT);

            LogGroup log = null;
            Iterator it = lgList.listIterator();
            while (it.hasNext())
            {
                // assign ID
                log = (LogGroup) it.next();
                // The id is written back into the LogGroup, so the caller's objects carry their
                // new row ids after the call.
                log.ID = id++;

                // bind parameters to insert statement
                stmtPhase = 0;
                colIndex = 1;
                setInt(insertStmt, log.ID);
                setInt(insertStmt, log.lgDatabaseID);
                setInt(insertStmt, log.lgGroupID);
                setInt(insertStmt, log.lgSequence);
                setByte(insertStmt, log.lgStatus);
                setBoolean(insertStmt, log.lgArchived);
                setInt(insertStmt, log.lgSize);
                setByte(insertStmt, log.lgDbmsType);

                // insert the record
                executeUpdate(insertStmt);
                // Each row is committed right after its insert, so rows written before a failing
                // row stay stored.
                dbc.commit();
            }

            // close insert statement
            closeInsert();
        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogGroup.class.getName(), "probeInsert", se);
            stmtType = 1;
            sqlError(se);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "probeInsert");
    }

    /**
     * Write updated database log groups into database
     * @param lgList LinkedList of log groups
     * @throws GeneralException GeneralException
     */
    public void probeUpdate(LinkedList lgList) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "probeUpdate", "lgList");

        try {

            // Prepared on each call and released by closeUpdate once every group has been written.
            updateStmt = prepareStmt(PROBE_UPDATE);

            // update each log group object
            LogGroup log = null;
            Iterator it = lgList.listIterator();
            while (it.hasNext())
            {
                log = (LogGroup) it.next();

                // bind parameters to update statement
                stmtPhase = 0;
                colIndex = 1;
                setInt(updateStmt, log.lgSequence);
                setByte(updateStmt, log.lgStatus);
                setBoolean(updateStmt, log.lgArchived);
                setInt(updateStmt, log.lgSize);
                // Rows are matched by log.ID, so each LogGroup must already carry the id assigned
                // at insert or read by probeFetch.
                setInt(updateStmt, log.ID);

                // now update the record
                executeUpdate(updateStmt);

                // Each update is committed on its own, as in probeInsert.
                dbc.commit();
            }

            closeUpdate();
        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogGroup.class.getName(), "probeUpdate", se);
            stmtType = 2;
            sqlError(se);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "probeUpdate");
    }

    /**
     * Remove log groups from TResLogGroup
     * @param lgList LinkedList
     * @param probeTime long
     * @throws GeneralException GeneralException
     */
    public void probeRemove(Settings settings, LinkedList lgList, long probeTime) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogGroup.class.getName(), "probeRemove", "settings, lgList, probeTime");

        Deleter deleter = new Deleter(dbc);

        // Both statements in logDelete take the group's row id as their parameter: the first
        // deletes the log files whose database_id and group_id match that group row, and the
        // second deletes the group row itself. The order matters because the first statement finds
        // the files through a join to the group row; if the group were deleted first, its files
        // would be left behind.
        deleter.removeResources((short) 0, lgList, logDelete, null, null, probeTime);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogGroup.class.getName(), "probeRemove");
    }
}
