/*
 * Persists the link between a storage extent and a volume by reusing the volume mapper. persist
 * first resolves the extent's database id from the antecedent's device id when it is missing. It
 * then flattens the dependent volume's key properties into the same table and hands it to the
 * parent volume persist. The parent is called only when the volume is already stored, checked by
 * name and name format or, when those are absent, by a device id and subsystem lookup in
 * updateNameAndNameFormat. Every exit that does not persist yields an empty MapperResult rather
 * than null.
 */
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

public class SMISIBMTSDS_VolumeDistributionToDBMapper
    extends SMISIBMTSDS_VolumeToDBMapper
{
    public SMISIBMTSDS_VolumeDistributionToDBMapper()
    {
        super();
    }

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM\n    5608-TPC\n    (c) Copyright IBM Corp. 2007  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    IBM Corp.\n";

    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        // No SMI-S, device type or agent version is given, so only the CIM class name is recorded
        // for this mapper.
        String mCIMClass = "IBMTSDS_VolumeDistribution";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return new RegistrationData[] { mR1 };
    }

    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});
        MapperResult mReturnResult = null;

        // Every exception other than an SQLException, including parse failures of subsystem ids,
        // is logged and swallowed; the caller then receives an empty MapperResult. An SQLException
        // is logged and rethrown.
        try
        {
            // check the ref_storageextent_id and if not available
            // see if we can find it with the deviceid of the antecedent extent
            if (pParams.get("ref_storageextent_id") == null)
            {
                // The antecedent is the extent's key property table; without it no extent can be
                // located and nothing is persisted.
                Hashtable mExtentCOP = (Hashtable) pParams.get("antecedent");
                if ((mExtentCOP == null) || (mExtentCOP.isEmpty()))
                {
                    return new MapperResult();
                }

                String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");
                String mDeviceID = (String) mExtentCOP.get("deviceid");

                StorageExtent mExtent = new StorageExtent();
                // A missing subsystem id makes parseInt throw NumberFormatException, which the
                // catch below turns into an empty result.
                mExtent.setSubsystemId(Integer.parseInt(mSubsystemID));
                mExtent.setDeviceId(mDeviceID);
                // An extent that is not yet in the database ends the call with an empty result, so
                // the volume is not written for it.
                if (!mExtent.retrieve(pConn))
                {
                    return new MapperResult();
                }

                // Stored as a string to match the other values in the table.
                String mExtentID = String.valueOf(mExtent.getStorageExtentId());
                pParams.put("ref_storageextent_id", mExtentID);
            }

            // remove the values so we can use the super method from the base class
            Hashtable mVolumeCOP = (Hashtable) pParams.remove("dependent");
            if ((mVolumeCOP == null) || (mVolumeCOP.isEmpty()))
            {
                return new MapperResult();
            }
            
            // by using the super() method, the values have to be copied (and matching names) to the pParams Hashtable.
            // remove the antecedent, and copy the mVolumeCOP into the Pparams
            // and adjust the instance attribute
            pParams.remove("antecedent");
            pParams.putAll(mVolumeCOP);
            // Hashtable rejects null values, so a missing "instance" entry throws
            // NullPointerException here and also ends in an empty result.
            pParams.put("ref_classname", pParams.remove("instance"));

            String mName = (String) pParams.get("name");
            String mNameFormat = (String) pParams.get("nameformat");
            String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");
            boolean bVolumeExists = false;
            if ((mName != null) && (mNameFormat != null))
            {
                StorageVolume bVol = new StorageVolume();
                bVol.setSubsystemId(Integer.parseInt(mSubsystemID));
                bVol.setName(mName);
                bVol.setNameFormat(Short.parseShort(mNameFormat));

                // Existence is judged by retrieve on subsystem, name and name format; a volume not
                // yet stored is skipped rather than created.
                bVolumeExists = bVol.retrieve(pConn);
            }
            else
            {
                // name and name format may be unavailable; look them up by the device id
                // and subsystem of the existing volume
                updateNameAndNameFormat(pConn, pParams);
                // The volume counts as existing only when both values are present afterwards,
                // normally because the lookup filled them.
                bVolumeExists = ((((String) pParams.get("name")) != null) && (((String) pParams.get("nameformat")) != null));
            }

            if (bVolumeExists)
            {
                // ref_storageextent_id is always non-null here, so the parent skips its display
                // name, volume number and serial number derivation. Its lss conversion, unique id
                // and encryption flags still apply.
                mReturnResult = super.persist(pConn, pParams, pScanID);
            }
            logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        }
        catch (Exception e)
        {
            logException(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e,
                    "Persisting the storage volume failed.");
            // Only database errors reach the caller; all others end in the empty result returned
            // below.
            if (e instanceof SQLException)
            {
                throw (SQLException) e;
            }
        }
        finally
        {
            // Runs on every exit, including the early empty returns, which log a null result.
            logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        }

        // Null when the volume was not found or a non-SQL exception was swallowed.
        if (mReturnResult == null)
        {
            return new MapperResult();
        }
        else
        {
            return mReturnResult;
        }
    }

    /**
     * updates the pValues with a name & nameformat, to uniquely identify a volume
     * 
     * @param conn connection to use if name & nameformat is needed
     * @param htValues values from mapped view 
     */
    private void updateNameAndNameFormat(DBConnection conn, Hashtable htValues) throws SQLException
    {
        logEntry(myClassname, "updateNameAndNameFormat(DBConnection conn, Hashtable htValues)", new Object[]{conn, htValues});

        // Without a subsystem id no query runs, name stays absent and the caller treats the volume
        // as not existing.
        Object subsystemID = htValues.get("ref_toplevelsystem_id");
        if (subsystemID != null)
        {
            DBPreparedStatement ps = null;
            DBResultSet rs = null;
            try
            {
                // Parameter 1 of this query is bound to the device id and parameter 2 to the
                // subsystem id below.
                String sql = SqlStorageVolume.getQueryString(1);
                String sysNameID = (String) htValues.get("ref_system_names_id");
                // The system names filter is appended only when that id is known and becomes
                // parameter 3, so the binding below must follow the same condition.
                if (sysNameID != null)
                {
                    sql += " and SYSTEM_NAMES_ID = ?";
                }

                ps = conn.prepareStatement(sql);
                setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo("DEVICE_ID"), 1, htValues.get("deviceid"));
                setPreparedStatementParameter(ps, StorageVolume.getColumnInfo("SUBSYSTEM_ID"), 2, subsystemID);
                if (sysNameID != null)
                {
                    setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo("SYSTEM_NAMES_ID"), 3, sysNameID);
                }

                rs = ps.executeQuery();
                // Only the first matching row is used; further rows are ignored.
                if (rs.next())
                {
                    htValues.put("name", rs.getString("NAME"));
                    htValues.put("nameformat", rs.getString("NAME_FORMAT"));
                }
                else
                {
                    logInfo(myClassname, "updateNameAndNameFormat(DBConnection conn, Hashtable htValues)", "Unable to find a name & nameformat value using query: "
                            + sql);
                }
            }
            finally
            {
                // The result set is closed only when a statement was prepared, and close errors
                // are ignored so they cannot hide the query's own outcome or exception.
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
