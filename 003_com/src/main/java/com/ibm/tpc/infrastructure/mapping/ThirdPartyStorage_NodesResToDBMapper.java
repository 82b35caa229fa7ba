/*
 * Stores the "nodes" section of third-party storage scan data as redundancy rows, and links each
 * node to its enclosures. The constructor maps lowercase attribute keys to database columns. For
 * each node map, persist normalizes the name, model, WWN and status values and passes the map to
 * the base class persist. It then caches the resulting redundancy ID in the thread cache and
 * rebuilds the node's enclosure relationship rows. The subsystem ID and the enclosure IDs are read
 * from the thread cache, so they must already have been cached in the same thread; an enclosure
 * name with no cached ID is skipped.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ThirdPartyStorage_NodesResToDBMapper extends DBAttributeMapper {
    
    /**
     * Used as the collection name in the registration data.
     */
    public static final String section_name = "nodes";
    
    private static final ITracer tracer = LogAndTraceManager.getProcessTracer();
    private static final String className = ThirdPartyStorage_NodesResToDBMapper.class.getName();
    
    // Data keys
    private static final String COMPONENT_ID = "uid";
    private static final String CODE_LEVEL = "code_level";
    private static final String SSID = "ss_id";
    private static final String MODEL = "model";
    private static final String SITE = "site";
    private static final String ENCLOSURE_LIST = "enclosure_list";
    
    /**
     * Upper bound for the model string stored in HARDWARE; for example, a 70-character model is
     * cut to its first 64 characters.
     */
    private static final int MODEL_LENGTH = 64;
    
    /**
     * Returns a single registration entry: the nodes collection for device type NAPI_THIRD_PARTY,
     * with no object name and no device series.
     */
    public static RegistrationData[] getRegistrationData()
    {
        // used by attr mapper reg form to register what objects of collections are stored to db
        String collection = section_name;
        String objectName = null;
        String deviceType = "NAPI_THIRD_PARTY";
        String deviceSeries = null;
        RegistrationData mR1 = new RegistrationData(collection, objectName, deviceType, deviceSeries);
        
        return new RegistrationData[]{ mR1 };
    }

    /**
     * Builds the attribute-to-column table that the base class persist uses. The subsystem ID and
     * the component ID are marked as primary key columns, so together they identify a redundancy
     * row.
     */
    public ThirdPartyStorage_NodesResToDBMapper() {
        myClassname = this.getClass().getName();
        mapperVersion = 2;
        
        ColumnInfo ssID = Redundancy.getColumnInfo("SUBSYSTEM_ID");
        ssID.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("ref_toplevelsystem_id", new MapperInfo(ssID));
        
        ColumnInfo compID = Redundancy.getColumnInfo("COMPONENT_ID");
        compID.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(COMPONENT_ID, new MapperInfo(compID));
        
        //one to one mappings
        m_htAttribToMapperInfo.put("IP_ADDRESS".toLowerCase(), new MapperInfo(TResRedundancyTable.getColumnInfo("IP_ADDRESS")));
        m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo(TResRedundancyTable.getColumnInfo("NAME")));
        m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(TResRedundancyTable.getColumnInfo("DISPLAY_NAME")));
        m_htAttribToMapperInfo.put("WWN".toLowerCase(), new MapperInfo(TResRedundancyTable.getColumnInfo("WWN")));
        m_htAttribToMapperInfo.put("TYPE".toLowerCase(), new MapperInfo(TResRedundancyTable.getColumnInfo("TYPE")));
        m_htAttribToMapperInfo.put(SITE, new MapperInfo(TResRedundancyTable.getColumnInfo("SITE_NAME")));
        m_htAttribToMapperInfo.put("IS_SPARE".toLowerCase(), new MapperInfo(TResRedundancyTable.getColumnInfo("IS_SPARE")));
        m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(TResRedundancyTable.getColumnInfo("SERIAL_NUMBER")));
        m_htAttribToMapperInfo.put("HARDWARE".toLowerCase(), new MapperInfo(TResRedundancyTable.getColumnInfo("HARDWARE"))); // used for MODEL
        m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(Redundancy.getColumnInfo("OPERATIONAL_STATUS")));
        m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(Redundancy.getColumnInfo("CONSOLIDATED_STATUS")));
        m_htAttribToMapperInfo.put("ENCLOSURE_ID".toLowerCase(), new MapperInfo(Redundancy.getColumnInfo("ENCLOSURE_ID")));
        
        
        // special mappings
        addSpecializedMapping(Redundancy.getColumnInfo("REDUNDANCY_ID"), 3); // value is set in mapper
        addSpecializedMapping(Redundancy.getColumnInfo("UPDATE_TIMESTAMP"), 2); // value is set in mapper
        addSpecializedMapping("creationclassname", Redundancy.getColumnInfo("CREATION_CLASS_NAME_ID"), 4); // special-case
        addSpecializedMapping(Redundancy.getColumnInfo("DETECTABLE"), 1); // value is set in mapper
        

        // the following are used in related table commons names
        m_htAttribToMapperInfo.put(CODE_LEVEL, new MapperInfo(StorageSubsystem.getColumnInfo("CODE_LEVEL")));
        addSpecializedMapping("subsystem_update_timestamp", TResStorageSubsystemTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
        ColumnInfo ssIDCol = TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID");
        ssIDCol.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(SSID, new MapperInfo(ssIDCol));
    }    
    

    @Override
    public MapperResult persist(DBConnection conn, Hashtable component, String scanID) throws SQLException {
        final String methodName = "persist";
        logEntry(this.getClass().getName(), methodName, new Object[] {component});
        
        Hashtable<String, Object> node = (Hashtable<String, Object>) component;
        MapperResult mr = new MapperResult();
        
        // The resource data is in the form of ArrayList<HashMap<String, Object>>
        ArrayList<HashMap<String, Object>> nodes = (ArrayList<HashMap<String, Object>>)node.get("nodes");
        // With no nodes there is nothing to persist, so an empty result is returned at once.
        if (nodes.isEmpty()) {
            return mr;
        }
        for (Iterator<HashMap<String, Object>> iterator = nodes.iterator(); iterator.hasNext();) {
            HashMap<String, Object> props = iterator.next();
            

            // Every node in this call gets the same subsystem ID from the thread cache, stored
            // under both the redundancy key and the subsystem key.
            String ssID = (String)MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache());
            props.put("ref_toplevelsystem_id", ssID); // the required mapping from ssID to redundancy ssID (marked as a primary key)
            props.put(SSID, ssID); //for common name cv
            String uid = (String)props.get(COMPONENT_ID);
            String name = (String)props.get("NAME".toLowerCase());
            // The display name is always overwritten with the node name, so any incoming
            // display_name value is ignored.
            props.put("DISPLAY_NAME".toLowerCase(), name);
            String model = (String)props.get(MODEL);
            // Example: a 70-character model is trimmed to the first 64 characters before it is
            // moved to HARDWARE.
            if (model.length() > MODEL_LENGTH) {
                model = model.substring(0, MODEL_LENGTH);
            }
            props.put("HARDWARE".toLowerCase(), model);
            // The model key has no column mapping, so it is dropped once its value has been moved
            // to HARDWARE.
            props.remove(MODEL);
            
            String wwn = (String)props.get("WWN".toLowerCase());
            if (wwn != null)
            {
               // Colons are stripped, so "50:05:07:68" is stored as "50050768".
               if (wwn.contains(":")) wwn = wwn.replaceAll(":", "");
               props.put("WWN".toLowerCase(), wwn);                
            }
                        
            MapperUtilities.populateThirdPartyStatusValues(props);

            // Holds a comma-separated list of enclosure names, for example "encA, encB", which is
            // split and trimmed below into "encA" and "encB".
            String enclosure_names = (String)props.get(ENCLOSURE_LIST);
            
            // Null values must be removed first, because Hashtable.putAll throws
            // NullPointerException on a null value.
            MapperUtilities.removeNulls(props);
            
            Hashtable<Object, Object> pParams = new Hashtable<Object, Object>();
            pParams.putAll(props);
            
            mr = super.persist(conn, pParams, scanID);
            
            
            // Takes the redundancy ID that the base persist returned for the redundancy table row;
            // the row is keyed by the column's ColumnInfo.
            String redundancyId = (String)((Hashtable) mr.getAllRows().get(TResRedundancyTable.getTablename())).get(TResRedundancyTable.getColumnInfo("REDUNDANCY_ID"));
            // The ID is cached under both the lowercase name and the lowercase uid, so later
            // lookups by either key find this node.
            MapperUtilities.putToThreadCacheMap("ref_node_id", name.toLowerCase(), redundancyId);
            MapperUtilities.putToThreadCacheMap("ref_node_id", uid.toLowerCase(), redundancyId);
            
            String enclosureId = null;
            // Old links are deleted before the new ones are inserted, so the stored set always
            // matches the current list; an empty or missing list leaves the node with no enclosure
            // links.
            deleteEnclosureRelationships(ssID, redundancyId, conn);     
            if(enclosure_names != null && !enclosure_names.isEmpty()) {
                String enclosures[] = enclosure_names.split(",");
                for ( String enclosure : enclosures) {
                    enclosureId = (String)MapperUtilities.getFromThreadCacheMap("ref_enclosure_id:", enclosure.trim());
                    if (enclosureId != null) {
                        insertEnclosure(ssID, redundancyId, enclosureId, conn);
                    }
                }                
            }
        }
        logExit(this.getClass().getName(), methodName, null);
        return mr;
    }

    
    /**
     * Deletes every relationship row for this node and subsystem with relationship type 336. SQL
     * errors are logged and not rethrown, so persist carries on with the remaining steps.
     */
    private void deleteEnclosureRelationships(String subsystemId, String nodeId, DBConnection conn)
    {
        String methodName = "deleteEnclosureRelationships";
        DBPreparedStatement deleteStmt = null;
        try
        {
             deleteStmt = conn.prepareStatement(
                    "DELETE FROM T_RELATIONSHIP_NODE" +
                    " WHERE ID = " + nodeId +
                    " AND DEVICE_ID = " + subsystemId +
                    " AND REL_TYPE = " + 336);             
            deleteStmt.executeUpdate();           
        }
        catch(SQLException se)
        {
            tracer.info(className, methodName, " Error deleting Node relationships -- SQL = " +deleteStmt.getSql(), new Object[0]);
            tracer.error(className, methodName, " Error deleting Node relationships",se);
        }
        finally
        {
            // Errors on close are ignored, so they cannot hide the outcome of the delete.
            if (deleteStmt != null) try {deleteStmt.close();} catch(SQLException se) {/* ignore*/}
        }
    }
    
    /**
     * Inserts one relationship row linking the node to an enclosure, using the same relationship
     * type 336 that deleteEnclosureRelationships clears. The IDs are placed unquoted in the SQL
     * text, so each one must be a numeric literal for the statement to parse.
     */
    private void insertEnclosure(String subsystemId, String nodeId, String enclosureId, DBConnection conn)
    {
        String methodName = "insertEnclosure";
        DBPreparedStatement insertStmt = null;
        try
        {
             insertStmt = conn.prepareStatement(
                    "INSERT INTO T_RELATIONSHIP_NODE (" +
                    "ID, " +
                    "DEVICE_ID, " +
                    "REL_TYPE, " +
                    "REL_ID) " +
                    " VALUES (" +  nodeId + ", " + 
                    subsystemId + ", " + 
                    336 + ", " +
                    enclosureId + ")");            
            insertStmt.executeUpdate();            
        }
        catch(SQLException se)
        {
            // Logs the SQL text that failed and then the exception; the failure is not passed on,
            // so the other enclosures are still processed.
            tracer.info(className, methodName, " Error populating Node to Enclosure relationships -- SQL = " + insertStmt.getSql(), new Object[0]);
            tracer.error(className, methodName, " Error populating Node to Enclosure relationships",se);
        }
        finally
        {
            if (insertStmt != null) try {insertStmt.close();} catch(SQLException se) {/* ignore*/}
        }
    }

}
