package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Maps IBMTSDS_StorageLPARSystem through the computer-system node mapper, with the name as a
 * fallback component id.
 */
public class SMISIBMTSDS_ClusterToDBMapper
    extends SMISCIM_ComputerSystem_NodeToDBMapper {

    /**
     * Register for the CIM Class names that this subclass of
     * SMISCIM_ComputerSystem_NodeToDBMapper can handle. Provide any specialized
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
        String mDedicated;

        mCIMClass = "IBMTSDS_StorageLPARSystem";
        mSMIS = null;
        mDeviceType = null;
        mAgentVersion = null;
        mDedicated = null;

        // This registration uses the five-argument form, with mDedicated null as well as the other
        // filters.
        DBAttributeMapper.RegistrationData mR1 = new RegistrationData(
            mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);

        return (new RegistrationData[] { mR1 });
    }

    /**
     * The main interface used to help persist the attributes to the database.
     * 
     * @param pConn A DBConnection connection for optimization purposes.
     * @param pParams The attributes obtained from the SMI-S provider.
     * @param pScanID The internal scan identifier for reference purposes.
     * @return The results of the mapper's processing.
     */
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
        throws SQLException {
        final String mMethod = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
        logEntry(getClass().getName(), mMethod, new Object[] { pConn, pParams, pScanID });

        // Take the "name" and transfer it to componentid if componentid is
        // not already set.
        if (pParams.get("componentid") == null) {
            String name = (String) pParams.get("name");
            if (name != null) {
                pParams.put("componentid", name);
            }
        }

        // The fallback must be in place before the superclass persists the node.
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

        logExit(getClass().getName(), mMethod, mReturnResult);

        return (mReturnResult);
    }

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Vendor\n    5608-TPC\n    (c) Copyright Example Vendor 2006  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n";

}
