/*
 * Maps the IBMTSSVC_StoragePool CIM class onto StoragePool columns, keeping the parent's attribute
 * mappings and adding four more. Registration yields one entry keyed by class name alone.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.objects.StoragePool;

public class SMISIBMTSSVC_StoragePoolToDBMapper extends SMISCIM_StoragePoolToDBMapper { 

    public static final String CR = "(C) Copyright IBM Corp. 2005.";

    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        String mCIMClass = "IBMTSSVC_StoragePool";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[] {mR1};
    }

    public SMISIBMTSSVC_StoragePoolToDBMapper() {
        // Must run first so the parent's entries exist; the puts below add to them and replace any
        // parent entry with the same key.
        super(); 
        
        // Keys are lowercase CIM attribute names; each value wraps the StoragePool column info for
        // the named column.
        m_htAttribToMapperInfo.put("extentsize", new MapperInfo(StoragePool.getColumnInfo("EXTENT_SIZE")));
        m_htAttribToMapperInfo.put("nativestatus", new MapperInfo(StoragePool.getColumnInfo("NATIVE_STATUS")));
        m_htAttribToMapperInfo.put("numberofbackendvolumes", new MapperInfo(StoragePool.getColumnInfo("NUMBER_OF_BACKEND_VOLUMES")));
        m_htAttribToMapperInfo.put("numberofstoragevolumes", new MapperInfo(StoragePool.getColumnInfo("NUMBER_OF_STORAGE_VOLUMES")));
    }

}
