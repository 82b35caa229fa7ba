package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Handles the mapping of a SMI-CIM StoragePool to the tables that contain the
 * volume information. <strong>This mapper is designed to handle class
 * IBMTSDS_ArrayPool </strong>
 * 
 * @see DBAttributeMapper
 */
public class SMISIBMTSDS_ArrayPoolToDBMapper
    extends DBAttributeMapper {

    /**
     * Register for the CIM Class names that this subclass of
     * DBAttributeMapper can handle. Provide any specialized
     * parameter mapping.
     * 
     * @see DBAttributeMapper.RegistrationData
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        // Register for just this specific implementation.
        String mCIMClass;
        String mSMIS;
        String mDeviceType;
        String mAgentVersion;

        mCIMClass = "IBMTSDS_ArrayPool";
        mSMIS = null;
        mDeviceType = null;
        mAgentVersion = null;
        DBAttributeMapper.RegistrationData mR1 = new RegistrationData(
            mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return (new RegistrationData[] { mR1 });
    }

    /**
     * The main interface used to help persist the attributes to the database.
     * 
     * @param pConn A DBConnection connection for optimization purposes. (Not
     *            used)
     * @param pParams The attributes obtained from the SMI-S provider.
     * @param pScanID The internal scan identifier for reference purposes. (Not
     *            used)
     * @return The results of the mapper's processing.
     */
    public MapperResult persist(DBConnection pConn, Hashtable pParams,
            String pScanID) throws SQLException {
        final String mMethod = "persist(DBConnection pConn, Hashtable pParams, String pScanID)"; //$NON-NLS-1$
        logEntry(getClass().getName(), mMethod, new Object[] { pConn, pParams,
                pScanID });

        // IBMTSDS_ArrayPool instances are accepted but nothing is persisted; the result is always
        // empty.
        MapperResult mReturnResult = new MapperResult();

        logExit(getClass().getName(), mMethod, mReturnResult);

        return mReturnResult;
    }

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Vendor\n    5608-TPC\n    (c) Copyright Example Vendor 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n";

    public SMISIBMTSDS_ArrayPoolToDBMapper() {
        super();
        // Values: 1=Original
        // 2=Disk changes.
        mapperVersion = 2;
    }
}
