/*
 * Reads storage performance samples (volume, rank, cluster and host-adapter port statistics) from
 * the performance tables in the database and turns each result row into a typed statistics object.
 * The public methods check the node type, then call buildSqlQuery, which builds a filter text from
 * the node and a date/time window. That text is then either handed to getStatsData, which runs it
 * through the Sql* query helpers and wraps the rows in a PerfStatsJdbcIterator that calls back
 * into buildObject per row, or appended to an inline port query. Two lazily filled hash tables
 * translate between subsystem serial numbers, subsystem ids and disk-group/rank locations; each
 * lookup reloads its table from the database once on a miss.
 */
package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.sql.SqlStoragePerfRank;
import com.ibm.tpc.infrastructure.database.sql.SqlStoragePerfVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageSubsystemDiskGroup;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageSubsystemModel;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.vpa.client.PerfStatsService;
import com.ibm.tpc.perf.vpa.config.EssHostConn;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.EssClusterStatsData;
import com.ibm.tpc.perf.vpa.data.EssHAPortsData;
import com.ibm.tpc.perf.vpa.data.EssRankStatsData;
import com.ibm.tpc.perf.vpa.data.EssVolStatsData;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 *  Retrieves ESS Performance Statistics from the TPC DB.
 */
public class PerfStatsJdbc implements PerfStatsService {

    private Properties propEnv = null;  /** properties */
    private DataSource dsStatsDB = null;  /** data source for the TPC stats database */

    /**
     * Maps a subsystem serial number (trimmed) to the id built by ConfigHelper.mapEssToEssId; null
     * until the first lookup and reset to null when loading fails.
     */
    private Hashtable htEssCache   = null;
    /**
     * Two-level table: serial number to a table keyed by DISK_GROUP_ID, whose values are short[4]
     * {cluster, DA pair, disk group adjusted for loop B, disk number 0}; null until first use or
     * after a failed load.
     */
    private Hashtable htRankCache  = null;

    /**
     * Formats date and time pieces for SQL literals; its settings come from the static block
     * below, so a value of 7 prints as 07 and a year keeps all its digits.
     */
    private static final NumberFormat nfSql = NumberFormat.getInstance(); /** formatter for pieces of SQL date/time string */

    private static final boolean enableDebugMsgs = false; /** compile-time constant for displaying debugging stuff */

    /**
     * Indexes into FLD_TBL_SERVER and FLD_TBL_DEVICE, which store dates as integers of the form
     * year*10000+month*100+day and times as hour*10000+minute*100+second, rebuilt into DATE
     * 'mm/dd/yyyy' and TIME 'h:mm:ss' text; e.g. time 90105 gives hour 9,
     * MOD(90105,10000)=105<1000 so a '0' is prefixed to minute 1, then ':05'.
     */
    private static final short PC_DATE_B =  0;       /** date (beginning of time range) query parameter */
    private static final short PC_DATE_E =  1;       /** date (end of range) query parameter */
    private static final short PC_TIME_B =  2;       /** time (beginning) query parameter */
    private static final short PC_TIME_E =  3;       /** time (end of range) query parameter */
    /**
     * Error code wrapped into the DeviceCfgDataException that getEssHAPortStats throws on an SQL
     * failure.
     */
    private static final short ERROR_DATABASE = 5;

    /**
     * String forms of the fields which compose the start and end dates (and
     * times) in the (large) where-clause.  These forms are based on the server
     * time zone, where the date/time as stored in the DB is based on the device
     * time zone.
     */
    private static final String[] FLD_TBL_SERVER = {
        "DATE(RTRIM(CHAR(MOD(START_DATE_SRV/100,100))) || '/' " +
        "|| RTRIM(CHAR(MOD(START_DATE_SRV,100))) || '/' " +
        "|| RTRIM(CHAR(START_DATE_SRV/10000)))",                        // Beginning Date
        "DATE(RTRIM(CHAR(MOD(START_DATE_SRV/100,100))) || '/' " +
        "|| RTRIM(CHAR(MOD(START_DATE_SRV,100))) || '/' " +
        "|| RTRIM(CHAR(START_DATE_SRV/10000)))",                        // Ending Date
        "TIME(RTRIM(CHAR(START_TIME_SRV/10000)) || ':' " +
        "|| (case when MOD(START_TIME_SRV,10000)<1000 then '0' else '' end) " +
        "|| RTRIM(CHAR(MOD(START_TIME_SRV/100,100))) " +
        "|| ':' || (case when MOD(START_TIME_SRV,100)<10 then '0' else '' end) " +
        "|| RTRIM(CHAR(MOD(START_TIME_SRV,100))))",                    // Beginning Time
        "(TIME(RTRIM(CHAR(START_TIME_SRV/10000)) || ':' " +
        "|| (case when MOD(START_TIME_SRV,10000)<1000 then '0' else '' end) " +
        "|| RTRIM(CHAR(MOD(START_TIME_SRV/100,100))) " +
        "|| ':' || (case when MOD(START_TIME_SRV,100)<10 then '0' else '' end) " +
        "|| RTRIM(CHAR(MOD(START_TIME_SRV,100))))) + " +
        "T.INTERVAL_LEN SECONDS)"                //   Ending Time
    };

    /**
     * String forms of the fields which compose the start and end dates (and
     * times) in the (large) where-clause.  These forms are based on the
     * device time zone, where the date/time is as stored in the DB.
     */
    private static final String[] FLD_TBL_DEVICE = {
        "DATE(RTRIM(CHAR(MOD(START_DATE_DEV/100,100))) || '/' " +
        "|| RTRIM(CHAR(MOD(START_DATE_DEV,100))) || '/' " +
        "|| RTRIM(CHAR(START_DATE_DEV/10000)))",                        // Beginning Date
        "DATE(RTRIM(CHAR(MOD(START_DATE_DEV/100,100))) || '/' " +
        "|| RTRIM(CHAR(MOD(START_DATE_DEV,100))) || '/' " +
        "|| RTRIM(CHAR(START_DATE_DEV/10000)))",                        // Ending Date
        "TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' " +
        "|| (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) " +
        "|| RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) " +
        "|| ':' || (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) " +
        "|| RTRIM(CHAR(MOD(START_TIME_DEV,100))))",                    // Beginning Time
        "(TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' " +
        "|| (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) " +
        "|| RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) " +
        "|| ':' || (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) " +
        "|| RTRIM(CHAR(MOD(START_TIME_DEV,100))))) + " +
        "T.INTERVAL_LEN SECONDS)"                //   Ending Time
    };

    /**
     * Keys that choose the query kind; the same key must be passed to buildSqlQuery, getStatsData
     * and buildObject so that the filter, the base query and the row mapping agree.
     */
    final static String VOL_QUERY = "VPCCH";
    final static String RANK_QUERY = "VPCRK";
    final static String CLUS_QUERY = "VPCLUS";

    /**
     * Fetched once in the static block and shared by all instances through getLoggingService.
     */
    private static ILoggingService LOGGING_SERVICE;

    static {
        // No fraction digits, at least two integer digits and no grouping separator, so month,
        // day, hour, minute and second are zero-padded and a four-digit year is not printed with a
        // separator.
        nfSql.setMaximumFractionDigits(0);
        nfSql.setMinimumIntegerDigits(2);
        nfSql.setGroupingUsed(false);
        LOGGING_SERVICE = PmControl.getInstance().getLoggingService();
    }

    /**
     * The user name and password are not used here; connections come from the shared pool through
     * the anonymous DataSource below, and both caches start empty.
     */
    public PerfStatsJdbc(Properties props, String strUsername, String strPassword)
    throws Exception {
        propEnv = props;

        // Connections are taken from the main connection pool
        dsStatsDB = new DataSource() {
            // Only this method provides a connection: it takes one from the pooled connection of
            // DBConnPoolDataSource.
            public Connection getConnection() throws SQLException {
                return DBConnPoolDataSource.getInstance().getPooledConnection().getConnection();
            }
            // The remaining DataSource methods do nothing and return null, 0 or false, so only the
            // no-argument getConnection is usable on this data source.
            public Connection getConnection(String arg0, String arg1) throws SQLException {
                return null;
            }
            public PrintWriter getLogWriter() throws SQLException {
                return null;
            }
            public int getLoginTimeout() throws SQLException {
                return 0;
            }
            public void setLogWriter(PrintWriter arg0) throws SQLException {
            }
            public void setLoginTimeout(int arg0) throws SQLException {
            }
            public <T> T unwrap(Class<T> iface) throws SQLException {
                return null;
            }
            public boolean isWrapperFor(Class<?> iface) throws SQLException {
                return false;
            }
            public Logger getParentLogger() {
                return null;
            }
        };
        // Caches start out null and are filled by the first lookup that needs them.
        htRankCache = null;
        htEssCache  = null;
    } // end PerfStatsJdbc(Properties, String, String)

    /**
     * Same as the other constructor, but uses the data source given by the caller instead of the
     * pool wrapper.
     */
    public PerfStatsJdbc(Properties props, String strUsername, String strPassword, DataSource ds)
    throws Exception {
        propEnv = props;
        dsStatsDB = ds;
        htRankCache = null;
        htEssCache  = null;
    } // end PerfStatsJdbc(Properties, String, String, DataSource)

    private static ILoggingService getLoggingService() { return LOGGING_SERVICE; }
    /**
     * Name passed with every trace call in this class; it is the class name of ConfigDataTpc.
     */
    private static final String CLASSNAME = ConfigDataTpc.class.getName();

    /**
     * Returns the one volume sample that starts exactly at calBeg, or null when no row matches;
     * the node must be a LUN node (type 4), otherwise IllegalArgumentException is thrown.
     */
    public EssVolStatsData getVolStatsData(AdvisorNode aneVol, Calendar calBeg, boolean bDeviceTime)
    throws SQLException {
        String                strSql = null;
        EssVolStatsData    evsdRet = null;
        PerfStatsJdbcIterator    psji = null;

        getLoggingService().traceEntry(CLASSNAME, "getVolStatsData", "");
        if (aneVol == null || aneVol.getType() != 4) { // 4: LUN node
            throw new IllegalArgumentException("Invalid node object specified; not a LUN node (" + (aneVol == null ? "null" : ""+aneVol.getType()) + ").");
        }

        // Single-sample mode: calBeg is used both as the date and as the time, so the filter
        // requires the sample's start date and start time to equal it exactly.
        strSql = buildSqlQuery(VOL_QUERY, aneVol, true, calBeg, null, calBeg, null, bDeviceTime,0);

        // Only the first row is turned into an object; the iterator is closed right after so its
        // connection is released even when more rows match.
        psji = getStatsData(strSql, VOL_QUERY, bDeviceTime);
        if (psji.hasNext()) {
            evsdRet = (EssVolStatsData)psji.next();
        }
        psji.close();

        getLoggingService().traceExit(CLASSNAME, "getVolStatsData", "");
        return evsdRet;
    } // end getVolStatsData(AdvisorNode, Calendar, boolean)

    /**
     * Returns an iterator of EssVolStatsData over a date/time window; a non-null node must be a
     * system, device adapter, LUN, rank or cluster node, and system and cluster nodes add no
     * filter beyond their subsystem.
     */
    public Iterator getVolStatsIterator(AdvisorNode aneVol, Calendar calStartDate,
    Calendar calEndDate, Calendar calStartTime, Calendar calEndTime, boolean bDeviceTime)
    throws SQLException {
        String             strSql = null;

        getLoggingService().traceEntry(CLASSNAME, "getVolStatsIterator", "");
        // accepted node types: LUN (4), device adapter (3), system (1), rank (6), cluster (5)
        if (aneVol != null && aneVol.getType() != 4
                && aneVol.getType() != 3
                && aneVol.getType() != 1
                && aneVol.getType() != 6
                && aneVol.getType() != 5) {
            throw new IllegalArgumentException("Invalid node object specified; neither a System, cluster, device adapter, rank, or LUN node (" + aneVol.getType() + ").");
        }

        // Range mode: start and end dates and times are passed separately, and buildSqlQuery
        // handles windows that cross midnight.
        strSql = buildSqlQuery(VOL_QUERY, aneVol, false, calStartDate, calEndDate, calStartTime, calEndTime, bDeviceTime,0);

        getLoggingService().traceExit(CLASSNAME, "getVolStatsIterator", "");
        // The trace exit is written before the query runs, so it does not record whether
        // getStatsData succeeded.
        return getStatsData(strSql, VOL_QUERY, bDeviceTime);
    } // end getVolStatsIterator(AdvisorNode, Calendar, Calendar, Calendar, Calendar, boolean)

    /**
     * Rank counterpart of getVolStatsData: the node must be a rank node (type 6), and the result
     * is the first matching sample or null.
     */
    public EssRankStatsData getRankStatsData(AdvisorNode aneRank, Calendar calBeg, boolean bDeviceTime)
    throws SQLException {
        String                strSql = null;
        EssRankStatsData    ersdRet = null;
        PerfStatsJdbcIterator    psji = null;

        getLoggingService().traceEntry(CLASSNAME, "getRankStatsData", "");
        if (aneRank == null || aneRank.getType() != 6) { // 6: rank node
            throw new IllegalArgumentException("Invalid node object specified; not a rank node (" + (aneRank == null ? "null" : ""+aneRank.getType()) + ").");
        }

        // Single-sample rank filter: the start date and start time of the sample must both equal
        // calBeg.
        strSql = buildSqlQuery(RANK_QUERY, aneRank, true, calBeg, null, calBeg, null, bDeviceTime,0);

        psji = getStatsData(strSql, RANK_QUERY, bDeviceTime);
        if (psji.hasNext()) {
            ersdRet = (EssRankStatsData)psji.next();
        }
        psji.close();
        getLoggingService().traceExit(CLASSNAME, "getRankStatsData", "");
        return ersdRet;
    } // end getRankStatsData(AdvisorNode, Calendar, boolean)

    /**
     * Returns an iterator of EssRankStatsData; a non-null node may be a rank, device adapter,
     * cluster or system node, and the node type decides which filter buildSqlQuery adds.
     */
    public Iterator getRankStatsIterator(AdvisorNode aneRank, Calendar calStartDate,
    Calendar calEndDate, Calendar calStartTime, Calendar calEndTime, boolean bDeviceTime)
    throws SQLException
    {
        String        strSql = null;

        getLoggingService().traceEntry(CLASSNAME, "getRankStatsIterator", "");
        // accepted node types: rank (6), device adapter (3), cluster (5), system (1)
        if (aneRank != null && aneRank.getType() != 6
                && aneRank.getType() != 3
                && aneRank.getType() != 5
                && aneRank.getType() != 1) {
            throw new IllegalArgumentException("Invalid rank object specified; not a system, cluster, device adapter, or RANK node (" + aneRank.getType() + ").");
        }

        strSql = buildSqlQuery(RANK_QUERY, aneRank, false, calStartDate, calEndDate, calStartTime, calEndTime, bDeviceTime,0);

        getLoggingService().traceExit(CLASSNAME, "getRankStatsIterator", "");
        return getStatsData(strSql, RANK_QUERY, bDeviceTime);
    } // end getRankStatsIterator(AdvisorNode, Calendar, Calendar, Calendar, Calendar, boolean)

    /**
     * Cluster counterpart of the single-sample getters: only a cluster node (type 5) is accepted
     * and at most one EssClusterStatsData is returned.
     */
    public EssClusterStatsData getClusterStatsData(AdvisorNode aneClust, Calendar calPeriod, boolean bDeviceTime)
    throws SQLException
    {
        String             strSql = null;
        EssClusterStatsData    ecsdRet = null;
        PerfStatsJdbcIterator psji = null;

        getLoggingService().traceEntry(CLASSNAME, "getClusterStatsData", "");
        if (aneClust == null || aneClust.getType() != 5) { // 5: cluster node
            throw new IllegalArgumentException("Invalid node object specified; not a cluster node (" + (aneClust == null ? "null" : ""+aneClust.getType()) + ").");
        }

        // calPeriod supplies both the exact start date and the exact start time of the wanted
        // sample.
        strSql = buildSqlQuery(CLUS_QUERY, aneClust, true, calPeriod, null,calPeriod, null, bDeviceTime,0);

        psji = getStatsData(strSql, CLUS_QUERY, bDeviceTime);
        if (psji.hasNext()) {
            ecsdRet = (EssClusterStatsData)psji.next();
        }
        psji.close();
        getLoggingService().traceExit(CLASSNAME, "getClusterStatsData", "");
        return ecsdRet;
    } // end getClusterStatsData(AdvisorNode, Calendar, boolean)

    /**
     * Accepts only system or cluster nodes when the node is non-null; the result iterator yields
     * EssClusterStatsData built by buildObject.
     */
    public Iterator getClusterStatsIterator(AdvisorNode aneClust, Calendar calStartDate,
    Calendar calEndDate, Calendar calStartTime, Calendar calEndTime, boolean bDeviceTime)
    throws SQLException {
        String        strSql = null;

        getLoggingService().traceEntry(CLASSNAME, "getClusterStatsIterator", "");
        // accepted node types: system (1), cluster (5)
        if (aneClust != null && aneClust.getType() != 1
                && aneClust.getType() != 5) {
            throw new IllegalArgumentException("Invalid cluster object specified; not a system, or cluster node (" + aneClust.getType() + ").");
        }

        // Neither system nor cluster nodes have their own case in buildSqlQuery, so only the
        // subsystem condition and the time window restrict the rows.
        strSql = buildSqlQuery(CLUS_QUERY, aneClust, false, calStartDate, calEndDate, calStartTime, calEndTime, bDeviceTime,0);

        getLoggingService().traceExit(CLASSNAME, "getClusterStatsIterator", "");

        return getStatsData(strSql, CLUS_QUERY, bDeviceTime);
    } // end getClusterStatsIterator(AdvisorNode, Calendar, Calendar, Calendar, Calendar, boolean)

    /**
     * Collects host-adapter port counters for every sample row in the window into an array, which
     * is empty when no rows match; an SQL failure is wrapped in DeviceCfgDataException.
     */
    public EssHAPortsData[] getEssHAPortStats(String strEssId,  Calendar calStartDate,
                Calendar calEndDate, Calendar calStartTime, Calendar calEndTime, boolean bDeviceTime)
            throws DeviceCfgDataException {
        Vector vecRet = null;
        Vector vecRet1 = null;
        EssHostConn ehcNew = null;
        EssHAPortsData ehcPort = null;
        short               sType    = 0;
        int iNumVols = 0;

        vecRet = new Vector();
        vecRet1 = new Vector();
        DBConnection con = null;
        DBPreparedStatement dbps2 = null;
        DBResultSet dbrs2 = null;
        DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;
        DBPreparedStatement dbps1 = null;
        DBResultSet dbrs1 = null;

        getLoggingService().traceEntry(CLASSNAME, "getEssHAPortStats", strEssId);
        try {
            int subSystemID = 0;
            String query = null;
            String portID = null;

            // Joins the port counters with the port table, filtered by subsystem through the
            // single ? parameter, and with the timestamp table. The start and end time/date
            // expressions match those in FLD_TBL_DEVICE, and the query ends in a WHERE clause, so
            // the text appended next must begin with AND.
            String query0 = "SELECT T.START_TIME_DEV, "+
                            "TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' || " +
                            "(case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) " +
                            "|| RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) || ':' " +
                            "|| (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) " +
                            "|| RTRIM(CHAR(MOD(START_TIME_DEV,100)))) AS BEG_TIME_T, "+
                            "T.START_DATE_DEV, " +
                            "DATE(RTRIM(CHAR(MOD(START_DATE_DEV/100,100))) " +
                            "|| '/' " +
                            "|| RTRIM(CHAR(MOD(START_DATE_DEV,100))) "+
                            "|| '/' "+
                            "|| RTRIM(CHAR(START_DATE_DEV/10000))) AS BEG_TIME_D, " +
                            "T.START_TIME_DEV, " +
                            "TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' " +
                            "|| (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) " +
                            "|| RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) || ':' " +
                            "|| (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) " +
                            "|| RTRIM(CHAR(MOD(START_TIME_DEV,100)))) + T.INTERVAL_LEN " +
                            "SECONDS AS END_TIME_T, T.START_DATE_DEV, " +
                            "DATE(RTRIM(CHAR(MOD(START_DATE_DEV/100,100))) " +
                            "|| '/' " +
                            "|| RTRIM(CHAR(MOD(START_DATE_DEV,100))) " +
                            "|| '/' "+
                            "|| RTRIM(CHAR(START_DATE_DEV/10000))) AS END_TIME_D, " +
                            "R.FB_SEND_IO, " +
                            "R.FB_RECV_IO, " +
                            "R.FB_SEND_KB, " +
                            "R.FB_RECV_KB, " +
                            "R.FB_SEND_TIME, " +
                            "R.FB_RECV_TIME, " +
                            "R.CKD_SEND_IO, " +
                            "R.CKD_RECV_IO, " +
                            "R.CKD_SEND_KB, " +
                            "R.CKD_RECV_KB, " +
                            "R.CKD_SEND_TIME, " +
                            "R.CKD_RECV_TIME, " +
                            "R.PPRC_SEND_IO, " +
                            "R.PPRC_RECV_IO, " +
                            "R.PPRC_SEND_KB, " +
                            "R.PPRC_RECV_KB, " +
                            "R.PPRC_SEND_TIME, " +
                            "R.PPRC_RECV_TIME, " +
                            "R.ELEMENT_ID " +
                            "FROM \tT_PRF_DSPORT R, " +
                            "T_RES_PORT P, " +
                            "T_PRF_TIMESTAMP T " +
                            "WHERE R.ELEMENT_ID = P.PORT_ID " +
                            "AND P.SUBSYSTEM_ID = ? " +
                            "AND T.TIME_ID = R.TIME_ID ";
            // The connection is opened inside the try so that the finally block closes it on every
            // path.
            con = ServiceUtils.getConnection();
            // For this table name buildSqlQuery adds no subsystem clause and no node filter, and
            // it appends only date/time conditions, each starting with " AND " because its clause
            // counter is already above zero.
            String strSql = buildSqlQuery("T_PRF_DSPORT", null, false, calStartDate, calEndDate, calStartTime, calEndTime, bDeviceTime,subSystemID);

            // The window conditions are appended to the fixed query text; only the subsystem id is
            // bound as a parameter.
            query = query0 + strSql;
            dbps2 = con.prepareStatement(query);
            // Binds the value that the P.SUBSYSTEM_ID = ? condition compares against.
            dbps2.setInt(1, subSystemID);
            dbrs2 = dbps2.executeQuery();
            // Each row becomes one EssHAPortsData holding the FB, CKD and PPRC send/receive IO, KB
            // and time counters, read as ints in that order.
            while (dbrs2.next()) {
                ehcPort = new EssHAPortsData(dbrs2.getString(""+subSystemID),dbrs2.getString("R.ELEMENT_ID"),
                                dbrs2.getInt("R.FB_SEND_IO"),
                                dbrs2.getInt("R.FB_RECV_IO"),
                                dbrs2.getInt("R.FB_SEND_KB"),
                                dbrs2.getInt("R.FB_RECV_KB"),
                                dbrs2.getInt("R.FB_SEND_TIME"),
                                dbrs2.getInt("R.FB_RECV_TIME"),
                                dbrs2.getInt("R.CKD_SEND_IO"),
                                dbrs2.getInt("R.CKD_RECV_IO"),
                                dbrs2.getInt("R.CKD_SEND_KB"),
                                dbrs2.getInt("R.CKD_RECV_KB"),
                                dbrs2.getInt("R.CKD_SEND_TIME"),
                                dbrs2.getInt("R.CKD_RECV_TIME"),
                                dbrs2.getInt("R.PPRC_SEND_IO"),
                                dbrs2.getInt("R.PPRC_RECV_IO"),
                                dbrs2.getInt("R.PPRC_SEND_KB"),
                                dbrs2.getInt("R.PPRC_RECV_KB"),
                                dbrs2.getInt("R.PPRC_SEND_TIME"),
                                dbrs2.getInt("R.PPRC_RECV_TIME"));
                vecRet.addElement(ehcPort);
            }
        } catch (SQLException exc) {
            getLoggingService().traceMsg(CLASSNAME, "getEssHostConns", "Problem Retrieving information from  TPC DB");
            // The SQLException is kept as the cause, so callers see the database error inside the
            // DeviceCfgDataException.
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        } finally {
            // Result set, statement and connection are closed in that order, each in its own try,
            // so a failure closing one still lets the others close.
            if (dbrs2 != null) {
                try {
                    dbrs2.close();
                } catch (SQLException exc) {
                    getLoggingService().traceMsg(CLASSNAME,"getEssHostConns","Problem closing TPC DB ResultSet");
                }
            }
            if (dbps2 != null) {
                try {
                    dbps2.close();
                } catch (Exception exc) {
                    getLoggingService().traceMsg(CLASSNAME,"getEssHostConns","Problem closing  TPC DB PreparedStatement");
                }
            }
            if (con != null) {
                try {
                    con.close();
                } catch (Exception exc) {
                    getLoggingService().traceMsg(CLASSNAME,"getEssHostConns","Problem closing  TPC DB PreparedStatement");
                }
            }
        }
        getLoggingService().traceExit(CLASSNAME, "getEssHostConns", null);

        // Copies the collected rows into a typed array; no rows give a zero-length array, not
        // null.
        return (EssHAPortsData[])vecRet.toArray(new EssHAPortsData[vecRet.size()]);
    }
    
    
    /**
     *  Build an SQL query for the given object and time period.
     */
    private String buildSqlQuery(String strTable, AdvisorNode aneObj,
    boolean bSingleSample, Calendar calStartDate, Calendar calEndDate,
    Calendar calStartTime, Calendar calEndTime, boolean bDeviceTime,int subsystemID) {
        // Returns a filter text to append to a base query: an optional subsystem WHERE clause, a
        // node-specific condition and the date/time window; every condition after the first starts
        // with AND, and any exception stops building and returns what was built so far.
        StringBuffer        sbSql = null;
        String []            astrFlds = null;
        String                strSn = null;
        String                strArray = null;
        short                sLssLa = 0;
        short                sVolNum = 0;
        int                    iCnt = 0;
        int                    iBegMins = 0;
        int                    iEndMins = 0;
        
        getLoggingService().traceEntry(CLASSNAME, "buildSqlQuery", "");
        try {
            sbSql = new StringBuffer(256);

            // bDeviceTime picks the expression set working on the device-local columns; otherwise
            // the server-local columns are compared.
            astrFlds = (bDeviceTime ? FLD_TBL_DEVICE : FLD_TBL_SERVER);
            // Used only to resolve the node's subsystem for the subsystem condition.
            ConfigDataTpc ccds = new ConfigDataTpc(null, null, null);
           // The port query already carries its own WHERE and subsystem parameter, so here only
           // the counter moves, to make the next clause start with AND.
           if(strTable=="T_PRF_DSPORT"){
               iCnt++;
            }  else{

               // The node's id for level 1 (the system) is resolved to a StorageSubsystem, whose
               // numeric id is placed directly into the SQL text.
               StorageSubsystem subsystem = ccds.getSubSystem(aneObj.getId((short) 1));
               int subsystemid = subsystem.getSubsystemId();
               // PRIMORDIAL=0 is added together with the subsystem id and opens the WHERE clause
               // for all non-port queries.
               sbSql.append(" WHERE SS.SUBSYSTEM_ID = "+ subsystemid+" AND SP.PRIMORDIAL=0 ");
               iCnt++;
            }

            // After this second increment iCnt is at least 2, so every later top-level condition
            // is joined with AND.
            iCnt++;

            // Without a node only the subsystem and time conditions apply; system nodes (type 1)
            // only print a message and add nothing.
            if (aneObj != null) {
                    switch (aneObj.getType()) {
                        case 1: // storage system
                            System.out.println("buildSqlQuery for NODE_SYS"); //$NON-NLS-1$
                            break;
                        case 3: // device adapter
                            // A device-adapter node narrows the query to disk groups of that DA
                            // pair, using the node's level-3 id.
                            sbSql.append(" AND DG.DA_PAIR_ID=").append(aneObj.getId((short) 3));
                            break;
                        case 4: { // LUN
                            short[] sTmp = null;
                            // ConfigHelper splits the LUN id into {LSS, volume number}; the LSS
                            // column compared depends on the node class.
                            sTmp = ConfigHelper.mapLunIdToLssVol(aneObj.getId((short) 4));
                            sLssLa = sTmp[0];
                            sVolNum = sTmp[1];
                            if(aneObj instanceof AdvisorNodeDS8000)
                            {
                                sbSql.append(" AND V.LSS=").append(sLssLa). //$NON-NLS-1$
                                append(" AND V.VOLUME_NUMBER=").append(sVolNum); //$NON-NLS-1$
                            }
                            else if(aneObj instanceof AdvisorNodeEss)
                            {
                                // ESS nodes match the LSS on the SP alias, DS8000 nodes on V; a
                                // LUN node of any other class adds no condition.
                                sbSql.append(" AND SP.LSS=").append(sLssLa). //$NON-NLS-1$
                                append(" AND V.VOLUME_NUMBER=").append(sVolNum); //$NON-NLS-1$
                            }
                            break;
                        }
                        case 6: // rank
                            // The rank is identified by its system, cluster, DA and rank ids and
                            // turned into a DISK_GROUP_ID through the rank cache, which may reload
                            // the cache from the database.
                            strArray = mapRankIdToArray(aneObj.getId((short) 1),aneObj.getId((short) 5),
                    		aneObj.getId((short) 3),aneObj.getId((short) 6));
                            sbSql.append(" AND DG.DISK_GROUP_ID=").append(strArray);
                            break;
                        default:
                            break;
                    } // end switch

                // Counts the node step, keeping the following date/time conditions joined with
                // AND.
                iCnt++;
            } // end if

            // Minutes since midnight, e.g. 14:30 gives 14*60+30 = 870; seconds are ignored here.
            if (calStartTime != null) {
                iBegMins = calStartTime.get(Calendar.HOUR_OF_DAY) * 60 + calStartTime.get(Calendar.MINUTE);
            } // end if

            // Same conversion for the end time, e.g. 02:00 gives 120.
            if (calEndTime != null) {
                iEndMins = calEndTime.get(Calendar.HOUR_OF_DAY) * 60 + calEndTime.get(Calendar.MINUTE);
            } // end if

            // An end time of 00:00, or no end time, is read as 1440 (end of day), which suppresses
            // the end-time conditions below because they need iEndMins < 1440.
            if (iEndMins == 0) {
                iEndMins = 1440;
            } // end if

            // A single sample is matched by equality on its start date and start time; no end
            // conditions are added.
            if (bSingleSample) {
                if (calStartDate != null) {
                    // iCnt++ == 0 tests and advances the counter in one step: the first condition
                    // gets WHERE and later ones get AND.
                    sbSql.append(iCnt++ == 0 ? " WHERE " : " AND ").append(astrFlds[PC_DATE_B]).append('=');
                    buildDateQuery(sbSql, calStartDate);
                } // end if

                if (calStartTime != null) {
                    sbSql.append(iCnt++ == 0 ? " WHERE " : " AND ").append(astrFlds[PC_TIME_B]).append('=');
                    buildTimeQuery(sbSql, calStartTime);
                } // end if
            } else if (iBegMins >= iEndMins && // '00:00:00' is in the middle of the time range ...
                (calStartTime.getTime().getTime() != calEndTime.getTime().getTime()) // ... and the start and end times are different
                ) {

                // where blah = (samples.dat between ... and ...) OR (samples.dat between ... and ...)

                if (calStartDate != null || calEndDate != null ||
                    (calStartTime != null && iBegMins > 0) ||
                    (calEndTime != null && iEndMins < 1440)
                ) {
                    // Window crossing midnight (e.g. 22:00 to 02:00, 1320 >= 120): the result is
                    // (first-day part) OR (next-day part) inside one pair of parentheses, opened
                    // only when at least one bound applies.
                    sbSql.append(iCnt++ == 0 ? " WHERE (" : " AND (");
                } // end if

                // Resets the counter so that conditions inside the parentheses are joined with AND
                // and the first one gets no prefix.
                iCnt = 0;

                // Start date >= START_DATE
                if (calStartDate != null) {
                    // First part: samples on or after the start date whose start time is at or
                    // after the start time, e.g. date >= D1 AND time >= '22:00:00'.
                    sbSql.append(astrFlds[PC_DATE_B]).append(">=");
                    buildDateQuery(sbSql, calStartDate);
                    iCnt++;
                } // end if

                // Time >= START_TIME
                if (calStartTime != null && iBegMins > 0) {
                    sbSql.append(iCnt++ == 0 ? "" : " AND ").append(astrFlds[PC_TIME_B]).append(">=");
                    buildTimeQuery(sbSql, calStartTime);
                } // end if

                // Start date <= END_DATE
                // OR (Date <= END_DATE + 1 AND End time <= END_TIME)
                if (calEndDate != null) {
                    // Also require the sample's start date to be at most the end date, or at most
                    // the next day with its end time at or before the end time, so that samples
                    // after midnight on the last night are kept.
                    sbSql.append(iCnt++ == 0 ? "(" : " AND (").append(astrFlds[PC_DATE_E]).append("<=");
                    buildDateQuery(sbSql, calEndDate);

                    if (calEndDate != null) {    // second part of condition to check for end of day rather than end of range start date
                        // The caller's calendar is moved forward one day only to format the
                        // day-after literal and is moved back at once, so the caller's object
                        // keeps its value.
                        calEndDate.add(Calendar.DATE, 1);
                        sbSql.append(iCnt++ == 0 ? "" : " OR ").append(astrFlds[PC_DATE_E]).append("<=");
                        buildDateQuery(sbSql, calEndDate);
                        sbSql.append(" AND ").append(astrFlds[PC_TIME_E]).append("<=");
                        buildTimeQuery(sbSql, calEndTime);
                        calEndDate.add(Calendar.DATE, -1);
                    } // end if

                    sbSql.append(')');
                } // end if

                // ) OR (
                if (calStartDate != null || calEndDate != null ||
                    (calEndTime != null && iEndMins < 1440)    // only add OR if we're saying "anything on next day"
                ) {
                    // Joins the first-day part and the next-day part with OR when both have
                    // content.
                    sbSql.append(iCnt++ == 0 ? "" : " OR ");
                } // end if

                // Second part of the window: its own counter so its first condition has no AND in
                // front.
                iCnt = 0;

                // Start date >= (START_DATE + 1)
                if (calStartDate != null) {
                    // Next-day part starts at start date + 1, e.g. a window from D1 22:00 admits
                    // early-morning samples from D1+1 onward; the calendar is restored right
                    // after.
                    calStartDate.add(Calendar.DATE, 1);
                    sbSql.append(astrFlds[PC_DATE_B]).append(">=");
                    buildDateQuery(sbSql, calStartDate);
                    calStartDate.add(Calendar.DATE, -1);
                    iCnt++;
                } // end if

                // Next-day samples must end by the end time, and their start time must not exceed
                // their end time, which excludes samples whose end time wrapped past midnight.
                if (calEndTime != null && iEndMins < 1440) {
                    // End time <= END_TIME
                    sbSql.append(iCnt++ == 0 ? "" : " AND ").append(astrFlds[PC_TIME_E]).append("<=");
                    buildTimeQuery(sbSql, calEndTime);
                    // Start time <= End time
                    sbSql.append(iCnt++ == 0 ? "" : " AND ").append(astrFlds[PC_TIME_B]).append("<=").append(astrFlds[PC_TIME_E]);
                } // end if

                // Start date <= (END_DATE + 1)
                if (calEndDate != null) {
                    // And their start date must be at most end date + 1, e.g. a window ending D2
                    // 02:00 allows samples dated D2+1 before 02:00; the calendar is moved back
                    // afterwards.
                    calEndDate.add(Calendar.DATE, 1);
                    sbSql.append(iCnt++ == 0 ? "" : " AND ").append(astrFlds[PC_DATE_E]).append("<=");
                    buildDateQuery(sbSql, calEndDate);
                    calEndDate.add(Calendar.DATE, -1);
                } // end if

                // Closes the outer parenthesis under the same test that opened it, so the
                // parentheses stay balanced.
                if (calStartDate != null || calEndDate != null ||
                    (calStartTime != null && iBegMins > 0) ||
                    (calEndTime != null && iEndMins < 1440)
                ) {
                    sbSql.append(')');
                } // end if
            } else { // usual case: '00:00:00' is at one boundary of the time range (beginning of time, end of time, or both

                // Start date >= START_DATE
                if (calStartDate != null) {
                    // Window not crossing midnight (e.g. 08:00 to 17:00, or starting at 00:00):
                    // plain AND conditions; a start time of 00:00 (iBegMins 0) adds no time lower
                    // bound.
                    sbSql.append(iCnt++ == 0 ? " WHERE " : " AND ").append(astrFlds[PC_DATE_B]).append(">=");
                    buildDateQuery(sbSql, calStartDate);
                } // end if

                // Time >= START_TIME
                if (calStartTime != null && iBegMins > 0) {
                    sbSql.append(iCnt++ == 0 ? " WHERE " : " AND ").append(astrFlds[PC_TIME_B]).append(">=");
                    buildTimeQuery(sbSql, calStartTime);
                } // end if

                // SAMPLES.DAT <= END_DATE AND (End time <= END_TIME AND Start time <= End time)
                if (calEndDate != null || (calEndTime != null && iEndMins < 1440)) {
                    // The end conditions are grouped in parentheses because they may contain an
                    // OR; iCnt is not advanced here, it only chooses the prefix.
                    sbSql.append(iCnt == 0 ? " WHERE (" : " AND (");
                    // Inside the parentheses the counter restarts so that the first inner
                    // condition has no prefix.
                    iCnt = 0;

                    // End date <= END_DATE
                    if (calEndDate != null) {
                        sbSql.append(astrFlds[PC_DATE_E]).append("<=");
                        buildDateQuery(sbSql, calEndDate);
                        iCnt++;
                    } // end if

                    // For an end time before midnight, samples must end by it and must not wrap
                    // past midnight, e.g. end 17:00 rejects a sample from 16:55 ending at 17:05.
                    if (calEndTime != null && iEndMins < 1440) {
                        // End time <= END_TIME
                        sbSql.append(iCnt++ == 0 ? "" : " AND ").append(astrFlds[PC_TIME_E]).append("<=");
                        buildTimeQuery(sbSql, calEndTime);
                        // Start time <= End time
                        sbSql.append(iCnt++ == 0 ? "" : " AND ").append(astrFlds[PC_TIME_B]).append("<=").append(astrFlds[PC_TIME_E]);
                    } // end if

                    // (Date <= END_DATE OR Start date <= (END_DATE + 1)) AND (End time = '00:00:00')
                    if (calEndDate != null && iEndMins == 1440) {
                        // An end time of midnight (1440) also admits samples dated up to the next
                        // day whose end time is exactly '00:00:00', as an OR alternative; the
                        // calendar is put back afterwards.
                        calEndDate.add(Calendar.DATE, 1);
                        sbSql.append(iCnt++ == 0 ? "" : " OR ").append(astrFlds[PC_DATE_E]).append("<=");
                        buildDateQuery(sbSql, calEndDate);
                        sbSql.append(" AND ").append(astrFlds[PC_TIME_E]).append("='00:00:00'");
                        calEndDate.add(Calendar.DATE, -1);
                    } // end if

                    // Closes the group of end conditions opened above.
                    sbSql.append(')');
                } // end if
            } // end if

            // The finished filter text is recorded in the trace exit, so the SQL can be read from
            // the trace.
            getLoggingService().traceExit(CLASSNAME, "buildSqlQuery", sbSql.toString());
        } catch (Exception exc) {
        } // end try-catch

        return(sbSql.toString());
    } // end buildSqlQuery(String, AdvisorNode, boolean, Calendar, Calendar, Calendar, Calendar, boolean, int)

    /**
     *  Method for adding the "date" field of an SQL query to a string buffer.
     */
    private static void buildDateQuery(StringBuffer sb, Calendar cal) {
        getLoggingService().traceEntry(CLASSNAME, "buildDateQuery", "");
        if (sb != null & cal != null) {
            // Writes a quoted 'MM/dd/yyyy' literal; Calendar.MONTH counts from 0, so +1 is needed,
            // e.g. month index 2 and day 5 give '03/05/…'. The single & evaluates both null
            // checks, and nothing is written when either argument is null.
            sb.append('\'').append(nfSql.format(cal.get(Calendar.MONTH) + 1)).append('/') //$NON-NLS-1$
            .append(nfSql.format(cal.get(Calendar.DATE))).append('/') //$NON-NLS-1$
            .append(nfSql.format(cal.get(Calendar.YEAR))).append('\''); //$NON-NLS-1$

            getLoggingService().traceExit(CLASSNAME, "buildDateQuery", sb.toString());
        } else {
            getLoggingService().traceExit(CLASSNAME, "buildDateQuery", ""); //$NON-NLS-1$
        } // end if
    } // end buildDateQuery(StringBuffer, Calendar)

    /**
     *  Method for adding the "time" field of an SQL query to a string buffer.
     */
    private static void buildTimeQuery(StringBuffer sb, Calendar cal) {
        getLoggingService().traceEntry(CLASSNAME, "buildTimeQuery", ""); //$NON-NLS-1$
        if (sb != null & cal != null) {
            // Writes a quoted 'HH:mm:ss' literal using the 24-hour field, e.g. 9:05 and 0 seconds
            // give '09:05:00'; a null calendar writes nothing.
            sb.append('\'').append(nfSql.format(cal.get(Calendar.HOUR_OF_DAY))).append(':') //$NON-NLS-1$
            .append(nfSql.format(cal.get(Calendar.MINUTE))).append(':') //$NON-NLS-1$
            .append(nfSql.format(cal.get(Calendar.SECOND))).append('\''); //$NON-NLS-1$
        } // end if

        getLoggingService().traceExit(CLASSNAME, "buildTimeQuery", ""); //$NON-NLS-1$
    } // end buildTimeQuery(StringBuffer, Calendar)

    /**
     * Public entry that lets the private overload reload the cache once if the first search fails.
     */
    public String mapEssIdToEssSn(String strEssId) {
        return(mapEssIdToEssSn(strEssId, false));
    } // end mapEssIdToEssSn(String)

    /**
     * Reverse lookup, id to serial number: scans the cache values linearly, because the table is
     * keyed by serial number.
     */
    private String mapEssIdToEssSn(String strEssId, boolean bRepop) {
        String        strRet = null;
        Iterator    iter = null;
        Map.Entry   entry = null;

        getLoggingService().traceEntry(CLASSNAME, "mapEssIdToEssSn", strEssId);
        // Setting bRepop after a load keeps the retry below from loading the table a second time
        // in the same call.
        if (htEssCache == null || bRepop) {
            populateEssCache();
            bRepop = true;
        } // end if

        // Stops at the first entry whose value equals the id; the key of that entry (the serial
        // number) is returned.
        iter = htEssCache.entrySet().iterator();
        while (strRet == null && iter.hasNext()) {
            entry = (Map.Entry)iter.next();
            if (strEssId.equals(entry.getValue())) {
                strRet = (String)entry.getKey();
            } // end if
        } // end while

        // On a miss with a cache that was not just loaded, calls itself once with bRepop true to
        // pick up subsystems added since the last load.
        if (strRet == null && !bRepop) {
            strRet = mapEssIdToEssSn(strEssId, true);
        } // end if

        getLoggingService().traceExit(CLASSNAME, "mapEssIdToEssSn", strRet);
        return(strRet);
    } // end mapEssIdToEssSn(String, boolean)

    /**
     * Direct lookup, serial number to id: one hash lookup, with a cache reload on a miss followed
     * by one more lookup; unknown serial numbers return null after that reload.
     */
    public String mapEssSnToEssId(String strEssSn) {
        String        strRet = null;

        getLoggingService().traceEntry(CLASSNAME, "mapEssSnToEssId", strEssSn);
        // The assignment inside the condition also stores the first lookup, so a hit skips both
        // the reload and the second lookup.
        if (htEssCache == null || (strRet = (String)htEssCache.get(strEssSn)) == null) {
            populateEssCache();
        } // end if

        // The null test covers a reload that failed, which leaves the cache null.
        if (htEssCache != null && strRet == null) {
            strRet = (String)htEssCache.get(strEssSn);
        } // end if

        getLoggingService().traceExit(CLASSNAME, "mapEssSnToEssId", strRet);
        return(strRet);
    } // end mapEssSnToEssId(String)

    /**
     * Public entry that lets the private overload reload the rank cache once when the first search
     * finds nothing.
     */
    public String mapRankIdToArray(String strEssId, String strCluster, String strDaPair, String strRankId) {
        return(mapRankIdToArray(strEssId, strCluster, strDaPair, strRankId, false));
    } // end mapRankIdToArray(String, String, String, String)

    /**
     * Finds the DISK_GROUP_ID whose cached location matches the given cluster, DA pair and rank;
     * returns null when the system is unknown or no entry matches after one reload.
     */
    private String mapRankIdToArray(String strEssId, String strCluster,
    String strDaPair, String strRankId, boolean bRepop) {
        String        strRet = null;
        String        strEss = null;
        Hashtable    htRank = null;
        Iterator    iter = null;
        Map.Entry    entry = null;
        short []    asLoc = null;
        short        sClust = 0;
        short        sDa = 0;
        int []        asTmp = null;

        getLoggingService().traceEntry(CLASSNAME, "mapRankIdToArray", strRankId);
        // Rank entries are grouped by serial number, so the system id must first be turned back
        // into a serial number.
        strEss = mapEssIdToEssSn(strEssId);
        if (strEss == null) {
            return(null);    // can't do anything without that ESS info except return null info
        } // end if

        // The textual ids are turned into the numeric forms stored in the cache; the rank id gives
        // {disk group, disk number}.
        sClust = ConfigHelper.validateEssClusterId(strCluster);
        sDa = ConfigHelper.validateEssDaId(strDaPair);
        asTmp = ConfigHelper.validateEssRankId(strRankId);

        // Same single-reload rule as in mapEssIdToEssSn: bRepop marks that the table is fresh for
        // this call.
        if (htRankCache == null || bRepop) {
            populateRankCache();
            bRepop = true;
        } // end if

        // Only ranks of this subsystem are scanned; a serial number with no ranks leaves strRet
        // null.
        htRank = (Hashtable)htRankCache.get(strEss);
        if (htRank != null) {
            iter = htRank.entrySet().iterator();

            while (strRet == null && iter.hasNext()) {
                entry = (Map.Entry)iter.next();
                asLoc = (short [])(short [])entry.getValue();
                // All four parts must match: cluster, DA pair, disk group (already including the
                // +6 for loop B) and disk number.
                if (    (asLoc[0] == sClust) && // cluster
                    (asLoc[1] == sDa) && // device adapter
                    (asLoc[2] == asTmp[0]) && // disk group
                    (asLoc[3] == asTmp[1]) // disk group number (always should be "0")
                ) {
                    strRet = (String)entry.getKey();
                } // end if
            } // end while
        } // end if

        // Retries once with a freshly loaded table before giving up.
        if (strRet == null && !bRepop) {
            strRet = mapRankIdToArray(strEssId, strCluster, strDaPair, strRankId, true);
        } // end if

        getLoggingService().traceExit(CLASSNAME, "mapRankIdToArray", strRet);
        return(strRet);
    } // end mapRankIdToArray(String, String, String, String, boolean)

    /**
     * Reverse of mapRankIdToArray: looks up the cached location of a disk group and returns
     * {cluster id, DA id, rank id} as text, or null if it is still unknown after a reload.
     */
    public String [] mapArrayToRankId(String strEssSn, String strArray) {
        String []    astrRet = null;
        Hashtable    htTmp = null;
        short []    asLoc = null;

        getLoggingService().traceEntry(CLASSNAME, "mapArrayToRankId", strArray);
        // The assignments inside the condition keep the first lookup's results; any missing level
        // (cache, serial number or disk group) triggers a reload.
        if (htRankCache == null || (htTmp = (Hashtable)htRankCache.get(strEssSn)) == null ||
            (asLoc = (short [])(short [])htTmp.get(strArray)) == null
        ) {
            populateRankCache();
        } // end if

        // A second lookup runs only when the first found nothing and the reload left a table in
        // place.
        if (htRankCache != null && asLoc == null) {
            htTmp = (Hashtable)htRankCache.get(strEssSn);
            if (htTmp != null) {
                asLoc = (short [])(short [])htTmp.get(strArray);
            } // end if
        } // end if

        // The cached group number and disk number are formatted back into a rank id by
        // ConfigHelper.
        if (asLoc != null) {
            astrRet = new String[3];
            astrRet[0] = ConfigHelper.mapClusterToClusterId(asLoc[0]);
            astrRet[1] = ConfigHelper.mapDaToDaId(asLoc[1]);
            astrRet[2] = ConfigHelper.mapGroupToRankId(asLoc[2], asLoc[3]);
        } // end if
        getLoggingService().traceExit(CLASSNAME, "mapArrayToRankId", ""); //$NON-NLS-1$

        return(astrRet);
    } // end mapArrayToRankId(String, String)

    /**
     *  Build the stats data object for the given type from the current row in the
     *  given ResultSet.
     */
    Object buildObject(DBResultSet rsResults, String strTableType)
    throws SQLException {
        // Called by PerfStatsJdbcIterator for the current row; the query key decides which columns
        // are read and which type is returned, and an unknown key returns null.
        Object             objRet = null;

        getLoggingService().traceEntry(CLASSNAME, "buildObject", strTableType);
        if (strTableType.equals(CLUS_QUERY)) {
            // Cluster rows read start and end from the BEG_TIME and END_TIME columns, each used
            // for both its date part and its time part.
            Date         datStart = combineDateTime(rsResults.getDate("BEG_TIME"), rsResults.getTime("BEG_TIME"));
            Date         datEnd = combineDateTime(rsResults.getDate("END_TIME"), rsResults.getTime("END_TIME"));

            long lAvgHoldTime = 0;
            long lNvsFullPerc = 0;
            long lIoRate = 0;

            // The cluster number (1 or 2) is derived from the parity of the
            // DISK_GROUP_NUMBER value.
            String strEss = mapEssSnToEssId(rsResults.getString("SERIAL_NUMBER").trim());
            // Odd disk group numbers give cluster 2 and even ones cluster 1, e.g. 7 gives 1+1 = 2
            // and 4 gives 1+0 = 1.
            int t = rsResults.getInt("DISK_GROUP_NUMBER");
            String strClus = Integer.toString(1 + t%2);

            // Hold time, NVS-full percentage and IO rate are built as 0; only system, cluster and
            // time come from the row.
            objRet = new EssClusterStatsData(strEss, strClus,
                         datStart, datEnd,
                         lAvgHoldTime,
                         lNvsFullPerc,
                         lIoRate);
        } else if (strTableType.equals(RANK_QUERY)) {
            // Rank and volume rows carry date and time in separate aliased columns, which
            // combineDateTime joins into one Date.
            Date         datStart = combineDateTime(rsResults.getDate("BEG_TIME_D"), rsResults.getTime("BEG_TIME_T"));
            Date         datEnd = combineDateTime(rsResults.getDate("END_TIME_D"), rsResults.getTime("END_TIME_T"));
            long         lReads = rsResults.getInt("READ_IO");
            long         lWrites = rsResults.getInt("WRITE_IO");
            long         lReadResp = 0L;
            long         lWriteResp = 0L;
            long         lBytesRead = rsResults.getInt("READ_KB");
            long         lBytesWritten = rsResults.getInt("WRITE_KB");
            short         sRankUtil = rsResults.getShort("M_UTIL_PERC");
            long         lSeconds = datEnd.getTime() - datStart.getTime();
            String         strEss = null;
            String []     astrLoc = null;

            // READ_KB and WRITE_KB are each multiplied by 128*1024 = 131072, e.g. 3 becomes
            // 393216, in long arithmetic after the int read.
            lBytesRead = lBytesRead *128*1024;
            lBytesWritten = lBytesWritten*128*1024;
            // Integer division by 100, e.g. 4550 becomes 45 and 99 becomes 0.
            sRankUtil /= 100;

            strEss = mapEssSnToEssId(rsResults.getString("SERIAL_NUMBER").trim());
            // Location lookup through the rank cache; astrLoc is indexed directly, so the row's
            // disk group must be found in the cache.
            astrLoc = mapArrayToRankId(rsResults.getString("SERIAL_NUMBER").trim(),
                      rsResults.getString("DISK_GROUP_ID").trim());
            // Read and write response times are passed as 0; the object is then named after its
            // trimmed DISK_GROUP_ID.
            objRet = new EssRankStatsData(strEss, astrLoc[0], astrLoc[1], astrLoc[2],
                         datStart, datEnd,
                         lReads, lWrites,
                         lReadResp, lWriteResp,
                         lBytesRead, lBytesWritten,
                         sRankUtil);
            ((EssRankStatsData)objRet).setName(rsResults.getString("DISK_GROUP_ID").trim());
        } else if (strTableType.equals(VOL_QUERY)) {
            Date         datStart = combineDateTime(rsResults.getDate("BEG_TIME_D"), rsResults.getTime("BEG_TIME_T"));
            Date         datEnd = combineDateTime(rsResults.getDate("END_TIME_D"), rsResults.getTime("END_TIME_T"));
            long         lRanReads = rsResults.getInt("READ_NRM_IO");
            long         lRanWrites = rsResults.getInt("WRITE_NRM_IO");
            long         lSeqReads = rsResults.getInt("READ_SEQ_IO");
            long         lSeqWrites = rsResults.getInt("WRITE_SEQ_IO");
            long         lRanReadHits = rsResults.getInt("READ_NRM_HITS");
            long         lRanWriteHits = rsResults.getInt("WRITE_NRM_HITS");
            long         lSeqReadHits = rsResults.getInt("READ_SEQ_HITS");
            long         lSeqWriteHits = rsResults.getInt("WRITE_SEQ_HITS");
            long         lRanDisk2Cach = rsResults.getInt("D2C_NRM_TRKS");
            long         lSeqDisk2Cach = rsResults.getInt("D2C_SEQ_TRKS");
            long         lCach2Disk = rsResults.getInt("C2D_TRKS");
            long         lDfwDelOps = rsResults.getInt("DFW_DELAY_IO");
            long         lRecReads = rsResults.getInt("RMR_IO");
            long         lRecReadHits = rsResults.getInt("RMR_HITS");
            long         lQuickWrites = rsResults.getInt("QUICK_WRITE_PROM");
            String         strEss = null;
            String []     astrLoc = null;
            String         strVol = null;

            strEss = mapEssSnToEssId(rsResults.getString("SERIAL_NUMBER").trim());
            astrLoc = mapArrayToRankId(rsResults.getString("SERIAL_NUMBER").trim(),
                      rsResults.getString("DISK_GROUP_ID").trim());
            // The device type decides whether the LSS and volume number are combined into an
            // ESS-style or a DS8000-style LUN id.
            String type = rsResults.getString("TYPE");
            boolean isEss = ConfigHelper.isESSDevice(type);
            // Both values are read as int and narrowed to short before being mapped back into the
            // LUN id used by the node objects.
            strVol = ConfigHelper.mapLssVolToLunId((short)rsResults.getInt("LSS"),
                     (short)rsResults.getInt("VOLUME_NUMBER"), isEss);

            objRet = new EssVolStatsData(strEss, astrLoc[0], astrLoc[1], astrLoc[2],
                         strVol, datStart, datEnd,
                         lRanReads, lRanWrites,
                         lSeqReads, lSeqWrites,
                         lRanReadHits, lRanWriteHits,
                         lSeqReadHits, lSeqWriteHits,
                         lRanDisk2Cach, lSeqDisk2Cach,
                         lCach2Disk,
                         lDfwDelOps,
                         lRecReads, lRecReadHits,
                         lQuickWrites);
        } // end if

        getLoggingService().traceExit(CLASSNAME, "buildObject", ""); //$NON-NLS-1$
        return(objRet);
    } // end buildObject(DBResultSet, String)

    /**
     *    Take the given SQL statement and execute it against the TPC DB.  We try 3 times
     *    with 1 second between attempts.  Once a query succeeds, its result set is
     *    wrapped into an iterator.
     */
    private PerfStatsJdbcIterator getStatsData(String strSqlStatement, String strTableType, boolean bDeviceTime)
    throws SQLException {
        Statement             stmnt     = null;
        DBResultSet           rsResult  = null;
        // Up to 3 attempts, 1000 ms apart; the loop ends as soon as an attempt leaves mConn set.
        int                    tries    = 3;
        int                    waitTime = 1000;
        boolean                bSuccess = false;
        PerfStatsJdbcIterator    psji = null;

        getLoggingService().traceEntry(CLASSNAME, "getStatsData", strTableType);
        DBConnection mConn = null;
        // mConn stays non-null only after a fully successful attempt, because the finally block
        // clears it whenever bSuccess is false.
        while (mConn == null && tries > 0) {
            try {
                // Each attempt takes a new connection; on success it is not closed here but handed
                // to the iterator, and the single-sample getters close the iterator after one row.
                mConn = ServiceUtils.getConnection();

                // The base rank or volume query is chosen by device or server time and gets the
                // filter text from buildSqlQuery appended by the Sql* helper.
                if (strTableType.equals(RANK_QUERY)) {
                    rsResult = SqlStoragePerfRank.sqlQuery(mConn,
                            (bDeviceTime ? SqlStoragePerfRank.queryRankDeviceTime : SqlStoragePerfRank.queryRankServerTime),
                             strSqlStatement, null);
                }
                if (strTableType.equals(VOL_QUERY)) {
                    rsResult = SqlStoragePerfVolume.sqlQuery(mConn,
                            (bDeviceTime ? SqlStoragePerfVolume.queryVolumeDeviceTime : SqlStoragePerfVolume.queryVolumeServerTime),
                              strSqlStatement, null);
                }

                // Got it.  Load up the iterator.
                psji = new PerfStatsJdbcIterator(this, mConn, null, rsResult, strTableType);
                // Marks the attempt as good so the finally block leaves the connection open for
                // the iterator.
                bSuccess = true;
            } catch (Exception exc) {
                // Any exception, from the connection or from the query, uses up one attempt and
                // waits before the next.
                tries--; // Give it another shot.
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException ie) {
                } // end try-catch
            } finally {
                // A failed attempt closes what it opened and clears mConn, which keeps the loop
                // going while attempts remain.
                if (!bSuccess) { // close everything up if we weren't successful.
                    try {
                        if (stmnt != null) {
                            stmnt.close();
                        } // end if
                    } catch (Exception exc) {
                    } // end try-catch

                    try {
                        if (mConn != null) {
                            mConn.close();
                        } // end if
                    } catch (Exception exc) {
                    } // end try-catch

                    stmnt = null;
                    mConn = null;
                } // end if
            } // end try-catch
        } // end while
        getLoggingService().traceExit(CLASSNAME, "getStatsData", strTableType);
        // After three failed attempts psji is still null and null is returned.
        return(psji);
    } // end getStatsData(String, String, boolean)

    /**
     *  Load up the ESS cache with all storage subsystems in the TPC DB.
     */
    private void populateEssCache() {
        // Rebuilds htEssCache from all storage subsystems; on an SQLException the cache is left
        // null, so the next lookup tries to load it again.
        DBResultSet    rsResult  = null;
        String         strKey = null;
        String         strVal = null;
        String         strType = null;
        String         strModel = null;
        String         strSeq = null;

        getLoggingService().traceEntry(CLASSNAME, "populateEssCache", "");
        DBConnection mConn = null;
        try {
            mConn = ServiceUtils.getConnection();

            rsResult = SqlStorageSubsystemModel.sqlQuery(mConn, SqlStorageSubsystemModel.queryAllStorageSubsystems, null);
            
            // A new table replaces the old one, so subsystems no longer in the database drop out
            // of the cache.
            htEssCache = new Hashtable();
            while (rsResult.next()) {
                strType = rsResult.getString("TYPE").trim();
                strModel = rsResult.getString("MODEL_NAME").trim();
                strKey = strSeq = rsResult.getString("SERIAL_NUMBER").trim();
                // The id is built from type, model and serial number; rows whose id comes back
                // null are left out.
                strVal = ConfigHelper.mapEssToEssId(strType, strModel, strSeq);
                if (strKey != null && strVal != null) {
                    htEssCache.put(strKey, strVal);
                } // end if
            } // end while
        } catch (SQLException se) {
            // Any SQL failure, even after some rows were loaded, discards the partial table.
            htEssCache = null;
        } finally {
            try {
                if (rsResult != null) {
                    // Closing the result set's statement releases the query before the connection
                    // is closed.
                    rsResult.getStatement().close();
                } // end if
            } catch (Exception ignore) {
            } // end try-catch

            try {
                if (mConn != null) {
                    mConn.close();
                } // end if
            } catch (Exception exc) {
            } // end try-catch
        } // end try-catch

        getLoggingService().traceExit(CLASSNAME, "populateEssCache", "");
    } // end populateEssCache()

    /**
     *  Load up the RANK cache with all ranks in the TPC DB.
     */
    private void populateRankCache() {
        DBResultSet rsResult = null;
        Hashtable   htTemp = null;
        String      strKey = null;
        String      strArray = null;
        short       sCluster = 0;
        short       sDA = 0;
        char        cLoop = 'A';
        short       sDiskGrp = 0;
        short       sDiskNum = 0;

        getLoggingService().traceEntry(CLASSNAME, "populateRankCache", "");
        DBConnection mConn = null;
        try {
            mConn = ServiceUtils.getConnection();

            rsResult = SqlStorageSubsystemDiskGroup.sqlQuery(mConn, SqlStorageSubsystemDiskGroup.queryAllRanks, null);
            // A new outer table is built on each reload, so ranks no longer stored disappear from
            // the cache.
            htRankCache = new Hashtable();
            while (rsResult.next()) {
                strKey = rsResult.getString("SERIAL_NUMBER").trim();
                strArray = rsResult.getString("DISK_GROUP_ID").trim();
                sDA = rsResult.getShort("DA_PAIR_ID");
                // a missing loop defaults to 'A'
                String loop = rsResult.getString("LOOP");
                // A null or empty LOOP value counts as loop 'A'; otherwise only its first
                // character is used.
                if ((loop == null) || (loop.length() == 0)){
                    cLoop = 'A';
                }else{
                    cLoop = loop.charAt(0);
                }
                sDiskGrp = rsResult.getShort("DISK_GROUP_NUMBER");
                sDiskNum = 0;
                // Cluster comes from the parity of the disk group number, as in buildObject: even
                // gives 1 and odd gives 2.
                sCluster = (short)(1 + sDiskGrp%2);

                // The inner table for a serial number is created the first time that serial number
                // is seen.
                if ((htTemp = (Hashtable)htRankCache.get(strKey)) == null) {
                    htTemp = new Hashtable();
                    htRankCache.put(strKey, htTemp);
                } // end if

                // Disk groups on loop B are shifted up by 6, e.g. group 2 on loop B is stored as
                // 8; disk number is always 0. A repeated DISK_GROUP_ID for the same serial number
                // overwrites the earlier entry.
                htTemp.put(strArray, new short [] {sCluster, sDA, (short)(sDiskGrp + (cLoop == 'B' ? 6 : 0)), sDiskNum});
            } // end while
        } catch (SQLException se) {
            // A failed load leaves htRankCache null, which makes the next rank lookup load it
            // again.
            htRankCache = null;
        } finally {
            try {
                if (rsResult != null) {
                    rsResult.getStatement().close();
                } // end if
            } catch (Exception ignore) {
            } // end try-catch

            try {
                if (mConn != null) {
                    mConn.close();
                } // end if
            } catch (Exception exc) {
            } // end try-catch
        } // end try-catch

        getLoggingService().traceExit(CLASSNAME, "populateRankCache", ""); //$NON-NLS-1$
    } // end populateRankCache()

    /**
     * Returns a Date with the year, month and day of datDate and the time of day of datTime; both
     * are read in the default time zone.
     */
    private static Date combineDateTime(Date datDate, Date datTime) {
        Calendar        calDate = Calendar.getInstance();
        Calendar        calTime = Calendar.getInstance();

        // Pull the year, month and day while accounting for time zone issues.
        // :: Note: Do NOT change the Date object's TimeZone; this change
        // :: might effect the getTime(), which returns UTC time.

        getLoggingService().traceEntry(CLASSNAME, "combineDateTime", "");
        // The Date objects stay unchanged; only the two Calendar copies are modified.
        calDate.setTime(datDate);
        calTime.setTime(datTime);

        // Only year, month and day are copied, so the hour, minute, second and millisecond of
        // datTime are kept.
        calTime.set(Calendar.YEAR, calDate.get(Calendar.YEAR));
        calTime.set(Calendar.MONTH, calDate.get(Calendar.MONTH));
        calTime.set(Calendar.DATE, calDate.get(Calendar.DATE));

        getLoggingService().traceExit(CLASSNAME, "combineDateTime", "");
        return(calTime.getTime());
    } // end combineDateTime(Date, Date)
} // end class PerfStatsJdbc
