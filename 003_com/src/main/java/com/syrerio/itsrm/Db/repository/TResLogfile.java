/*
 * Reads and writes rows of t_res_logfile, the log files that belong to a log group of a database,
 * using the statement and column-index state inherited from RepositoryAccessor. getReportData
 * gathers every file of one database into the head, node and totalRows fields, and packItUp turns
 * that chain into an array in query order. getByID returns one group's files as a chain, which
 * TResLogGroup.getByID uses. On the probe path, prepProbeFetch prepares a two-parameter select,
 * probeFetch reads one group's files and sorts them with compare, and probeInsert, probeUpdate and
 * probeRemove write the changes, committing each row.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Persist log files to t_res_logfile table
 */
public class TResLogfile extends RepositoryAccessor implements ProbeSaver, Comparator, GuiDataProvider {
    /**
     * head, node and totalRows carry state from getReportData to packItUp; getReportData resets
     * them at the start, and packItUp leaves head null and totalRows at 0.
     */
    LogFile head; // output
    LogFile node; // temporary
    int totalRows;
    protected GuiReportReq grr;

    /**
     * fetchRow reads these ten columns in this order; the database id is appended after the text,
     * followed by AND_GROUP and the group id, or by '?' twice in prepProbeFetch.
     */
    private static final String SELECT_BY_ID = "select name, file_type, logfile_id, filesystem_id, dbms_type,  "
        + "autoextend, max_size, total_size, growth, percent_growth " + "from t_res_logfile where database_id = ";
    private static final String AND_GROUP = " and group_id = ";

    /**
     * The first ten columns match SELECT_BY_ID so fetchRow can read them, and group_id comes
     * eleventh for getReportData to read afterwards; no ORDER BY is given.
     */
    private static final String SELECT_BY_DB = "select name, file_type, logfile_id, filesystem_id, dbms_type,        "
        + "autoextend, max_size, total_size, growth,       percent_growth, group_id   "
        + "from t_res_logfile  where database_id = ";

    /**
     * probeInsert binds the twelve placeholders in exactly this column order.
     */
    private static final String INSERT = "insert into t_res_logfile (logfile_id, database_id, group_id, name, "
        + "file_type, filesystem_id, dbms_type, autoextend, max_size, total_size, growth, percent_growth) "
        + " values (?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * database_id, group_id and dbms_type are not updated; the ninth placeholder, logfile_id,
     * selects the row.
     */
    private static final String PROBE_UPDATE = "update t_res_logfile set name = ?, file_type = ?, "
        + "filesystem_id = ?,  autoextend = ?, max_size = ?, total_size = ?, growth = ?,  percent_growth = ? "
        + " where logfile_id = ?";

    /**
     * Constructor
     * @param dbc Connection
     */
    public TResLogfile(Connection dbc)
    {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "TResLogfile", "dbc");
        tableName = "t_res_logfile";
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "TResLogfile");
    }

    /* delete array */
    private static final String[] logDelete = { "delete from t_res_logfile where logfile_id = ?" };

    /**
     * Retrieve all log files of a database
     * @param grr GuiReportReq
     * @return Serializable
     * @throws GeneralException GeneralException
     */
    public Serializable getReportData(GuiReportReq grr) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "getReportData", "grr");

        // The request is kept in a field and the chain state is cleared, so leftovers from an
        // earlier call never reach packItUp.
        this.grr = grr;
        head = null;
        node = null;
        totalRows = 0;

        try
        {
            staticStmt = createStatement();
            // Only the first entry of grr.selectedResources is used, as the database id, and it is
            // appended to the SQL text.
            resultSet = staticStmt.executeQuery(SELECT_BY_DB + Integer.toString(grr.selectedResources[0]));

            while (nextResult())
            {
                node = fetchRow();
                // group_id follows the ten columns fetchRow reads; the database id is not
                // selected, so it is copied from the request.
                node.lfGroupID = getInt(resultSet);
                node.lfDatabaseID = grr.selectedResources[0];
                node.next = head;
                head = node;
                // packItUp needs totalRows both to size the array and to place each node.
                totalRows++;
            }
            closeStaticStmt();

        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogfile.class.getName(), "getReportData", se);
            stmtType = 0;
            sqlError(se);
        }

        // pack it up and send it out.
        Serializable data = packItUp();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "getReportData", data);

        return data;
    }

    /**
     * Retrieves all log file from database
     * @param databaseID int
     * @param groupID int
     * @return Serializable Linked list of instances
     * @throws GeneralException GeneralException
     */
    public Serializable getByID(int groupID, int databaseID) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "getByID", "groupID, databaseID");

        // These locals shadow the head and node fields, so a getByID call leaves the report state
        // of getReportData untouched.
        LogFile head = null;
        LogFile node = null;

        try
        {
            staticStmt = createStatement();
            resultSet =
                staticStmt.executeQuery(SELECT_BY_ID + Integer.toString(databaseID) + AND_GROUP
                    + Integer.toString(groupID));

            while (nextResult())
            {
                node = fetchRow();
                // Neither id is among the selected columns, so both are copied from the arguments.
                node.lfDatabaseID = databaseID;
                node.lfGroupID = groupID;
                node.next = head;
                // Prepending leaves the chain in reverse query order; when no files match, null is
                // returned.
                head = node;
            }

            closeStaticStmt();
        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogfile.class.getName(), "getByID", se);
            stmtType = 0;
            sqlError(se);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "getByID", head);

        return head;
    }

    /**
     * Fetch row
     * @return LogFile
     * @throws SQLException SQLException
     */
    private LogFile fetchRow() throws SQLException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "fetchRow", "");

        LogFile node = new LogFile();

        // stmtPhase is 1 while columns are read, as against 0 while binding and 3 while executing
        // in probeFetch.
        stmtPhase = 1;
        // colIndex restarts at 1 and each getter takes the next column, so these ten reads must
        // stay in the order of both select lists.
        colIndex = 1;

        node.lfName = getString(resultSet); // name
        node.lfFileType = getByte(resultSet); // file type
        node.ID = getInt(resultSet); // logfile id
        node.lfFsID = getInt(resultSet); // fs id
        node.lfDbmsType = getByte(resultSet); // dbms type
        node.lfAutoextend = getBoolean(resultSet); // autoextend
        node.lfMaxSize = getInt(resultSet); // max size
        node.lfTotalSize = getInt(resultSet); // total size
        node.lfGrowth = getInt(resultSet); // growth
        node.lfPercentGrowth = getByte(resultSet); // percent growth

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "fetchRow", node);

        return node;
    }

    /**
     * Prepare probe
     * @throws GeneralException GeneralException
     */
    public void prepProbeFetch() throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "prepProbeFetch", "");

        StringBuffer query = new StringBuffer(128);

        query.append(SELECT_BY_ID);
        // Using '?' in place of the ids gives "... where database_id = ? and group_id = ?", which
        // probeFetch binds in that order.
        query.append('?');
        query.append(AND_GROUP);
        query.append('?');

        // This must run before probeFetch, which only rebinds and executes selectStmt.
        selectStmt = prepareStmt(query.toString());

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "prepProbeFetch");
    }

    /**
     * Reads all log files for a given log group, sorted by name
     * @param rdbms Rdbms
     * @param parent LogGroup
     * @return LinkedResource
     * @throws GeneralException
     */
    public LinkedResource probeFetch(Rdbms rdbms, Object parent) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "probeFetch", "rdbms, parent");

        LogFile element;
        LogFile lfList = null;
        int rowCount = 0;

        LogGroup group = (LogGroup) parent;

        try
        {
            // bind parameters to select statement
            stmtPhase = 0;
            colIndex = 1;
            // parent must be a LogGroup with lgDatabaseID and lgGroupID set; they fill the two
            // placeholders in that order.
            setInt(selectStmt, group.lgDatabaseID);
            setInt(selectStmt, group.lgGroupID);

            // retrieve the log files
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            while (nextResult())
            {
                // Unlike getByID, this does not fill in lfDatabaseID and lfGroupID.
                element = fetchRow();
                // add to our linked list
                element.next = lfList;
                lfList = element;
                // rowCount gives LinkedResource.sort the length of the chain.
                rowCount++;
            }
        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogfile.class.getName(), "probeFetch", se);
            stmtType = 0;
            sqlError(se);
        }

        // The chain is passed to LinkedResource.sort with this object as the comparator, so
        // compare decides the order of the result.
        LinkedResource result = LinkedResource.sort(lfList, this, rowCount);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "probeFetch", result);

        return result;
    }

    /**
     * Compare two log files by name
     * @param a Object
     * @param b Object
     * @return int
     */
    public int compare(Object a, Object b)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "compare", "a, b");

        LogFile lf1 = (LogFile) a;
        LogFile lf2 = (LogFile) b;
        // The String comparison is negated, which reverses name order: comparing "a" with "b"
        // gives a positive result. Both names must be non-null, since compareTo is called on the
        // first and fails when given a null argument.
        int result = -lf1.lfName.compareTo(lf2.lfName);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "compare", result);

        return result;
    }

    /**
     * Write new log files into database
     * @param lfList LinkedList of log files
     * @throws GeneralException GeneralException
     */
    public void probeInsert(LinkedList lfList) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "probeInsert", "lfList");

        // Get the ID number ranges for the new instances
        int num = lfList.size();
        try
        {
            // get ID(s)
            int id = RepositoryAccess.getIdentifier(1, num, dbc);
            insertStmt = prepareStmt(INSERT);

            LogFile log;
            Iterator it = lfList.listIterator();
            while (it.hasNext())
            {
                log = (LogFile) it.next();
                // The new id is written back into each LogFile, so the caller's objects carry
                // their row ids after the call.
                log.ID = id++;

                // bind parameters to insert statement
                stmtPhase = 0;
                colIndex = 1;
                setInt(insertStmt, log.ID);
                setInt(insertStmt, log.lfDatabaseID);
                setInt(insertStmt, log.lfGroupID);
                setString(insertStmt, log.lfName);
                setByte(insertStmt, log.lfFileType);
                setInt(insertStmt, log.lfFsID);
                setByte(insertStmt, log.lfDbmsType);
                setBoolean(insertStmt, log.lfAutoextend);
                setInt(insertStmt, log.lfMaxSize);
                setInt(insertStmt, log.lfTotalSize);
                setInt(insertStmt, log.lfGrowth);
                setByte(insertStmt, log.lfPercentGrowth);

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
                TraceLogger.exception(TResLogfile.class.getName(), "probeInsert", se);
            stmtType = 1;
            sqlError(se);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "probeInsert");
    }

    /**
     * Write updated log files into database
     * @param lfList LinkedList of log files
     * @throws GeneralException GeneralException
     */
    public void probeUpdate(LinkedList lfList) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "probeUpdate", "lfList");

        try
        {
            // Prepared on each call and released by closeUpdate after the loop.
            updateStmt = prepareStmt(PROBE_UPDATE);

            // update each log file object
            LogFile log = null;
            Iterator it = lfList.listIterator();
            while (it.hasNext())
            {
                log = (LogFile) it.next();

                // bind parameters to update statement
                stmtPhase = 0;
                colIndex = 1;
                setString(updateStmt, log.lfName);
                setByte(updateStmt, log.lfFileType);
                setInt(updateStmt, log.lfFsID);
                setBoolean(updateStmt, log.lfAutoextend);
                setInt(updateStmt, log.lfMaxSize);
                setInt(updateStmt, log.lfTotalSize);
                setInt(updateStmt, log.lfGrowth);
                setByte(updateStmt, log.lfPercentGrowth);
                // The row is matched on logfile_id through log.ID, so each LogFile must already
                // carry its stored id.
                setInt(updateStmt, log.ID);

                // now update the record
                executeUpdate(updateStmt);

                dbc.commit();
            }

            closeUpdate();
        }
        catch (SQLException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResLogfile.class.getName(), "probeUpdate", se);
            stmtType = 2;
            sqlError(se);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "probeUpdate");
    }

    /**
     * Remove log files from database
     * @param lfList linked list of log files
     * @param probeTime time of probe
     * @throws GeneralException GeneralException
     */
    public void probeRemove(Settings settings, LinkedList lfList, long probeTime) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "probeRemove", "settings, lfList, probeTime");

        Deleter deleter = new Deleter(dbc);

        // logDelete holds a single statement that deletes by logfile_id; the Deleter receives it
        // together with the list and the probe time.
        deleter.removeResources((short) 0, lfList, logDelete, null, null, probeTime);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "probeRemove");
    }

    /**
     * Implodes the linked list into a LogFile[].
     * @return LogFile[] all the LogFiles that are in the head of the linked list
     */
    private LogFile[] packItUp()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResLogfile.class.getName(), "packItUp", "");

        LogFile[] result = null;

        // When getReportData found no rows, head is null and null is returned instead of an empty
        // array.
        if (head != null)
        {
            result = new LogFile[totalRows];
            while (head != null)
            {
                // next is saved before it is cleared, so the array elements end up detached from
                // one another.
                node = (LogFile) head.next;
                head.next = null;
                // Filling from the end undoes the reversal caused by prepending: rows A, B, C were
                // chained C -> B -> A with totalRows 3, so C goes to index 2, B to 1 and A to 0,
                // which restores query order.
                result[--totalRows] = head;
                head = node;
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResLogfile.class.getName(), "packItUp", result);

        return result;
    }

}
