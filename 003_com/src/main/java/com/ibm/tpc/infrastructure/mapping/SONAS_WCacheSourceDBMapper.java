/*
 * Saves a SONAS cache-source entry by pointing it at an existing NasFileset row and then recording
 * the client cluster that caches it in WcacheClient. The outer persist works out the subsystem
 * from the thread-local "ref_cluster_id" and finds the fileset by its path. It copies that row's
 * filesystem id and uid into the shared parameter table, tags the row as a cache source and lets
 * the base mapper write it. It then runs the nested client mapper on the same table, keyed by the
 * fileset id. If no fileset matches the path, nothing is written and an empty result is returned.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.WcacheClient;

import java.sql.SQLException;
import java.util.Hashtable;

public class SONAS_WCacheSourceDBMapper extends DBAttributeMapper 
{
    public static final String section_name = "wcachesource";
    public static final String VENDOR = "IBM";
    public static final String ACCESS_MODE_RW = "rw";
    public static final String ACCESS_MODE_RO = "ro";
    /**
     * Stored under "fileset_type" by persist to mark the NasFileset row as a cache source.
     */
    public static final short FILESET_TYPE_CACHE_SOURCE = 1;
    
    public static RegistrationData[] getRegistrationData()
    {
        RegistrationData mR1 = new RegistrationData(section_name, null, "NAPI_SONAS", null);
        return new RegistrationData[] { mR1 };
    }
    
    public SONAS_WCacheSourceDBMapper()
    {
        mapperVersion = 2;
        
        // FILESYSTEM_ID and UID are the key columns, so the base persist matches the existing
        // fileset row instead of inserting a new one; persist copies both values from the row
        // found by path.
        ColumnInfo fsCI = NasFileset.getColumnInfo("FILESYSTEM_ID");
        fsCI.setIsPrimaryKey();
        // Attribute keys are lowercased because persist puts its values under the lowercased
        // column names.
        m_htAttribToMapperInfo.put("FILESYSTEM_ID".toLowerCase(), new MapperInfo(fsCI));
        
        ColumnInfo uidCI = NasFileset.getColumnInfo("UID");
        uidCI.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("UID".toLowerCase(), new MapperInfo(uidCI));
        
        m_htAttribToMapperInfo.put("CACHE_SOURCE_NAME".toLowerCase(), 
                new MapperInfo(NasFileset.getColumnInfo("CACHE_SOURCE_NAME")));
        
        m_htAttribToMapperInfo.put("FILESET_TYPE".toLowerCase(), 
                new MapperInfo(NasFileset.getColumnInfo("FILESET_TYPE")));
        
        addSpecializedMapping(NasFileset.getColumnInfo("UPDATE_TIMESTAMP"), 2);
    }
    
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});

        //add cache source name key to our parameterTable
        pParams.put("CACHE_SOURCE_NAME".toLowerCase(), pParams.get("wcache-source name"));
        // The cluster id must already be in the thread-local cache; checkKey is applied before
        // parseInt, which throws NumberFormatException on a non-numeric id.
        String clusterId = (String)getThreadLocalCache().get("ref_cluster_id");
        clusterId = MapperUtilities.checkKey(clusterId, "ref_cluster_id");
        int ssID = SONASDBHelper.getSubsystemID(pConn, Integer.parseInt(clusterId));
        String path = (String)pParams.get("wcache-source path");
        //remove quotes from path names
        path = path.replaceAll("\"", "");
        // The path is matched within the subsystem of the local cluster; -1 means no fileset has
        // that path.
        int fsetID = SONASDBHelper.getFilesetIDByPath(path, ssID);
        // Stays empty when the lookup fails, so callers get an empty result rather than null.
        MapperResult mr = new MapperResult();
        
        if(fsetID != -1){
            Hashtable<ColumnInfo,Object> whereClause= new Hashtable<ColumnInfo,Object>();
            whereClause.put(NasFileset.getColumnInfo("NAS_FILESET_ID"), fsetID);
            // Reads only the first matching row; if none is found, "filesystem_id" and "uid" keep
            // whatever the caller's table already held.
            NasFileset.NasFilesetCursor cursor = NasFileset.getCursor(pConn, whereClause, null);
            //only take 1st result
            if (cursor.next())
            {
                NasFileset obj = cursor.getObject();
                pParams.put("FILESYSTEM_ID".toLowerCase(), obj.getFilesystemId());
                pParams.put("UID".toLowerCase(), obj.getUid());
            }
            
            cursor.close();

            // Set after the cursor is closed and before the base persist, so the fileset row is
            // written with type 1.
            pParams.put("FILESET_TYPE".toLowerCase(), FILESET_TYPE_CACHE_SOURCE);
            // The numeric id is passed as a string and ends up as the client row's
            // WCACHE_SOURCE_ID.
            String nasFilesetID = String.valueOf(fsetID);
            //Persisting the NasFileSet tab
            mr = super.persist(pConn, pParams, pScanID);

            // The client mapper gets the same pParams, which by now also holds the fileset keys;
            // its result is merged into the fileset result.
            WCacheClientDBMapper clMapper = new WCacheClientDBMapper(nasFilesetID);
            mr.addMapperResult(clMapper.persist(pConn, pParams, pScanID));
            
        }
        
        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
        return mr;
    }
    
    /**
     * Reads NAS_FILESET_ID from the NasFileset entry of the result's modified rows; throws
     * IllegalStateException when the result has no modified rows at all.
     */
    private String getWCacheSourceAutoId(MapperResult mr)
    {
        Hashtable modifiedRows = mr.getModifiedRows();
        String id = null;
        if (!modifiedRows.isEmpty()) {
            Hashtable modifiedRow = (Hashtable)modifiedRows.get(NasFileset.getTablename());
            ColumnInfo ci = NasFileset.getColumnInfo("NAS_FILESET_ID");
            id = (String)modifiedRow.get(ci);
            return id;
        } else
            throw new IllegalStateException(
                    "Nas Fileset Id cannot be queried since there is no modified row.");
    }

    /**
     * Writes one WcacheClient row per call, keyed by client cluster name plus the cache-source
     * fileset id, with the client id filled in by the database.
     */
    protected class WCacheClientDBMapper extends DBAttributeMapper
    {
        /**
         * Fileset id of the cache source, fixed at construction and written into every row this
         * mapper persists.
         */
        private String wCacheSourceID;
        
        public WCacheClientDBMapper(String wCacheSourceID)
        {
            this.wCacheSourceID = wCacheSourceID;
            mapperVersion = 2;
            
            ColumnInfo id = WcacheClient.getColumnInfo("WCACHE_CLIENT_ID");
            id.setAutoGenerated();
            
            ColumnInfo client = WcacheClient.getColumnInfo("CLIENT_CLUSTER_NAME");
            client.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("CLIENT_CLUSTER_NAME".toLowerCase(), new MapperInfo(client));
            
            ColumnInfo source = WcacheClient.getColumnInfo("WCACHE_SOURCE_ID");
            source.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("WCACHE_SOURCE_ID".toLowerCase(), new MapperInfo(source));
            
            m_htAttribToMapperInfo.put("CLIENT_CLUSTER_ID".toLowerCase(), 
                    new MapperInfo(WcacheClient.getColumnInfo("CLIENT_CLUSTER_ID")));
            
            m_htAttribToMapperInfo.put("ACCESS_MODE".toLowerCase(), 
                    new MapperInfo(WcacheClient.getColumnInfo("ACCESS_MODE")));
            
            m_htAttribToMapperInfo.put("IS_CACHED".toLowerCase(), 
                    new MapperInfo(WcacheClient.getColumnInfo("IS_CACHED")));
            
            m_htAttribToMapperInfo.put("CLIENT_CLUSTER_GUID".toLowerCase(), 
                    new MapperInfo(WcacheClient.getColumnInfo("CLIENT_CLUSTER_GUID")));
            
            m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(),
                    new MapperInfo(WcacheClient.getColumnInfo("SUBSYSTEM_ID")));
            
            addSpecializedMapping(id, 3);
            
            addSpecializedMapping(WcacheClient.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            
            addSpecializedMapping(WcacheClient.getColumnInfo("DETECTABLE"), 1);
        }
        
        @Override
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
            logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
            
            pParams.put("WCACHE_SOURCE_ID".toLowerCase(), wCacheSourceID);
            
            // The "clientclustername" value serves both as a key column and as the name used to
            // look up the client's cluster id.
            pParams.put("CLIENT_CLUSTER_NAME".toLowerCase(), pParams.get("clientclustername"));
            
            int clusterID = SONASDBHelper.getClusterID(pConn, (String)pParams.get("clientclustername"));
            pParams.put("CLIENT_CLUSTER_ID".toLowerCase(), clusterID);
            
            // Case-insensitive mapping: "rw" or "RW" gives 0, "ro" gives 1, any other text gives
            // -1.
            String access = (String)pParams.get("wcache-source access mode");
            if(access.equalsIgnoreCase(ACCESS_MODE_RW)){
                pParams.put("ACCESS_MODE".toLowerCase(), 0);
            }else if(access.equalsIgnoreCase(ACCESS_MODE_RO)){
                pParams.put("ACCESS_MODE".toLowerCase(), 1);
            }else{
                pParams.put("ACCESS_MODE".toLowerCase(), -1);
            }
            
            // Only "yes" in any case counts as cached (1); any other text gives 0.
            String isCached = (String)pParams.get("is cached");
            if(isCached.equalsIgnoreCase("yes")){
                pParams.put("IS_CACHED".toLowerCase(), 1);
            }else{
                pParams.put("IS_CACHED".toLowerCase(), 0);
            }
            
            // The GUID column takes the raw "clientclusterid" string, while CLIENT_CLUSTER_ID
            // holds the id looked up by name.
            pParams.put("CLIENT_CLUSTER_GUID".toLowerCase(), pParams.get("clientclusterid"));
            
            // Works out the subsystem from the thread-local cluster id the same way as the outer
            // persist, so the client row gets the same subsystem as its fileset.
            String localClusterId = (String)getThreadLocalCache().get("ref_cluster_id");
            localClusterId = MapperUtilities.checkKey(localClusterId, "ref_cluster_id");
            pParams.put("SUBSYSTEM_ID".toLowerCase(), SONASDBHelper.getSubsystemID(pConn, Integer.parseInt(localClusterId)));
            
            MapperResult mapperResult = super.persist(pConn, pParams, pScanID);
            
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {mapperResult});
            return mapperResult;
        }
    }

}
