/*
 * Maps one row of a "mounted_filesystems" section onto the Nasfs2redundancy table, linking a
 * filesystem to a node. The constructor binds lower-case parameter names to columns, with the
 * filesystem, node and subsystem IDs as the key. persist fills those names from thread-local cache
 * lookups, converts the mount mode and cloud-gateway flag, and hands the row to the inherited
 * persist. Rows whose filesystem or node ID cannot be resolved, or whose mount mode is "INT", are
 * skipped with an empty result. The ID caches must already hold this thread's filesystem and node
 * entries before persist runs.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Nasfs2redundancy;

import java.sql.SQLException;
import java.util.Hashtable;

/*
 * Filesystem to node DB Mapper
 * 
 */
public class ELASTIC_NASFS2RedundancyDBMapper extends DBAttributeMapper{

	public static final String section_name = "mounted_filesystems"; 
	private static final String mountModeValue = "mountmodevalue";
	/**
	 * Section is registered relationship from: NAS Node, to Filesystem
	 */
	public static RegistrationData[] getRegistrationData() {
		RegistrationData registrationData = new RegistrationData(section_name, null, 
				"NAPI_ELASTIC", null);
		return new RegistrationData[] { registrationData };
	}
		
	public ELASTIC_NASFS2RedundancyDBMapper() {
		
		mapperVersion = 2;
		
		/*
		 * SUBSYSTEM_ID also comes in on thread local cache
		 */
		ColumnInfo filesystem_id = Nasfs2redundancy.getColumnInfo("FILESYSTEM_ID");
		filesystem_id.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("FILESYSTEM_ID".toLowerCase(), 
						new MapperInfo(filesystem_id));
		
		ColumnInfo redundancy_id = Nasfs2redundancy.getColumnInfo("REDUNDANCY_ID");
		redundancy_id.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("REDUNDANCY_ID".toLowerCase(), 
						new MapperInfo(redundancy_id));
		
		ColumnInfo subsystem_id = Nasfs2redundancy.getColumnInfo("SUBSYSTEM_ID");
		subsystem_id.setIsPrimaryKey();
		// The subsystem key part is read under the ref_toplevelsystem_id name, which persist
		// copies in from the thread-local cache rather than taking it from the input row.
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id", new MapperInfo(subsystem_id));
		
		// MOUNTMODE is fed from the derived integer that persist stores under mountmodevalue, not
		// from the raw mountmode string.
		m_htAttribToMapperInfo.put(mountModeValue, 
				new MapperInfo(Nasfs2redundancy.getColumnInfo("MOUNTMODE")));

		m_htAttribToMapperInfo.put("IS_CLOUD_GATEWAY".toLowerCase(), 
				new MapperInfo(Nasfs2redundancy.getColumnInfo("IS_CLOUD_GATEWAY")));
		
		addSpecializedMapping(Nasfs2redundancy.getColumnInfo("UPDATE_TIMESTAMP"),2);

	}
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
		logEntry(myClassname, methodName, new Object[] { pConn, pParams, pScanID });
		
		pParams.put("ref_toplevelsystem_id", getThreadLocalCache().get("ref_toplevelsystem_id"));
		
		String clustername = (String) pParams.get("clustername");
		
		String fsName = (String) pParams.get("localdevname");
		String fsAutoID = (String) MapperUtilities.getFromThreadCacheMap("ref_fs_id", fsName);	
		// If the filesystem name is not in the cache, the FILESYSTEM_ID key part is missing, so
		// nothing is written for this filesystem, an empty result comes back and no error is raised.
		if (fsAutoID == null) {
			return new MapperResult();
		}
		pParams.put("FILESYSTEM_ID".toLowerCase(), fsAutoID);
		
		String nodeName = (String) pParams.get("nodename");
		String nodeAutoID = (String) MapperUtilities.getFromThreadCacheMap("ref_redundancy_id", nodeName);	
		if(nodeAutoID == null){
			// fall back to looking up the node by its IP
			String nodeIP = (String) pParams.get("nodeip");
			nodeAutoID = (String) MapperUtilities.getFromThreadCacheMap("ref_redundancy_id", nodeIP);
			if(nodeAutoID == null){
				//we have to fail the whole filesystem at this point if we can't find a nodeAutoId
				logError(myClassname, methodName, "Unable to locate node autoId for node "+ nodeName);
				return new MapperResult();
			}
		}
		pParams.put("REDUNDANCY_ID".toLowerCase(), nodeAutoID);
		
		String mountModeProp = (String)pParams.get("mountmode");
		// Example: "INT" gives MountModeInternal and the row is dropped, and "RW" gives
		// MountModeReadWrite. Any other value, including null, gives MountModeUnknown and is still
		// written.
		int mountModeVal = getMountModeForElastic(mountModeProp);
		if(mountModeVal == DBConstants.MountModeInternal){
			return new MapperResult();
		}
		pParams.put(mountModeValue, mountModeVal);

		int cloudGateway = 0;
		// A Hashtable holds no null values, so a present key always has a string here. Only
		// "true", in any letter case, sets the flag to 1, and every other value or an absent key
		// leaves it at 0.
		if (pParams.containsKey("iscloudgateway")) {

			String isCloudGateway =  (String) pParams
					.get("iscloudgateway");

			if (isCloudGateway.equalsIgnoreCase("true")) {
				cloudGateway = 1;
			}
		}
		pParams.put("IS_CLOUD_GATEWAY".toLowerCase(), cloudGateway);
				
		// The inherited persist writes the columns registered in the constructor, taking their
		// values from the keys now placed in pParams.
		MapperResult mr = super.persist(pConn, pParams, pScanID);
		
		return mr;
	}
	
	/**
	 * The comparison is case-sensitive, so "int" or "rw" in lower case fall through to
	 * MountModeUnknown.
	 */
	private int getMountModeForElastic(String mountModeString){
		int mountMode = DBConstants.MountModeUnknown;
		
		if("INT".equals(mountModeString)){
			mountMode  = DBConstants.MountModeInternal;
		}else if("RO".equals(mountModeString)){
			mountMode = DBConstants.MountModeReadOnly;
		}else if("RW".equals(mountModeString)){
			mountMode = DBConstants.MountModeReadWrite;
		}
		return mountMode;
	}
}
