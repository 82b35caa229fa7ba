/*
 * Stores the managed disks of a third-party storage collection in the managed-disk table, and
 * creates a storage extent row for each disk first. The constructor registers which lower-case
 * attribute key feeds which column. persist walks the list under the section key and fills each
 * disk map with the subsystem id, back-end volume and system details, RAID level, pool and space
 * values. It then persists an extent through a separate mapper, reuses the extent's auto id as the
 * disk ID, and hands the map to the inherited persist. The subsystem id and name come from the
 * thread-local cache, so that cache must hold them before persist runs.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TMdiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

public class ThirdPartyStorage_ManagedDisksToDBMapper extends DBAttributeMapper {
	
	/**
	 * Keys read from each incoming disk map; their values are already lower case, so they match
	 * the lower-cased keys the constructor registers.
	 */
	private static final String STATUS						= "status";
	private static final String POOL						= "pool";
	private static final String CAPACITY_BYTES				= "capacity_bytes";
	private static final String AVAILABLE_SPACE_BYTES		= "available_space_bytes";
	private static final String EASY_TIER					= "easy_tier";
	private static final String STORAGE_SYSTEM				= "storage_system";
	private static final String BACKEND_SYSTEM				= "backend_storage_system";
	private static final String UID							= "uid";
	
	/**
	 * Key of the disk list inside the map given to persist, and the section this mapper registers
	 * for.
	 */
	public static final String section_name="managed_disks";
	
	/**
	 * @return an array of RegistrationData objects which define
	 * information about what collector types this Mapper applies to.
	 */
	public static RegistrationData[] getRegistrationData() {
		return new RegistrationData[]{new RegistrationData(section_name, null, "NAPI_THIRD_PARTY", null)};
	}


	

	/**
	 * Constructor.
	 *
	 */
	public ThirdPartyStorage_ManagedDisksToDBMapper() {
		myClassname = this.getClass().getName();
		mapperVersion = 2;

		// ID is marked as the primary key; persist takes its value from the auto id of the extent
		// created for the same disk.
		ColumnInfo mDiskId = TMdiskTable.getColumnInfo("ID");
		mDiskId.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("ID".toLowerCase(), new MapperInfo( mDiskId) );
		// Keys are lower-cased here and in persist, so a registered column and the value written
		// for it always use the same spelling.
		m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("NAME")) );
		// persist puts the cached top-level system id under this key, so every disk row gets that
		// value in SUBSYSTEM_ID.
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("SUBSYSTEM_ID")) );
		m_htAttribToMapperInfo.put(STORAGE_SYSTEM.toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("STORAGE_SYSTEM_NAME")) );		
		m_htAttribToMapperInfo.put("NATIVE_STATUS".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("NATIVE_STATUS")) );
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("CONSOLIDATED_STATUS")) );
		m_htAttribToMapperInfo.put("TOTAL_SPACE".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("TOTAL_SPACE")) );
		m_htAttribToMapperInfo.put("AVAILABLE_SPACE".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("AVAILABLE_SPACE")) );
		m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("RAID_LEVEL")) );
		m_htAttribToMapperInfo.put("POOL".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("POOL")) );
		m_htAttribToMapperInfo.put("POOL_ID".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("POOL_ID")) );
		m_htAttribToMapperInfo.put("IS_VIRTUAL".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("IS_VIRTUAL")) );
		m_htAttribToMapperInfo.put("BACKEND_SUBSYSTEM_ID".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BACKEND_SUBSYSTEM_ID")) );
		m_htAttribToMapperInfo.put("BACKEND_STORAGE_SYSTEM_NAME".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BACKEND_STORAGE_SYSTEM_NAME")) );
		m_htAttribToMapperInfo.put("BACKEND_STORAGE_SYSTEM_TYPE".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BACKEND_STORAGE_SYSTEM_TYPE")) );
		m_htAttribToMapperInfo.put("BACKEND_VOLUME_ID".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BACKEND_VOLUME_ID")) );
		m_htAttribToMapperInfo.put("BACKEND_VOLUME".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BACKEND_VOLUME")) );
		m_htAttribToMapperInfo.put("BE_VOL_ENCRYPTION".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BE_VOL_ENCRYPTION")) );
		m_htAttribToMapperInfo.put("BE_VOL_THIN_PROV".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BE_VOL_THIN_PROV")) );
		m_htAttribToMapperInfo.put("BACKEND_POOL_ID".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BACKEND_POOL_ID")) );
		m_htAttribToMapperInfo.put("BACKEND_POOL".toLowerCase(), new MapperInfo( TMdiskTable.getColumnInfo("BACKEND_POOL")) );

		// The incoming easy_tier value is stored in the TIER column under its own already
		// lower-case key.
		m_htAttribToMapperInfo.put(EASY_TIER, new MapperInfo( TMdiskTable.getColumnInfo("TIER")) );
		
		// UPDATE_TIMESTAMP has no attribute key; it is registered through addSpecializedMapping
		// with kind 2 instead.
		ColumnInfo colInfo = TMdiskTable.getColumnInfo("UPDATE_TIMESTAMP");
		addSpecializedMapping(colInfo, 2);
	}

	/**
	 * persist the data from the supplied mapper into the database.
	 * @param tpDBConn: the database connection 
	 * @param tpDataMap: holds the list of managed disk attribute maps under the section name
	 * @param tpScanID: the scan id that the data belongs to.
	 * @return	a MapperResult that identifies the table rows that were created and/or modified 
	 * as a consequence of the call to this function.
	 * @throws SQLException 
	 */
	@Override
	public MapperResult persist(DBConnection tpDBConn, Hashtable<Object, Object> tpDataMap, String tpScanID) throws SQLException {

		MapperResult mr = new MapperResult();
		// Read once and used for every disk in the list, both as the subsystem id and in the
		// adjusted scan id.
		final String ssID = (String)MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache());
		String scanID = tpScanID;
		// A scan id ending in "-1" is rebuilt from its last two characters plus the system id,
		// e.g. "abc-1" with ssID "42" becomes "-142".
		if(scanID.endsWith("-1")) {
			scanID = scanID.substring(scanID.length()-2) + ssID;
		}
		// The section must be present; an empty list returns an empty result without touching the
		// database.
		ArrayList<HashMap<String, Object>> mDisks = (ArrayList<HashMap<String, Object>>)tpDataMap.get(section_name);
		if(mDisks.isEmpty()) {
			return mr;
		}
	
		// Each disk map is changed in place and then copied for the inherited persist.
		for (HashMap<String, Object> params : mDisks) {
			//put subsystem id attribute for correct mapping
			params.put("ref_toplevelsystem_id".toLowerCase(), ssID);
			
			params.put("IS_VIRTUAL".toLowerCase(), "1");

			// look up the back end volume and back end system
			String remote_system = (String)params.get(BACKEND_SYSTEM);
			// Stays null unless the uid lookup finds a volume row; that null selects the
			// name-based fallback below.
			ArrayList<String> remoteVol = null;
			final String uid = (String)params.get(UID);
			if(uid!=null) {
				// The split is on a literal pipe; a uid with fewer than three parts skips the
				// volume lookup, e.g. "SYS|50:05|3" gives system SYS, port 50:05 and LUN 3.
				final String[] parts = uid.split("\\|");
				if(parts.length>2) {
					// uid is "<system>|<port>|<lun id>"
					if(remote_system == null || remote_system.trim().isEmpty()) {
						// The system from the uid is used only when backend_storage_system is
						// missing or blank.
						remote_system = parts[0];
					}
					String port = parts[1];
					String lun_id = parts[2];

					remoteVol = getRemoteVolume(tpDBConn, port, lun_id);
					
					if(remoteVol != null) {
						// The indices follow the column order of the SELECT in getRemoteVolume.
						params.put("BACKEND_VOLUME_ID".toLowerCase(), remoteVol.get(0) );
						params.put("BACKEND_VOLUME".toLowerCase(), remoteVol.get(1) );
						params.put("BE_VOL_ENCRYPTION".toLowerCase(), remoteVol.get(2) );
						params.put("BE_VOL_THIN_PROV".toLowerCase(), remoteVol.get(3) );
						params.put("BACKEND_POOL_ID".toLowerCase(), remoteVol.get(4) );
						params.put("BACKEND_POOL".toLowerCase(), remoteVol.get(5) );
						params.put("BACKEND_SUBSYSTEM_ID".toLowerCase(), remoteVol.get(6) );
						params.put("BACKEND_STORAGE_SYSTEM_NAME".toLowerCase(), remoteVol.get(7) );
						params.put("BACKEND_STORAGE_SYSTEM_TYPE".toLowerCase(), remoteVol.get(8));
					}
				} 
			}
			// Fallback when no back-end volume was found, including when the uid is missing or too
			// short.
			if(remoteVol == null && remote_system!=null && ! remote_system.trim().isEmpty() ) {
				// The raw name is set first so it stays if the lookup returns null; a found system
				// overwrites it with the stored name.
				params.put("BACKEND_STORAGE_SYSTEM_NAME".toLowerCase(), remote_system );
				// get the system id, name and type
				final ArrayList<String> referencedSystem = ThirdPartyStorage_BackendToDBMapper.getReferencedSystem(tpDBConn, remote_system, remote_system, remote_system);
				if(referencedSystem!=null) {
					params.put("BACKEND_SUBSYSTEM_ID".toLowerCase(), referencedSystem.get(0) );
					params.put("BACKEND_STORAGE_SYSTEM_NAME".toLowerCase(), referencedSystem.get(1) );
					params.put("BACKEND_STORAGE_SYSTEM_TYPE".toLowerCase(), referencedSystem.get(3));
				}
			}
			
			// process RAID level
			if(params.get("RAID_LEVEL".toLowerCase())!=null) {
				// The processed value replaces the raw one only when it is not null.
				final String raidLevel = ThirdPartyStorage_PoolsToStoragePoolDBMapper.processRaidLevel(params, "RAID_LEVEL".toLowerCase());
				if(raidLevel!=null) 
					params.put("RAID_LEVEL".toLowerCase(),raidLevel);
			}
			
			//mapped to POOL and POOL_ID
			final Hashtable<Object, Object> extentProps = new Hashtable<>();
			// Only a String pool value is mapped; the pool id from the thread cache goes to the
			// disk and also links the extent to its pool.
			final Object objPool = params.get(POOL);
			if(objPool!=null) {
				if (objPool instanceof String) {
					final String poolName = (String)objPool;
					final Object poolId = MapperUtilities.getFromThreadCacheMap("ref_storagepool_id", poolName);
					if(poolName!=null) 
						params.put("POOL".toLowerCase(), poolName);
					if(poolId!=null) {
						params.put("POOL_ID".toLowerCase(), poolId);
						extentProps.put("ref_storagepool_id", poolId);
					}
				}
			}
			
			//mapped to TOTAL_SPACE
			if(params.get(CAPACITY_BYTES)!=null) {
				// The inherited bytesToBlocks writes the converted capacity under the TOTAL_SPACE
				// key.
				bytesToBlocks(params, CAPACITY_BYTES, "TOTAL_SPACE".toLowerCase());
			}
			
			//mapped to AVAILABLE_SPACE
			if(params.get(AVAILABLE_SPACE_BYTES)!=null) {
				bytesToBlocks(params, AVAILABLE_SPACE_BYTES, "AVAILABLE_SPACE".toLowerCase());
			}
			// This has to run before the extent properties are built, because they copy
			// CONSOLIDATED_STATUS and OPERATIONAL_STATUS from params.
			MapperUtilities.populateThirdPartyStatusValues(params);
			
			//create extent for managed disk
			final String diskName = (String) params.get("NAME".toLowerCase());
			final String subsystemName = (String)MapperUtilities.retrieveKey("ref_toplevelsystem_name", getThreadLocalCache());
			extentProps.put("ref_name", diskName);
			// The device id joins subsystem and disk names, e.g. "SYSA-mdisk3"; with no cached
			// name, concatenation gives "null-mdisk3".
			extentProps.put("ref_device_id", subsystemName + "-"+diskName);
			extentProps.put("IS_VIRTUAL".toLowerCase(), "1");
			extentProps.put("CONSOLIDATED_STATUS".toLowerCase(), params.get("CONSOLIDATED_STATUS".toLowerCase()));//already mapped
			extentProps.put("OPERATIONAL_STATUS".toLowerCase(), params.get("OPERATIONAL_STATUS".toLowerCase()));
			
			final ThirdPartyStorage_ExtentToDBMapper seMapper = new ThirdPartyStorage_ExtentToDBMapper();
			// The extent is persisted with the adjusted scan id, so the extent and the disk are
			// recorded under the same scan.
			final MapperResult seRes = seMapper.persist(tpDBConn, extentProps, scanID);
			final Set<String> extentAutoIds = seRes.getModifiedRowAutoIds(TResStorageExtentTable.getTablename());
			// The first extent auto id becomes the disk ID, so the disk row and its extent share
			// an id; with none, ID is left as it was.
			if(!extentAutoIds.isEmpty()) {
				params.put("ID".toLowerCase(), extentAutoIds.iterator().next());
			}
			mr.addMapperResult(seRes);
			
			// Nulls have to go before the copy, because a Hashtable rejects null values.
			MapperUtilities.removeNulls(params); // clean up null values so defaults can be used
			mr.addMapperResult(super.persist(tpDBConn, new Hashtable<Object, Object>(params), scanID));
		}
		return mr;
	}
	
	/**
	 * Returns nine strings in SELECT column order, or null when port or LUN id is null or no row
	 * matches.
	 */
	private static ArrayList<String> getRemoteVolume(DBConnection tpDBConn, String port, String target_id) throws SQLException {
		//get the volume name and back end system info
		ArrayList<String> ret = null;
		
		if(port!=null && target_id!=null) {
			// Colons are removed and letters are upper-cased before the match on PORT.NAME, e.g.
			// "50:05:07:aa" becomes "500507AA".
			port = port.replaceAll("\\:", "").toUpperCase();
			// Joins each volume to its data paths and each path to its initiator port, filtered by
			// LUN id and port name.
			String sql = "SELECT DISTINCT SV.ID, SV.NAME, SV.ENCRYPTION, SV.THIN_PROVISIONED, SV.POOL_ID, SV.POOL_NAME,  SV.STORAGE_SYSTEM_ID, SV.STORAGE_SYSTEM_NAME, SV.STORAGE_SYSTEM_OS_TYPE "+
				" FROM T_STORAGE_VOLUME SV, T_RES_DATA_PATH DP, T_RES_PORT PORT "+
				" WHERE SV.ID = DP.VOLUME_ID AND (DP.INITIATOR_PORT_ID = PORT.PORT_ID AND DP.DEVICE_LUN_ID = ?)"+
				" AND (PORT.NAME = ?)";

			try (PreparedStatement stmt = tpDBConn.prepareStatement(sql)) {

				stmt.setString(1, target_id);
				stmt.setString(2, port);
				try (ResultSet rs = stmt.executeQuery()) {
					// Only the first matching row is read, even if several distinct rows match.
					if (rs.first()) {
						ret = new ArrayList<>(9);
						ret.add(rs.getString(1));//volume id
						ret.add(rs.getString(2));//volume name
						ret.add(rs.getString(3));//volume encryption
						ret.add(rs.getString(4));//volume thin provisioned
						ret.add(rs.getString(5));//volume pool id
						ret.add(rs.getString(6));//volume pool name
						ret.add(rs.getString(7));// system id
						ret.add(rs.getString(8));// system name
						ret.add(rs.getString(9));// system OS Type
					}
				}
			}
		}

		return ret;
	}
}
