/*
 * Turns the "volumes" section of a third-party storage scan into rows of the storage volume
 * resource table, then passes each volume on to the volume table mapper. The constructor tells the
 * inherited mapper which lowercase attribute key fills which column. NAME, NAME_FORMAT and
 * SUBSYSTEM_ID form the row key, and SVID is generated by the database. persist edits each raw
 * volume map in place: it drops snapshots that have no host connection and derives identifiers,
 * flags, block counts, compression figures and pool and virtual-machine ids. It then stores the
 * generated SVID in the thread-local cache before the second mapper runs, and writes per-pool
 * volume counts at the end. The thread-local cache must already hold the OS type, serial number,
 * top-level system id and the pool and virtual-machine lookup maps.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.syrerio.itsrm.common.Constants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ThirdPartyStorage_VolumesResToDBMapper extends DBAttributeMapper {

	/**
	 * Section key this mapper registers for; persist reads the volume list from htProps under the
	 * same string.
	 */
	public static final String section_name = "volumes";
	private final static ITracer tracer = LogAndTraceManager.getProcessTracer();
	private final static String className = ThirdPartyStorage_VolumesResToDBMapper.class
			.getName();
	
	private static final String CAPACITY_BYTES = "capacity_bytes";
	private static final String COMPRESSED = "compressed";
	private static final String USED_SPACE_BYTES = "used_space_bytes";
	private static final String DEDUPLICATED = "deduplicated";
	private static final String THIN_PROVISIONED = "thin_provisioned";
	private static final String POOL = "pool";
	private static final String WRITTEN_SPACE_BYTES = "written_space_bytes";
	private static final String VOLUME_TYPE = "volume_type";
	private static final String SNAPSHOT = "snapshot";
	private static final String SVM_NAME = "storage_virtualizer";
	private static final String ALLOCATED_SPACE = "allocated_space_bytes";
	private static final String HOST_CONNECTION_COUNT = "host_connection_count";
	private static final String COMPRESSION_SAVING_PCT = "compression_savings_pct";
		
	/**
	 * Returns one registration for the "volumes" section on the NAPI_THIRD_PARTY device type, with
	 * a null version.
	 */
	public static RegistrationData[] getRegistrationData() {
		String deviceType = "NAPI_THIRD_PARTY";
		String version = null;
		RegistrationData registrationData = new RegistrationData(section_name,
				version, deviceType, null);
		return new RegistrationData[]{registrationData};
	}

	/**
	 * Every key is put in lowercase because persist writes its derived values under lowercase
	 * keys. A key that differs only in case would not reach its column.
	 */
	public ThirdPartyStorage_VolumesResToDBMapper() {
		super();
		myClassname = this.getClass().getName();
		mapperVersion = 2;
		
		// persist fills all three key columns for every kept volume. NAME comes from the raw
		// unique id, NAME_FORMAT is a fixed constant, and SUBSYSTEM_ID comes from the cache.
		ColumnInfo name = TResStorageVolumeTable.getColumnInfo("NAME");
		name.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo(name));
		
		ColumnInfo nameFormat = TResStorageVolumeTable.getColumnInfo("NAME_FORMAT");
		nameFormat.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("NAME_FORMAT".toLowerCase(), new MapperInfo(nameFormat));

		ColumnInfo mSubsysIDCol = TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID");
		mSubsysIDCol.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(), new MapperInfo(mSubsysIDCol));
		
		// map attributes to the appropriate mappers...
		m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("UNIQUE_ID")));
		m_htAttribToMapperInfo.put("VPD_PAGE83_DATA".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("VPD_PAGE83_DATA")));
		m_htAttribToMapperInfo.put("CAPACITY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("CAPACITY")));
		m_htAttribToMapperInfo.put("ELEMENT_NAME".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("ELEMENT_NAME")));
		m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("SERIAL_NUMBER")));
		m_htAttribToMapperInfo.put("VOLUME_ID".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("VOLUME_ID")));
		m_htAttribToMapperInfo.put("UNDERLYING_REDUNDANCY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("UNDERLYING_REDUNDANCY")));
		m_htAttribToMapperInfo.put("IS_ASSIGNED".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ASSIGNED")));
		m_htAttribToMapperInfo.put("NO_SINGLE_PT_FAILURE".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("NO_SINGLE_PT_FAILURE")));
		m_htAttribToMapperInfo.put("BLOCK_SIZE".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("BLOCK_SIZE")));
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("FORMAT".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("FORMAT")));
		m_htAttribToMapperInfo.put("POOL_ID".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("POOL_ID")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("CONSOLIDATED_STATUS")));		
		m_htAttribToMapperInfo.put("NUMBER_OF_BLOCKS".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("NUMBER_OF_BLOCKS")));
		m_htAttribToMapperInfo.put("DELTA_RESERVATION".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("DELTA_RESERVATION")));
		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("DISPLAY_NAME")));
		
		// record attributes
		m_htAttribToMapperInfo.put("UNREDUCED_CAPACITY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("UNREDUCED_CAPACITY")));
		m_htAttribToMapperInfo.put("IS_SE_VOLUME".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_SE_VOLUME")));
		// The raw "deduplicated" key feeds the IS_DATAREDUCTION column. persist first normalizes
		// its value to "0" or "1".
		m_htAttribToMapperInfo.put("deduplicated", new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_DATAREDUCTION")));
		m_htAttribToMapperInfo.put("LUN_IDENTITY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("LUN_IDENTITY")));
		m_htAttribToMapperInfo.put("CONSUMABLE_BLOCKS".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("CONSUMABLE_BLOCKS")));
		m_htAttribToMapperInfo.put("USED_SPACE".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("USED_SPACE")));
		m_htAttribToMapperInfo.put("REAL_CAPACITY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("REAL_CAPACITY")));
		
		m_htAttribToMapperInfo.put("IS_COMPRESSED".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_COMPRESSED")));
		m_htAttribToMapperInfo.put("DATA_REDUNDANCY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("DATA_REDUNDANCY")));
		m_htAttribToMapperInfo.put("PACKAGE_REDUNDANCY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("PACKAGE_REDUNDANCY")));
		// The raw raid_level text feeds the REDUNDANCY column only after getRAIDLevel has replaced
		// it with a short code.
		m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("REDUNDANCY")));

		m_htAttribToMapperInfo.put("STORAGE_VIRTUAL_MACHINE_ID".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("STORAGE_VIRTUAL_MACHINE_ID")));
		m_htAttribToMapperInfo.put("STORAGE_VIRTUAL_MACHINE_NAME".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("STORAGE_VIRTUAL_MACHINE_NAME")));
		
		m_htAttribToMapperInfo.put("IS_ASSIGNED".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ASSIGNED")));
		
		m_htAttribToMapperInfo.put("UNCOMPRESSED_USED_CAPACITY".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("UNCOMPRESSED_USED_CAPACITY")));
		m_htAttribToMapperInfo.put("COMPRESSION_FACTOR".toLowerCase(), new MapperInfo(TResStorageVolumeTable.getColumnInfo("COMPRESSION_FACTOR")));

		// specialized mappings: SVID is auto-generated, plus update timestamp and detectable flag
		ColumnInfo mSVIdColumn = TResStorageVolumeTable.getColumnInfo("SVID");
		// SVID is left for the database to generate. persist later reads the generated value back
		// from the modified rows of the inherited persist.
		mSVIdColumn.setAutoGenerated();
		addSpecializedMapping(mSVIdColumn,
				3);
		
		addSpecializedMapping(TResStorageVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"),2);

		addSpecializedMapping(TResStorageVolumeTable.getColumnInfo("DETECTABLE"),1);

	}
	
	@SuppressWarnings("unchecked")
	public MapperResult persist(DBConnection conn, Hashtable htProps,
			String scanID) throws SQLException{

		// Logs the whole property table on entry; the matching exit log is at the end of the
		// method.
		logEntry(getClass().getName(), "persist", new Object[]{htProps});


		MapperResult mr = new MapperResult();
		Hashtable pParams = new Hashtable();
		
		String os = null;
		short osType = 0;

		Map<String,Integer> nonSnapCount = new HashMap<String,Integer>();
		
		// The "volumes" entry must be present, or isEmpty throws. An empty list returns an empty
		// MapperResult at once, with no rows written and no pool counts updated.
		ArrayList<HashMap<String,Object>> volumes = (ArrayList<HashMap<String,Object>>) htProps.get("volumes");
		
		if (volumes.isEmpty()){
			return mr;
		}
		
		//Reformat the raw volume information to map against T_RES_STORAGE_VOLUMES table
		for (HashMap<String, Object> props : volumes){
		
			// ref_ostype must hold a string that parses as a short, or Short.parseShort throws
			// NumberFormatException and the whole call fails.
			os = (String) getThreadLocalCache().get("ref_ostype");
			osType =  Short.parseShort(os);
			
			String volume_type = (String)props.get(VOLUME_TYPE);
			long hcc = getLongValue(props.get(HOST_CONNECTION_COUNT));
			// A snapshot with no host connections is skipped, except on the HDS VSP OS type. A
			// skipped volume is neither persisted nor counted in its pool.
			if (SNAPSHOT.equalsIgnoreCase(volume_type)
					&& hcc <= 0 && !Constants.isHDSVSP(osType)) {
				continue;
			}
			// Counts kept volumes per raw pool name: the first volume gives 1 and each later one
			// adds 1. For example, three kept volumes in pool "p1" give {"p1"=3}.
			nonSnapCount.put((String)props.get(POOL),(  nonSnapCount.get(props.get(POOL)) != null ? nonSnapCount.get(props.get(POOL))+1 : 1 )  );
			
			String ssSerial = (String)getThreadLocalCache().get("ref_serial_num".toLowerCase());
			String volSerial = (String)props.get("id");
			String volName = (String)props.get("NAME".toLowerCase());
			// Element and display names take the raw name here, because NAME is overwritten with
			// the unique id just below.
			if (volName != null){
				props.put("ELEMENT_NAME".toLowerCase(), volName);
				props.put("DISPLAY_NAME".toLowerCase(), volName);
			}
			String unique_id = (String)props.get("UNIQUE_ID".toLowerCase());
			props.put("NAME".toLowerCase(), unique_id);
			props.put("SERIAL_NUMBER".toLowerCase(), unique_id);
			props.put("VPD_PAGE83_DATA".toLowerCase(), unique_id);
   		    // Only UNIQUE_ID gets the subsystem serial as a prefix. With serial "S1" and id "abc",
   		    // UNIQUE_ID becomes "S1/abc", while NAME, SERIAL_NUMBER and VPD_PAGE83_DATA keep
   		    // "abc".
   		    unique_id = ssSerial + "/" + unique_id;
			props.put("UNIQUE_ID".toLowerCase(), unique_id);
			if (volSerial != null){
				props.put("VOLUME_ID".toLowerCase(), volSerial);
			}
			
			// Every third-party volume gets the same fixed redundancy values, since the raw data
			// gives none.
			props.put("PACKAGE_REDUNDANCY".toLowerCase(), new Short("2"));
			props.put("DATA_REDUNDANCY".toLowerCase(), new Short("2"));
			
			// The RAID text is replaced under the same key by its numeric code, so the REDUNDANCY
			// column receives a short rather than a string.
			short RAIDlevel = getRAIDLevel((String)props.get("RAID_LEVEL".toLowerCase()));
			props.put("RAID_LEVEL".toLowerCase(), RAIDlevel );
				
			props.put("NAME_FORMAT".toLowerCase(), DBConstants.getValueFromKey( "SMISName_Format", "other"));
			// The top-level system id is used both as a key column and, below, as the prefix of
			// the storage-virtual-machine lookup key.
			Object subsystemId = MapperUtilities.retrieveKey("ref_toplevelsystem_id".toLowerCase(), getThreadLocalCache());
			props.put("SUBSYSTEM_ID".toLowerCase(), subsystemId);
			props.put("LUN_IDENTITY".toLowerCase(), 0);
			
			String thin_provisioned = (String)props.get("thin_provisioned");
			// Any value other than null, "none" or "no" (any case) counts as thin provisioned. For
			// example, "yes" gives "1" and "No" gives "0".
			if (thin_provisioned != null && !thin_provisioned.equalsIgnoreCase("none") && !thin_provisioned.equalsIgnoreCase("no")) {
				props.put("IS_SE_VOLUME".toLowerCase(), "1");
			} else {
				props.put("IS_SE_VOLUME".toLowerCase(), "0");
			}
			
			String is_datareduction = (String)props.get("deduplicated".toLowerCase());
            // The rule is the reverse of the one above: only an explicit "no" gives "0". A missing
            // value gives "1".
            if (is_datareduction != null && is_datareduction.equalsIgnoreCase("no")) {
                props.put("deduplicated".toLowerCase(), "0");
            } else {
                props.put("deduplicated".toLowerCase(), "1");
            }
			
            props.put("UNDERLYING_REDUNDANCY".toLowerCase(), new Short("0"));
            // The assigned flag is 1 exactly when the host connection count is positive, which is
            // the same count the snapshot filter uses.
            Short assigned = (short)(hcc > 0 ? 1 : 0);
            props.put("IS_ASSIGNED".toLowerCase(), assigned);
            props.put("NO_SINGLE_PT_FAILURE".toLowerCase(), new Short("1"));
            props.put("BLOCK_SIZE".toLowerCase(), 512);
            props.put("FORMAT".toLowerCase(), "2");
			MapperUtilities.populateThirdPartyStatusValues(props);
			
			// Capacity bytes are converted into three block-count keys. The return value for used
			// space is kept because the compression figures below are computed from it.
			bytesToBlocks(props,"capacity_bytes","CAPACITY".toLowerCase(), "CONSUMABLE_BLOCKS".toLowerCase(), "NUMBER_OF_BLOCKS".toLowerCase());
			bytesToBlocks(props,"written_space_bytes","UNREDUCED_CAPACITY".toLowerCase());
			props.put("DELTA_RESERVATION".toLowerCase(),"100");
			long used_blocks = bytesToBlocks(props,"used_space_bytes", "USED_SPACE".toLowerCase());
			bytesToBlocks(props,"allocated_space_bytes","REAL_CAPACITY".toLowerCase());

			Object compressed = props.get(COMPRESSED);
			boolean isCompressed = this.getBooleanValue(compressed);
			// Worked example: 25 percent savings gives a ratio of 0.25 and a factor of 1/0.75 ≈
			// 1.333. With 3000 used blocks, that gives 4000 uncompressed used blocks. Of the keys
			// written here, only IS_COMPRESSED, COMPRESSION_FACTOR and UNCOMPRESSED_USED_CAPACITY
			// have column mappings in the constructor.
			if (isCompressed) {
				// uncompressed used blocks = used blocks * 1 / (1 - savings ratio)
				
				Object compressionSavingPctObj = props.get(COMPRESSION_SAVING_PCT); //percentage
				Double compressionSavingPct = this.getDoubleValue(compressionSavingPctObj);
				Double compressionSavingRatio = compressionSavingPct/100;
				Double compressionFactor = 1/(1 - compressionSavingRatio);
				Double unCompressedUsedBlocks = used_blocks * compressionFactor;
				props.put("IS_COMPRESSED".toLowerCase(),"1");
				props.put("COMPRESSION_FACTOR".toLowerCase(),compressionFactor);
				props.put("UNCOMPRESSED_USED_CAPACITY".toLowerCase(),unCompressedUsedBlocks.longValue());
				props.put("IS_COMPRESSED".toLowerCase(),"1");
				props.put("COMPRESSION_SAVING_PERCENT".toLowerCase(), compressionSavingPct);
				props.put("UNCOMPRESSED_USED_SPACE".toLowerCase(),unCompressedUsedBlocks.longValue());
				
			} else {
				props.put("IS_COMPRESSED".toLowerCase(),"0");	
				props.put("IS_COMPRESSED".toLowerCase(),"0");
			}
		
		
			// set the key to the pool, otherwise it is unknown
			String propPoolName = (String)props.get(POOL);
			// The pool id is looked up by raw pool name in the cached pool map. When there is no
			// match, a Null object is stored instead, so the POOL_ID column is still written as an
			// explicit null.
			String poolId = (String)MapperUtilities.getFromThreadCacheMap("ref_storagepool_id", propPoolName);
			if (poolId != null) {
				props.put("POOL_ID".toLowerCase(), poolId);
			} else {
				props.put("POOL_ID".toLowerCase(), new Null());
			}

			String svmName = null;
			// A fresh table is made for each volume, so no keys carry over from the previous
			// volume.
			pParams = new Hashtable();
			
			// The virtual-machine id lookup key is "subsystemId:svmName", for example "42:svm1".
			// The id column is filled only when the cache has a match; the name column is filled
			// whenever a name is present.
			svmName = (String)props.get(SVM_NAME);
			if(svmName != null) {
				// Bind the SVM Name to the VOLUME record.
				props.put("STORAGE_VIRTUAL_MACHINE_NAME".toLowerCase(), svmName);
				props.put("STORAGE_VIRTUAL_MACHINE_NAME".toLowerCase(), svmName);
				
				// Now, lookup the SVM ID based on the SVM name.
				String svmId = (String)MapperUtilities.getFromThreadCacheMap("ref_storage_virtual_machine_id", subsystemId + ":" + svmName);
				if(svmId != null) {
					// Bind the ID
					props.put("STORAGE_VIRTUAL_MACHINE_ID".toLowerCase(), svmId);
					props.put("STORAGE_VIRTUAL_MACHINE_ID".toLowerCase(), svmId);
				}
			}
			// Do cleanup
			MapperUtilities.removeNulls(props);
			  
			// Hashtable rejects null values, so props must carry no null values by the time they
			// are copied here.
			pParams.putAll(props);
			// The inherited persist writes the resource-table row using the column mappings set up
			// in the constructor.
			MapperResult mapperResultTResVolume = super.persist(conn, pParams, scanID);
			mr.addMapperResult(mapperResultTResVolume);

			// Modified rows are keyed first by table name and then by ColumnInfo. This is how the
			// generated SVID for the row just written is found.
			Hashtable mModRows = mapperResultTResVolume.getModifiedRows();

			// Extract the generated values
			String mAutoGenVolumeId = (String) ((Hashtable) mModRows
					.get(TResStorageVolumeTable.getTablename())).get(TResStorageVolumeTable
					.getColumnInfo("SVID"));

			// Add generated volume id to thread cache
			getThreadLocalCache().put("ref_storagevolume_id",mAutoGenVolumeId);

			// A new volume-table mapper is made for each volume and gets the same parameters. It
			// runs after the SVID has been cached under ref_storagevolume_id, so that value is
			// already available to it.
			ThirdPartyStorage_VolumesToDBMapper stVolTableMapper = new ThirdPartyStorage_VolumesToDBMapper();

			mr.addMapperResult(stVolTableMapper.persist(conn, pParams, scanID));
			
		}
		
		// Pool counts are written only when at least one volume was kept; skipped snapshots never
		// create an entry.
		if (!nonSnapCount.isEmpty()){
			updatePoolNumberOfVolumes(conn,(HashMap<String,Integer>)nonSnapCount);
		}
			
		
		logExit(getClass().getName(), "persist", null);

		return mr;
	}

	/**
	 * Overwrites NUMBER_OF_STORAGE_VOLUMES for each counted pool with the count from this call.
	 * The row is matched by the instance id "serial:poolName"; for example, serial "S1" and pool
	 * "p1" give "S1:p1".
	 */
	private void updatePoolNumberOfVolumes(DBConnection pConn, HashMap<String,Integer> nonSnapCount) throws SQLException{
		
		String serialNumber = (String)getThreadLocalCache().get("ref_serial_num");
		serialNumber = MapperUtilities.checkKey(serialNumber,"ref_serial_num");
		
		for (Map.Entry<String, Integer> entry : nonSnapCount.entrySet()){
			String instance_id = serialNumber + ":" + entry.getKey(); 
			// escape quotes so the pool name cannot break out of the SQL literal
			String sql = "update T_RES_STORAGE_POOL set NUMBER_OF_STORAGE_VOLUMES = " + entry.getValue() + " where INSTANCE_ID = '" + instance_id.replace("'", "''") + "'";
			DBPreparedStatement ps = pConn.prepareStatement(sql);
			ps.executeUpdate();
			ps.close();
		}
		
	}
	
	
	/**
	 * Maps only the first comma-separated token, trimmed and compared in lowercase. For example,
	 * "RAID 5, RAID 6" gives 5. Null, empty and unrecognized text give -1; "none" gives -2; "raid
	 * 01" gives 7 and "raid-ha" gives 52.
	 */
	private short getRAIDLevel(String value){
		
		short level = -1;
		
		if (value == null || value.isEmpty()){
			return level;
		}
		
		String[] raid_level = value.split(",");
		String raid = raid_level[0].trim();
		switch(raid.toLowerCase()){
			case "raid 0" :
				level = 0;
				break;
			case "raid 1" :
				level = 1;
				break;
			case "raid 2" :
				level = 2;
				break;
			case "raid 3" :
				level = 3;
				break;
			case "raid 4" :
				level = 4;
				break;
			case "raid 5" :
				level = 5;
				break;
			case "raid 6" :
				level = 6;
				break;
			case "raid 01" : 
				level = 7;
				break;
			case "raid 10" :
				level = 10;
				break;
			case "raid 15" :
				level = 15;
				break;
			case "raid 51" :
				level = 51;
				break;	
			case "raid-ha" :
				level = 52;
				break;
			case "none"	:
				level = -2;
				break;				
		}
		
		return level;
	}
	
	public static void main(String[] args) {
	}

}
