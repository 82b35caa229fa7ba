/*
 * Maps IBMTSSVC_StorageVolumeCopyBackendVolumeView data to the database. The mapper first makes
 * sure pParams holds the storage extent id of the backend volume, then hands the rest of the work
 * to the inherited mirror-extent persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISIBMTSSVC_StorageVolumeCopyBackendVolumeViewToDBMapper extends SMISIBMTSSVC_MirrorExtentToDBMapper{

    private static final String sBackendVolumeId = "backendvolumeid";
    private static final String sStorageVolumeId = "storagevolumeid";
    private static final String sCopyId = "copyid";
    /**
     * Constructor for SMISIBMTSSVC_StorageVolumeCopyBackendVolumeViewToDBMapper.
     */
    public SMISIBMTSSVC_StorageVolumeCopyBackendVolumeViewToDBMapper()
    {
        super();
    }

    /**
     * Registers the CIM class name, leaving the SMI-S, device type and agent version fields null.
     */
    public static RegistrationData[] getRegistrationData()
    {
        String mCIMClass = "IBMTSSVC_StorageVolumeCopyBackendVolumeView";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        RegistrationData mR1
                = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new RegistrationData[]
        { mR1 };
    }

    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(getClass().getName(),
                "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]
                {
                        pConn, pParams, pScanID } );
        MapperResult mReturnResult = null;

        // Resolve the storage extent id from the backend volume when it is not yet known
        String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");
        // The extent is looked up by subsystem id and backend volume device id. A missing or
        // non-numeric ref_toplevelsystem_id makes parseInt throw NumberFormatException.
        if (pParams.get("ref_storageextent_id") == null)
        {
            String mDeviceID = (String) pParams.get(sBackendVolumeId);
            StorageExtent mExtent = new StorageExtent();
            mExtent.setSubsystemId(Integer.parseInt(mSubsystemID));
            mExtent.setDeviceId(mDeviceID);
            if (!mExtent.retrieve(pConn))
            {
                // No matching extent row means nothing is persisted, and the caller gets an empty
                // result instead of null.
                return new MapperResult();
            }
            String mExtentID = String.valueOf(mExtent.getStorageExtentId());
            // The id is stored as a String in the caller's Hashtable, for example 42 becomes "42",
            // so super.persist and later readers of pParams see it.
            pParams.put("ref_storageextent_id", mExtentID);
        }

        mReturnResult = super.persist(pConn, pParams, pScanID);

        logExit(getClass().getName(),
                "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    }

}
