/*
 * Maps one volume record from the "vol_list" CLI section into the storage volume table. Before the
 * superclass writes the row, persist derives the unique id, display name, serial and volume
 * number, fills fixed column values and remaps the pool through the thread-local cache. After the
 * row is written it records the API id against the generated SVID in the cache entry
 * "volIDMapping". It then runs the inner FlashCopyMapper, which reads that mapping and the
 * "copyPairs" cache to write copy pairs, deferring a pair whose source has not been persisted yet
 * in the same thread. Last it writes the CIM key row, and a failure there is only logged.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TResCopyPairTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class XIVCLI_VolumeToDBMapper extends DBAttributeMapper {

	/**
	 * Section key under which this mapper is registered, so it receives the rows of that CLI
	 * section.
	 */
	public static final  String  section_name = "vol_list";

	private static final String CAPACITY = "capacity";
    /**
     * The CLI "wwn" attribute feeds the primary-key NAME column and, after leading zeros are
     * stripped, the serial number.
     */
    private static final String VOLUME_NAME = "wwn";
	private static final String DISPLAY_NAME = "name";
	private static final String SERIAL_NUMBER = "serial";
	private static final String POOL_ID = "pool";
	private static final String OPERATIONALSTATUS = "status";
	private static final String sSSID = "sssid";
	private static final String USED_SPACE = "used_capacity_mib";
	private static final String REAL_CAPACITY = "real_capacity";
	private static final String NUMBER_OF_BLOCKS = "number_of_blocks";
	
	
	/**
	 * Returns a single registration for the "vol_list" section and the "NAPI_XIV" CLI type, with
	 * no version restriction.
	 */
	public static RegistrationData[] getRegistrationData() {
		String cliTypeName="NAPI_XIV";
		String version=null;
		RegistrationData rd = new RegistrationData(section_name, version, cliTypeName,null);
		return new RegistrationData[] {rd};
	}

	/**
	 * Builds the attribute-to-column map that the superclass persist uses; NAME, NAME_FORMAT and
	 * SUBSYSTEM_ID are flagged as primary keys, so a row is matched by wwn, name format and
	 * subsystem id together.
	 */
	public XIVCLI_VolumeToDBMapper() {
		super();

	  mapperVersion=2;
		ColumnInfo ci = TResStorageVolumeTable.getColumnInfo("NAME");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(VOLUME_NAME, new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("NAME_FORMAT");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("NAME_FORMAT".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(sSSID, new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("LSS");
		m_htAttribToMapperInfo.put("lss", new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("VOLUME_NUMBER");
		m_htAttribToMapperInfo.put("VOLUME_NUMBER".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("UNIQUE_ID");
		m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("SERIAL_NUMBER");
		m_htAttribToMapperInfo.put(SERIAL_NUMBER, new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("DISPLAY_NAME");
		m_htAttribToMapperInfo.put(DISPLAY_NAME, new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("NO_SINGLE_PT_FAILURE");
		m_htAttribToMapperInfo.put("NO_SINGLE_PT_FAILURE".toLowerCase(),new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("OPERATIONAL_STATUS");
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("CONSOLIDATED_STATUS");
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("ELEMENT_NAME");
		m_htAttribToMapperInfo.put("ELEMENT_NAME".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("UNDERLYING_REDUNDANCY");
		m_htAttribToMapperInfo.put("UNDERLYING_REDUNDANCY".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("IS_ASSIGNED");
		m_htAttribToMapperInfo.put("IS_ASSIGNED".toLowerCase(), new MapperInfo(ci));
		
		ci = TResStorageVolumeTable.getColumnInfo("CAPACITY");
		m_htAttribToMapperInfo.put(CAPACITY, new MapperInfo(ci));
		
		ci = TResStorageVolumeTable.getColumnInfo("BLOCK_SIZE");
		m_htAttribToMapperInfo.put("BLOCK_SIZE".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("CONSUMABLE_BLOCKS");
		m_htAttribToMapperInfo.put("CONSUMABLE_BLOCKS".toLowerCase(), new MapperInfo(ci));
		
		ci = TResStorageVolumeTable.getColumnInfo("NUMBER_OF_BLOCKS");
		m_htAttribToMapperInfo.put(NUMBER_OF_BLOCKS, new MapperInfo(ci));
		
		ci = TResStorageVolumeTable.getColumnInfo("PACKAGE_REDUNDANCY");
		m_htAttribToMapperInfo.put("PACKAGE_REDUNDANCY".toLowerCase(), new MapperInfo(ci));
		
		ci = TResStorageVolumeTable.getColumnInfo("DATA_REDUNDANCY");
		m_htAttribToMapperInfo.put("DATA_REDUNDANCY".toLowerCase()  , new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("POOL_ID");
		m_htAttribToMapperInfo.put(POOL_ID, new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("LUN_IDENTITY");
		m_htAttribToMapperInfo.put("LUN_IDENTITY".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("FORMAT");
		m_htAttribToMapperInfo.put("FORMAT".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("LOGICAL_DISK_TYPE");
		m_htAttribToMapperInfo.put("LOGICAL_DISK_TYPE".toLowerCase(), new MapperInfo(ci));

		ci = TResStorageVolumeTable.getColumnInfo("IS_SE_VOLUME");
		m_htAttribToMapperInfo.put("IS_SE_VOLUME".toLowerCase(), new MapperInfo(ci));


		// scale the reported capacities by the conversion factor
		m_dataConverter.addCalculationDataConversion(USED_SPACE, "*", getConvertionFactorMib());
		// Both capacity conversions are registered with the data converter before their column
		// mappings are added, so reported values reach the table multiplied; for example a
		// used_capacity_mib of 10 is stored as 20480.
		m_dataConverter.addCalculationDataConversion(REAL_CAPACITY, "*", getConvertionFactorMib());
		ci = TResStorageVolumeTable.getColumnInfo("USED_SPACE");
		m_htAttribToMapperInfo.put(USED_SPACE, new MapperInfo(ci));
		ci = TResStorageVolumeTable.getColumnInfo("REAL_CAPACITY");
		m_htAttribToMapperInfo.put(REAL_CAPACITY, new MapperInfo(ci));
		
		ci = TResStorageVolumeTable.getColumnInfo("REDUNDANCY");
		m_htAttribToMapperInfo.put("REDUNDANCY".toLowerCase(), new MapperInfo(ci));
		
	  ci = TResStorageVolumeTable.getColumnInfo("DELTA_RESERVATION");
		m_htAttribToMapperInfo.put("DELTA_RESERVATION".toLowerCase(), new MapperInfo(ci));

		
		ci = TResStorageVolumeTable.getColumnInfo("VPD_PAGE83_DATA");
		m_htAttribToMapperInfo.put("VPD_PAGE83_DATA".toLowerCase(), new MapperInfo(ci));
		
		ci = TResStorageVolumeTable.getColumnInfo("IS_COMPRESSED");
		m_htAttribToMapperInfo.put("IS_COMPRESSED".toLowerCase(), new MapperInfo(ci));
		
		ci = TResStorageVolumeTable.getColumnInfo("SVID");
		ci.setAutoGenerated();
		// SVID, UPDATE_TIMESTAMP and DETECTABLE are filled through specialized mappings of kinds
		// 3, 2 and 1 instead of input attributes.
		addSpecializedMapping(ci, 3);

		addSpecializedMapping(TResStorageVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"),
				2);

		addSpecializedMapping(TResStorageVolumeTable.getColumnInfo("DETECTABLE"),
			1);

	}

	@Override
	public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException {
		MapperResult result = new MapperResult();
		MapperResult cimKeyResult = new MapperResult();

		// Requires a "displayname" entry in the thread-local cache whenever a serial is present; a
		// null display name would throw a NullPointerException at indexOf.
		String ssName = (String) getThreadLocalCache().get("displayname");
		String serial =(String) props.get("serial");
		if(serial!=null){
			// Finds the second dash, searching from one past the character after the first dash.
			// For the display name "ab-cd-ef-gh" the first dash is at 2, the search starts at 4
			// and finds 5, so beginIndex is 6, endIndex is 8 and the slice is "ef".
			int firstIndex=ssName.indexOf('-')+1;
			firstIndex=ssName.indexOf('-', firstIndex+1);
			int beginIndex=firstIndex+1;
			int endIndex=ssName.lastIndexOf('-');
			// The serial must be a decimal integer, or parseInt throws NumberFormatException out
			// of persist. It is rendered in hex and left-padded to four digits, so serial "26"
			// becomes "1a" and then "001a", giving the unique id "ef/001a".
			int serialValue=Integer.parseInt(serial);
			String serialHex=Integer.toHexString(serialValue);
			while((serialHex.length())<4){
				serialHex = "0" + serialHex;
			}
			String uniqueID = ssName.substring(beginIndex, endIndex) + "/" + serialHex.toLowerCase();
			props.put("UNIQUE_ID".toLowerCase(), uniqueID);


			String displayName=(String)props.get("name");
			if(displayName !=null){
				// The display name is decorated as "*name(ID:serial)", for example "*vol1(ID:26)",
				// while element_name keeps the raw name.
				props.put("name","*"+ displayName + "(ID:"+serial.toLowerCase() + ")");
				props.put("ELEMENT_NAME".toLowerCase(), displayName);
			}

			// The undecorated decimal serial is stored as the volume number.
			props.put("VOLUME_NUMBER".toLowerCase(),serial);
		}


		// the serial number is the WWN without leading zeros
		String volName=(String)props.get(VOLUME_NAME.toLowerCase());
		// This overwrites the serial attribute, so the code above must read the CLI serial before
		// this point. For example a wwn "000A1F" yields the serial "A1F".
		if (volName != null) {
		    String orig_serial_num = (String)props.get(SERIAL_NUMBER.toLowerCase());
					volName = formatSerialNumber(volName);
					props.put(SERIAL_NUMBER.toLowerCase(), volName);
		}

		// Fixed values for columns the CLI does not report; the superclass writes them like any
		// other mapped attribute.
		props.put("NAME_FORMAT".toLowerCase(), 8);

		// take the subsystem id from the cache
		String ssID=(String) getThreadLocalCache().get("ssid".toLowerCase());
		// sssid is a primary-key column, taken from the "ssid" cache entry set for the current
		// subsystem.
		props.put(sSSID, ssID);

    props.put("LUN_IDENTITY".toLowerCase(), 0);
    props.put("IS_SE_VOLUME".toLowerCase(), 1);

		String pool=(String)props.get(POOL_ID);

		props.put("UNDERLYING_REDUNDANCY".toLowerCase(), new Short("0"));
		props.put("IS_ASSIGNED".toLowerCase(), new Short("0"));
		props.put("NO_SINGLE_PT_FAILURE".toLowerCase(), new Short("1"));
		props.put("PACKAGE_REDUNDANCY".toLowerCase(), new Short("1"));
		props.put("DATA_REDUNDANCY".toLowerCase(), new Short("2"));
		props.put("BLOCK_SIZE".toLowerCase(), 512);
		props.put("OPERATIONAL_STATUS".toLowerCase(), 4);
		props.put("FORMAT".toLowerCase(), "2");
		props.put("CONSOLIDATED_STATUS".toLowerCase(), "0");
		// Both block counts are copied from the reported capacity value unchanged.
		props.put("CONSUMABLE_BLOCKS".toLowerCase(), props.get(CAPACITY));
		props.put("NUMBER_OF_BLOCKS".toLowerCase(), props.get(CAPACITY));
		props.put("REDUNDANCY".toLowerCase(), "10");
	  props.put("DELTA_RESERVATION".toLowerCase(), "100");
	  
	  String mWWN = (String)props.get("wwn");
	  if(mWWN != null){
	  props.put("VPD_PAGE83_DATA".toLowerCase(), mWWN.toLowerCase());
	  }
	  
	  props.put("IS_COMPRESSED".toLowerCase(), "0");

	  // When a "used_capacity_MiB" entry is present it replaces real_capacity, and it is then
	  // scaled by the real_capacity conversion.
	  if(props.get("used_capacity_MiB") !=  null){
		props.put(REAL_CAPACITY, props.get("used_capacity_MiB"));	
	  }
	  // replace the pool ids with the ones stored in the cache
		if(getThreadLocalCache().containsKey("poolIDMapping")){
			// The raw pool value from the CLI is the lookup key; pools not in the mapping keep
			// their raw value.
			Hashtable htPoolIDMapping = (Hashtable) getThreadLocalCache().get("poolIDMapping");


			if(htPoolIDMapping.containsKey(props.get(POOL_ID))){
				props.put(POOL_ID.toLowerCase(), htPoolIDMapping.get(props.get(POOL_ID)));
			}
		}
		// Records this volume in the cached source and target id sets before the row is written,
		// when it is a snapshot.
		handleFlashCopyRelationships(props);
		
		// The superclass writes the volume row and returns the persisted rows, which hold the
		// generated SVID.
		result = super.persist(conn, props, scanID);
		
		// map the volume id from the API to the volume id in the database
		
		Hashtable volIDMapping = null;
		// The mapping below is updated only if the input carries an svid entry.
		String volId = (String) props.get("SVID".toLowerCase());
		 
		
		//Check if the volIDMapping exists in the cache;
		if(getThreadLocalCache().containsKey("volIDMapping")){
			volIDMapping = (Hashtable) getThreadLocalCache().get("volIDMapping");
		} else {
			// A fresh table is only put into the cache when an entry is actually added below.
			volIDMapping = new Hashtable();
		}

		// the auto-generated id is taken from the persisted rows
		Hashtable columns = (Hashtable)result.getAllRows().get(TResStorageVolumeTable.getTablename());
		// The persisted rows are keyed by table name and then by ColumnInfo; a missing SVID aborts
		// persist with an SQLException.
		String tpcVolID = (String) columns.get(TResStorageVolumeTable.getColumnInfo("SVID"));
		if (tpcVolID == null) {
			throw new SQLException(" Unable to determine the auto-generated ID for the port named");
		}
		
		// Stores API id to SVID so that later snapshot rows, and the copy pair step just below,
		// can resolve volume ids.
		if(props.containsKey("id")){
			if(volId != null){
				volIDMapping.put(props.get("id"), tpcVolID);
				getThreadLocalCache().put("volIDMapping", volIDMapping);
			
			}
		
		}
	
		// Runs after the mapping update so the flash copy step can resolve this volume's own SVID.
		FlashCopyMapper fcMapper = new FlashCopyMapper();
		result.addMapperResult(fcMapper.persist(conn, props, scanID));
    
		// populate the T_RES_CIMKEY_VOLUME table
		
		Hashtable cimKeyProps = new Hashtable();
		
		// The CIM key row links the generated SVID to the wwn.
		cimKeyProps.put("vol_id",tpcVolID);
		cimKeyProps.put("device_id", props.get(VOLUME_NAME));
		
		CLI_CimKeyVolumeToDBMapper cimKeyMapper = new CLI_CimKeyVolumeToDBMapper();
		
		// Any exception from the CIM key write is logged and dropped, so the volume and copy pair
		// results are still returned.
		try {
		cimKeyResult = cimKeyMapper.persist(conn, cimKeyProps, scanID);
		} catch (Exception e) {
			cimKeyResult = null;
			logException(myClassname,"persist", e,"Encountered an error trying to populate T_RES_CIMKEY_VOLUME table, will attempt to proceed anyway.");
		}
		
		if(cimKeyResult != null){
			result.addMapperResult(cimKeyResult);
		}
		
		return result;

	}

	/**
	 * A subclass of DBAttributeMapper for the volume flash copy  table
	 * <code>T_RES_COPYPAIR</code>.
	 */
	protected class FlashCopyMapper extends DBAttributeMapper {
		public FlashCopyMapper() {

			super();
			mapperVersion=2;
			ColumnInfo ci = TResCopyPairTable.getColumnInfo("COPY_PAIR_ID");
			ci.setAutoGenerated();
			addSpecializedMapping(ci, 3);

			// Add the mapping for source volume to back up
			ci = TResCopyPairTable.getColumnInfo("SOURCE_SVID");
			ci.setIsPrimaryKey();
			m_htAttribToMapperInfo.put("SOURCE_SVID".toLowerCase(),
					new MapperInfo(ci));

			// Add the mapping for target volume to back up
			ci = TResCopyPairTable.getColumnInfo("TARGET_SVID");
			ci.setIsPrimaryKey();
			m_htAttribToMapperInfo.put("TARGET_SVID".toLowerCase(),
					new MapperInfo(ci));
			
			//Now add the column for the copy type
			ci = TResCopyPairTable.getColumnInfo("COPY_TYPE");
			m_htAttribToMapperInfo.put("COPY_TYPE".toLowerCase(),
					new MapperInfo(ci));

		
			addSpecializedMapping(TResCopyPairTable.getColumnInfo("UPDATE_TIMESTAMP"),
					2);

			addSpecializedMapping(TResCopyPairTable.getColumnInfo("DETECTABLE"),
					1);
		}

		/**
		 * <p>
		 * Performs extra processing necessary to get a
		 * <code>T_RES_COPYPAIR</code> instance loaded, and then calls the
		 * superclass method.
		 * </p>
		 * 
		 * @param pConn
		 *            Database connection object for use by persist().
		 * @param pParams
		 *            Hashtable containing the parameters passed to the persist()
		 *            method.
		 * @param pScanID
		 *            String containing the scanID
		 * 
		 * @return the result of persisting the copy pair, empty if no pair was resolved
		 */
		@Override
		public MapperResult persist(DBConnection pConn, Hashtable pParams,
				String pScanID) throws SQLException {

			final String method_name = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
			logEntry(getClass().getName(), method_name, new Object[] {pConn, pParams, pScanID});

			MapperResult mapperResult = new MapperResult();

			//check if the mapping Hashtable exists in the cache.
			Hashtable copyPairs;
			// The pending-pair table lives in the thread-local cache, so pairs queued while one
			// volume is processed are seen when its source volume arrives later in the same
			// thread.
			if(getThreadLocalCache().containsKey("copyPairs")){
				copyPairs = (Hashtable) getThreadLocalCache().get("copyPairs");
			} else {
				copyPairs = new Hashtable();
				getThreadLocalCache().put("copyPairs", copyPairs);
			}
			
			Hashtable volIDMapping = null;
			
			// Without a cached id mapping neither branch can resolve an SVID, and nothing is
			// written.
			if(getThreadLocalCache().containsKey("volIDMapping")){
				volIDMapping = (Hashtable) getThreadLocalCache().get("volIDMapping");
			}
			
			String snapshotOfUID=(String)pParams.get("snapshot_of_uid");
			String id = (String)pParams.get("id");
			
			String sourceID = null;
			String targetID = null;
			
			
			// A snapshot_of_uid of null, "0" or "-1" means the volume is not a snapshot, and the
			// volume is then treated as a possible source.
			if(snapshotOfUID != null && !snapshotOfUID.equals("0") && !snapshotOfUID.equals("-1")){
				//This is the volume which has a flash copy relationship.
				if(volIDMapping != null){
				
					sourceID = (String) volIDMapping.get(snapshotOfUID);
					// The snapshot's own SVID is already in the mapping, because the outer persist
					// stores it before calling this mapper.
					targetID = (String) volIDMapping.get(id);
					
					// When the source has not been persisted yet, the snapshot's id is queued
					// under the source uid, for example copyPairs "7" -> ["12"], and no row is
					// written now.
					if(sourceID == null){
					//the source is not known yet, remember the pair for later.
						Vector pendingTargets = (Vector) copyPairs.get(snapshotOfUID);
						if(pendingTargets == null){
							pendingTargets = new Vector();
							copyPairs.put(snapshotOfUID, pendingTargets);
						}
						pendingTargets.add(id);
					}
				}
				
			} else {
				//Look for a pair remembered earlier whose source is this volume.
				Vector targetUIDs = (Vector) copyPairs.get(id);
			
				// A source volume resolves every snapshot queued under its id. The loop writes all
				// but the last queued target, and the last one is written by the shared block
				// below, so with targets ["12","13"] the loop writes 12 and the block writes 13.
				if(targetUIDs != null){
					if(volIDMapping != null){
						sourceID = (String) volIDMapping.get(id);
						for (int i = 0; i < targetUIDs.size() - 1; i++) {
							targetID = (String) volIDMapping.get(targetUIDs.get(i));
							// A queued target whose SVID cannot be resolved is skipped without
							// writing a row.
							if(sourceID != null && targetID != null){
								pParams.put("SOURCE_SVID".toLowerCase(), Integer.parseInt(sourceID));
								pParams.put("TARGET_SVID".toLowerCase(), Integer.parseInt(targetID));
								pParams.put("COPY_TYPE".toLowerCase(), DBConstants.CopyType.FLASH_COPY.getType());
								mapperResult.addMapperResult(super.persist(pConn, pParams, pScanID));
							}
						}
						targetID = (String) volIDMapping.get(targetUIDs.lastElement());
					}
					
				} 

			}
			
			// Shared write for a snapshot whose source is known, and for the last queued target of
			// a source.
			if(sourceID != null && targetID != null){
				pParams.put("SOURCE_SVID".toLowerCase(), Integer.parseInt(sourceID));
				pParams.put("TARGET_SVID".toLowerCase(), Integer.parseInt(targetID));
				pParams.put("COPY_TYPE".toLowerCase(), DBConstants.CopyType.FLASH_COPY.getType());
				mapperResult.addMapperResult(super.persist(pConn, pParams, pScanID));
		
			}


			logExit(getClass().getName(), method_name, mapperResult);
			return mapperResult;
		}


	}
	
	  /**
	   * Fills volProps from CLI props using a different layout from persist: NAME becomes
	   * "displayname-serial", the unique id is the display name after its first dash plus the
	   * serial, and NAME_FORMAT is "1".
	   */
	  private void processPropertiesForUpdate(DBConnection conn, Hashtable props, Hashtable volProps) throws SQLException {
		  String serial = null;
		  String displayName = null;

		  String ssName = (String) getThreadLocalCache().get("displayname");
		  
		  serial =(String) props.get("serial");
			if(serial!=null){
				
				volProps.put(VOLUME_NAME, ssName + "-" + serial);
				volProps.put(SERIAL_NUMBER, serial.toLowerCase());
				// For the display name "ab-cd-ef-gh" and serial "26" the unique id is
				// "cd-ef-gh/26", using the decimal serial rather than hex.
				volProps.put("UNIQUE_ID".toLowerCase(), ssName.substring(ssName.indexOf('-')+1) + "/" + serial.toLowerCase());
				displayName=(String)props.get("name");
				
				if(displayName !=null){
					volProps.put(DISPLAY_NAME, displayName+"(ID:"+serial.toLowerCase() + ")");
					volProps.put("ELEMENT_NAME".toLowerCase(), displayName);
				}

			}

			volProps.put("NAME_FORMAT".toLowerCase(), "1");
			// ref_toplevelsystem_id comes from the "subsystem_id" cache entry, not from the CLI
			// row.
			volProps.put("ref_toplevelsystem_id".toLowerCase(), getThreadLocalCache().get("SUBSYSTEM_ID".toLowerCase()));
			
			// take the pool id from the cache
					String pool=(String)props.get(POOL_ID);
					// The raw pool value goes to lun_identity, and the pool id becomes the cache
					// entry keyed by the lowercased pool value, or null when that entry is absent.
					if(pool !=null){
						  volProps.put("LUN_IDENTITY".toLowerCase(), pool );
						  volProps.put(POOL_ID, getThreadLocalCache().get(pool.toLowerCase()));
					}

			volProps.put("LOGICAL_DISK_TYPE".toLowerCase(), "1");

			//add mappings with default values
			volProps.put("UNDERLYING_REDUNDANCY".toLowerCase(), new Short("0"));
            volProps.put("IS_ASSIGNED".toLowerCase(), new Short("0"));
            volProps.put("NO_SINGLE_PT_FAILURE".toLowerCase(), new Short("1"));

	  }
	  
	  // Strips the leading zeros.
	  public String formatSerialNumber(String pSerialNumber) {
		  // Null input returns null.
		  if (pSerialNumber == null){
				return null;
			}
		  	char[] charArray = pSerialNumber.toCharArray();
		  	int i = 0;

		    // Counts leading '0' characters (code 48). For "000A1" the loop stops at index 3 and
		    // returns "A1", and an input made only of zeros yields an empty string.
		    for (i=0;i<pSerialNumber.length();i++){
		      if(charArray[i] != 48){
		        break;
		      }
		    }
		    if(i == 0) {
		      return pSerialNumber;
		    } else {
		      String formattedSerialNumber = pSerialNumber.substring(i); 
		      return formattedSerialNumber;
		    }		
	  }
	  
	  	/**
	  	 * The multiplier is returned as a String because addCalculationDataConversion takes its
	  	 * operand as text.
	  	 */
	  	public static String getConvertionFactorMib() {
		
			long convValue = 2048;
			return String.valueOf(convValue);
		}
	  
	  
	  private void handleOpStatInfo(Hashtable htValues) {

		// The status is removed first, so an unparsable or unmapped status leaves no operational
		// status at all.
		String opStatStr = (String) htValues.remove(OPERATIONALSTATUS.toLowerCase());
		try {
			int smisStat = -1;
			if (opStatStr != null) {
				int opStat = Integer.parseInt(opStatStr);
				// CLI status 0 maps to 2 and status 1 maps to 6; any other value keeps smisStat at
				// -1 and nothing is stored.
				if(opStat == 0){
					smisStat=2;
				}else if(opStat == 1){
					smisStat=6;
				}
			}

			if (smisStat != -1) {
				Vector smisOP = processArrayvalues(Integer.toString(smisStat));

				// The single status is wrapped as an array value and converted to the bit value
				// that is stored in the column.
				htValues.put(OPERATIONALSTATUS.toLowerCase(),DBConstants.convertOperationalstatusArrayToBitValue(smisOP));
			}
		} catch (Exception e) {
			// A NumberFormatException or a conversion failure is logged with the raw status, and
			// processing goes on.
			logException(myClassname,"handleOpStatInfo(Hashtable htValues)",e,"Unable to determine proper SMIS operational status equivalent to status value of: " + opStatStr);
		}
	}
	  
	  /**
		 * Records the source and target volume ids of a flash copy relationship in the cache.
		 * 
		 * @param pParams 
		 * 			A hash table containing the volume parameters.
		 */
		private void handleFlashCopyRelationships(Hashtable pParams) {

			final String method_name = "handleFlashCopyRelationships";
			logEntry(getClass().getName(), method_name, new Object[] {pParams});

			
			String snapshotOfUID=(String) pParams.get("snapshot_of_uid");
			// Only snapshots are recorded; the same null, "0" and "-1" test as in FlashCopyMapper
			// decides this.
			if (snapshotOfUID != null && !snapshotOfUID.equals("0") && !snapshotOfUID.equals("-1") ) {
				
				Set<String> sourceVolumesIds = null;
				Set<String> targetVolumesIds = null;
				
				sourceVolumesIds = (Set<String>) getThreadLocalCache().get("ref_fcmap_source_volume_ids");
				targetVolumesIds= (Set<String>) getThreadLocalCache().get("ref_fcmap_target_volume_ids");
				
				// Each set is created once and put in the cache on first use, so later volumes in
				// the same thread add to the same sets.
				if (sourceVolumesIds == null) {
					sourceVolumesIds = new HashSet<String>();
					getThreadLocalCache().put("ref_fcmap_source_volume_ids", sourceVolumesIds);	
				}
				
				if (targetVolumesIds == null) {
					targetVolumesIds = new HashSet<String>();
					getThreadLocalCache().put("ref_fcmap_target_volume_ids", targetVolumesIds);	
				}
				
				
				// The source volume's uid goes into the source set and this snapshot's own id into
				// the target set; adding the same value twice keeps only one copy.
				sourceVolumesIds.add((String) pParams.get("snapshot_of_uid"));
				targetVolumesIds.add((String) pParams.get("id"));
			}
			
			logExit(getClass().getName(), method_name, null);
		}
}
