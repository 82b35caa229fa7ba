/*
 * Persists one collected host filesystem volume as three linked database rows. The outer persist
 * runs, under a lock on the class object, the logical disk mapper HFVToLD, then the volume mapper
 * HFVToVV, then a generic resource-to-share mapper, and attaches the last two results to the
 * first. All three read and write the same pParams table. HFVToLD fills defaults, derives UID and
 * capacity and computes a use count; the outer method then copies the logical disk id it gets back
 * into pParams so the later mappers point at that row. Each inner mapper builds its
 * attribute-to-column map in its constructor and leaves the actual writes to the base class
 * persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.sql.SqlLogicalDisk;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVolumeTable;
import com.ibm.tpc.vmmgr.collection.object.HostFilesystemVolume;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class PROPRIETARYVMWARE_HostFilesystemVolumeToDBMapper
        extends
            VMMgrDBAttributeMapper
{
    /**
     * Fixed default values that HFVToLD.persist puts into pParams for logical disk columns the
     * collected volume does not supply; they are strings like the other values placed there.
     */
    private static final String MINUS_1 = "-1";
    private static final String ZERO = "0";
    private static final String PLUS_1 = "1";

    /**
     * Registers this mapper for the HostFilesystemVolume object type twice, with the same vendor
     * string and a different product and version string in each entry.
     */
    public static RegistrationData[] getRegistrationData()
    {
        RegistrationData[] regData = new RegistrationData[2];
        regData[0] = new RegistrationData("HostFilesystemVolume",
                                          "VMware, Inc.",
                                          "esx",
                                          "3.5u5");
        regData[1] = new RegistrationData("HostFilesystemVolume",
                                          "VMware, Inc.",
                                          "VC",
                                          "2.5u5");
        return regData;
    }

    /**
     * Maps volume attributes onto the VMware volume table. The logical_disk_id entry ties the row
     * to the logical disk that the outer persist writes just before this mapper runs.
     */
    protected class HFVToVV
            extends
                VMMgrDBAttributeMapper
    {
        public HFVToVV()
        {
            mapperVersion = 2;
            ColumnInfo mCIName = TResVmwareVolumeTable.getColumnInfo("NAME");

            // Name and hypervisor id are both flagged as primary key columns, so a volume row is
            // identified by the pair.
            mCIName.setIsPrimaryKey();
            ColumnInfo mCIHypervisorId = TResVmwareVolumeTable.getColumnInfo("HYPERVISOR_ID");
            mCIHypervisorId.setIsPrimaryKey();

            MapperInfo mMIName = new MapperInfo(mCIName);
            // The update timestamp gets specialized mapping code 2, the same code HFVToLD gives
            // its own timestamp column.
            addSpecializedMapping(TResVmwareVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"),
                                  2);
            // Attribute keys are stored lower-cased. logical_disk_id is not an attribute of the
            // collected object; the outer persist places it in pParams after HFVToLD returns.
            m_htAttribToMapperInfo.put(HostFilesystemVolume.NAME.name().toLowerCase(),
                                       mMIName);
            m_htAttribToMapperInfo.put("param_hypervisor_id".toLowerCase(),
                                       new MapperInfo(mCIHypervisorId));
            m_htAttribToMapperInfo.put("logical_disk_id".toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("LOGICAL_DISK_ID")));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.BLOCKSIZEMB.name().toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("BLOCK_SIZE")));
            
          
            m_htAttribToMapperInfo.put(HostFilesystemVolume.UUID.name().toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("UUID")));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.VERSION.name().toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("VMFS_VERSION")));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.FREESPACE.name().toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("FREE_SPACE")));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.TYPE.name().toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("TYPE")));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.REMOTEHOST.name().toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("NAS_REMOTE_HOST")));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.REMOTEPATH.name().toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("NAS_REMOTE_PATH")));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.DATASTORECLUSTER.name().toLowerCase(),
                                       new MapperInfo(TResVmwareVolumeTable.getColumnInfo("DATASTORE_CLUSTER_NAME")));

        }

        
        /**
         * Delegates to the base persist, with entry and exit logging. The finally block logs a
         * null result when the base call throws.
         */
        @Override
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
        {
            logEntry(getClass().getName(),
                     "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                     new Object[]{pConn, pParams, pScanID});
            
            MapperResult mResult = null;
            try
            {
                mResult = super.persist(pConn, pParams, pScanID);
                return mResult;
            }
            finally
            {
                logExit(getClass().getName(),
                        "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                        mResult);
            }
        }

    }

    /**
     * Maps the volume onto the logical disk table. Columns the collected object lacks are filled
     * with fixed defaults, and USE_COUNT is computed from existing rows with the same UID.
     */
    protected class HFVToLD
            extends
                VMMgrDBAttributeMapper
    {
        
        @Override
        protected ColumnInfo[] getPrimaryKeyCols()
        {
            // Reports LOGICAL_DISK_ID as the single key column and builds a new array on each
            // call.
            return new ColumnInfo[]{TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID")};
        }

        public HFVToLD()
        {
            mapperVersion = 2;
            ColumnInfo mCILogicalDiskId = TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID");
            mCILogicalDiskId.setAutoGenerated();
            // mapperVersion was set to 2 on the line above, so these three specialized mappings
            // are always added.
            if (mapperVersion==2)
            {
                addSpecializedMapping(mCILogicalDiskId,
                                  3);
                addSpecializedMapping(TResLogicalDiskTable.getColumnInfo("UPDATE_TIMESTAMP"),
                                  2);
                addSpecializedMapping(TResLogicalDiskTable.getColumnInfo("DETECTABLE"),
                                  1);
            }
            ColumnInfo mCIUID = TResLogicalDiskTable.getColumnInfo("UID");
            // UID receives the value that persist derives for the UUID attribute, including the
            // NAS-based or name fallback.
            mCIUID.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("logical_disk_id".toLowerCase(),
                                       new MapperInfo(mCILogicalDiskId));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.UUID.name().toLowerCase(),
                                       new MapperInfo(mCIUID));
            // None of the entries from here on has a collected source. HFVToLD.persist supplies
            // each as a fixed default, except use_count, which comes from getCorrectUseCount.
            m_htAttribToMapperInfo.put("parent_logdisk_id".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("PARENT_LOGDISK_ID")));
            m_htAttribToMapperInfo.put("logical_disk_type".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_TYPE")));
            m_htAttribToMapperInfo.put(HostFilesystemVolume.CAPACITY.name().toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("CAPACITY")));
            m_htAttribToMapperInfo.put("mirror_count".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("MIRROR_COUNT")));
            m_htAttribToMapperInfo.put("is_swap".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("IS_SWAP")));
            m_htAttribToMapperInfo.put("use_count".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("USE_COUNT")));
            m_htAttribToMapperInfo.put("snap_source_id".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("SNAP_SOURCE_ID")));
            m_htAttribToMapperInfo.put("is_vcmdb".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("IS_VCMDB")));
            m_htAttribToMapperInfo.put("replication_mode".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("REPLICATION_MODE")));
            m_htAttribToMapperInfo.put("not_exposed".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("NOT_EXPOSED")));
            m_htAttribToMapperInfo.put("overhead".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("OVERHEAD")));
            m_htAttribToMapperInfo.put("volgroup_id".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("VOLGROUP_ID")));
            m_htAttribToMapperInfo.put("lun_identity".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("LUN_IDENTITY")));
            m_htAttribToMapperInfo.put("ssraidl".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("SSRAIDL")));
            m_htAttribToMapperInfo.put("storage_type".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("STORAGE_TYPE")));
            m_htAttribToMapperInfo.put("param_hypervisor_id".toLowerCase(),
                                       new MapperInfo(TResLogicalDiskTable.getColumnInfo("HYPERVISOR_ID")));                      
        }

        @Override
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
        {
            logEntry(getClass().getName(),
                     "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                     new Object[]{pConn, pParams, pScanID});
            MapperResult result = null;
            // The defaults go into the shared pParams before the mapping runs, and they stay there
            // for the mappers that the outer persist calls afterwards.
            pParams.put("parent_logdisk_id".toLowerCase(), MINUS_1);
            pParams.put("logical_disk_type".toLowerCase(), "1");
            pParams.put("mirror_count".toLowerCase(), MINUS_1);
            pParams.put("is_swap".toLowerCase(), ZERO);
            pParams.put("use_count".toLowerCase(), PLUS_1); //will be updated in getCorrectUseCount below.
            pParams.put("snap_source_id".toLowerCase(), MINUS_1);
            pParams.put("is_vcmdb".toLowerCase(), ZERO);
            pParams.put("replication_mode".toLowerCase(), ZERO);
            pParams.put("not_exposed".toLowerCase(), ZERO);
            pParams.put("overhead".toLowerCase(), ZERO);
            pParams.put("volgroup_id".toLowerCase(), MINUS_1);
            pParams.put("lun_identity".toLowerCase(), ZERO);
            pParams.put("ssraidl".toLowerCase(), MINUS_1);
            pParams.put("storage_type".toLowerCase(), MINUS_1);
            
            // If UUID is missing, build one from the NAS remote host and
            // path, falling back to the volume name.
            
            String uid = (String) pParams.get(HostFilesystemVolume.UUID.name());
            // An empty UUID counts as missing. For example, host "nas1" with path "/vol/a" gives
            // "nas1+/vol/a", and no host with path "/vol/a" gives "/vol/a"; with neither host nor
            // path, the volume NAME is used.
            if (uid == null || uid.length() == 0){
                String nas_host = (String) pParams.get(HostFilesystemVolume.REMOTEHOST.name());
                String nas_path = (String) pParams.get(HostFilesystemVolume.REMOTEPATH.name());
                if (nas_host != null && nas_host.length() > 0  && nas_path != null && nas_path.length() > 0) {
                    uid = nas_host + "+" + nas_path;
                }else if(!(nas_host != null && nas_host.length() != 0) && nas_path != null && nas_path.length() > 0) {
                	uid = nas_path;
                }else if(nas_host != null && nas_host.length() > 0 && (nas_path == null || nas_path.length() > 0)) {
                	uid = nas_host;
                }
                else{
                	uid = (String) pParams.get(HostFilesystemVolume.NAME.name());
                }
                
            }
            
            // Hashtable rejects null values, so this put throws NullPointerException when the
            // UUID, the NAS fields and the name are all absent.
            pParams.put(HostFilesystemVolume.UUID.name(), uid);
            // The type and, for these two types, the capacity entries must be present, or toString
            // throws NullPointerException. For VMFS and NFS the capacity is divided by 512:
            // "1048576" becomes 2048.0, which is stored as "2048.0". Other types keep the
            // collected capacity.
            if (pParams.get("type").toString().equals("VMFS") || pParams.get("type").toString().equals("NFS"))
            {
            	double capacity = new Double(pParams.get("capacity").toString()) / 512; 
            	String capacity1 = capacity +"";
            	pParams.put("capacity".toLowerCase(), capacity1);
            }
            // NFS volumes replace the logical disk type default "1" with "R".
            if (pParams.get("type").toString().equals("NFS")){
            	pParams.put("logical_disk_type".toLowerCase(), "R");
            }
            // A null hypervisor id here makes getCorrectUseCount skip its query and return "1".
            String hypervisorId = (String) pParams.get("PARAM_HYPERVISOR_ID");
            String useCount = getCorrectUseCount(pConn,uid,hypervisorId);
            pParams.put("use_count".toLowerCase(), useCount);
            try
            {
                result = super.persist(pConn, pParams, pScanID);
                return result;
            }
            finally
            {
                logExit(getClass().getName(),
                           "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                           result);
            }
        }
        
        /**
         * Returns USE_COUNT as a string: the number of existing logical disk rows with this UID
         * whose detectability is 1, plus one if none of those rows belongs to this hypervisor, or
         * "1" when no row exists. For example, rows (hypervisor 5, detectable 1), (7, 0) and (9,
         * 1) give "2" for hypervisor 7 and "3" for hypervisor 8.
         */
        private String getCorrectUseCount(DBConnection dbConn, String uid, String hypervisorId) 
        {
            String useCount = PLUS_1;
            
            // Missing inputs skip the query and keep the default "1".
            if (uid == null)
            {
                logWarning(getClass().getName(),
                        "getCorrectUseCount",
                        "UID is null. Returning USE_COUNT = " + useCount + ".");
                return useCount;
            }
            if (hypervisorId == null)
            {
                logWarning(getClass().getName(),
                        "getCorrectUseCount",
                        "Hypervisor ID is null. Returning USE_COUNT = " + useCount + ".");
                return useCount;
            }
            
            DBResultSet dbRS = null;            
            try
            {
                Vector<ColumnInfo> queryKeys = new Vector<ColumnInfo>();
                queryKeys.add(LogicalDisk.getColumnInfo("UID"));
    	    	Vector<String> queryValues = new Vector<String>();
    	    	queryValues.add(uid);
    	    	Hashtable queryParams = ComplexQuery.generateHashtable (queryKeys,queryValues);
    	    	// Each matching row is read with column 1 as its hypervisor id and column 2 as its
    	    	// detectability, as the loop below uses them.
    	    	dbRS = SqlLogicalDisk.sqlQuery(dbConn, 0, queryParams);
                int iCount = 0;
                // No entry exists
                if (!dbRS.next())
                {
                    logInfo(getClass().getName(),
                            "getCorrectUseCount",
                            "No entry for this UID exists.");
                    iCount = 1;
                }
                else
                {
                    // first query entry for this particular UID exists
                    int iHId = new Integer(hypervisorId);
                    boolean hypervisorFound = false;
                    do
                    {
                        // Count the number of detectable hypervisors and compare to
                        // existing hypervisors to see if my hypervisor is included.
                        int daHypervisor = dbRS.getInt(1);
                        short hypervisorDetectability = dbRS.getShort(2);
                        // A row for this hypervisor that is not detectable still marks the
                        // hypervisor as found, so it adds nothing to the count at all.
                        if (daHypervisor == iHId)
                            hypervisorFound = true;
                        if (hypervisorDetectability == 1)
                            iCount++;
                    }
                    while (dbRS.next());
                    if (!hypervisorFound)
                    {
                        logInfo(getClass().getName(),
                                "getCorrectUseCount",
                                "Hypervisor not included in current USE_COUNT.");
                        ++iCount;
                    }
                }
                // useCount is replaced only here, after the loop has finished without an
                // exception.
                useCount = (new Integer(iCount)).toString();
            }
            catch (Exception e)
            {
                // Any failure in the query or the loop is logged, and the default "1" is returned.
                logException(getClass().getName(),
                           "getCorrectUseCount",
                            e,
                            "Exception while retrieving hypervisors.");
            }
            finally {
            	// The result set is closed on every path. A failing close is ignored, so it cannot
            	// replace the returned count.
            	if (dbRS!=null) {
            		try {
            			dbRS.close();
            		} catch (SQLException ignore) {}
            	}
            }
            
            return useCount;
        }
    }

    /**
     * Writes the logical disk, the volume and the share rows in that fixed order, because the
     * later two need the logical disk id the first one produces.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        VMMgrDBAttributeMapper mMapper = null;
        MapperResult mResult = null;
        logEntry(getClass().getName(),
                 "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                 new Object[]{pConn, pParams, pScanID});
        try
        {
            // Holding the class lock serializes this whole sequence across all instances in the
            // JVM. The use count read in HFVToLD and the writes that follow therefore cannot
            // interleave with another volume's persist through this class.
            synchronized (PROPRIETARYVMWARE_HostFilesystemVolumeToDBMapper.class)
            {
                mMapper = new HFVToLD();
                mResult = mMapper.persist(pConn,
                                      pParams,
                                      pScanID);
                // The generated LOGICAL_DISK_ID is registered as a key reference and copied into
                // pParams as logical_disk_id, which HFVToVV maps to its own LOGICAL_DISK_ID
                // column.
                mResult.addKeyReference("logical_disk_id",
                                      TResLogicalDiskTable.getColumnInfo("LOGICAL_DISK_ID"));
                pParams.put("logical_disk_id",
                      mResult.getKeyReferences().get("logical_disk_id"));
                mMapper = new HFVToVV();
                MapperResult mVVResult = mMapper.persist(pConn,
                                                         pParams,
                                                         pScanID);
                // The volume result is attached to the logical disk result, which ends up carrying
                // all three outcomes.
                mResult.addMapperResult(mVVResult);
                mMapper = new PROPRIETARYVMWARE_GenericResourceToShareMapper();
                // The share mapper receives the logical disk id as resource_id, together with the
                // fixed resource type code 11 set below.
                pParams.put("resource_id", mResult.getKeyReferences().get("logical_disk_id"));

                pParams.put("resource_type", new Integer(11).toString());
                // The path comes from the lower-case name key, and a single space is used when
                // that entry is absent.
                String resource_path = (String) pParams.get(HostFilesystemVolume.NAME.name().toLowerCase());
                if (resource_path == null){
                    resource_path = " ";
                }
                pParams.put("resource_path", resource_path);
                MapperResult mShareResult = mMapper.persist(pConn,
                                                            pParams,
                                                            pScanID);
                // The share result is attached as well, and the combined logical disk result is
                // returned.
                mResult.addMapperResult(mShareResult);
                return mResult;
            }
        }
        finally
        {
            // Logs the combined result, or null if any step threw.
            logExit(getClass().getName(),
                    "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                    mResult);
        }
    }
}
