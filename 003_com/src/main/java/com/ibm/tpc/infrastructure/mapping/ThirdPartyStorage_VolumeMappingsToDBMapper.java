/*
 * Persists the volume mappings of one third-party subsystem, together with the data paths derived
 * from them. persist reads a list of property maps from the component under "volume_mappings" and
 * skips each entry whose ports are all IQNs. For each remaining entry it opens its own connection
 * and looks up the volume's SVID and the host's masking info ids, building SQL text with
 * quoteLiteral. It writes one data path for each joined initiator row and each subsystem target
 * port, then one volmap row for each masking info id. The subsystem id comes from the thread-local
 * cache key ref_toplevelsystem_id. Lookups use connections from ServiceUtils, while all writes go
 * through the pConn passed in.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolmapTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * This class persists the volume mappings and their data paths to the database.
 *
 */
public class ThirdPartyStorage_VolumeMappingsToDBMapper extends DBAttributeMapper {
    /**
     * The same name serves as the registration section and as the key of the list inside the
     * component.
     */
    public static final String section_name = "volume_mappings";
    private static final ITracer tracer = LogAndTraceManager.getProcessTracer();
    private static final String className = ThirdPartyStorage_VolumeMappingsToDBMapper.class.getName();
    private static final String SSID = "ss_id";
    /**
     * Keys under which persist stores the looked-up ids into each mapping's property map before
     * handing it to the base persist.
     */
    protected static final String SVID = "svid";
    protected static final String MASKING_INFO_ID = "masking_info_id";

    public static RegistrationData[] getRegistrationData() 
    {
        String deviceType = "NAPI_THIRD_PARTY";
        String version = null;
        
        RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
            section_name,
            version,
            deviceType,
            null
        );
        return new RegistrationData[] { mR1 };
    }
    
    /**
     * SVID and MASKING_INFO_ID are the only mapped columns, and both are flagged as primary key
     * columns.
     */
    public ThirdPartyStorage_VolumeMappingsToDBMapper()
    {
        myClassname = className;
        mapperVersion = 2;
   
        ColumnInfo svid = TResStorageVolmapTable.getColumnInfo("SVID");
        svid.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("SVID".toLowerCase(), new MapperInfo(svid));

        ColumnInfo masking_info_id = TResStorageVolmapTable.getColumnInfo("MASKING_INFO_ID");
        masking_info_id.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("MASKING_INFO_ID".toLowerCase(), new MapperInfo(masking_info_id));

    }
    /**
     * Collects the PORT_ID of every T_RES_PORT row belonging to the current subsystem. If no
     * connection is available or the query fails, the error is logged and the set returned is
     * empty or partial, which means persist then writes no data paths at all.
     */
    private Set<Integer> getSSTargerPortIDs()
    {
        Set<Integer> targetPorts = new HashSet<Integer>();
        
        String targetPortQuery= "SELECT PORT_ID from T_RES_PORT where SUBSYSTEM_ID = '" + quoteLiteral(getThreadLocalCache().get("ref_toplevelsystem_id")) + "' ";
        
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) return targetPorts;
        
        DBPreparedStatement selectStmtPortID = null;
        DBResultSet resultSetPortID = null;
               
        try{
        
            selectStmtPortID = dbc.prepareStatement(targetPortQuery);
            resultSetPortID = selectStmtPortID.executeQuery();
            while (resultSetPortID.next()) {
                targetPorts.add(resultSetPortID.getInt("PORT_ID")); 
                }   
            resultSetPortID.close();
    
        }
        catch (SQLException e) {
            tracer.error(className, "getting the Targer PortID ", "exception caught", e);
        }
        finally {
            try {
                if (resultSetPortID != null)
                    resultSetPortID.close();
                if (selectStmtPortID != null)
                    selectStmtPortID.close();
                // The connection is obtained here, so it is also closed here, after its statement
                // and result set.
                dbc.close();
            }
            catch (SQLException e) {
                tracer.error(className, "could not close out the resources", "exception caught", e);
            }
        }
        
        return targetPorts;
    }
    
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable<Object,Object> component, String pScanID)
        throws SQLException
    {
        logEntry(getClass().getName(), "persist", new Object[] { component });
        Hashtable<Object,Object> volume_mapping = component;
        MapperResult mr = new MapperResult();
        // Target ports are fetched once per call and reused for every mapping in the list.
        Set<Integer> targetPorts = getSSTargerPortIDs();
        ArrayList<HashMap<String, Object>> volume_mappings = (ArrayList<HashMap<String, Object>>) volume_mapping
            .get(section_name);
        
        // A component without the section yields null here, and this check would then throw
        // NullPointerException.
        if (volume_mappings.isEmpty())
            return mr;
        
        for (HashMap<String, Object> props : volume_mappings) {

            // These are reset for each mapping; an id stays 0 when its lookup finds no row, fails,
            // or cannot run.
            int resultSVID = 0;
            int resultMaskingInfo = 0;
            boolean atLeastOneAdded = false;
            
            String portString = (String) props.get("port_list");
            // A mapping with a missing or empty port_list is not treated as IQN-only, so it is
            // still processed.
            boolean all_IQNS = onlyIQNports(portString);
            // skipping this entity because there is only IQNs
            if (all_IQNS) {
                continue;
            }
           

        // get both Masking Info ID from MASKING_INFO table & SVID from STORAGE_VOLUME table and persist it to RES_STORAGE_VOLMAP table
            DBConnection dbc = ServiceUtils.getConnection();
            // Without a connection, all lookups are skipped and the fallback below stores the
            // mapping with both ids at 0.
            if (dbc != null) {
            
                String volume_id = quoteLiteral(props.get("volume_id"));
                String volume_uid = (String) props.get("volume_uid");
                if (volume_uid != null) {
                    // Appending the uid this way makes the IN list hold both values: volume_id
                    // 600A and uid V1 give IN ('600A' , 'V1').
                    volume_id = volume_id + "' , '" + quoteLiteral(volume_uid);
                }
                String querySVID = "SELECT SVID from T_RES_STORAGE_VOLUME where SERIAL_NUMBER IN ('" + volume_id + "') and SUBSYSTEM_ID = '" + quoteLiteral(getThreadLocalCache().get("ref_toplevelsystem_id"))+ "' ";
                String queryMaskingInfo = "SELECT MASKING_INFO_ID from T_RES_MASKING_INFO where HOST_ID = '" + quoteLiteral(props.get("host_uid")) + "'" + "and SUBSYSTEM_ID = '" + quoteLiteral(getThreadLocalCache().get("ref_toplevelsystem_id")) + "' ";
                DBPreparedStatement selectStmtSVID = null;
                DBResultSet resultSetSVID = null;
                DBPreparedStatement selectStmtMaskingInfo = null;
                DBResultSet resultSetMaskingInfo = null;
                
                try {
                                
                    selectStmtSVID = dbc.prepareStatement(querySVID);
                    resultSetSVID = selectStmtSVID.executeQuery();
                    // If several volumes match, the SVID of the last row read is kept.
                    while (resultSetSVID.next()) {
                        resultSVID = resultSetSVID.getInt("SVID"); 
                        }
                    resultSetSVID.close();
                    
                    // Joins each masking info row of this host to the port whose NAME equals its
                    // WWPN, giving one initiator port per row.
                    String queryDataPath = "SELECT PORT_ID, MASKING_INFO_ID, HOST_CAPTION, HOST_ID,  WWPN \r\n" + 
                      "  FROM T_RES_MASKING_INFO MI\r\n" + 
                      "  JOIN T_RES_PORT PORT ON PORT.NAME = MI.WWPN\r\n" + 
                      "  WHERE MI.HOST_ID='" + quoteLiteral(props.get("host_uid")) + "'" +
                      " AND MI.SUBSYSTEM_ID = '" + quoteLiteral(getThreadLocalCache().get("ref_toplevelsystem_id")) + "'";
                      
                    int deviceLUNID = 0;
                    // Persist DataPath once the SVID lookup has completed
                    try {
                        // This inner try handles its own SQLException, so a data path failure is
                        // logged and the volmap lookup below still runs.
                        try (DBPreparedStatement selectStmtDBPath = dbc.prepareStatement(queryDataPath);
                            DBResultSet resultSetDBPath = selectStmtDBPath.executeQuery()){
                            // One table is reused for every combination; each pass overwrites all
                            // seven keys before persisting. Hashtable rejects null values, so a
                            // null HOST_CAPTION or volume_id throws NullPointerException rather
                            // than SQLException.
                            Hashtable<Object, Object> hDBPath = new Hashtable<>();
                                
                            while (resultSetDBPath.next()){
                                // Every joined row is paired with every target port: 2 initiator
                                // rows and 3 target ports give 6 data path persists.
                                for(Integer targetPort : targetPorts) {
                                    hDBPath.put("INITIATOR_PORT_ID".toLowerCase(), resultSetDBPath.getInt("PORT_ID")); //add intiator port id from query
                                    hDBPath.put("DEVICE_LUN_ID".toLowerCase(), props.get("volume_id"));
                                    hDBPath.put("MASKING_INFO_ID".toLowerCase(), resultSetDBPath.getInt("MASKING_INFO_ID"));
                                    hDBPath.put("VOLUME_ID".toLowerCase(), resultSVID);
                                    hDBPath.put("TARGET_PORT_ID".toLowerCase(), targetPort);
                                    hDBPath.put("UNKNOWN_HOST_NAME".toLowerCase(),  resultSetDBPath.getString("HOST_CAPTION"));
                                    hDBPath.put("SUBSYSTEM_ID".toLowerCase(), getThreadLocalCache().get("ref_toplevelsystem_id"));
                                    
                                    ThirdPartyStorage_DataPathResToDBMapper dataPathMapper = new ThirdPartyStorage_DataPathResToDBMapper();
                                    MapperResult mapperResultDataPath = dataPathMapper.persist(pConn, hDBPath, pScanID);
                                    mr.addMapperResult(mapperResultDataPath);
                                }
                            }
                                
                        }
                    } 
                    catch (SQLException e) {
                        tracer.error(className, "getting the information for Data Path from Volume Mappings mapper ", "exception caught", e);
                    }
                    
                    selectStmtMaskingInfo = dbc.prepareStatement(queryMaskingInfo);
                    resultSetMaskingInfo = selectStmtMaskingInfo.executeQuery();
                    // Each masking info id of the host produces its own volmap row for this SVID.
                    // The ids are written into props, which is the caller's map, and then copied
                    // into pParams for the base persist.
                    while (resultSetMaskingInfo.next()) {
                        resultMaskingInfo = resultSetMaskingInfo.getInt("MASKING_INFO_ID"); 
                        
                        // StorageVolMap Info persistence
                        props.put(SVID.toLowerCase(), (Integer) resultSVID);
                        props.put(MASKING_INFO_ID.toLowerCase(), (Integer) resultMaskingInfo);
                        
                        // Persist storage_volmap information
                        Hashtable<Object, Object> pParams = new Hashtable<Object, Object>();
                        pParams.putAll(props);
                        
                        mr.addMapperResult(super.persist(pConn, pParams, pScanID)); 
                        atLeastOneAdded = true;
                    }
                    resultSetMaskingInfo.close();              
                }
                catch (SQLException e) {
                    tracer.error(className, "getting the SVID/MaskingInfo ", "exception caught", e);
                }
                finally {
                    try {
                        if (resultSetSVID != null)
                            resultSetSVID.close();
                        if (selectStmtSVID != null)
                            selectStmtSVID.close();
                        if (resultSetMaskingInfo != null)
                            resultSetMaskingInfo.close();
                        if (selectStmtMaskingInfo != null)
                            selectStmtMaskingInfo.clearBatch();
                        dbc.close();
                    }
                    catch (SQLException e) {
                        tracer.error(className, "could not close out the resources", "exception caught", e);
                    }
                }
            }
            
            // Persist if there is no MaskingInfo but still record the SVID information
            if (!atLeastOneAdded)  
            { 
                props.put(SVID.toLowerCase(), (Integer)resultSVID);
                props.put(MASKING_INFO_ID.toLowerCase(), (Integer)resultMaskingInfo);    
                
                Hashtable<Object, Object> pParams = new Hashtable<Object, Object>();
                pParams.putAll(props);   
                mr.addMapperResult(super.persist(pConn, pParams, pScanID)); 
            }
        }  
        logExit(getClass().getName(), "persist", null);
        return mr;
    }   // End persist() 
    
    /**
     * Renders a value for use inside a single-quoted SQL string literal.
     *
     * @param value the value to render
     * @return the value's text with embedded single quotes doubled
     */
    private static String quoteLiteral(Object value) {
        // A null value becomes the text "null"; a value such as O'Brien becomes O''Brien, which
        // keeps the quote inside the literal.
        return String.valueOf(value).replace("'", "''");
    }
    
    /**
     * Check to see if a volume is associated with only IQNs
     *
     * @param portString csv list of ports the volume is mapped to.
     * @return true if the volume is only mapped to IQN ports, false otherwise.
     */
    private boolean onlyIQNports(String portString) {
        // The list is lower-cased first, so an IQN prefix written in any case is recognised.
        if (portString == null || portString.length() <= 0) {
            return false;
        }
        
        String[] ports = portString.toLowerCase().split(",");
        
        for (int i = 0; i < ports.length; i++) {
            String port = ports[i].trim();
            // A "-" entry is skipped with a warning and decides nothing, so "iqn.a, -" returns
            // true while "iqn.a,50:01" returns false.
            if ("-".equals(port)) {
                // invalid entry.
                tracer.warning(className, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "invalid port found", new Object[0]);
            } else if (!port.startsWith("iqn.")) {
                return false;
            }
        }
        
        // Reached only when no entry was a non-IQN port, which includes a list made up only of "-"
        // entries.
        return true;
    }
    
} // End ThirdPartyStorage_VolumeMappingsToDBMapper
