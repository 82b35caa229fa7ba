package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Handles the mapping of a SMI-CIM StoragePool to the tables that
 * contain the storage pool information.
 *
 * <p>
 * SMI-S Objects to Mapper Mapping:
 *
 * <br>
 * <strong>Handles the CIM classes </strong>
 * <li>TPD_DeltaReplicaStoragePool
 * <li>TPD_StoragePool
 * <p>
 */
public class SMISHP_3PAR_StoragePoolToDBMapper
    extends SMISCIM_StoragePoolToDBMapper
{

    /**
     * Register for the CIM Class names that this subclass of
     * SMISCIM_StoragePoolToDBMapper is designed to handle.
     *
     * @see DBAttributeMapper.RegistrationData
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass;
        String mSMIS;
        String mDeviceType;
        String mAgentVersion;

        // Register for just this specific implementation.
        mCIMClass = "TPD_DeltaReplicaStoragePool";
        // Both registrations share the null version, device type and agent version; only the class
        // name changes between them.
        mSMIS = null;
        mDeviceType = null;
        mAgentVersion = null;

        DBAttributeMapper.RegistrationData mR1 =
            new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        // Reusing the same locals is fine because mR1 was built with the earlier class name before
        // the reassignment.
        mCIMClass = "TPD_StoragePool";
        DBAttributeMapper.RegistrationData mR2 =
            new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return (new RegistrationData[] { mR1, mR2 });
    }

    /**
     * The main interface used to help persist the attributes to the database.
     *
     * @param pConn A database connection for optimization purposes.
     * @param pParams The attributes obtained from the SMI-S provider.
     * @param pScanID The internal scan identifier for reference purposes.
     * @return The results of the mapper's processing.
     * @exception java.sql.SQLException If an error occurs.
     */
    public MapperResult persist(DBConnection pConn, Hashtable pParams,
            String pScanID) throws SQLException {
        // Persisting is a no-op for both pool classes. An empty MapperResult is returned, nothing
        // is written, and the superclass persist is never called.
        final String mMethod = "persist(DBConnection pConn, Hashtable pParams, String pScanID)"; //$NON-NLS-1$
        logEntry(getClass().getName(), mMethod, new Object[] { pConn, pParams,
                pScanID });

        MapperResult mReturnResult = new MapperResult();

        logExit(getClass().getName(), mMethod, mReturnResult);

        return mReturnResult;
    }

}
