package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;

/**
 * Persists a CIM agent found through SLP as a registered CIMOM, keyed by its service URL, with
 * its credentials, interop namespace and status.
 */
public class SLPToDBMapper extends DBAttributeMapper
{
    public static RegistrationData[] getRegistrationData()
    {
        String mCIMClass = "SLP";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        return new RegistrationData[] { new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion) };
    }

    public SLPToDBMapper()
    {
        mapperVersion = 2;

        ColumnInfo serviceUrl = TResRegisteredCimomTable.getColumnInfo("SERVICE_URL");
        serviceUrl.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("ref_serviceurl", new MapperInfo(serviceUrl));
        // the URL that the agent's SLP registration names (SLPObjectParser hands on its attributes)
        m_htAttribToMapperInfo.put("template-url-syntax", new MapperInfo(serviceUrl));
        m_htAttribToMapperInfo.put("user_id", new MapperInfo(TResRegisteredCimomTable.getColumnInfo("USER_ID")));
        m_htAttribToMapperInfo.put("password", new MapperInfo(TResRegisteredCimomTable.getColumnInfo("PASSWORD")));
        m_htAttribToMapperInfo.put("interopschemanamespace",
                                   new MapperInfo(TResRegisteredCimomTable.getColumnInfo("INTEROP_SCHEMA_NAMESPACE")));
        m_htAttribToMapperInfo.put("status", new MapperInfo(TResRegisteredCimomTable.getColumnInfo("STATUS")));

        addSpecializedMapping(TResRegisteredCimomTable.getColumnInfo("REG_CIMOM_ID"), COL_COPYTYPE_AUTO_INCREMENT);
        addSpecializedMapping(TResRegisteredCimomTable.getColumnInfo("STATUS_TIMESTAMP"), COL_COPYTYPE_UPDATE_TIME);
    }
}
