/*
 * Writes one export, found during a storage scan, to the database, then writes the export's
 * protocol link row. persist takes the scan attributes in pParams, fills in the lowercased column
 * keys that the base mapper reads, and lets super.persist write the export row. The export id is
 * then read back from the MapperResult and handed, through the same pParams table, to the inner
 * protocol mapper. The export is matched to its filesystem through the thread cache map
 * "ref_fs_id", keyed by the parent name, and to its host through the thread-local
 * "ref_cluster_id".
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.ExportProtocol;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * NetApp mapping for Exports
 *
 */
public class NetApp_ExportDBMapper extends DBAttributeMapper {
    /**
     * Object name given to the base class's registration data; getRegistrationData pairs it with
     * one vendor tag.
     */
    public static final String registrationObjectName = "export";
    private static final String VENDOR = "Network Appliance";
    
    public static DBAttributeMapper.RegistrationData [] getRegistrationData() {
        DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData(
                registrationObjectName, "NetApp", null);
        return new DBAttributeMapper.RegistrationData [] { registrationData };
    }
    
    private void addBasicMapping(String columnName) {
        m_htAttribToMapperInfo.put(columnName.toLowerCase(), new MapperInfo(Export.getColumnInfo(columnName)));
    }

    /**
     * Keys are lowercased column names, the same keys persist writes into pParams; EXPORT_NAME and
     * COMPUTER_ID are both marked primary key, so together they identify an export row.
     */
    public NetApp_ExportDBMapper() {
        mapperVersion = 2;
        ColumnInfo name = Export.getColumnInfo("EXPORT_NAME");    
        name.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("EXPORT_NAME".toLowerCase(), new MapperInfo(name));

        ColumnInfo computer_id = Export.getColumnInfo("COMPUTER_ID");
        computer_id.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(computer_id));
        
        addBasicMapping("FILESYSTEM_ID");
        addBasicMapping("STATE");
        addBasicMapping("PATH");
        
        // These four columns are given by specialized mappings rather than input attributes;
        // EXPORT_ID is read back from the MapperResult after the row is written.
        addSpecializedMapping(Export.getColumnInfo("EXPORT_ID"), 
                3);
        addSpecializedMapping(Export.getColumnInfo("DISCOVERED_TIME"), 
                9);
        addSpecializedMapping(Export.getColumnInfo("DETECTABLE"), 
                1);
        addSpecializedMapping(Export.getColumnInfo("UPDATE_TIMESTAMP"), 
                2);
    }
    
    /**
     * Persists an export object and its protocol link entry
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID) throws SQLException {
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
        MapperResult mr = new MapperResult();

        // The host id must already sit in this thread's cache under "ref_cluster_id"; it is stored
        // as computer_id below.
        String hostID = (String) getThreadLocalCache().get("ref_cluster_id");  
        String path = (String)pParams.get("actualPathName");
        // An empty or missing actualPathName falls back to mountPoint, so an export with only a
        // mount point still gets a PATH.
        if (path == null || path.isEmpty()) {
            path = (String)pParams.get("mountPoint");
        }
        String filesystemName = (String)pParams.get("name");
        
        String filesystemParent = (String)pParams.get("parent");

        if (filesystemParent == null || filesystemParent.isEmpty()) {
            filesystemParent = (String)pParams.get("parent");
        }
        
        // The filesystem mapper caches each filesystem id under the filesystem name, so the parent
        // filesystem must be persisted earlier on the same thread for this lookup to find it.
        String filesystemID = (String) MapperUtilities.getFromThreadCacheMap("ref_fs_id", filesystemParent);
        // With no filesystem found, only exports whose parent is a qtree are still written, and
        // they are written without a FILESYSTEM_ID.
        if (filesystemID == null && !((String)pParams.get("parentType")).equalsIgnoreCase("qtree")) {
            logWarning(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                    "Received a share of type [" + pParams.get("entityType") + "] and name [" + pParams.get("name") +
            "] for which a matching filesystem could not be found.  Share will not be persisted.");
        } else {
        
            // These puts change the caller's table, and the protocol mapper below reads the same
            // table.
            pParams.put("COMPUTER_ID".toLowerCase(), hostID);
            pParams.put("EXPORT_NAME".toLowerCase(), filesystemName);
            if (filesystemID != null) { // only used if fs is not null
                pParams.put("FILESYSTEM_ID".toLowerCase(), filesystemID);
            }
            pParams.put("PATH".toLowerCase(), path);
    
            mr = super.persist(pConn, pParams, pScanID);
            
            // The protocol row is written only when the export row produced a non-empty id.
            String exID = getExportId(mr);
            if (exID != null && !exID.isEmpty()) {
                pParams.put("EXPORT_ID".toLowerCase(), exID);
                String type = (String) pParams.get("entityType");
                // An entityType of "nfsExport", in any case, gives protocol type 0; every other
                // type, for example a CIFS share, gives 1.
                if (type.equalsIgnoreCase("nfsExport")) {
                    pParams.put("PROTOCOL_TYPE".toLowerCase(), (byte) 0);
                } else {
                    pParams.put("PROTOCOL_TYPE".toLowerCase(), (byte) 1);
                }    
                NetApp_Export_ProtocolDBMapper protocolMapper = new NetApp_Export_ProtocolDBMapper();
                mr.addMapperResult(protocolMapper.persist(pConn, pParams, pScanID));
            }
        }
        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
        return mr;
    }

    /**
     * Reads the generated EXPORT_ID from the export table's entry in the modified rows; an empty
     * set of modified rows throws IllegalStateException instead of returning null.
     */
    private String getExportId(MapperResult mr) {
        @SuppressWarnings("unchecked")
        Hashtable<String, Hashtable<ColumnInfo, Object>> modifiedRows = mr.getModifiedRows();

        String exId = null;
        if (!modifiedRows.isEmpty()) {
            Hashtable<ColumnInfo, Object> modifiedRow = modifiedRows.get(Export.getTablename());
            ColumnInfo ci = Export.getColumnInfo("EXPORT_ID");
            exId = (String) modifiedRow.get(ci);
            return exId;
        } else {
            throw new IllegalStateException("Export Id cannot be queried since there is no modified row.");
        }

    }

    /**
     * Inner class that describes mapping for a share_protocol link entry
     */
    protected class NetApp_Export_ProtocolDBMapper extends DBAttributeMapper {

        /**
         * EXPORT_ID is the primary key here, so each export has one protocol row, keyed by the id
         * that the outer persist put into pParams.
         */
        public NetApp_Export_ProtocolDBMapper() {
            mapperVersion = 2;
            
            ColumnInfo exID = ExportProtocol.getColumnInfo("EXPORT_ID");
            exID.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("EXPORT_ID".toLowerCase(), new MapperInfo(exID));
            m_htAttribToMapperInfo.put("PROTOCOL_TYPE".toLowerCase(), new MapperInfo(ExportProtocol.getColumnInfo("PROTOCOL_TYPE")));
            addSpecializedMapping(ExportProtocol.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            addSpecializedMapping(ExportProtocol.getColumnInfo("DETECTABLE"), 1);
            addSpecializedMapping(ExportProtocol.getColumnInfo("EXPORT_PROTOCOL_ID"), 3);
            
        }
    }    

}
