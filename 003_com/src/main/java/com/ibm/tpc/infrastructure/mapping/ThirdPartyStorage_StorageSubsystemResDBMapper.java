/*
 * Maps third-party storage system records from NAPI into the storage subsystem tables and related
 * records. The constructor binds lowercase attribute keys to subsystem columns. persist then works
 * on each map under the "storage_system" section: it copies the map into a Hashtable, adds names,
 * OS type, serial number, block counts and compression values, and passes it to the inherited
 * DBAttributeMapper.persist. The generated SUBSYSTEM_ID from that write then drives the host
 * mapper, the NAPI link, the device personality mapper and the third-party stub mapper, whose
 * results are merged into one MapperResult. Identifying values are also left in pParams and the
 * thread-local cache after the call.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Attribute mapper for the "storage_system" section of NAPI_THIRD_PARTY data; every key it reads
 * or writes in the attribute Hashtable is lowercase, matching the keys registered in the
 * constructor.
 */
public class ThirdPartyStorage_StorageSubsystemResDBMapper extends DBAttributeMapper {
	private static final ITracer tracer = LogAndTraceManager.getProcessTracer();
	private static final String className = ThirdPartyStorage_StorageSubsystemResDBMapper.class.getName();
	public static final String section_name = "storage_system";
	public static final String VENDOR = "vendor";
	public static final String MODELNAME = "3PS";
	/**
	 * Read once when the class loads, with "other" passed as the fallback; it is static and not
	 * final, so any change affects every instance and is written as NAME_FORMAT on each persisted
	 * subsystem.
	 */
	public static String NAMEFORMAT = DBConstants.getValueFromKey("SMISName_Format", "other");
	private static final String KEY_NAME = "key_name";
	private static final String MODEL = "model";
	private static final String FIRMWARE = "firmware";
	private static final String RAW_DISK_CAPACITY = "raw_disk_capacity_bytes";
	private static final String PHYSICAL_DISK_CAPACITY = "physical_disk_capacity_bytes";
	private static final String USED_SPACE = "used_space_bytes";
	private static final String POOL_CAPACITY = "pool_capacity_bytes";
	private static final String AVAILABLE_POOL_CAPACITY = "available_pool_space_bytes";
	private static final String TOTAL_VOLUME_CAPACITY = "total_volume_capacity_bytes";
	private static final String ALLOCATED_SPACE = "allocated_space_bytes";
	private static final String UNASSIGNED_VOLUME_SPACE = "unassigned_volume_space_bytes";
	private static final String ASSIGNED_VOLUME_SPACE = "assigned_volume_space_bytes";
	private static final String TOTAL_DATA_REDUCTION_SAVINGS = "total_data_reduction_savings_bytes";
	private static final String COMPRESSION_SAVINGS = "compression_savings_bytes";
	private static final String THIN_PROVISIONING_SAVINGS = "thin_provisioning_savings_bytes";
	private static final String DISK_COUNT = "disk_count";
	private static final String VOLUME_COUNT = "volume_count";
	private static final String COMPRESSION_SAVINGS_PCT = "compression_savings_pct";
	private static final String USERNAME = "username";

	private static Hashtable<String, String> opStatValues = new Hashtable<String, String>();

	/**
	 * Lowercased so these keys match both the constructor's registrations and the values persist
	 * puts into the attribute table.
	 */
	private static final String COL_DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL".toLowerCase();
	private static final String COL_DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE".toLowerCase();
	private static final String COL_DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER".toLowerCase();
	private static final String IS_DATACOLLECTOR_ENABLED = "IS_DATACOLLECTOR_ENABLED".toLowerCase();

	private static final String EMC_VENDOR = "dell emc";
	private static final String EMC_UNITY_TYPE = "unity";
	
	private static final String EMC_ISILON_MODEL = "Isilon";
	private static final String EMC_ISILON_TYPE = "Isilon";
	private static final String NETAPP_CDOT_VENDOR = "netapp";
	private static final String HITACHI_VSP_VENDOR = "hitachi";
	private static final String HITACHI_VSP_TYPE = "vsp";
	private static final String PURE_VENDOR = "Pure";
	private static final String HPE_VENDOR = "Hewlett Packard";


	//registers this mapper for the third party NAPI device type
	public static RegistrationData[] getRegistrationData() {
		// The device type and section name together select this mapper; one registration entry is
		// returned.
		String deviceType = "NAPI_THIRD_PARTY";
		String version = null; //any version is accepted
		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(section_name, version, deviceType, null);
		return new RegistrationData[]{mR1};
	}
	

	/**
	 * Builds the attribute-to-column table that the inherited persist uses to turn attribute keys
	 * into column values.
	 */
	public ThirdPartyStorage_StorageSubsystemResDBMapper() {
		mapperVersion = 2;
		ColumnInfo nameCol = TResStorageSubsystemTable.getColumnInfo("NAME");
		// NAME and NAME_FORMAT are both marked as primary key columns, so a subsystem row is
		// identified by the key name plus the name format, not by the display name.
		nameCol.setIsPrimaryKey();
		MapperInfo nameColMapperInfo = new MapperInfo(nameCol);
		m_htAttribToMapperInfo.put(KEY_NAME, nameColMapperInfo);

		ColumnInfo nameFormat = TResStorageSubsystemTable.getColumnInfo("NAME_FORMAT");
		nameFormat.setIsPrimaryKey();
		MapperInfo nameFormatMapperInfo = new MapperInfo(nameFormat);
		m_htAttribToMapperInfo.put("name_format", nameFormatMapperInfo);

		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put("NAME_ALIAS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("NAME_ALIAS")));
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("PROBE_STATUS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("PROBE_STATUS")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("CONSOLIDATED_STATUS")));
		m_htAttribToMapperInfo.put("OS_TYPE".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("OS_TYPE")));
		m_htAttribToMapperInfo.put("TYPE".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("TYPE")));

		m_htAttribToMapperInfo.put("IP_ADDRESS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("IP_ADDRESS")));

		m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("SERIAL_NUMBER")));
		// The incoming "firmware" attribute is stored in the CODE_LEVEL column, and several byte
		// attributes below also map to columns with different names.
		m_htAttribToMapperInfo.put(FIRMWARE, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("CODE_LEVEL")));
		m_htAttribToMapperInfo.put("ACCESS_INFO".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("ACCESS_INFO")));
		m_htAttribToMapperInfo.put("CREDENTIAL_STATUS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("CREDENTIAL_STATUS")));

		m_htAttribToMapperInfo.put(RAW_DISK_CAPACITY, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("DISK_CAPACITY")));
		m_htAttribToMapperInfo.put(PHYSICAL_DISK_CAPACITY, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("PHYSICAL_DISK_CAPACITY")));
		m_htAttribToMapperInfo.put(POOL_CAPACITY, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("VG_CAPACITY")));
		m_htAttribToMapperInfo.put(AVAILABLE_POOL_CAPACITY, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("VG_FREESPACE")));
		m_htAttribToMapperInfo.put(TOTAL_VOLUME_CAPACITY, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("VOLUME_SPACE")));
		m_htAttribToMapperInfo.put("LUN_CAPACITY".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("LUN_CAPACITY")));
		m_htAttribToMapperInfo.put("LGLDISK_ASSIGNED_CAPACITY".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("LGLDISK_ASSIGNED_CAPACITY")));

		m_htAttribToMapperInfo.put(USED_SPACE, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("USED_VOLUME_SPACE")));
		m_htAttribToMapperInfo.put(TOTAL_DATA_REDUCTION_SAVINGS, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("DATA_REDUCTION_SAVINGS")));
		m_htAttribToMapperInfo.put(THIN_PROVISIONING_SAVINGS, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("THIN_PROVISIONING_SAVINGS")));
		m_htAttribToMapperInfo.put(ALLOCATED_SPACE, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("ALLOCATED_CAPACITY")));
		m_htAttribToMapperInfo.put(UNASSIGNED_VOLUME_SPACE, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("USABLE_LUN_CAPACITY")));

		m_htAttribToMapperInfo.put(VOLUME_COUNT, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("N_LUNS")));
		m_htAttribToMapperInfo.put(DISK_COUNT, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("N_DISKS")));

		m_htAttribToMapperInfo.put(COL_DISPLAY_PRODUCT_LABEL, new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_PRODUCT_LABEL")));
		m_htAttribToMapperInfo.put(COL_DISPLAY_MACHINE_TYPE, new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_MACHINE_TYPE")));
		m_htAttribToMapperInfo.put(COL_DISPLAY_MODEL_NUMBER, new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_MODEL_NUMBER")));
		m_htAttribToMapperInfo.put("TIME_ZONE".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("TIME_ZONE")));

		m_htAttribToMapperInfo.put("COMPRESSION_SAVINGS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("COMPRESSION_SAVINGS")));
		m_htAttribToMapperInfo.put("IS_COMPRESSION_ACTIVE".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("IS_COMPRESSION_ACTIVE")));
		m_htAttribToMapperInfo.put("COMPRESSION_FACTOR".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("COMPRESSION_FACTOR")));

		ColumnInfo phIdInfo = TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID");
		// SUBSYSTEM_ID is generated on insert; persist later reads the generated value back from
		// the mapper result.
		phIdInfo.setAutoGenerated();
		addSpecializedMapping(phIdInfo, 3);
		addSpecializedMapping(TResStorageSubsystemTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		addSpecializedMapping(TResStorageSubsystemTable.getColumnInfo("DETECTABLE"), 1);
		addSpecializedMapping(MODEL, TResStorageSubsystemTable.getColumnInfo("MODEL_ID"), 7);
		addSpecializedMapping(TResStorageSubsystemTable.getColumnInfo("VENDOR_ID"), 6);
		addSpecializedMapping("USER_PROVIDED_NAME".toLowerCase(), StorageSubsystem.getColumnInfo("USER_PROVIDED_NAME"), 11);
	}

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		MapperResult mr = null;
		String methodName = "persist";
		// pParams must hold a list of attribute maps under "storage_system"; the unchecked cast
		// assumes that shape.
		ArrayList<HashMap<String,Object>> props = (ArrayList)pParams.get(section_name);

		for (HashMap<String, Object> temp : props) {
			
			// Nulls are removed first because Hashtable rejects null keys and values, and putAll
			// into the Hashtable below would throw NullPointerException on them.
			MapperUtilities.removeNulls(temp);
			
			Hashtable<Object, Object> storage_system = new Hashtable<>();
			storage_system.putAll(temp);

		/*=======================persist the storage system level data =======================*/

				ArrayList<String> ip_list = null;
				//add some values, to assist in processing from the data streams
				if(storage_system.get(new String("IP_ADDRESS_list").toLowerCase())==null) {
	        		// A missing "ip_address_list" key aborts the whole persist with SQLException
	        		// before anything is written for this entry.
	        		throw new SQLException(myClassname + " requires that the IP Address'es be in the provided data using the key '" +
	        				"IP_ADDRESS" + "_list'.");
				}else {
					// The comma-separated list is split, and its first entry becomes both
					// IP_ADDRESS and the https ACCESS_INFO; for "first,second" the stored address
					// is "first".
					ip_list = new ArrayList<String>(Arrays.asList(((String)storage_system.get(new String("IP_ADDRESS_list").toLowerCase())).split(",")));
					if(ip_list.size() > 0) {
						storage_system.put("IP_ADDRESS".toLowerCase(), ip_list.get(0));
						storage_system.put("ACCESS_INFO".toLowerCase(), "https://"+ ip_list.get(0));

						String ssName = (String)storage_system.get("NAME".toLowerCase());						
						String displayType = (String)storage_system.get("TYPE".toLowerCase());
						String model =  (String)storage_system.get(MODEL);
						String vendor = (String) storage_system.get(VENDOR);
						// OS type must be computed before the serial number check and the Hitachi
						// uid handling below, since both branch on its value.
						int osType = getOSType(vendor, displayType, model);
						storage_system.put("OS_TYPE".toLowerCase(), String.valueOf(osType));
						String uid = (String)storage_system.get("uid");
						String serialNumber = (String)storage_system.get("SERIAL_NUMBER".toLowerCase());
						
						//check if we have a valid serial number to use, else use the uid
						if(osType == 65 && (serialNumber == null || serialNumber.length() < 20)) {
							serialNumber = uid;
							storage_system.put("SERIAL_NUMBER".toLowerCase(),serialNumber);
						}
						
						
						//#############NAME####################
						String displayName = vendor +" "+displayType+" "+model+" "+ssName;
						// The key name is vendor plus serial number; for vendor "NetApp" and
						// serial "ABC" it is "NetApp ABC", and it also seeds SUBSYSTEMID and the
						// stub UPDATE_ID later.
						String keyName = vendor +" " + serialNumber;
						
						storage_system.put(KEY_NAME,keyName);
						storage_system.put("DISPLAY_NAME".toLowerCase(),displayName);
						// Hashtable.put rejects null values, so the input must carry name, type
						// and model for these puts to succeed.
						storage_system.put(COL_DISPLAY_PRODUCT_LABEL, displayType);
						storage_system.put(COL_DISPLAY_MACHINE_TYPE, displayType);
						storage_system.put(COL_DISPLAY_MODEL_NUMBER, model);
						storage_system.put("NAME_FORMAT".toLowerCase(),NAMEFORMAT);
						storage_system.put("NAME_ALIAS".toLowerCase(),ssName);
						storage_system.put("USER_PROVIDED_NAME".toLowerCase(), ssName);

						
						//############VENDOR#############
						storage_system.put("VENDOR_ID".toLowerCase(), vendor);
					    //use the management url as access info when it is given
					  	Object device_url = storage_system.get("management_url");
					  	// When a management URL is given, it overrides the https ACCESS_INFO built
					  	// from the first IP address.
					  	if(device_url != null) {
					  		storage_system.put("ACCESS_INFO".toLowerCase(), 
					  				storage_system.get("management_url"));

						    getThreadLocalCache().put("em_url",storage_system.get("management_url"));		
					  	}

						// Credential status is stored as the string form of the PRESENT id.
						storage_system.put("CREDENTIAL_STATUS".toLowerCase(), SubsystemCredentialStatus.PRESENT.toID()+"");
						
						//reformat from NAPI
						Long assigned_vol_space = (Long) storage_system.get(ASSIGNED_VOLUME_SPACE);
						if(assigned_vol_space != null) {
							// Long division truncates to whole 512-byte blocks, so 1,000,000 bytes
							// becomes 1953 blocks.
							assigned_vol_space = assigned_vol_space / 512;
							//persist value
							storage_system.put("LGLDISK_ASSIGNED_CAPACITY".toLowerCase(),new BigDecimal(assigned_vol_space));
						}
						
						//always enable the data collector for the detected system
						storage_system.put(IS_DATACOLLECTOR_ENABLED,1 );
						
						//###############UTILITY#####################
						//convert bytes to blocks
						bytesToBlocks(storage_system, TOTAL_VOLUME_CAPACITY, "LUN_CAPACITY");
						
						// The source key is listed again as a target, so each byte value is also
						// written back under its own key alongside any extra column keys named
						// after it.
						bytesToBlocks(storage_system, RAW_DISK_CAPACITY, RAW_DISK_CAPACITY, PHYSICAL_DISK_CAPACITY);
						bytesToBlocks(storage_system, POOL_CAPACITY, POOL_CAPACITY);
						bytesToBlocks(storage_system, AVAILABLE_POOL_CAPACITY, AVAILABLE_POOL_CAPACITY,"AVAILABLE_CAPACITY");
						bytesToBlocks(storage_system, TOTAL_VOLUME_CAPACITY, TOTAL_VOLUME_CAPACITY);
						bytesToBlocks(storage_system, ALLOCATED_SPACE, ALLOCATED_SPACE,"ALLOCATED_CAPACITY");
						bytesToBlocks(storage_system, USED_SPACE, USED_SPACE);
						bytesToBlocks(storage_system, UNASSIGNED_VOLUME_SPACE, UNASSIGNED_VOLUME_SPACE);
						bytesToBlocks(storage_system, TOTAL_DATA_REDUCTION_SAVINGS, TOTAL_DATA_REDUCTION_SAVINGS,"DATA_REDUCTION_SAVINGS");
						bytesToBlocks(storage_system, COMPRESSION_SAVINGS, COMPRESSION_SAVINGS,"COMPRESSION_SAVINGS");
						bytesToBlocks(storage_system, THIN_PROVISIONING_SAVINGS, THIN_PROVISIONING_SAVINGS,"THIN_PROVISIONING_SAVINGS");
						
						// TYPE is overwritten only here, after its original value was captured as
						// displayType for the display name and labels; moving this line earlier
						// would put "ThirdParty" into those fields.
						storage_system.put("TYPE".toLowerCase(), "ThirdParty");
						
						//compression savings
						Object compressed = storage_system.get("compressed");
						// The compressed flag decides both IS_COMPRESSION_ACTIVE and whether a
						// compression factor is computed at all.
						boolean isCompressed = getBooleanValue(compressed);
						
						if(isCompressed) {
							//set compression active
									storage_system.put("IS_COMPRESSION_ACTIVE".toLowerCase(), "1");
									
									Object compressionSavingPctObj = storage_system.get(COMPRESSION_SAVINGS_PCT);
									Double compressionSavingPct = (getDoubleValue(compressionSavingPctObj ));
									
									//compression saving ratio = comp saving pct / 100
									Double compressionSavingRatio = compressionSavingPct / 100;
									
									//compression factor = 1/(1 - compression saving ratio)
									Double compressionFactor = (Double)( 1/ (1 - compressionSavingRatio));
									storage_system.put("COMPRESSION_FACTOR".toLowerCase(), compressionFactor);
					
								}
								else {
									storage_system.put("IS_COMPRESSION_ACTIVE".toLowerCase(), "0");
								}
						
						
						//#########Device RELATIONSHIP##########
						MapperUtilities.populateThirdPartyStatusValues(storage_system);
						storage_system.get("COMPRESSION_SAVINGS".toLowerCase());
						// The inherited persist writes the subsystem row from the prepared
						// Hashtable; each loop pass replaces mr, so the method returns the result
						// of the last entry, or null when the list is empty.
						mr = super.persist(pConn, storage_system, pScanID);
								
						Hashtable<ColumnInfo, Object> storageSubsystem = mr.getAllRows().get(TResStorageSubsystemTable.getTablename());
						// The generated id comes back as a String and is parsed to an Integer key;
						// a non-numeric value would throw NumberFormatException.
						String SSID = (String) storageSubsystem.get(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"));
						Integer ssKey = new Integer(SSID);
						
						//persist the host relationship
						ThirdPartyStorage_HostToDBMapper tHost = new ThirdPartyStorage_HostToDBMapper();
					  // The host mapper receives the same enriched Hashtable, so it sees every
					  // value added above.
					  MapperResult hostMapperResult = tHost.persist(pConn,storage_system, pScanID);
						mr.addMapperResult(hostMapperResult);
				
						//store the subsystem and device ids in pParams as well as in the storage system data
						String mSubsystemID = keyName+"+0";
						pParams.put("SUBSYSTEMID",mSubsystemID);
						storage_system.put("SUBSYSTEMID",mSubsystemID);
						pParams.put("DEVICEID", SSID);
						storage_system.put("DEVICEID", SSID);
						
						String sNapiId = (String) pParams.get("ref_napi_id");
						// ref_napi_id is parsed outside the try block, so a missing or non-numeric
						// value aborts persist instead of being logged.
						int napiId = Integer.parseInt(sNapiId);
						// Failures linking the NAPI entry to the subsystem are only logged, so the
						// remaining mappers still run.
						try {
							NAPIManager.persistNAPI2SS(pConn, ssKey.intValue(), napiId);
						} catch (Exception e) {
							ITracer.error(tracer, className, "process", "Error persiting NAPI2DEVICE:"
									+ e.getMessage(), e);
						}
						
						// These cache entries expose the subsystem's name, id, OS type, address
						// and serial number on the current thread after this entry is persisted.
						getThreadLocalCache().put("NAME".toLowerCase(), keyName);
						getThreadLocalCache().put("ref_toplevelsystem_id", SSID);
						getThreadLocalCache().put("ref_toplevelsystem_name", keyName);
						getThreadLocalCache().put("ref_ostype",  String.valueOf(osType));
						getThreadLocalCache().put("IP_ADDRESS".toLowerCase(), storage_system.get("IP_ADDRESS".toLowerCase()));
						getThreadLocalCache().put("SERIAL_NUMBER".toLowerCase(), serialNumber);
						getThreadLocalCache().put("ref_serial_num".toLowerCase(), serialNumber);
						getThreadLocalCache().put("SUBSYSTEMID", mSubsystemID);
						
						/*==================save solution type (file, block, object)==========================
							 * device personality tuple
						 	 */	
						GenericDevicePersonalityDBMapper devicePersMapper = new GenericDevicePersonalityDBMapper();
						Hashtable<Object,Object> ssIDValue = new Hashtable<>();
						// The personality record is keyed by the generated subsystem id, not by
						// the key name.
						ssIDValue.put("SUBSYSTEM_ID".toLowerCase(), ssKey);
					
						Object blockVal = storage_system.get("is_block");
						Object fileVal = storage_system.get("is_file");
						Object objVal = storage_system.get("is_object");

						boolean isBlock = getBooleanValue(blockVal);
						boolean isFile = getBooleanValue(fileVal);
						boolean isObject = getBooleanValue(objVal);
					
						// At least one of is_block, is_file or is_object must be true; otherwise
						// persist stops with SQLException after the subsystem, host and NAPI
						// writes above have already run.
						if(!isBlock && !isFile && !isObject) {
		        			throw new SQLException(myClassname + " Missing personality type ");
						}
						
					
						String blockPer = isBlock? "1":"0";
						String filePer = isFile? "1":"0";
						String objPer = isFile? "1":"0";
						
						ssIDValue.put("IS_BLOCK_STORAGE".toLowerCase(), blockPer);
						ssIDValue.put("IS_NAS_FILER".toLowerCase(), filePer);
						// Object storage is always recorded as "0" here and in the stub record
						// below.
						ssIDValue.put("IS_OBJECT_STORAGE".toLowerCase(), "0");
						ssIDValue.put("COMPUTER_ID".toLowerCase(),getThreadLocalCache().get("ref_cluster_id"));
						MapperResult devPersResult= devicePersMapper.persist(pConn, ssIDValue, pScanID);
						mr.addMapperResult(devPersResult);
						
			/*==============================third party storage stub========================================
							 * persists the personality and the vendor uid
							*/
							Hashtable<Object,Object> tssHtable = new Hashtable<>();
							// The stub row uses the numeric subsystem id as ID and the key name as
							// UPDATE_ID.
							tssHtable.put("ID".toLowerCase(), ssKey);
							
							tssHtable.put("UPDATE_ID",keyName);
							tssHtable.put("IS_BLOCK_STORAGE", blockPer);
							tssHtable.put("IS_FILE_STORAGE", filePer);
							tssHtable.put("IS_OBJECT_STORAGE", "0");
						
								if(uid != null) {
									
									//strip the system name prefix from Hitachi uids
									if(osType == 66 && uid.startsWith(ssName+":")) {
										uid = uid.substring(uid.indexOf(":") + 1);
										storage_system.put("uid", uid);
									}
									tssHtable.put("UID_PER_VENDOR".toLowerCase(), uid);
								}

							ThirdPartyStorage_StorageSubsystemDBMapper tstorageSystem = new ThirdPartyStorage_StorageSubsystemDBMapper();
							MapperResult devTSSResult = tstorageSystem.persist(pConn,tssHtable, pScanID);
							mr.addMapperResult(devTSSResult);
					
					} else {
		        		throw new SQLException(myClassname + " requires that the IP Address cannot be empty. ");
					}
			}
		}

		return mr;
	}
	
	/**
	 * Picks a numeric OS type from vendor, type and model by prefix checks, testing vendors in a
	 * fixed order and returning 63 when nothing matches or vendor is null.
	 */
	private int getOSType(String vendor, String type, String model) throws SQLException {
		int osType = 63;
	
		if(vendor != null) {
			if(MapperUtilities.startsWithIgnoreCase(vendor, NETAPP_CDOT_VENDOR)) {
				osType = 65;
			}
			else if(MapperUtilities.startsWithIgnoreCase(vendor, EMC_VENDOR)) {
				// Within the dell emc branch, a type that matches neither unity nor Isilon (and a
				// model that is not Isilon) leaves the default 63.
				if(MapperUtilities.startsWithIgnoreCase(type, EMC_UNITY_TYPE)) {
					osType = 64;
				}else if(MapperUtilities.startsWithIgnoreCase(type, EMC_ISILON_TYPE) || 
						MapperUtilities.startsWithIgnoreCase(model, EMC_ISILON_MODEL)) {
					osType = 69;
				}
			}else if(MapperUtilities.startsWithIgnoreCase(vendor, HITACHI_VSP_VENDOR) && 
					MapperUtilities.startsWithIgnoreCase(model, HITACHI_VSP_TYPE)) {
				osType = 66;
			}
			else if(MapperUtilities.startsWithIgnoreCase(vendor, HPE_VENDOR)){
				osType = 68;
			}
			else if(MapperUtilities.startsWithIgnoreCase(vendor, PURE_VENDOR)) {
				osType = 67;
			}
		}
		
		return osType;
	}

}
