/*
 * Answers read-only queries over the stored TSM inventory: servers, their database and recovery
 * log, volumes, licenses, client nodes, filespaces, occupancy, device classes, storage pools and
 * admin tools. Each public call takes a connection from ServiceUtils and turns caller filters into
 * a Hashtable where-clause, whose keys come from each table class's static getColumnInfo. It then
 * walks that table's generated cursors. The per-entity helpers run in one of two modes: they
 * collect identifier strings, or they build attribute maps by calling matching getters
 * reflectively. Callers list identifiers with getTSMServers or getEntities, then pass them to
 * getTSMServerAttributes or getEntityAttributes; database failures surface as TPCServerException.
 */
package com.ibm.tpc.tsm;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.TsmAdminTool;
import com.ibm.tpc.infrastructure.database.objects.TsmAdminTool2tsmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmDb;
import com.ibm.tpc.infrastructure.database.objects.TsmDbvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmDevclass;
import com.ibm.tpc.infrastructure.database.objects.TsmFilespace;
import com.ibm.tpc.infrastructure.database.objects.TsmLicense;
import com.ibm.tpc.infrastructure.database.objects.TsmLog;
import com.ibm.tpc.infrastructure.database.objects.TsmLogvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmNode;
import com.ibm.tpc.infrastructure.database.objects.TsmOccupancy;
import com.ibm.tpc.infrastructure.database.objects.TsmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmStgpool;
import com.ibm.tpc.tsm.api.ITSMReportingService;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.srm.util.SRMCrypto;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * @exclude
 */
public class TSMReportingService implements ITSMReportingService {

    /**
     * Identifiers passed back in are split on this marker, and only the text before it is used as
     * the lookup key. So "12-multikey-extra" looks up 12, and a plain "12" splits to itself.
     * String.split treats the marker as a regular expression, but it holds only letters and
     * hyphens, so it matches literally.
     */
    public static final String KEY_SEPARATOR = "-multikey-";

    /**
     * Mode flag for the *KeysAttrs helpers: return one identifier string per matching row. This is
     * the mode getKeysAttrs uses, and no attribute list is read in it.
     */
    private static final int GET_KEYS = 0;

    /**
     * Mode flag for the same helpers: return one attribute map per matching row. If no row
     * matches, the helpers add a single null entry so callers can still call get(0).
     */
    private static final int GET_ATTRS = 1;

    /**
     * Class name written into every trace entry, exit and exception record of this class.
     */
    protected static String className = TSMReportingService.class.getName();

    /**
     * Assigned once in the static block below and shared by every instance; null only until the
     * class is initialised.
     */
    protected static ILogger msgLogger = null;

    protected static ILogger traceLogger = null;

    static {
        // Both loggers are resolved once per class load. Every trace call below is guarded by
        // isLogging, so trace records are only built when tracing is switched on.
        msgLogger = LogManagerFactory.getMessageLogger("san." + "TSMManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger("san." + "TSMManagerTraceLogger");
        // Binds the message logger to this resource bundle, which holds the message keys used with
        // TPCMessage.
        msgLogger.setMessageFile("com.ibm.tpc.tsm.api.resources.TSMManagerMsgs");
    }

    /**
     * Returns a list of service-assigned identifiers for a TSM server satisfying the provided
     * optional attributes.
     * 
     * <br><br>
     * 
     * If attributes are not provided, then a list of all TSM servers discovered by the TSM
     * Automation Service will be returned.
     * 
     * @param pAttributes
     *            (optional) a <code>HashMap</code> containing zero or more TsmServer-specific
     *            <code>String</code> filter criteria, or <code>null</code>.<br><br>
     * 
     * The filter criteria is formed by specifying a <code>key</code> whose value is a
     * <code>String</code> representing the search value. Specified keys should match one of the
     * keys in the following table.<br><br>
     * 
     * <table border="1">
     * <tr>
     * <th>Key</th>
     * <th>Search Value</th>
     * <th>Search Criteria Description</th>
     * </tr>
     * <tr>
     * <td>TSM_SERVER_ID</td>
     * <td>An integer (in String format), representing the service-assigned TSM server identifier
     * </td>
     * <td>TSM server with the specified identifier</td>
     * </tr>
     * <tr>
     * <td>HOST</td>
     * <td>The TSM server's Internet address</td>
     * <td>TSM server with the specified Internet address</td>
     * </tr>
     * <tr>
     * <td>PORT</td>
     * <td>The TSM server's port number</td>
     * <td>TSM server with the specified port number</td>
     * </tr>
     * <tr>
     * <td>USER_NAME</td>
     * <td>The administrator's user name that connected to the TSM server</td>
     * <td>TSM server with the specified administrator user name</td>
     * </tr>
     * <tr>
     * <td>PASSWORD</td>
     * <td>The administrator's password</td>
     * <td>TSM server with the specified administrator password</td>
     * </tr>
     * <tr>
     * <td>NAME</td>
     * <td>The TSM server's name</td>
     * <td>TSM server with the specified name</td>
     * </tr>
     * <tr>
     * <td>LABEL</td>
     * <td>The TSM server's label</td>
     * <td>TSM server with the specified label</td>
     * </tr>
     * <tr>
     * <td>DESCRIPTION</td>
     * <td>The TSM server's description</td>
     * <td>TSM server with the specified description</td>
     * </tr>
     * <tr>
     * <td>TYPE</td>
     * <td>The TSM server's type</td>
     * <td>TSM server with the specified type</td>
     * </tr>
     * <tr>
     * <td>GUID</td>
     * <td>The TSM server's TSM-assigned GUID</td>
     * <td>TSM server with the specified GUID</td>
     * </tr>
     * <tr>
     * <td>VERSION</td>
     * <td>The TSM server's version number</td>
     * <td>TSM server with the specified version number</td>
     * </tr>
     * </table>
     * 
     * @return A <code>String</code> array containing the service-assigned identifiers for each TSM
     *         server satisfying the <code>pAttributes</code> constraints.
     * 
     * @throws TPCServerException
     * @throws TPCRemoteException
     */
    public String[] getTSMServers(HashMap pAttributes) throws TPCServerException,
    TPCRemoteException {

        // Label passed to every trace record this method writes.
        String methodName = "getTSMServer";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Collects ids in cursor order; they are copied into an array only once the loop finishes
        // without error.
        List mReturn = new LinkedList();
        // Obtained before the try so the finally block can commit and close it on every path,
        // including failures.
        DBConnection mConn = ServiceUtils.getConnection();
        TsmServer.TsmServerCursor mCursor = null;

        try {

            Hashtable mWhereClause = null;

            // With no filter the where clause stays null and the cursor runs without conditions.
            // This is how the no-argument overload lists every server.
            if (pAttributes != null) {
                // Each key is resolved through TsmServer's getColumnInfo, so keys must be column
                // names the table class knows, such as HOST or PORT. The values go into the where
                // clause unchanged, as the caller's strings.
                mWhereClause = createWhereClauseMap(TsmServer.class, pAttributes);
            }

            mCursor = TsmServer.getCursor(mConn, mWhereClause, null);

            while (mCursor.next()) {
                TsmServer mCurrInst = mCursor.getAttributes();
                // The int id becomes its decimal text, e.g. 7 becomes "7". This is the form the
                // attribute and entity methods accept as a server identifier.
                mReturn.add(new Integer(mCurrInst.getTsmServerId()).toString());
            }

            // An empty result gives a zero-length array, never null.
            return (String[]) mReturn.toArray(new String[0]);

        } catch (SQLException pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        } finally {
            // The cursor is closed before the connection. If the close fails, the exception thrown
            // from finally replaces any exception already in flight.
            if (mCursor != null) {
                try {
                    mCursor.close();
                } catch (SQLException pEx) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                        pEx);
                    }
                    throw new TPCServerException(new TPCMessage("TSMMS1503E",
                            new String[] {pEx.getMessage()}));
                }
            }

            if (mConn != null) {
                try {
                    // The commit ends the read transaction before the connection is released; both
                    // run even after an error in the try block.
                    mConn.commit();
                    mConn.close();
                } catch (SQLException pEx) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                        pEx);
                    }
                    throw new TPCServerException(new TPCMessage("TSMMS1503E",
                            new String[] {pEx.getMessage()}));
                }
            }

            // Placed inside finally, so the exit record is written on success and on failure.
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
    }

    /**
     * Returns a list of service-assigned identifiers for TSM servers of interest. This includes all
     * servers discovered by the TSM Automation Service.
     * 
     * @return A <code>String</code> array containing the service-assigned identifiers for each TSM
     *         server discovered by the TSM Automation Service.
     * 
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * 
     */
    public String[] getTSMServers() throws TPCServerException, TPCRemoteException,
    InvalidParameterException, MissingParameterException {
        // Delegates with no filter, which returns every stored server.
        return getTSMServers(null);
    }

    /**
     * Returns a list <code>HashMaps</code> for TSM server of interest with all of TSM server
     * attributes.
     * 
     * @return A <code>HashMaps</code> array (all of TSM server attributes) containing the
     *         service-assigned identifiers for each TSM server discovered by the TSM Automation
     *         Service.
     */
    public HashMap[] getTSMServerDetailedAttributes() throws TPCServerException, TPCRemoteException,
    InvalidParameterException, MissingParameterException {

        String methodName = "getTSMServerDetailedAttributes";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Receives one map per result row, in the order the query returns them.
        ArrayList mResult = new ArrayList();
        DBConnection mConn = ServiceUtils.getConnection();
        DBResultSet rs = null;

        try {
            Hashtable attrs = new Hashtable();

            // stgpoolsum totals, per server, the pools reached through its device classes. Used is
            // capacity times PCT_UTILIZED over 100 and unused is the rest, so a 200 MB pool at 25%
            // adds 50 used and 150 unused; STGPOOL_COUNT counts joined rows. Rows lacking capacity
            // or utilisation are dropped, so a server without such pools gets no row. dbsum and
            // logsum count CAPACITY_MB minus MAX_REDUCTION_MB as used and MAX_REDUCTION_MB as
            // unused: 1000 and 300 give 700 and 300. They keep only rows with capacity and
            // available space set.
            String sq = "with stgpoolsum (TSM_SERVER_ID, SUM_EST_CAPACITY_MB, SUM_USED_CAPACITY_MB, SUM_UNUSED_CAPACITY_MB, STGPOOL_COUNT) as (select s.TSM_SERVER_ID, sum(sp.EST_CAPACITY_MB), sum(sp.EST_CAPACITY_MB * sp.PCT_UTILIZED / 100.0), sum(sp.EST_CAPACITY_MB * (100.0 - sp.PCT_UTILIZED) / 100), count(s.TSM_SERVER_ID) from T_RES_TSM_SERVER s left outer join T_RES_TSM_DEVCLASS dc on dc.tsm_server_id=s.tsm_server_id left outer join T_RES_TSM_STGPOOL sp on sp.tsm_devclass_id=dc.tsm_devclass_id where sp.EST_CAPACITY_MB is not null and sp.PCT_UTILIZED is not null group by s.TSM_SERVER_ID )"
                    + " , "
                    + "dbsum (TSM_SERVER_ID, DB_SUM_CAPACITY_MB, DB_SUM_USED_SPACE_MB, DB_SUM_UNUSED_SPACE_MB) as (select s.TSM_SERVER_ID, db.CAPACITY_MB, db.CAPACITY_MB - db.MAX_REDUCTION_MB, db.MAX_REDUCTION_MB from T_RES_TSM_SERVER s left outer join t_res_tsm_db db on db.TSM_SERVER_ID = s.TSM_SERVER_ID where db.CAPACITY_MB is not null and db.AVAIL_SPACE_MB is not null)"
                    + ","
                    + "logsum (TSM_SERVER_ID, LOG_SUM_CAPACITY_MB, LOG_SUM_USED_SPACE_MB, LOG_SUM_UNUSED_SPACE_MB) as (select s.TSM_SERVER_ID, log.CAPACITY_MB, log.CAPACITY_MB - log.MAX_REDUCTION_MB, log.MAX_REDUCTION_MB from T_RES_TSM_SERVER s left outer join t_res_tsm_log log on log.TSM_SERVER_ID = s.TSM_SERVER_ID where log.CAPACITY_MB is not null and log.AVAIL_SPACE_MB is not null )"
                    + "," + "lic (TSM_SERVER_ID,REGISTERED_LICENSES) as ("
                    + "select TSM_SERVER_ID, coalesce(min(case when LICENSE_NAME='DATARET' then LICENSE_NAME end),'')||coalesce(min(case when LICENSE_NAME='DATARET' then case when IS_IN_USE='Y' then '(active) ' else ' ' end end),'')||coalesce(min(case when LICENSE_NAME='TSMBASIC' then LICENSE_NAME end),'')||coalesce(min(case when LICENSE_NAME='TSMBASIC' then case when IS_IN_USE='Y' then '(active) ' else ' ' end end),'')||coalesce(min(case when LICENSE_NAME='TSMEE' then LICENSE_NAME end),'')||coalesce(min(case when LICENSE_NAME='TSMEE' then case when IS_IN_USE='Y' then '(active) ' else ' ' end end),'')from t_res_tsm_license where IS_LICENSED = 'Y' group by tsm_server_id "
                    + ") " +

                    "select T_RES_TSM_SERVER.TSM_SERVER_ID, " +
                    "T_RES_TSM_SERVER.COMPUTER_ID, " +
                    "T_RES_TSM_SERVER.HOST, " +
                    "T_RES_TSM_SERVER.PORT, " +
                    "T_RES_TSM_SERVER.USER_NAME, " +
                    "T_RES_TSM_SERVER.PASSWORD, " +
                    "T_RES_TSM_SERVER.NAME, " +
                    "T_RES_TSM_SERVER.LABEL, " +
                    "T_RES_TSM_SERVER.DESCRIPTION, " +
                    "T_RES_TSM_SERVER.TYPE, " +
                    "T_RES_TSM_SERVER.GUID, " +
                    "T_RES_TSM_SERVER.PLATFORM, " +
                    "T_RES_TSM_SERVER.VERSION, " +
                    "T_RES_TSM_SERVER.RELEASE, " +
                    "T_RES_TSM_SERVER.LEVEL, " +
                    "T_RES_TSM_SERVER.SUBLEVEL, " +
                    "T_RES_TSM_SERVER.CONNECTION_STATUS, " +
                    "T_RES_TSM_SERVER.LICENSECOMPLIANCE, " +
                    "T_RES_TSM_SERVER.USER_ATTRIB1, " +
                    "T_RES_TSM_SERVER.USER_ATTRIB2, " +
                    "T_RES_TSM_SERVER.USER_ATTRIB3, " +
                    "T_RES_TSM_SERVER.NODE_COUNT, " +
                    "T_RES_TSM_SERVER.NUM_FILES_TOTAL, " +
                    "T_RES_TSM_SERVER.PHYSICAL_MB_TOTAL, " +
                    "T_RES_TSM_SERVER.LOGICAL_MB_TOTAL, " +
                    "T_RES_TSM_SERVER.DETECTABLE, " +
                    "T_RES_TSM_SERVER.UPDATE_TIMESTAMP, " +
                    "stgpoolsum.SUM_EST_CAPACITY_MB, " +
                    "stgpoolsum.SUM_USED_CAPACITY_MB, " +
                    "stgpoolsum.SUM_UNUSED_CAPACITY_MB, " +
                    "stgpoolsum.STGPOOL_COUNT, " +
                    "dbsum.DB_SUM_CAPACITY_MB, " +
                    "dbsum.DB_SUM_USED_SPACE_MB, " +
                    "dbsum.DB_SUM_UNUSED_SPACE_MB, " +
                    "logsum.LOG_SUM_CAPACITY_MB, " +
                    "logsum.LOG_SUM_USED_SPACE_MB, " +
                    "logsum.LOG_SUM_UNUSED_SPACE_MB, " +
                    "lic.REGISTERED_LICENSES " +
                    "from T_RES_TSM_SERVER " +
                    "left outer join stgpoolsum on stgpoolsum.TSM_SERVER_ID = T_RES_TSM_SERVER.TSM_SERVER_ID "
                    +
                    "left outer join dbsum on dbsum.TSM_SERVER_ID = T_RES_TSM_SERVER.TSM_SERVER_ID "
                    +
                    "left outer join logsum on logsum.TSM_SERVER_ID = T_RES_TSM_SERVER.TSM_SERVER_ID "
                    + "left outer join lic on lic.TSM_SERVER_ID = T_RES_TSM_SERVER.TSM_SERVER_ID ";

            // lic concatenates, per server and only over rows with IS_LICENSED = 'Y', the names
            // DATARET, TSMBASIC and TSMEE in that order. Each name is followed by "(active) " when
            // IS_IN_USE is 'Y', or by a space otherwise, and coalesce turns an absent license into
            // an empty string. TSMBASIC in use plus TSMEE not in use gives "TSMBASIC(active) TSMEE
            // ". The outer select left-joins all four summaries to T_RES_TSM_SERVER, so a server
            // missing from a summary still appears with nulls there. No parameters are bound.
            rs = ComplexQuery.sqlQuery(mConn, sq, null);
            while (rs.next()) {
                // Each map is keyed by the column names of the select list. Whatever getString
                // returns, a missing value included, is stored under its key, so every map has the
                // same key set and numeric totals arrive as text.
                HashMap mAttr = new HashMap();

                mAttr.put("TSM_SERVER_ID", rs.getString("TSM_SERVER_ID"));
                mAttr.put("COMPUTER_ID", rs.getString("COMPUTER_ID"));
                mAttr.put("HOST", rs.getString("HOST"));
                mAttr.put("PORT", rs.getString("PORT"));
                mAttr.put("USER_NAME", rs.getString("USER_NAME"));
                // Read straight from the column. Unlike the getAttributes path, this value does
                // not go through postProcessColumnValue.
                mAttr.put("PASSWORD", rs.getString("PASSWORD"));
                mAttr.put("NAME", rs.getString("NAME"));
                mAttr.put("LABEL", rs.getString("LABEL"));
                mAttr.put("DESCRIPTION", rs.getString("DESCRIPTION"));
                mAttr.put("TYPE", rs.getString("TYPE"));
                mAttr.put("GUID", rs.getString("GUID"));
                mAttr.put("PLATFORM", rs.getString("PLATFORM"));
                mAttr.put("VERSION", rs.getString("VERSION"));
                mAttr.put("RELEASE", rs.getString("RELEASE"));
                mAttr.put("LEVEL", rs.getString("LEVEL"));
                mAttr.put("SUBLEVEL", rs.getString("SUBLEVEL"));
                mAttr.put("CONNECTION_STATUS", rs.getString("CONNECTION_STATUS"));
                mAttr.put("LICENSECOMPLIANCE", rs.getString("LICENSECOMPLIANCE"));
                mAttr.put("USER_ATTRIB1", rs.getString("USER_ATTRIB1"));
                mAttr.put("USER_ATTRIB2", rs.getString("USER_ATTRIB2"));
                mAttr.put("USER_ATTRIB3", rs.getString("USER_ATTRIB3"));
                mAttr.put("NODE_COUNT", rs.getString("NODE_COUNT"));
                mAttr.put("NUM_FILES_TOTAL", rs.getString("NUM_FILES_TOTAL"));
                mAttr.put("PHYSICAL_MB_TOTAL", rs.getString("PHYSICAL_MB_TOTAL"));
                mAttr.put("LOGICAL_MB_TOTAL", rs.getString("LOGICAL_MB_TOTAL"));
                mAttr.put("DETECTABLE", rs.getString("DETECTABLE"));
                mAttr.put("UPDATE_TIMESTAMP", rs.getString("UPDATE_TIMESTAMP"));

                // The remaining keys come from the summary CTEs. They hold whatever the outer join
                // produced for servers left out of a summary.
                mAttr.put("SUM_EST_CAPACITY_MB", rs.getString("SUM_EST_CAPACITY_MB"));
                mAttr.put("SUM_USED_CAPACITY_MB", rs.getString("SUM_USED_CAPACITY_MB"));
                mAttr.put("SUM_UNUSED_CAPACITY_MB", rs.getString("SUM_UNUSED_CAPACITY_MB"));
                mAttr.put("STGPOOL_COUNT", rs.getString("STGPOOL_COUNT"));
                mAttr.put("DB_SUM_CAPACITY_MB", rs.getString("DB_SUM_CAPACITY_MB"));
                mAttr.put("DB_SUM_USED_SPACE_MB", rs.getString("DB_SUM_USED_SPACE_MB"));
                mAttr.put("DB_SUM_UNUSED_SPACE_MB", rs.getString("DB_SUM_UNUSED_SPACE_MB"));
                mAttr.put("LOG_SUM_CAPACITY_MB", rs.getString("LOG_SUM_CAPACITY_MB"));
                mAttr.put("LOG_SUM_USED_SPACE_MB", rs.getString("LOG_SUM_USED_SPACE_MB"));
                mAttr.put("LOG_SUM_UNUSED_SPACE_MB", rs.getString("LOG_SUM_UNUSED_SPACE_MB"));
                mAttr.put("REGISTERED_LICENSES", rs.getString("REGISTERED_LICENSES"));

                // Added even when every summary column is empty, so every row of T_RES_TSM_SERVER
                // produces one or more maps.
                mResult.add(mAttr);
            }
        } catch (SQLException eDB) {
            // Unlike the other methods, this one also writes the error to MessageLog under its own
            // key before the usual trace and rethrow.
            MessageLog.logException("STS0930E", eDB);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, eDB);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {eDB.getMessage()}));
        } finally {
            // Closes the statement behind the result set, then the connection. This path issues no
            // commit, and a close failure is rethrown without a trace record.
            try {
                if (rs != null) {
                    rs.getStatement().close();
                }

                if (mConn != null) {
                    mConn.close();
                }
            }

            catch (SQLException e) {
                throw new TPCServerException(new TPCMessage("TSMMS1503E",
                        new String[] {e.getMessage()}));
            }
        }

        // Runs after the finally block, so this exit record is only written when the method
        // returns normally.
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        // Sized to the list, so an empty server table yields an empty array.
        return (HashMap[]) mResult.toArray(new HashMap[mResult.size()]);
    }

    /**
     * Returns the specified attributes for the specified TSM server.
     * 
     * @param pServerIDs
     *            (optional) a <code>String</code> array containing the service-assigned identifiers
     *            for each of the TSM servers.
     *            If not provided the complete list will be assumed.<br><br>
     * 
     * @param pAttributes
     *            (optional) a <code>String</code> array containing zero or more attributes that are
     *            to be returned for each TSM server, or <code>null</code>.<br><br>
     * 
     * The following is a list of values that can be specified as members of <code>pAttributes</code>
     * when requesting TSM server attributes:<br>
     * 
     * <table border="1">
     * <tr><th>Value</th><th>Description</th></tr>
     * <tr><td>TSM_SERVER_ID</td><td>The service-assigned TSM server identifier</td></tr>
     * <tr><td>HOST</td><td>The TSM server's Internet address</td></tr>
     * <tr><td>PORT</td><td>The TSM server's port number</td></tr>
     * <tr><td>USER_NAME</td><td>The administrator's user name that connected to the TSM server</td></tr>
     * <tr><td>PASSWORD</td><td>The administrator's password</td></tr>
     * <tr><td>NAME</td><td>The TSM server's name</td></tr>
     * <tr><td>LABEL</td><td>The TSM server's label</td></tr>
     * <tr><td>DESCRIPTION</td><td>The TSM server's description</td></tr>
     * <tr><td>TYPE</td><td>The TSM server's type</td></tr>
     * <tr><td>GUID</td><td>The TSM-assigned GUID</td></tr>
     * <tr><td>STGPOOL_COUNT</td><td>The number of storage pools for the TSM server</td></tr>
     * <tr><td>PLATFORM</td><td>The OS platform level the TSM server is running on</td></tr>
     * <tr><td>RELEASE</td><td>The release identifier</td></tr>
     * <tr><td>VERSION</td><td>The TSM server's version number</td></tr>
     * <tr><td>LEVEL</td><td>The maintenance level identifier</td></tr>
     * <tr><td>SUBLEVEL</td><td>The fixpack level identifier</td></tr>
     * </table>
     * 
     * @return A <code>HashMap</code> array containing the value of each requested attribute,
     *         organized by the TSM server's index in <code>pServerIDs</code>.
     * 
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * 
     */
    public HashMap[] getTSMServerAttributes(String[] pServerIDs, String[] pAttributes)
    throws TPCServerException, TPCRemoteException, InvalidParameterException,
    MissingParameterException {

        String methodName = "getTSMServerAttributes";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // A null or empty id array means all servers. getTSMServers opens and closes its own
        // connection for that before this method takes one.
        if (pServerIDs == null || pServerIDs.length == 0) {
            pServerIDs = getTSMServers();
        }

        // Slot i of the result always answers pServerIDs[i], so callers can pair the arrays by
        // index.
        HashMap mTLArray[] = new HashMap[pServerIDs.length];
        DBConnection mConn = ServiceUtils.getConnection();
        TsmServer.TsmServerCursor mCursor = null;

        try {
            for (int i = 0; i < pServerIDs.length; i++) {
                HashMap mKey = new HashMap();

                // Only the part before KEY_SEPARATOR is the server id, so "4-multikey-x" is looked
                // up as "4".
                String[] keys = pServerIDs[i].split(KEY_SEPARATOR);

                mKey.put("TSM_SERVER_ID", keys[0]);

                // Builds a where clause with TSM_SERVER_ID equal to that text.
                Hashtable mWhereClause = createWhereClauseMap(TsmServer.class, mKey);

                HashMap mTSMSrv = null;
                mCursor = TsmServer.getCursor(mConn, mWhereClause, null);

                // If several rows match, only the map from the last row is kept.
                while (mCursor.next()) {
                    TsmServer mCurrInst = mCursor.getAttributes();

                    // With pAttributes null, every column is returned and PASSWORD goes through
                    // postProcessColumnValue. With a list, only the named getters are read.
                    mTSMSrv = getAttributes(mCurrInst, pAttributes);
                }

                // Closed and cleared for each id, so the next pass opens a fresh cursor and the
                // finally block does not close this one again.
                mCursor.close();
                mCursor = null;

                // An id with no matching row aborts the whole call with an
                // InvalidParameterException naming that id. Results already gathered for earlier
                // ids are dropped.
                if (mTSMSrv == null) {
                    throw new InvalidParameterException(1, new TPCMessage(
                            "TSMMS1519E", new String[] {pServerIDs[i]}));
                }

                mTLArray[i] = mTSMSrv;
            }

        } catch (SQLException pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        } finally {
            // Only set when the loop stopped between opening and closing a cursor, i.e. after an
            // exception.
            if (mCursor != null) {
                try {
                    mCursor.close();
                } catch (SQLException pEx) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                        pEx);
                    }
                    throw new TPCServerException(new TPCMessage("TSMMS1503E",
                            new String[] {pEx.getMessage()}));
                }
            }

            if (mConn != null) {
                try {
                    // Commits and closes as getTSMServers does; the lookups ran on this single
                    // connection.
                    mConn.commit();
                    mConn.close();
                } catch (SQLException pEx) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                        pEx);
                    }
                    throw new TPCServerException(new TPCMessage("TSMMS1503E",
                            new String[] {pEx.getMessage()}));
                }
            }

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }

        return mTLArray;
    }

    /**
     * Returns a list of service-assigned identifiers for an entity of interest.
     * 
     * <br><br>
     * 
     * If <code>pServerIDs</code> is not specified then the service-assigned identifiers for the
     * entities of all the TSM servers discovered by the TSM Automation Service will be returned.
     * 
     * @param pEntityType
     *            the type of entities to retrieved as defined by the provided entity constants.
     * 
     * @param pServerIDs
     *            (optional) a <code>String</code> array containing the service-assigned identifiers
     *            for one or more TSM servers, or <code>null</code>.
     * 
     * @param pAttributes
     *            (optional) a <code>HashMap</code> containing zero or more entity-specific
     *            <code>String</code> filter criteria.<br><br>
     * 
     * The filter criteria is formed by specifying a <code>key</code> whose value is a
     * <code>String</code> representing the search value. Specified keys should match one of the
     * keys in the following table.<br><br>
     * 
     * The following are entity type values (<code>pEntityType</code>) and a list of each entity's
     * associated (searchable) attributes:<br><br>
     * 
     * 
     * <table border="1">
     * <tr><td colspan="3"><b>Entity Type</b></td><td colspan="2"><b>Allowable Search Criteria</b></td></tr>
     * <tr><th>Name</th><th>Value</th><th>Description</th><th>Key</th><th>Search Value</th></tr>
     * <tr><td>TSM_ADMIN_TOOL</td><td>10</td><td>An entity representing a TSM administration
     * tool</td><td>TSM_ADMIN_TOOL_ID</td><td>An integer (in String format), representing the
     * service-assigned identifier for the TSM administration tool</td></tr>
     * 
     * <tr></tr>
     * 
     * <tr><td>TSM_DB</td><td>2</td><td>An entity providing information concerning the TSM server's
     * database</td><td>TSM_SERVER_ID</td><td>Zero or more integers, each representing the
     * service-assigned TSM server identifier for a TSM server of interest</td></tr>
     * 
     * <tr><td>TSM_DBVOLUMES</td><td>4</td><td>An entity representing a database
     * volume</td><td>TSM_DBVOLUMES_ID</td><td>An integer (in String format), representing the
     * service-assigned identifier for the database volume</td></tr>
     * 
     * <tr></tr>
     * 
     * <tr><td>TSM_LICENSE</td><td>1</td><td>An entity providing information pertaining to a
     * particular TSM server license</td><td>TSM_SERVER_ID</td><td>Zero or more integers, each
     * representing the TSM server's TSM-assigned identifier of interest</td></tr>
     * 
     * <tr><td>TSM_LOG</td><td>3</td><td>An entity providing information concerning the TSM server's
     * recovery log</td><td>TSM_SERVER_ID</td><td>Zero or more integers, each representing the
     * service-assigned TSM server identifier for a TSM server of interest</td></tr>
     * 
     * <tr><td>TSM_LOGVOLUMES</td><td>5</td><td>An entity representing a log volume</td>
     * <td>TSM_LOGVOLUMES_ID</td><td>An integer (in String format), representing the
     * service-assigned identifier for the log volume</td></tr>
     * 
     * <tr><td>TSM_NODE</td><td>6</td><td>An entity representing a client node</td>
     * <td>TSM_NODE_ID</td><td>An integer (in String format), representing the service-assigned
     * identifier for the client node</td></tr>
     * 
     * <tr><td>TSM_FILESPACE</td><td>8</td><td>An entity representing a file space</td>
     * <td>TSM_NODE_ID</td><td>An integer (in String format), representing the service-assigned
     * identifier for the file space's client node</td></tr>
     * 
     * <tr><td>TSM_OCCUPANCY</td><td>9</td><td>An entity providing statistical information for the
     * client node's backup storage</td><td>TSM_NODE_ID</td><td>An integer (in String format),
     * representing the service-assigned identifier for the associated client node</td></tr>
     * 
     * <tr><td>TSM_STGPOOL</td><td>7</td><td>An entity representing a Tivoli Storage Manager storage
     * pool</td><td>TSM_DEVCLASS_ID</td><td>An integer (in String format), representing the
     * service-assigned identifier for the TSM devclass</td></tr>
     * 
     * <tr><td>TSM_DEVCLASS</td><td>15</td><td>An entity representing a Tivoli Storage Manager devclass</td>
     * <td>TSM_SERVER_ID</td><td>An integer (in String format), representing the
     * service-assigned identifier for the TSM server whose devclass is of interest </td></tr>
     * 
     * </table>
     * 
     * @return A <code>String</code> array containing the service-assigned entity identifiers that
     *         satisfy the search constraints, as described in the beginning of this documentation.
     * 
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * 
     */
    public String[] getEntities(int pEntityType, String[] pServerIDs, HashMap pAttributes)
    throws TPCServerException, TPCRemoteException, InvalidParameterException,
    MissingParameterException {
        String methodName = "getEntities";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        List mReturn = new LinkedList();
        DBConnection mConn = ServiceUtils.getConnection();

        try {
            // With ids, each one is resolved to a server and that server's entities are appended
            // in id order. So {"3","5"} gives server 3's keys followed by server 5's.
            if (pServerIDs != null) {
                for (int i = 0; i < pServerIDs.length; i++) {
                    // A fresh map is made only when the caller passed none. Otherwise the caller's
                    // own map is written to below and keeps the last TSM_SERVER_ID afterwards.
                    if (pAttributes == null) {
                        pAttributes = new HashMap();
                    }

                    // Looked up on this method's connection; getTSMServerID commits after reading.
                    int TSMSrvID = getTSMServerID(mConn, pServerIDs[i]);

                    // TSM_SERVER_ID is overwritten on every pass, so each server is queried with
                    // the caller's other filters plus its own id.
                    if (TSMSrvID >= 0) {
                        pAttributes.put("TSM_SERVER_ID", new Integer(TSMSrvID).toString());
                    } else {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
                                    "Couldn't find TSM Server for " + pServerIDs[i]);
                        }
                        // An id with no stored server stops the call; the message is given the
                        // whole id array.
                        throw new InvalidParameterException(2, new TPCMessage(
                                "TSMMS1519E", pServerIDs));
                    }
                    // getKeysAttrs opens its own connection and builds the where clause from this
                    // map itself. The server id string is passed only for its error message.
                    mReturn.addAll(getKeysAttrs(String.valueOf(TSMSrvID), pEntityType, pAttributes));
                }
            } else {
                // Without ids, the caller's filters (possibly null) go through unchanged and the
                // returned list is used as is.
                mReturn = getKeysAttrs(null, pEntityType, pAttributes);
            }

            return (String[]) mReturn.toArray(new String[0]);
        } catch (SQLException pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        } finally {
            // Only closes the connection; the helpers and getTSMServerID have already committed
            // their reads.
            if (mConn != null) {
                try {
                    mConn.close();
                } catch (SQLException pEx) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                        pEx);
                    }
                    throw new TPCServerException(new TPCMessage("TSMMS1503E",
                            new String[] {pEx.getMessage()}));
                }
            }

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
    }

    /**
     * Returns the specified attributes for the specified entities.
     * 
     * @param pEntityType
     *            the type of entities that are of interest as defined by the provided entity
     *            constants.
     *            
     * @param pEntityIDs
     *            (optional) a <code>String</code> array containing
     *            the service-assigned identifiers for each entity of interest, or
     *            <code>null</code>.
     * @param pAttributes
     *            (optional) a <code>String</code> array containing zero or more attributes that are
     *            to be returned for each entity, or <code>null</code>.<br><br>
     * 
     * The following is the list of entities and their associated attributes for which information
     * can be retrieved:<br><br>
     * 
     * <table border="1">
     * <tr><th>Entity Name</th><th>Attribute</th><th>Description</th></tr>
     * <tr><td>TSM_ADMIN_TOOL</td><td>TSM_ADMIN_TOOL_ID</td><td></td></tr>
     * <tr><td></td><td>FIRST_DISCOVERED</td><td></td></tr>
     * <tr><td></td><td>INSTALLED_PATH</td><td></td></tr>
     * <tr><td></td><td>INSTANCE_DIR</td><td></td></tr>
     * <tr><td></td><td>INSTANCE</td><td></td></tr>
     * <tr><td></td><td>TYPE</td><td></td></tr>
     * <tr><td></td><td>COMPUTER_ID</td><td></td></tr>
     * <tr><td></td><td>TSM_SERVER_ID</td><td></td></tr>
     * <tr><td>TSM_DB</td><td>TSM_SERVER_ID</td><td>The service-assigned TSM server identifier</td></tr>
     * <tr><td></td><td>AUTO_EXTEND_STATUS</td><td>The status of automatic extension for the TSM server's database</td></tr>
     * <tr><td></td><td>AVAIL_INDEX_SPACE_MB</td><td>The amount of available space of the index for the TSM server's database</td></tr>
     * <tr><td></td><td>AVAIL_SPACE_MB</td><td>The amount of available space of the TSM server's database</td></tr>
     * <tr><td></td><td>CAPACITY_MB</td><td>Amount of space (in megabytes) in the TSM server's database</td></tr>
     * <tr><td></td><td>MAX_REDUCTION_MB</td><td>The maximum amount of database space to be reclaimed from the TSM server database</td></tr>
     * <tr><td></td><td>PAGE_SIZE_BYTES</td><td>Page size for the TSM server's database</td></tr>
     * <tr><td></td><td>TOTAL_USABLE_PAGES</td><td>The total number of usable pages in the TSM server's database</td></tr>
     * <tr><td></td><td>USED_PAGES</td><td>The number of pages used in the TSM server's database</td></tr>
     * 
     * <tr><td>TSM_DBVOLUMES</td><td>TSM_DBVOLUMES_ID</td><td></td></tr>
     * <tr><td></td><td>TOTAL_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>USABLE_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>FREE_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>AVAIL_BASIC_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>AVAIL_INDEX_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>TOTAL_USABLE_PAGES</td><td></td></tr>
     * <tr><td></td><td>USED_PAGES</td><td></td></tr>
     * <tr><td></td><td>IS_AUTO_EXTEND_IN_PROG</td><td></td></tr>
     * <tr><td></td><td>IS_AUTO_EXTEND_ENABLED</td><td></td></tr>
     * <tr><td></td><td>PATH</td><td></td></tr>
     * <tr><td></td><td>SERVER_NAME</td><td></td></tr>
     * <tr><td></td><td>TSM_SERVER_ID</td><td></td></tr>
     * <tr><td>TSM_LICENSE</td><td>TSM_LICENSE_ID</td><td>The service-assigned license identifier</td></tr>
     * <tr><td></td><td>LICENSE_NAME</td><td>The name of the TSM server license</td></tr>
     * <tr><td></td><td>ACTIVE_VALUE</td><td>The value for an active license</td></tr>
     * <tr><td></td><td>MAX_PVUS</td><td>The maximum number of PVUs (processor value units) that are used when the TSM license
     * is PVU-based.</td></tr>
     * <tr><td></td><td>MAX_SERVERS</td><td>The maximum number of servers managed by a Tivoli Storage Manager Extended Edition license</td></tr>
     * <tr><td></td><td>IS_LICENSED</td><td>Indicates whether a TSM server license is registered</td></tr>
     * <tr><td></td><td>LABEL</td><td>The license label</td></tr>
     * <tr><td></td><td>REGISTERED_LICENSES</td><td>List of registered licenses</td></tr>
     * <tr><td></td><td>IS_IN_USE</td><td>Indicates whether a TSM server license is in use</td></tr>
     * <tr><td></td><td>IS_COMPLIANT</td><td>Indicates whether a TSM license is compliant</td></tr>
     * <tr><td></td><td>REPORTING_MB</td><td>The license reporting value in megabytes</td></tr>
     * <tr><td></td><td>REPORTING_SERVERS</td><td>The license reporting value in servers</td></tr>
     * <tr><td></td><td>REPORTING_SYSTEMS</td><td>The license reporting value in systems</td></tr>
     * <tr><td></td><td>REPORTING_AGENTS</td><td>The license reporting value in agents</td></tr>
     * <tr><td></td><td>NUM_KPVUS</td><td>The maximum number of KPVUs (kernel processor value units)
     * that are used when the TSM license is PVU-based.</td></tr>
     * <tr><td></td><td>IS_PVU_BASED</td><td>Indicates whether a TSM license is PVU-based.</td></tr>
     * <tr><td></td><td>MAX_BACKUP_TERABYTES</td><td>The value in terabytes to determine whether TSM license is compliant</td></tr>
     * <tr><td></td><td>LICENSE_TYPE</td><td>The license type</td></tr>
     * <tr><td></td><td>TSM_SERVER_ID</td><td></td></tr>
     * <tr><td>TSM_LOG</td><td>TSM_SERVER_ID</td><td></td></tr>
     * <tr><td></td><td>AVAIL_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>CAPACITY_MB</td><td></td></tr>
     * <tr><td></td><td>MAX_REDUCTION_MB</td><td></td></tr>
     * <tr><td></td><td>PAGE_SIZE_BYTES</td><td></td></tr>
     * <tr><td></td><td>TOTAL_USABLE_PAGES</td><td></td></tr>
     * <tr><td></td><td>USED_PAGES</td><td></td></tr>
     * <tr><td>TSM_LOGVOLUMES</td><td>TSM_LOGVOLUMES_ID</td><td></td></tr>
     * <tr><td></td><td>TOTAL_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>USABLE_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>FREE_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>AVAIL_BASIC_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>AVAIL_INDEX_SPACE_MB</td><td></td></tr>
     * <tr><td></td><td>TOTAL_USABLE_PAGES</td><td></td></tr>
     * <tr><td></td><td>USED_PAGES</td><td></td></tr>
     * <tr><td></td><td>IS_AUTO_EXTEND_IN_PROG</td><td></td></tr>
     * <tr><td></td><td>IS_AUTO_EXTEND_ENABLED</td><td></td></tr>
     * <tr><td></td><td>PATH</td><td></td></tr>
     * <tr><td></td><td>SERVER_NAME</td><td></td></tr>
     * <tr><td></td><td>TSM_SERVER_ID</td><td></td></tr>
     * <tr><td>TSM_NODE</td><td>CLIENT_OS_NAME</td><td>The operating system of the client node</td></tr>
     * <tr><td></td><td>DATE_REGISTERED</td><td>The client node's registration timestamp</td></tr>
     * <tr><td></td><td>NAME</td><td>The client node's name</td></tr>
     * <tr><td></td><td>NODE_LASTACCESS</td><td>The client node's last access timestamp</td></tr>
     * <tr><td></td><td>NODE_PASSEXP_DAYS</td><td>The number of days the client node has until it runs out of a valid password</td></tr>
     * <tr><td></td><td>NODE_PLATFORM</td><td>The operating system platform of the client node</td></tr>
     * <tr><td></td><td>PAGE_SIZE_BYTES</td><td>The page size of the client node</td></tr>
     * <tr><td></td><td>TOTAL_USABLE_PAGES</td><td>Total number of usable pages of the client node</td></tr>
     * <tr><td></td><td>USED_PAGES</td><td>The number of pages used by the client node</td></tr>
     * <tr><td></td><td>PROXIED_NODES</td><td>Number of proxied nodes</td></tr>
     * <tr><td></td><td>AGENTS</td><td>Number of agents</td></tr>
     * <tr><td></td><td>SYSTEMS</td><td>Number of systems</td></tr>
     * <tr><td></td><td>TSM_SERVER_ID</td><td></td></tr>
     * <tr><td>TSM_FILESPACE</td><td>TSM_NODE_ID</td><td></td></tr>
     * <tr><td></td><td>FILESPACE_NAME</td><td></td></tr>
     * <tr><td></td><td>FILESPACE_TYPE</td><td></td></tr>
     * <tr><td></td><td>CAPACITY_MB</td><td></td></tr>
     * <tr><td></td><td>PCT_UTILIZED</td><td></td></tr>
     * <tr><td></td><td>FILESPACE_LASTACCESS</td><td></td></tr>
     * <tr><td></td><td>FILESPACE_ID</td><td></td></tr>
     * <tr><td></td><td>FILESPACE_TYPE</td><td></td></tr>
     * <tr><td></td><td>FILESPACE_STATUS</td><td></td></tr>
     * <tr><td></td><td>HL_NAME</td><td></td></tr>
     * <tr><td></td><td>LL_NAME</td><td></td></tr>
     * <tr><td></td><td>TSM_SERVER_ID</td><td></td></tr>
     * <tr><td>TSM_OCCUPANCY</td><td>TSM_NODE_ID</td><td></td></tr>
     * <tr><td></td><td>TSM_FILESPACE_ID</td><td></td></tr>
     * <tr><td></td><td>STGPOOL_NAME</td><td></td></tr>
     * <tr><td></td><td>NUM_FILES</td><td></td></tr>
     * <tr><td></td><td>PHYSICAL_MB</td><td></td></tr>
     * <tr><td></td><td>LOGICAL_MB</td><td></td></tr>
     * <tr><td></td><td>REPORTING_MB</td><td></td></tr>
     * <tr><td></td><td>TSM_SERVER_ID</td><td></td></tr>
     * <tr><td>TSM_STGPOOL</td><td>TSM_STGPOOL_ID</td><td></td></tr>
     * <tr><td></td><td>ACCESS_TYPE</td><td></td></tr>
     * <tr><td></td><td>DATE_MODIFIED</td><td></td></tr>
     * <tr><td></td><td>DISK_FREE_MB</td><td></td></tr>
     * <tr><td></td><td>MAX_SCRATCH_VOLUMES</td><td></td></tr>
     * <tr><td></td><td>NEXTSTG_POOL_NAME</td><td></td></tr>
     * <tr><td></td><td>NEXTSTG_POOL_ID</td><td></td></tr>
     * <tr><td></td><td>EST_CAPACITY_MB</td><td></td></tr>
     * <tr><td></td><td>PCT_UTILIZED</td><td></td></tr>
     * <tr><td></td><td>STGPOOL_PDR</td><td></td></tr>
     * <tr><td></td><td>AUTOSTAGE_TSM_SERVER_ID</td><td></td></tr>
     * <tr><td></td><td>AUTOSTAGE_STGPOOL</td><td></td></tr>
     * <tr><td></td><td>DATE_STATS</td><td></td></tr>
     * <tr><td></td><td>SPACE_TRIGGER_EXPCOL_MINS</td><td></td></tr>
     * <tr><td></td><td>CRC_COMPARISON</td><td></td></tr>
     * <tr><td></td><td>MAX_FILE_SIZE_MB</td><td></td></tr>
     * <tr><td></td><td>MIN_UTILIZATION_THRESHOLD</td><td></td></tr>
     * <tr><td></td><td>MIGPROCESSES</td><td></td></tr>
     * <tr><td></td><td>LOW_MIGPCT</td><td></td></tr>
     * <tr><td></td><td>MIGDELAY_DAYS</td><td></td></tr>
     * <tr><td></td><td>MIGCONT</td><td></td></tr>
     * <tr><td></td><td>MIGPCT</td><td></td></tr>
     * <tr><td></td><td>USER_NAME</td><td></td></tr>
     * <tr><td>TSM_DEVCLASS</td><td>TSM_DEVCLASS_ID</td><td></td></tr>
     * <tr><td></td><td>DEVCLASS_NAME</td><td></td></tr>
     * <tr><td></td><td>DEVCLASS_DIRECTORY</td><td></td></tr>
     * <tr><td></td><td>TSM_SERVER_ID</td><td></td></tr>
     * 
     * </table>
     * 
     * @return A <code>HashMap</code> array containing the value of each requested attribute,
     *         organized by the entity's index in <code>pEntityIDs</code>.
     * 
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * 
     */
    public HashMap[] getEntityAttributes(int pEntityType, String[] pEntityIDs, String[] pAttributes)
    throws TPCServerException, TPCRemoteException, InvalidParameterException,
    MissingParameterException {
        String methodName = "getEntityAttributes";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Null or empty ids are replaced by every identifier of this type, fetched through
        // getEntities on its own connection.
        if ((pEntityIDs == null) || (pEntityIDs.length == 0)) {
            pEntityIDs = getEntities(pEntityType, null, null);
        }

        // Slot i of the result always belongs to pEntityIDs[i].
        HashMap mEntityArray[] = new HashMap[pEntityIDs.length];
        DBConnection mConn = ServiceUtils.getConnection();
        // Null for an unknown type, but the branch chain below throws for such a type before
        // mClass is used.
        Class mClass = getClassForEntityType(pEntityType);

        try {
            for (int i = 0; i < pEntityIDs.length; i++) {

                // A fresh key map and where clause are made for each id, so no filter carries over
                // between ids.
                HashMap mKey = new HashMap();
                Hashtable mWhereClause = new Hashtable();

                // Every branch takes the text before KEY_SEPARATOR as the value. It reads the
                // column name from a public static field of the table class by reflection, and a
                // missing field or blocked access ends up in the catch blocks below as a
                // TPCServerException.
                if (pEntityType == 15) {
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    // Device classes (type 15) are matched on TSM_DEVCLASS_ID, the key that
                    // getDevclassKeysAttrs hands out.
                    mKey.put((String) mClass.getField("TSM_DEVCLASS_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
                } else if (pEntityType == 6) {
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    // Nodes (type 6) are matched on TSM_NODE_ID. Database volumes (4) and log
                    // volumes (5) follow on their own id columns.
                    mKey.put((String) mClass.getField("TSM_NODE_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
                } else if (pEntityType == 4) {
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    mKey.put((String) mClass.getField("TSM_DBVOLUMES_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
                } else if (pEntityType == 5) {
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    mKey.put((String) mClass.getField("TSM_LOGVOLUMES_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
                } else if (pEntityType == 10) {
                    // Admin tools (10) take the field name from TsmAdminTool, but the where clause
                    // is built against getClassForEntityType(10), the link-table class.
                    // getAdminToolKeysAttrs then opens a TsmAdminTool cursor with it. mClass keeps
                    // this value for later ids of the same call.
                    mClass = TsmAdminTool.class;
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    mKey.put((String) mClass.getField("TSM_ADMIN_TOOL_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
                } else if ((pEntityType == 2)
                        || (pEntityType == 3)) {
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    mKey.put((String) mClass.getField("TSM_SERVER_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
                } else if (pEntityType == 1) {
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    // Licenses (1) are keyed by name, e.g. "TSMEE", because getLicenseKeysAttrs
                    // returns license names as keys.
                    mKey.put((String) mClass.getField("LICENSE_NAME").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
                } else if (pEntityType == 8) {
                    // Filespaces (8) switch to the filespace class itself, because
                    // getClassForEntityType maps this type to the node class that key listing
                    // starts from.
                    mClass = TsmFilespace.class;
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    mKey.put((String) mClass.getField("TSM_FILESPACE_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(mClass, mKey);
                } else if (pEntityType == 9) {
                    // Occupancy (9) is matched on TSM_FILESPACE_ID, the value
                    // getOccupancyKeysAttrs hands out as its key.
                    mClass = TsmOccupancy.class;
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    mKey.put((String) mClass.getField("TSM_FILESPACE_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(mClass, mKey);
                } else if (pEntityType == 7) {
                    // Storage pools (7) likewise switch from the device class mapping to the pool
                    // class and match on TSM_STGPOOL_ID.
                    mClass = TsmStgpool.class;
                    String[] keys = pEntityIDs[i].split(KEY_SEPARATOR);
                    mKey.put((String) mClass.getField("TSM_STGPOOL_ID").get(null), keys[0]);
                    mWhereClause = createWhereClauseMap(mClass, mKey);
                } else {
                    // Any other type value fails here, on the first id, before a query runs.
                    throw new InvalidParameterException(1, new TPCMessage(
                            "TSMMS0003E", new String[] {
                        "Invalid entity type: " + new Integer(pEntityType)
                        }));
                }

                HashMap mEntityAttrs = null;

                // Each helper runs in GET_ATTRS mode, and get(0) keeps only the first matching
                // row. When nothing matches, the null the helper adds keeps get(0) from failing,
                // so the not-found check below fires instead.
                switch (pEntityType) {
                    case 1:
                        mEntityAttrs = (HashMap) getLicenseKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 2:
                        mEntityAttrs = (HashMap) getDBKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 3:
                        mEntityAttrs = (HashMap) getLogKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 4:
                        mEntityAttrs = (HashMap) getDBVolKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 5:
                        mEntityAttrs = (HashMap) getLogVolKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 15:
                        mEntityAttrs = (HashMap) getDevclassKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 6:
                        mEntityAttrs = (HashMap) getNodeKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 10:
                        mEntityAttrs = (HashMap) getAdminToolKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 8:
                        mEntityAttrs = (HashMap) getFilespaceKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 9:
                        mEntityAttrs = (HashMap) getOccupancyKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    case 7:
                        mEntityAttrs = (HashMap) getStgPoolKeysAttrs(mConn, mWhereClause,
                                GET_ATTRS, pAttributes).get(0);
                        break;
                    default:
                        throw new InvalidParameterException(1, new TPCMessage(
                                "TSMMS0003E", new String[] {
                            "Invalid entity type: " + new Integer(pEntityType)
                            }));
                }

                // No row for this id: the whole call fails with that id in the message, and
                // results for earlier ids are dropped.
                if (mEntityAttrs == null) {
                    throw new InvalidParameterException(1, new TPCMessage(
                            "TSMMS1519E", new String[] {pEntityIDs[i]}));
                }

                mEntityArray[i] = mEntityAttrs;
            }

            return mEntityArray;
        } catch (SQLException pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        } catch (IllegalAccessException pEx) {
            // Reflection failures from getField or get are reported with the same message key as
            // database errors.
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        } catch (NoSuchFieldException pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        } finally {
            // Only closes the connection; each helper has already committed after its own query.
            if (mConn != null) {
                try {
                    mConn.close();
                } catch (SQLException pEx) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                        pEx);
                    }
                    throw new TPCServerException(new TPCMessage("TSMMS1503E",
                            new String[] {pEx.getMessage()}));
                }
            }

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
    }

    /**
     * Obtains and returns the requested entity keys
     * 
     * @param pServerId
     *            the database service assigned id of the server whose entity keys will be extracted
     * @param pEntityType
     *            the <code>int</code> definition of the entity (as defined by
     *            {@link ITSMReportingService})
     * @param pAttributes
     *            a <code>HashMap</code> containing the attributes to use as a filter
     * @return list of entity keys
     */
    public List getKeysAttrs(String pServerId, int pEntityType, HashMap pAttributes) {

        // Stays null when no filter is given, so the helper's first cursor runs unfiltered.
        Hashtable mWhereClause = null;
        String methodName = "getKeysAttrs";
        // This class decides which table's column names the filter keys must belong to. For types
        // 7, 8, 9 and 10, it is the table the helper's key listing starts from (device class,
        // node, node and admin tool link), not the entity's own table.
        Class entityClass = getClassForEntityType(pEntityType);

        if (pAttributes != null) {
            // For an unknown type, entityClass is null and the reflective column lookup fails,
            // giving a TPCServerException before the switch. Without a filter, the same type
            // reaches the default branch and gets an InvalidParameterException instead.
            mWhereClause = createWhereClauseMap(entityClass, pAttributes);
        }

        // A separate connection from any the caller holds; this method closes it in finally.
        DBConnection mConn = ServiceUtils.getConnection();
        List mEntityAttrs = null;

        try {
            // Keys only, so no attribute list is passed to the helpers.
            switch (pEntityType) {
                case 1:
                    mEntityAttrs = getLicenseKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 2:
                    mEntityAttrs = getDBKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 3:
                    mEntityAttrs = getLogKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 4:
                    mEntityAttrs = getDBVolKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 5:
                    mEntityAttrs = getLogVolKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 15:
                    mEntityAttrs = getDevclassKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 6:
                    mEntityAttrs = getNodeKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 10:
                    mEntityAttrs = getAdminToolKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 8:
                    mEntityAttrs = getFilespaceKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 9:
                    mEntityAttrs = getOccupancyKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                case 7:
                    mEntityAttrs = getStgPoolKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
                    break;
                default:
                    throw new InvalidParameterException(1, new TPCMessage(
                            "TSMMS0003E", new String[] {
                        "Invalid entity type: " + new Integer(pEntityType)
                        }));
            }

            if (mEntityAttrs == null) {
                throw new InvalidParameterException(1, new TPCMessage(
                        "TSMMS1519E",
                        new String[] {String.valueOf(pServerId)}));
            }
        } catch (SQLException pEx) {
            // SQL errors from any helper are traced under this method's name and rethrown as
            // TPCServerException.
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        } finally {
            if (mConn != null) {
                try {
                    mConn.close();
                } catch (SQLException pEx) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                        pEx);
                    }
                    throw new TPCServerException(new TPCMessage("TSMMS1503E",
                            new String[] {pEx.getMessage()}));
                }
            }

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }

        // Returned after the finally block has closed the connection.
        return mEntityAttrs;
    }

    /**
     * gets the value for each of the requested attributes in pAttributes from the object pCurrInst
     * 
     * @param pCurrInst
     *            the object which has a getAttributeName method
     * @param pAttributes
     *            the attributes to grab from the object
     * @return HashMap of the AttributeName and its value
     */
    private HashMap getAttributes(Object pCurrInst, String[] pAttributes) {
        String methodName = "getAttributes";

        HashMap mReturn = new HashMap();

        try {
            // getMethods lists public methods, inherited ones included; the same array is searched
            // for every attribute of this row.
            Method[] mMethods = pCurrInst.getClass().getMethods();

            // With a list, only those attributes are read, and an empty array gives an empty map.
            if (pAttributes != null) {
                for (int i = 0; i < pAttributes.length; i++) {
                    // Names such as "TSM_SERVER_ID" are matched to getters by findGetter's rules,
                    // which ignore underscores and case.
                    Method mMethod = findGetter(mMethods, pAttributes[i]);

                    if (mMethod == null) {
                        // This exception is caught by the catch-all below, so callers receive a
                        // TPCServerException whose text is this message.
                        throw new InvalidParameterException(2, new TPCMessage(
                                "TSMMS1520E",
                                new String[] {pAttributes[i]}));
                    }
                    mMethod.invoke(pCurrInst, null);
                    // The value is stored under the caller's spelling, as the getter returns it
                    // (number or string). On this path PASSWORD is left as stored.
                    mReturn.put(pAttributes[i], mMethod.invoke(pCurrInst));
                }
            } else {
                // Without a list, every column named in the instance's getColumns table is read.
                // Iteration order does not matter, since the result is keyed.
                Method gcm = pCurrInst.getClass().getMethod("getColumns", null);

                Iterator it = ((Hashtable) gcm.invoke(pCurrInst, null)).keySet().iterator();

                while (it.hasNext()) {
                    String attr = (String) it.next();
                    // A column whose getter cannot be found fails the whole row, the same way as a
                    // bad requested name.
                    Method mMethod = findGetter(mMethods, attr);

                    if (mMethod == null) {
                        throw new InvalidParameterException(2, new TPCMessage(
                                "TSMMS1520E", new String[] {attr}));
                    }
                    mMethod.invoke(pCurrInst, null);
                    mReturn.put(attr, mMethod.invoke(pCurrInst));

                    // Postprocess data
                    postProcessColumnValue(mReturn, attr);
                }
            }

            return mReturn;
        } catch (Exception pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        }
    }

    /**
     * Passwords are encrypted in DB. Decrypt on per request basis
     *
     * @param pReturn
     *
     * @param pColumnName
     */
    private void postProcessColumnValue(HashMap pReturn, String pColumnName) {
        // Only the PASSWORD column is touched; all other values pass through unchanged.
        if (pColumnName.equals("PASSWORD")) {
            // The stored value is read as text. A null value fails here and, through the catch-all
            // in getAttributes, ends as a TPCServerException.
            String password = pReturn.get("PASSWORD").toString();

            try {
                // The result of SRMCrypto.decrypt replaces the stored value in the same map entry,
                // so callers of getAttributes without a list see the decrypted text.
                String bEncrypted = SRMCrypto.decrypt(password);
                pReturn.put(pColumnName, bEncrypted);
            } catch (Exception pE) {
                // Any failure from decrypt is rethrown as TPCServerException with that failure's
                // message.
                throw new TPCServerException(new TPCMessage("TSMMS1503E",
                        new String[] {pE.getMessage()}));
            }
        }
    }

    /**
     * finds the method with the name get+pMethodName in the list pMethods
     * 
     * @param pMethods
     * @param pMethodName
     * @return
     */
    private Method findGetter(Method[] pMethods, String pMethodName) {
        // Underscores are removed first, so "TSM_NODE_ID" is compared as "TSMNODEID".
        String pName = pMethodName.replaceAll("_", "");

        // Methods are tried in array order and the first match wins. getMethods gives no
        // particular order, so if two getters fit, which one is returned is not fixed.
        for (int mLoop = 0; mLoop < pMethods.length; mLoop++) {

            // if attribute ends with Id, also match the getter named without the Id suffix

            if (pName.matches(".*[Ii][Dd]$")) {
                String dmName = pName.replaceAll("[Ii][Dd]$", "");

                if (pMethods[mLoop].getName().equalsIgnoreCase("get" + dmName)) {
                    return pMethods[mLoop];
                }
            }

            // Case is ignored, so "HOST" finds getHost and "PCT_UTILIZED" finds getPctUtilized.
            if (pMethods[mLoop].getName().equalsIgnoreCase("get" + pName)) {
                return pMethods[mLoop];
            }
        }

        // Callers turn a null into an InvalidParameterException naming that attribute.
        return null;
    }

    /**
     * Creates a where clause to search the database for given attributes on a given class.
     * 
     * @param pClass
     *            a class extending <code>DBObject</code>
     * @param pAttributes
     *            a <code>HashMap</code> of column-based <code>String</code> search attributes
     * @return hashtable to be used as the where clause
     */
    private Hashtable createWhereClauseMap(Class pClass, HashMap pAttributes) {
        // Keys of the result are ColumnInfo objects and values are the caller's values unchanged:
        // strings from public callers, Integers from the helpers.
        Hashtable mReturn = new Hashtable();
        // An empty map gives an empty Hashtable rather than null, so it is not the same as passing
        // no filter.
        Iterator mPIt = pAttributes.keySet().iterator();

        while (mPIt.hasNext()) {
            String mKey = (String) mPIt.next();
            // Hashtable rejects null keys and values, so a null filter value, or a column lookup
            // that returns null, throws NullPointerException here.
            mReturn.put(getColumnInfo(pClass, mKey), pAttributes.get(mKey));
        }
        return mReturn;
    }

    /**
     * returns db info about the requested property
     * 
     * @param pClass
     * @param pKey
     * @return
     */
    private ColumnInfo getColumnInfo(Class pClass, String pKey) {
        String methodName = "getColumnInfo";

        try {
            // Each table class must declare a public static getColumnInfo(String); it is invoked
            // with a null target because it is static.
            Method mGCIMethod = pClass.getMethod("getColumnInfo", new Class[] {String.class});
            return (ColumnInfo) mGCIMethod.invoke(null, new Object[] {pKey});

        } catch (Exception pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }
            // A missing method, a null class or a failure inside the lookup all become
            // TPCServerException.
            throw new TPCServerException(new TPCMessage("TSMMS1503E",
                    new String[] {pEx.getMessage()}));
        }
    }

    /**
     * gets the TSM server ID for a given TSM server key, or -1 if none is found
     * 
     * @param pConn
     * @param pTSMSrvName
     * @return
     * @throws SQLException
     */
    private int getTSMServerID(DBConnection pConn, String pTSMSrvName) throws SQLException {
        HashMap mKey = new HashMap();

        // Same KEY_SEPARATOR rule as elsewhere: only the text before it is the id.
        String[] keys = pTSMSrvName.split(KEY_SEPARATOR);

        mKey.put("TSM_SERVER_ID", keys[0]);

        Hashtable mWhereClause = createWhereClauseMap(TsmServer.class, mKey);
        // Stays -1 when no row matches; getEntities treats a negative result as not found.
        int srvId = -1;

        TsmServer.TsmServerCursor mCursor = TsmServer.getCursor(pConn, mWhereClause, null);

        // If several rows match, the id of the last one is returned.
        while (mCursor.next()) {
            TsmServer mCurrInst = mCursor.getAttributes();
            srvId = mCurrInst.getTsmServerId();
        }

        mCursor.close();

        // Commits on the caller's connection, which the caller still owns and closes.
        pConn.commit();
        return srvId;
    }

    /**
     * returns the class for a given entity type
     * 
     * @param pEntityType
     * @return
     */
    private Class getClassForEntityType(int pEntityType) {
        // Maps the entity type codes listed in the getEntities table to the class whose columns
        // filters are resolved against. Unknown codes give null.
        switch (pEntityType) {
            case 1:
                return TsmLicense.class;
            case 2:
                return TsmDb.class;
            case 3:
                return TsmLog.class;
            case 4:
                return TsmDbvolumes.class;
            case 5:
                return TsmLogvolumes.class;
            case 6:
                return TsmNode.class;
            case 15:
                return TsmDevclass.class;
            // Storage pools resolve filters against device classes, because their key listing
            // starts from device class rows.
            case 7:
                return TsmDevclass.class;
            // Filespaces and occupancy both resolve against nodes, where their key listing starts.
            case 8:
                return TsmNode.class;
            case 9:
                return TsmNode.class;
            // Admin tools resolve against the tool-to-server link table, which
            // getAdminToolKeysAttrs reads first.
            case 10:
                return TsmAdminTool2tsmServer.class;
            default:
                return null;
        }
    }

    /**
     * Gets the ADMIN_TOOL keys or attrs based on pGetType to call getAttributes(object,
     * pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getAdminToolKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        // The link-table cursor is opened in both modes and closed at the end; in GET_ATTRS mode
        // it is never read.
        TsmAdminTool2tsmServer.TsmAdminTool2tsmServerCursor mATCursor = TsmAdminTool2tsmServer.getCursor(pConn,
                pWhereClause, null);
        HashMap mAttributes;
        List mReturn = new LinkedList();

        if (pGetType == GET_KEYS) {
            while (mATCursor.next()) {
                TsmAdminTool2tsmServer mCurrInst = mATCursor
                .getAttributes();
                // A one-entry filter is made for each link row; the Integer id is stored as is.
                mAttributes = new HashMap();
                mAttributes.put("TSM_ADMIN_TOOL_ID", new Integer(mCurrInst.getTsmAdminToolId()));
                // Reassigning the parameter only changes the local copy; the caller's where clause
                // object is unaffected.
                pWhereClause = createWhereClauseMap(TsmAdminTool.class, mAttributes);
                TsmAdminTool.TsmAdminToolCursor mCur = TsmAdminTool.getCursor(pConn, pWhereClause, null);
                while (mCur.next()) {
                    TsmAdminTool mATInst = mCur.getAttributes();
                    // A tool linked to several servers is listed once per link row, so its id can
                    // repeat in the result.
                    mReturn.add(new Integer(mATInst.getTsmAdminToolId()).toString());
                }
            }
        } else if (pGetType == GET_ATTRS) {
            // In attribute mode, the caller's where clause, built against the link table's
            // columns, is applied to the TsmAdminTool cursor.
            TsmAdminTool.TsmAdminToolCursor mCursor = TsmAdminTool.getCursor(pConn, pWhereClause, null);

            while (mCursor.next()) {
                TsmAdminTool mSPInst = mCursor.getAttributes();
                mReturn.add(getAttributes(mSPInst, pAttrs));
            }
            mCursor.close();
        }
        mATCursor.close();

        // Commits after every read, so each helper ends its own transaction on the shared
        // connection.
        pConn.commit();

        // One null entry stands for not found, so getEntityAttributes can call get(0) and report
        // the missing id.
        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the DEVCLASS keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getDevclassKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        // Filtered directly by the caller's where clause, which for type 15 is built against
        // TsmDevclass columns.
        TsmDevclass.TsmDevclassCursor mCursor = TsmDevclass.getCursor(pConn, pWhereClause, null);
        List mReturn = new LinkedList();

        while (mCursor.next()) {
            TsmDevclass mCurrInst = mCursor.getAttributes();

            if (pGetType == GET_KEYS) {
                // Device class ids are returned as decimal text, ready to be passed back to
                // getEntityAttributes.
                mReturn.add(new Integer(mCurrInst.getTsmDevclassId()).toString());
            } else if (pGetType == GET_ATTRS) {
                mReturn.add(getAttributes(mCurrInst, pAttrs));
            }
        }
        mCursor.close();

        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the NODE keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getNodeKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        // A single cursor serves both modes; the mode decides what each row contributes.
        TsmNode.TsmNodeCursor mCursor = TsmNode.getCursor(pConn, pWhereClause, null);
        List mReturn = new LinkedList();

        while (mCursor.next()) {
            TsmNode mCurrInst = mCursor.getAttributes();

            if (pGetType == GET_KEYS) {
                // Node keys are TSM_NODE_ID values as decimal text, which getEntityAttributes
                // matches back on TSM_NODE_ID.
                mReturn.add(new Integer(mCurrInst.getTsmNodeId()).toString());
            } else if (pGetType == GET_ATTRS) {
                mReturn.add(getAttributes(mCurrInst, pAttrs));
            }
        }
        mCursor.close();

        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the LOGVOL keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getLogVolKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        // Same single-cursor pattern as the node helper, on the log volume table.
        TsmLogvolumes.TsmLogvolumesCursor mCursor = TsmLogvolumes.getCursor(pConn, pWhereClause, null);
        List mReturn = new LinkedList();

        while (mCursor.next()) {
            TsmLogvolumes mCurrInst = mCursor.getAttributes();

            if (pGetType == GET_KEYS) {
                // Keys are log volume ids as text, matched back on TSM_LOGVOLUMES_ID.
                mReturn.add(new Integer(mCurrInst.getTsmLogvolumesId()).toString());
            } else if (pGetType == GET_ATTRS) {
                mReturn.add(getAttributes(mCurrInst, pAttrs));
            }
        }
        mCursor.close();

        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the DBVOL keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getDBVolKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        // Same single-cursor pattern, on the database volume table.
        TsmDbvolumes.TsmDbvolumesCursor mCursor = TsmDbvolumes.getCursor(pConn, pWhereClause, null);
        List mReturn = new LinkedList();

        while (mCursor.next()) {
            TsmDbvolumes mCurrInst = mCursor.getAttributes();

            if (pGetType == GET_KEYS) {
                // Keys are database volume ids as text, matched back on TSM_DBVOLUMES_ID.
                mReturn.add(new Integer(mCurrInst.getTsmDbvolumesId()).toString());
            } else if (pGetType == GET_ATTRS) {
                mReturn.add(getAttributes(mCurrInst, pAttrs));
            }
        }
        mCursor.close();

        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the LOG keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getLogKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        TsmLog.TsmLogCursor mCursor = TsmLog.getCursor(pConn, pWhereClause, null);
        List mReturn = new LinkedList();

        while (mCursor.next()) {
            TsmLog mCurrInst = mCursor.getAttributes();

            if (pGetType == GET_KEYS) {
                // The key is the owning server's id, so a log row is listed under its server;
                // getEntityAttributes looks it up by TSM_SERVER_ID.
                mReturn.add(new Integer(mCurrInst.getTsmServerId()).toString());
            } else if (pGetType == GET_ATTRS) {
                mReturn.add(getAttributes(mCurrInst, pAttrs));
            }
        }
        mCursor.close();

        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the DATABASE keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getDBKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        TsmDb.TsmDbCursor mCursor = TsmDb.getCursor(pConn, pWhereClause, null);
        List mReturn = new LinkedList();

        while (mCursor.next()) {
            TsmDb mCurrInst = mCursor.getAttributes();

            if (pGetType == GET_KEYS) {
                // As in the log helper, the key is the server id, not a database row id.
                mReturn.add(new Integer(mCurrInst.getTsmServerId()).toString());
            } else if (pGetType == GET_ATTRS) {
                mReturn.add(getAttributes(mCurrInst, pAttrs));
            }
        }
        mCursor.close();

        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the LICENSE keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getLicenseKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        TsmLicense.TsmLicenseCursor mCursor = TsmLicense.getCursor(pConn, pWhereClause, null);
        List mReturn = new LinkedList();

        while (mCursor.next()) {
            TsmLicense mCurrInst = mCursor.getAttributes();

            if (pGetType == GET_KEYS) {
                // Keys are license names, not numeric ids, so two servers holding the same license
                // put the same key in the list twice.
                mReturn.add(mCurrInst.getLicenseName());
            } else if (pGetType == GET_ATTRS) {
                mReturn.add(getAttributes(mCurrInst, pAttrs));
            }
        }
        mCursor.close();

        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the FILESPACE keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getFilespaceKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        TsmNode.TsmNodeCursor mCursor;
        HashMap mAttributes;
        List mReturn = new LinkedList();

        // Keys are reached through nodes: the where clause applies to TsmNode, and then each
        // matching node's filespaces are listed.
        if (pGetType == GET_KEYS) {
            mCursor = TsmNode.getCursor(pConn, pWhereClause, null);
            // One map is reused for every node. Its single TSM_NODE_ID entry is overwritten on
            // each pass, so no earlier node id leaks into the next filter.
            mAttributes = new HashMap();
            while (mCursor.next()) {
                TsmNode mCurrInst = mCursor.getAttributes();
                mAttributes.put("TSM_NODE_ID", new Integer(mCurrInst.getTsmNodeId()));
                pWhereClause = createWhereClauseMap(TsmFilespace.class, mAttributes);
                TsmFilespace.TsmFilespaceCursor mCur = TsmFilespace.getCursor(pConn, pWhereClause, null);
                while (mCur.next()) {
                    TsmFilespace mFsInst = mCur.getAttributes();
                    // Filespace ids as decimal text, which getEntityAttributes matches on
                    // TSM_FILESPACE_ID.
                    mReturn.add(new Integer(mFsInst.getTsmFilespaceId()).toString());
                }
                // Each inner cursor is closed before the next node is read.
                mCur.close();
            }
            mCursor.close();
        } else if (pGetType == GET_ATTRS) {
            // Attribute mode reads filespaces directly with the caller's where clause, which
            // getEntityAttributes builds against TsmFilespace.
            TsmFilespace.TsmFilespaceCursor mCursor2 = TsmFilespace.getCursor(pConn, pWhereClause, null);

            while (mCursor2.next()) {
                TsmFilespace mFsInst = mCursor2.getAttributes();
                mReturn.add(getAttributes(mFsInst, pAttrs));
            }
            mCursor2.close();
        }
        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }
        return mReturn;
    }

    /**
     * Gets the STGPOOL keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getStgPoolKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        List mReturn = new LinkedList();

        // Keys go through device classes first. A filter such as TSM_SERVER_ID 3 selects that
        // server's device classes, and then each one's pools are listed by TSM_DEVCLASS_ID.
        if (pGetType == GET_KEYS) {
            TsmDevclass.TsmDevclassCursor mDevclassCursor = TsmDevclass.getCursor(pConn, pWhereClause, null);
            // Reused across device classes; its single entry is overwritten on each pass.
            HashMap mAttributes = new HashMap();
            while (mDevclassCursor.next()) {
                TsmDevclass mCurrDCInst = mDevclassCursor.getAttributes();
                mAttributes.put("TSM_DEVCLASS_ID", new Integer(mCurrDCInst.getTsmDevclassId()));
                pWhereClause = createWhereClauseMap(TsmStgpool.class, mAttributes);
                TsmStgpool.TsmStgpoolCursor mStgPoolCursor = TsmStgpool.getCursor(pConn, pWhereClause, null);
                while (mStgPoolCursor.next()) {
                    TsmStgpool mSPInst = mStgPoolCursor.getAttributes();
                    // Pool ids as decimal text, matched back on TSM_STGPOOL_ID.
                    mReturn.add(new Integer(mSPInst.getTsmStgpoolId()).toString());
                }
                mStgPoolCursor.close();
            }
            mDevclassCursor.close();
        } else if (pGetType == GET_ATTRS) {
            // Attribute mode applies the caller's where clause straight to the pool table.
            TsmStgpool.TsmStgpoolCursor mCursor = TsmStgpool.getCursor(pConn, pWhereClause, null);
            while (mCursor.next()) {
                TsmStgpool mSPInst = mCursor.getAttributes();
                mReturn.add(getAttributes(mSPInst, pAttrs));
            }
            mCursor.close();
        }
        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }

        return mReturn;
    }

    /**
     * Gets the OCCUPANCY keys or attrs based on pGetType to call getAttributes(object, pAttributes)
     * 
     * @param pConn
     * @param pWhereClause
     * @param pGetType
     * @param pAttrs
     * @return
     * @throws SQLException
     */
    private List getOccupancyKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType,
            String[] pAttrs) throws SQLException {
        List mReturn = new LinkedList();

        // Keys take three levels: nodes matching the filter, then their filespaces, then the
        // occupancy rows for each filespace.
        if (pGetType == GET_KEYS) {
            TsmNode.TsmNodeCursor mCursorNode = TsmNode.getCursor(pConn, pWhereClause, null);
            HashMap mAttributes = new HashMap();
            // A second map, so the occupancy filter on TSM_FILESPACE_ID never mixes with the
            // filespace filter on TSM_NODE_ID.
            HashMap mAttributesNext = new HashMap();
            while (mCursorNode.next()) {
                TsmNode mNodeInst = mCursorNode.getAttributes();
                mAttributes.put("TSM_NODE_ID", new Integer(mNodeInst.getTsmNodeId()));
                pWhereClause = createWhereClauseMap(TsmFilespace.class, mAttributes);
                TsmFilespace.TsmFilespaceCursor mCursorFS = TsmFilespace.getCursor(pConn, pWhereClause, null);
                while (mCursorFS.next()) {
                    TsmFilespace mFsInst = mCursorFS.getAttributes();
                    mAttributesNext.put("TSM_FILESPACE_ID", new Integer(mFsInst.getTsmFilespaceId()));
                    pWhereClause = createWhereClauseMap(TsmOccupancy.class, mAttributesNext);
                    TsmOccupancy.TsmOccupancyCursor mCursorOcc = TsmOccupancy.getCursor(pConn, pWhereClause,null);
                    while (mCursorOcc.next()) {
                        TsmOccupancy mOccInst = mCursorOcc.getAttributes();
                        // The key is the occupancy row's filespace id, so a filespace with several
                        // occupancy rows yields the same key more than once.
                        mReturn.add(new Integer(mOccInst.getTsmFilespaceId()).toString());
                    }
                    // Cursors are closed innermost first before moving on to the next filespace
                    // and the next node.
                    mCursorOcc.close();
                }
                mCursorFS.close();
            }
            mCursorNode.close();
        } else if (pGetType == GET_ATTRS) {
            // Attribute mode reads occupancy rows directly; getEntityAttributes keeps only the
            // first row found for a filespace id.
            TsmOccupancy.TsmOccupancyCursor mCursor = TsmOccupancy.getCursor(pConn, pWhereClause, null);
            while (mCursor.next()) {
                TsmOccupancy mOccInst = mCursor.getAttributes();
                mReturn.add(getAttributes(mOccInst, pAttrs));
            }
            mCursor.close();
        }
        pConn.commit();

        if ((mReturn.size() == 0) && (pGetType == GET_ATTRS)) {
            mReturn.add(null);
        }

        return mReturn;
    }
}
