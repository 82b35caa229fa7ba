/*
 * Maps SVC node attributes onto the redundancy table for the "NAPI_SVC" source, adding status and
 * config_node column mappings to those set up by the parent mapper. Node ports are handed to the
 * parent's port persistence only when the top-level system's version is not greater than 6.4. The
 * system ID is read from the thread-local cache, so that cache must hold "ref_toplevelsystem_id"
 * before persistPorts runs.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.disk.discovery.SVC_CLI_ExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class CLISVC6_NodeToRedundancyDBMapper extends CLISVC_NodeToRedundancyDBMapper 
{
    /**
     * Static method for registration
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String version = null;
        DBAttributeMapper.RegistrationData mappingData = new DBAttributeMapper.RegistrationData("node", version, "NAPI_SVC", null);
        return new DBAttributeMapper.RegistrationData[]{mappingData};
    }

    public CLISVC6_NodeToRedundancyDBMapper()
    {
        // The parent constructor has already run at this point, so these entries are added to the
        // inherited attribute map.
        m_htAttribToMapperInfo.put("status", new MapperInfo(TResRedundancyTable.getColumnInfo("STATUS")));
        m_htAttribToMapperInfo.put("config_node", new MapperInfo(TResRedundancyTable.getColumnInfo("CONFIG_NODE")));
    }
    
    @Override protected MapperResult persistPorts(DBConnection pConn, Hashtable pParams, String pScanID, String redundancyId) throws SQLException
    {
        final String methodName = "persistPorts(DBConnection pConn, Hashtable pParams, String pScanID, String redundancyId)";
        logEntry(myClassname, methodName, new Object[] {pConn, pParams, pScanID, redundancyId});

        MapperResult res;
        
        // The cached value is cast to String and passed to checkKey together with its key name.
        String subsystemID = MapperUtilities.checkKey((String)getThreadLocalCache().get("ref_toplevelsystem_id"), "ref_toplevelsystem_id");
        
        // Node ports are only persisted for systems up to version 6.4.
        if (!SVC_CLI_ExternalProcess.isSVCVersionGreaterThan64(subsystemID))
        {
            // Since the System Version is <= 6.4, we can process the Node Ports using the parent method.
            res = super.persistPorts(pConn, pParams, pScanID, redundancyId);
        } else
        {
            // For versions above 6.4 the parent is never called, so this mapper writes no port
            // rows and returns a new, separate MapperResult.
            res = new MapperResult();
        }
        
        return res;
    }
}
