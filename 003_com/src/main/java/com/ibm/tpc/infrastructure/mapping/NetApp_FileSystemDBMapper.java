/*
 * Writes one filesystem volume from a storage scan to the database, together with a logical disk
 * and two share rows that point to it. persist turns the scan attributes (name, inode and byte
 * counts) into column values, and checks the found-filesystem tables for a filesystem already
 * known at the same host and mount point. If one is found, its id and scan statistics are kept:
 * the old row is deleted and written again under that id. After the filesystem row is written, its
 * id is cached under the filesystem name, which the export mapper uses to find it. The inner
 * logical disk mapper then writes a disk row, whose id is patched into the filesystem row, and
 * both ids get a share row.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

public class NetApp_FileSystemDBMapper extends DBAttributeMapper {

    /**
     * Rows are sorted by ascending filesystem_id, and getFoundFilesystemID reads only the first
     * row, so the lowest matching id is reused.
     */
    private static final String SELECT_FOUND_FILESYSTEM = "select ff.filesystem_id, ff.scanning_comp_id, f.group_id, f.file_count,  f.directory_count, f.last_scan_time from t_found_filesystem ff " +
    " left join t_res_filesystem f on ff.filesystem_id = f.filesystem_id " +
    " where ff.computer_id = ? and ff.mount_point = ? " +
    " and f.filesystem_type not in (21,16) order by ff.filesystem_id asc";
    
    public static final String registrationObjectName = "netapp_filesystem";
    
    public static DBAttributeMapper.RegistrationData [] getRegistrationData() {
        DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData(
                registrationObjectName, "NetApp", null);
        return new DBAttributeMapper.RegistrationData [] { registrationData };
    }
    
    private void addBasicMapping(String columnName) {
        m_htAttribToMapperInfo.put(columnName.toLowerCase(), new MapperInfo(Filesystem.getColumnInfo(columnName)));
    }
        
    /**
     * COMPUTER_ID and MOUNT_POINT form the primary key, so a filesystem is identified by its host
     * and its "/vol/" path.
     */
    public NetApp_FileSystemDBMapper() {
        mapperVersion = 2;
        ColumnInfo computer_id = Filesystem.getColumnInfo("COMPUTER_ID");
        computer_id.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(computer_id));
        ColumnInfo mount_point = Filesystem.getColumnInfo("MOUNT_POINT");
        mount_point.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("mount_point", new MapperInfo(mount_point));
        
        addBasicMapping("GROUP_ID");
        addBasicMapping("LOGICAL_DISK_ID");
        addBasicMapping("LOG_DISK_ID");
        // The scan's inode attributes filesTotal and filesUsed are stored in MAXFILES and
        // USED_INODES, so they are mapped under their own names rather than through
        // addBasicMapping.
        m_htAttribToMapperInfo.put("filesTotal".toLowerCase(), new MapperInfo(Filesystem.getColumnInfo("MAXFILES")));
        m_htAttribToMapperInfo.put("filesUsed".toLowerCase(), new MapperInfo(Filesystem.getColumnInfo("USED_INODES")));
        addBasicMapping("FREE_INODES");
        addBasicMapping("NAME");
        addBasicMapping("CAPACITY");
        addBasicMapping("PHYSICAL_SIZE");
        addBasicMapping("USED_SPACE");
        addBasicMapping("FREE_SPACE");
        addBasicMapping("FILESYSTEM_TYPE");
        addBasicMapping("SCANNING_COMP_ID");
        addBasicMapping("FILE_COUNT");
        addBasicMapping("DIRECTORY_COUNT");
        addBasicMapping("LAST_SCAN_TIME");
        
        addSpecializedMapping(Filesystem.getColumnInfo("FILESYSTEM_ID"), 3);
        addSpecializedMapping(Filesystem.getColumnInfo("UPDATE_TIMESTAMP"), 2);
        addSpecializedMapping(Filesystem.getColumnInfo("DISCOVERED_TIME"), 9);
        addSpecializedMapping(Filesystem.getColumnInfo("DETECTABLE"), 1);
    }

    @Override
    public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> htParams, String scanID) throws SQLException {
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, htParams, scanID});
                
        // hostID must be a numeric string, because Integer.valueOf parses it for the
        // found-filesystem lookup below.
        String hostID = (String) getThreadLocalCache().get("ref_cluster_id");        
        
        htParams.put("COMPUTER_ID".toLowerCase(), hostID);
        
        String name = (String)htParams.get("name");
        // For example, a name of "vol0" gives the mount point "/vol/vol0", which is both a key
        // column and the lookup value.
        String mountPoint = "/vol/" + name;
        htParams.put("MOUNT_POINT".toLowerCase(), mountPoint);
        
        htParams.put("GROUP_ID".toLowerCase(), 3);
        
        // Both logical disk ids start as "-1"; updateFileSystemWithLogicalDiskID replaces
        // LOGICAL_DISK_ID once the disk row exists.
        htParams.put("LOGICAL_DISK_ID".toLowerCase(), "-1");
        htParams.put("LOG_DISK_ID".toLowerCase(), "-1");
        
        Long totalInodes = (Long)htParams.get("filesTotal");
        Long usedInodes = (Long)htParams.get("filesUsed");
        if (totalInodes != null && usedInodes != null) {
            // For example, filesTotal 1000 and filesUsed 250 store FREE_INODES as "750"; if either
            // is missing, the column is left unset.
            htParams.put("FREE_INODES".toLowerCase(), new Long(totalInodes - usedInodes).toString());
        }
        Long sizeTotal = (Long)htParams.get("sizeTotal");
        Long sizeUsed = (Long)htParams.get("sizeUsed");
        // Byte counts are divided by 512: a sizeTotal of 1048576 gives CAPACITY and PHYSICAL_SIZE
        // 2048, and a sizeUsed of 524288 gives USED_SPACE 1024 and FREE_SPACE 1024.
        if (sizeTotal != null) {
            long totalSize = sizeTotal / 512;
            htParams.put("CAPACITY".toLowerCase(), Long.toString(totalSize));
            htParams.put("PHYSICAL_SIZE".toLowerCase(), Long.toString(totalSize));
            if (sizeUsed != null) {
                long usedSize = sizeUsed / 512;
                htParams.put("USED_SPACE".toLowerCase(), Long.toString(usedSize));
                htParams.put("FREE_SPACE".toLowerCase(), Long.toString(totalSize - usedSize));
            }
        }
        htParams.put("FILESYSTEM_TYPE".toLowerCase(), (short) 15);
        
        com.syrerio.itsrm.TStorm.common.Filesystem foundFSId = getFoundFilesystemID(pConn, Integer.valueOf(hostID), mountPoint);
              
        boolean needReset = false;
        // When a found filesystem exists, FILESYSTEM_ID stops being generated and is taken from
        // the params, so the row keeps its old id and scan statistics.
        if (foundFSId != null){
            ColumnInfo table_id = Filesystem.getColumnInfo("FILESYSTEM_ID");
            
            needReset = true;
            table_id.unsetAutoGenerated();
            removeSpecializedMapping(table_id);
            m_htAttribToMapperInfo.put("filesystem_id", new MapperInfo(Filesystem.getColumnInfo("FILESYSTEM_ID")));
            
            htParams.put("filesystem_id", new Integer(foundFSId.fsID).toString() );
            htParams.put("scanning_comp_id", new Integer(foundFSId.fsScanningCompID).toString() );
            htParams.put("group_id", new Integer(foundFSId.fsGroupID).toString() );
            htParams.put("file_count", new Integer(foundFSId.fsFileCount).toString() );
            htParams.put("directory_count", new Integer(foundFSId.fsDirectoryCount).toString() );
            htParams.put("last_scan_time", new Timestamp(foundFSId.fsScanTime).toString() );
            
            Filesystem existingFS = null;
            Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
            where.put(Filesystem.getColumnInfo("FILESYSTEM_ID"), foundFSId.fsID);
            // The old row is deleted before super.persist, so that the insert under the same
            // FILESYSTEM_ID does not meet an existing row.
            existingFS = Filesystem.retrieve(pConn, where);
            
            if (existingFS != null) existingFS.delete(pConn);
        }
        
        MapperResult mr = super.persist(pConn, htParams, scanID);
        
        // getFSAutoId throws IllegalStateException when the persist modified no rows, so the code
        // below runs only after a filesystem row was written.
        String fsId = getFSAutoId(mr);

        if (fsId != null && !fsId.isEmpty()) {
            // add id in cache, keyed by filesystem name
            MapperUtilities.putToThreadCacheMap("ref_fs_id", name, fsId);
            htParams.put("HYPERVISOR_ID".toLowerCase(), fsId);
            
            // The logical disk mapper gets the same htParams, so it reuses mount_point,
            // computer_id and the 512-byte CAPACITY set above.
            DBAttributeMapper logicalDiskMapper = new NetApp_LogicalDiskDBMapper();
            mr.addMapperResult(logicalDiskMapper.persist(pConn, htParams, scanID));
            
            String logicalDiskID = getLogicalDiskAutoId(mr);
            
            if (logicalDiskID != null && !logicalDiskID.isEmpty()) {
                
                // The filesystem row is written before its logical disk exists, so its
                // LOGICAL_DISK_ID is patched here from the "-1" placeholder.
                updateFileSystemWithLogicalDiskID(pConn, fsId, logicalDiskID);
                
                // add share entries for the filesystem
                DBAttributeMapper shareMapper = new NetApp_ShareDBMapper();
                // One property table serves both shares; only RESOURCE_ID and RESOURCE_TYPE are
                // overwritten before the second persist.
                Hashtable<Object, Object> shareProperties = new Hashtable<Object, Object>();
                
                // add share of resource type = filesystem:
                shareProperties.put("COMPUTER_ID".toLowerCase(), hostID);
                shareProperties.put("NAME".toLowerCase(), name);
                shareProperties.put("PATH".toLowerCase(), mountPoint);
                shareProperties.put("RESOURCE_ID".toLowerCase(), fsId);
                shareProperties.put("RESOURCE_TYPE".toLowerCase(), String.valueOf(3));
                mr.addMapperResult(shareMapper.persist(pConn, shareProperties, scanID));
                
                // Add share of resource type = logicaldisk:
                shareProperties.put("RESOURCE_ID".toLowerCase(), logicalDiskID);
                shareProperties.put("RESOURCE_TYPE".toLowerCase(), String.valueOf(11));
                mr.addMapperResult(shareMapper.persist(pConn, shareProperties, scanID));
            }
        }

        // Puts back the generated FILESYSTEM_ID mapping removed above, so that later calls on this
        // mapper instance start from the constructor's mappings.
        if(needReset){                   
            ColumnInfo table_id = Filesystem.getColumnInfo("FILESYSTEM_ID");    
            addSpecializedMapping(table_id, 3);
        }
        
        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
        return mr;
    }
    
    /**
     * Sets LOGICAL_DISK_ID on the filesystem row with a statement built from the two id strings.
     */
    @SuppressWarnings("resource")
    private void updateFileSystemWithLogicalDiskID(DBConnection pConn, String fsID, String logicalDiskID) throws SQLException {
        //updating the logical disk id of the file system
        String sql = "update T_RES_FILESYSTEM set LOGICAL_DISK_ID = " + logicalDiskID + " where FILESYSTEM_ID = " + fsID;
        DBPreparedStatement ps = pConn.prepareStatement(sql);
        ps.executeUpdate();
        ps.close();
    }
    
    /**
     * Returns the first found filesystem for the cluster id and mount point, or null when no row
     * matches.
     */
    public static com.syrerio.itsrm.TStorm.common.Filesystem getFoundFilesystemID(DBConnection pConn, int clusterId, String mntPoint) throws SQLException {
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        com.syrerio.itsrm.TStorm.common.Filesystem fs = null;
        Timestamp defaultTS = Timestamp.valueOf("1969-12-31 16:00:00.000000");
       
        try {
            ps = pConn.prepareStatement(SELECT_FOUND_FILESYSTEM);
        
            ps.setInt(1, clusterId);
            ps.setString(2, 
                    mntPoint);
            rs = ps.executeQuery();
            
            if(rs.next()) {
                if (fs == null) {
                    fs = new com.syrerio.itsrm.TStorm.common.Filesystem();
                }
                fs.fsID = rs.getInt(1);
                fs.fsScanningCompID = rs.getInt(2);
                fs.fsGroupID = rs.getInt(3);
                fs.fsFileCount = rs.getInt(4);
                fs.fsDirectoryCount = rs.getInt(5);
                Timestamp ts = rs.getTimestamp(6);
                // A null last scan time is replaced with the time of a fixed default timestamp, so
                // fsScanTime is always set.
                fs.fsScanTime = (ts==null)? defaultTS.getTime() : ts.getTime();
            }
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception e) {
                }
            }
        }
        return fs;
    }
    
    /**
     * Reads the FILESYSTEM_ID of the filesystem table's modified row; it throws
     * IllegalStateException when the result has no modified rows.
     */
    @SuppressWarnings("unchecked")
    private String getFSAutoId(MapperResult mr) {
        Hashtable<String, Hashtable<ColumnInfo, Object>> modifiedRows = mr.getModifiedRows();
        String fsId = null;
        if(!modifiedRows.isEmpty()){
            Hashtable<ColumnInfo, Object> modifiedRow = modifiedRows.get(Filesystem.getTablename());
            ColumnInfo ci = Filesystem.getColumnInfo("FILESYSTEM_ID");
            fsId = (String) modifiedRow.get(ci);
            return fsId;
        }else{
            throw new IllegalStateException("Filesystem Id cannot be queried since there is no modified row.");
        }
    }
    
    /**
     * Reads the LOGICAL_DISK_ID of the logical disk table's modified row from the merged result;
     * it throws IllegalStateException when there are no modified rows.
     */
    @SuppressWarnings("unchecked")
    private String getLogicalDiskAutoId(MapperResult mr) {
        Hashtable<String, Hashtable<ColumnInfo, Object>> modifiedRows = mr.getModifiedRows();
        String diskId = null;
        if(!modifiedRows.isEmpty()){
            Hashtable<ColumnInfo, Object> modifiedRow = modifiedRows.get(LogicalDisk.getTablename());
            ColumnInfo ci = LogicalDisk.getColumnInfo("LOGICAL_DISK_ID");
            diskId = (String) modifiedRow.get(ci);
            return diskId;
        }else{
            throw new IllegalStateException("Logical Disk Id cannot be queried since there is no modified row.");
        }
    }
    
    protected class NetApp_LogicalDiskDBMapper extends DBAttributeMapper {
        
        private void addBasicMapping(String columnName) {     
            m_htAttribToMapperInfo.put(columnName.toLowerCase(), new MapperInfo(LogicalDisk.getColumnInfo(columnName)));
        }
        
        /**
         * Reuses the filesystem's param keys: mount_point fills the disk's NAME and computer_id
         * fills HYPERVISOR_ID, and these two form the disk's primary key.
         */
        public NetApp_LogicalDiskDBMapper() {
            mapperVersion = 2;
            ColumnInfo name = LogicalDisk.getColumnInfo("NAME");
            name.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("MOUNT_POINT".toLowerCase(), new MapperInfo(name));
            
            ColumnInfo hypervisorID = LogicalDisk.getColumnInfo("HYPERVISOR_ID");
            hypervisorID.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(hypervisorID));
            
            addBasicMapping("PARENT_LOGDISK_ID");
            addBasicMapping("LOGICAL_DISK_TYPE");
            addBasicMapping("CAPACITY");
            addBasicMapping("MIRROR_COUNT");
            addBasicMapping("IS_SWAP");
            addBasicMapping("USE_COUNT");
            addBasicMapping("OVERHEAD");
            
            addSpecializedMapping(LogicalDisk.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            addSpecializedMapping(LogicalDisk.getColumnInfo("DETECTABLE"), 1);
            addSpecializedMapping(LogicalDisk.getColumnInfo("LOGICAL_DISK_ID"), 3);
        }
        
        /**
         * Sets fixed defaults for parent disk, type, mirror, swap and use count in the shared
         * params before the base class writes the row.
         */
        @Override
        public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID) throws SQLException {
            logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
            
            pParams.put("PARENT_LOGDISK_ID".toLowerCase(), "-1");
          
            pParams.put("LOGICAL_DISK_TYPE".toLowerCase(), "F");
            
            pParams.put("MIRROR_COUNT".toLowerCase(), "0");
            
            pParams.put("IS_SWAP".toLowerCase(), "0");
            
            pParams.put("USE_COUNT".toLowerCase(), "1");
            
            MapperResult mr = super.persist(pConn, pParams, pScanID);
            
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
            return mr;
        }
    }
    
}
