/*
 * Reads and writes the t_res_rdbms table of database-server instances and the rows tied to them,
 * using the statement helpers inherited from RepositoryAccessor. Callers use it to build the GUI's
 * computer and instance lists, to fetch one instance or all instances for a license view, and to
 * save an instance: it inserts the row, or on a duplicate key looks up the existing id and updates
 * its login data. It also records probe results and deletes instances in cascade with their
 * databases, rollup info and locks. Schedule and attribute queries are built here as SQL and then
 * read row by row through a QueryBySchedule object held in a field. All methods share inherited
 * fields such as selectStmt, resultSet, colIndex and stmtPhase, so calls on one object must not
 * overlap. prepNameByID or prepGetQualifiedName must precede its matching getter, and an init
 * method must precede fetchQueryBySchedule.
 */
package com.syrerio.itsrm.Db.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.ibm.tpc.rollup.RUProcessingInfoDBComputerGroup;
import com.ibm.tpc.rollup.RUProcessingInfoRDBMS;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.server.guireq.DbLicenseData;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.ScheduleQueryable;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.LicenseQueryable;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.UninstallAgentDriver;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Database access for Rdbms objects.
 */
public class TResRdbms
        extends RepositoryAccessor
        implements NameListQueryable, ScheduleQueryable, LicenseQueryable {

    /**
     * Handed to setTimestamp together with the long last-start time in insert and probeUpdate;
     * tsProbe does the same for the last-probe time in insert, probeUpdate and
     * probeUpdateMonitoring.
     */
    private Timestamp tsStart = new Timestamp(0); //dummy value to overwrite query results
    private Timestamp tsProbe = new Timestamp(0); //ditto
    /**
     * Created by initQueryBySchedule or initQueryByAttrType, replacing any earlier one;
     * fetchQueryBySchedule reads from it, so an init call must come first or the fetch fails with
     * a NullPointerException.
     */
    private QueryBySchedule queryBySchedule;

    // Constants
    /**
     * Name for rdbms_id column in t_res_rdbms table.
     */
    public static final String ID_COLUMN_NAME = "rdbms_id";

    /**
     * Lock type for Rdbms locks.
     */
    public static final String RDBMS_LOCK_TYPE = "Rdbms";

    /**
     * The query ends inside its where clause so fetchComputers can append a type filter before
     * SELECT_COMPUTERS_ORDER; distinct yields one row per host computer even when it hosts several
     * instances.
     */
    private static final String SELECT_COMPUTERS = "select distinct c.computer_id, c.host_name from t_res_rdbms r, t_res_host c where r.computer_id = c.computer_id";

    private static final String SELECT_COMPUTERS_ORDER = " order by c.host_name";

    /**
     * Matches on computer, name and type together; getID uses it to find the row that made an
     * insert fail with a duplicate key.
     */
    private static final String SELECT_ID = "select rdbms_id from t_res_rdbms where computer_id = ? and rdbms_name = ? and rdbms_type = ?";

    /**
     * Reads t_res_database, not t_res_rdbms: one database row maps back to its owning instance.
     */
    private static final String SELECT_RDBMS_ID_BY_DATABSE_ID = "select rdbms_id from t_res_database  where database_id = ?";

    /**
     * The column order (id, name, computer id, type) is read by position in fetchInstances into
     * nlID, nlName, nlID2 and nlID3.
     */
    private static final String SELECT_INSTANCES = "select rdbms_id, rdbms_name, computer_id, rdbms_type from t_res_rdbms";

    /**
     * Ends with an equals sign, so the computer id is appended as a literal, not bound.
     * INSTANCE_TYPE_WHERE below ends with an opening quote that the caller must close.
     */
    private static final String INSTANCES_WHERE = " where computer_id = ";

    /**
     * Both placeholders are bound to the same computer id, so an instance matches when that
     * computer scans it or hosts it.
     */
    private static final String BY_AGENT = " where scanning_comp_id = ? or computer_id = ?";

    private static final String INSTANCE_TYPE_WHERE = " where rdbms_type = '";

    private static final String ORDER_BY_NAME = " order by rdbms_name";

    private static final String ORDER_BY_COMPUTER = " order by computer_id, rdbms_name";

    /**
     * The column order type, name, last_probe_time is read by position in getQualifiedName.
     */
    private static final String SELECT_QUALIFIED_NAME = "select rdbms_type, rdbms_name, last_probe_time from t_res_rdbms where rdbms_id = ?";

    /**
     * fetchRow reads these columns by position: fetchConnectionInfo takes the first eight and
     * fetchRow the last seven in this order, so any change here needs the same change in both
     * readers. getByID, getLicenseData and getByComputerID all start from this text.
     */
    private static final String SELECT_ALL = "select rdbms_type, rdbms_name, rdbms_port, rdbms_login, rdbms_password, jdbc_driver, computer_id, rdbms_host, rdbms_version, rdbms_home, probe_status, last_start_time, last_probe_time, rdbms_id, scanning_comp_id from t_res_rdbms";

    private static final String WHERE_TYPE_EQUALS = " where rdbms_type = ?";

    private static final String WHERE_ID_EQUALS = " where rdbms_id = ";

    /**
     * The fifteen placeholders are bound by insert in exactly this column order; setConnectionInfo
     * fills rdbms_port, rdbms_login and rdbms_password.
     */
    private static final String INSERT = "insert into t_res_rdbms (rdbms_id, computer_id, rdbms_version, rdbms_type, rdbms_name, rdbms_home, rdbms_port, rdbms_login, rdbms_password, last_start_time, last_probe_time, probe_status, jdbc_driver, scanning_comp_id, rdbms_host) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Leaves version, home, name and the timestamps alone; only the connection fields, scanning
     * computer and probe status change.
     */
    private static final String UPDATE_LOGIN_INFO = "update t_res_rdbms set rdbms_port = ?, rdbms_login = ?, rdbms_password = ?, jdbc_driver = ?, scanning_comp_id = ?, probe_status = ?  where rdbms_id = ?";

    /**
     * Rewrites every probed field including rdbms_name, but not login, password or scanning
     * computer.
     */
    private static final String UPDATE_PROBE_INFO = "update t_res_rdbms set rdbms_version = ?, rdbms_home = ?, rdbms_port = ?, last_start_time = ?, last_probe_time = ?, probe_status = ?, jdbc_driver = ?, rdbms_name = ? where rdbms_id = ?";

    /**
     * Touches only the probe time and status, leaving every other column as it was.
     */
    private static final String UPDATE_AFTER_MONITORING_PROBE = "update t_res_rdbms set last_probe_time = ?, probe_status = ?  where rdbms_id = ?";

    /**
     * Sets the inherited tableName. dbc stays with the superclass and is passed on to
     * TResDatabase, Deleter, TGroup2Res and the uninstall driver below, so all their work runs on
     * this one connection.
     */
    public TResRdbms(Connection dbc) {
        super(dbc);

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "TResRdbms", "dbc");
        }

        tableName = "t_res_rdbms";

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "TResRdbms");
        }
    }

    /**
     * Each statement has a single placeholder and delete supplies only the instance id, so
     * alert-log parents, table-filter database ids and attribute resource ids are matched against
     * that rdbms_id.
     */
    private static final String[] deleteRdbms = {
            "delete from t_res_rdbms where rdbms_id = ?",
            "delete from t_res_dbdevice where rdbms_id = ?",
            "delete from t_alert_log where parent_id = ?",
            "delete from t_res_table_filter where database_id = ?",
            "delete from t_res_attribute where resource_id = ?"
    };

    /**
     * Returns a <code>NameList</code> of the computers hosting RDBMS instances or of the RDBMS instances themselves, depending on the
     * resource type of the <code>GuiListReq</code> object that gets passed in.
     *
     * @param req the GuiListReq containing parameters to use in getting information from database
     * @return a NameList object
     * @throws GeneralException for any database errors
     */
    public NameList selectNames(GuiListReq req) throws GeneralException {
        // The trace calls run only when TraceLogger.enableTrace is set; the traceResult copy is
        // both what is logged and what is returned.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "selectNames", "req");
        }

        NameList result;

        // A resourceType of 43 asks for host computers; any other value lists instances. The
        // nlInfo written into each element echoes this: 43 for computers and 45 for instances.
        if (req.resourceType == 43) {
            result = fetchComputers(req);
        } else {
            result = fetchInstances(req);
        }

        NameList traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "selectNames", traceResult);
        }
        return traceResult;
    }

    //
    // fetch methods for poll tree interface
    //
    private NameList fetchComputers(GuiListReq req) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "fetchComputers", "req");
        }

        // head and prev build a singly linked list in row order; head stays null when no row
        // matches.
        NameList head = null;
        NameList prev = null;
        try {
            staticStmt = createStatement();

            String select = SELECT_COMPUTERS;

            // A qualifierID of -1 or less means no type filter; otherwise it is quoted into the
            // SQL as the rdbms_type value. For qualifierID 3 the text becomes '... and
            // r.rdbms_type = '3'  order by c.host_name'.
            if (req.qualifierID > -1) {
                select += " and r.rdbms_type = '" + req.qualifierID + "' ";
            }

            select += SELECT_COMPUTERS_ORDER;

            resultSet = staticStmt.executeQuery(select);
            stmtPhase = 1;
            NameList element;
            // Each row is read from column 1: computer_id into nlID, then host_name into nlName.
            while (nextResult()) {
                element = new NameList();
                element.nlInfo = 43;
                colIndex = 1;
                element.nlID = getInt(resultSet);
                element.nlName = getString(resultSet);
                // Appending through prev keeps the host_name order of the query.
                if (prev != null) {
                    prev.nlNext = element;
                } else {
                    head = element;
                }
                prev = element;
            }
            closeStaticStmt();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "fetchComputers", e);
            }

            // stmtType 0 marks the failed statement as a select for sqlError; throughout this
            // class inserts use 1 and updates use 2.
            stmtType = 0;
            sqlError(e);
        }

        NameList traceResult = head;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "fetchComputers", traceResult);
        }
        return traceResult;
    }

    /**
     * Lists instances filtered by req.computerID (-1 for all computers) and req.qualifierID (-1 or
     * less for all types); cleanupHostComputer also calls it and treats a null result as no
     * instance left on the computer.
     */
    private NameList fetchInstances(GuiListReq req) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "fetchInstances", "req");
        }

        NameList head = null;
        NameList prev = null;

        // Four SQL shapes follow. computerID -1 with qualifierID 2 gives '... where rdbms_type =
        // '2'' with no ordering. computerID -1 with no type filter orders by computer_id,
        // rdbms_name. computerID 12 with qualifierID 2 gives '... where computer_id = 12 and
        // rdbms_type = '2' order by rdbms_name'. computerID 12 alone drops the type test but keeps
        // the name order.
        String select;
        if (req.computerID == -1) {
            if (req.qualifierID > -1) {
                select = SELECT_INSTANCES + INSTANCE_TYPE_WHERE + req.qualifierID + "'";
            } else {
                select = SELECT_INSTANCES + ORDER_BY_COMPUTER;
            }
        } else {
            if (req.qualifierID > -1) {
                select = SELECT_INSTANCES + INSTANCES_WHERE + req.computerID + " and rdbms_type = '" + req.qualifierID + "'";
            } else {
                select = SELECT_INSTANCES + INSTANCES_WHERE + req.computerID;
            }
            select += ORDER_BY_NAME;
        }

        try {
            staticStmt = createStatement();
            resultSet = staticStmt.executeQuery(select);
            stmtPhase = 1;
            NameList element;
            while (nextResult()) {
                element = new NameList();
                element.nlInfo = 45;
                // Columns are read in select order: rdbms_id, rdbms_name, computer_id, rdbms_type.
                colIndex = 1;
                element.nlID = getInt(resultSet);
                element.nlName = getString(resultSet);
                element.nlID2 = getInt(resultSet);
                element.nlID3 = getInt(resultSet);
                // Unless excludeNAS is set, the name is passed through DbUtil.tagInstance with the
                // type byte held in nlID3, so the list shows the tagged name rather than the raw
                // rdbms_name.
                if (!(req.excludeNAS)) {
                    element.nlName = DbUtil.tagInstance(element.nlName, (byte) element.nlID3);
                }
                // Appended at the tail, so the list keeps the SQL order; with no rows head is
                // still null.
                if (prev != null) {
                    prev.nlNext = element;
                } else {
                    head = element;
                }
                prev = element;
            }
            closeStaticStmt();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "fetchInstances", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        NameList traceResult = head;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "fetchInstances", traceResult);
        }
        return traceResult;
    }

    // End methods for handling poll tree requests

    // Begin methods for use by GUI

    /**
     * Returns the <code>Rdbms</code> object for the specified ID. If the object's <code>rdbType</code> is 0 a <code>Database</code> object (with attributes) is also
     * fetched.
     *
     * @param ID the rdbms_id of the instance
     * @return the Rdbms object
     * @throws GeneralException for any database errors
     */
    public Serializable getByID(int ID) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getByID", "ID");
        }

        // node stays null when no row has this id; in that case no database is fetched and null is
        // returned.
        Rdbms node = null;
        try {
            staticStmt = createStatement();
            // The id is concatenated into the SQL text, and only the first row, if any, is read.
            resultSet = staticStmt.executeQuery(SELECT_ALL + WHERE_ID_EQUALS + Integer.toString(ID));
            stmtPhase = 1;
            if (nextResult()) {
                node = fetchRow();
            }

            closeStaticStmt();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "getByID", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        // The database fetch runs after the statement is closed, through a new TResDatabase on the
        // same connection, and only for instances of type 0; the rdbms id is what is passed to
        // TResDatabase.getByID.
        if (node != null) {
            if (node.rdbType == 0) {
                TResDatabase accessor = new TResDatabase(dbc);
                node.rdbDatabase = (Database) accessor.getByID(ID, true);
            }
        }

        Serializable traceResult = node;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "getByID", traceResult);
        }
        return traceResult;
    }

    /**
     * Reads the current row into a new Rdbms object and returns the object.
     */
    private Rdbms fetchRow()
            throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "fetchRow", "");
        }

        Rdbms node = new Rdbms();
        // getPhase comes before any column read; fetchConnectionInfo then consumes the first eight
        // SELECT_ALL columns, and the reads below continue from rdbms_version onward.
        getPhase();
        fetchConnectionInfo(node);
        node.rdbVersion = getString(resultSet);
        node.rdbHome = getString(resultSet);
        node.rdbProbeStatus = getByte(resultSet);
        node.rdbLastStartTime = getTimestamp(resultSet);
        node.rdbLastProbeTime = getTimestamp(resultSet);
        node.rdbID = getInt(resultSet);
        node.rdbScanningCompID = getInt(resultSet);

        Rdbms traceResult = node;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "fetchRow", traceResult);
        }
        return traceResult;
    }

    //
    // Methods for getting the name of an instance given the resource ID
    //

    private static final String SELECT_NAME = "select rdbms_name from t_res_rdbms where rdbms_id = ?";

    /**
     * Prepares SELECT_NAME into the shared selectStmt; call it before getNameByID.
     * prepGetQualifiedName also assigns selectStmt, so the later of the two prep calls decides
     * which statement is held.
     */
    public void prepNameByID() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "prepNameByID", "");
        }

        String sqlText = SELECT_NAME;
        selectStmt = prepareStmt(sqlText);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "prepNameByID");
        }
    }

    /**
     * Reads rdbms_name from the resultSet left by execQueryByID run with rdbmsID, and returns null
     * when no row comes back.
     */
    public String getNameByID(int rdbmsID)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getNameByID", "rdbmsID");
        }

        execQueryByID(rdbmsID);
        try {
            if (resultSet.next()) {
                getPhase();
                String name = getString(resultSet);
                resultSet.close();
                String traceResult = name;
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResRdbms.class.getName(), "getNameByID", traceResult);
                }
                return traceResult;
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "getNameByID", e);
            }

            stmtType = 0;
            sqlError(e);
        }
        String traceResult = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "getNameByID", traceResult);
        }
        return traceResult;
    }

    //
    // Methods for getting license data
    //

    private static final String SELECT_WHERE_TYPE = SELECT_ALL + WHERE_TYPE_EQUALS;

    /**
     * Builds the license view for one product. It takes every instance of the matching RDBMS type,
     * minus those on computers the edits mark unlicensed, and adds the installed agents for that
     * product packed into an array.
     */
    public LicenseData getLicenseData(byte productCode, LicensedComputer[] licenseEdits)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getLicenseData", "productCode, licenseEdits");
        }

        Rdbms list = null;
        int nodeCount = 0;

        byte rdbmsType = 0;

        // productCode indexes RDBMS_PCODE_TO_TYPE, so a code outside that array throws
        // ArrayIndexOutOfBoundsException before any query runs.
        rdbmsType = Rdbms.RDBMS_PCODE_TO_TYPE[productCode];

        // unlicensedCompMap stays null when licenseEdits is null, which turns off the filter
        // below. Otherwise it holds the id of each edited computer whose lcLicensedProducts entry
        // for this product is false, keyed and valued by the same MutableInteger.
        HashMap unlicensedCompMap = null;
        if (licenseEdits != null) {
            unlicensedCompMap = new HashMap();
            for (int i = 0; i < licenseEdits.length; i++) {
                LicensedComputer lc = licenseEdits[i];
                if (lc.lcLicensedProducts[productCode] == false) {
                    MutableInteger compID = new MutableInteger(lc.lcComputerID);
                    unlicensedCompMap.put(compID, compID);
                }
            }
        }

        try {
            // One MutableInteger is reused as the lookup key, its value set to each row's computer
            // id, instead of allocating a key per row.
            MutableInteger hashKey = new MutableInteger();
            selectStmt = prepareStmt(SELECT_WHERE_TYPE);
            setPhase();
            setByte(selectStmt, rdbmsType);
            resultSet = selectStmt.executeQuery();

            while (nextResult()) {
                Rdbms node = fetchRow();
                if (unlicensedCompMap != null) {
                    hashKey.value = node.rdbComputerID;
                    // Rows on a computer in the unlicensed map are skipped and not counted in
                    // nodeCount.
                    if (unlicensedCompMap.get(hashKey) != null) {
                        continue; // computer is no longer licensed
                    }
                }
                // Prepending builds the list in reverse row order; nodeCount tracks its length for
                // the array below.
                node.rdbNext = list;
                list = node;
                nodeCount++;
            }

            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "getLicenseData", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        // Filling the array from the end undoes the reversal. With rows A, B, C the list is C, B,
        // A and nodeCount is 3, so C lands at index 2, B at 1 and A at 0. Each rdbNext is cleared
        // so the array entries no longer link to each other.
        Rdbms[] rdbmsArray = new Rdbms[nodeCount];
        Rdbms node;
        while (list != null) {
            node = list;
            list = node.rdbNext;
            node.rdbNext = null;
            rdbmsArray[--nodeCount] = node;
        }

        DbLicenseData licenseData = new DbLicenseData();
        licenseData.ldRdbms = rdbmsArray;

        // The installed agents are fetched from the server's AgentManager for this product code,
        // and the returned LicensedComputer chain is packed into an array.
        AgentManager am = Server.getAgentManager();
        LicensedComputer compList = am.getInstalledAgents(new byte[]{
                productCode
        }, new byte[]{1}, new byte[]{
                productCode
        });
        licenseData.ldLicenses = (LicensedComputer[]) Packer.pack(compList);

        LicenseData traceResult = licenseData;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "getLicenseData", traceResult);
        }
        return traceResult;
    }

    private void fetchConnectionInfo(Rdbms node)
            throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "fetchConnectionInfo", "node");
        }

        // Reads eight columns in a fixed order: type, name, port, login, password, driver,
        // computer id, host. colIndex must already point at the type column. SELECT_ALL starts
        // there, and getProbeList's selects put it third, after the id and exclude columns.
        node.rdbType = getByte(resultSet);
        node.rdbName = getString(resultSet);
        node.rdbPort = getInt(resultSet);
        node.rdbLoginID = getString(resultSet);
        node.rdbPassword = getString(resultSet);
        node.rdbJdbcDriver = getJdbcDriver(getString(resultSet));
        node.rdbComputerID = getInt(resultSet);
        // rdbms_host lands in rdbComputerName; insert stores a single space there unless the
        // instance's computer differs from its scanning computer.
        node.rdbComputerName = getString(resultSet);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "fetchConnectionInfo");
        }
    }

    /**
     * @return the stored JDBC driver of an RDBMS instance, or null if the stored value is the default of "0"
     */
    protected static String getJdbcDriver(String jdbcDriver)
            throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getJdbcDriver", "jdbcDriver");
        }

        // Writers store "0" when rdbJdbcDriver is null, and this maps it back to null, so a null
        // driver survives a save and reload.
        if (jdbcDriver.compareTo("0") == 0) {
            jdbcDriver = null;
        }

        String traceResult = jdbcDriver;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "getJdbcDriver", traceResult);
        }
        return traceResult;
    }

    /**
     * Inserts a new rdbms, or updates the login info of an existing one.
     */
    public void save(Rdbms rdbms) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "save", "rdbms");
        }

        // An id of 0 or less marks a new instance. insert returns true on success and false only
        // on a duplicate key. In that case getID replaces the id insert just generated with the id
        // of the existing row for the same computer, name and type, and the update below rewrites
        // that row's login data. A positive id goes straight to the update.
        if (rdbms.rdbID <= 0) {
            if (insert(rdbms)) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResRdbms.class.getName(), "save");
                }
                return;
            }
            getID(rdbms);
        }

        updateLoginInfo(rdbms);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "save");
        }
    }

    private boolean insert(Rdbms rdbms)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "insert", "rdbms");
        }

        insertStmt = prepareStmt(INSERT);
        // The new id is written into rdbms before the insert runs, so it stays set on the object
        // even when the insert hits a duplicate key and save then looks up the existing id.
        rdbms.rdbID = RepositoryAccess.getIdentifier(1, 1, dbc);
        boolean result = false;
        try {
            setPhase();
            setInt(insertStmt, rdbms.rdbID);
            setInt(insertStmt, rdbms.rdbComputerID);
            setString(insertStmt, rdbms.rdbVersion);
            setByte(insertStmt, rdbms.rdbType);
            setString(insertStmt, rdbms.rdbName);
            setString(insertStmt, rdbms.rdbHome);
            setConnectionInfo(insertStmt, rdbms);
            setTimestamp(insertStmt, rdbms.rdbLastStartTime, tsStart);
            setTimestamp(insertStmt, rdbms.rdbLastProbeTime, tsProbe);
            setByte(insertStmt, rdbms.rdbProbeStatus);
            // A null driver is written as "0"; getJdbcDriver maps it back to null on read.
            if (rdbms.rdbJdbcDriver == null) {
                setString(insertStmt, "0");
            } else {
                setString(insertStmt, rdbms.rdbJdbcDriver);
            }
            setInt(insertStmt, rdbms.rdbScanningCompID);
            // rdbms_host gets the computer name only for an instance whose host computer differs
            // from its scanning computer; a local instance stores a single space. Example: host 9
            // scanned by 9 stores " ", while host 9 scanned by 5 stores rdbComputerName.
            String compName = " ";
            if (rdbms.rdbComputerID != rdbms.rdbScanningCompID) {
                compName = rdbms.rdbComputerName;
            }
            setString(insertStmt, compName);
            executeUpdate(insertStmt);
            // Each successful insert is committed on its own before insert returns true.
            dbc.commit();
            result = true;
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "insert", e);
            }

            // A duplicate key violation is swallowed, so insert returns false and save can fall
            // back to an update; any other SQL error goes to sqlError with stmtType 1.
            if (!(SQLUtil.isDuplicateKeyViolation(e))) {
                stmtType = 1;
                sqlError(e);
            }
        }

        // closeInsert runs on both the success path and the duplicate-key path.
        closeInsert();
        boolean traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "insert", traceResult);
        }
        return traceResult;
    }

    private void setConnectionInfo(PreparedStatement pStmt, Rdbms rdbms)
            throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "setConnectionInfo", "pStmt, rdbms");
        }

        // Binds port, login and password at the current parameter position, so callers must call
        // it where those three columns sit in their SQL: positions 7 to 9 in INSERT and 1 to 3 in
        // UPDATE_LOGIN_INFO.
        setInt(pStmt, rdbms.rdbPort);
        setString(pStmt, rdbms.rdbLoginID);
        setString(pStmt, rdbms.rdbPassword);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "setConnectionInfo");
        }
    }

    /**
     * Looks up the ID of an existing RDBMS instance matching <code>computerID, rdbName, rdbType</code>. Used to update an
     * existing RDBMS instance when inserting fails with a duplicate key violation.
     */
    private void getID(Rdbms rdbms) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getID", "rdbms");
        }

        // Binds computer id, name and type into SELECT_ID in that order; the row found supplies
        // the id that overwrites rdbms.rdbID.
        selectStmt = prepareStmt(SELECT_ID);
        try {
            setPhase();

            setInt(selectStmt, rdbms.rdbComputerID);
            setString(selectStmt, rdbms.rdbName);
            setByte(selectStmt, rdbms.rdbType);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            if (nextResult()) {
                getPhase();
                rdbms.rdbID = getInt(resultSet);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResRdbms.class.getName(), "getID");
                }
                return;
            } else {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResRdbms.class.getName(), "getID");
                }
                // When no row matches, a GeneralException with message DBS0007E naming the
                // instance is thrown, so save stops before updateLoginInfo.
                throw new GeneralException(MessageLog.getMessage("DBS0007E", rdbms.rdbName));
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "getID", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "getID");
        }
    }

    /**
     * Get rdbms ID by database Id
     */
    public int getIDbyDatabaseID(int databaseID) throws GeneralException {
        int rdbmsID = -1;

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getIDbyDatabaseID", "rdbms");
        }

        // Binds the database id into SELECT_RDBMS_ID_BY_DATABSE_ID and returns the first row's
        // rdbms_id at once; no row raises DBS0007E with the database id in its text.
        selectStmt = prepareStmt(SELECT_RDBMS_ID_BY_DATABSE_ID);
        try {
            setPhase();
            setInt(selectStmt, databaseID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            if (nextResult()) {
                getPhase();
                rdbmsID = getInt(resultSet);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResRdbms.class.getName(), "getIDbyDatabaseID");
                }
                return rdbmsID;
            } else {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResRdbms.class.getName(), "getIDbyDatabaseID");
                }
                throw new GeneralException(MessageLog.getMessage("DBS0007E", " with database id " + databaseID));
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "getIDbyDatabaseID", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            {
                TraceLogger.exit(TResRdbms.class.getName(), "getIDbyDatabaseID");
            }
        }
        return rdbmsID;
    }

    /**
     * Updates the connection info, scanning computer and probe status of an existing instance.
     */
    private void updateLoginInfo(Rdbms rdbms) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "updateLoginInfo", "rdbms");
        }

        // Binds in UPDATE_LOGIN_INFO order: port, login, password, driver ("0" for null), scanning
        // computer, probe status, then the id in the where clause.
        updateStmt = prepareStmt(UPDATE_LOGIN_INFO);

        try {
            setPhase();
            setConnectionInfo(updateStmt, rdbms);
            if (rdbms.rdbJdbcDriver == null) {
                setString(updateStmt, "0");
            } else {
                setString(updateStmt, rdbms.rdbJdbcDriver);
            }
            setInt(updateStmt, rdbms.rdbScanningCompID);
            setByte(updateStmt, rdbms.rdbProbeStatus);
            setInt(updateStmt, rdbms.rdbID);
            executeUpdate(updateStmt);
            dbc.commit();
            closeUpdate();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "updateLoginInfo", e);
            }

            stmtType = 2;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "updateLoginInfo");
        }
    }

    /**
     * Removes the rows named in deleteRdbms for this id through a Deleter on the same connection;
     * deleteCascade removes the instance's databases before calling it.
     */
    public void delete(Rdbms rdbms)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "delete", "rdbms");
        }

        LinkedInteger node = new LinkedInteger(rdbms.rdbID);
        Deleter deleter = new Deleter(dbc);
        deleter.delete(node, deleteRdbms);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "delete");
        }
    }

    /**
     * Deletes each <code>Rdbms</code> object in the list together with its databases and related rows, and updates the
     * rollup processing info.
     */
    public void deleteCascade(Rdbms rdbmsList, int removedComputerID)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "deleteCascade", "rdbmsList");
        }

        // A local Settings with seKeepRemovedTs set to -1 is passed to probeRemove for every
        // instance; its other fields keep their defaults.
        Settings settings = new Settings();
        settings.seKeepRemovedTs = -1;
        // dbList and dbAccessor are reused across the loop; dbList is cleared for each instance so
        // only that instance's databases are removed.
        LinkedList dbList = new LinkedList();
        TResDatabase dbAccessor = new TResDatabase(dbc);
        Rdbms rdbms = rdbmsList;
        while (rdbms != null) {
            String resourceName = Integer.toString(rdbms.rdbID);
            DBConnection dbConnection = null;
            try {
                // Each instance is locked under RDBMS_LOCK_TYPE with its id as the resource name.
                // The finally block releases the lock whether or not a step throws, and an
                // exception then ends the loop, leaving later instances untouched.
                LockManager.lock((short) 3, RDBMS_LOCK_TYPE, resourceName, (byte) 1, true);

                dbList.clear();
                // probeFetch returns a chain of LinkedResource objects linked through next; it is
                // copied into dbList because probeRemove takes a list.
                LinkedResource database = dbAccessor.probeFetch(rdbms, null);
                while (database != null) {
                    dbList.add(database);
                    database = database.next;
                }

                // Databases go first, then delete removes the instance's own rows.
                // cleanupHostComputer runs after both, so the deleted instance no longer appears
                // when it counts what is left on the host.
                dbAccessor.probeRemove(settings, dbList, 0L);
                delete(rdbms);
                //update RU processing info
                StringBuffer ruRdbmsId = new StringBuffer();
                // The rollup key is the local rollup computer id, then the instance name, a plus
                // sign and the type number; for name DB1 and type 2 it ends with DB1+2.
                ruRdbmsId.append(RUProcessingInfoComputer.getLocalRUCompID(rdbms.rdbComputerID));
                ruRdbmsId.append(rdbms.rdbName);
                ruRdbmsId.append("+");
                ruRdbmsId.append(rdbms.rdbType);
                RUProcessingInfoRDBMS.markRdbmsMissing(ruRdbmsId.toString());
                //update RU group computer processing info
                TGroup2Res g2r = new TGroup2Res(dbc);
                // The groups of the host computer are looked up with resource type 1, and each is
                // told about the removal through one DBConnection wrapping dbc. That wrapper is
                // created only when the group list is not null.
                ArrayList groupList = g2r.getGroupsFromResourceID(rdbms.rdbComputerID, (short) 1);
                RUProcessingInfoDBComputerGroup dbCompInfo = new RUProcessingInfoDBComputerGroup();
                if (groupList != null) {
                    int count = 0;
                    dbConnection = DBConnection.getDBConnection(dbc);
                    count = groupList.size();
                    for (int i = 0; i < count; i++) {
                        Group2Res g2rData = (Group2Res) groupList.get(i);
                        dbCompInfo.handleDeletedComptuer(g2rData.g2resGroupID, g2rData.groupName, dbConnection);
                    }
                }
                // The host computer is cleaned up only when the caller is not already removing it
                // and the instance is remote, meaning its host differs from its scanning computer.
                // Example: removedComputerID 5, host 9 and scanner 5 trigger cleanup of 9; host 5,
                // or a host equal to its scanner, does not.
                if ((removedComputerID != rdbms.rdbComputerID) && (rdbms.rdbComputerID != rdbms.rdbScanningCompID)) {
                    // remove remote rdbms and its hosting computer if not removed by caller
                    cleanupHostComputer(rdbms.rdbComputerID);
                }
            } finally {
                // A failure closing the DBConnection is ignored so the unlock below still runs.
                try {
                    if (dbConnection != null) {
                        dbConnection.close();
                    }
                } catch (SQLException ignore) {
                }
                LockManager.unLock((short) 3, RDBMS_LOCK_TYPE, resourceName);
            }
            rdbms = rdbms.rdbNext;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "deleteCascade");
        }
    }

    /**
     * Removes the agent of a computer hosting a remote database when no rdbms instance remains at that computer.
     *
     * @param computerID
     * @throws GeneralException
     */
    public void cleanupHostComputer(int computerID)
            throws GeneralException {

        // Only computers whose OS type is 24 are considered; for any other value the method does
        // nothing.
        short osType = Server.getAgentManager().getOsType(computerID);
        
        if (osType == 24) 
        {	
        	// if no remaining databases at the agent, drop the agent
        	GuiListReq glr = new GuiListReq();
        	glr.computerID = computerID;
        	// qualifierID -1 lists instances of every type on the computer. A null result means
        	// none remain, and only then is the agent removed through lockAndRemove and the change
        	// committed.
        	glr.qualifierID = -1;
        	// Retrieve all instances at this computer.
        	// if no more instances, we can safely remove this agent
        	NameList nl = fetchInstances(glr);
        	if (nl == null) {
        	    UninstallAgentDriver.lockAndRemove(computerID, true, (byte) 0, dbc,false);
        	    commit();
        	}
        }
    }

    // update statement for probes

    /**
     * Updates probe information in the database for the specified <code>Rdbms</code> object.
     */
    public void probeUpdate(Rdbms rdbms)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "probeUpdate", "rdbms");
        }

        updateStmt = prepareStmt(UPDATE_PROBE_INFO);

        try {
            // stmtPhase and colIndex are reset by hand here instead of through setPhase.
            // Parameters follow UPDATE_PROBE_INFO: version, home, port, start time, probe time,
            // status, driver ("0" for null), name, then the id.
            stmtPhase = 0;
            colIndex = 1;
            setString(updateStmt, rdbms.rdbVersion);
            setString(updateStmt, rdbms.rdbHome);
            setInt(updateStmt, rdbms.rdbPort);
            setTimestamp(updateStmt, rdbms.rdbLastStartTime, tsStart);
            setTimestamp(updateStmt, rdbms.rdbLastProbeTime, tsProbe);
            setByte(updateStmt, rdbms.rdbProbeStatus);
            if (rdbms.rdbJdbcDriver == null) {
                setString(updateStmt, "0");
            } else {
                setString(updateStmt, rdbms.rdbJdbcDriver);
            }
            setString(updateStmt, rdbms.rdbName);
            setInt(updateStmt, rdbms.rdbID);
            executeUpdate(updateStmt);
            dbc.commit();
            updateStmt.close();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "probeUpdate", e);
            }

            stmtType = 2;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "probeUpdate");
        }
    }

    /*
     * update statement for monitoring probe
    */
    public void probeUpdateMonitoring(Rdbms rdbms) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "probeUpdateMonitoring", "rdbms");
        }

        // Binds only the probe time, status and id of UPDATE_AFTER_MONITORING_PROBE, then commits.
        updateStmt = prepareStmt(UPDATE_AFTER_MONITORING_PROBE);

        try {
            stmtPhase = 0;
            colIndex = 1;

            setTimestamp(updateStmt, rdbms.rdbLastProbeTime, tsProbe);

            setByte(updateStmt, rdbms.rdbProbeStatus);

            setInt(updateStmt, rdbms.rdbID);

            executeUpdate(updateStmt);

            dbc.commit();

            updateStmt.close();

        } catch (SQLException e) {

            if (TraceLogger.enableTrace) {

                TraceLogger.exception(TResRdbms.class.getName(), "probeUpdateMonitoring", e);

            }
            stmtType = 2;

            sqlError(e);

        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "probeUpdate");

        }
    }

    public void prepGetQualifiedName() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "prepGetQualifiedName", "");
        }

        selectStmt = prepareStmt(SELECT_QUALIFIED_NAME);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "prepGetQualifiedName");
        }
    }

    /**
     * Needs prepGetQualifiedName first. Returns null when no row matches; otherwise it returns
     * four strings: the name, the type's TYPE_NAME entry, the type number as text, and a Yes/No
     * flag taken from the last probe time.
     */
    public String[] getQualifiedName(int rdbmsID) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getQualifiedName", "rdbmsID");
        }

        String[] result = null;

        execQueryByID(rdbmsID);
        if (nextResult()) {
            result = new String[4];
            try {
                getPhase();
                byte rdbType = getByte(resultSet);
                result[0] = getString(resultSet);
                // The type byte read from the first column indexes Rdbms.TYPE_NAME. For type 2 and
                // name DB1 the array starts DB1, TYPE_NAME[2], "2".
                result[1] = Rdbms.TYPE_NAME[rdbType];
                result[2] = String.valueOf(rdbType);
                long ts = getTimestamp(resultSet);
                // A last probe time at or below 86400000 gives "Yes"; any later time gives "No".
                if (ts <= 86400000L) {
                    result[3] = "Yes";     // is probe ? Yes : No
                } else {

                    result[3] = "No";
                }

                String[] traceResult = result;
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResRdbms.class.getName(), "getQualifiedName", traceResult);
                }
                return traceResult;
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(TResRdbms.class.getName(), "getQualifiedName", e);
                }

                stmtType = 0;
                sqlError(e);
            }
        }
        String[] traceResult = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "getQualifiedName", traceResult);
        }
        return traceResult;
    }

    // Query-by-schedule methods
    /**
     * Used by getProbeList to return a list of RDBMS instances to probe. If <code>scheduleID = -1</code>, an unfiltered list of all instances is
     * returned.
     */
    private static final String SELECT_PROBE_RDBMS_BY_COMPUTER_SCHEDULE = "select distinct r.rdbms_id, a.exclude, r.rdbms_type, r.rdbms_name, r.rdbms_port, r.rdbms_login, r.rdbms_password, r.jdbc_driver, r.computer_id, r.rdbms_host from t_res_rdbms r, t_res_attribute a, t_stat_computer c where a.attribute_id = ? and r.scanning_comp_id = ?"
            + " and r.computer_id = c.computer_id" + " and (r.rdbms_id = a.resource_id or a.resource_id = r.computer_id or a.resource_id = c.group_id"
            + " or a.resource_type = " + Short.toString((short) 13) + ")" + " order by 1, 2 desc";

    /**
     * Same ten-column layout as the schedule query, with the literal '0' in the exclude position,
     * so getProbeList reads both with one loop.
     */
    private static final String SELECT_RDBMS_BY_COMPUTER = "select distinct rdbms_id, '0', rdbms_type, rdbms_name, rdbms_port, rdbms_login, rdbms_password, jdbc_driver, computer_id, rdbms_host from t_res_rdbms where scanning_comp_id = ?";

    /**
     * Returns the instances a computer scans, as a linked list of Rdbms holding only id and
     * connection info. scheduleID -1 takes them all. Any other id keeps only instances that are
     * not excluded and that the schedule's attribute reaches through the instance, its host
     * computer, the host's group or a resource_type 13 row.
     */
    public Rdbms getProbeList(int computerID, int scheduleID)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getProbeList", "computerID, scheduleID");
        }

        Rdbms rdbmsList = null;
        int lastID = -1;
        try {
            if (scheduleID == -1) {
                // Statements are prepared on dbc directly here, with colIndex set to 1 before the
                // first bind.
                selectStmt = dbc.prepareStatement(SELECT_RDBMS_BY_COMPUTER);
                colIndex = 1;
                setInt(selectStmt, computerID);
            } else {
                // The schedule query binds scheduleID to a.attribute_id and computerID to
                // r.scanning_comp_id, in that order.
                selectStmt = dbc.prepareStatement(SELECT_PROBE_RDBMS_BY_COMPUTER_SCHEDULE);
                colIndex = 1;
                setInt(selectStmt, scheduleID);
                setInt(selectStmt, computerID);
            }
            resultSet = selectStmt.executeQuery();
            while (nextResult()) {
                stmtPhase = 1;
                colIndex = 1;
                int ID = getInt(resultSet);
                // Rows come ordered by id and then by exclude descending, so the first row of an
                // id carries the exclude flag if any matching attribute sets it, and later rows
                // with that id are skipped. Example: rows (7, excluded), (7, included) drop
                // instance 7, while rows (7, included), (7, included) keep it once.
                if (ID == lastID) {
                    continue; // duplicate row
                }
                lastID = ID;
                if (getBoolean(resultSet)) {
                    continue; //excluded, qby sched only
                }
                Rdbms rdbms = new Rdbms();
                rdbms.rdbID = ID;
                // fetchConnectionInfo continues from column 3, after the id and exclude columns.
                fetchConnectionInfo(rdbms);
                // Prepended, so the list runs in reverse of the query order; for the schedule
                // query that means descending id.
                rdbms.rdbNext = rdbmsList;
                rdbmsList = rdbms;
            }
            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "getProbeList", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        Rdbms traceResult = rdbmsList;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "getProbeList", traceResult);
        }
        return traceResult;
    }

    /**
     * Used by the query by schedule processor to get a list of RDBMS instances for scheduled queries. Instances are returned grouped by scanning agent.
     * <p>
     * SQL Note: duplicate rows are created when an instance matches several attributes, so rows are ordered with the exclude flag descending.
     */

    public void initQueryBySchedule(int scheduleID, boolean isScan) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "initQueryBySchedule", "scheduleID");
        }

        // The query yields scanning computer, instance id and exclude flag, ordered by all three
        // with exclude descending, and scheduleID is handed to the new QueryBySchedule as its
        // parameter.
        queryBySchedule = new QueryBySchedule(this);
        queryBySchedule.init(SELECT_PROBE_RDBMS_BY_SCHEDULE + SELECT_BY_ATTRIBUTE_WHERE, scheduleID);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "initQueryBySchedule");
        }
    }

    /**
     * r and c are joined only inside the group branch of SELECT_BY_ATTRIBUTE_WHERE.
     */
    private static final String SELECT_PROBE_RDBMS_BY_SCHEDULE = "select distinct r.scanning_comp_id, r.rdbms_id, a.exclude from t_res_rdbms r, t_res_attribute a, t_stat_computer c where a.attribute_id = ?";

    /**
     * Each branch ties an attribute row to instances by resource type: 45 matches the instance
     * itself, 1 its host computer, 0 the host's group, and 13 every instance. Ordering by the
     * three select columns with exclude descending puts an excluded row first among duplicates.
     */
    private static final String SELECT_BY_ATTRIBUTE_WHERE = " and ("
            + " (a.resource_type = " + Short.toString((short) 45) + " " + " and r.rdbms_id = a.resource_id)" + " or"
            + " (a.resource_type = " + Short.toString((short) 1) + " " + " and r.computer_id = a.resource_id)" + " or"
            + " (a.resource_type = " + Short.toString((short) 0) + " " + " and r.computer_id = c.computer_id and c.group_id = a.resource_id)" + " or"
            + " a.resource_type = " + Short.toString((short) 13) + ")" + " order by 1, 2, 3 desc";

    public boolean fetchQueryBySchedule(NameList element)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "fetchQueryBySchedule", "element");
        }

        // Delegates to whichever QueryBySchedule the last init call created.
        boolean traceResult = queryBySchedule.fetch(element);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "fetchQueryBySchedule", traceResult);
        }
        return traceResult;
    }

    /*
     * Methods for query by attribute.
     */
    private static final String SELECT_RDBMS_BY_ATTRIBUTE = "select distinct a.attribute_id, r.rdbms_id, a.exclude from t_res_rdbms r, t_res_attribute a, t_stat_computer c where a.attribute_type = ?"
            + " and r.rdbms_id in (";

    /**
     * Builds an IN list of every id in rdbmsList and runs the attribute query for attributeType
     * through a new QueryBySchedule, replacing any query still held.
     */
    public void initQueryByAttrType(int attributeType, Rdbms rdbmsList)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "initQueryByAttrType", "attributeType, rdbmsList");
        }

        StringBuffer sqlBuffer = new StringBuffer(512);
        sqlBuffer.append(SELECT_RDBMS_BY_ATTRIBUTE);
        Rdbms rdbms = rdbmsList;
        // Each id is followed by a comma, and the last comma is trimmed before the closing
        // parenthesis. For ids 5 then 7 the text becomes '... r.rdbms_id in (5,7) and (
        // (a.resource_type = 45 ...'.
        while (rdbms != null) {
            sqlBuffer.append(rdbms.rdbID);
            sqlBuffer.append(',');
            rdbms = rdbms.rdbNext;
        }
        sqlBuffer.setLength(sqlBuffer.length() - 1);
        sqlBuffer.append(')').append(SELECT_BY_ATTRIBUTE_WHERE);

        queryBySchedule = new QueryBySchedule(this);
        queryBySchedule.init(sqlBuffer.toString(), attributeType);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "initQueryByAttrType");
        }
    }

    /**
     * Used to get a list of RDBMS instances which depend on a given attribute. The returned list is sorted ascending by name; excluded
     * instances are marked in their state.
     */
    private static final String SELECT_ATTRS = "select r.rdbms_id, r.rdbms_name, r.computer_id, r.rdbms_type, a.exclude from t_res_rdbms r, t_res_attribute a where a.attribute_id = ";

    /**
     * Orders by name and then by exclude descending, so an excluded row for an instance comes
     * before an included one.
     */
    private static final String REST_OF_SELECT_ATTRS = " and r.rdbms_id = a.resource_id order by r.rdbms_name, a.exclude desc";

    public NameList queryDependents(int attributeID)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "queryDependents", "attributeID");
        }

        NameList head = null;
        NameList prev = null;
        stmtType = 0;
        try {
            staticStmt = createStatement();
            // attributeID is concatenated into the SQL between SELECT_ATTRS and
            // REST_OF_SELECT_ATTRS.
            resultSet = staticStmt.executeQuery(SELECT_ATTRS + attributeID + REST_OF_SELECT_ATTRS);
            stmtPhase = 1;
            NameList element;
            while (nextResult()) {
                element = new NameList();
                element.nlInfo = 45;
                colIndex = 1;
                element.nlID = getInt(resultSet);
                element.nlName = getString(resultSet);
                element.nlID2 = getInt(resultSet);// Computer id
                element.nlID3 = getInt(resultSet);// rdbmsType
                // Names are always tagged here, unlike in fetchInstances, and an exclude flag sets
                // nlState to 1; otherwise nlState keeps the NameList default.
                element.nlName = DbUtil.tagInstance(element.nlName, (byte) element.nlID3);
                if (getBoolean(resultSet)) {
                    element.nlState = 1;
                }
                if (prev != null) {
                    prev.nlNext = element;
                } else {
                    head = element;
                }
                prev = element;
            }

            closeStaticStmt();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "queryDependents", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        NameList traceResult = head;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "queryDependents", traceResult);
        }
        return traceResult;
    }

    /**
     * Returns a list of the rdbms objects scanned by or hosted on a given computer
     */
    private static final String SELECT_BY_COMPUTER = SELECT_ALL + BY_AGENT;

    /**
     * Returns every instance the computer scans or hosts as fully read Rdbms objects, in reverse
     * row order, or null when there are none. Example: an instance hosted on computer 9 and
     * scanned by 5 is returned for ID 9 and for ID 5.
     */
    public Rdbms getByComputerID(int ID) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResRdbms.class.getName(), "getByComputerID", "ID");
        }

        String select = SELECT_BY_COMPUTER;

        Rdbms head = null;
        Rdbms node = null;
        try {
            selectStmt = prepareStmt(select);
            setPhase();
            // The same id fills both placeholders of BY_AGENT.
            setInt(selectStmt, ID);
            setInt(selectStmt, ID);
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            while (nextResult()) {
                node = fetchRow();
                node.rdbNext = head;
                head = node;
            }

            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResRdbms.class.getName(), "getByComputerID", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResRdbms.class.getName(), "getByComputerID", head);
        }
        return head;
    }
}
