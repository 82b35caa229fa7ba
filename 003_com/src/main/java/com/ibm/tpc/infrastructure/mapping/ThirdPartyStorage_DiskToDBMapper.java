/*
 * Turns the "disks" section of a third-party storage scan into physical-volume rows, plus link
 * rows from each disk to its storage extent and to its pools. The constructor maps each lower-case
 * attribute key to a column of the physical volume table. persist first reads system name, system
 * ID and serial from the thread-local cache, then rewrites each disk map into those keys and hands
 * a copy to the base mapper. The row that results supplies the disk ID used by the two inner link
 * mappers. The RAID array, extent, pool and enclosure lookups all read thread-local cache entries
 * that must already be present; a missing entry only drops that one value or link.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TDisk2poolTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 *
 * This class takes in data returned from the NAPI for disks and maps them to the database. 
 * It adds mappers for each of the tables we deal with.
 *
 */
public class ThirdPartyStorage_DiskToDBMapper extends DBAttributeMapper {	
	/**
	 * Key under which persist finds the disk list in its input table; also the section name used
	 * for registration.
	 */
	public static final String section_name = "disks";
	
	private static final ITracer tracer = LogAndTraceManager.getProcessTracer();
	private static final String className = ThirdPartyStorage_DiskToDBMapper.class.getName();


	/*
	 * Common attributes
	 */
	private static final String CAPACITY_BYTES = "capacity_bytes";
	/**
	 * Attribute keys as they appear in each incoming disk map, not column keys.
	 */
	private static final String PHYSICAL_CAPACITY_BYTES = "physical_capacity_bytes";
	/**
	 * Holds the incoming "class_name" attribute, which processDiskType reads; the "disk_type"
	 * column key it writes is a separate string.
	 */
	private static final String DISK_TYPE = "class_name";
	private static final String ENCRYPTION = "encryption";
	private static final String FIRMWARE = "firmware";
	private static final String MODEL = "model";
	private static final String SPARE = "spare";
	private static final String STORAGE_SYSTEM = "storage_system";
	private static final String UID = "uid";
	private static final String VENDOR = "vendor";
	private static final String ENCLOSURE_LIST = "enclosure_list";
	private static final String RAID_ARRAY = "raid_array";
	private static final String NAME = "name";
	
	/*
	 * Possible enum values for the IS_ENCRYPTED (TResPhysicalVolumeTable) column.
	 */
	private static final String ENCRYPTED = "Encrypted";

	/*
	 * Possible enum values for the DISK_TYPE (TResPhysicalVolumeTable) column.
	 */
	private static final String SAS = "SAS";
	/**
	 * Class names that processDiskType matches exactly and case-sensitively, so "ssd" is not
	 * matched by SSD.
	 */
	private static final String SSD = "SSD";
	private static final String FLASH = "FLASH";
	private static final String FMC = "FMC";
	private static final String FMD = "FMD";
	private static final String NEARLINE = "NL";
	private static final String SATA = "SATA";
	private static final String NL_SAS = "NL_SAS";
	private static final String FC = "FC";
	private static final String SAS_PERFORMANCE = "SAS Performance";
	private static final String SSD_EXTREME_PERFORMANCE = "SSD Extreme Performance";
	/**
	 * Optional input attribute; persist parses it into SLOT_ID and skips it when it is not
	 * numeric.
	 */
	private static final String SLOT_NUMBER = "slot_number";

	/**
	 * Registers this mapper once, for the "disks" section of the NAPI_THIRD_PARTY device type,
	 * with a null version.
	 */
	public static RegistrationData[] getRegistrationData() {
		String deviceType = "NAPI_THIRD_PARTY";
		String version = null;
		
		RegistrationData rs = new RegistrationData(section_name, version, deviceType, null);
		return new RegistrationData[]{rs};
	}
	
	/**
	 * Every key is lower-cased so that it matches the lower-case keys persist writes into each
	 * disk map; a key written in another case would not be mapped to its column.
	 */
	public ThirdPartyStorage_DiskToDBMapper(){
		myClassname = this.getClass().getName();
		mapperVersion = 2;
		
		//-------------------------------
		// Direct Column Mapping Attribs
		//-------------------------------
		ColumnInfo phname = TResPhysicalVolumeTable.getColumnInfo("DEVICE_ID");
		// DEVICE_ID and SYSTEM_NAMES_ID are the two columns flagged as primary keys. persist fills
		// their source keys from the disk's uid and the cached system name.
		phname.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("ref_physicalvolume_device_id".toLowerCase(), new MapperInfo(phname));//primary

		ColumnInfo ssname = TResPhysicalVolumeTable.getColumnInfo("SYSTEM_NAMES_ID");
		ssname.setIsPrimaryKey();
		addSpecializedMapping(ssname, 5);//primary
		m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SERIAL_NUMBER")));
		m_htAttribToMapperInfo.put("CAPACITY".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("CAPACITY")));
		m_htAttribToMapperInfo.put("PHYSICAL_CAPACITY".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_CAPACITY")));
		m_htAttribToMapperInfo.put(FIRMWARE.toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("FIRMWARE_REV")));
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SUBSYSTEM_ID")));
		m_htAttribToMapperInfo.put(NAME.toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("NAME")));
		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put("IS_ENCRYPTABLE".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_ENCRYPTABLE")));
		m_htAttribToMapperInfo.put("IS_ENCRYPTED".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_ENCRYPTED")));
		m_htAttribToMapperInfo.put("DISK_TYPE".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISK_TYPE")));
		m_htAttribToMapperInfo.put("IS_SOLID_STATE".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_SOLID_STATE")));
		m_htAttribToMapperInfo.put("ENCLOSURE".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("ENCLOSURE")));
		
		//---------------------------------
		// Specialized Column Mapping Attribs
		//---------------------------------	
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 5);
		// These columns go through addSpecializedMapping with a numeric argument instead of a
		// direct MapperInfo; model and vendor also name the input attribute to read.
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"), 3);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("DISCOVERED_TIME"), 9);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("DETECTABLE"), 1);
		addSpecializedMapping(MODEL, TResPhysicalVolumeTable.getColumnInfo("MODEL_ID"), 7);
		addSpecializedMapping(VENDOR, TResPhysicalVolumeTable.getColumnInfo("VENDOR_ID"), 6);
		addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 4);
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("CONSOLIDATED_STATUS")));
		m_htAttribToMapperInfo.put("FLAGS".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("FLAGS")));
		m_htAttribToMapperInfo.put("SPEED".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SPEED")));
		m_htAttribToMapperInfo.put("SLOT_ID".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SLOT_ID")));
		m_htAttribToMapperInfo.put("SUBSYSTEM_SERIAL_NUMBER".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SUBSYSTEM_SERIAL_NUMBER")));
		m_htAttribToMapperInfo.put("DISK_GROUP_ID".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISK_GROUP_ID")));

	}

	/**
	 * Each disk is enriched in place, persisted through the base mapper, and then linked to its
	 * extent and pools. All results are merged into one MapperResult.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public MapperResult persist(DBConnection conn, Hashtable<Object, Object> diskMapping,
			String scanID) throws SQLException {
		MapperResult mr = new MapperResult();
		
		// The section value must be a list of per-disk HashMaps. An empty list returns an empty
		// result without reading the cache.
		ArrayList<HashMap<String, Object>> disks = (ArrayList<HashMap<String, Object>>)diskMapping.get(section_name);
		if (disks.isEmpty()) {
			return mr;
		}
		
		// System-level values read once before the loop and copied into every disk, so all disks
		// in one call share the same system name, ID and serial.
		String ssName = (String)MapperUtilities.retrieveKey(NAME.toLowerCase(), getThreadLocalCache());
		String ssID = (String)MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache());
		String ssSerial = (String)getThreadLocalCache().get("ref_serial_num".toLowerCase());
		
		for (HashMap<String, Object> params : disks) {
			params.put("SYSTEM_NAMES_ID".toLowerCase(), ssName);
			params.put("ref_toplevelsystem_id".toLowerCase(), ssID);
			params.put("ref_serial_num".toLowerCase(), ssSerial);
			params.put("SUBSYSTEM_SERIAL_NUMBER".toLowerCase(), ssSerial);
			
			/*
			 * Convert bytes to blocks
			 */
			bytesToBlocks(params, CAPACITY_BYTES, "CAPACITY".toLowerCase());
			// Each call gets the byte-count input attribute and the lower-case key the constructor
			// maps to the CAPACITY or PHYSICAL_CAPACITY column.
			bytesToBlocks(params, PHYSICAL_CAPACITY_BYTES, "PHYSICAL_CAPACITY".toLowerCase());
		
			/*
			 * Process encryption info
			 */
			processEncryption(params);
			
			/*
			 * Process spare type
			 */
			String flags = getSpare(params);
			// getSpare yields the spare flag constant or "0", so FLAGS is always set.
			params.put("FLAGS".toLowerCase(), flags);
			
			// The disk's uid becomes the value behind the DEVICE_ID primary key column.
			params.put("ref_physicalvolume_device_id".toLowerCase(), params.get(UID));
			
			// raidArrayName stays null unless raid_array is a String. In that case both the
			// disk-group lookup and the extent link below are skipped.
			Object objRaidArray = params.get(RAID_ARRAY);
			String raidArrayName = null;
			if (objRaidArray instanceof String) {
				raidArrayName = (String)objRaidArray;
			String raidKeytoLookup = ThirdPartyStorage_RaidArraysToDBMapper.getRaidArrayCacheKey(raidArrayName);
			String raidArrayId = (String)getThreadLocalCache().get(raidKeytoLookup);
			// Cache keys are tried in order: the bare array name, then prefixed by system name,
			// then system ID, then serial. The first non-null ID wins. For array "R1" on system
			// "SysA", the key for "R1" is tried before the key for "SysA:R1".
			if (raidArrayId == null) {
				raidKeytoLookup = ThirdPartyStorage_RaidArraysToDBMapper.getRaidArrayCacheKey(ssName + ":" + raidArrayName);
				raidArrayId = (String)getThreadLocalCache().get(raidKeytoLookup);
				if (raidArrayId == null) {
					raidKeytoLookup = ThirdPartyStorage_RaidArraysToDBMapper.getRaidArrayCacheKey(ssID + ":" + raidArrayName);
					raidArrayId = (String)getThreadLocalCache().get(raidKeytoLookup);
					if (raidArrayId == null) {
						raidKeytoLookup = ThirdPartyStorage_RaidArraysToDBMapper.getRaidArrayCacheKey(ssSerial + ":" + raidArrayName);
						raidArrayId = (String)getThreadLocalCache().get(raidKeytoLookup);
					}
				}
			}
			// The cached ID is a String but the column gets an int. A non-numeric value is traced
			// as a warning and DISK_GROUP_ID is left unset.
			if (raidArrayId != null) {
				try {
					int intRaidArrayId = Integer.parseInt(raidArrayId);
					// Stored under the lower-case key, matching the column mapping and every
					// other key here.
					params.put("DISK_GROUP_ID".toLowerCase(), intRaidArrayId);
				} catch (NumberFormatException nfe) {
					tracer.warning(className,
							"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
							"Invalid disk group id: ", new Object[]{raidArrayId});
				}
			}
			}
			
			/*
			 * Populate status values 
			 */
			MapperUtilities.populateThirdPartyStatusValues(params);		
			
			// Runs before removeNulls, so the DISK_TYPE and IS_SOLID_STATE values it always writes
			// reach the base mapper.
			processDiskType(conn, params);
			
			/*
			 * Store the display name
			 */
			Object name = params.get(NAME);
			// DISPLAY_NAME copies the disk name only when one was reported.
			if (name != null) { 
				params.put("DISPLAY_NAME".toLowerCase(), name);		
			}
			
			// A slot that getLongValue cannot parse is ignored and no SLOT_ID is stored.
			Object slotobj = params.get(SLOT_NUMBER);
			if (slotobj != null) {
				try{
					long slot = getLongValue(slotobj);
					params.put("SLOT_ID".toLowerCase(), slot);
				} catch (NumberFormatException e){
					//do nothing
				}
			}	
			// Resolves the enclosure_list value through the cached "ref_enclosure_number" map. A
			// null result is dropped by removeNulls below.
			String enclosure_name = (String)params.get(ENCLOSURE_LIST);
			String enclosureId = (String)MapperUtilities.getFromThreadCacheMap("ref_enclosure_number", enclosure_name);
			params.put("ENCLOSURE".toLowerCase(), enclosureId);				
			
			// Nulls must go before the copy: java.util.Hashtable rejects null values, so copying a
			// map that still holds one would throw NullPointerException.
			MapperUtilities.removeNulls(params);
			// The base mapper gets a Hashtable copy, so its changes do not reach params; params is
			// still read below for pool_list.
			MapperResult res = super.persist(conn, new Hashtable<Object, Object>(params), scanID); 
			mr.addMapperResult(res);
			
			// The disk ID comes from the physical volume row the base mapper produced, not from
			// the input map. Both link tables below need that ID.
			Hashtable<String, Hashtable<ColumnInfo, Object>> mAllRows = res.getAllRows();
			Hashtable<ColumnInfo, Object>  physicalVolume = mAllRows.get(TResPhysicalVolumeTable.getTablename());
		    String diskID = (String) physicalVolume.get(TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"));
		    
		    if(raidArrayName != null){
		    	// Extent keys are tried in order: ID and serial, then ID alone, then ID and system
		    	// name. With ID "42", serial "S9" and array "R1", the first key is
		    	// "ref_storageextent_id:42:S9:R1" and the second is "ref_storageextent_id:42:R1".
		    	String extendKey = "ref_storageextent_id:" + ssID + ":" + ssSerial + ":" + raidArrayName;
		    	Object extendId = getThreadLocalCache().get(extendKey);
		    	if (extendId == null)
		    	{
		    		extendKey = "ref_storageextent_id:" + ssID + ":" + raidArrayName;
			    	extendId = getThreadLocalCache().get(extendKey);
		    	}
		    	if ( extendId == null )
		    	{
		    		extendKey = "ref_storageextent_id:" + ssID + ":" + ssName + ":" + raidArrayName;
			    	extendId = getThreadLocalCache().get(extendKey);
		    	}
		    	// With no cached extent, the disk is still stored but gets no extent link row.
		    	if(extendId != null){
				    Hashtable<Object, Object> diskToExtend = new Hashtable<Object, Object>();
				    diskToExtend.put("PHYSICAL_VOLUME_ID".toLowerCase(), diskID);
				    diskToExtend.put("STORAGE_EXTENT_ID".toLowerCase(), extendId);
				    ThirdPartyStorage_PhysicalVolumeToExtent disToExtendMapper = new ThirdPartyStorage_PhysicalVolumeToExtent();
				    res = disToExtendMapper.persist(conn, diskToExtend, scanID);
				    mr.addMapperResult(res);
		    	}
		    }
		    
		    // pool_list is a comma-separated list of pool uids. A null or empty string creates no
		    // pool links.
		    String poolList = (String)params.get("pool_list");
		    if(poolList != null && !poolList.isEmpty()){
		    	Hashtable<Object, Object> disk2pool = new Hashtable<Object, Object>();
		    	disk2pool.put("DISK_ID".toLowerCase(), diskID);
		    	ThirdPartyStorage_Disk2Pool disk2poolMapper = new ThirdPartyStorage_Disk2Pool();
		    	// One Hashtable is reused: DISK_ID stays fixed and POOL_ID is overwritten for each
		    	// pool. For "p1, p2", the keys looked up are "ref_computed_storagepool_id:p1" and
		    	// "ref_computed_storagepool_id:p2", because each uid is trimmed.
		    	String[] poolUids = poolList.split(",");
		    	for(String poolUid : poolUids){
		    		String poolId = (String)getThreadLocalCache().get("ref_computed_storagepool_id:" + poolUid.trim());
		    		// A pool uid with no cached ID is skipped and does not stop the remaining
		    		// pools.
		    		if(poolId != null){
		    			disk2pool.put("POOL_ID".toLowerCase(), poolId);
		    			res = disk2poolMapper.persist(conn, disk2pool, scanID);
		    			mr.addMapperResult(res);
		    		}
		    	}
		    }
		    

		}
		return mr;
	}
	
	/**
	 * Maps the reported class name to a DiskType. For example "FMD" gives SAS_SSD, "NL" gives
	 * NEARLINE_SAS, and "FC" gives FC. A non-String or unmatched value stays UNKNOWN and is traced
	 * at debug level.
	 */
	private void processDiskType(DBConnection pConn, Map<String, Object> params) throws SQLException {
		String methodName = "processDiskType";
		
		DBConstants.DiskType type = DBConstants.DiskType.UNKNOWN;
		
		Object objClassName = params.get(DISK_TYPE);
		if (objClassName instanceof String) {
			String className = (String)objClassName;
			if (className.equals(SSD_EXTREME_PERFORMANCE) || className.equals(SSD) ||
					className.equals(FMC) || className.equals(FMD)) {
				type = DBConstants.DiskType.SAS_SSD;
			} else if (className.equals(SAS_PERFORMANCE) || className.equals(SAS)) {
				type = DBConstants.DiskType.SAS_HDD;
			} else if (className.equals(NEARLINE) || className.equals(NL_SAS)) {
				type = DBConstants.DiskType.NEARLINE_SAS;
			} else if (className.equals(FLASH)) {
				type = DBConstants.DiskType.FLASH;
			} else if (className.equals(SATA)) {
				type = DBConstants.DiskType.SATA;
			} else if (className.equals(FC)) {
				type = DBConstants.DiskType.FC;
			}
			// The raw class name is stored for CREATION_CLASS_NAME_ID only when it is a String,
			// whether or not it matched a known type.
			params.put("CREATION_CLASS_NAME_ID".toLowerCase(), className);
		}
		
		if (type.equals(DBConstants.DiskType.UNKNOWN)) {
			tracer.debug(className,
					methodName,
					"Unexpected disk type: ", new Object[]{objClassName});
		}
		
		// Written for every disk, including UNKNOWN, so these two columns are always present.
		params.put("DISK_TYPE".toLowerCase(), type.getType());
		params.put("IS_SOLID_STATE".toLowerCase(), type.isSSDType());
	}
	
	/**
	 * "Encrypted" or "yes" (any case) sets both flags to "1", and "no" sets encrypted "0" but
	 * encryptable "1". Any other string, or a non-String value, leaves both keys unset.
	 */
	private void processEncryption(Map<String, Object> params) {
		Object objEnc = params.get(ENCRYPTION);
		if (objEnc instanceof String) {
			String enc = (String)objEnc;
			if (ENCRYPTED.equalsIgnoreCase(enc) || "yes".equalsIgnoreCase(enc)) {
				params.put("IS_ENCRYPTED".toLowerCase(), "1");
				params.put("IS_ENCRYPTABLE".toLowerCase(), "1");
			} else if ("no".equalsIgnoreCase(enc)) {
				params.put("IS_ENCRYPTED".toLowerCase(), "0");
				params.put("IS_ENCRYPTABLE".toLowerCase(), "1");
			}
		} else if (objEnc == null) {
			// No encryption info reported: neither encrypted nor encryptable
			params.put("IS_ENCRYPTED".toLowerCase(), "0");
			// Only the null case writes both flags as "0".
			params.put("IS_ENCRYPTABLE".toLowerCase(), "0");
		}
		
	}
	
	/**
	 * Returns the spare flag only when spare is a String that getBooleanValue reads as true. Any
	 * other type, including a Boolean, gives "0".
	 */
	private String getSpare(Map<String, Object> params) {
		Object objSpare = params.get(SPARE);
		if (objSpare instanceof String && getBooleanValue(objSpare)) {
			return DBConstants.PHYSICAL_VOLUME_FLAG_SPARE;
		}
		return "0";
		
	}
	
	/**
	 * Writes one physical-volume-to-extent link row. A new instance is made for each disk that has
	 * a cached extent.
	 */
	private class ThirdPartyStorage_PhysicalVolumeToExtent extends DBAttributeMapper {
		public ThirdPartyStorage_PhysicalVolumeToExtent(){
			myClassname = this.getClass().getName();
			mapperVersion = 2;
			
			ColumnInfo physicalVolId = TResPhysicalvolume2extentTable.getColumnInfo("PHYSICAL_VOLUME_ID");
			// Both ID columns are primary keys, so a row is identified by the disk and extent
			// pair.
			physicalVolId.setIsPrimaryKey();
			m_htAttribToMapperInfo.put("PHYSICAL_VOLUME_ID".toLowerCase(), new MapperInfo(physicalVolId));
			
			ColumnInfo sstorageExtId = TResPhysicalvolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID");
			sstorageExtId.setIsPrimaryKey();
			m_htAttribToMapperInfo.put("STORAGE_EXTENT_ID".toLowerCase(), new MapperInfo(sstorageExtId));
			
			// Unlike the pool link, this link table also gets an UPDATE_TIMESTAMP column through a
			// specialized mapping.
			addSpecializedMapping(TResPhysicalvolume2extentTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		}
	}
	
	/**
	 * Writes one disk-to-pool link row per resolved pool, keyed by both IDs; it maps no timestamp
	 * column.
	 */
	private class ThirdPartyStorage_Disk2Pool extends DBAttributeMapper {
		public ThirdPartyStorage_Disk2Pool(){
			myClassname = this.getClass().getName();
			mapperVersion = 2;
			
			ColumnInfo diskId = TDisk2poolTable.getColumnInfo("DISK_ID");
			diskId.setIsPrimaryKey();
			m_htAttribToMapperInfo.put("DISK_ID".toLowerCase(), new MapperInfo(diskId));
			
			ColumnInfo poolId = TDisk2poolTable.getColumnInfo("POOL_ID");
			poolId.setIsPrimaryKey();
			m_htAttribToMapperInfo.put("POOL_ID".toLowerCase(), new MapperInfo(poolId));
		}
	}
}
