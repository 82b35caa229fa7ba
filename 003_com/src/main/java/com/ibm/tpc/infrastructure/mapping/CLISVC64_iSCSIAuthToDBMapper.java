package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIscsiAuthTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This mapper is responsible for mapping the iSCSI authentication settings of hosts to the db.
 */
public class CLISVC64_iSCSIAuthToDBMapper extends DBAttributeMapper
{
    public static final String section_name = "iscsiauth";    

    public static final String COL_AUTH_TYPE = "AUTH_TYPE".toLowerCase();
    public static final String COL_HOST_MASKING_INFO_ID = "MASKING_INFO_ID".toLowerCase();
    public static final String COL_SUBSYSTEM_ID = "SUBSYSTEM_ID".toLowerCase();
    public static final String COL_CHAP_NAME = "CHAP_NAME".toLowerCase();
    public static final String COL_CHAP_SECRET = "CHAP_SECRET".toLowerCase();
    
    /**
     * The masking_info_id must stay the first selected column, because it is read by position.
     */
    private static String QUERY_MASKING_INFO = "select masking_info_id, host_element_name, contoller_cop from t_res_masking_info  where subsystem_id = ? and host_element_name = ?";
    
    public CLISVC64_iSCSIAuthToDBMapper()
    {
        mapperVersion = 2;

        // Set up mappings
        ColumnInfo ciHostMaskingInfoId = TResIscsiAuthTable.getColumnInfo("MASKING_INFO_ID");
        ciHostMaskingInfoId.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(COL_HOST_MASKING_INFO_ID, new MapperInfo(ciHostMaskingInfoId));
        
        ColumnInfo ciSubsystemId = TResIscsiAuthTable.getColumnInfo("SUBSYSTEM_ID");
        ciSubsystemId.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(COL_SUBSYSTEM_ID, new MapperInfo(ciSubsystemId));

        m_htAttribToMapperInfo.put(COL_AUTH_TYPE, new MapperInfo(TResIscsiAuthTable.getColumnInfo("AUTH_TYPE")));
        
        m_htAttribToMapperInfo.put(COL_CHAP_NAME, new MapperInfo(TResIscsiAuthTable.getColumnInfo("CHAP_NAME")));
        m_htAttribToMapperInfo.put(COL_CHAP_SECRET, new MapperInfo(TResIscsiAuthTable.getColumnInfo("CHAP_SECRET")));
    }

    /**
     * The mapper needs to be registered with it's version, the section
     * it will handle from the datasource object, and what CFG files it can
     * handle.
     */
    public static RegistrationData[] getRegistrationData()
    {
        String version = null;
        RegistrationData mR1 = new RegistrationData(section_name, version, "NAPI_SVC", null);

        return new RegistrationData[]
            { mR1 };
    }

    /**
     * Persists the iSCSI authentication settings of a host.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        // the parameters hold the CHAP secret, so they are not logged
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
            new Object[] { pConn, pScanID });
        MapperResult mapperResult = new MapperResult();
        
        final String authMethod = (String)pParams.get("iscsi_auth_method");
        // Maps the CLI auth method to its stored constant; a null result means the method is
        // unknown.
        final String authValue = DBConstants.getValueFromKey("Auth_Method", authMethod);
        
        // The order of checks matters: the toggle comes first, then "none", which is skipped even
        // if it has a constant, and only then is an unknown method warned about. A disabled toggle
        // returns without a logExit.
        if (!Toggles.ISCSI_SUPPORT.isToggleOn()) {
            // Short-circuit decision - iSCSI not enabled.  
            return mapperResult;
        } else if ("none".equalsIgnoreCase(authMethod)) {
            // "none" requested - nothing to be done.
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mapperResult);
            return mapperResult;
        } else if (authValue == null) {
            // Unknown auth value - short-circuit decision.
            logWarning(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
              "Unknown authMethod: " + authMethod);
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mapperResult);
            return mapperResult;
        }

        // Get the masking info ID.
        // Get the name of the host.
        final String host = (String) pParams.get("name");
        // Get the ID of the subsystem.
        final int subsystemId = getSubsystemId();
        // Get masking info id using the host and subsystem ID
        final int maskingInfoId = getMaskingInfoId(pConn, subsystemId, host);
        // A negative id means no masking row exists for this host. The host must already be
        // persisted, otherwise the settings are dropped with an error log.
        if (maskingInfoId < 0) {
            logError(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
              "Unable to locate the masking info id for host " + host + " and subsystem " + subsystemId);
            return mapperResult;
        }
        
        // Prepare the hashtable with the proper values.
        final String chapSecret = (String) pParams.get("iscsi_chap_secret");
        final Hashtable<Object,Object> values = new Hashtable<Object,Object>();
        values.put(COL_AUTH_TYPE, authValue);
        // The CHAP name column is mapped but never filled here; only the secret is stored.
        values.put(COL_CHAP_SECRET, chapSecret);
        values.put(COL_HOST_MASKING_INFO_ID, maskingInfoId);
        values.put(COL_SUBSYSTEM_ID, subsystemId);
        
        // Persist without any further checks.
        mapperResult = super.persist(pConn, values, pScanID);
        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mapperResult);
        return mapperResult;
    }

    /**
     * Retrieves the cached subsystem id from datasource cache.
     * 
     * @return The cached subsystem id.
     */
    private int getSubsystemId()
    {
        String subsystemId = MapperUtilities.checkKey(
            (String) getThreadLocalCache().get("ref_toplevelsystem_id"), "ref_toplevelsystem_id");
        // Throws NumberFormatException if the cached id is not an integer.
        return new Integer(subsystemId);
    }

    private int getMaskingInfoId(DBConnection pConn, int subsystemId, String name) throws SQLException {
        final String methodName = "getMaskingInfoId(DBConnection, int, int)";
        logEntry(myClassname, methodName, new Object[] {pConn, subsystemId, name});
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        // Returns -1 when no row matches, and only the first row is used when several do. Close
        // failures are ignored so they cannot hide a query exception.
        int maskingInfoId = -1;
        try {
            ps = pConn.prepareStatement(QUERY_MASKING_INFO);
            ps.setInt(1, subsystemId);
            ps.setString(2, name);
            rs = ps.executeQuery();
            if (rs.next()) {
                maskingInfoId = rs.getInt(1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ign) { /* ignore */ }
            }
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ign) { /* ignore */ }
            }
        }
        logExit(myClassname, methodName, maskingInfoId);
        return maskingInfoId;
    }

}
