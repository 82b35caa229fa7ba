package com.ibm.tpc.disk.common;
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

public final class NAPIManager implements INAPIMgmtService
{
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Acme Systems\n    5608-VC4\n    (c) Copyright Acme Systems Corp. 2008  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Acme Systems Corp.\n";
    /**
     * The single shared instance is created eagerly when the class loads. Callers get it through
     * getNAPIManager because the constructor is private.
     */
    private static NAPIManager cCliMgr = new NAPIManager();
    private static int cUniqueInt = 0;
    /**
     * These maps and sets are shared by all callers and are synchronized per call. Compound
     * check-then-act sequences still need external locking.
     */
    private static Map<String, Integer> stUsedCLIs = Collections.synchronizedMap(new HashMap<>());
    private static Set<String> stPendingCLIDeletions = Collections.synchronizedSet(new HashSet<>());
    private static final short UNIQUENUMBERLENGTHDEFAULT = 7;
    private static final int CLI_CHECK_DUP = 1;
    private static final int CLI_CHECK_RES_ERR = 2;
    private static final int CLI_CHECK_URL_ERR = 3;
    private static final String PROCESSID_PREFIX = "S";
    public static final int DEVICE_UNKNOWN_UNCONFIGURED = -1;
    private static final Map<Integer, Short> napiCodetoRXAMap = new HashMap<>();
    private boolean cSimDevSupport = false;
    private String cSimDevBaseDir = null;
    private Map<Integer, Integer> cSimDevCounter = Collections.synchronizedMap(new HashMap<>());
    private static Map<String, Short> napiStatus;
    /**
     * The LEFT JOINs are effectively inner joins, because the WHERE clause filters on
     * N2D.DEVICE_ID. TYPE and DISPLAY_NAME come from the subsystem row and may be null.
     */
    private static final String NAPI_BY_DEVICE_ID_QUERY = " SELECT N.NAPI_ID, N.PROBING_AGENT_ID, N.STATUS,  N.STATUS_TIMESTAMP, N.LAST_EVENT_TIME, N.IP_ADDRESS, N.SECOND_IP_ADDRESS, N.USER_ID, N.PASSWORD,  N.TRUST_STORE_LOCATION, N.TRUST_STORE_PASSPHRASE, N.DESCRIPTION, N.AUTHENTICATION_MECHANISM,  N.SOFTWARE_LEVEL, N.DEVICE_TYPE, SS.DISPLAY_NAME, N.THIRD_IP_ADDRESS, SS.TYPE  FROM T_RES_REGISTERED_NAPI N  LEFT JOIN T_RES_NAPI2DEVICE N2D ON N2D.NAPI_ID=N.NAPI_ID  LEFT JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID=N2D.DEVICE_ID  WHERE N2D.DEVICE_ID = ?";
    static final String UPDATE_SS_CONN_STATUS_SQL;
    static final String UPDATE_IFS_CONN_STATUS_SQL;
    static final String UPDATE_SS_DETECTABILITY_SQL;
    /**
     * Any of the three NAPI addresses may match, so one address can yield several subsystems.
     */
    private static final String SELECT_SSNAME = "select ss.name, ss.name_format from t_res_storage_subsystem ss, t_res_napi2device napi2dev, t_res_registered_napi napi where (napi.ip_address = ? or napi.second_ip_address = ? or napi.third_ip_address = ?)and napi.napi_id = napi2dev.napi_id and napi2dev.device_id = ss.subsystem_id ";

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
        // A null Boolean throws NullPointerException while unboxing.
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
            // A typed null selects the String[] overload and means no address filter.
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
            mResult = getNAPIs();
            // getNAPIs never returns null; an empty result array skips the loop. Passwords are
            // cleared only on the returned objects.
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
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIs", pCliIDs);

        NAPI[] mResult = new NAPI[0];
        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        try
        {
            DBConnection mConn = ServiceUtils.getConnection();
            if (mConn == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
            }

            //convert Urls in pCliIDs's to IP objects
            Vector<String> mCliIds = new Vector<String>();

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
                // The SQL is built from the raw addresses, but the rows are filtered below against
                // their resolved IPs. Rows are narrowed first by literal address and then matched
                // by resolved address.
                ps = mConn.prepareStatement(getNapisSqlString(pCliIDs));
                rs = ps.executeQuery();

                while (rs.next())
                {
                    RegisteredNapi bRegisteredNAPI = new RegisteredNapi();
                    bRegisteredNAPI.setFields(mConn, rs);

                    // check to see if CLI should be returned
                    String bCLIServiceUrl1;
                    String bCLIServiceUrl2;
                    String bCLIServiceUrl3;

                    // with the SaaS collector the stored addresses are used as they are,
                    // otherwise they are resolved to IPs
                    if (Toggles.SAAS_COLLECTOR.isToggleOn())
                    {
                        bCLIServiceUrl1 = bRegisteredNAPI.getIpAddress();
                        bCLIServiceUrl2 = bRegisteredNAPI.getSecondIpAddress();
                        bCLIServiceUrl3 = bRegisteredNAPI.getThirdIpAddress();
                    }
                    else
                    {
                        bCLIServiceUrl1 = getIpAddressFromHostname(bRegisteredNAPI.getIpAddress());
                        bCLIServiceUrl2 = getIpAddressFromHostname(bRegisteredNAPI.getSecondIpAddress());
                        bCLIServiceUrl3 = getIpAddressFromHostname(bRegisteredNAPI.getThirdIpAddress());
                    }

                    // An empty filter list means no filter, so every row matches. The second and
                    // third addresses are checked only when present, so a null stored address does
                    // not match a null entry in the list.
                    if ((mCliIds.size() == 0) ||mCliIds.contains(bCLIServiceUrl1) || (bCLIServiceUrl2 != null && mCliIds.contains(bCLIServiceUrl2))
                            || (bCLIServiceUrl3 != null && mCliIds.contains(bCLIServiceUrl3)))
                    {
                        // make certain to skip any CLIs that are marked for deletion
                        if (bRegisteredNAPI.getStatus() != SSConnectionInfoStatus.PENDING_DELETION.toID())
                        {
                            NAPI bCLI = createNAPIObject(bRegisteredNAPI, mConn,mLTH);
                            mClis.add(bCLI);
                        }
                    }
                }
            }
            catch (SQLException pEx)
            {
            	mLTH.traceError("Getting CLIs failed due to " + pEx.getMessage(), pEx);
            	throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
            }
            finally
            {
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
                    // The connection is closed even when closing the result set or statement
                    // fails, because those failures are swallowed.
                    mConn.close();
                }
                catch (SQLException pEx)
                {
                    throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
                }
            }

            // The result holds only the matched rows that are not pending deletion, in the order
            // the query returned them.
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

        sqlClause.append("SELECT ").append("NAPI_ID").append(",").append("PROBING_AGENT_ID").append(",").append("STATUS").append(",")
            .append("STATUS_TIMESTAMP").append(",").append("LAST_EVENT_TIME").append(",")
            .append("IP_ADDRESS").append(",").append("SECOND_IP_ADDRESS").append(",").append("USER_ID").append(",")
            .append("PASSWORD").append(",").append("TRUST_STORE_LOCATION").append(",")
            .append("TRUST_STORE_PASSPHRASE").append(",").append("DESCRIPTION").append(",")
            .append("DISPLAY_NAME").append(",").append("AUTHENTICATION_MECHANISM").append(",").append("SOFTWARE_LEVEL").append(",").append("DEVICE_TYPE").append(",")
            .append("THIRD_IP_ADDRESS")
            .append(" FROM ").append(TResRegisteredNapiTable.getTablename());

        // A null array means all NAPIs and adds no WHERE clause. An empty, non-null array produces
        // "IN ()", which is not valid SQL.
        if (pCliIDs != null)
        {
            sqlClause.append(" WHERE ");
            StringBuffer inClause = new StringBuffer("(");

            // The same IN list is applied to all three address columns. Example: {"a","b"} gives
            // IP_ADDRESS IN ('a','b') OR SECOND_IP_ADDRESS IN ('a','b') OR THIRD_IP_ADDRESS IN
            // ('a','b'). A null entry is written as the text 'null'.
            for (int i = 0; i < pCliIDs.length; i++)
            {
                // quotes are doubled so that an address cannot end the SQL literal
                String pCliId = pCliIDs[i] == null ? null : pCliIDs[i].replace("'", "''");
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
                mWhereClause.put(TResRegisteredNapiTable.getColumnInfo("NAPI_ID"),
                    Integer.toString(pRegCliID));

                mCursor = RegisteredNapi.getCursor(mConn, mWhereClause, null);

                if (mCursor == null)
                {
                    throw DiskMessageHelper.getTPCServerException("HWN021801E", null, mLTH);
                }

                if (mCursor.next())
                {
                    RegisteredNapi bRegisteredNapi = mCursor.getObject();

                    // A NAPI that is pending deletion is reported as not found, the same as a
                    // missing row. If no row matches, no exception is raised and null is returned.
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
                try
                {
                    // A failure while closing the cursor throws before mConn.close() runs, so the
                    // connection stays open on that path.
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
            // exit is always logged with null, not with the NAPI being returned.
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
        // The device ID is passed unchanged as the NAPI_ID key. No lookup through the
        // NAPI-to-device table is done here.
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
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNAPIIDs", napis);

        List<NAPI> napiList = new ArrayList<NAPI>();

        try
        {
            for (int i = 0; i < napis.length; i++)
            {
            	// Converts the hostname of the NAPI to an IP
            	napis[i] =  changeNAPIHostnameToIp(napis[i]);
                // Only NAPIs without a CLI id are looked up by address. Existing ids are kept.
                // Each array element is replaced by its hostname-to-IP converted copy before the
                // check.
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
            napi2dev.setDeviceId(pDeviceID);
            napi2dev.setNapiId(pNAPIID);
            // The lookup needs both device ID and NAPI ID. A missing link row or a missing
            // capability row only logs a warning and then falls through to HWN021906E.
            if (napi2dev.retrieve(mConn))
            {
                //2. Retrieve the Capability data from the CapabilityData table
                int mCapabID = napi2dev.getCapabilityId();
                CapabilityData bCapab = new CapabilityData();
                bCapab.setCapabilityDataId(mCapabID);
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
            try
            {
                // Close failures are ignored so they cannot hide the result or the exception
                // already thrown.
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
        // The first row of the device query is taken as the primary NAPI. No ORDER BY is used, so
        // this relies on the database's row order.
        List<NAPI> mNAPIs = getNAPIByDeviceID(pDeviceID);

        if (mNAPIs != null && mNAPIs.size() != 0)
        {
            return mNAPIs.get(0);
        }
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
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
            }
            mStmt = mConn.prepareStatement(NAPI_BY_DEVICE_ID_QUERY);
            mStmt.setInt(1, pDeviceID);
            DBResultSet mRS = mStmt.executeQuery();

            while (mRS.next())
            {
            	// Only the first row whose subsystem TYPE is "Storwize V7000U" is returned; the
            	// loop stops there, so any further NAPIs joined to that device are ignored. A null
            	// TYPE from the LEFT JOIN throws, which becomes HWN021802E below.
            	if(mRS.getString("TYPE").equals("Storwize V7000U"))
            	{
            		mReturn_list.add(createIFSNAPI(mRS, pDeviceID));
            		break;
            	}
                mReturn = getNAPIfromRS(mRS);
                mReturn.setSubsystemId(pDeviceID);
                UploadSshKeysInfo sshKeysInfo = new UploadSshKeysInfo();
                sshKeysInfo.setUploadSshKeysType(UploadSshKeysType.EXISTING_KEYS.value());

                mReturn.setSshKeysInfo(sshKeysInfo );
                mReturn_list.add(mReturn);
            }

            // closeAll releases the result set, and mStmt is set to null so the finally block does
            // not close the statement a second time.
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
}
