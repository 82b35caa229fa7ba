/*
 * Converts each file-system record from a third-party storage scan into a file-system table row,
 * then creates the logical disk behind it and two share entries that point at both. persist reads
 * the record list stored under the registration key and derives the mount point, inode counts,
 * block sizes and type code for each record. When a row already exists for the same cluster and
 * mount point, its ID is reused; the row itself goes through the base mapper. The new file-system
 * ID is passed to the nested logical-disk mapper, and the logical-disk ID that comes back is
 * written onto the file-system row. Both IDs are also cached in thread-level maps. The
 * generated-ID mapping on this instance is switched off and back on for each record, so one
 * instance handles its records one after another.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.totalstorage.storageclient.data.api.APIConstants;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 *
 * Maps third-party storage file systems to the database
 *
 */

public class ThirdPartyStorage_FileSystemToDBMapper extends DBAttributeMapper {
	
	/**
	 * Finds an existing row by computer ID and mount point and returns the values that must
	 * survive a rescan. Because of the left join, a found row with no matching resource row is
	 * dropped by the type filter. With several matches, the ascending order means only the lowest
	 * filesystem_id is read.
	 */
	private static final String SELECT_FOUND_FILESYSTEM = 
		"select ff.filesystem_id, ff.scanning_comp_id, " +
		"f.group_id, f.file_count, " +
		" f.directory_count, f.last_scan_time from t_found_filesystem ff " + 
		" left join t_res_filesystem f on ff.filesystem_id = f.filesystem_id " + 
		" where ff.computer_id = ? " +
		"and ff.mount_point = ? " + 
		" and f.filesystem_type not in (21,16) order by ff.filesystem_id asc";

	/**
	 * The key under which persist expects its record list, and the object name used for
	 * registration.
	 */
	public final static String registrationObjectName = "file_systems";
	/**
	 * The record key that holds the storage virtual machine name. It is read both when building
	 * the mount point and when filling in the SVM columns.
	 */
	private static final String SVM_NAME = "vserver";
	
	/**
	 * A file-system type name that is renamed to the next constant before the FS_TYPES lookup, so
	 * that both spellings resolve to the same code.
	 */
	private final static String HPE_3PAR_FSNAME = "3PAR File Provisioning Group";
	private final static String HPE_3PAR_FSNAME_MOD = "HPE_3PAR File Provisioning Group";
	
	/**
	 * Registers this mapper for a single object name and device type, with no version, as a
	 * one-element array.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
	    String deviceType = "NAPI_THIRD_PARTY";
	    String version = null;
	    DBAttributeMapper.RegistrationData registrationData =
	        new DBAttributeMapper.RegistrationData(registrationObjectName, version, deviceType, null);

	    return new DBAttributeMapper.RegistrationData[] {registrationData};
	}

	/**
	 * Maps a lowercase record key straight to the file-system column of the same name, with no
	 * conversion.
	 */
	private void addBasicMapping(String columnName)
	{ 
	  m_htAttribToMapperInfo.put(columnName.toLowerCase(), 
	      new MapperInfo(Filesystem.getColumnInfo(columnName)));
	}

	/**
	 * Builds the attribute-to-column table used by the base persist; keys are lowercase because
	 * every record key is written in lowercase.
	 */
	public ThirdPartyStorage_FileSystemToDBMapper()
    {
    	mapperVersion=2;
    	
		// Computer ID and mount point together form the key that identifies a file-system row,
		// matching the pair used by SELECT_FOUND_FILESYSTEM.
		ColumnInfo computer_id = Filesystem.getColumnInfo("COMPUTER_ID");    
		computer_id.setIsPrimaryKey();    
		m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(computer_id));
		
		ColumnInfo mount_point = Filesystem.getColumnInfo("MOUNT_POINT");    
		mount_point.setIsPrimaryKey();    
		m_htAttribToMapperInfo.put("MOUNT_POINT".toLowerCase(), new MapperInfo(mount_point));
		
        addBasicMapping("GROUP_ID");
        addBasicMapping("LOGICAL_DISK_ID");
        addBasicMapping("LOG_DISK_ID");

        addBasicMapping("MAXFILES"); // for unix, there is a limit on how many file in the file system
        addBasicMapping("USED_INODES");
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
        addBasicMapping("USE_COUNT");
        addBasicMapping("EXPORT_NAME");
        addBasicMapping("STORAGE_VIRTUAL_MACHINE_NAME");
        addBasicMapping("STORAGE_VIRTUAL_MACHINE_ID");
 
        //Auto-generated Filesystem ID
        addSpecializedMapping(Filesystem.getColumnInfo("FILESYSTEM_ID"),  
        		3);
        
  	    //Update timestamp
        addSpecializedMapping(Filesystem.getColumnInfo("UPDATE_TIMESTAMP"),  
        		2);
  	    //Discovered Time
        addSpecializedMapping(Filesystem.getColumnInfo("DISCOVERED_TIME"),  
    			9);
  	    //Detectable
        addSpecializedMapping(Filesystem.getColumnInfo("DETECTABLE"),  
        		1);

    }
	
	/**
	 * For each record, fills in derived columns, persists the file system, and then, only when an
	 * ID comes back, persists its logical disk, links the two and writes the shares. The results
	 * of all steps are merged into one MapperResult; an empty list returns an empty result.
	 */
	public MapperResult persist(DBConnection pConn, Hashtable fsPsram, String pScanID) throws SQLException
    {
		logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, fsPsram, pScanID});
        Hashtable<String, Object> fs = fsPsram;
        MapperResult mr = new MapperResult();
		@SuppressWarnings("unchecked")
		ArrayList<HashMap<String, Object>> parameterList = (ArrayList) fs.get(registrationObjectName);
		boolean needReset;
		
		if (parameterList.isEmpty()) {
			return mr;
		}
		
		for (HashMap<String, Object> parameters : parameterList) {
			needReset = false;
 
			// The cluster ID from the thread cache serves as the computer ID. It must be numeric,
			// because it is parsed with Integer.valueOf for the lookup below.
			String hostID = (String)getThreadLocalCache().get("ref_cluster_id");
			parameters.put(("COMPUTER_ID").toLowerCase(), hostID);
				
			String name = (String)parameters.get(("NAME").toLowerCase());
			String vserver = (String)parameters.get(SVM_NAME);
			String path = (String)parameters.get("path");
			// Example: path "" or "/" with name "vol1" becomes "/vol1"; with vserver "svm1" the
			// mount point then becomes "svm1:/vol1", and without a vserver it stays "/vol1".
			if (path.isEmpty() || path.equals("/")) {
				// volumes w/ junctions have a mount point of /volume_name/junction-path
				path = "/" + name; // without junction-path it just /volume-name
			}
							
			String mountPoint = (vserver != null && !vserver.isEmpty())
						? vserver + ":" + path : path;
							
			parameters.put(("MOUNT_POINT").toLowerCase(), mountPoint);
						
			// The group ID is fixed for new rows, but it is overwritten by the stored group_id
			// when an existing row is found.
			parameters.put(("GROUP_ID").toLowerCase(), 3);
						
			// Logical disk IDs are filled in after the logical disk is persisted.
			parameters.put(("LOGICAL_DISK_ID").toLowerCase(), "-1");
			parameters.put(("LOG_DISK_ID").toLowerCase(), "-1");
						
			// no directory support
			parameters.put(("DIRECTORY_COUNT").toLowerCase(), "-1");

			// the export name is the device uid
			parameters.put(("EXPORT_NAME").toLowerCase(), parameters.get("uid"));

			// A missing use count is stored as "0"; any other value is stored as its string form.
			Object use_count_obj = parameters.get("use_count");
			if (use_count_obj == null) {
				parameters.put(("USE_COUNT").toLowerCase(), "0");
			} else {
				parameters.put(("USE_COUNT").toLowerCase(), use_count_obj.toString());
			}
						
			//negative inode counts are stored as 0
			Long totalInodes = getLongValue(parameters.get("maximum_inodes"));
			Long usedInodes = getLongValue(parameters.get("used_inodes"));
			Long freeInodes = getLongValue(parameters.get("available_inodes"));
			// Example: maximum_inodes of -5 stores MAXFILES "0", while 0 or more is stored as it
			// is; the used and free counts follow the same rule.
			if (totalInodes > -1) {
				parameters.put(("MAXFILES").toLowerCase(),totalInodes.toString());
   	        } else {
   				parameters.put(("MAXFILES").toLowerCase(), "0");
   	        }
   	        if (usedInodes > -1) {
   	        	parameters.put(("USED_INODES").toLowerCase(),usedInodes.toString());
   	        } else {
   	        	parameters.put(("USED_INODES").toLowerCase(), "0");
   	        }
   	        if (freeInodes > -1) {
   	        	parameters.put(("FREE_INODES").toLowerCase(),freeInodes.toString());
   	        } else {
   	        	parameters.put(("FREE_INODES").toLowerCase(), "0");
   	        }		
	
			// Each byte count in the record is converted to blocks under the matching column key;
			// the conversion is done by the inherited bytesToBlocks.
			bytesToBlocks(parameters, "total_capacity_bytes",
					("CAPACITY").toLowerCase());
			
			bytesToBlocks(parameters, "used_space_bytes",
					("USED_SPACE").toLowerCase());
			
			bytesToBlocks(parameters,"physical_capacity_bytes", 
					("PHYSICAL_SIZE").toLowerCase());
		
			bytesToBlocks(parameters,"available_space_bytes", 
					("FREE_SPACE").toLowerCase());
						
			String fsType = (String)parameters.get("file_system_type");
			
			// handle 3PAR renaming filesystem type: 3PAR File Provisioning Group
			// TO: HPE_3PAR File Provisioning Group
			if (HPE_3PAR_FSNAME.equals(fsType)) {
				fsType = HPE_3PAR_FSNAME_MOD;
			}

			// -1 is kept when the type is null, empty or not found in FS_TYPES.
			short fileSystemType = -1;
			// filesystem type may be null
			if (fsType != null && !fsType.isEmpty())
			{
				// stored type is one below the FS_TYPES index
				for (short i=0; i < APIConstants.FS_TYPES.length; i++) {
					if (fsType.equalsIgnoreCase(APIConstants.FS_TYPES[i])) {
						// Example: a match at index 5 stores 4. A match at index 0 stores -1, the
						// same value as no match.
						fileSystemType = --i;
						break;
					}
				}
			}
					
			parameters.put(("FILESYSTEM_TYPE").toLowerCase(), fileSystemType);

			//if FILESYSTEM exists, fill in auto generated attributes 
			//(reset them afterward to empty  specialized mappers, so they won't become part of date update)
			com.syrerio.itsrm.TStorm.common.Filesystem foundFSId = getFoundFilesystemID(pConn, Integer.valueOf(hostID), mountPoint);
			if (foundFSId != null) {
				ColumnInfo table_id = Filesystem.getColumnInfo("FILESYSTEM_ID");
		 		
		 		needReset = true;
		 		
		 		// Turns off ID generation for this record so that the explicit filesystem_id is
		 		// written. It is switched back on at the end of the loop body through needReset.
		 		table_id.unsetAutoGenerated();
		 		
		        removeSpecializedMapping(table_id);		    	
		 		m_htAttribToMapperInfo.put("filesystem_id", 
		 				new MapperInfo(Filesystem.getColumnInfo("FILESYSTEM_ID")));
				
				parameters.put("filesystem_id", new Integer(foundFSId.fsID).toString());
				parameters.put("scanning_comp_id", new Integer(foundFSId.fsScanningCompID).toString());
				parameters.put("group_id", new Integer(foundFSId.fsGroupID).toString());
				parameters.put("file_count", new Integer(foundFSId.fsFileCount).toString());
				parameters.put("directory_count", new Integer(foundFSId.fsDirectoryCount).toString());
				// The scan time is stored as the timestamp's string form; a null database value
				// has already been replaced by a fixed default in getFoundFilesystemID.
				parameters.put("last_scan_time", new Timestamp(foundFSId.fsScanTime).toString());
				
				//we want to delete the cached filesystem from DB and create a new one with same filesystem id.
				//create hastable for object to be deleted
				Filesystem existingFS = null;
				// The old row is deleted by its ID, so the base persist creates a fresh row that
				// carries the same filesystem_id.
				Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
				
				where.put(com.ibm.tpc.infrastructure.database.objects.Filesystem.getColumnInfo("FILESYSTEM_ID"), 
							Integer.valueOf(foundFSId.fsID));
				
				//find existing fs entry
				existingFS = Filesystem.retrieve(pConn, where);
				if(existingFS != null)
					existingFS.delete(pConn);
			}
						
			//need parent IDs to be stashed in the HashMap 
			Hashtable<Object, Object> pParams = new Hashtable<Object, Object>();
			
			// The SVM name and, if cached, its ID are copied to the SVM columns. The cache key is
			// the top-level system ID joined to the SVM name with ":", for example "7:svm1".
			String svmName = (String) parameters.get(SVM_NAME);
			if (svmName != null) {
				parameters.put("STORAGE_VIRTUAL_MACHINE_NAME".toLowerCase(), svmName);
				Object subsystemId = MapperUtilities.retrieveKey("ref_toplevelsystem_id".toLowerCase(), this.getThreadLocalCache());
				String svmId = (String) MapperUtilities.getFromThreadCacheMap("ref_storage_virtual_machine_id", subsystemId + ":" + svmName);
				if (svmId != null) {
					parameters.put("STORAGE_VIRTUAL_MACHINE_ID".toLowerCase(), svmId);
				}
			}
			// Null values are removed before the copy into a Hashtable, which rejects null values.
			MapperUtilities.removeNulls(parameters);
			pParams.putAll(parameters);
			// The base mapper writes the row using the mappings built in the constructor and any
			// changes made for this record.
			MapperResult fsMapperResult = super.persist(pConn, pParams, pScanID);
			mr = mr.addMapperResult(fsMapperResult);
						
			//handle file system ids
			String fsId = getFSAutoId(fsMapperResult);
			// The ID is cached by the volume name so that later mappers on this thread can find
			// it. The same pParams, now carrying hypervisor_id, becomes the logical disk record.
			if (fsId != null && !fsId.isEmpty()) {
				MapperUtilities.putToThreadCacheMap("ref_fs_id", name, fsId);
				
				pParams.put("HYPERVISOR_ID".toLowerCase(), fsId);
				ThirdPartyStorage_LogicalDiskDBMapper logicalDiskMapper = new ThirdPartyStorage_LogicalDiskDBMapper(); 
				MapperResult ldMapperResult = logicalDiskMapper.persist(pConn, pParams, pScanID);
				mr.addMapperResult(ldMapperResult);
			
				// getLogicalDiskAutoId throws if the logical disk persist modified no row.
				String logicalDiskID = getLogicalDiskAutoId(ldMapperResult);
				if (logicalDiskID != null && !logicalDiskID.isEmpty()) {
					// The file-system row was written with "-1" logical disk IDs. Only
					// LOGICAL_DISK_ID is set here, and LOG_DISK_ID keeps "-1".
					updateFileSystemWithLogicalDiskID(pConn, fsId, logicalDiskID);				
					MapperUtilities.putToThreadCacheMap("ref_logical_disk_id",
							fsId, logicalDiskID);
					
					//Create share entries for the filesystem and its logical disk
					ArrayList<HashMap<String, Object>> shareList = new ArrayList<HashMap<String, Object>>();
					// Two share records with the same computer, name and path are built. They
					// differ only in resource ID and resource type: one points at the file system
					// and one at the logical disk.
					Hashtable<Object, Object> share = new Hashtable<Object, Object>();
					ThirdPartyStorage_SharesToDBMapper shareMapper = new ThirdPartyStorage_SharesToDBMapper();
					
					HashMap<String, Object> shareFSProperties = new HashMap<String, Object>();
					shareFSProperties.put(("COMPUTER_ID").toLowerCase(), hostID);
					shareFSProperties.put(("NAME").toLowerCase(), name);
					shareFSProperties.put(("PATH").toLowerCase(), mountPoint);
					shareFSProperties.put(("RESOURCE_ID").toLowerCase(), fsId);
					shareFSProperties.put(("RESOURCE_TYPE").toLowerCase(), String.valueOf(3));
					shareList.add(shareFSProperties);
					
					HashMap<String, Object> shareLDProperties = new HashMap<String, Object>();
					shareLDProperties.put(("COMPUTER_ID").toLowerCase(), hostID);
					shareLDProperties.put(("NAME").toLowerCase(), name);
					shareLDProperties.put(("PATH").toLowerCase(), mountPoint);
					shareLDProperties.put(("RESOURCE_ID").toLowerCase(), logicalDiskID);
					shareLDProperties.put(("RESOURCE_TYPE").toLowerCase(), String.valueOf(11));
					shareList.add(shareLDProperties);
					
					share.put("shares", shareList);
					mr.addMapperResult(shareMapper.persist(pConn, share, pScanID));
					
				}
			}
			// Restores the generated-ID mapping that was removed for a reused row, so the next
			// record starts from the constructor's mapping.
			if (needReset) {
				ColumnInfo table_id = Filesystem.getColumnInfo("FILESYSTEM_ID");
				addSpecializedMapping(table_id, 3);
			}
		}
		logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
        return mr;
    }


	/**
	 * Sets the logical disk link on the file-system row. Both IDs must parse as ints, or
	 * NumberFormatException is thrown before the update runs.
	 */
	private void updateFileSystemWithLogicalDiskID(DBConnection pConn, String fsID, String logicalDiskID) throws SQLException {
		String sql = "update T_RES_FILESYSTEM set LOGICAL_DISK_ID = ? where " +
				"FILESYSTEM_ID = ?";
		DBPreparedStatement ps = pConn.prepareStatement(sql);
		ps.setInt(1, Integer.parseInt(logicalDiskID));
		ps.setInt(2, Integer.parseInt(fsID));
		ps.executeUpdate();
		ps.close();
	}

	/**
	 * Returns null when no row matches; otherwise it returns the first row, ordered by
	 * filesystem_id, with its ID, scanning computer, group, file and directory counts, and scan
	 * time in milliseconds.
	 */
	public static com.syrerio.itsrm.TStorm.common.Filesystem getFoundFilesystemID(DBConnection pConn, int clusterId, String mntPoint) throws SQLException
  {
			DBPreparedStatement ps = null;
			DBResultSet rs = null;
			com.syrerio.itsrm.TStorm.common.Filesystem fs = null;
			
            Timestamp defaultTS = Timestamp.valueOf("1969-12-31 16:00:00.000000");
		try
		{
			ps = pConn.prepareStatement(SELECT_FOUND_FILESYSTEM);
			ps.setInt(1, clusterId);
			ps.setString(2, mntPoint);	
			rs = ps.executeQuery();
			
			 // Only one row is read; any further matches are ignored.
			 if(rs.next() != false)
			    {
				 	if (fs == null) {
				 		fs = new com.syrerio.itsrm.TStorm.common.Filesystem();
				 	}
					fs.fsID = rs.getInt(1);
					fs.fsScanningCompID = rs.getInt(2);
					fs.fsGroupID = rs.getInt(3);
					fs.fsFileCount = rs.getInt(4);
					fs.fsDirectoryCount = rs.getInt(5);
			
					Timestamp ts = rs.getTimestamp(6);
					fs.fsScanTime = ts == null ? defaultTS.getTime() : ts.getTime();
			 }
		    } finally {
		    	// Closing the statement is wrapped so that a close failure does not hide the query
		    	// result or the exception that is already propagating.
		    	if (ps != null)
		    		try { ps.close();} catch (Exception ignoreOnPurpose) {;}
		    }
			 return fs;
    }
	
	/**
	 * Reads the filesystem_id recorded in the result's modified rows for the file-system table. It
	 * throws IllegalStateException when no rows were modified.
	 */
	private String getFSAutoId(MapperResult mr) {
		Hashtable<String, Hashtable<ColumnInfo, Object>> modifiedRows = mr.getModifiedRows();
		String fsId = null;
		if (!modifiedRows.isEmpty()) {
			Hashtable<ColumnInfo, Object> modifiedRow = modifiedRows.get(com.ibm.tpc.infrastructure.database.objects.Filesystem.getTablename());
			ColumnInfo ci = Filesystem.getColumnInfo("FILESYSTEM_ID");
			fsId = (String) modifiedRow.get(ci);
			return fsId;
		}
		throw new IllegalStateException("Filesystem Id cannot be queried since there is no modified row.");
	}
	
	/**
	 * Same lookup as getFSAutoId, applied to the logical disk table and its LOGICAL_DISK_ID
	 * column.
	 */
	private String getLogicalDiskAutoId(MapperResult mr) {
		Hashtable<String, Hashtable<ColumnInfo, Object>> modifiedRows = mr.getModifiedRows();
		String diskId = null;
		if (!modifiedRows.isEmpty()) {
			Hashtable<ColumnInfo, Object> modifiedRow = modifiedRows.get(LogicalDisk.getTablename());
			ColumnInfo ci = LogicalDisk.getColumnInfo("LOGICAL_DISK_ID");
			diskId = (String) modifiedRow.get(ci);
			return diskId;
		}
		throw new IllegalStateException("Logical Disk Id cannot be queried since there is no modified row.");
	}

	/**
	 * maps the logical disk that backs a file system
	*/
	protected class ThirdPartyStorage_LogicalDiskDBMapper extends DBAttributeMapper
	{
		/**
		 * Maps a lowercase record key to the logical disk column of the same name.
		 */
		private void addBasicMapping(String columnName)
		{ 
			m_htAttribToMapperInfo.put(columnName.toLowerCase(), 
					new MapperInfo(LogicalDisk.getColumnInfo(columnName)));
		}

		/**
		 * Here the record's mount_point key maps to the disk's NAME column and computer_id maps to
		 * HYPERVISOR_ID, and together they form the disk's key. LOGICAL_DISK_ID is generated on
		 * insert.
		 */
		public ThirdPartyStorage_LogicalDiskDBMapper()
			{

				mapperVersion=2;
			    //Put primary key fields "name" and "hypervisor id" in the map.
				// primary key: MOUNT_POINT + COMPUTER_ID
				ColumnInfo name = LogicalDisk.getColumnInfo("NAME");    
				name.setIsPrimaryKey();    
				m_htAttribToMapperInfo.put("MOUNT_POINT".toLowerCase(), new MapperInfo(name));
				
				ColumnInfo hypervisorID = LogicalDisk.getColumnInfo("HYPERVISOR_ID");    
				hypervisorID.setIsPrimaryKey();    
				m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(hypervisorID));
				
				//Put the "non-null" fields to be written to the map.
				//Put the fields not present in the data to be written in the map
				addBasicMapping("PARENT_LOGDISK_ID");
				addBasicMapping("LOGICAL_DISK_TYPE");  
				addBasicMapping("CAPACITY");
				addBasicMapping("MIRROR_COUNT");
				addBasicMapping("IS_SWAP");
				addBasicMapping("USE_COUNT");

				addBasicMapping("OVERHEAD");
				addBasicMapping("UID");
				addBasicMapping("VOLGROUP_ID");
				

			    //Specialized mappers for these fields
		  	    //Update timestamp
		       addSpecializedMapping(LogicalDisk.getColumnInfo("UPDATE_TIMESTAMP"),  
		    					  2);
		 
		  	    //Detectable
		       addSpecializedMapping(LogicalDisk.getColumnInfo("DETECTABLE"),  
					  1);
		       
			   addSpecializedMapping(LogicalDisk.getColumnInfo("LOGICAL_DISK_ID"),
					  3);
			}

		 /**
		  * Sets fixed values for the parent link, type, mirror count and swap flag. It then
		  * prefixes the UID with the top-level system ID and resolves the volume group before
		  * calling the base persist.
		  */
		 public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> parameters,
	             String pScanID)  throws SQLException
		 {
			  logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
					  new Object[]{pConn, parameters, pScanID});
			  
			  parameters.put("PARENT_LOGDISK_ID".toLowerCase(), "-1");
			  parameters.put("LOGICAL_DISK_TYPE".toLowerCase(), "F");
			  parameters.put("MIRROR_COUNT".toLowerCase(), "0");
			  parameters.put("IS_SWAP".toLowerCase(), "0");
			  		  
			  //format UID
			  String devUID = (String) getThreadLocalCache().get("ref_toplevelsystem_id")
				 + "::" + parameters.get("UID".toLowerCase());
			  // Example: top-level system ID 7 and uid "abc" give "7::abc". The disk UID therefore
			  // carries the system it belongs to.
			  parameters.put("UID".toLowerCase(), devUID);
			  
			  // look-up the volgroup ID based on the pool uid
			  HashMap volGroupIDs = (HashMap) getThreadLocalCache().get("ref_volgroup_id");		
			  // The volume group is looked up by pool_uid in a cached map. If the map is missing
			  // or holds no entry, VOLGROUP_ID is left unset.
			  if (volGroupIDs != null) {
				  Object pool_uid = parameters.get("pool_uid");
				  Object vg_id =  volGroupIDs.get(pool_uid);
				  if (vg_id != null) {
					  parameters.put("VOLGROUP_ID".toLowerCase(), vg_id);
				  }
			  }
			  
		      MapperResult mr = super.persist(pConn, parameters, pScanID);
		      
		      logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
		      return mr;
		 }
	}

}
