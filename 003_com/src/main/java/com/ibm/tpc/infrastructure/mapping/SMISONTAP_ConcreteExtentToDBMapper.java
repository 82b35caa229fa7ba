/*
 * Persists ONTAP_ConcreteExtent instances through the inherited storage-extent mapping, but only
 * for extents that reference a storage pool and no other storage extent. The registration ties
 * this mapper to that one CIM class, and persist acts as a filter. When the two reference entries
 * in pParams fit, it delegates to the superclass persist; otherwise it returns a new, empty
 * MapperResult without any database work.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISONTAP_ConcreteExtentToDBMapper extends SMISCIM_StorageExtentToDBMapper
{
    public static final String COPYRIGHT =
        "\n    Licensed Materials - Property of IBM\n" +
        "    5608-TPC\n" +
        "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
        "    US Government Users Restricted Rights - Use, duplication or\n" +
        "    disclosure restricted by GSA ADP Schedule Contract with\n" +
        "    IBM Corp.\n";

    public static RegistrationData[] getRegistrationData() 
    {
        String mCIMClass = "ONTAP_ConcreteExtent";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;       
        RegistrationData registration = new RegistrationData(mCIMClass,
                                                             mSMIS,
                                                             mDeviceType,
                                                             mAgentVersion);
        return new RegistrationData[] { registration };
    }

    public SMISONTAP_ConcreteExtentToDBMapper()
    {
    }

    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                 new Object[] { pConn, pParams, pScanID });
        MapperResult mReturnResult = new MapperResult();

        // Example: ref_storagepool_id "12" with no ref_storageextent_id is persisted; an extent
        // that also has ref_storageextent_id, or that lacks a pool reference, is skipped.
        if (pParams.get("ref_storageextent_id") == null && 
        	pParams.get("ref_storagepool_id")   != null)
        {
            mReturnResult = super.persist(pConn, pParams, pScanID);
        }

        logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    }
}
