package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISIBMTSSVC_StorageVolumeBackendVolumeViewToDBMapper extends SMISIBMTSSVC_StorageVolumeToDBMapper
{

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Acme Systems\n    " +
            "5608-TPC\n    (c) Copyright Acme Systems 2005  All Rights Reserved.\n    " +
            "US Government Users Restricted Rights - Use, duplication or\n    " +
            "disclosure restricted by GSA ADP Schedule Contract with\n    Acme Systems\n";


    public SMISIBMTSSVC_StorageVolumeBackendVolumeViewToDBMapper()
    {

    }


    /**
     * Registers this mapper for the CIM class below only; the SMI-S version, device type and agent
     * version are left null.
     */
    public static RegistrationData[] getRegistrationData()
    {
        String mCIMClass = "IBMTSSVC_StorageVolumeBackendVolumeView";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        RegistrationData mR1
                = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new RegistrationData[]
        { mR1 };
    }


    /**
     * Persists a volume row only once its name and nameformat are known from the database. Returns
     * an empty MapperResult, never null, when the backend extent is not found, the name lookup
     * fails or a non-database exception occurs; an SQLException is logged and rethrown.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(getClass().getName(),
                "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]
                {
                        pConn, pParams, pScanID } );
        MapperResult mReturnResult = null;
        try
        {
            String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");

            // Resolve the storage extent id from the backend volume when it is not yet known
            if (pParams.get("ref_storageextent_id") == null)
            {
                String mDeviceID = (String)pParams.get("backendvolumeid");
                StorageExtent mExtent = new StorageExtent();
                // Throws NumberFormatException if "ref_toplevelsystem_id" is missing or not
                // numeric; inside this try block that ends as an empty result.
                mExtent.setSubsystemId(Integer.parseInt(mSubsystemID));
                mExtent.setDeviceId(mDeviceID);
                // Without a stored extent for this backend volume nothing can be linked, so the
                // whole instance is skipped.
                if (!mExtent.retrieve(pConn))
                {
                    return new MapperResult();
                }
                String mExtentID = String.valueOf(mExtent.getStorageExtentId());
                // Stored back into the shared Hashtable so later mappers in the same call see the
                // resolved id.
                pParams.put("ref_storageextent_id", mExtentID);
            }

            boolean bVolumeExists = false;

            String mDeviceID = (String) pParams.get("storagevolumeid");
            if (mDeviceID != null)
            {
                // The name lookup and the parent mapper read "deviceid", so the CIM key must be
                // copied under that name before updateNameAndNameFormat runs.
                pParams.put("deviceid", mDeviceID);
            }

            String mCount = (String) pParams.get("count");
            if (mCount != null)
            {
                pParams.put("extentcount", mCount);
            }

            // the volume is only persisted when both name & nameformat are known, so look
            // them up from the stored volume.
            updateNameAndNameFormat(pConn, pParams);

            // Removed so the parent mapper does not see a "systemname" attribute for this view.
            pParams.remove("systemname");


            // Both values must be present; a volume row without them is not written.
            bVolumeExists = (String) pParams.get("name") != null
                    && (String) pParams.get("nameformat") != null;


            if (bVolumeExists)
            {
                mReturnResult = super.persist(pConn, pParams, pScanID);
            }

            logExit(getClass().getName(),
                    "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        }
        catch (Exception e)
        {
            logException(getClass().getName(),
                    "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e,
                    "Persisting the storage volume failed.");
            if (e instanceof SQLException)
            {
                throw (SQLException) e;
            }
        }
        finally
        {
            // Runs as well after the logExit in the try block, so a normal call logs its exit
            // twice.
            logExit(getClass().getName(),
                    "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        }

        // A null result means the volume was skipped or the persist failed; callers still get an
        // empty result.
        if (mReturnResult == null)
        {
            return new MapperResult();
        }
        return mReturnResult;
    }

    /**
     * Fills the given Hashtable with a name and nameformat value using the "deviceid" and
     * "ref_toplevelsystem_id" values found in the Hashtable.
     * @param conn the connection to query the db with.
     * @param htValues the hashtable where the name & nameformat pair will be stored.
     * @throws SQLException if an error occurs executing the query.
     */
    private void updateNameAndNameFormat(DBConnection conn, Hashtable htValues) throws SQLException
    {
        logEntry(myClassname, "updateNameAndNameFormat(DBConnection conn, Hashtable htValues)",
                new Object[]
                        { conn, htValues } );

        Object subsystemID = htValues.get("ref_toplevelsystem_id");
        if (subsystemID != null)
        {
            // Fill name, nameformat
            DBPreparedStatement ps = null;
            DBResultSet rs = null;
            try
            {
                // Parameter 1 is the device id and parameter 2 the subsystem id; the order below
                // must match this query.
                String sql = SqlStorageVolume.getQueryString(1); // uses deviceid & subsystem_id
                ps = conn.prepareStatement(sql);

                // deviceid
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo("DEVICE_ID"), 1, htValues.get("deviceid"));

                // ref_toplevelsystem_id
                setPreparedStatementParameter(ps, StorageVolume.getColumnInfo("SUBSYSTEM_ID"), 2,
                        subsystemID);

                // store results
                rs = ps.executeQuery();
                if (rs.next())
                {
                    htValues.put("name", rs.getString("NAME"));
                    htValues.put("nameformat", rs.getString("NAME_FORMAT"));
                }
                else
                {
                    // didn't find a name, log
                    logInfo(myClassname,
                            "updateNameAndNameFormat(DBConnection conn, Hashtable htValues)",
                            "Unable to find a name & nameformat value using query: " + sql);
                }
            }
            finally
            {
                // The result set is only closed when the statement was created; close failures are
                // ignored so they cannot hide an earlier query error.
                if (ps != null)
                {
                    if (rs != null)
                    {
                        try
                        {
                            rs.close();
                        }
                        catch (SQLException ignore)
                        {
                        }
                    }

                    try
                    {
                        ps.close();
                    }
                    catch (SQLException ignore)
                    {
                    }
                }
            }
        }
    }


}
