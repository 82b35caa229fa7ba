/*
 * Manages registered NAPI rows. It turns rows into NAPI objects with decrypted credentials, stores
 * NAPI objects as rows with encrypted ones, and maps NAPIs to storage subsystems. Hostnames become
 * IP addresses before lookups and writes, through the collector's resolver when the SAAS_COLLECTOR
 * toggle is on and through InetAddress otherwise. Connection tests pick a check by device type,
 * run it as an external process, a collector task or an SSH/RXA session, and store the resulting
 * status and subsystem detectability. Static maps hold usage counts per address, deferred
 * deletions and cached status ids, and deletion consults the usage map while holding its monitor.
 */
package com.ibm.tpc.disk.common;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.monitor.DataSource;
import com.ibm.tpc.monitor.NAPIEventProcessor;
import com.syrerio.srm.util.SRMCrypto;
import java.sql.Timestamp;
import java.util.Calendar;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.collector.NativeCollectorTask;
import com.ibm.net.ssh.SecureSession;
import com.ibm.tpc.common.api.napi.NAPISVCConnection;
import com.ibm.tpc.common.api.napi.SoNASKeyUploadUtil;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.discovery.DS_CLI_ExternalProcess;
import com.ibm.tpc.disk.discovery.NetApp_CLI_ExternalProcess;
import com.ibm.tpc.disk.discovery.SVC_CLI_ExternalProcess;
import com.ibm.tpc.disk.discovery.SoNAS_CLI_ExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.ibm.tpc.saas.request.Result;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;
import java.io.File;
import java.util.Properties;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import java.net.InetAddress;
import java.net.UnknownHostException;
import com.ibm.collector.CollectorTask;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.sonas.SoNASProvider;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.tpc.infrastructure.database.CurrentTime;

/**
 * Apart from the class-wide static state, an instance holds only the simulated-device settings and
 * the per-NAPI probe counters. Those therefore belong to whichever instance enableSimulatedDevices
 * was called on, normally the shared one from getNAPIManager.
 */
public final class NAPIManager implements INAPIMgmtService
{
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Acme Systems\n    5608-VC4\n    (c) Copyright Acme Systems Corp. 2008  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Acme Systems Corp.\n";
    /**
     * Created when the class loads, before the static initializer at the end of the class fills
     * the status-code map and the SQL strings. The empty constructor reads neither, so nothing
     * depends on that order.
     */
    private static NAPIManager cCliMgr = new NAPIManager();
    /**
     * Sequence behind getUniqueNumberString, which formats the current value and then increments
     * it. It starts at 0 and is shared by every caller in the process.
     */
    private static int cUniqueInt = 0;
    /**
     * Usage count per CLI address. registerCLIUsage adds one, and deRegisterCLIUsage subtracts one
     * and removes the key at zero. deleteNAPIs and cleanupPendingCLIDeletions test containsKey
     * while synchronized on this map, so an address that has a count is left pending instead of
     * being deleted in that pass.
     */
    private static Map<String, Integer> stUsedCLIs = Collections.synchronizedMap(new HashMap<>());
    /**
     * Addresses whose deletion was requested but not yet done. processPendingCLIDeletion removes
     * an address after its commit. Entries arrive in the form the caller gave (deleteNAPIs) or as
     * resolved IPs (flagPendingCLIDeletion). cleanupPendingCLIDeletions also adds every row whose
     * status is PENDING_DELETION.
     */
    private static Set<String> stPendingCLIDeletions = Collections.synchronizedSet(new HashSet<>());
    /**
     * Digit count of the strings produced by getUniqueNumberString, which writes the same value 7
     * as a literal.
     */
    private static final short UNIQUENUMBERLENGTHDEFAULT = 7;
    /**
     * The values 1, 2 and 3 match the literals that persistNAPIs tests in the array from
     * checkForDuplicateNAPIs: 1 means the entry is already registered, 2 means the host could not
     * be resolved, and 3 is handled the same way as 2.
     */
    private static final int CLI_CHECK_DUP = 1;
    private static final int CLI_CHECK_RES_ERR = 2;
    private static final int CLI_CHECK_URL_ERR = 3;
    /**
     * Same prefix that markDevicesAsMissing puts before the unique number to form a
     * change-detection process id.
     */
    private static final String PROCESSID_PREFIX = "S";
    public static final int DEVICE_UNKNOWN_UNCONFIGURED = -1;
    /**
     * Filled once in the static initializer. getNapiCodeForRXA reads it and falls back to 9 for
     * any key the map lacks.
     */
    private static final Map<Integer, Short> napiCodetoRXAMap = new HashMap<>();
    /**
     * Set only by enableSimulatedDevices. While it is false, testNAPIConnection never takes the
     * simulated-device shortcut.
     */
    private boolean cSimDevSupport = false;
    private String cSimDevBaseDir = null;
    /**
     * Probe count per NAPI id for simulated devices, kept by simulatedDeviceProbeCountIncrement.
     * It is keyed by getCliId, so NAPIs without an id share the counter under the null key.
     */
    private Map<Integer, Integer> cSimDevCounter = Collections.synchronizedMap(new HashMap<>());
    /**
     * Returns one row per NAPI mapped to the device. The WHERE on N2D.DEVICE_ID drops NAPIs that
     * have no mapping, even though the join is a LEFT JOIN. DISPLAY_NAME comes from the subsystem
     * row, not the NAPI row, and TYPE, SERIAL_NUMBER and MODEL_ID feed the extra fields that
     * getNAPIByDeviceID sets.
     */
    private static final String NAPI_BY_DEVICE_ID_QUERY = " SELECT N.NAPI_ID, N.PROBING_AGENT_ID, N.STATUS,  N.STATUS_TIMESTAMP, N.LAST_EVENT_TIME, N.IP_ADDRESS, N.SECOND_IP_ADDRESS, N.USER_ID, N.PASSWORD,  N.TRUST_STORE_LOCATION, N.TRUST_STORE_PASSPHRASE, N.DESCRIPTION, N.AUTHENTICATION_MECHANISM,  N.SOFTWARE_LEVEL, N.DEVICE_TYPE, SS.DISPLAY_NAME, N.THIRD_IP_ADDRESS, SS.TYPE, N.SPECIFIC_DEVICE_TYPE, SS.SERIAL_NUMBER, SS.MODEL_ID  FROM T_RES_REGISTERED_NAPI N  LEFT JOIN T_RES_NAPI2DEVICE N2D ON N2D.NAPI_ID=N.NAPI_ID  LEFT JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID=N2D.DEVICE_ID  WHERE N2D.DEVICE_ID = ?";
    /**
     * These three are assigned in the static initializer. The first sets the status of every NAPI
     * mapped to a subsystem, the second sets the status of one NAPI by its id, and the third sets
     * a subsystem's detectable flag and update timestamp.
     */
    static final String UPDATE_SS_CONN_STATUS_SQL;
    static final String UPDATE_IFS_CONN_STATUS_SQL;
    static final String UPDATE_SS_DETECTABILITY_SQL;
    /**
     * Same statement text that getNAPItoDevices prepares inline: the name and name format of every
     * subsystem mapped to a NAPI whose primary, second or third address equals the bound value.
     */
    private static final String SELECT_SSNAME = "select ss.name, ss.name_format from t_res_storage_subsystem ss, t_res_napi2device napi2dev, t_res_registered_napi napi where (napi.ip_address = ? or napi.second_ip_address = ? or napi.third_ip_address = ?)and napi.napi_id = napi2dev.napi_id and napi2dev.device_id = ss.subsystem_id ";

    /**
     * Private so that other classes go through getNAPIManager; main in this class still builds its
     * own instance.
     */
    private NAPIManager()
    {
    }

    public static NAPIManager getNAPIManager()
    {
        return cCliMgr;
    }

    /**
     * Discovery is not performed; the returned result always has the id -1.
     *
     * @param pDAs The data agents on which to discover probes.
     * @param pLocalSubnet Whether the local subnet of the data agents should be included.
     * @return A TPCAsyncResult with the id -1.
     * @throws TPCServerException
     */
    public TPCAsyncResult discoverNAPIs(String[] pDAs, Boolean pLocalSubnet) throws TPCServerException
    {
        // Unboxes the flag, so pLocalSubnet must not be null. Otherwise this behaves exactly like
        // the primitive overload.
        return discoverNAPIs(pDAs, pLocalSubnet.booleanValue());
    }

    /**
     * Discovery is not performed; the returned result always has the id -1.
     *
     * @param pDAs The data agents on which to discover probes.
     * @param pLocalSubnet Whether the local subnet of the data agents should be included.
     * @return A TPCAsyncResult with the id -1.
     * @throws TPCServerException
     */
    public TPCAsyncResult discoverNAPIs(String[] pDAs, boolean pLocalSubnet) throws TPCServerException
    {
        // The arguments are only traced. Neither the agent list nor the subnet flag is used
        // further, and no job is created.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverNAPIs", new Object[]
            { pDAs, new Boolean(pLocalSubnet) });

        TPCAsyncResult mResult = new TPCAsyncResult(-1);

        mLTH.exit(mResult);
        return mResult;
    }

    /**
     * This method returns NAPI objects for all of the registered NAPIs.
     *
     * @return The NAPI objects of all registered NAPIs that are not pending deletion.
     */
    public NAPI[] getNAPIs() throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIs", null);

        NAPI[] mResult = null;

        try
        {
            // A typed null selects the String[] overload, because a bare null would match both
            // getNAPIs(String[]) and getNAPIs(ArrayList) and not compile. Null there means no
            // address filter, so every registered row is read.
            String [] nullStringArray = null;
            mResult = getNAPIs(nullStringArray);
        }
        finally
        {
            mLTH.exit(mResult);
        }

        return mResult;
    }

    /**
     * This method will return the set of NAPIs without the configured passwords.
     *
     * @return The registered NAPIs with their passwords cleared
     * @throws TPCServerException
     */
    public NAPI[] getNAPIsWithoutPW() throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIsWithoutPW", null);

        NAPI[] mResult = null;

        try
        {
            // getNAPIs builds new objects from the database, so clearing passwords changes only
            // the copies handed back, not the stored rows. The decrypted trust store passphrase on
            // each object is left set.
            mResult = getNAPIs();
            for(int i = 0; i < mResult.length; i++)
                mResult[i].setPassword(null);
        }
        finally
        {
            mLTH.exit(mResult);
        }

        return mResult;
    }

    /**
     * This method returns NAPI objects for the registered NAPIs.
     *
     * @param pCliIDs A list of addresses of the NAPIs for which NAPI objects should
     * be populated, or null for all NAPIs.
     * @return The NAPI objects of the matching NAPIs that are not pending deletion.
     */
    public NAPI[] getNAPIs(String[] pCliIDs) throws TPCServerException
    {
        // Rows are selected in two stages. The SQL narrows them by the ids exactly as given, and
        // the loop keeps a row only when one of its resolved addresses equals a resolved requested
        // id. A row must pass both checks to be returned.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIs", pCliIDs);

        NAPI[] mResult = new NAPI[0];
        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        try
        {
            DBConnection mConn = ServiceUtils.getConnection();
            if (mConn == null)
            {
                // No pooled connection is available, so the call ends before any id is resolved or
                // any statement is prepared.
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
            }

            //convert Urls in pCliIDs's to IP objects
            Vector<String> mCliIds = new Vector<String>();

            // Each requested id is resolved to an IP. An id that does not resolve throws
            // HWN021907E from getIpAddressFromHostname and ends the call before the query runs.
            if (pCliIDs != null)
            {
                for (int bI = 0; bI < pCliIDs.length; bI++)
                {
                    mCliIds.add(getIpAddressFromHostname(pCliIDs[bI]));
                }
            }

            // Build our filtered list of NAPIs that match the request
            Vector<NAPI> mClis = new Vector<NAPI>();

            try
            {
                // The statement text comes from getNapisSqlString with the ids as passed, not the
                // resolved ones. With null ids there is no WHERE clause and every registered row
                // is read.
                ps = mConn.prepareStatement(getNapisSqlString(pCliIDs));
                rs = ps.executeQuery();

                while (rs.next())
                {
                    RegisteredNapi bRegisteredNAPI = new RegisteredNapi();
                    // setFields copies the current row into the RegisteredNapi; it receives the
                    // connection together with the result set.
                    bRegisteredNAPI.setFields(mConn, rs);

                    // check to see if CLI should be returned
                    String bCLIServiceUrl1;
                    String bCLIServiceUrl2;
                    String bCLIServiceUrl3;

                    // with the SaaS collector the stored addresses are used as they are,
                    // otherwise they are resolved to IPs
                    if (Toggles.SAAS_COLLECTOR.isToggleOn())
                    {
                        // With the collector toggle on, the stored addresses are compared as
                        // stored against the requested ids, which were resolved above.
                        bCLIServiceUrl1 = bRegisteredNAPI.getIpAddress();
                        bCLIServiceUrl2 = bRegisteredNAPI.getSecondIpAddress();
                        bCLIServiceUrl3 = bRegisteredNAPI.getThirdIpAddress();
                    }
                    else
                    {
                        // Every stored address is resolved on each call. A stored hostname that no
                        // longer resolves throws HWN021907E out of the whole call; it is not
                        // caught by the SQL handler below.
                        bCLIServiceUrl1 = getIpAddressFromHostname(bRegisteredNAPI.getIpAddress());
                        bCLIServiceUrl2 = getIpAddressFromHostname(bRegisteredNAPI.getSecondIpAddress());
                        bCLIServiceUrl3 = getIpAddressFromHostname(bRegisteredNAPI.getThirdIpAddress());
                    }

                    if ((mCliIds.size() == 0) ||mCliIds.contains(bCLIServiceUrl1) || (bCLIServiceUrl2 != null && mCliIds.contains(bCLIServiceUrl2))
                            || (bCLIServiceUrl3 != null && mCliIds.contains(bCLIServiceUrl3)))
                    {
                        // make certain to skip any CLIs that are marked for deletion
                        if (bRegisteredNAPI.getStatus() != SSConnectionInfoStatus.PENDING_DELETION.toID())
                        {
                            // Rows marked PENDING_DELETION are skipped even when their address was
                            // requested explicitly. createNAPIObject also records each kept row's
                            // status in the static status cache.
                            NAPI bCLI = createNAPIObject(bRegisteredNAPI, mConn,mLTH);
                            mClis.add(bCLI);
                        }
                    }
                }
            }
            catch (SQLException pEx)
            {
            	// Only SQL failures are wrapped here. A TPCServerException raised while resolving
            	// addresses passes through unchanged, after the finally block below has closed the
            	// resources.
            	mLTH.traceError("Getting CLIs failed due to " + pEx.getMessage(), pEx);
            	throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
            }
            finally
            {
                // Errors while closing the result set and the statement are ignored. A failure
                // closing the connection throws HWN021802E, and an exception thrown from this
                // finally block replaces any exception already on its way out.
                try
                {
                	if(rs != null)
                	{
                		try
                		{
                			rs.close();
                		}
                		catch(Exception ignore)
                		{}
                	}
                	if(ps != null)
                	{
                		try
                		{
                			ps.close();
                		}
                		catch(Exception ignore)
                		{}
                	}
                    mConn.close();
                }
                catch (SQLException pEx)
                {
                    throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
                }
            }

            // The objects keep the row order of the query, which has no ORDER BY clause.
            mResult = new NAPI[mClis.size()];
            mClis.copyInto(mResult);
        }
        finally
        {
            mLTH.exit(mResult);
        }

        return mResult;
    }

    /**
     * Builds the query for the registered NAPIs, restricted to the given
     * addresses when they are not null.
     */
    private String getNapisSqlString(String[] pCliIDs)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNapisSqlString", new Object[]{pCliIDs});

        StringBuffer sqlClause = new StringBuffer();

        // The column list is fixed. With null ids the statement has no WHERE clause, so it returns
        // every row, including those pending deletion, and the callers filter those out.
        sqlClause.append("SELECT ").append("NAPI_ID").append(",").append("PROBING_AGENT_ID").append(",").append("STATUS").append(",")
            .append("STATUS_TIMESTAMP").append(",").append("LAST_EVENT_TIME").append(",")
            .append("IP_ADDRESS").append(",").append("SECOND_IP_ADDRESS").append(",").append("USER_ID").append(",")
            .append("PASSWORD").append(",").append("TRUST_STORE_LOCATION").append(",")
            .append("TRUST_STORE_PASSPHRASE").append(",").append("DESCRIPTION").append(",")
            .append("DISPLAY_NAME").append(",").append("AUTHENTICATION_MECHANISM").append(",").append("SOFTWARE_LEVEL").append(",").append("DEVICE_TYPE").append(",")
            .append("THIRD_IP_ADDRESS").append(",").append("EMULATED").append(",").append("SPECIFIC_DEVICE_TYPE")
            .append(" FROM ").append(TResRegisteredNapiTable.getTablename());

        if (pCliIDs != null)
        {
            sqlClause.append(" WHERE ");
            StringBuffer inClause = new StringBuffer("(");

            for (int i = 0; i < pCliIDs.length; i++)
            {
                // quotes are doubled so that an address cannot end the SQL literal
                String pCliId = pCliIDs[i] == null ? null : pCliIDs[i].replace("'", "''");
                // Every element except the last gets a comma after its closing quote, so two
                // elements a and b give ('a','b').
                if (i != (pCliIDs.length - 1))
                {

                    inClause.append("'");
                    inClause.append(pCliId);
                    inClause.append("',");
                }
                else
                {
                    inClause.append("'");
                    inClause.append(pCliId);
                    inClause.append("'");
                }
            }

            inClause.append(")");
            // The same list is tested against all three address columns, so a NAPI is selected
            // when any one of its addresses is listed.
            sqlClause.append("IP_ADDRESS").append(" IN ").append(inClause);
            sqlClause.append(" OR ").append("SECOND_IP_ADDRESS").append(" IN ").append(inClause);
            sqlClause.append(" OR ").append("THIRD_IP_ADDRESS").append(" IN ").append(inClause);
        }

        mLTH.exit(sqlClause.toString());
        return sqlClause.toString();
    }

    /**
     * This method returns NAPI objects for the NAPI with the specified database key.
     *
     * @param pRegCliID The registered NAPI ID of the requested CLI.
     * @return A reference to a CLI object with information on requested NAPI.
     */
    public NAPI getNAPIByDBKey(int pRegCliID) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIByDBKey", new Object[]
            { String.valueOf(pRegCliID) });

        NAPI mCli = null;

        try
        {
            DBConnection mConn = ServiceUtils.getConnection();
            RegisteredNapi.RegisteredNapiCursor mCursor = null;

            if (mConn == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
            }

            try
            {
                Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
                // NAPI_ID is the lookup key, passed as a decimal string; for example, key 42 is
                // bound as "42".
                mWhereClause.put(TResRegisteredNapiTable.getColumnInfo("NAPI_ID"),
                    Integer.toString(pRegCliID));

                mCursor = RegisteredNapi.getCursor(mConn, mWhereClause, null);

                if (mCursor == null)
                {
                    // A null cursor is reported as HWN021801E, which is kept separate from the
                    // not-found case.
                    throw DiskMessageHelper.getTPCServerException("HWN021801E", null, mLTH);
                }

                // Only the first row is used. When no row exists mCli stays null and the method
                // returns null instead of throwing.
                if (mCursor.next())
                {
                    RegisteredNapi bRegisteredNapi = mCursor.getObject();

                    // A row that exists but is pending deletion is reported as not found
                    // (HWN021906E), whereas a missing row just yields null.
                    if (bRegisteredNapi == null || bRegisteredNapi.getStatus() == SSConnectionInfoStatus.PENDING_DELETION.toID())
                    {
                        throw DiskMessageHelper.getTPCServerException("HWN021906E", null, mLTH);
                    }

                    // Build the CLI object to return
                    mCli = createNAPIObject(bRegisteredNapi, mConn, mLTH);

                }
            }
            catch (SQLException pEx)
            {
                mLTH.traceError("Getting CLIs failed due to " + pEx.getMessage(), pEx);
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
            }
            finally
            {
                // A close failure is rethrown as HWN021802E. An exception thrown from this finally
                // block replaces any exception the try block raised.
                try
                {
                    if (mCursor != null)
                        mCursor.close();
                }
                catch (SQLException pEx)
                {
                    throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
                }
                try
                {
                    mConn.close();
                }
                catch (SQLException pEx)
                {
                    throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
                }
            }
        }
        finally
        {
            mLTH.exit(null);
        }
        return mCli;
    }

    /**
     * Looks up the NAPI using the given device ID as its database key.
     *
     * @param pDeviceID The ID used as the NAPI database key.
     * @return The NAPI found by getNAPIByDBKey.
     */
    public NAPI getNAPIByDeviceKey(int pDeviceID) throws TPCServerException
    {
        return getNAPIByDBKey(pDeviceID);
    }

    /**
     * The purpose of this method is to set the cli id on a set of NAPI
     * objects
     *
     * @param napis The list of NAPI objects that need to have the cli id set
     * @throws TPCServerException
     */
    public List<NAPI> populateNAPIIDs(NAPI[] napis) throws TPCServerException
    {
        // Works on the caller's array in place. Each element is replaced by its resolved form and
        // may receive an id, and the returned list holds the same objects in the same order.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNAPIIDs", napis);

        List<NAPI> napiList = new ArrayList<NAPI>();

        try
        {
            for (int i = 0; i < napis.length; i++)
            {
            	// Converts the hostname of the NAPI to an IP
            	napis[i] =  changeNAPIHostnameToIp(napis[i]);
                // Only missing ids are filled in. getNAPIIDforURL looks up the primary address
                // only and returns 0 when no row has it, so an unregistered NAPI ends up with id 0
                // rather than null.
                if (napis[i].getCliId() == null)
                {
                    napis[i].setCliId(new Integer(getNAPIIDforURL(napis[i].getNapiIP())));
                }
                napiList.add(napis[i]);
            }
        }
        finally
        {
            mLTH.exit(napiList);
        }

        return napiList;
    }

    /**
     * TPCServerException is thrown here without a throws clause, so it is unchecked. The
     * no-connection and not-found cases reach the caller as exceptions, never as a null result.
     */
    public CapabilityData getCapabilityDataByDeviceIDandNAPIID(int pDeviceID, int pNAPIID)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCapabilityDataByDeviceIDandNAPIID", new Object[]
            { String.valueOf(pDeviceID), String.valueOf(pNAPIID) });
        DBConnection mConn = null;
        CapabilityData mReturn = null;

        try
        {
            mConn = ServiceUtils.getConnection();
            if (mConn == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
            }

            //1. Retrieve the Capability data ID from the Napi2Device table
            Napi2device napi2dev = new Napi2device();
            // The mapping row is addressed by device id and NAPI id together. retrieve fills in
            // the remaining fields, including the capability id, and returns false when no such
            // row exists.
            napi2dev.setDeviceId(pDeviceID);
            napi2dev.setNapiId(pNAPIID);
            if (napi2dev.retrieve(mConn))
            {
                //2. Retrieve the Capability data from the CapabilityData table
                int mCapabID = napi2dev.getCapabilityId();
                CapabilityData bCapab = new CapabilityData();
                bCapab.setCapabilityDataId(mCapabID);
                // Second lookup, by the capability id taken from the mapping row. A failure at
                // either step is only traced here and is turned into an exception below.
                if (bCapab.retrieve(mConn))
                {
                    mReturn = bCapab;
                }
                else
                {
                    mLTH.traceWarning("Could not retrieve Capability Data with id " + mCapabID);
                }
            }
            else
            {
                mLTH.traceWarning("Could not retrieve Napi2Device entry for Device id " + pDeviceID + " and NAPI id "
                        + pNAPIID);
            }

            // mReturn stays null unless both lookups succeeded, so a missing mapping row or a
            // missing capability row both end as HWN021906E.
            if (mReturn == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021906E", null, mLTH);
            }
        }
        catch (SQLException pEx)
        {
            mLTH.traceError("SQLException retrieving the Capability data for Device id " + pDeviceID
                    + " and NAPI id " + pNAPIID + " with message " + pEx.getMessage(), pEx);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
        }
        finally
        {
            // Errors while closing the connection are swallowed here, so the exit trace still runs
            // and no earlier exception is replaced.
            try
            {
                if (mConn != null)
                {
                    mConn.close();
                }
            }
            catch (SQLException pEx)
            {
            }

            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * This method returns the primary associated NAPI for
     * a specified storage subsystem
     *
     * @param pDeviceID the storage subsystem id
     * @return A reference to the associated NAPI for the storage subsystem.
     */
    public NAPI getPrimaryNAPIByDeviceID(int pDeviceID)
    {
        // The query has no ORDER BY, so the primary NAPI is whichever mapped row the database
        // returns first. For a device handled by createIFSNAPI, the list holds a single combined
        // NAPI.
        List<NAPI> mNAPIs = getNAPIByDeviceID(pDeviceID);

        if (mNAPIs != null && mNAPIs.size() != 0)
        {
            return mNAPIs.get(0);
        }
        // Returns null when no NAPI is mapped. Failures inside getNAPIByDeviceID still propagate
        // as unchecked TPCServerException, even though no throws clause is declared here.
        return null;
    }

    /**
     * This method returns list of NAPIs for a
     * specified storage subsystem
     *
     * @param pDeviceID the storage subsystem id
     * @return collection containing references to the associated NAPIs for the storage subsystem.
     */
    public List<NAPI> getNAPIByDeviceID(int pDeviceID) throws TPCServerException
    {
        NAPI mReturn;
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCLIByDeviceID", new Object[]
            { String.valueOf(pDeviceID) });
        DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        List<NAPI> mReturn_list = new ArrayList<NAPI>();

        try
        {
            mConn = ServiceUtils.getConnection();
            if (mConn == null)
            {
                // This exception is raised inside the try block, so the generic handler below
                // catches it and the caller receives it rewrapped as HWN021802E.
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
            }
            // Binds the device id to the single placeholder in NAPI_BY_DEVICE_ID_QUERY.
            mStmt = mConn.prepareStatement(NAPI_BY_DEVICE_ID_QUERY);
            mStmt.setInt(1, pDeviceID);
            DBResultSet mRS = mStmt.executeQuery();

            while (mRS.next())
            {
            	// All rows join the same subsystem, so TYPE is identical on each. When it equals
            	// this literal, the current row and the next one are merged by createIFSNAPI into
            	// one NAPI with a secondary, and the loop stops.
            	if(mRS.getString("TYPE").equals("Storwize V7000U"))
            	{
            		mReturn_list.add(createIFSNAPI(mRS, pDeviceID));
            		break;
            	}
                // Every other device gets one NAPI per mapped row, completed with the subsystem id
                // argument and the serial number, type string and model id from the joined
                // columns.
                mReturn = getNAPIfromRS(mRS);
                mReturn.setSubsystemId(pDeviceID);
                mReturn.setSpecificDeviceType(mRS.getString("SPECIFIC_DEVICE_TYPE"));
                mReturn.setSerialNumber(mRS.getString("SERIAL_NUMBER"));
                mReturn.setMachineType(mRS.getString("TYPE"));
                mReturn.setModelNumber(mRS.getString("MODEL_ID"));
                // With EXISTING_KEYS, uploadPublicKeysToSVCCluster and
                // uploadPublicKeysToSoNASCluster return before uploading anything, so testing a
                // NAPI read here does not push keys to the device.
                UploadSshKeysInfo sshKeysInfo = new UploadSshKeysInfo();
                sshKeysInfo.setUploadSshKeysType(UploadSshKeysType.EXISTING_KEYS.value());

                mReturn.setSshKeysInfo(sshKeysInfo );
                mReturn_list.add(mReturn);
            }

            // closeAll releases the result set. mStmt is then set to null so the finally block
            // does not close the statement a second time.
            mRS.closeAll();
            mStmt = null;
            return mReturn_list;
        }
        catch (Exception pEx)
        {
            mLTH.traceError("Exception while retrieving the NAPI data with message " + pEx.getMessage(), pEx);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
        }
        finally
        {
            if (mStmt != null)
            {
                try
                {
                    mStmt.close();
                }
                catch (SQLException pEx)
                {
                }
            }
            if (mConn != null)
            {
                try
                {
                    mConn.close();
                }
                catch (SQLException pEx)
                {
                }
            }
            mLTH.exit(mReturn_list);
        }
    }

    /**
     * Maps one row of NAPI_BY_DEVICE_ID_QUERY to a NAPI with decrypted password and passphrase.
     * Unlike createNAPIObject, a decryption failure here is thrown rather than traced.
     */
    private NAPI getNAPIfromRS(DBResultSet pRS) throws SQLException, Exception {
        NAPI mAPI = new NAPI();
        mAPI.setCliId(pRS.getInt("NAPI_ID"));
        mAPI.setProbingAgentId(pRS.getInt("PROBING_AGENT_ID"));
        mAPI.setStatus(SSConnectionInfoStatus.getStatus(pRS.getShort("STATUS")));
        // A separate Calendar is built for each of the two timestamps. A null column leaves the
        // matching field unset.
        Calendar mCal = Calendar.getInstance();
        Timestamp mTS = pRS.getTimestamp("STATUS_TIMESTAMP");
        if (mTS != null) {
            mCal.setTimeInMillis(mTS.getTime());
            mAPI.setStatusTimestamp(mCal);
        }
        mCal = Calendar.getInstance();
        mTS = pRS.getTimestamp("LAST_EVENT_TIME");
        if (mTS != null) {
            mCal.setTimeInMillis(mTS.getTime());
            mAPI.setLastEventTime(mCal);
        }
        mAPI.setNapiIP(pRS.getString("IP_ADDRESS"));
        mAPI.setSecondaryIP(pRS.getString("SECOND_IP_ADDRESS"));
        mAPI.setThirdIP(pRS.getString("THIRD_IP_ADDRESS"));

        mAPI.setUserId(pRS.getString("USER_ID"));
        String password = pRS.getString("PASSWORD");
        if (password != null) {
            mAPI.setPassword(SRMCrypto.decrypt(password));
        }

        mAPI.setTrustStoreLocation(pRS.getString("TRUST_STORE_LOCATION"));

        String trustStorePassphrase = pRS.getString("TRUST_STORE_PASSPHRASE");
        if (trustStorePassphrase != null) {
            mAPI.setTrustStorePassphrase(SRMCrypto.decrypt(trustStorePassphrase));
        }
        mAPI.setDescription(pRS.getString("DESCRIPTION"));
        mAPI.setDisplayName(pRS.getString("DISPLAY_NAME"));

        mAPI.setAuthenticationMechanism(pRS.getString("AUTHENTICATION_MECHANISM"));
        mAPI.setSoftwareLevel(pRS.getString("SOFTWARE_LEVEL"));
        // DEVICE_TYPE holds the enum's string form, as written by extractAttributes, and
        // StorageSubsystemType.getType turns it back into the enum.
        mAPI.setDeviceType(StorageSubsystemType.getType(pRS.getString("DEVICE_TYPE")));

        // Records this status for the primary address in the static cache; cacheOnly true means
        // nothing is written to the database.
        cacheNAPIStatus(mAPI, true);

        return mAPI;
    }

    /**
     * Create a new NAPI object from the RegisteredNapi.
     * 
     * @param bRegisteredNapi
     *            the RegisteredNapi instance
     * @param mConn
     *            the database connection
     * @param mLTH
     *            the LogTraceHelper instance
     * @return the NAPI object
     * @throws SQLException
     * @throws TPCServerException
     */
    private NAPI createNAPIObject(RegisteredNapi bRegisteredNapi,
            DBConnection mConn, LogTraceHelper mLTH) throws SQLException,
            TPCServerException {
        // The stored primary address serves as both the data source address and the NAPI address
        // of the new object.
        String bDeviceIP = bRegisteredNapi.getIpAddress();
        String bSecDeviceIP= bRegisteredNapi.getSecondIpAddress();
        NAPI mNewCLI = new NAPI();
        mNewCLI.setDataSourceIpAddress(bDeviceIP);
        mNewCLI.setNapiIP(bDeviceIP);
        // The secondary address is set here only when present and again unconditionally further
        // down, so its final value is the stored second address, which may be null.
        if (bSecDeviceIP != null) {
            mNewCLI.setSecondaryIP(bSecDeviceIP);
        }
        
        mNewCLI.setDeviceType(StorageSubsystemType.getType(bRegisteredNapi.getDeviceType()));
        mNewCLI.setDescription(bRegisteredNapi.getDescription());
        mNewCLI.setSoftwareLevel(bRegisteredNapi.getSoftwareLevel());
        mNewCLI.setSpecificDeviceType(bRegisteredNapi.getSpecificDeviceType());
        mNewCLI.setProbingAgentId(new Integer(bRegisteredNapi.getProbingAgentId()));
        mNewCLI.setAuthenticationMechanism(bRegisteredNapi.getAuthenticationMechanism());
        mNewCLI.setUserId(bRegisteredNapi.getUserId());

        String bEncrypted = bRegisteredNapi.getPassword();

        // A password that fails to decrypt is traced and left unset; the object is still built and
        // returned.
        if (bEncrypted != null) {
            try {
                mNewCLI.setPassword(SRMCrypto.decrypt(bEncrypted));
            } catch (Exception pEx) {
                mLTH.traceError("Failed to decrypt password" +
                    " for CLI " + bDeviceIP + " due to " + pEx.getMessage(), pEx);
            }
        }

        mNewCLI.setTrustStoreLocation(bRegisteredNapi.getTrustStoreLocation());

        bEncrypted = bRegisteredNapi.getTrustStorePassphrase();
        // The trust store passphrase follows the same rule: decryption errors are traced, not
        // thrown.
        try {
            if (bEncrypted != null) {
                mNewCLI.setTrustStorePassphrase(SRMCrypto.decrypt(bEncrypted));
            }
        } catch (Exception pEx) {
            mLTH.traceError("Failed to decrypt TrustStorePassphrse" +
                " for CLI " + bDeviceIP + " due to " + pEx.getMessage(), pEx);
        }

        mNewCLI.setDisplayName(bRegisteredNapi.getDisplayName());
        mNewCLI.setStatus(SSConnectionInfoStatus.getStatus(bRegisteredNapi.getStatus()));

        Timestamp bTempTimestamp = bRegisteredNapi.getStatusTimestamp();
        // Only the status timestamp is copied in this path; unlike getNAPIfromRS, the last event
        // time is not set.
        if (bTempTimestamp != null) {
            Calendar bTempCal = Calendar.getInstance();
            bTempCal.setTime(bTempTimestamp);
            mNewCLI.setStatusTimestamp(bTempCal);
        }
        mNewCLI.setCliId(new Integer(bRegisteredNapi.getNapiId()));
        mNewCLI.setSecondaryIP(bRegisteredNapi.getSecondIpAddress());
        mNewCLI.setThirdIP(bRegisteredNapi.getThirdIpAddress());
        // Updates the cached status for the primary address. cacheOnly true keeps this read path
        // from writing any status back.
        cacheNAPIStatus(mNewCLI, true);

        return mNewCLI;
    }

    /**
     * Updates existing rows without the duplicate check. Because persistNAPIs inserts whenever
     * updateNAPI changes no row, a NAPI with no matching row is added instead. Hostnames in the
     * array, including those of secondary NAPIs, are replaced by IPs first.
     */
    public void modifyNAPIs(NAPI[] pNAPIis)
            throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCLIs", new Object[] {pNAPIis});
        pNAPIis = this.changeNapiArrayHostnameToIp(pNAPIis);
        String[] mResult = null;
        try {
            mResult = persistNAPIs(pNAPIis, true, mLTH);
            for (int i = 0; i < pNAPIis.length; i++) {
                // For a NAPI with a secondary, the secondary's address is first replaced by the
                // console address read over SSH. The secondary row is then persisted and mapped to
                // the same subsystem id.
                if (pNAPIis[i].getSecondaryNapi() != null) {
                    this.setConsoleIPInNAPI(pNAPIis[i]);
                    NAPI[] secNAPIs = {pNAPIis[i].getSecondaryNapi()};
                    persistNAPIs(secNAPIs, true, mLTH);
                    this.persistNAPI2SS(pNAPIis[i].getSubsystemId(), pNAPIis[i].getSecondaryNapi().getNapiIP());
                }
            }

        } finally {
            // The exit trace carries the per-NAPI results, but the method returns nothing, so
            // failures surface only as exceptions.
            mLTH.exit(mResult);
        }
    }
    
    /**
     * Returns one entry per input: the persisted primary address, or null when the row or its
     * secondary could not be stored.
     */
    public String[] addNAPIs(NAPI[] pClis)
            throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "addAPIs", new Object[] {pClis});
        String[] mResult = null;
        NAPI[] napis = pClis;
       
        for (int i=0; i<napis.length; i++){
            // For IFS entries with a secondary, the console address is read over SSH before
            // hostnames are resolved, so it is then resolved together with the other addresses.
            if (napis[i].getDeviceType().equals(StorageSubsystemType.IFS)){
                if (napis[i].getSecondaryNapi() != null){
                    this.setConsoleIPInNAPI(napis[i]);
                }
            }
            
        }
        napis = this.changeNapiArrayHostnameToIp(napis);
        try {
            // pModifyOnly false runs checkForDuplicateNAPIs. An address that is already registered
            // is not rejected, while an unresolvable stored address aborts the whole call.
            mResult = persistNAPIs(napis, false,  mLTH);
            String[] mResultSecondary = null;
            // A one-element array is reused for each secondary, because persistNAPIs takes arrays.
            NAPI[] pClisSecondary = new NAPI[1];
            for (int i = 0; i < napis.length; i++) {
                // Secondaries are stored only for primaries that succeeded. When the secondary
                // fails, the primary's entry becomes null, although the primary row has already
                // been committed.
                if (mResult[i] != null && napis[i].getSecondaryNapi() != null) {
                    pClisSecondary[0] = napis[i].getSecondaryNapi();

                    mResultSecondary = persistNAPIs(pClisSecondary, false, mLTH);

                    if (mResultSecondary[0] == null) {
                        //Access to both IPs must work.
                        mResult[i] = null;
                    }
                }
            }
        } finally {
            mLTH.exit(mResult);
        }

        return mResult;
    }

    /**
     * Returns the number of rows changed. A result of 0 tells persistNAPIs to insert a new row
     * instead.
     */
    private int updateNAPI(NAPI pCli, DBConnection mConn, LogTraceHelper mLTH,
            Hashtable<ColumnInfo, Object> attributes)
    throws SQLException {
    	int rowsUpdated = 0;
    	int napiID = 0;
    	// The id carried by the object wins. Without one, the row is looked up by primary address,
    	// which gives 0 when no row has it.
    	if (pCli.getCliId() != null ) {
    			napiID = pCli.getCliId().intValue();
    	}
    	else {
    			napiID = this.getNAPIIDforURL(pCli.getNapiIP()); 
    	}
    	if (napiID != 0 ) {
    		// Reads the current row before updating so the old primary address is known.
    		// getNAPIByDBKey uses its own connection and throws HWN021906E for a row pending
    		// deletion.
    		NAPI origNAPI = this.getNAPIByDBKey(napiID);
    		Hashtable htWhereClause = new Hashtable();
    		htWhereClause.put(RegisteredNapi.getColumnInfo("NAPI_ID"), new Integer(napiID));
            // Updates the row with this NAPI_ID using the column-to-value table built by
            // extractAttributes.
            rowsUpdated += DBQueryAssistant.performUpdate(RegisteredNapi.getTablename(),
                    mConn, attributes, htWhereClause);
            if (rowsUpdated > 0){
            	if(!origNAPI.getNapiIP().equals(pCli.getNapiIP())) {
            		this.updateElementProbeStatusEntries(mConn, origNAPI.getNapiIP(),
            				pCli.getNapiIP(), napiID);
            		this.updateElementManagerInformation(mConn, origNAPI.getNapiIP(),
            				pCli.getNapiIP());
            	}
            }
            // Commits the update and any rewrites on the caller's connection before the cache is
            // touched; this also happens when no row matched.
            mConn.commit();
            // Within persistNAPIs the status is never null here, because extractAttributes has
            // already set UNKNOWN on any NAPI that had none.
            if (pCli.getStatus() != null) {
                this.cacheNAPIStatus(pCli, true);
            }
    	}
        return rowsUpdated;
    }

    /**
     * Applies the same old-to-new address substitution to two tables, each through a select of
     * candidate rows followed by one update per row. Returns the total number of rows updated.
     */
    private int updateElementManagerInformation(DBConnection mConn, 
    		String originalNAPIIP, String newNAPIIP)
    	throws SQLException {
    	
    	int rowsUpdated = 0;
    	String querySQL = "select subsystem_id, access_info from t_res_storage_subsystem where access_info like ?";
    	String updateSQL = "update t_res_storage_subsystem set access_info=? where subsystem_id = ?";
    	rowsUpdated += updateEMTable(mConn, querySQL, updateSQL, originalNAPIIP, newNAPIIP);
    	querySQL = "select em_id, url from t_res_registered_em where url like ?";
    	updateSQL = "update t_res_registered_em set url=? where em_id = ?";
    	rowsUpdated += updateEMTable(mConn, querySQL, updateSQL, originalNAPIIP, newNAPIIP);    
    	
    	return rowsUpdated;
    }

	private int updateEMTable(DBConnection mConn, String querySQL,
			String updateSQL, String originalNAPIIP, String newNAPIIP)
			throws SQLException {
		int rowsUpdated = 0;
    	// Candidate rows are found by substring match: any stored value that contains the old
    	// address anywhere in its text.
    	String originalNAPISelect = "%" + originalNAPIIP + "%";
		
    	DBPreparedStatement queryPS = mConn.prepareStatement(querySQL);
		DBPreparedStatement updatePS = mConn.prepareStatement(updateSQL);
		
        queryPS.setString(1, originalNAPISelect);
		DBResultSet rs = queryPS.executeQuery();
			
		while (rs.next()) {
			int rowID = rs.getInt(1);
			String origValue = rs.getString(2);
			String newValue = origValue.replaceFirst(originalNAPIIP, newNAPIIP);
			updatePS.setString(1, newValue);
			updatePS.setInt(2, rowID);
			rowsUpdated += updatePS.executeUpdate();
		}
			
		// The statements are closed here without a commit; updateNAPI commits afterwards.
		queryPS.close();
		updatePS.close();
		return rowsUpdated;
	}
    
    /**
     * Scanner ids embed the NAPI address: one DS2 entry per NAPI, plus one PS1 and one PS3 entry
     * per mapped device. Each is changed from the old address to the new one.
     */
    private int updateElementProbeStatusEntries(DBConnection mConn, 
    		String originalNAPIIP, String newNAPIIP, int napiAutoID)
    	throws SQLException {
    	String sql="update t_res_element_probe_status set scanner_id = ? where scanner_id = ?";
        int rowsUpdated = 0;
    	// Do the ds2 entries
        String originalScannerID = "DS2:" + originalNAPIIP;
        String newScannerID = "DS2:" + newNAPIIP;
       	DBPreparedStatement updatePS = mConn.prepareStatement(sql);
        updatePS.setString(1, newScannerID);
        updatePS.setString(2,originalScannerID);
        rowsUpdated += updatePS.executeUpdate();
        
        // now do the ps1 entries
        originalScannerID = "PS1:" + originalNAPIIP + "+";
        newScannerID = "PS1:" + newNAPIIP + "+";
        // now do the ps3 entries
        String originalScannerIDPS3 = "PS3:" + originalNAPIIP + "+";
        String newScannerIDPS3 = "PS3:" + newNAPIIP + "+";
        // Device ids come from this NAPI's mappings. The one prepared update statement is rebound
        // for each id and each prefix.
        DBPreparedStatement queryPS = mConn.prepareStatement("select device_id from t_res_napi2device where napi_id = ?");
        queryPS.setInt(1, napiAutoID);
    	DBResultSet rs = queryPS.executeQuery();    	
    	while (rs.next()) {
    		int deviceAutoID = rs.getInt(1);
    		//update ps1
            updatePS.setString(1,newScannerID + deviceAutoID);
            updatePS.setString(2,originalScannerID + deviceAutoID);
            rowsUpdated += updatePS.executeUpdate();
            //update ps3
            updatePS.setString(1,newScannerIDPS3 + deviceAutoID);
            updatePS.setString(2,originalScannerIDPS3 + deviceAutoID);
            rowsUpdated += updatePS.executeUpdate();
    	}
        // Commits here as well, so the probe status rewrites are stored before
        // updateElementManagerInformation runs.
        mConn.commit();
    	return rowsUpdated;
    }
    
    /**
     * Externalize the NAPI objects to the database.
     * 
     * @param pClis
     *            the list of NAPI objects
     * @param pModifyOnly
     *            true to skip the duplicate check, false to check for duplicates first
     * @param mLTH
     *            the LogTraceHelper instance
     * @return an array with the IP of each persisted NAPI, or null where it was not persisted
     * @throws TPCServerException
     */
    private String[] persistNAPIs(NAPI[] pClis,
            boolean pModifyOnly, LogTraceHelper mLTH) throws TPCServerException {

        try {
            // A null array is reported as HWN020002E.
            ParameterChecker.assertMandatoryParameter(1, "pClis", pClis, mLTH);
        } catch (MissingParameterException e) {
            throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), mLTH);
        }
        // update any SVC or SSH credentials as needed
        for (NAPI cimAdapter : pClis) {
            // Credentials are normalized on the caller's objects before attributes are extracted,
            // so the stored values reflect the adjusted credentials.
            NapiUtil.fixSvcSshCredentials(cimAdapter);
        }

        RegisteredNapi mNew = null;
        // One connection serves all entries, and each successful entry is committed on its own, so
        // a later failure does not undo earlier entries.
        DBConnection mConn = ServiceUtils.getConnection();
        if (mConn == null) {
            throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
        }
        // Modifications skip the duplicate check. mCheckResult is then null, and the checks below
        // are skipped with it.
        int[] mCheckResult = (pModifyOnly) ? null : checkForDuplicateNAPIs(pClis, mConn);
        int mI = pClis.length;
        String[] mResult = new String[mI];
        Hashtable[] mAttribs = new Hashtable[mI];
        // Attributes for every entry are extracted before any row is written. For a DS8K entry
        // without a secondary address, this can wait on the secondary HMC lookup.
        for (int bI = 0; bI < mI; bI++) {
        	mAttribs[bI] = (this.extractAttributes(pClis[bI]));
        }
        int bI = 0;
        try {
            for (bI = 0; bI < mI; bI++) {
                if (!pModifyOnly) {
                    // Code 1 (already registered) does not stop the entry. The address is
                    // recorded, and the entry still goes through the update-or-insert step below.
                    if (mCheckResult[bI] == 1) {
                        mResult[bI] = pClis[bI].getNapiIP();
                    }

                    // Codes 2 and 3 roll back any uncommitted work and abort the whole call with
                    // HWN021907E. Entries before this index stay committed.
                    if (mCheckResult[bI] == 2) {
                        mConn.rollback();
                        mResult[bI] = null;
                        throw DiskMessageHelper.getTPCServerException("HWN021907E", pClis[bI].getNapiIP(), mLTH); //$NON-NLS-1$
                    }

                    if (mCheckResult[bI] == 3) {
                        mConn.rollback();
                        mResult[bI] = null;
                        throw DiskMessageHelper.getTPCServerException("HWN021907E", pClis[bI].getNapiIP(), mLTH); //$NON-NLS-1$
                    }
                }

                // The update is tried first; any changed row counts as success for this entry.
                if (updateNAPI(pClis[bI], mConn, mLTH, mAttribs[bI]) > 0) {
                	mResult[bI] = pClis[bI].getNapiIP();
                } else {
                	// No row changed, so a new NAPI_ID is drawn from AutoIdentifier, stored as a
                	// string, and the row is inserted.
                	mAttribs[bI].put(RegisteredNapi.getColumnInfo("NAPI_ID"), AutoIdentifier.getIdentifier(1, 1) + ""); //$NON-NLS-1$
                    mNew = new RegisteredNapi();
                    if (mNew.insert(mConn, mAttribs[bI]) == true) {
                    	mResult[bI] = pClis[bI].getNapiIP();

                        // Committed right after the insert and before the event listener is
                        // registered, so a listener failure cannot undo the row.
                        mConn.commit();

                        if (pClis[bI].getStatus() != null) {
                            this.cacheNAPIStatus(pClis[bI], true);
                        }

                        try {
                            // The new NAPI is registered as an event data source. A false return
                            // or an exception is only traced, and the entry still counts as added.
                            if (!NAPIEventProcessor.getInstance().addDataSource(
                                    new com.ibm.tpc.monitor.DataSource(DataSource.TYPE.NAPI, pClis[bI]))) {
                                mLTH.traceInfo("The event listening was not activated for NAPI " + pClis[bI]); //$NON-NLS-1$
                            }
                        } catch (Exception exc) {
                            mLTH.traceError("Unable to register an event listener for NAPI " //$NON-NLS-1$
                                    + pClis[bI].getNapiIP() + ".", exc); //$NON-NLS-1$
                        }
                    } else {
                    	// An insert that returns false marks this entry null, and the loop
                    	// continues with the next entry.
                    	mResult[bI] = null;
                    }
                }
            }
        } catch (SQLException pEx) {
            // An SQL error nulls the current entry, rolls back, and throws HWN021802E with that
            // error. If the rollback fails too, the rollback's error is thrown instead. Results
            // gathered so far are not returned.
            mResult[bI] = null;
            mLTH.traceError("Database entity for " + pClis[bI].getNapiIP() //$NON-NLS-1$
                    + " was not added because of " + pEx.getMessage(), pEx); //$NON-NLS-1$
            try {
                mConn.rollback();
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH); //$NON-NLS-1$
            } catch (SQLException pEx2) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx2.getMessage(), pEx2, mLTH); //$NON-NLS-1$
            }
        } finally {
            try {
                // A close failure throws HWN021802E and replaces any result or exception coming
                // from the try block.
                mConn.close();
            } catch (SQLException pEx) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH); //$NON-NLS-1$
            }
        }

        // Index-aligned with the input: the primary address on success, null otherwise.
        return mResult;
    }

    /**
     * Builds the column-to-value table used for both update and insert. Most fields are added only
     * when set, while password, trust store location and passphrase always get an entry, an
     * explicit Null when absent. The passed NAPI is changed too: a missing status becomes UNKNOWN.
     */
    private Hashtable<ColumnInfo, Object> extractAttributes(NAPI bnapi) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "extractAttributes", new Object[] { bnapi });

        Hashtable<ColumnInfo, Object> mResult = new Hashtable<ColumnInfo, Object>();

        try {
            if (bnapi.getNapiIP() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("IP_ADDRESS"),
                        bnapi.getNapiIP());
            }
            // An explicit secondary address wins. Only a DS8K NAPI without one triggers a lookup
            // of the secondary HMC address from the device.
            if (bnapi.getSecondaryIP() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("SECOND_IP_ADDRESS"),
                        bnapi.getSecondaryIP());
            } else if (bnapi.getDeviceType() == StorageSubsystemType.DS8K) {
                // Query the CLI server for secondary HMC IP address
                long currentTime = System.currentTimeMillis();
                // The test-connection timeout setting bounds the lookup, 60000 ms when not
                // configured.
                int timeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 60000);

                if (Toggles.SAAS_COLLECTOR_DS8000_DISCOVERY.isToggleOn()) {
                    // With the DS8000 discovery toggle on, the lookup runs synchronously through a
                    // collector task and puts any address it finds into mResult.
                    setDSSecondaryHMC(bnapi, timeout, mResult);

                } else {
                    // Otherwise HMC2Thread is started with the same attribute table and polled
                    // every 5000 ms. Once the elapsed time passes the timeout, stop is called, and
                    // the loop ends when the thread is no longer alive. Example: with 60000 ms the
                    // stop is issued at the first check after 60 s, so roughly 60 to 65 s pass.
                    HMC2Thread hmc2Thread = new HMC2Thread(bnapi, mLTH, mResult);
                    hmc2Thread.start();
                    while (hmc2Thread.isAlive()) {
                        try {
                            Thread.sleep(5000);
                            if (System.currentTimeMillis() > (currentTime + timeout)) {
                                @SuppressWarnings("deprecation") Thread t = hmc2Thread; 
                                t.stop();
                            }
                        } catch (InterruptedException e) {
                            // An interrupt is traced, and the loop keeps waiting for the thread.
                            mLTH.traceError("Connection failed. " + bnapi.getNapiIP(), e);
                        }
                    }
                }
            }
            
            if (bnapi.getThirdIP() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("THIRD_IP_ADDRESS"),
                        bnapi.getThirdIP());
            }
            // Stored as the enum's string form, which StorageSubsystemType.getType reads back.
            if (bnapi.getDeviceType() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("DEVICE_TYPE"), bnapi
                        .getDeviceType().toString());
            }

            if (bnapi.getDescription() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("DESCRIPTION"), bnapi
                        .getDescription());
            }
            if (bnapi.getSoftwareLevel() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("SOFTWARE_LEVEL"), bnapi
                        .getSoftwareLevel());
            }
            if (bnapi.getAuthenticationMechanism() != null) {
                mResult.put(
                        RegisteredNapi.getColumnInfo("AUTHENTICATION_MECHANISM"),
                        bnapi.getAuthenticationMechanism());
            }
            if (bnapi.getUserId() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("USER_ID"), bnapi
                        .getUserId());
            }

            String password = bnapi.getPassword();
            // A null, empty or notNeeded (any case) password is stored as Null; other values are
            // encrypted. If encryption throws, the error is traced and PASSWORD is left out of the
            // table.
            if (password == null || password.isEmpty() || "notNeeded".equalsIgnoreCase(password)){
                mResult.put(RegisteredNapi.getColumnInfo("PASSWORD"), new Null());
            } else {
                try {
                    String bEncrypted = SRMCrypto.encrypt(password);
                    mResult.put(RegisteredNapi.getColumnInfo("PASSWORD"),
                            bEncrypted);
                } catch (Exception pE) {
                    mLTH.traceError("Failed to encrypt password due to " + pE.getMessage(), pE);
                }
            }

            // The key path is normalized through SVCKeyUploadUtil.resolvePath before it is stored;
            // a missing location is stored as Null.
            if (bnapi.getTrustStoreLocation() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("TRUST_STORE_LOCATION"),
                        SVCKeyUploadUtil.resolvePath(bnapi.getTrustStoreLocation()));
            } else {
                mResult.put(RegisteredNapi.getColumnInfo("TRUST_STORE_LOCATION"),
                        new Null());
            }

            String passphrase = bnapi.getTrustStorePassphrase();
            // Same rule as for the password, but the value is encrypted with safeEncrypt.
            if (passphrase == null || passphrase.isEmpty() || "notNeeded".equalsIgnoreCase(passphrase)) {
                mResult.put(RegisteredNapi.getColumnInfo("TRUST_STORE_PASSPHRASE"), new Null());
            } else {
                try {
                    String encryptedPassphrase = SRMCrypto.safeEncrypt(passphrase);
                    mResult.put(RegisteredNapi.getColumnInfo("TRUST_STORE_PASSPHRASE"), encryptedPassphrase);
                } catch (Exception pE) {
                    mLTH.traceError("Failed to encrypt password due to " + pE.getMessage(), pE);
                }
            }
            
            if (bnapi.getDisplayName() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("DISPLAY_NAME"), bnapi
                        .getDisplayName());
            }

            if (bnapi.getProbingAgentId() != null) {
                // The probing agent id is stored as its decimal string.
                mResult.put(RegisteredNapi.getColumnInfo("PROBING_AGENT_ID"), ""
                        + bnapi.getProbingAgentId());
            }
            if (bnapi.getDisplayName() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("DISPLAY_NAME"), ""
                        + bnapi.getDisplayName());
            }
            // Sets UNKNOWN on the caller's object, so persistNAPIs and updateNAPI always see a
            // status afterwards.
            if (bnapi.getStatus() == null) {
                bnapi.setStatus(SSConnectionInfoStatus.UNKNOWN);
            }
            // The status is stored as the decimal text of its short id, with the current local
            // time as status timestamp.
            mResult.put(RegisteredNapi.getColumnInfo("STATUS"),
                    Short.toString(bnapi.getStatus().toID()));
            mResult.put(RegisteredNapi.getColumnInfo("STATUS_TIMESTAMP"),
                    new Timestamp(System.currentTimeMillis()));

        } finally {
            mLTH.exit(mResult);
        }
        return mResult;
    }
    
    /**
     * Returns TRUE only when a NAPI status row was updated. The cache, the subsystem's detectable
     * flag and its timestamp then follow in the same transaction.
     */
    private Boolean persistNAPINSSDetectabilityStatus(NAPI napi) throws TPCServerException{
        LogTraceHelper mLTH = 
            LogTraceHelper.entry(this, "persistNAPINSSDetectabilityStatus", new Object[]{napi});
        
        Boolean mResult = Boolean.FALSE;
        DBConnection mConn = null;
        DBPreparedStatement stmt = null;
        int rowCount;
        
        String detectable;
        
        try{
            // A null NAPI becomes HWN020002E.
            ParameterChecker.assertMandatoryParameter(1, "napi", napi, mLTH);
            mConn = ServiceUtils.getConnection();
            
            if(mConn == null){
                throw DiskMessageHelper.getTPCServerException("HWN021800E", (Throwable)null, mLTH, new Object[0]);
            }
            
            // Update NAPI (Subsystem Or CLI) status table
            rowCount = 0;
            // If DeviceType is of SONAS/IFS, we should directly update with CLI_ID
            if(napi.getDeviceType().equals(StorageSubsystemType.IFS) || napi.getDeviceType().equals(StorageSubsystemType.SONAS)) {
                // IFS and SONAS NAPIs are updated by their own id, so only that row changes.
                // Without an id nothing is updated and the method returns FALSE.
                stmt = mConn.prepareStatement(UPDATE_IFS_CONN_STATUS_SQL);
                stmt.setShort(1, napi.getStatus().toID());
                if(napi.getCliId() != null){
                    stmt.setInt(2, napi.getCliId());
                    rowCount = stmt.executeUpdate();
                }
            } else {
                // Other types update every NAPI mapped to the subsystem, so all NAPIs of one
                // subsystem end up with the same status.
                stmt = mConn.prepareStatement(UPDATE_SS_CONN_STATUS_SQL);
                stmt.setShort(1, napi.getStatus().toID());    
                stmt.setInt(2, napi.getSubsystemId());
                rowCount = stmt.executeUpdate();
            }
            mResult = (rowCount == 0 ? Boolean.FALSE : Boolean.TRUE);
            // Closed before the variable is reused for the detectability statement.
            stmt.close();
            
            if (mResult) {
                // Update cache then go to DB
                cacheNAPIStatus(napi, true);
                // Detectable is 1 only for SUCCESS, and it is forced to 0 when a secondary NAPI
                // exists whose status is not SUCCESS. Example: an IFS primary with SUCCESS and a
                // console secondary with AUTHFAILED stores 0.
                detectable = (napi.getStatus() == SSConnectionInfoStatus.SUCCESS ? "1" : "0");
                
                // If the Status is SUCCESS, but secondaryNapi is not,
                // updates DetectabilityStatus(subsystems table) with 0.
                if(napi.getSecondaryNapi() != null){
                    if(napi.getSecondaryNapi().getStatus() != SSConnectionInfoStatus.SUCCESS){
                        detectable = "0";
                    }
                }

                stmt = mConn.prepareStatement(UPDATE_SS_DETECTABILITY_SQL);

                int i = 1;
                stmt.setShort(i++, Short.valueOf(detectable));
                // The timestamp comes from the database server through SQLUtil, not from the local
                // clock.
                stmt.setTimestamp(i++, SQLUtil.getTimestamp(mConn.getConnection()));
                
                stmt.setInt(i++, napi.getSubsystemId());

                stmt.executeUpdate();
                // One commit covers both the status update and the detectability update.
                mConn.commit();
            }
        } catch (MissingParameterException mpe){  // thrown by assertMandatoryParameter
            throw DiskMessageHelper.getTPCServerException("HWN020002E", mpe.getMessage(), mpe, mLTH, new Object[0]);

        } catch(SQLException pEx){
            // SQL failures are traced and rolled back, and the method returns FALSE instead of
            // throwing. A failing rollback throws HWN021802E instead.
            mResult = Boolean.valueOf(false);
            mLTH.traceError("Status for " + napi.getNapiIP() + " was not updated due to " + pEx.getMessage(), pEx);
            try{
                mConn.rollback();
            }catch(SQLException pEx2){
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx2.getMessage(), pEx2, mLTH, new Object[0]);
            }
            
        }finally{
            if(mConn != null){
                try{
                    mConn.close();
                }
                catch(SQLException pEx){}
            }
            mLTH.exit(mResult);
        }
        return mResult;
    }
    /**
     * Deletes CLIs hosting these CLI Urls.
     * @param pCliURLs URL of the CLI(s) that are to be deleted.
     * @throws TPCServerException
     */
    public void deleteNAPIs(String[] pCliURLs) throws TPCServerException{
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                                                   "deleteNAPIs", new Object[]{pCliURLs});
        
        try {
            try {
                // A null array is reported as HWN020002E. After that, each address is handled on
                // its own.
                ParameterChecker.assertMandatoryParameter(1, "pCliURLs", pCliURLs, mLTH);
            } catch (MissingParameterException e) {
                throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH, new Object[0]);
            }
            
            for (int i=0; i<pCliURLs.length; i++) {
                try {
                    boolean bPendingDeletion = false;
                    // The usage check and the immediate deletion run under the usage map's
                    // monitor, so registerCLIUsage cannot add a count for this address in between.
                    // The key is compared in the form the caller passed.
                    synchronized (stUsedCLIs) {
                        if (!stUsedCLIs.containsKey(pCliURLs[i])) {
                            try {
                                // Deletes right away when no usage count is registered. Any
                                // failure, including a missing connection, turns into a pending
                                // deletion instead.
                                processPendingCLIDeletion(pCliURLs[i]);
                            } catch (Throwable bEX) {
                                // Any exceptions with getting the connections will imply that we cannot delete this CLI at 
                                // this time so mark it as pending.
                                bPendingDeletion = true;
                                stPendingCLIDeletions.add(pCliURLs[i]);
                            }
                        } else {
                            // If this CLI is already in use, then hold off on deletion.
                            bPendingDeletion = true;
                            stPendingCLIDeletions.add(pCliURLs[i]);
                        }
                    }
                    // Pending addresses are marked PENDING_DELETION in the database outside the
                    // monitor, so getNAPIs, getNAPIIDs and getNAPIByDBKey skip or reject them
                    // until cleanup removes them.
                    if (bPendingDeletion == true) {
                        flagPendingCLIDeletion(pCliURLs[i]);
                    }
                } catch (Throwable bEx) {
                    // Errors for one address are traced, and the loop moves on to the next
                    // address.
                    mLTH.traceError("Not able to delete CLI " + pCliURLs[i] + "because of :" + bEx.getMessage(), bEx);
                }
            }
            // Let's do another pass at clean up any others that may still be in the pending list
            cleanupPendingCLIDeletions();
        } finally {
            // The cleanup pass just before this line runs after the loop. An exception from it is
            // not caught in this method and reaches the caller once this exit trace is written.
            mLTH.exit("null");

        }
    }
    
    /**
     * Looks the row up by the address as given, without hostname resolution. Returns UNKNOWN's id
     * when no row matches.
     */
    private short getNAPIStatusInDB(String pCliURL) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                                                   "getNAPIStatusInDB", 
                                                   new Object[] {pCliURL});
        short mStatusInDB = SSConnectionInfoStatus.UNKNOWN.toID();
        DBConnection mConn = null;
        try {
            mConn = ServiceUtils.getConnection();
            if (mConn == null) {
                throw DiskMessageHelper.getTPCServerException("HWN021800E",null,
                                                 mLTH);
            }            
            RegisteredNapi mRegCli = new RegisteredNapi();
            mRegCli.setIpAddress(pCliURL);
            if (mRegCli.retrieve(mConn)) {
                mStatusInDB = mRegCli.getStatus();
                mLTH.traceInfo("CLI " + pCliURL + " has persisted status with value of " + mStatusInDB);
            } else {
                mLTH.traceInfo("No Database entity for CLI " + pCliURL + ". Nothing to do.");
            }
        } catch(SQLException bSQLEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021802E", bSQLEx
                                 .getMessage(), bSQLEx,
                                 mLTH);
        } finally{
            try{
                if(mConn != null) mConn.close();
            }catch(Exception e){}
            mLTH.exit(new Short(mStatusInDB));
        }
        return mStatusInDB;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.tpc.common.api.INAPIMgmtService#discoverDevicesFromNAPI(java.lang
     * .String[]) IP Address passed is taken as NAPI_IP address.
     */
    @Deprecated
    public TPCAsyncResult discoverDevicesFromNAPI(String[] napiIPs)
            throws MissingParameterException, InvalidParameterException,
            TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                "discoverDevicesFromNAPI", new Object[] { napiIPs });
        TPCAsyncResult mReturn = null;
        try {
            // A null array fails the mandatory check, and a null element fails with its index in
            // the message. Each element of the caller's array is then replaced by its IP.
            ParameterChecker.assertMandatoryParameter(1, "napiIPs", napiIPs, mLTH);
            for (int i = 0; i < napiIPs.length; i++) {
                if (napiIPs[i] == null) {
                    throw DiskMessageHelper.getInvalidParameterException(i, "HWN020003E", 
                            "napiIPs[" + i + "] : " + "null", mLTH);
                }
                // changes short-hostname to IP-address
                napiIPs[i] = getIpAddressFromHostname(napiIPs[i]);
            }

            // The discovery service must be registered locally; otherwise HWN021908E is thrown
            // before any NAPI is read.
            Object bObject = ServiceRegistry.bindLocal("DiscoverService",
                    IDiscover.class);
            if (bObject == null) {
                throw DiskMessageHelper.getTPCServerException("HWN021908E",
                        (Throwable) null, mLTH, new Object[0]);
            }
            // NAPIs pending deletion are not returned, so requesting one fails the check below.
            NAPI[] napis = getNAPIs(napiIPs);
            
            // Every requested address must equal, ignoring case and surrounding blanks, the
            // primary, second or third address of some returned NAPI.
            for (String currNapiIP : napiIPs) {
                boolean found = false;
                for (NAPI toBeChecked : napis) {
                    mLTH.traceAlways("NAPI toBeChecked IP: " + toBeChecked.getNapiIP()
                            + ", getSecondaryIP = " + toBeChecked.getSecondaryIP()
                            + ", getThirdIP = " + toBeChecked.getThirdIP()
                            + ", currNapiIP = " + currNapiIP); 
                    
                    // getSecondaryIP and getThirdIP are compared only when they are set. An IP
                    // that matches none of them aborts the whole request with HWN021906E.
                    if (toBeChecked.getNapiIP().trim().equalsIgnoreCase(
                            currNapiIP.trim())||
                       (toBeChecked.getSecondaryIP() != null && toBeChecked.getSecondaryIP().trim().equalsIgnoreCase(
                            currNapiIP.trim()))||
                       (toBeChecked.getThirdIP() != null && toBeChecked.getThirdIP().trim().equalsIgnoreCase(
                                currNapiIP.trim())))
                         {
                        found = true;
                    }
                }
                if (!found) {
                    throw DiskMessageHelper.getTPCServerException("HWN021906E",
                            (Throwable) null, mLTH, new Object[0]);
                }
            }
                    
            // For each IFS NAPI, the console address is read from the device over SSH. A
            // registered NAPI with that address is attached as its secondary for discovery.
            for (NAPI napi : napis) {
                if(napi.getDeviceType().equals(StorageSubsystemType.IFS)) {
                    String sonasIP = getIFSConsoleIP(napi);
                    if (sonasIP != null && !sonasIP.isEmpty()) {
                        NAPI[] sonasNAPIs = getNAPIs(new String[] { sonasIP });
                        if (sonasNAPIs != null && sonasNAPIs.length > 0
                                && sonasNAPIs[0] != null) {
                            // Attach the console NAPI as the secondary NAPI
                            napi.setSecondaryNapi(sonasNAPIs[0]);
                        }
                    }
                }
            }
            
            IDiscover bProxy = (IDiscover) bObject;
            Hashtable<String, Object> mParams = new Hashtable<String, Object>();
            List<NAPI> napiList = new ArrayList<NAPI>();

            //Populate Napi Objects with id fetched from DB
            napiList = populateNAPIIDs(napis);
            // The NAPI list, with ids filled in, goes under the key NAPI together with the scanner
            // CD1 to the NAPIDiscoveryDispatcher job.
            mParams.put("NAPI", napiList);
            mParams.put("SCANNER", "CD1");
            String mJob = bProxy.discover("NAPIDiscoveryDispatcher", mParams);
            // The job status is read right after submission, without waiting for the job to
            // finish.
            mReturn = bProxy.getJobStatus(mJob);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    @Deprecated
    public TPCAsyncResult discoverDevicesFromNAPI(NAPI[] napis)
            throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                "discoverDevicesFromNAPI", null);
        TPCAsyncResult mReturn = null;
        try {
            // Unlike the string overloads, this one waits for the job before returning its status.
            Object bObject = ServiceRegistry.bindLocal("DiscoverService",
                    IDiscover.class);
            if (bObject == null) {
                throw DiskMessageHelper.getTPCServerException("HWN021908E",
                        (Throwable) null, mLTH, new Object[0]);
            }
            
            /* Resolve and replace Hostname with IP-address */
            napis = changeNapiArrayHostnameToIp(napis);
            // Whether the first element has a secondary decides the lookup for all elements:
            // address pairs through getNAPIs(ArrayList), or plain addresses through
            // getNAPIs(String[]).
            NAPI[] bResult = null;
            if ((napis != null && napis.length > 0)
                    && (napis[0].getSecondaryNapi() != null)) {
                ArrayList<String[]> napiIPs = new ArrayList<String[]>();
                for (NAPI paramNapi : napis) {
                    // IFS entries with a secondary get their console address read over SSH before
                    // the pair is built.
                    if(paramNapi.getDeviceType().equals(StorageSubsystemType.IFS) && paramNapi.getSecondaryNapi() != null){
                        setConsoleIPInNAPI(paramNapi);
                    }
                    // Each pair is laid out as primary address followed by secondary address, or
                    // null when there is none.
                    String[] ips = new String[2];
                    ips[0] = paramNapi.getNapiIP();
                    if(paramNapi.getSecondaryNapi() != null){
                        ips[1] = paramNapi.getSecondaryNapi().getNapiIP();
                    }
                    napiIPs.add(ips);
                }
                bResult = getNAPIs(napiIPs);
            } else {
                ArrayList<String> napiIPs = new ArrayList<String>();
                for (NAPI paramNapi : napis) {
                    napiIPs.add(paramNapi.getNapiIP());
                }
                bResult = getNAPIs(napiIPs.toArray(new String[0]));
            }
            // Each parameter NAPI is compared with the stored NAPI of the same primary address. A
            // mismatch in matches, trust store location or passphrase is only traced.
            for (NAPI paramNapi : napis) {
                for (NAPI dbNapi : bResult) {
                    if (paramNapi.getNapiIP().trim().equalsIgnoreCase(
                            dbNapi.getNapiIP().trim())) {
                        // Both branches break, so only the first stored NAPI with that address is
                        // ever compared.
                        if (paramNapi.matches(dbNapi)                               &&
                            (((paramNapi.getTrustStoreLocation() == null) && (dbNapi.getTrustStoreLocation() == null))   ||
                                ((paramNapi.getTrustStoreLocation() != null) && (paramNapi.getTrustStoreLocation().equalsIgnoreCase(dbNapi.getTrustStoreLocation()))))    &&
                            (((paramNapi.getTrustStoreLocation() != null) && (paramNapi.getTrustStorePassphrase().equals(dbNapi.getTrustStorePassphrase()))) ||
                                ((paramNapi.getTrustStoreLocation() == null) && (dbNapi.getTrustStorePassphrase() == null))) ) {
                            break;
                        } else {
                            mLTH.traceWarning("The DB NAPI object is different from the input parameter NAPI object " +
                                               "\nDB NAPI:"+dbNapi+ "\nPARAM NAPI:"+paramNapi);
                            break;
                        }
                    }
                }
            }

            IDiscover bProxy = (IDiscover) bObject;
            Hashtable<String, Object> mParams = new Hashtable<String, Object>();
            List<NAPI> napiList = new ArrayList<NAPI>();

            // Discovery runs with the stored NAPIs and their stored credentials, not with the
            // parameter objects.
            napiList = populateNAPIIDs(bResult);
            mParams.put("NAPI", napiList);
            mParams.put("SCANNER", "CD1");
            String mJob = bProxy.discover("NAPIDiscoveryDispatcher", mParams);
            // Blocks until the router reports the job complete.
            Router.getRouter().waitForJobToComplete(mJob);
            mReturn = bProxy.getJobStatus(mJob);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    @Deprecated
    public TPCAsyncResult discoverDevicesFromNAPI() throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                "discoverDevicesFromNAPI", null);
        TPCAsyncResult mReturn = null;
        // Discovers through every registered NAPI that is not pending deletion, using the waiting
        // NAPI[] overload. The exit trace is skipped when an exception is thrown.
        NAPI[] napis = getNAPIManager().getNAPIs();
        mReturn = discoverDevicesFromNAPI(napis);
        mLTH.exit(mReturn);
        return mReturn;
    }

    public TPCAsyncResult discoverDevicesFromNAPI(String napiIP) throws MissingParameterException, InvalidParameterException, TPCServerException  {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI", new Object[] { napiIP});
        TPCAsyncResult mReturn = null;
        try
        {
            // check if napiIP is provided
            ParameterChecker.assertMandatoryParameter(1, "napiIPs", napiIP, mLTH);

            // First determine if napi is ip or hostname and convert to ip if needed.
            napiIP = getIpAddressFromHostname(napiIP);
            // check that discovery service is reachable
            Object bObject = ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
            // By this point the address has been checked and resolved to an IP. A missing
            // discovery service gives HWN021908E.
            if (bObject ==  null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021908E", null, mLTH);
            }

            // check that the provided nap IP exists in database
            NAPI napi = null;
            // Only the first NAPI found is used; finding none gives HWN021906E.
            NAPI[] napis = getNAPIs(new String[] {napiIP});
            // check if array and object in array is intialized
            if (napis == null || napis.length <= 0 || napis[0] == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021906E", null, mLTH);
            }

            // we found the napi
            napi = napis[0];

            mLTH.traceAlways("NAPI toBeChecked IP: " + napi.getNapiIP() +
                             ", getSecondaryIP = " + napi.getSecondaryIP() +
                             ", getThirdIP = " + napi.getThirdIP() +
                             ", currNapiIP = " + napiIP);

            // check that the given IP matches the primary, secondary or third IP
            if (napi.getNapiIP().trim().equalsIgnoreCase( napiIP.trim() ) ||
                napi.getSecondaryIP().trim().equalsIgnoreCase( napiIP.trim() ) ||
                napi.getThirdIP().trim().equalsIgnoreCase( napiIP.trim() ))
            {
                // valid IP found, proceed
            } else {
                // No valid IP found, throw exception
                throw DiskMessageHelper.getTPCServerException("HWN021906E", null, mLTH);
            }

            // for an IFS device, look up the napi of its console IP and pass it as secondary napi to discovery
            if ( (napi.getDeviceType().equals(StorageSubsystemType.IFS )) ) {

                // we got an IFS, we need to find the console IP

                String sonasIP = getIFSConsoleIP(napi);

                // A console address that is not registered is tolerated, and discovery then runs
                // without a secondary NAPI.
                if (sonasIP!=null && !sonasIP.isEmpty()) {

                    // look up the napi with the console IP
                    NAPI[] sonasNAPIs = getNAPIs(new String[] {sonasIP});
                    // check if array and object in array is intialized
                    if (sonasNAPIs == null || sonasNAPIs.length <= 0 || sonasNAPIs[0] == null) {
                        // no napi with this IP, proceed without secondary napi
                    } else {
                        napi.setSecondaryNapi(sonasNAPIs[0]);
                    }
                }
            }

            IDiscover bProxy = (IDiscover)bObject;

            Hashtable<String, Object> mParams = new Hashtable<String, Object>();
            List<NAPI> napiList = new ArrayList<NAPI>();
            // call napiDiscovery with NAPI

            napiList = populateNAPIIDs(napis);
            // populateNAPIIDs fills the id from the primary address when the object has none.
            if (napiList == null || napiList.size() <= 0 || napiList.get(0) == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021906E", null, mLTH);
            }

            // This overload passes the single NAPI object under the key NAPI, whereas the array
            // overload passes a list.
            mParams.put("NAPI", napiList.get(0));
            mParams.put("SCANNER", "CD1");

            String mJob = bProxy.discover("NAPIDiscoveryDispatcher", mParams);
            mReturn = bProxy.getJobStatus(mJob);
        } finally
        {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Marks a CLI as pending deletion. CLIs marked as such will be deleted from the database
     * by a later cleanup.
     *
     * @param pCliURL The web service URL of the CLI to delete.
     * @throws TPCServerException any error
     */
    private void flagPendingCLIDeletion(String pCliURL) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "flagPendingCLIDeletion", new Object[] { pCliURL});

        // convert a hostname to an IP if needed.
        pCliURL = getIpAddressFromHostname(pCliURL);
        // The address was resolved just above, so an unresolvable one throws HWN021907E before
        // anything is marked.
        DBConnection mConn = null;

        try {
            // The address goes into the in-memory pending set first, even when no row exists or
            // the database update later fails.
            stPendingCLIDeletions.add(pCliURL);
            mConn = ServiceUtils.getConnection();
            if (mConn == null)
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
            //Try to get the registered CLI - if it does not exist, there is nothing to do.
            RegisteredNapi mRegCli = new RegisteredNapi();
            mRegCli.setIpAddress(pCliURL);
            if (mRegCli.retrieve(mConn)) {
                // The update uses a fresh object that carries only the address, the
                // PENDING_DELETION status and the current timestamp.
                mRegCli = new RegisteredNapi();
                mRegCli.setIpAddress(pCliURL);
                mRegCli.setStatus(SSConnectionInfoStatus.PENDING_DELETION.toID());
                mRegCli.setStatusTimestamp(new Timestamp(System.currentTimeMillis()));
                mRegCli.update(mConn);
                mConn.commit();
                mLTH.traceInfo("NAPI " + pCliURL + " are set to PENDING_DELETION");
            } else {
                mLTH.traceInfo("No Database entity for NAPI " + pCliURL + ". Nothing to do.");
            }
        } catch (SQLException bSQLEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021802E", bSQLEx.getMessage(), bSQLEx, mLTH);
        } finally {
            if (mConn != null) {
                try {
                    mConn.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit("null");
        }
    }

    /**
     * Deletes the CLIs that have been flagged to be deleted and are currently not used.
     * Deletion is deferred so that tasks still relying on a CLI do not lose its database entity.
     */
    public void cleanupPendingCLIDeletions() {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "cleanupPendingCLIDeletions", null);
        DBConnection mConn = null;
        RegisteredNapi.RegisteredNapiCursor mCLICursor = null;

        try {
            mConn = ServiceUtils.getConnection();
            // Without a connection the pass is skipped without any error.
            if (mConn == null)
                return;
            //Collect all pending CLI deletions from the database
            Hashtable<ColumnInfo,String> mWhereClause = new Hashtable<ColumnInfo,String>();
            // Rows already flagged in the database join the in-memory set, so flagged rows are
            // handled even when this process did not flag them.
            mWhereClause.put(TResRegisteredNapiTable.getColumnInfo("STATUS"), Short.toString(SSConnectionInfoStatus.PENDING_DELETION.toID()));
            mCLICursor = RegisteredNapi.getCursor(mConn, mWhereClause, null);
            while (mCLICursor.next()) {
                String bCLIServiceURL = mCLICursor.getObject().getIpAddress();
                stPendingCLIDeletions.add(bCLIServiceURL);
            }
            mCLICursor.close();
            mCLICursor = null;
            // The commit ends the read before any deletion starts.
            mConn.commit();
            // Iterates over a copy because processPendingCLIDeletion removes addresses from the
            // live set during the loop.
            HashSet<String> bCLIsToDelete = new HashSet<String>(stPendingCLIDeletions);
            Iterator<String> bDelCLIIter = bCLIsToDelete.iterator();
            String bCLIServiceURL;
            while (bDelCLIIter.hasNext()) {
                bCLIServiceURL = bDelCLIIter.next();
                // Each address is deleted only while no usage count exists, checked under the same
                // monitor that registerCLIUsage uses.
                synchronized (stUsedCLIs) {
                    if (!stUsedCLIs.containsKey(bCLIServiceURL)) {
                        processPendingCLIDeletion(bCLIServiceURL);
                    }
                }
            }
        } catch (SQLException bEx) {
            // Only SQL errors are traced here. A TPCServerException from one deletion stops the
            // pass and reaches the caller.
            mLTH.traceError(bEx.getMessage(), bEx);
        } finally {
            if (mCLICursor != null) {
                try {
                    mCLICursor.close();
                } catch (Exception ignore) {
                    // we can do nothing at that point
                }
            }
            if (mConn != null) {
                try {
                    mConn.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit("null");
        }
    }

    /**
     * Deletes a CLI.
     *
     * @param pCliURL The web service URL of the CLI to delete.
     * @throws TPCServerException any error
     */
    private void processPendingCLIDeletion(String pCliURL) throws TPCServerException {

        // The address is resolved to an IP before anything else, so the later removal from the
        // pending set uses the resolved form.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "processPendingCLIDeletion", new Object[] { pCliURL});

        // convert a hostname to an IP if needed.
        pCliURL = getIpAddressFromHostname(pCliURL);
        DBConnection mConn = null;
        try {
            try {
                ParameterChecker.assertMandatoryParameter(1, "pCliURLs", pCliURL, mLTH);
            } catch (MissingParameterException e) {
                throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH);
            }
            try {
                mConn = ServiceUtils.getConnection();
                if (mConn == null)
                    throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
                try {
                    //Try to get the registered CLI - if it does not exist, there is nothing to do.
                    RegisteredNapi mRegCli = new RegisteredNapi();
                    mRegCli.setIpAddress(pCliURL);
                    // The row is looked up by primary address only. When no row exists there is
                    // nothing to delete, but the commit and the removal from the pending set still
                    // happen.
                    if (mRegCli.retrieve(mConn)) {
                        // Get rid of listener
                        try {
                            // Event listener removal is attempted first; a failure is traced and
                            // the deletion continues.
                            NAPIEventProcessor.getInstance().removeDataSource(new DataSource(DataSource.TYPE.NAPI, mRegCli), null);
                        } catch (Exception exc) {
                            mLTH.traceError("Unable to deregister event listener for NAPI " + mRegCli.getIpAddress() + ".", exc);
                        }
                        // Mark subsystems as missing
                        if (mRegCli.getNapiId() > 0) {
                            // Device ids are read into a list, and the result set is closed before
                            // markDevicesAsMissing runs its own updates and commits on this
                            // connection.
                            DBPreparedStatement bDevPS = mConn.prepareStatement("select device_id from t_res_napi2device where napi_id = ?");
                            bDevPS.setInt(1, mRegCli.getNapiId());
                            DBResultSet bDevRS = bDevPS.executeQuery();
                            List<Integer> bDeviceIds = new ArrayList<Integer>();
                            while (bDevRS.next()) {
                                bDeviceIds.add(bDevRS.getInt(1));
                            }
                            bDevRS.closeAll();
                            int mMissing = 0;
                            for (int bDeviceId : bDeviceIds) {
                                // Index 0 of each result is the number of subsystem rows set to
                                // not detectable.
                                mMissing += markDevicesAsMissing(mConn, pCliURL, bDeviceId)[0];
                            }
                            mLTH.traceInfo("Marked " + Integer.toString(mMissing) + " subsystems as missing.");
                        }
                        // Delete
                        if (mRegCli.delete(mConn) > 0) {
                            // The row was found a moment ago, so deleting 0 rows is traced as a
                            // warning rather than raised.
                            mLTH.traceInfo("Database entity for CLI " + pCliURL + " deleted");
                        } else {
                            mLTH.traceWarning("Logic error. CLI entity was found on retrieve but not on delete.");
                        }

                        // Cleanup cache
                        NAPI tempNapi = new NAPI();
                        // A NAPI with only an address and no status makes cacheNAPIStatus drop the
                        // cached entry for that address.
                        tempNapi.setNapiIP(mRegCli.getIpAddress());
                        cacheNAPIStatus(tempNapi, true);
                    } else {
                        mLTH.traceInfo("No Database entity for CLI " + pCliURL + ". Nothing to do.");
                    }
                    mConn.commit();

                    stPendingCLIDeletions.remove(pCliURL);
                    mLTH.traceInfo("CLI " + pCliURL + " deleted.");
                } catch (Exception e) {
                    mLTH.traceError("Failed to delete database entity for CLI " + pCliURL + ". Rolling back", e);
                    // Any failure is rolled back and rethrown, and the outer handler wraps it as
                    // HWN021802E, just like the missing-connection exception above.
                    mConn.rollback();
                    throw e;
                }
            } catch (Exception e) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
            }
        } finally {
            try {
                if (mConn != null) {
                    mConn.close();
                }
            } catch (SQLException ignore) {
            }
            mLTH.exit(null);
        }
    }

    /**
     * Marks the storage subsystem with the given id as "not detectable" and runs the change detection for it.
     *
     * @param pConn database connection to use
     * @param pCliURL CLI (registered NAPI) to be deleted
     * @param deviceId id of the storage subsystem
     * @return update counts, the first entry holds the number of updated subsystems
     * @throws SQLException if something goes wrong
     */
    private int[] markDevicesAsMissing(DBConnection pConn, String pCliURL, int deviceId) throws SQLException {
        Hashtable mParameters = new Hashtable(2);
        HashMap<String, List<String>> mTouchedEntities = new HashMap<String, List<String>>();
        int[] mRc = new int[4];
        // The device id is an int, so concatenating it puts only digits into the SQL; mParameters
        // stays empty.
        String mSqlStringSTS =      "UPDATE " + TResStorageSubsystemTable.getTablename() +
                                    " SET " + "DETECTABLE" + "=0 WHERE " + "SUBSYSTEM_ID" + " = " + deviceId;

            mRc[0] = ComplexQuery.sqlUpdate(pConn, mSqlStringSTS, mParameters);
            Vector<String> list = new Vector<String>();
            list.add(String.valueOf(deviceId));
            // Records the touched subsystem row under its table name for change detection.
            mTouchedEntities.put(TResStorageSubsystemTable.getTablename(), list);

            if (!mTouchedEntities.isEmpty()) {
                // Make process id
                String pProcessID = "S" + getUniqueNumberString();
                // The process id is S plus a 7-digit number, e.g. S0000042 for counter value 42.
                // The same id ties change detection to the model-update alert evaluation that
                // follows.
                ChangeDetection mChangeDetection = new ChangeDetection(pConn);
                mChangeDetection.complete(pConn, mTouchedEntities, pProcessID, TPCEvent.AlertTopLevelType.STORAGESYSTEM, deviceId, TPCEvent.AlertCat.STORAGESYSTEM);

                //Evaluate the Model Update alerts for this processID
                Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
            }

            // Commits only when auto-commit is off; with auto-commit on, the update is already
            // stored.
            if (!pConn.getAutoCommit()) pConn.commit();

        // Only index 0 is filled; the other three entries stay 0.
        return mRc;
    }

    /**
     * Tests a series of storage subsystems concurrently.
     *
     * @param ss The management services subsystems to test.
     * @return an array of connection states. Each value is the test result of the associated subsystem in the input parameter array.
     * @throws TPCServerException any error
     * @deprecated Please use the testNAPIConnection method to ensure consistency in the nomenclature.
     */
    @Deprecated
    public SSConnectionInfoStatus[] testSSConnection(NAPI[] ss) throws TPCServerException {
        return testNAPIConnection(ss);
    }

    /**
     * Tests a series of storage subsystems concurrently.
     *
     * @param subsystems The management services subsystems to test.
     * @return an array of connection states. Each value is the test result of the associated subsystem in the input parameter array.
     * @throws TPCServerException any error
     */
    public SSConnectionInfoStatus[] testNAPIConnection(NAPI[] subsystems) throws TPCServerException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "testNAPIConnection(NAPI[])", null);
        //Set the default result to UNKNOWN
        final SSConnectionInfoStatus[] mResults = new SSConnectionInfoStatus[subsystems.length];
        for (int i = 0; i < mResults.length; i++) {
            mResults[i] = SSConnectionInfoStatus.UNKNOWN;
        }
        final int MAX_THREADS = 5;
        //Read the confTimeout value from the config file - default 60s
        final int confTimeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 1 * 60 * 1000);// 60 seconds
        // The worker count is ceil(tasks * 0.51) clamped to the range 1 to 5: 3 subsystems give 2
        // threads, 20 give 5, and an empty input gives 1.
        final int numTasks = subsystems.length;
        final double load = 0.51;
        // at least one thread, also for an empty input
        final int numThreads = Math.max(1, Math.min(MAX_THREADS, (int) Math.ceil(numTasks * load)));
        final ExecutorService executor = Executors.newFixedThreadPool(numThreads);
        final Collection<Callable<SSConnectionInfoStatus>> tasks = new ArrayList<Callable<SSConnectionInfoStatus>>();
        // Each task gets the full configured timeout; the overall limit below scales that timeout
        // by the number of rounds.
        final int timeout = confTimeout;
        try {
            for(int i = 0; i < numTasks; i ++) {
                final NAPI subsystem = subsystems[i];
                tasks.add(new Callable<SSConnectionInfoStatus>() {
                   @Override
                   public SSConnectionInfoStatus call() throws Exception {
                       return testNAPIConnection(subsystem, timeout);
                   }
                });
            }
            //block until all tasks have completed or the requested timeout occurs
            final List<Future<SSConnectionInfoStatus>> results = executor.invokeAll(tasks, confTimeout * (numTasks / numThreads + 1), TimeUnit.MILLISECONDS);
            // invokeAll waited at most timeout * (tasks / threads + 1) ms, using integer division,
            // e.g. 60000 * (3 / 2 + 1) = 120000 ms for 3 subsystems. Tasks still unfinished at
            // that point were cancelled.
            for(int i = 0; i < numTasks; i++) {
                final Future<SSConnectionInfoStatus> result = results.get(i);
                // Cancelled tasks keep UNKNOWN; results are read back in input order.
                if(!result.isCancelled()) {
                    try {
                        mResults[i] = result.get();
                    } catch(ExecutionException e) {
                        // A TPCServerException from a task is rethrown as is, and another
                        // TPCException is rebuilt from its message. Either one ends the method and
                        // leaves later results unread. Other causes are only traced.
                        final Throwable cause = e.getCause();
                        mLTH.traceError("Error executing the testSSConnection task.", cause);
                        if(cause instanceof TPCServerException) {
                            final TPCServerException tpcex = (TPCServerException)cause;
                            throw tpcex;
                        } else if (cause instanceof TPCException) {
                            final TPCException tpcex = (TPCException)cause;
                            throw DiskMessageHelper.getTPCServerException(tpcex.getTPCMessage().getMsgId (), tpcex.getTPCMessage ().getMsgInserts (), tpcex, mLTH);
                        }
                    }
                }else {
                    mResults[i] = SSConnectionInfoStatus.UNKNOWN;
                }
            }
        } catch(InterruptedException e) {
            // An interrupt while waiting is traced, and the slots filled so far are returned.
            mLTH.traceError("Error executing the testSSConnection.", e);
        } finally {
            // shutdown lets running tasks finish but accepts no new ones, so the pool's threads
            // end afterwards.
            executor.shutdown();
            mLTH.exit(mResults);
        }
        return mResults;
    }

    /**
     * Tests the connection to a Storage Subsystem.
     * This operation will try to open a connection to the specified subsystem
     * and stores the resulting connection state.
     *
     * @param napi The storage subsystem to test.
     * @param timeout The timeout of the test in milliseconds.
     * @return the connection state of the subsystem
     */
    public SSConnectionInfoStatus testNAPIConnection(NAPI napi, int timeout) {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "testNAPIConnection(NAPI, timeout)", null);
        SSConnectionInfoStatus mResult = SSConnectionInfoStatus.UNKNOWN;
        try {
            try{
                // All three addresses and any secondary NAPI are resolved in place. A resolution
                // failure returns UNKNOWNHOST at once, without persisting a status.
                napi = changeNAPIHostnameToIp(napi);
            }catch(TPCServerException ex){
                return SSConnectionInfoStatus.UNKNOWNHOST;
            }
            StorageSubsystemType type = napi.getDeviceType();
            // With simulated devices enabled, an address starting with 0. counts as connected
            // without contacting anything.
            if (isSimulatedDeviceEnabled() && isSimulatedDevice(napi)) {
                mResult = SSConnectionInfoStatus.SUCCESS;
            } else if (type == StorageSubsystemType.DS8K) {
                // Each type has its own check. A type matched by no branch keeps UNKNOWN, which is
                // still stored below.
                mResult = getDSConnectionStatus(napi, timeout);
            } else if (type == StorageSubsystemType.SVC ||
                    type == StorageSubsystemType.SVC4 || 
                    type == StorageSubsystemType.SVC5 ||
                    type == StorageSubsystemType.SVC6_SVC7_1 ||
                    type == StorageSubsystemType.STORWIZE

            ){
                mResult = getSVCConnectionStatus(napi, timeout);
            } else if (type == StorageSubsystemType.XIV) {
                mResult = getXIVConnectionStatus(napi, timeout);
            } else if (type == StorageSubsystemType.SONAS) {
                try {
                    if (Toggles.SAAS_COLLECTOR.isToggleOn()) {
                        mResult = getSoNASConnectionStatus(napi, timeout, false);
                    } else {
                        // Without the collector, the cluster profile is read first. Anything other
                        // than SONAS gives SONAS_WRONG_PROFILE and skips the connection test.
                        String sonasProfile = getSONASProfile(napi);
                        if (!"SONAS".equals(sonasProfile)) {
                            // The profile is not a SONAS profile.
                            mResult = SSConnectionInfoStatus.SONAS_WRONG_PROFILE;
                        } else {
                            mResult = getSoNASConnectionStatus(napi, timeout, false);
                        }
                    }
                } catch (TPCServerException tpce) {
                    // Server errors map to NAS status 9, and connection errors map to the NAS
                    // status for their own return code.
                    mLTH.traceError("Connection failed - " + napi.getNapiIP(), tpce);
                    mResult = SSConnectionInfoStatus.getNasStatus((short) 9);
                } catch (NAPIConnectionException napie) {
                    mLTH.traceError("Connection failed - " + napi.getNapiIP(), napie);
                    mResult = SSConnectionInfoStatus.getNasStatus(napie.getRc());
                }
            } else if (type == StorageSubsystemType.ELASTIC) {
                try {
                    mResult = getELASTICConnectionStatus(napi, timeout);
                } catch (TPCServerException tpce){
                    mLTH.traceError("Connection failed - " + napi.getNapiIP(), tpce);
                    // ELASTIC failures are mapped with getStatus rather than getNasStatus.
                    mResult = SSConnectionInfoStatus.getStatus((short) 9);
                }
            } else if (type == StorageSubsystemType.IFS) {
                // checking of IFS means
                // checking the availability of IFS,
                // getting the sonas console IP and checking it with same credentials
                mResult = getSVCConnectionStatus(napi, timeout);
                // if IFS is ok
                if (mResult == SSConnectionInfoStatus.SUCCESS) {
                    // After the IFS address itself passes, the console address is read. It must
                    // differ from the IFS address, and the marker notIFSDevice means the cluster
                    // reported no NAS key.
                    String ip = getIFSConsoleIP(napi);
                    if (ip != null && ip.equals(napi.getNapiIP()) ) {
                        // virtualize console IP is not allowed!
                        mResult = SSConnectionInfoStatus.IFS_CONSOLE_IP_USED;
                    } else if (ip != null && ip.equals("notIFSDevice") ) {
                        // it was not a valid IFS device
                        mResult = SSConnectionInfoStatus.SVC_WRONG_TYPE;
                    } else {
                        // all sub-checks passed fine, so update the secondary NAPI as well
                        if (napi.getSecondaryNapi() != null) {
                            // check console IP for secondary status update
                            napi.getSecondaryNapi().setNapiIP(ip);
                            // for the SSH credentials we need to set the new IP when provided...
                            if (napi.getSecondaryNapi().getSshKeysInfo() != null) {
                                // The console address also goes into the secondary's key info,
                                // where the key upload code reads the CIMOM address.
                                napi.getSecondaryNapi().getSshKeysInfo().setCimomAddress(ip);
                            }

                            // The secondary is tested as an IFS console with the same timeout. Its
                            // status is kept on the result and on the secondary NAPI, and then
                            // persisted with its detectability.
                            mResult.setSecondaryStatus(getSoNASConnectionStatus(napi.getSecondaryNapi(), timeout, true));
                            napi.getSecondaryNapi().setStatus(mResult.getSecondaryStatus());
                            persistNAPINSSDetectabilityStatus(napi.getSecondaryNapi());
                        }
                    }
                }

            }else if (type == StorageSubsystemType.NETAPP) {
                mResult = getNetAppConnectionStatus(napi, timeout);
            }
            // The status is set on the NAPI and persisted, which also updates the subsystem's
            // detectable flag.
            napi.setStatus(mResult);
            persistNAPINSSDetectabilityStatus(napi);
        } finally {
            mLTH.exit(mResult);
        }
        return mResult;
    }
   /**
    * Runs a connect test through a local external process or, with the collector toggle, a native
    * collector task, and maps the return code to a status.
    */
   private SSConnectionInfoStatus getXIVConnectionStatus(NAPI napi, int timeout) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getXIVConnectionStatus", null);
      SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;

      // return codes of the XIV test connection
      final int INVALID_USERNAME = 1001;
      // Codes 1001 to 1004 all mean authentication failed; 146 means the connection was refused.
      final int INVALID_PASSWORD = 1002;
      final int INVALID_LDAP_USERNAME = 1003;
      final int LOGIN_FAILURE = 1004;
      final int CONNECTION_REFUSED = 146;
         
      try {
         String xivIP = napi.getNapiIP();
         String userName = napi.getUserId();

         // Parameters: ip1 is the NAPI address, or the cluster address when that is null; ip2 and
         // ip3 are added only when set; the operation is connecttest.
         Properties inputParams = getXIVParams(napi, "connecttest");
         GenericNAPIExternalProcess ep = new GenericNAPIExternalProcess(napi, "ep_xiv_napi", inputParams);
         String devHome = System.getProperty("tsnm.baseDir");
         // The job id is xivtestConnection followed by the current time in ms. The input file name
         // and the epm cleanup path are derived from it.
         String jobID = "xivtestConnection" + Long.toString(System.currentTimeMillis());
         String inputFile = jobID + "_input.txt";
         String baseDir = devHome + File.separator + "log";
         ep.setExecFilePath(baseDir);
         ep.setJobId(jobID);
         ep.setSubJobId("101");
         ep.setProcessInputFilename(inputFile);
         ep.setWorkingDir(baseDir);
         ep.setProcessId(1);
         ep.setPriority(2);
         ep.setOverallTimeout(timeout);
         
         // Starts at -5006 and is overwritten by whichever of the two branches below runs.
         int rc = -5006;
         
         if(Toggles.SAAS_COLLECTOR.isToggleOn()){
            NativeCollectorTask task = new NativeCollectorTask(ep);
            task.setCommand(NativeCollectorTask.COMMANDS.XIV);
            CollectorTaskManager ctm = CollectorTaskManager.getInstance();
            try {
               Result collectorResult = ctm.synchronousTaskRequest(task);
   
               rc = CollectorTaskManagerUtils.convertResultIntoRc(collectorResult);
               
            } catch (Exception requestException) {
               // A failed collector request becomes -99999, which falls to the default case and
               // gives UNKNOWN.
               rc = -99999;
            }
         } else {
            ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
            EPStatus epStatus = epm.runProcess(ep);
                     
            // A run that does not succeed reports its progress value as the return code.
            if (epStatus.getStatus() != EPStatus.SUCCESS) {
               rc = epStatus.getProgress();
            }
            else {
               rc = EPStatus.PROGRESS_SUCCESS;    
            }
         }
         
         if (rc != EPStatus.PROGRESS_SUCCESS)
         {
            switch (rc)
            {
               // -99997 is the collector queue timeout case, as the trace says.
               case -99997:
                  mLTH.traceInfo("The collector didn't remove the request from the queue.");
                  result = SSConnectionInfoStatus.COLLECTOR_QUEUE_TIMEOUT;
                  break;
               case INVALID_USERNAME:
               case INVALID_PASSWORD:
               case INVALID_LDAP_USERNAME:
               case LOGIN_FAILURE:
                  mLTH.traceInfo("Invalid authentication to XIV " + xivIP + " " + userName);
                  result = SSConnectionInfoStatus.AUTHFAILED;
                  break;
               case CONNECTION_REFUSED:
                  mLTH.traceInfo("Connection to XIV refused: " + xivIP);
                  result = SSConnectionInfoStatus.CONNFAILED;
                  break;
               default:
                  mLTH.traceInfo("Unknown error while connecting to XIV " + xivIP);
                  result = SSConnectionInfoStatus.UNKNOWN;
                  break;
            }
         }
         else{
            mLTH.traceInfo("Connection test succeeded to " + xivIP);
            result = SSConnectionInfoStatus.SUCCESS;
         }
         
         // Files are cleaned up only on a normal return; an exception above skips this step.
         cleanupEPFiles(baseDir, ep.getWorkingDir(), jobID);

      } finally {
         mLTH.exit(result);
      }

      return result;

   }

   /**
    * Runs only as a local external process, with no collector branch. Progress codes -6000 to
    * -6007 map to specific statuses, and anything else maps to UNKNOWN.
    */
   private SSConnectionInfoStatus getNetAppConnectionStatus(NAPI napi, int timeout) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNetAppConnectionStatus", null);
      SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;

      Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false,
            false, true, null, -1, -1, "netappTestConnection");
      JobInfo ji = new JobInfo();

      try
      {
         // The request names the job netappTestConnection, and the process takes its credentials
         // from the NAPI.
         NetApp_CLI_ExternalProcess ep = new NetApp_CLI_ExternalProcess(r, napi, ji, "NAPI Test connection");
         ep.setPriority(2);
         ep.setOverallTimeout(timeout);

         ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
         EPStatus epStatus = epm.runProcess(ep);

         if (epStatus.getStatus() != EPStatus.SUCCESS)
         {
            switch (epStatus.getProgress())
            {
            case -6000:
               mLTH.traceInfo("Host provided could not be found.");
               result = SSConnectionInfoStatus.UNKNOWNHOST;
               break;
            case -6005:
               mLTH.traceInfo("Connection refused.");
               result = SSConnectionInfoStatus.CONNFAILED;
               break;
            case -6001:
               mLTH.traceInfo("Username or password is incorrect");
               result = SSConnectionInfoStatus.AUTHFAILED;
               break;
            case -6002:
               mLTH.traceInfo("Certificate error");
               result = SSConnectionInfoStatus.INVALID_PUBLIC_KEY_FORMAT;
               break;
            case -6006:
               mLTH.traceInfo("Password decrypt error");
               result = SSConnectionInfoStatus.PASSWORD_DECRYPT_ERROR;
               break;
            case -6007:
               mLTH.traceInfo("Unidentified connection error");
               result = SSConnectionInfoStatus.UNKNOWN;
               break;
            default:
               mLTH.traceInfo("Unknown error code");
               result = SSConnectionInfoStatus.UNKNOWN;
               break;
            }
         }
         else
         {
            mLTH.traceInfo("Connection test succeeded to " + napi.getNapiIP());
            result = SSConnectionInfoStatus.SUCCESS;
         }

         String devHome = System.getProperty("tsnm.baseDir");
         String baseDir = devHome + File.separator + "log";
         // Here the job id for cleanup comes from the external process, not from a locally built
         // string.
         cleanupEPFiles(baseDir, ep.getWorkingDir(), ep.getJobId());

      } finally
      {
         mLTH.exit(result);
      }

      return result;

   }

   /**
    * Only the non-collector branch authenticates with keys and opens an RXA session; on the
    * collector path the ep does the work, and a thrown request is reported as status 9.
    */
   private SSConnectionInfoStatus getSoNASConnectionStatus(NAPI napi, int timeout, boolean isIFSDevice) {
	   LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSoNASConnectionStatus", null);
	   SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;
	   int connectResult = 0;
	   String ipAddress = napi.getNapiIP();
	   String userName = napi.getUserId();
	   String passphrase = napi.getTrustStorePassphrase();
	   String password = napi.getPassword();
	   String privateKey = null;
	   
	   // Collector path: the test runs remotely, and the IFS flag tells the process whether the
	   // address is an IFS console.
	   if (Toggles.SAAS_COLLECTOR.isToggleOn()){
	      Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false, false, true, null, -1, -1, "SoNASTestConnection");
	      SoNAS_CLI_ExternalProcess ep = new SoNAS_CLI_ExternalProcess(r, napi, new JobInfo(), "NAPI Test connection");
	      ep.setPriority(2);
	      ep.setOverallTimeout(timeout);
	      ep.setIFSDevice(isIFSDevice);
	      
	      JavaCollectorTask task = new JavaCollectorTask(ep);
	      CollectorTaskManager ctm = CollectorTaskManager.getInstance();
	      int rc = EPStatus.PROGRESS_SUCCESS;
	      try {
	         Result collectorResult = ctm.synchronousTaskRequest(task);
	         rc = CollectorTaskManagerUtils.convertResultIntoRc(collectorResult);
	         
	         if (rc != EPStatus.PROGRESS_SUCCESS) {
	            // -100 maps to CONNFAILED_NAS and -99997 to the queue timeout. Other negative
	            // codes map to the NAS status of the negated code, so rc -5 gives getNasStatus(5).
	            // Positive codes give UNKNOWN.
	            if (rc == -100) {
	               result = SSConnectionInfoStatus.CONNFAILED_NAS;
	            } else if (rc == -99997) {
	               result = SSConnectionInfoStatus.COLLECTOR_QUEUE_TIMEOUT;
	            } else if (rc < 0) {
	               result = SSConnectionInfoStatus.getNasStatus((short) -rc);
	            } else {
	               result = SSConnectionInfoStatus.UNKNOWN;
	            }
	         }
	      } catch (Exception requestException) {
	         // A request that throws counts as NAS status 9.
	         rc = -1;
	         result = SSConnectionInfoStatus.getNasStatus((short) 9);
	      }
	 
	   } else {
		   // Password authentication connects without a key or a passphrase.
		   if ("password".equals(napi.getAuthenticationMechanism())) {
		       privateKey = null;
		       passphrase = null;
		   } else if (napi.getSshKeysInfo() != null
		           && napi.getSshKeysInfo().getUploadSshKeysType() != (UploadSshKeysType.USE_PASSWORD.value())) {
		           // Key authentication applies unless the key info asks for a password. The key
		           // path is resolved and keys may be uploaded first; the password is then
		           // dropped, and a key user, when given, replaces the user id. With no key info
		           // and a non-password mechanism, every credential stays as stored.
		           try {
		               String keyLocationValue = napi.getTrustStoreLocation();
		               if (keyLocationValue != null && !keyLocationValue.equals("")) {
		                     privateKey = SoNASKeyUploadUtil.resolvePath(keyLocationValue);
		                     if (napi.getSshKeysInfo() != null) {
		                        checkAndUploadKeysForSoNAS(napi, mLTH);
		                     }
		                }
		                // An empty passphrase is passed as notNeeded, the same value that
		                // extractAttributes treats as no passphrase.
		                if (passphrase == null || passphrase.equals("")) {
		                     passphrase = "notNeeded";
		                }
		                // private key is used, so no need for password, set to null
		                password = null;

		                String keyUser = napi.getSshKeysInfo().getKeyUser();
		                if (keyUser != null && !keyUser.isEmpty()) {
		                    userName = keyUser;
		                }
		            } catch (NAPIConnectionException e) {
		                // An upload failure sets the NAS status from its code, but the connection
		                // is still attempted. A later failure overwrites that status, while a
		                // successful connection leaves it.
		                mLTH.traceError("Connection failed. " + ipAddress, e);
		                result = SSConnectionInfoStatus.getNasStatus(e.getRc());
		            }
            }
	      CommInterface invoke = null;
	      try {
	         // The adapter is created with protocol code 8, the address in both address positions,
	         // the caller's timeout and UTF-8.
	         invoke = new RXAAdapter((short) 8, ipAddress, ipAddress, userName, password, privateKey, passphrase, timeout, true, "UTF-8", LogAndTraceManager.getProcessTracer());
	         connectResult = invoke.specificConnect((short) 8);
	         
	         // A non-zero connect result gives NAS status 5. A successful connect is confirmed by
	         // running cli lscluster, and a non-zero return from it gives NAS status 4.
	         if (connectResult != 0) {
	            result = SSConnectionInfoStatus
	                  .getNasStatus((short) 5);
	         } else {
	            ExecResult execResult = invoke.exec("cli lscluster", null);
	            if (execResult.sReturnValue != 0) {
	               result = SSConnectionInfoStatus
	                     .getNasStatus((short) 4);
	            }
	         }

	      } catch (Exception e) {
	         mLTH.traceError("Connection failed. " + ipAddress, e);
	         result = SSConnectionInfoStatus.getNasStatus((short) 9);
	      } finally {
	         // Disconnect runs only when the result reports success.
	         if (invoke != null && result.isSuccess()) {
	            invoke.disconnect();
	         }
	      }
	   }	   
      return result;
   }
   
   /**
    * Recursively deletes a directory and its contents.
    *
    * @param directory the directory to delete
    *
    * @return <code>true</code> if the directory could be deleted
    */
   private boolean deleteDirectory(File directory)
   {
      // Deletes depth first: subdirectories are emptied by recursion, files are deleted with their
      // results ignored, and the directory's own delete result is returned. A null or missing
      // directory returns false.
      if ((directory != null) && directory.exists())
      {
         // listFiles gives null for something that is not a readable directory; a plain file then
         // skips the loop and is deleted directly below.
         File[] files = directory.listFiles();
         if (files != null)
         {
            for (File file : files)
            {
               if (file.isDirectory())
               {
                  deleteDirectory(file);
               }
               else
               {
                  file.delete();
               }
            }
         }
      }

      return (directory != null) ? directory.delete() : false;
   }

   /**
    * Removes the process working directory tree and the epm/<jobID> entry under the base
    * directory. The latter is a single delete, so it only succeeds for a file or an empty
    * directory.
    */
   private void cleanupEPFiles(String baseDir, String workingDir, String jobID){
      
      File workDir = new File(workingDir);
      deleteDirectory(workDir);
      
      File baseD = new File(baseDir + File.separator + "epm" + File.separator + jobID);
      if(baseD.exists())
         baseD.delete();
   
   }
   private Properties getXIVParams(NAPI pCli, String op) {
      Properties params = new Properties();

      params.put("debug", "MAX");

      params.put("ip1", pCli.getNapiIP() == null ? pCli.getClusterIpAddress() : pCli.getNapiIP());
      params.put("username", pCli.getUserId());
      params.put("operation", op);

      if (pCli.getSecondaryIP() != null)
         params.put("ip2", pCli.getSecondaryIP());
      if (pCli.getThirdIP() != null)
         params.put("ip3", pCli.getThirdIP());

      return params;
   }

   private SSConnectionInfoStatus getSVCConnectionStatus(NAPI napi, int timeout)
   {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSVCConnectionStatus", null);
      SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;
      String password = null;
      String privateKey = null;
      String ipAddress = napi.getNapiIP();
      String mech = napi.getAuthenticationMechanism();
      // Key authentication passes the resolved key path and uses the trust store passphrase as the
      // password. Password authentication uses the stored password. Both paths below take these
      // values.
      if (!"password".equals(mech))
      {
         privateKey = SVCKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
         password = napi.getTrustStorePassphrase();
      } else
      {
         password = napi.getPassword();
      }
      String userName = napi.getUserId();

      // Collector path: -100 gives CONNFAILED, -99997 the queue timeout, and other negative codes
      // give getStatus of the negated code, so rc -3 gives getStatus(3).
      if(Toggles.SAAS_COLLECTOR.isToggleOn()){
         Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false, false, true, null, -1, -1, "svcTestConnection");
         SVC_CLI_ExternalProcess ep = new SVC_CLI_ExternalProcess(r, napi, new JobInfo(), "NAPI Test connection");
         ep.setPriority(2);
         ep.setOverallTimeout(timeout);
         
         JavaCollectorTask task = new JavaCollectorTask(ep);
         CollectorTaskManager ctm = CollectorTaskManager.getInstance();
         int rc = EPStatus.PROGRESS_SUCCESS;
         try {
            Result collectorResult = ctm.synchronousTaskRequest(task);
            rc = CollectorTaskManagerUtils.convertResultIntoRc(collectorResult);
            
            if (rc != EPStatus.PROGRESS_SUCCESS) {
               if (rc == -100) {
                  result = SSConnectionInfoStatus.CONNFAILED;
               } else if (rc == -99997) {
                  result = SSConnectionInfoStatus.COLLECTOR_QUEUE_TIMEOUT;
               } else if (rc < 0) {
                  result = SSConnectionInfoStatus.getStatus((short) -rc);
               } else {
                  result = SSConnectionInfoStatus.UNKNOWN;
               }
            }
         } catch (Exception requestException) {
            // A request exception is traced and handed to SVCExceptionHandler. When that throws a
            // NAPIConnectionException, its code sets the status.
            mLTH.traceError("Failed to get SVC connection status", requestException);
            rc = -1;
            try {
               SVCExceptionHandler.handle(requestException);
            } catch (NAPIConnectionException nce) {
               result = SSConnectionInfoStatus.getStatus(nce.getRc());
            }
         }
         
      } else {
         // Local path: keys are uploaded first unless the key info asks for a password, and then a
         // session is opened; opening it counts as success.
         NAPISVCConnection svcConnection = new NAPISVCConnection();
         SecureSession ssh = null;
         try
         {
            if (napi.getSshKeysInfo() != null)
            {
               if (napi.getSshKeysInfo().getUploadSshKeysType() != (UploadSshKeysType.USE_PASSWORD
                     .value()))
               {
                  checkAndUploadKeysForSVC(napi, mLTH);
               }
            }
            ssh = svcConnection.openSession(ipAddress, mech, privateKey, userName, password, timeout);
         } catch (NAPIConnectionException nce)
         {
            mLTH.traceError("Connection failed. " + ipAddress, nce);
            // Connection errors carry their own status code, and any other failure gives status 9.
            result = SSConnectionInfoStatus.getStatus(nce.getRc());
         } catch (Exception e)
         {
            mLTH.traceError("Connection failed. " + ipAddress, e);
            result = SSConnectionInfoStatus.getStatus((short) 9);
         } finally
         {
            // Once opened, the session is closed in every case.
            if (ssh != null)
            {
               ssh.disconnect();
               ssh = null;
            }
            // The exit trace is written only on the local path.
            mLTH.exit( result);
         }
      }
      return result;
   }
   
	/**
	 * Runs the DS CLI connection test, through a collector task when the toggle is on or as a
	 * local external process otherwise, then maps the return code to a status.
	 */
	public SSConnectionInfoStatus getDSConnectionStatus(NAPI napi, int timeout)
	{
	   LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDSConnectionStatus", null);
		SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;
	                  
      Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false, false, true, null, -1, -1, "dsTestConnection");
      JobInfo ji = new JobInfo();
		try
		{
			DS_CLI_ExternalProcess ep = new DS_CLI_ExternalProcess(r, napi, ji, "NAPI Test connection"); 
			ep.setPriority(2);
			ep.setOverallTimeout(timeout);
		    
			// -5006 is the unidentified-error default. A collector exception sets -99999, which
			// ends in the default case as UNKNOWN.
			int rc = -5006;
			
         if(Toggles.SAAS_COLLECTOR.isToggleOn()){
            JavaCollectorTask task = new JavaCollectorTask(ep);
            CollectorTaskManager ctm = CollectorTaskManager.getInstance();
            try {
               Result collectorResult = ctm.synchronousTaskRequest(task);
               
               rc = CollectorTaskManagerUtils.convertResultIntoRc(collectorResult);

            } catch (Exception requestException) {
               rc = -99999;
            }
         } else {
   			ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
   			EPStatus epStatus = epm.runProcess(ep);   			
   			
   			if (epStatus.getStatus() != EPStatus.SUCCESS)
            {
   			   rc = epStatus.getProgress();
            }
            else
            {
               rc = EPStatus.PROGRESS_SUCCESS;                     
            } 
         }
			
			
				if (rc != EPStatus.PROGRESS_SUCCESS)
				{
					// Codes -5004 to -5001 all report AUTHFAILED, -5000 an unknown host, and -5005
					// an unavailable service.
					switch (rc)
					{
					case -5006:
						mLTH.traceInfo("Unidentified connection error");
						result = SSConnectionInfoStatus.UNKNOWN;
						break;
					case -5005:	
						mLTH.traceInfo("Connection to ESSNI service refused.");						
						result = SSConnectionInfoStatus.ESSNINOTAVAILABLE;
						break;
					case -5004:
						mLTH.traceInfo("Password provided was incorrect.");
						result = SSConnectionInfoStatus.AUTHFAILED;
						break;
					case -5003:
						mLTH.traceInfo("Username provided was incorrect.");
						result = SSConnectionInfoStatus.AUTHFAILED;
						break;					
					case -5002:
						mLTH.traceInfo("This ESSNI account is locked.");
						result = SSConnectionInfoStatus.AUTHFAILED;
						break;
					case -5001:
						mLTH.traceInfo("Unidentified authentication error.");
						result = SSConnectionInfoStatus.AUTHFAILED;
						break;
					case -5000:
						mLTH.traceInfo("Host provided could not be found.");
						result = SSConnectionInfoStatus.UNKNOWNHOST;
						break;
					case -99997:
                  mLTH.traceInfo("The collector agent did not remove the request from the queue.");
                  result = SSConnectionInfoStatus.COLLECTOR_QUEUE_TIMEOUT;
                  break;
					default:
						mLTH.traceInfo("Unknown error code");
						result = SSConnectionInfoStatus.UNKNOWN;
						break;										 
					}
				}
			else
			{
				mLTH.traceInfo("Connection test succeeded to " + napi.getNapiIP());
				result = SSConnectionInfoStatus.SUCCESS;
			}
			
         String devHome = System.getProperty("tsnm.baseDir");
         String baseDir = devHome + File.separator + "log";
         cleanupEPFiles(baseDir, ep.getWorkingDir(), ep.getJobId());
					
		} 
		finally
		{
		   mLTH.exit(result);
		}
		
		return result;
		
	}
    
    /**
     * Returns the primary addresses, not the numeric ids, of all rows that are not pending
     * deletion, and refreshes the status cache for each one.
     */
    public String[] getNAPIIDs() throws TPCServerException
    {
        LogTraceHelper mLTH     = LogTraceHelper.entry(this,"getNAPIIDs", null);
        String[] mResult        = null;
        
        // 1. Connect to the State Persistent Store
        DBConnection mConn = ServiceUtils.getConnection();
        try
        {
            if(mConn == null)
            {
                // Thrown inside the try, so the finally block still traces the exit; it skips the
                // close because the connection is null.
                throw  DiskMessageHelper.getTPCServerException("HWN021800E",null,mLTH);
            }
            
            // 2. Retrieve All IDs
            Vector<String> mIDs = new Vector<String>();
            RegisteredNapi.RegisteredNapiCursor mCursor = null;
            try
            {
                mCursor = RegisteredNapi.getCursor(mConn, null, null);      // Find All
                if(mCursor == null)
                {
                    // A null cursor, or a null row object in the loop below, is reported as
                    // HWN021906E.
                    throw  DiskMessageHelper.getTPCServerException("HWN021906E",null,mLTH);
                }
                while(mCursor.next())
                {
                    RegisteredNapi bRegisteredNapi = mCursor.getObject();
                    if(bRegisteredNapi == null)
                    {
                        throw  DiskMessageHelper.getTPCServerException("HWN021906E",null,mLTH);
                    }
                    else
                    {   
                        if(bRegisteredNapi.getStatus() != SSConnectionInfoStatus.PENDING_DELETION.toID())
                        {   // If a NAPI/Device status is pending deletion, we skip that NAPI/Device
                            mIDs.add(bRegisteredNapi.getIpAddress());
                            mLTH.traceInfo("CLI ID " + bRegisteredNapi.getIpAddress() + " was retrieved");
                            
                            NAPI tempNapi = new NAPI();
                            tempNapi.setNapiIP(bRegisteredNapi.getIpAddress());
                            tempNapi.setStatus(SSConnectionInfoStatus.getStatus(bRegisteredNapi.getStatus()));
                            
                            cacheNAPIStatus(tempNapi, true);
                        }                        
                        else
                        {
                            mLTH.traceInfo("CLI ID " + bRegisteredNapi.getIpAddress() + " was skipped because of deletion pending");
                        }
                    }
                }
            }
            catch(SQLException pEx)
            {
                throw  DiskMessageHelper.getTPCServerException("HWN021802E",pEx.getMessage(),pEx,mLTH);
            }
            finally
            {
                try
                {
                    if(mCursor != null)
                    {
                        mCursor.close();
                    }
                }
                catch(SQLException pEx)
                {
                    throw  DiskMessageHelper.getTPCServerException("HWN021802E",pEx.getMessage(),pEx,mLTH);
                }
            }
            
            // 3. Return the IDs
            mResult = new String[mIDs.size()];
            mIDs.copyInto(mResult);
        }
        finally
        {
            try
            {
                if(mConn != null)
                {
                    mConn.close();
                }
            }
            catch(Exception ignore)
            {
                // Can't do much about this
            }
            mLTH.exit(mResult);
        }
        return mResult;
    }
    
    /**
     * Tries the numeric address first, and the canonical hostname, which may need a reverse
     * lookup, only when that finds nothing. An SQL error gives null, which callers can tell apart
     * from an empty array meaning no match.
     */
    public NAPI[] findCLIsByNetAddress(InetAddress pNetAddress)
    {
        // Search the Persisted State by host address first, then by the canonical hostname
        NAPI[] result = null;
        try
        {
            result = searchNAPIInDb(pNetAddress.getHostAddress());
            if(result.length == 0)
            {
                result = searchNAPIInDb(pNetAddress.getCanonicalHostName());
            }
        }
        catch(SQLException e)
        {
            result = null;
        }
        return result;
    }
    
    private NAPI[] searchNAPIInDb(String pUrlFragment)
        throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"searchNAPIInDb",new Object[] { pUrlFragment });
        
        DBResultSet mDbResult = null;
        NAPI[] bResult = null;
        
        DBConnection mConnection = null;
        
        try
        {
            // The connection is taken directly from the pool rather than through ServiceUtils.
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // Prepare the query
            Hashtable<ColumnInfo,Object> mParameters = new Hashtable <ColumnInfo,Object>();
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("IP_ADDRESS"),"%//" + pUrlFragment + ":%");
            String mQueryString = "SELECT NAPI_ID,IP_ADDRESS FROM " + TResRegisteredNapiTable.getTablename() + " WHERE "
                + "IP_ADDRESS" + " LIKE (?)" ;
            
            // Execute the Query
            mDbResult = ComplexQuery.sqlQuery(mConnection,mQueryString,mParameters);
            ArrayList<String> mIds = new ArrayList<String>();
            // Only the first matching row is used. Its stored address then goes through getNAPIs,
            // which resolves it and builds the full NAPI.
            if(mDbResult.next())
            {
                mIds.add(mDbResult.getString("IP_ADDRESS"));
            }
            
            bResult = mIds.isEmpty() ? new NAPI[0] : getNAPIs(mIds.toArray(new String[0]));
            
            return bResult;
        }
        finally
        {
            try
            {
                if(mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to " + pE.getMessage(),pE);
            }
            try
            {
                if(mConnection != null)
                {
                    mConnection.close();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to " + pE.getMessage(),pE);
            }
            mLTH.exit(bResult);
        }
    }

    /**
     * Returns the NAPI_ID whose primary address equals the resolved URL, or 0 when none does;
     * second and third addresses are not searched.
     */
    public int getNAPIIDforURL(String pUrl) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"getNAPIIDforURL",new Object[] { pUrl });
        
        DBConnection mConnection = null;
        DBResultSet mDbResult = null;
        int mReturn = 0;
        
        pUrl = getIpAddressFromHostname(pUrl);
        
        try
        {
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // Prepare the query
            Hashtable mParameters = new Hashtable();
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("IP_ADDRESS"),pUrl);
            String mQueryString = "SELECT NAPI_ID,IP_ADDRESS FROM " + TResRegisteredNapiTable.getTablename() + " WHERE "
                + "IP_ADDRESS" + " = ?" ;
            
            // Execute the Query
            mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
            if(mDbResult.next())
            {
                mReturn = mDbResult.getInt(1);
            }
        }
        catch(SQLException e)
        {
            mLTH.traceError("SQLException retrieving the NAPI data with message " + e.getMessage(), e);
            // The error message carries the resolved address rather than the text the caller
            // passed.
            throw  DiskMessageHelper.getTPCServerException("HWN021802E",pUrl,e,mLTH);            
        }
        finally
        {
            try
            {
                if(mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to " + pE.getMessage(),pE);
            }
            try
            {
                if(mConnection != null)
                {
                    mConnection.close();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to " + pE.getMessage(),pE);
            }
            mLTH.exit(Integer.toString(mReturn));
        }
        return mReturn;
    }
    
    /**
     * Returns a NAPI with only its id and three addresses set, taken from the first row that has
     * the resolved address in any address column; returns null when no row does.
     */
    public NAPI findNAPI(String pUrl) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"findNAPI",new Object[] { pUrl });
        
        DBConnection mConnection = null;
        DBResultSet mDbResult = null;
        int mReturn = 0;
        NAPI napi = null;
        
        pUrl = getIpAddressFromHostname(pUrl);
        
        try
        {
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // Prepare the query
            Hashtable mParameters = new Hashtable();
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("IP_ADDRESS"),pUrl);
            // also match the NAPI if the URL is its secondary or third address
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("SECOND_IP_ADDRESS"),pUrl);
            // All three placeholders receive the same value, so the order in which the parameters
            // are bound does not change the result.
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("THIRD_IP_ADDRESS"),pUrl);
            String mQueryString = "SELECT " + "NAPI_ID"
             + "," + "IP_ADDRESS"
             + ", " + "SECOND_IP_ADDRESS"
             + ", " + "THIRD_IP_ADDRESS"
             + " FROM " + TResRegisteredNapiTable.getTablename()
             + " WHERE "
                + "IP_ADDRESS" + " = ?" ;
            mQueryString += " OR " + "SECOND_IP_ADDRESS" + " = ?";
            mQueryString += " OR " + "THIRD_IP_ADDRESS" + " = ?";
            
            // Execute the Query
            mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
            if(mDbResult.next())
            {
                napi = new NAPI();
                napi.setCliId(mDbResult.getInt(1));
                napi.setNapiIP(mDbResult.getString(2));
                napi.setSecondaryIP(mDbResult.getString(3));
                napi.setThirdIP(mDbResult.getString(4));
            }
        }
        catch(SQLException e)
        {
            mLTH.traceError("SQLException retrieving the NAPI data with message " + e.getMessage(), e);
            throw  DiskMessageHelper.getTPCServerException("HWN021802E",pUrl,e,mLTH);            
        }
        finally
        {
            try
            {
                if(mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to " + pE.getMessage(),pE);
            }
            try
            {
                if(mConnection != null)
                {
                    mConnection.close();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to " + pE.getMessage(),pE);
            }
            mLTH.exit(Integer.toString(mReturn));
        }
        return napi;
    }
    
    /**
     * Checks the input CLIs for equality against the CLIs stored within the DB. Equality is determined through resolved
     * IP addresses.
     * 
     * @param pClis
     *            the CLIs to check against the DB
     * @param pConn
     *            the database connection (not used)
     * 
     * @return an array of integers indicating if the CLI at the same number within the input array is already stored
     *         within the DB. 2 indicates that a host could not be resolved, 1 that the CLI exists and 0 otherwise
     */
    private int[] checkForDuplicateNAPIs(NAPI[] pClis, DBConnection pConn)
    {
        LogTraceHelper mLTH  = LogTraceHelper.entry(this,"checkForDuplicateNAPIs", new Object[] {pClis, pConn});
        int[] mReturn = new int[pClis.length];
        
        try
        {
            // Compares against all registered NAPIs that are not pending deletion.
            NAPI[] bDBClis = getNAPIs();
            String bDeviceIP         = null;
            String bResolvedDeviceIP = null;
            
            // iterate over all input CLIs
            for(int bIndex= 0; bIndex < pClis.length; bIndex++)
            {
                // check, if the CLI is stored within the DB
                try
                {
                    bDeviceIP         = pClis[bIndex].getNapiIP();
                    // The input address goes through getIpAddressFromHostname, which reports
                    // failure as TPCServerException rather than UnknownHostException, so an
                    // unresolvable input ends the whole check instead of yielding 2.
                    bResolvedDeviceIP = getIpAddressFromHostname(bDeviceIP);
                    // IPv6 forms are normalized with getBasicIPv6Address so that equal addresses
                    // also compare equal as strings.
                    bResolvedDeviceIP = IpAddressHelper.getBasicIPv6Address(bResolvedDeviceIP);
   
                    for(int bDBIndex = 0; bDBIndex < bDBClis.length; bDBIndex++)
                    {
                        // Absent addresses stay empty strings, so the comparisons below need no
                        // null checks.
                        String bDBResolvedDeviceIP1 = "";
                        String bDBResolvedDeviceIP2 = "";
                        String bDBResolvedDeviceIP3 = "";
                        
                        // In SaaS, the stored addresses are compared without resolving them
                        if(Toggles.SAAS_COLLECTOR.isToggleOn())                
                        {            
                           // In this mode the stored values are compared without normalization.
                           bDBResolvedDeviceIP1 = bDBClis[bDBIndex].getNapiIP();
                        
                           if(bDBClis[bDBIndex].getSecondaryIP() != null)
                           {
                               bDBResolvedDeviceIP2 = bDBClis[bDBIndex].getSecondaryIP();
                           }
           
                           if(bDBClis[bDBIndex].getThirdIP() != null)
                           {
                               bDBResolvedDeviceIP3 = bDBClis[bDBIndex].getThirdIP();
                           }
                        }
                        else
                        {  
                            // A stored address that fails to resolve throws UnknownHostException,
                            // which marks the input entry as 2 and ends its comparison with later
                            // rows.
                            bDBResolvedDeviceIP1 = InetAddress.getByName(bDBClis[bDBIndex].getNapiIP()).getHostAddress();

                            if(bDBClis[bDBIndex].getSecondaryIP() != null)
                            {
                                bDBResolvedDeviceIP2 = InetAddress.getByName(bDBClis[bDBIndex].getSecondaryIP()).getHostAddress();
                            }

                            if(bDBClis[bDBIndex].getThirdIP() != null)
                            {
                                bDBResolvedDeviceIP3 = InetAddress.getByName(bDBClis[bDBIndex].getThirdIP()).getHostAddress();
                            }

                            bDBResolvedDeviceIP1 = IpAddressHelper.getBasicIPv6Address(bDBResolvedDeviceIP1);
                            bDBResolvedDeviceIP2 = IpAddressHelper.getBasicIPv6Address(bDBResolvedDeviceIP2);
                            bDBResolvedDeviceIP3 = IpAddressHelper.getBasicIPv6Address(bDBResolvedDeviceIP3);
                        }
                        
                        if((bDBResolvedDeviceIP1.equals(bResolvedDeviceIP) || bDBResolvedDeviceIP2.equals(bResolvedDeviceIP) || bDBResolvedDeviceIP3.equals(bResolvedDeviceIP)))
                        {
                            mReturn[bIndex] = 1;
                            break;
                        }
                    }
                }
                catch(UnknownHostException pEx)
                {
                    mLTH.traceError(pEx.getMessage(), pEx);
                    mReturn[bIndex] = 2;
                }
            }
            
            return mReturn;
        }
        finally
        {
            mLTH.exit(mReturn);
        }
    }
    
    /**
     * Formats the counter to exactly 7 digits: 42 becomes 0000042, and 12345678 keeps its last
     * seven digits, 2345678.
     */
    public static String getUniqueNumberString()
    {
        int mLength = 7;
        int mI = cUniqueInt++;
        String mResult = Integer.toString(mI);
        if(mResult.length() > mLength)
        {
            return mResult.substring(mResult.length() - mLength);
        }
        else if(mResult.length() < mLength)
        {
            // Pads with leading zeros cut from a longer constant, 7 minus the length of the
            // number.
            return "000000000000000000000000000".substring(0,(mLength-mResult.length())) + mResult;
        }
        else
        {
            return mResult;
        }
    }
    
    /**
     * Codes missing from the map, including null, give 9.
     */
    public static Short getNapiCodeForRXA(Integer rxaConnectionCode)
    {
        Short mReturn = napiCodetoRXAMap.get(rxaConnectionCode);
        if(mReturn==null)
        {
            mReturn = (short) 9;
        }
        return mReturn;
    }
    
    /**
     * Null or empty addresses are ignored. Counts are keyed by the exact string, so a hostname and
     * its IP are counted separately.
     */
    public void registerCLIUsage(String pServiceURL)
	{
		LogTraceHelper mLTH     = LogTraceHelper.entry(this,"registerCLIUsage", new Object[]{pServiceURL});
		try
		{
		    if((pServiceURL == null) || (pServiceURL.length()==0)){return;}
			synchronized(stUsedCLIs)
			{
				// The read and the write happen under the map's monitor, so concurrent
				// registrations do not lose a count.
				Integer bUsedCount = stUsedCLIs.get(pServiceURL);
				
				if(bUsedCount == null)
				{   // Register new URL
					stUsedCLIs.put(pServiceURL,new Integer(1));
				}
				else
				{   // Increase use count by 1
				    bUsedCount = new Integer(bUsedCount.intValue() + 1);
					stUsedCLIs.put(pServiceURL, bUsedCount);
					
				}
			}
		}
		catch(Throwable bEX)
		{
			mLTH.traceError("Exception with CLI " + pServiceURL + " : " + bEX.getMessage(),bEX);
		}
		finally
		{
			mLTH.exit("null");
		}
	}
    
    /**
     * Every registerCLIUsage call should be matched by one call here with the same string.
     */
    public void deRegisterCLIUsage(String pServiceURL)
    {
        LogTraceHelper mLTH     = LogTraceHelper.entry(this,"deRegisterCLIUsage", new Object[]{pServiceURL});
        try
        {
            if((pServiceURL == null) || (pServiceURL.length()==0)){return;}
            int mNewUsedCount ;
            synchronized(stUsedCLIs)
            {
                Integer bUsedCount = stUsedCLIs.get(pServiceURL);
                if(bUsedCount == null)
                {
                    // Deregistering an address that has no count throws here, and the error ends
                    // up only traced.
                    throw new Exception("Usage Count for CLI " + pServiceURL + " not found!");
                }
                mNewUsedCount = bUsedCount.intValue() - 1;
                if(mNewUsedCount == 0)
                {   // last use
                    stUsedCLIs.remove(pServiceURL);
                }
                else
                {   // still used, decrease count
                    stUsedCLIs.put(pServiceURL, new Integer(mNewUsedCount) );
                }
            }
            
            // Once the last user leaves, a deletion deferred for the exact same string is carried
            // out now, outside the monitor.
            if(mNewUsedCount == 0) 
            {   // Unused CLI: Check for pending deletion. 
                if(stPendingCLIDeletions.contains(pServiceURL))
                {   // Marked as Pending Deletion, process as stated in processPendingCLIDeletion
                    this.processPendingCLIDeletion(pServiceURL);
                }
            }
        }
        catch(Throwable bEX)
        {
            mLTH.traceError("Exception with CLI " + pServiceURL + " : " + bEX.getMessage(),bEX);
        }
        finally
        {
            mLTH.exit("null");
        }
    }
    
    /**
     * Gives back an ArrayList with entries, where every entry is a string array with two entries.
     * The first entry consists of the type of the registered device (e.g. Subsystem) and second entry is the
     * subsystem name followed by "+" and its name format.
     * 
     * @param pCliURL
     *            the URL of the entry
     * 
     * @return an ArrayList with one entry for every subsystem connected to the <i>cliURL</i> parameter
     * 
     * @throws TPCServerException
     */
    public ArrayList<String[]> getNAPItoDevices(String pCliURL)
                throws TPCServerException
    {
        // The address is resolved first and matched against all three address columns. Each result
        // entry is Subsystem paired with name+format, for example Subsystem with SS01+3.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPItoDevices", new Object[]{pCliURL});
        ArrayList<String[]> mResult = new ArrayList<String[]>();
        DBConnection dbConnection = null;
        DBResultSet rs = null;
        DBPreparedStatement ps = null;
        
        pCliURL = getIpAddressFromHostname(pCliURL);
        
        try
        {
            dbConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
    
            ps = dbConnection.prepareStatement(
                "select ss.name, ss.name_format from t_res_storage_subsystem ss, " +
                "t_res_napi2device napi2dev, t_res_registered_napi napi " +
                "where (napi.ip_address = ? or napi.second_ip_address = ? or napi.third_ip_address = ?)" +
                "and napi.napi_id = napi2dev.napi_id "  +
                "and napi2dev.device_id = ss.subsystem_id "
                );
    
            ps.setString(1,pCliURL);
            ps.setString(2,pCliURL);
            ps.setString(3,pCliURL);
            
            rs = ps.executeQuery();
            Vector<String> _ssNameVect = null;
            while(rs.next())
            {
                String name = rs.getString(1);
                short name_format = rs.getShort(2);
                if(_ssNameVect == null)
                    _ssNameVect = new Vector<String>(3,1);
                
                _ssNameVect.add(name+"+"+name_format);
            }
            // Output the subsystem names together with their naming format
            if(_ssNameVect != null)
            {
                int _ssCount = _ssNameVect.size();
                for(int i=0; i < _ssCount; i++)
                {
                    mResult.add(new String[] {"Subsystem",_ssNameVect.get(i)});
                }
            }    
        }    
        catch(SQLException sqle)
        {
            // The stack trace also goes to standard error before the exception is raised.
            sqle.printStackTrace(); 
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqle.getMessage(), sqle, mLTH);
        }
        finally
        {
            if(rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(Exception ignore)
                {
                    // Can't do much about this
                }
            }
            if(ps != null)
            {
                try
                {
                    ps.close();
                }
                catch(Exception ignore)
                {
                    // Nor about this
                }
            }            
            if(dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch(Exception ignore)
                {
                    // Don't worry about this
                }
            }    
            mLTH.exit(mResult);
        }
        
        return mResult;
    }
    
    private void checkAndUploadKeysForSVC(NAPI pCli, LogTraceHelper mLTH) throws NAPIConnectionException
    {
        // only upload the keys if the CLI connects to a SVC storage subsystem
        StorageSubsystemType deviceType = pCli.getDeviceType();
        // Plain StorageSubsystemType.SVC is not in this list, so no upload is attempted for it.
        if( deviceType ==  StorageSubsystemType.SVC4 
            || deviceType ==  StorageSubsystemType.SVC5 
            || deviceType ==  StorageSubsystemType.SVC6_SVC7_1 
            || deviceType ==  StorageSubsystemType.STORWIZE 
            || deviceType ==  StorageSubsystemType.IFS)
        {
            uploadPublicKeysToSVCCluster(pCli, mLTH);
        }
    }

	/**
	 * uploadPublicKeysToSVCCluster - It is used to upload the key
	 * based on the type of key uploading. 
	 * Default Keys : It uses the default private key file location.
	 * Existing Keys : No key need be uploaded.
	 * @param napi - instance which has the keys to be uploaded
	 * @param mLTH - LogTraceHelper
	 * @return  boolean - true if the operation is successful
	 * @throws NAPIConnectionException 
	 */
	private boolean uploadPublicKeysToSVCCluster(NAPI napi, LogTraceHelper mLTH) throws NAPIConnectionException  {
		boolean isInstalled = false;
		UploadSshKeysInfo info = napi.getSshKeysInfo();
		int sshKeysOption = info.getUploadSshKeysType();
		
		// DEFAULT_KEYS points the NAPI and its key info at the default private key file, NEW_KEYS
		// keeps the given location, and EXISTING_KEYS returns false at once. Any other option
		// value also goes on to upload.
		if (sshKeysOption == UploadSshKeysType.DEFAULT_KEYS.value()) {
			// Set the location which the private key will be stored
			// to the default value since there is no private key
			// specified (generated).
			String privateKeyLocation = SVCKeyUploadUtil.getDefaultPrivateKeyFileLocation();
			napi.setTrustStoreLocation(privateKeyLocation);
			info.setPrivateKeyLocation(privateKeyLocation);
		} else if (sshKeysOption == UploadSshKeysType.NEW_KEYS.value()) {
			// Do nothing
		} else if (sshKeysOption == UploadSshKeysType.EXISTING_KEYS.value()) {
			return isInstalled;			// Nothing to do
		}
				
		// Upload the key
		StorageSubsystemType deviceType = napi.getDeviceType();
		String userId = info.getUsername();
		String password = info.getPassword();
		String keyLabel = SVCKeyUploadUtil.getKeyName();
		String clusterIpAddress = napi.getNapiIP();
		
		try {
			// Connection details are checked before the public key is derived from the private key
			// file and its passphrase.
			SVCConnectionInfoChecker.check(napi);
			PrivateKeyFileAdapter pkAdapter = new PrivateKeyFileAdapter(napi.getTrustStoreLocation(), napi.getTrustStorePassphrase());
			String openSSHKeyString = pkAdapter.getOpenSSHPublicKey();
			// SVC4 uses the HTTP key manager. A key with the same label is deleted before
			// installing, so the upload replaces it.
			if (deviceType == StorageSubsystemType.SVC4) {
				SVCHttpKeyManager uploader;
				uploader = new SVCHttpKeyManager(clusterIpAddress, userId, password);
				if (uploader.isKeyInstalled(keyLabel)) {
					uploader.deleteKey(keyLabel);
				}
				isInstalled = uploader.installKey(keyLabel, openSSHKeyString);
			} else if (deviceType == StorageSubsystemType.SVC5 ||
					deviceType == StorageSubsystemType.SVC6_SVC7_1 ||
					deviceType == StorageSubsystemType.STORWIZE ||
					deviceType == StorageSubsystemType.IFS
					) {
							
				// The other types go through the CIMOM settings from the key info, and the key
				// user is set to use the uploaded key.
				String cimomAddress = info.getCimomAddress();
				int cimomPort = info.getCimomPort();
				String cimomNamespace = info.getCimomNamespace();
				String cimomProtocol = info.getCimomProtocol();
				
				
				String keyUser = info.getKeyUser();
				SVC5KeyUploader keyUploader = new SVC5KeyUploader(cimomAddress,cimomPort,userId,password,cimomNamespace,cimomProtocol);
				isInstalled = keyUploader.uploadKeyNModifyUser(keyLabel, keyUser, null,openSSHKeyString);
			}
		} catch(Exception e) {
			mLTH.traceError("uploadPublicKeysToSVCCluster()",e);
			// Errors are traced and handed to SVCExceptionHandler, which may throw
			// NAPIConnectionException to the caller.
			SVCExceptionHandler.handle(e);
		}
		
		return isInstalled;
	}

	/**
	 * checkKeysForSoNAS - It is used to verify the device credentials for SoNAS device.
	 * @param pCli - instance where key information exists.
	 * @param mLTH - LogTraceHelper
	 * @throws NAPIConnectionException 
	 */
	private void checkKeysForSoNAS(NAPI pCli, LogTraceHelper mLTH) throws NAPIConnectionException{
		StorageSubsystemType deviceType = pCli.getDeviceType();
		if (deviceType == StorageSubsystemType.SONAS) {

			SoNASConnectionInfoChecker.check(pCli);
		}
	}

	/**
	 * Get a list of CIM users registered on the SVC5 server
	 * 
	 * @param napi
	 *            SVC5 NAPI
	 * @throws TPCServerException
	 */
	public String[] getSVC5CIMUsers(NAPI napi) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getSVC5CIMUsers", new Object[]{napi});
		String[] mResult = new String[0];
		String outputFileName = "";

		try {
			// A null NAPI raises IllegalArgumentException, which the generic handler below turns
			// into HWN021905E with a null address.
			if (napi == null) {
				throw new IllegalArgumentException("napi is null.");
			}

			UploadSshKeysInfo info = napi.getSshKeysInfo();
			
			String userId = info.getUsername();
			String password = info.getPassword();
			String cimomAddress = info.getCimomAddress();
			int cimomPort = info.getCimomPort();
			String cimomNamespace = info.getCimomNamespace();
			String cimomProtocol = info.getCimomProtocol();	

			// Collector path: the user list is produced by an external SVC process and read from
			// its output file.
			if (Toggles.SAAS_COLLECTOR.isToggleOn()) {
				SSConnectionInfoStatus status = SSConnectionInfoStatus.SUCCESS;
				Set<String> embeddedUsers = new HashSet<String>();

				int rc = EPStatus.PROGRESS_SUCCESS;
				 
				Request r = new Request(-1, Long.toString(System.currentTimeMillis()),
						null, null, false, false, true, null, -1, -1, "SVCGetUsers");
				BasicExternalProcess ep = new SVC_CLI_ExternalProcess(r,napi, new JobInfo(), "Get Users");
			    ep.setLaunchedWithCollector(true);
		        ep.setOverallTimeout(DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 60000));
				ep.setPriority(2);
				CollectorTask task = null;
			    task = new JavaCollectorTask(ep);
				CollectorTaskManager ctm = CollectorTaskManager.getInstance();
				Result result = ctm.synchronousTaskRequest(task);
				rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
				if (rc == EPStatus.PROGRESS_SUCCESS) {
					mLTH.traceInfo("Launched external to get user list for device "
							+ DiskMessageHelper.toMsgString(napi.getDisplayName()) + " - ID: " + task.getProcessId());
				 
					Reader outputFile = null;
					outputFileName = ep.getWorkingDir() + "\\" + ep.getOutputFilename();
					outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(ep,ep.getOutputFilename());

					
					BufferedReader reader = null;
					try {
						reader = new BufferedReader(outputFile);
						String line = null;
						
						// Each line is comma separated; lines starting with "user" carry the user name
						for (line = reader.readLine(); line != null; line = reader.readLine()) {
							String userName = null;
							String[] values = line.split(",");
							
							
							// Lines are split on commas. Those whose first field is user
							// contribute their second field, so user,monitor1 adds monitor1.
							if (values[0].equalsIgnoreCase("user"))				 
							{
								userName = values[1];
								embeddedUsers.add(userName);
							}
													
						}
					} catch (IOException ex) {
						throw new TPCServerException(new TPCMessage("HWN025018E",
								new String[] { ep.getOutputFilename() }));
					} finally {
						try {
							reader.close();
						} catch (IOException ignore) {
							// Nothing to do here.
						}
					}
				} else {
					// Any other return code throws through handleExternalProcessError.
					handleExternalProcessError(rc, napi, ep);
				}
				
				mResult = embeddedUsers.toArray(new String[0]);
			} else {
				
				// Local path: users come from the CIM server, with admin and superuser removed.
				// The collector path keeps those two names.
				SVC5KeyUploader keyUploader = new SVC5KeyUploader(cimomAddress,cimomPort,userId,password,cimomNamespace,cimomProtocol);
				Set<String> embeddedUsers = keyUploader.getEmbeddedUsers();
				embeddedUsers.remove("admin");
				embeddedUsers.remove("superuser");
			
				mResult = embeddedUsers.toArray(new String[0]);
					
			}
		
		} catch (UnknownHostException uhex) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] {
					napi.getNapiIP(), uhex.getClass().getName() }));
		} catch (TPCServerException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] {
					napi != null ? napi.getNapiIP() : null, ex.getMessage() }));
		} finally {
			mLTH.exit(mResult);
		}

		return (mResult);
	}

	/**
	 * @see com.ibm.tpc.common.api.INAPIMgmtService#uploadSSHKey(com.ibm.tpc.common.api.napi.SSHKey)
	 */
	public String uploadSSHKey(SSHKey pKey) throws MissingParameterException, InvalidParameterException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "uploadSSHKey",
				new Object[] { pKey });
		String mResult = null;
		
		try {
			ParameterChecker.assertMandatoryParameter(1, "pKey", pKey, mLTH);
			
			// Rejects key names with a directory part, as well as . and .., so the file is created
			// directly in the cert directory.
			if (!isPlainFileName(pKey.getKeyName())) {
				throw DiskMessageHelper.getInvalidParameterException(
						1, "HWN020003E", "pKey", mLTH);
			}
			
			String mDevCertDir = getDevCertDirectory();
			// An existing file with the same name is not overwritten; a numeric suffix is added
			// instead.
			String mKeyFileName = getUniqueKeyFileName(mDevCertDir, pKey.getKeyName());

			FileOutputStream mFileWriter = null;
			try {
				File mToBeCreated = new File(mDevCertDir + File.separator + mKeyFileName);
				// The result of createNewFile is ignored. The stream then writes the key bytes,
				// and the absolute path is returned.
				mToBeCreated.createNewFile();
				mFileWriter = new FileOutputStream(mToBeCreated);
				mFileWriter.write(pKey.getKey());
				mFileWriter.close();
				mResult = mToBeCreated.getAbsolutePath();
			} catch (Exception e) {
				throw DiskMessageHelper.getTPCServerException("HWN021913E", mDevCertDir, e, mLTH);
			} finally {
				try { if(mFileWriter != null) { mFileWriter.close(); }} catch(Exception e) { /* ignore */ }
			}
		} finally {
			mLTH.exit(mResult);
		}
		
		return(mResult);
	}

	/**
	 * @see com.ibm.tpc.common.api.INAPIMgmtService#removeSSHKey(java.lang.String)
	 */
	public String removeSSHKey(String pKeyName) throws MissingParameterException,
			InvalidParameterException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeSSHKey",
				new Object[] { pKeyName });
		String mResult = null;
		
		try {
			String mDevCertDir = getDevCertDirectory();
			
			ParameterChecker.assertMandatoryParameter(1, "pKeyName", 
					pKeyName, mLTH);
			
			File mToBeRemoved = new File(pKeyName);
			
			File mParentDir = mToBeRemoved.getParentFile();
			
			// The file's parent must be the cert directory itself. A bare name without a parent,
			// or a path elsewhere, is rejected.
			if ((mParentDir == null) ||
				(mParentDir.getAbsoluteFile().compareTo(new File(mDevCertDir)) != 0)) {
				throw DiskMessageHelper.getInvalidParameterException(
						1, "HWN020003E", "pKeyName", mLTH);
			}
			
			// It is okay if we cannot find it.
			if(!mToBeRemoved.exists()) {
				return(mResult = null);
			}
			
			// A file still referenced by a registered NAPI is refused with HWN021914E.
			if (isKeyFileInUse(mToBeRemoved.getAbsolutePath())) {
				throw DiskMessageHelper.getTPCServerException("HWN021914E",
					 mToBeRemoved.getAbsolutePath(), mLTH);
			}

			// Do not handle the removal of the default
			// key file. 
			File defaultKeyFile = new File(SVCKeyUploadUtil.getDefaultPrivateKeyFileLocation());
			// The default key file is kept, and null is returned just as for a missing file.
			if (defaultKeyFile.equals(mToBeRemoved)) {
				return (mResult = null);
			}
			
			if(!mToBeRemoved.delete()) {
				throw DiskMessageHelper.getTPCServerException("HWN021915E", 
						mToBeRemoved.getAbsolutePath(), mLTH);
			}
			
			mResult = mToBeRemoved.getAbsolutePath();
		} finally {
			mLTH.exit(mResult);
		}
		
		return(mResult);
	}

	/**
	 * Checks that a key name denotes a single file name without any
	 * directory component.
	 * @param pName - key name
	 * @return true if the name stays within its directory
	 */
	private static boolean isPlainFileName(String pName) {
		// Null passes this check and is left to later steps.
		if (pName == null) {
			return true;
		}
		if (pName.equals(".") || pName.equals("..")) {
			return false;
		}
		// File.getName keeps only the last path element, so key1 passes, while dir/key1 gives key1
		// and fails.
		return new File(pName).getName().equals(pName);
	}

	/**
	 * getDevCertDirectory
	 * @return devCertDirectory - The "cert" directory below tsnm.baseDir
	 * @throws TPCServerException
	 */
	private String getDevCertDirectory() throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDevCertDirectory", null);
		final String CERT_DIRECTORY = "cert"; 
		String mResult = null;
		
		try {
			// The cert directory lives under the tsnm.baseDir property. mkdir creates only this
			// last level, so the base directory must already exist.
			String mDevBaseDir = System.getProperty("tsnm.baseDir");
			File mDevCertDir = new File(mDevBaseDir + File.separator + CERT_DIRECTORY);
			if(!mDevCertDir.exists() && !mDevCertDir.mkdir()) {
				throw DiskMessageHelper.getTPCServerException("HWN021913E", mDevBaseDir, mLTH);
			}
			
			mResult = mDevCertDir.getAbsolutePath();
		} finally {
			mLTH.exit(mResult);
		}
				
		return(mResult);
	}

	/**
	 * Create a file name for the key which will not cause naming 
	 * conflicts.
	 * @param pBaseDir - base directory
	 * @param pBaseFileName - base file name
	 * @return key file base name which is unique.
	 */
	private String getUniqueKeyFileName(String pBaseDir, String pBaseFileName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getUniqueKeyFileName",
				new Object[] { pBaseDir, pBaseFileName });
		final String SUFFIX_SEPARATOR = "_"; 
		String mReturn = null;
		
		try {
			int mCurrentSuffix = 1;						
			mReturn = pBaseFileName;
			File mUniqueFileName = new File(pBaseDir + File.separator + mReturn);
			
			// Tries name, name_1, name_2 and so on until one is free; with id_rsa and id_rsa_1
			// present, the result is id_rsa_2.
			while(mUniqueFileName.exists()) {
				mReturn = pBaseFileName + SUFFIX_SEPARATOR + mCurrentSuffix++;
				mUniqueFileName = new File(pBaseDir + File.separator + mReturn);
			}
		} finally {
			mLTH.exit(mReturn);
		}
		
		return(mReturn);
	}

	/**
	 * Is NAPI key file in use?
	 * @param pKeyFile - key file to query
	 * @return true if a registered NAPI uses the key file
	 * @throws TPCServerException
	 */
	public boolean isKeyFileInUse(String pKeyFile)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isKeyFileInUse",
				new Object[] { pKeyFile });
		Boolean mReturn = null;
		
		try {
			// The row status is not checked, so rows pending deletion also count as users of a key
			// file.
			DBConnection mConn = ServiceUtils.getConnection();
			RegisteredNapi.RegisteredNapiCursor mCursor = null;
			if (mConn == null) {
				throw DiskMessageHelper.getTPCServerException(
					"HWN021800E", null, mLTH);
			}

			try {
				// On Windows the location is compared case-insensitively by scanning all NAPIs
				String mOSName = System.getProperty("os.name", "");
				// When os.name starts with Windows in any case, the code scans all rows and
				// compares case-insensitively; elsewhere the database matches the exact path.
				if ((mOSName.length() < 7) || (!mOSName.substring(0, 7).equalsIgnoreCase("Windows"))) {
					Hashtable<ColumnInfo, Object> mWhereClause = 
						new Hashtable<ColumnInfo, Object>();
					mWhereClause.put(TResRegisteredNapiTable
							.getColumnInfo("TRUST_STORE_LOCATION"), pKeyFile); 
					mCursor = RegisteredNapi.getCursor(mConn, mWhereClause, null);
					if (mCursor == null) {
						throw DiskMessageHelper.getTPCServerException(
							"HWN021906E", null, mLTH);
					}
					// A single matching row is enough to return TRUE.
					if (mCursor.next()) {
						return(mReturn = Boolean.TRUE);
					}
					return(mReturn = Boolean.FALSE);
				} else {
					mCursor = RegisteredNapi.getCursor(mConn, null, null);
					if (mCursor == null) {
						throw DiskMessageHelper.getTPCServerException(
							"HWN021906E", null, mLTH);
					}

					RegisteredNapi bRegisteredNapi = null;
					while(true) {
						if (!mCursor.next()) {
							return(mReturn = Boolean.FALSE);
						}
						bRegisteredNapi = mCursor.getObject();
						if (bRegisteredNapi == null) {
							throw DiskMessageHelper.getTPCServerException(
								"HWN021906E", null, mLTH);
						}
						if ((bRegisteredNapi.getTrustStoreLocation() != null) &&
							(bRegisteredNapi.getTrustStoreLocation().equalsIgnoreCase(pKeyFile))) {
							return(mReturn = Boolean.TRUE);
						}
					}
				}
			} catch (SQLException pEx) {
				mLTH.traceError("Getting NAPIs failed due to " + pEx.getMessage(), pEx);
				throw DiskMessageHelper.getTPCServerException("HWN021802E", 
						pEx.getMessage(), pEx, mLTH);
			} finally {
				try {
					if (mCursor != null) {
						mCursor.close();
					}
				} catch (SQLException pEx) {
					throw DiskMessageHelper.getTPCServerException("HWN021802E", 
							pEx.getMessage(), pEx, mLTH);
				}
				try {
					mConn.close();
				} catch (SQLException pEx) {
					throw DiskMessageHelper.getTPCServerException("HWN021802E", 
							pEx.getMessage(), pEx, mLTH);
				}
			}
		} finally {
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Resolve the hostname and return an ip address.
	 * 
	 * @param hostname 
	 *            of interest
	 * @return ip address string
	 * @throws TPCServerException
	 */
	private String getIpAddressFromHostname(String hostname) {
		// Both paths report a failed resolution as HWN021907E. On the InetAddress path an IP
		// literal is not looked up, so an address already in IP form is returned in its textual
		// form.
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIpAddressFromHostname",
				new Object[] { hostname });
		try {

			if (Toggles.SAAS_COLLECTOR.isToggleOn()) {
				CollectorTaskManager ctm = CollectorTaskManager.getInstance();
				String ip = ctm.resolveIP(hostname);
				 
				// The collector resolver signals failure by returning null.
				if (ip == null) {
					throw DiskMessageHelper.getTPCServerException(
							"HWN021907E", hostname, mLTH);
				}
				return ip;
			} else {
			InetAddress item = null;
			item = InetAddress.getByName(hostname);
			return item.getHostAddress();
			}
		} catch (UnknownHostException exHost) {
			throw DiskMessageHelper.getTPCServerException("HWN021907E",
						hostname, mLTH);
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Changes and returns the same object. Each non-blank address is replaced by its IP, and then
	 * the secondary NAPI is handled recursively.
	 */
	private NAPI changeNAPIHostnameToIp(NAPI obj) {
        if (obj == null){
        		return obj;
        	}
        if(obj.getNapiIP() != null && !obj.getNapiIP().trim().isEmpty()){
        obj.setNapiIP(getIpAddressFromHostname(obj.getNapiIP()));
        }
        if(obj.getSecondaryIP() != null && !obj.getSecondaryIP().trim().isEmpty()){
            obj.setSecondaryIP(getIpAddressFromHostname(obj.getSecondaryIP()));
        }
        if(obj.getThirdIP() != null && !obj.getThirdIP().trim().isEmpty()){
            obj.setThirdIP(getIpAddressFromHostname(obj.getThirdIP()));
        }
        if (obj.getSecondaryNapi() != null){
        		obj.setSecondaryNapi(changeNAPIHostnameToIp(obj.getSecondaryNapi()));
        	}
        return obj;
    }

    /**
     * Replaces the elements in place and returns the same array.
     */
    private NAPI[] changeNapiArrayHostnameToIp(NAPI[] obj){
        for (int i=0;i<obj.length;i++){
        	obj[i] = changeNAPIHostnameToIp(obj[i]);
        	}
        return obj;
    }

	/**
	 * Standalone driver: it sets the system properties, initializes the connection pool directly,
	 * and prints the subsystem entries mapped to one address.
	 */
	public static void main(String[] args) {
		String driver = "com.ibm.db2.jcc.DB2Driver";
		String url = "jdbc:db2://localhost:50000/TPCDB";
		String schema = "TPC";
		String user = "db2admin", password = "password";
		int poolMax = 5;
		
		System.setProperty("tpc.environment", "Device_Server");
		// tsnm.baseDir is the property from which this class builds its log and cert paths.
		System.setProperty("tsnm.baseDir", "C:\\Program Files\\IBM\\TPC\\device");
		
		DBConnPoolDataSource.initialize(driver, url, schema, user, password, poolMax);

		NAPIManager manager = new NAPIManager();
		try {
			ArrayList<String[]> devIDs = manager.getNAPItoDevices("203.0.113.102");
			for (String[] device : devIDs) {
				System.out.println(device[1]);
			}

		} catch (TPCServerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Enable simulated devices in this server. When enabled, NAPI with IP starting with "0." will represent a simulated device.
	 * @param pBaseDirectory  MDisk file data source base directory.
	 */

	public void enableSimulatedDevices( String pBaseDirectory ){
		// The base directory is stored for getSimulatedDeviceBaseDir; this class does not read it
		// otherwise.
		cSimDevBaseDir = pBaseDirectory;
		cSimDevSupport = true;
		return;
	}

	 /**
	  * @return  True if simulated device support is enabled in this server.
	  */
	public boolean isSimulatedDeviceEnabled() {
		return cSimDevSupport;
	}
	
	/**
	 * 
	 * @return the base directory for simulated devices
	 */
	public String getSimulatedDeviceBaseDir() {
		return cSimDevBaseDir;
	}

	/**
	 * 
	 * @param pNAPI
	 * @return true if this is a simulated device
	 */
	public boolean isSimulatedDevice(NAPI pNAPI) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isSimulatedDevice", new Object[] {pNAPI});
		boolean mReturn = false;
		try {
			// Only the primary address prefix 0. decides; the trace shows the data source address
			// instead.
			if (pNAPI.getNapiIP().startsWith("0.")) {
				// NAPI with IP starting with "0." is a simulator by default. 
				mReturn = true;
				mLTH.traceInfo("The NAPI device with IP address " + pNAPI.getDataSourceIpAddress() + " is a simulated one.");
			}
			return mReturn;
		} finally {
			mLTH.exit(mReturn);
		}
	}
	
	/**
	 * Increment the probe count for a simulated device and return the count before the increment.
	 * @param pNAPI  A device representation.
	 * @return  The probe count before the increment. 
	 *          The first probe returns 0; the second returns 1 and so forth.
	 */

	public int simulatedDeviceProbeCountIncrement(NAPI pNAPI) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "simulatedDeviceProbeCountIncrement", new Object[] {pNAPI});
		Integer mReturn = 0;
		try {
			// NAPIs without an id share the counter kept under the null key.
			Integer mNapiID = pNAPI.getCliId();
			if (cSimDevCounter.containsKey(mNapiID)) {
				mReturn = cSimDevCounter.get(mNapiID);
			}
			cSimDevCounter.put(mNapiID, mReturn + 1);
			return mReturn;
		} finally {
			mLTH.exit(mReturn);
		}
	}
	/**
	 * Builds an IFS NAPI from the current result set row, pairing it with the NAPI of the next row if present.
	 * @param pRS  result set positioned on the first NAPI row
	 * @param pDeviceID  subsystem id set on the created NAPIs
	 * @return the primary NAPI with the other one as its secondary NAPI
	 */
	 private NAPI createIFSNAPI(DBResultSet pRS, int pDeviceID) throws SQLException, Exception {
        NAPI returnNapi = null;
        // The row the caller is positioned on becomes the first NAPI, marked EXISTING_KEYS so that
        // no upload happens later.
        NAPI napi1 = getNAPIfromRS(pRS);
        napi1.setSubsystemId(pDeviceID);
        UploadSshKeysInfo sshKeysInfo1 = new UploadSshKeysInfo();
        sshKeysInfo1.setUploadSshKeysType(UploadSshKeysType.EXISTING_KEYS.value());
        napi1.setSshKeysInfo(sshKeysInfo1);

        NAPI napi2 = null;
        // Advances the caller's result set by one row. The caller stops its loop afterwards, so
        // later rows are not read.
        if (pRS.next()) {
            napi2 = getNAPIfromRS(pRS);
            napi2.setSubsystemId(pDeviceID);
            UploadSshKeysInfo sshKeysInfo = new UploadSshKeysInfo();
            // A second NAPI with a stored password uses password mode; without one it uses its
            // user id as key user, with no private key upload. In both cases its address is
            // recorded as the CIMOM address.
            if (napi2.getPassword()!=null) {
                sshKeysInfo.setUploadSshKeysType(UploadSshKeysType.USE_PASSWORD.value());
                sshKeysInfo.setCimomAddress(napi2.getNapiIP());
            }
            else {
                sshKeysInfo.setUploadSshKeysType(UploadSshKeysType.EXISTING_KEYS.value());
                sshKeysInfo.setCimomAddress(napi2.getNapiIP());
                sshKeysInfo.setKeyUser(napi2.getUserId());
                sshKeysInfo.setNeedPrivateKeyUpload(false);
            }
            napi2.setSshKeysInfo(sshKeysInfo);
        }

        if (napi1.getDeviceType().equals(StorageSubsystemType.SONAS) && napi2 != null) {
        		// For SoNAS the row order is reversed: the second row's NAPI becomes the primary
        		// and the first row's NAPI becomes its secondary. Otherwise the first row stays
        		// primary.
        		napi2.setSecondaryNapi(napi1);
        		returnNapi = napi2;
        }
        else {
        		if (napi2!=null) {
        		    napi1.setSecondaryNapi(napi2);
        		}
        		returnNapi = napi1;
        }

        return returnNapi;
    }

    private void checkAndUploadKeysForSoNAS(NAPI pCli, LogTraceHelper mLTH)
            throws NAPIConnectionException
    {
        StorageSubsystemType deviceType = pCli.getDeviceType();
        // Acts only for SONAS, so calls made for an ELASTIC NAPI do nothing.
        if (deviceType == StorageSubsystemType.SONAS)
        {
            uploadPublicKeysToSoNASCluster(pCli,mLTH);
        }
    }

    private boolean uploadPublicKeysToSoNASCluster(NAPI napi, LogTraceHelper mLTH) throws NAPIConnectionException
    {
        boolean isInstalled = false;
        UploadSshKeysInfo info = napi.getSshKeysInfo();
        int sshKeysOption = info.getUploadSshKeysType();
        // DEFAULT_KEYS sets the default key location, NEW_KEYS keeps the given one, and
        // EXISTING_KEYS only checks the connection info and returns false.
        if (sshKeysOption == UploadSshKeysType.DEFAULT_KEYS.value())
        {
            String privateKeyLocation = SoNASKeyUploadUtil.getDefaultPrivateKeyFileLocation();
            napi.setTrustStoreLocation(privateKeyLocation);
            info.setPrivateKeyLocation(privateKeyLocation);
        }
        else if (sshKeysOption == UploadSshKeysType.NEW_KEYS.value())
        {
            // nothing to do.
        }
        else if (sshKeysOption == UploadSshKeysType.EXISTING_KEYS.value())
        {
           SoNASConnectionInfoChecker.check(napi);
           return isInstalled;    // keys are already loaded
        }

        String userId  = info.getUsername();
        String password = info.getPassword();
        // The stored passphrase is decrypted with safeDecrypt before it is handed to the uploader.
        String passphrase = SoNASKeyUploadUtil.safeDecrypt(napi.getTrustStorePassphrase());

        try {
                SoNASConnectionInfoChecker.check(napi);
                String cimomAddress = info.getCimomAddress();
                info.getCimomPort();
                String cimomProtocol = info.getCimomProtocol();
                // The protocol defaults to 8 and is replaced by a numeric CIMOM protocol string. A
                // non-numeric value keeps 8, so abc leaves 8.
                short shortProtocol = 8;
                if (cimomProtocol != null && cimomProtocol != "")
                {
                    try
                    {
                        shortProtocol = Short.parseShort(cimomProtocol);
                    }
                    catch (Exception e)
                    {

                    }
                }
                String keyUser = info.getKeyUser();
                SoNASKeyUploader keyUploader = new SoNASKeyUploader(cimomAddress,userId, password,shortProtocol);
                isInstalled =  keyUploader.uploadKeyNModifyUser(keyUser, passphrase, napi.getTrustStoreLocation());
                }

            catch (Exception e)
            {
            		mLTH.traceError("uploadPublicKeysToSoNASCluster()", e);
                // Errors are traced and passed to SVCExceptionHandler, the same handler used for
                // SVC uploads.
                SVCExceptionHandler.handle(e);
            }
        return isInstalled;
    }

    public String[] getNASUsers(NAPI napi) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNASUsers", new Object[] {napi});
		NAPI secondaryNAPI = new NAPI();

		// IFS with a secondary: the console address is refreshed over SSH, and the secondary's
		// credentials are used. SONAS and ELASTIC use their own credentials.
		if (napi.getDeviceType().equals(StorageSubsystemType.IFS)  && napi.getSecondaryNapi()!=null) {
			setConsoleIPInNAPI(napi);
			secondaryNAPI = napi.getSecondaryNapi();
		} if (napi.getDeviceType().equals(StorageSubsystemType.SONAS) ||
				napi.getDeviceType().equals(StorageSubsystemType.ELASTIC)){
			secondaryNAPI = napi;
	     }

		String userId;
		String password;
		String cimomAddress;
		String cimomProtocol;
		short shortProtocol = 8;
		String mResult[] = new String[0];
		String outputFileName = "";
		try {
			if (napi==null || secondaryNAPI==null){
				throw new IllegalArgumentException("napi is null.");
			}
			UploadSshKeysInfo info = secondaryNAPI.getSshKeysInfo();
			userId = info.getUsername();
	        password = info.getPassword();
	        cimomAddress = info.getCimomAddress();
	        cimomProtocol = info.getCimomProtocol();
	        if (cimomProtocol != null && cimomProtocol != "")
	        {
	            try
	            {
	                shortProtocol = Short.parseShort(cimomProtocol);
	            }
	            catch (Exception e)
	            {

	            }
	        }

	        // Only SONAS and IFS fetch users; ELASTIC returns an empty array.
	        if (napi.getDeviceType().equals(StorageSubsystemType.SONAS) || napi.getDeviceType().equals(StorageSubsystemType.IFS)) {

	        	if (Toggles.SAAS_COLLECTOR.isToggleOn()) {
	        		SSConnectionInfoStatus status = SSConnectionInfoStatus.SUCCESS;
	        		Set<String> embeddedUsers = new HashSet<String>();
	        		int rc = EPStatus.PROGRESS_SUCCESS;
	        		/* Use collector to get user information */
	        		Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false, false, true, null, -1, -1, "SONASGetUsers");
	        		// Collector path: a SoNAS process runs for the chosen NAPI and writes the
	        		// users to a file, one comma-separated line each.
	        		BasicExternalProcess ep = new SoNAS_CLI_ExternalProcess(r, secondaryNAPI, new JobInfo(), "Get Users");
	        		ep.setLaunchedWithCollector(true);
	    			ep.setOverallTimeout(DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 60000));
	        		ep.setPriority(2);
	        		CollectorTask task = null;
	        			task = new JavaCollectorTask(ep);
	    				CollectorTaskManager ctm = CollectorTaskManager.getInstance();
	    				Reader outputFile = null;
	        			Result result = ctm.synchronousTaskRequest(task);

	    				rc = CollectorTaskManagerUtils.convertResultIntoRc(result);

	        			if (rc == EPStatus.PROGRESS_SUCCESS) {
	        				mLTH.traceInfo("External process to get user list for device " + DiskMessageHelper.toMsgString(secondaryNAPI.getDisplayName()) + " - ID: " + task.getProcessId() +
	    				" finished successfully.");
	        				/* Find the file name with path. */
	        				outputFileName = ep.getWorkingDir() + "\\" + ep.getOutputFilename();
	        				outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(ep, ep.getOutputFilename());
	        				BufferedReader reader = null;
		        			try {
		        				reader = new BufferedReader(outputFile);

		        				String line = reader.readLine();
		        				while (line != null) {

		        					String userName = null;
		        					String[] values = line.split(",");
		        					// A first field of name marks a user line, and its second
		        					// field is the user name; for example, name,monitor1 adds
		        					// monitor1.
		        					if (values[0].equalsIgnoreCase("name")) {
		        						userName = values[1];
		        						embeddedUsers.add(userName);
		        					}
	        						line = reader.readLine();
		        				}
		        			} catch (IOException ex) {
		        				throw new TPCServerException(new TPCMessage("HWN025018E", new String[]{ep.getOutputFilename()}));
		        			} finally {
		        		        try { reader.close(); } catch (IOException ignore) {}
		        			}
	        			} else {
	        				handleExternalProcessError(rc, secondaryNAPI, ep);
	        			}

	        			mResult = embeddedUsers.toArray(new String[0]);
	        	} else {
		        		// The local path asks the uploader for the users directly.
		        		SoNASKeyUploader keyUploader = new SoNASKeyUploader(cimomAddress,userId, password,shortProtocol);
		            Set<String> embeddedUsers = keyUploader.getUsers();
		            mResult = embeddedUsers.toArray(new String[0]);
	        	}
	        }  else if (napi.getDeviceType().equals(StorageSubsystemType.ELASTIC)) {
	        }
		} catch (TPCServerException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other error becomes HWN021905E with the primary address and the error message.
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[]{napi.getNapiIP(), ex.getMessage()}));
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/**
	 * Matches by resolved primary address against an in-memory map of all rows that are not
	 * pending deletion, and attaches a requested secondary when it is registered.
	 */
	public NAPI[] getNAPIs(ArrayList<String[]> pCliIDs)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIs",
				pCliIDs.toArray());
		NAPI[] mResult = new NAPI[0];
		try {
			DBConnection mConn = ServiceUtils.getConnection();
			if (mConn == null) {
				throw DiskMessageHelper.getTPCServerException("HWN021800E",
						null, mLTH);
			}
			
			RegisteredNapi.RegisteredNapiCursor mCursor = null;

             //Convert hostnames to IP addresses
            Vector<String[]> mCliIds = new Vector<String[]>();
			if (pCliIDs != null) {
                for (int bI = 0; bI < pCliIDs.size(); bI++) {
                    // The requested secondary address is optional; null stays null and no
                    // secondary is attached.
                    String ip = getIpAddressFromHostname(pCliIDs.get(bI)[0]);
                    String secip = null;
                    if (pCliIDs.get(bI)[1] != null ) {
                        secip = getIpAddressFromHostname(pCliIDs.get(bI)[1]);
                    }
                    mCliIds.add(new String[] {ip, secip});
                }
            }

			Vector<NAPI> mClis = new Vector<NAPI>();
			try {
				mCursor = RegisteredNapi.getCursor(mConn, null, null);
				if (mCursor == null) {
					throw DiskMessageHelper.getTPCServerException("HWN021906E",
							null, mLTH);
				}
				HashMap<String, RegisteredNapi> dbnapiList = new HashMap();
				while(mCursor.next()) {
					RegisteredNapi bRegisteredNAPI = mCursor.getObject();
					if (bRegisteredNAPI.getStatus() != SSConnectionInfoStatus.PENDING_DELETION.toID()) {
						// Map keys are resolved primary addresses, so when two rows resolve to the
						// same IP only the later one is kept.
						String bCLIServiceUrl = getIpAddressFromHostname(bRegisteredNAPI.getIpAddress());
						dbnapiList.put(bCLIServiceUrl, bRegisteredNAPI);
					}
				}
                for (String[] cliid : mCliIds) {
                	// A primary address with no registered row is skipped.
                	RegisteredNapi bRegisteredNAPI = dbnapiList.get(cliid[0]);
                	if (bRegisteredNAPI == null) {
                	    continue;
                	}
                    NAPI bCLI = createNAPIObject(bRegisteredNAPI, mConn, mLTH);

                    // When a registered secondary address is given, its NAPI is attached as the
                    // secondary of the primary.
                    if (cliid[1] != null && dbnapiList.get(cliid[1]) != null) {
                    	   bRegisteredNAPI = dbnapiList.get(cliid[1]);
                          NAPI secCLI =  createNAPIObject(bRegisteredNAPI, mConn, mLTH);
                          bCLI.setSecondaryNapi(secCLI);
                    }
                    mClis.add(bCLI);
                }

			} catch (SQLException pEx) {
				mLTH.traceError("Getting CLIs failed due to " + pEx.getMessage(),
						pEx);
				throw DiskMessageHelper.getTPCServerException("HWN021802E",
						pEx.getMessage(), pEx, mLTH);
			} finally {
				try {
					if (mCursor != null) {
						mCursor.close();
					}
					mConn.close();
				} catch (SQLException pEx) {
					throw DiskMessageHelper.getTPCServerException("HWN021802E",
							pEx.getMessage(), pEx, mLTH);
				}
			}
			// The result keeps the order of the requested ids, one NAPI per registered primary.
			mResult = new NAPI[mClis.size()];
			mClis.copyInto(mResult);
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/**
	 * Reads the cluster's console address over SSH in two steps: list the cluster to get its id,
	 * then list its details. Returns the address without its port, the marker notIFSDevice, or
	 * null when nothing is found.
	 */
	public String getIFSConsoleIP(NAPI napi) throws TPCServerException  {
    		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIFSConsoleIP", null);
    	    String ipAddress = napi.getNapiIP();
    	    String privateKey = SVCKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
    	    String userName = napi.getUserId();
    	    String password = napi.getPassword();
    	    String passphrase = napi.getTrustStorePassphrase();
    	    String authMechanism = napi.getAuthenticationMechanism();
    	    TPCSecureSession ssh = new TPCSecureSession((com.ibm.log.PDLogger) null);
    	    String consoleIP = null;
    		try {

    		    // Keys are uploaded first when key info is present and not in password mode. A key
    		    // user then replaces the user id, and the password is dropped.
    		    if ( napi.getSshKeysInfo() != null &&
    	        		napi.getSshKeysInfo().getUploadSshKeysType() !=
    	                UploadSshKeysType.USE_PASSWORD.value())
    	        {
    	        	 // upload keys if necessary
    	    	        	checkAndUploadKeysForSVC(napi, mLTH);
    	    	        UploadSshKeysInfo keysInfo = napi.getSshKeysInfo();
    	    	       // this is the special case where key is already loaded, but we logon as a different user
    	    	        String keyUser = keysInfo.getKeyUser();
    		            if (keyUser != null && !keyUser.isEmpty()) {
    		                userName = keyUser;
    		                password = null;
    			    		}
    	        	}

    		    ssh.openSession(ipAddress, authMechanism, privateKey, userName, password, passphrase, null);

    		    // First command: the second output line is the data row, and its first field is
    		    // the cluster id; a second line of 12,cl1,... gives 12.
    		    ssh.executeCommand("svcinfo lscluster -delim , -bytes", null);
    		    String result1 = ssh.getStdOutString();
    			if (result1!=null && !result1.equals("")) {
    		        String[] tokenizedString = result1.split("\n");

    		        String clusterid = null;

    		        if (tokenizedString.length > 1) {
    		        		String result = tokenizedString[1];
    			        String[] tokenValues = result.split(",");
    					clusterid  = tokenValues[0];
    		        }

    			        if (clusterid!=null && !clusterid.equals("")) {
    				        // The second command, with the cluster id as argument, prints one
    				        // key,value pair per line.
    				        ssh.executeCommand("svcinfo lscluster -delim , -bytes ", new String[] { clusterid });
    				        String result2 = ssh.getStdOutString();
    				        if (result2!=null && !result2.equals("")) {
    					        tokenizedString = result2.split("\n");
    					        String consoleIPString = null;
    					        boolean notIFSDevice = false;
    					        for ( int j = 0; j < tokenizedString.length; j++) {
    					            String line = tokenizedString[j];
    					            String[] tokenValues = line.split(",");
    					            // console_IP supplies the address. has_nas_key with value no
    					            // marks the device as not IFS, and that marker wins over any
    					            // address.
    					            if (tokenValues[0].equalsIgnoreCase("console_IP")) {
    					        			consoleIPString = tokenValues[1];
    					            }
    					       	 if (tokenValues[0].equalsIgnoreCase("has_nas_key") &&
    					       			 tokenValues[1].equalsIgnoreCase("no")) {
    					       		 notIFSDevice = true;
    					       	 	}
    					        	  }

    					        if (notIFSDevice) {
    					        		consoleIP = "notIFSDevice";
    					        }
    					        else if (consoleIPString!=null && !consoleIPString.equals("")) {
    							// drop the port from "address:port"
    							String[] tokens = consoleIPString.split(":");
    							if (tokens.length > 0) {
    								consoleIP = tokens[0];
    							}
    					        }
    					         }
    			        }
    		        }

    		} catch (NAPIConnectionException e) {
    			// Connection failures and command failures both become HWN021905E with the NAPI
    			// address.
    			throw new TPCServerException(new TPCMessage("HWN021905E", new String[]{napi.getNapiIP(), e.getMessage()}));
    		} catch (CommandFailedException e) {
    			throw new TPCServerException(new TPCMessage("HWN021905E", new String[]{napi.getNapiIP(), e.getMessage()}));
    		} finally {
    		  if (ssh != null) {
    		    // The session is closed in every case.
    		    ssh.closeSecureSession();
    			}
    		}
			return consoleIP;
	}

    static {
        // NAPI connection codes mapped to RXA error codes
        napiCodetoRXAMap.put(-11, (short) 4);
        // Codes not listed here come out of getNapiCodeForRXA as 9.
        napiCodetoRXAMap.put(-13, (short) 4);
        napiCodetoRXAMap.put(-15, (short) 34);
        napiCodetoRXAMap.put(-14, (short) 5);
        napiCodetoRXAMap.put(-21, (short) 4);
        napiCodetoRXAMap.put(-26, (short) 4);

        // The subsystem status statement sets the status of every NAPI that the napi2device table
        // maps to the given subsystem.
        UPDATE_SS_CONN_STATUS_SQL = new StringBuilder("update t_res_registered_napi a").append(" set a.status = ?")
                .append(" where exists (").append(" select c.subsystem_id")
                .append(" from t_res_napi2device b, t_res_storage_subsystem c").append(" where")
                .append(" c.subsystem_id = ?").append(" and c.subsystem_id = b.device_id")
                .append(" and b.napi_id = a.napi_id").append(")").toString();
        UPDATE_IFS_CONN_STATUS_SQL = new StringBuilder("update t_res_registered_napi a").append(" set a.status = ?")
                .append(" where a.napi_id = ? ").toString();
        UPDATE_SS_DETECTABILITY_SQL = new StringBuilder("update t_res_storage_subsystem ")
                .append("set detectable = ?, update_timestamp = ? where subsystem_id = ?").toString();
    }

    /**
     * Cache of the last known status id per primary address, shared by all instances.
     * cacheNAPIStatus also locks it explicitly, so its read and write form one step.
     */
    private static Map<String, Short> napiStatus = Collections.synchronizedMap(new HashMap<String, Short>());
	
	/**
	 * Uses the same two-step cluster listing as getIFSConsoleIP and returns TRUE when a
	 * has_nas_key line says yes. This session is opened without the password argument, and no keys
	 * are uploaded.
	 */
	public boolean getHasNasKey(NAPI napi) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getHasNasKey", null);
		String ipAddress = napi.getNapiIP();
		String privateKey = SVCKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
		String userName = napi.getUserId();
		String passphrase = napi.getTrustStorePassphrase();
		String authMechanism = napi.getAuthenticationMechanism();
		TPCSecureSession ssh = new TPCSecureSession((com.ibm.log.PDLogger) null);
		boolean isIFSDevice = false;

		try {
			ssh.openSession(ipAddress, authMechanism, privateKey, userName, passphrase, null);
			ssh.executeCommand("svcinfo lscluster -delim , -bytes", null);
			String result1 = ssh.getStdOutString();
			
			if (result1 != null && !result1.equals("")) {
				String[] tokenizedString = result1.split("\n");
				String clusterid = null;
				if (tokenizedString.length > 1) {
					String result = tokenizedString[1];
					String[] tokenValues = result.split(",");
					clusterid = tokenValues[0];
				}
				
				if (clusterid != null && !clusterid.equals("")) {
					ssh.executeCommand("svcinfo lscluster -delim , -bytes ", new String[] {clusterid});
					String result2 = ssh.getStdOutString();
					if (result2 != null && !result2.equals("")) {
						tokenizedString = result2.split("\n");
						
						for (int j = 0; j<tokenizedString.length; j++){
							String result = tokenizedString[j];
							String[] tokenValues = result.split(",");
							if (tokenValues[0].equalsIgnoreCase("has_nas_key") && tokenValues[1].equalsIgnoreCase("yes")){
								isIFSDevice = true;
							}
						}
					}
				}
			}
		} catch (NAPIConnectionException e) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] {napi.getNapiIP(), e.getMessage()}));
		} catch (CommandFailedException e) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] {napi.getNapiIP(), e.getMessage()}));
		} finally {
			if (ssh != null) 
				ssh.closeSecureSession();
			mLTH.exit(isIFSDevice);
		}
		return isIFSDevice;
	}
    
    /**
     * Requires a secondary NAPI. Whatever getIFSConsoleIP returns, including null or the
     * notIFSDevice marker, becomes the secondary's address and CIMOM address.
     */
    private void setConsoleIPInNAPI(NAPI napi)
	{
		String ip = getIFSConsoleIP(napi);
		
		napi.getSecondaryNapi().setNapiIP(ip);
		if( napi.getSecondaryNapi().getSshKeysInfo() != null)
		napi.getSecondaryNapi().getSshKeysInfo().setCimomAddress(ip);
	}
    
    /**
     * Exact match on the primary address only.
     */
    private final String GET_NAPIID_BYIP = "select napi_id from t_res_registered_napi where ip_address = ?";
	
	/**
	 * Maps the storage subsystem to the NAPI instance on the caller's connection (updated when the
	 * mapping exists, else inserted), as the NAPI parsers persist it, and commits.
	 */
	public static void persistNAPI2SS(DBConnection conn, int ssID, int napiID) throws SQLException {
		Napi2device napi2dev = new Napi2device();
		napi2dev.setDeviceId(ssID);
		napi2dev.setNapiId(napiID);
		napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(conn));
		if (napi2dev.update(conn) < 1)
			napi2dev.insert(conn);
		conn.commit();
	}

	/**
	 * Uses two separate connections: one to find the NAPI id by address, and one to write the
	 * mapping.
	 */
	private void persistNAPI2SS(int ssID, String napiIP) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "persistNAPI2SS", new Object[] {ssID, napiIP});
		int napiID = -1;
		
		DBConnection mConn = ServiceUtils.getConnection();
		DBPreparedStatement ps = null;
		try {
			if (mConn == null) {
				throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
			}
			ps = mConn.prepareStatement(GET_NAPIID_BYIP);
			ps.setString(1, napiIP);

			DBResultSet mRS = ps.executeQuery();
			if (mRS.next()) {
				napiID = mRS.getInt(1);
			}
			mRS.closeAll();
			// The statement reference is cleared after closeAll so the finally block skips closing
			// it.
			ps = null;

		} catch (Exception pEx) {
			mLTH.traceError("Exception while retrieving the NAPI data with message "+pEx.getMessage(), pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException pEx) {
				}
			}
			if (mConn != null) {
				try {
					mConn.close();
				} catch (SQLException pEx) {
				}
			}
		}
		
		mConn = ServiceUtils.getConnection();
		Napi2device napi2dev = new Napi2device();
		napi2dev.setDeviceId(ssID);
		// When no row had the address, the id stays -1 and the mapping is written with it. The
		// capability id is set to -1 here, unlike the static overload, which leaves it unset.
		napi2dev.setNapiId(napiID);
		napi2dev.setCapabilityId(-1);
		
		try {
			napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(mConn));
			// Update first, and insert only when no row changed.
			if (napi2dev.update(mConn) < 1) {
				 napi2dev.insert(mConn);
			}
			mConn.commit();
		} catch(SQLException pEx) {
			mLTH.traceError("Exception while saving NAPI data with message "+pEx.getMessage(), pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
		} finally {
			if (mConn != null) {
				try {
					mConn.close();
				} catch (SQLException pEx) {
				}
			}
		}
	}
	/**
	 * Connects with the same credential rules as getSoNASConnectionStatus and returns the Profile
	 * field of the first cluster that has a non-empty one, or null.
	 */
	public String getSONASProfile(NAPI napi) throws TPCServerException,
			NAPIConnectionException {
	
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSONASProfile", new Object[] { napi });
		String privateKey = SoNASKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
		int confTimeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 60000);//60 seconds
		SoNASProvider provider = null;
		RXAAdapter sonasConn = null;
		String profile = null;
		String passphrase = napi.getTrustStorePassphrase();
		String userName = napi.getUserId();
		String password = napi.getPassword();
		
		try{
			
			UploadSshKeysInfo sshKeysInfo = napi.getSshKeysInfo(); 
			if ("password".equals(napi.getAuthenticationMechanism())) {
			    privateKey = null;
                passphrase = null;
			}
			else if (sshKeysInfo != null && sshKeysInfo.getUploadSshKeysType()!= UploadSshKeysType.USE_PASSWORD.value())
			{
			    if (napi.getTrustStoreLocation() != null && !napi.getTrustStoreLocation().equals("") && napi.getSshKeysInfo() != null)
                {               
                    checkAndUploadKeysForSoNAS(napi, mLTH);
                }       
                
				if (passphrase ==null || passphrase.equals("")){
	                passphrase = "notNeeded";
				}
			        
				String keyUser = sshKeysInfo.getKeyUser();
                if (keyUser != null && !keyUser.isEmpty()) {
                    userName = keyUser;
                }
				password = null;
			}
			sonasConn = new RXAAdapter((short) 8, napi.getNapiIP(), napi.getNapiIP(), userName, password, privateKey, passphrase, confTimeout, true,
					"UTF-8", LogAndTraceManager.getProcessTracer());
			// A non-zero connect code goes to checkAndThrowNapiException.
			int connectionCode = sonasConn.connect();
			if (connectionCode == 0) {
			    provider = new SoNASProvider(sonasConn, napi.getNapiIP(), null, null);
			} 
			else {
			    SoNASKeyUploader.checkAndThrowNapiException(connectionCode, sonasConn);
			}
			
        	// getClusterOutput(false) is parsed into one Field array per cluster.
        	ArrayList<Field[]> clusters = SoNASCLIOutputParser.parseFields(provider.getClusterOutput(false));
        	for(Field[] cluster : clusters){
        		for (Field field : cluster) {
    				if (field.getName().equals("Profile")) {
    					profile = field.getValue();
    					break;
    				}
    			}
        		if(profile !=null && !profile.isEmpty()){
        			return profile;
        		}
        	}	
		}
 catch (Exception e) {
			// NAPIConnectionException passes through unchanged; other errors become HWN021531E
			// with the address and the message.
			if (e instanceof NAPIConnectionException) {
				throw (NAPIConnectionException) e;
			} else {
				throw new TPCServerException( new TPCMessage("HWN021531E",new String[] { napi.getNapiIP(), e.getMessage()}));
			}
 }finally{
	 if (sonasConn != null) {
        	sonasConn.disconnect();
        }
 }
		return profile;
	}

	/**
	 * Every call in this class passes cacheOnly true, so persisting from here happens only when an
	 * outside caller passes false.
	 */
	public void cacheNAPIStatus(NAPI napi, boolean cacheOnly) {
		
		synchronized(napiStatus) {
			Short previousStatus = napiStatus.get(napi.getNapiIP());
			
			// Stores a non-null status when it differs from the cached id. With cacheOnly false it
			// also persists the status and detectability, ignoring any errors.
			if (napi.getStatus() != null 
					&& (previousStatus == null || previousStatus.shortValue() != napi.getStatus().toID())) {
				napiStatus.put(napi.getNapiIP(), new Short(napi.getStatus().toID()));
				if (!cacheOnly) {
					try {
						persistNAPINSSDetectabilityStatus(napi);
					} catch (TPCServerException se) {
					}
				}
			} else if ((napi.getStatus() == null || napi.getStatus().toID() == -1)) {
				napiStatus.remove(napi.getNapiIP());
			}
		
		}
	}
	
    /**
     * Connects over RXA with password or key credentials and confirms the connection with a
     * cluster query, mapping connect codes through getNapiCodeForRXA.
     */
    private SSConnectionInfoStatus getELASTICConnectionStatus(NAPI napi, int timeout) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getELASTICConnectionStatus", null);

        SSConnectionInfoStatus status = SSConnectionInfoStatus.SUCCESS;
        String ipAddress = napi.getNapiIP();
        String userName = napi.getUserId();
        String passphrase = napi.getTrustStorePassphrase();
        String password = napi.getPassword();
        String privateKey = null;
        CommInterface elasticConnection = null;

        try {
			// Password mode drops the key and the passphrase. With no key info, or key info in
			// password mode, the stored password and passphrase are used without a key. Otherwise
			// key mode applies.
			if ("password".equals(napi.getAuthenticationMechanism())) {
				privateKey = null;
				passphrase = null;
			} else if (napi.getSshKeysInfo() == null
					|| napi.getSshKeysInfo().getUploadSshKeysType() == UploadSshKeysType.USE_PASSWORD.value()) {
			} else {
				//if passwordLess connection
				if (napi.getTrustStoreLocation() != null && !napi.getTrustStoreLocation().equals("")) {
					privateKey = SoNASKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
					if (napi.getSshKeysInfo() != null) {
						checkAndUploadKeysForSoNAS(napi, mLTH);
					}
				}

				if (passphrase ==null || passphrase.equals("")){
					passphrase = "notNeeded";
				}
				password = null;
				String keyUser = napi.getSshKeysInfo().getKeyUser();
				if(keyUser != null && !keyUser.isEmpty())
                    userName = keyUser;
			}
			
            elasticConnection = new RXAAdapter((short) 8, ipAddress, ipAddress, userName, password, privateKey, passphrase, timeout,
                    true, "UTF-8", LogAndTraceManager.getProcessTracer());

            // A non-zero connect code is translated through getNapiCodeForRXA, so -14 gives 5 and
            // an unlisted code gives 9, and the result is then turned into a status.
            int connectStatus = elasticConnection.specificConnect((short) 8);
            if (connectStatus != 0) {
                status = SSConnectionInfoStatus.getStatus(getNapiCodeForRXA(connectStatus).shortValue());
            } else {
                // A successful connect is confirmed by a cluster query command; a non-zero return
                // gives status 4.
                ExecResult result = elasticConnection.exec("/usr/lpp/mmfs/bin/mmsdrquery sdrq_cluster_info all", null);
                if (result.sReturnValue != 0) {
                    status = SSConnectionInfoStatus.getStatus((short) 4);
                }
            }

            
        } catch (NAPIConnectionException e) {
            // Both catch blocks return directly, and the finally block still runs first.
            mLTH.traceError("Connection failed. "+ipAddress, e);
            status = SSConnectionInfoStatus.getNasStatus(e.getRc());
            return status;
        } catch (Exception e) {
            mLTH.traceError("Connection failed. "+ipAddress, e);
            status = SSConnectionInfoStatus.getStatus((short) 9);
            return status;
        } finally {
            // Disconnect runs only for a successful status.
            if(status.isSuccess())
                elasticConnection.disconnect();
            mLTH.exit(status);
        }

        return status;
    }
	  
	/**
	 * Get the secondary HMC address for DS storage.
	 * @param napi
	 * @param timeout
	 * @param mResult
	 */
	public void setDSSecondaryHMC(NAPI napi, int timeout,
			Hashtable<ColumnInfo, Object> mResult) {
		// Runs only through a collector task. extractAttributes calls it only when the DS8000
		// discovery toggle is on.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getDSSecondaryHMC", null);

		// Create a request for doing collect configuration, tell it is for ds
		// test connection via a special parm.
		Request r = new Request(-1,
				Long.toString(System.currentTimeMillis()), null, null, false, false,
				true, null, -1, -1, "dsTestConnection");
		JobInfo ji = new JobInfo();
		String ip = null;

		try {
			// Run the DS CLI process and wait for return code.
			DS_CLI_ExternalProcess ep = new DS_CLI_ExternalProcess(r, napi, ji,
					"NAPI Test connection");
			// The flag asks the process to report the secondary HMC address in its output file.
			ep.setGetSecondaryHMCAddress(true);
			ep.setPriority(2);
			ep.setOverallTimeout(timeout);
			ep.setProcessId(1);

			int rc = -5006;
			JavaCollectorTask task = new JavaCollectorTask(ep);
			CollectorTaskManager ctm = CollectorTaskManager.getInstance();

			try {
				Result result = ctm.synchronousTaskRequest(task);
				rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
			} catch (Exception e) {
				// A failed request becomes -99999, which is treated as a failure below.
				rc = -99999; // unknown internal error...
			}

			if (rc == EPStatus.PROGRESS_SUCCESS) {
				// Get the output file name, parse it for the secondary HMC address
				Reader outputFile = ExternalProcessMgr.getInstance()
						.openFileForCharacterRead(ep, ep.getOutputFilename());
				BufferedReader in = new BufferedReader(outputFile);
				boolean done = false;

				while (!done) {
					String line = in.readLine();

					if (line == null) {
						done = true;
						continue;
					}
					
					if (line.startsWith("HMC2")) {
						String[] hmcLine = line.split("=");
						if (hmcLine.length > 1 && hmcLine[1] != null)
							ip = hmcLine[1];
					}
				}
				in.close();
				if (ip != null) {
					// The address goes into SECOND_IP_ADDRESS unless the table already has one, in
					// which case it goes into THIRD_IP_ADDRESS. When called from
					// extractAttributes, no second address is present yet.
					if (mResult.get(RegisteredNapi.getColumnInfo("SECOND_IP_ADDRESS")) == null){
						mResult.put(RegisteredNapi
								.getColumnInfo("SECOND_IP_ADDRESS"), ip);
					} else {
						mResult.put(RegisteredNapi
								.getColumnInfo("THIRD_IP_ADDRESS"), ip);						
					}	
				}
			} else {
				mLTH.traceInfo("Failed retrieving secondary HMC address.");
			}
			
			String devHome = System.getProperty("tsnm.baseDir");
			String baseDir = devHome + File.separator + "log";

			// Cleanup the ep files.
			cleanupEPFiles(baseDir, ep.getWorkingDir(), ep.getJobId());
			
		} catch (IOException e) {
			// A read error is traced, and file cleanup is skipped in that case.
			mLTH.traceInfo("Failed retrieving secondary HMC address.");
		} finally {
			mLTH.exit("");
		}
		return;
	}
	
	/**
	 * Always throws. -101 and -1 name the working directory, -99999 and -99998 have their own
	 * messages, -99997 is reported as -35 and -100 as -4, and any other code is reported as is
	 * together with the NAPI address.
	 */
	public static void handleExternalProcessError(int rc, NAPI napi, BasicExternalProcess ep) throws TPCServerException {
        if(rc == -101){
        	throw new TPCServerException(new TPCMessage("HWN025017E", new String[] { ep.getWorkingDir() }));
        }
        else if(rc == -1){
        	throw new TPCServerException(new TPCMessage("HWN025019E", new String[] { ep.getWorkingDir() }));
        }
        else if(rc == -99999){
            throw new TPCServerException(new TPCMessage("HWN020104E", new String[] {}));
        }else if(rc == -99998){
            throw new TPCServerException(new TPCMessage("HWN020103E", new String[] {}));
        }else if (rc == -99997) {
			rc = -35;
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] { napi.getNapiIP(), new Integer(rc).toString() }));
		}else if (rc == -100) {
			rc = -4;
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] { napi.getNapiIP(), new Integer(rc).toString() }));
	    }
        throw new TPCServerException(new TPCMessage("HWN021905E", new String[] { napi.getNapiIP(), new Integer(rc).toString() }));
    }
}
