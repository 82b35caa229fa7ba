package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps one "disk_list" row from the XIV command line into the physical volume table, with device
 * id plus system name as the key.
 */
public class XIVCLI_DiskListToDBMapper extends DBAttributeMapper {
	
	//Start of values used for loading objects into the physical volume table
	/** Mapping of capacity of the disk */
	private static final String sCAPACITY           = "size";
	
	private static final String sXIVDIskStatus = "status";
	
	/** Mapping of serial number of the disk */
	private static final String sSERIAL             = "sserial";
	private static final String sORIGINALSERIAL = "original_serial";
	/** Mapping of model of the disk */
	private static final String sMODEL              = "model";
	
	/** Mapping of vendor of the disk */
	private static final String sVENDOR             = "vendor";
	
	/** Mapping of name of the disk */
	private static final String sNAME               = "sname";
	
	/** Mapping of display name of the disk */
	private static final String sDISPLAYNAME        = "component_id";
	
	/** Mapping of device id of the disk */
	private static final String sDEVICEID        = "serial";
	
	/** Mapping of system name of the disk */
	private static final String sSYSTEMNAME        = "system_name";
	
	/**
	 * The key is lower-cased here, so it is used directly later without calling toLowerCase again.
	 */
	private static final String sCONSOLIDATEDSTATUS = "CONSOLIDATED_STATUS".toLowerCase();
	
	private static final String sFIRMWARE           = "firmware";
	
	
	//End of values used for loading objects into the physical volume table
	
	/** name of section to be registered */
	private static final String section_name = "disk_list";
	private static final String vendor = "IBM";
	private static final String model  = "XIV";
	
	private static final String PV2Extent_VolID = "pv2extent_volid";
	
	public static final int OS_BYTES_IN_MB = 1024*1024;
	

	/**
	 * Retrieves XClient Attribute and 
	 * DB attribute mapping structures. 
	 * 
	 * @return RegistrationData[]
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		// register mapper as default mapper for section and device type
		// (for all note types) => note type = null
		String version = null;
		String deviceType = "NAPI_XIV";
		RegistrationData mR1 = new RegistrationData( section_name, version, deviceType, null );
		
		return new RegistrationData[] { mR1 };
	}

	public XIVCLI_DiskListToDBMapper() {
		// The mapper version must be raised whenever the attribute-to-column mapping changes.
		mapperVersion = 2;// need to rev this data when the mapping changes
		
		ColumnInfo _serialNoCI = TResPhysicalVolumeTable.getColumnInfo("DEVICE_ID");
		_serialNoCI.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(sDEVICEID.toLowerCase(), new MapperInfo(_serialNoCI));
	
		ColumnInfo snidCI = TResPhysicalVolumeTable.getColumnInfo("SYSTEM_NAMES_ID");
		snidCI.setIsPrimaryKey();
		addSpecializedMapping( sSYSTEMNAME.toLowerCase(), snidCI, 5 );

		// non-pk types
		// The capacity comes in as MB and is stored in blocks of 512 bytes
		m_htAttribToMapperInfo.put(sCAPACITY.toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("CAPACITY") ) );
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("OPERATIONAL_STATUS") ) );
		m_htAttribToMapperInfo.put(sCONSOLIDATEDSTATUS, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("CONSOLIDATED_STATUS") ) );
		m_htAttribToMapperInfo.put(sNAME.toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("NAME") ) );
		m_htAttribToMapperInfo.put(sDISPLAYNAME.toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISPLAY_NAME") ) );
		m_htAttribToMapperInfo.put(sSERIAL.toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SERIAL_NUMBER") ) );
		m_htAttribToMapperInfo.put(sFIRMWARE.toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("FIRMWARE_REV")) );
		m_htAttribToMapperInfo.put("xiv_subsystem_serial".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SUBSYSTEM_SERIAL_NUMBER")) );
		m_htAttribToMapperInfo.put("ssid", new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SUBSYSTEM_ID")) );
		
		
		// special mappers
		addSpecializedMapping( sMODEL.toLowerCase(), TResPhysicalVolumeTable.getColumnInfo("MODEL_ID"), 7 );
		addSpecializedMapping( sVENDOR.toLowerCase(), TResPhysicalVolumeTable.getColumnInfo("VENDOR_ID"), 6 );
		addSpecializedMapping( TResPhysicalVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"), 2 );
		addSpecializedMapping( TResPhysicalVolumeTable.getColumnInfo("DISCOVERED_TIME"), 9 );
		addSpecializedMapping( TResPhysicalVolumeTable.getColumnInfo("DETECTABLE"), 1 );
		addSpecializedMapping( TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"), 3 );
		
		addSpecializedMapping( TResPhysicalVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 5 );
		addSpecializedMapping( TResPhysicalVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 4 );
	
	}
	
	//handle operational and consolidated status
	private void handleOpStatInfo(Hashtable htValues) {
		// The raw status is removed so it is not persisted as an attribute of its own; only the
		// derived status values are stored.
		String xivstatus = (String) htValues.remove(sXIVDIskStatus.toLowerCase()); // don't want this to show as an attribute in the native view
		// Fields associated with binary operational status/consolidated status	
		
		Vector<String> opArray = new Vector<String>();
				
		if (xivstatus != null) {
			String xivopstatus = XCLI_MapperAttributeStatusLookup.getDiskStatus(xivstatus);
			opArray.add(xivopstatus);
		}
		
		String opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray);
		// Null gives a not OK consolidated status but we do not want this so leave as 0 which is unknown
		if (opstatus == null) opstatus = "0";
		htValues.put("OPERATIONAL_STATUS".toLowerCase(),opstatus);
		
		String consStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opArray);
		if (consStatus == null) consStatus = "-1";
		htValues.put(sCONSOLIDATEDSTATUS, consStatus);
	
	}
	
	@Override
	public MapperResult persist(DBConnection conn, Hashtable htValues,	String scanID) throws SQLException {
		
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
		logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });
		
		String deviceID = (String) htValues.get(sDEVICEID);
		String originalSerial = (String) htValues.get(sORIGINALSERIAL);
		// The serial number comes from "serial" when present, otherwise from "original_serial";
		// with neither the row cannot be keyed and is rejected.
		if (deviceID == null){
			if (originalSerial == null){
				throw new SQLException("XIVCLI_DiskListToDBMapper requires non-null value for either serial or original_serial");
			}
			htValues.put(sSERIAL.toLowerCase(), originalSerial);
		}else{
			htValues.put(sSERIAL.toLowerCase(), deviceID);
		}

		String displayname = (String) htValues.get(sDISPLAYNAME.toLowerCase());
		// The stored name always mirrors the display name, overwriting any incoming "sname".
		htValues.put(sNAME.toLowerCase(), displayname);

		// multi XIV support -> serial number + subsystem serial number, is needed to be unique. 
		// it loaded during the scanner section , which includes subsystem serial number and model.
		String ssSerial = (String) getThreadLocalCache().get("xiv_subsystem_serial".toLowerCase());
		htValues.put("xiv_subsystem_serial".toLowerCase(), ssSerial);
		
		String ssID = (String) getThreadLocalCache().get("ssid".toLowerCase());
		htValues.put("ssid".toLowerCase(), ssID);
		
		// The system name is built from the subsystem serial, so "XIV:" followed by "null" is
		// stored if the cache had no serial.
		String snid = "XIV:" + ssSerial;
		htValues.put(sSYSTEMNAME.toLowerCase(), snid);
		
		// Convert from MB to blocks of 512 bytes
		String capacityStr = (String) htValues.remove(sCAPACITY.toLowerCase());  // Need to remove this so we don't put wrong data in
		// A capacity that does not parse is only logged, and because it was removed above, the row
		// is stored with no capacity rather than the raw megabyte figure.
		try {
			if (capacityStr != null) {
				// Megabytes become 512-byte blocks, so 1 MB gives 1048576 / 512 = 2048 blocks and
				// 100 MB gives 204800; the multiply is done in long arithmetic, so large sizes do
				// not overflow int.
				long cap = Long.parseLong(capacityStr) * OS_BYTES_IN_MB / 512L;
				capacityStr = Long.toString(cap);
				htValues.put(sCAPACITY.toLowerCase(), capacityStr);
			}
		} catch (Exception e) {
			logException(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e, "Capacity value of \"" + 
					capacityStr + "\" could not be converted to an integer and multiplied by 512.");
		}
		// now handle the operational status and consolidated status 
		handleOpStatInfo(htValues);
		
		// model and vendor take the given values, or hard coded defaults if not set
		if ( htValues.get(sMODEL) != null) {
			// some models have a vendor appended
			String bVendorModelStr = (String) htValues.get(sMODEL);
			int bDelimiterPos;
			String[] bDelimiters = {" ","-"};
			String bDelimiter;

			String bVendor = XIVCLI_DiskListToDBMapper.vendor;
			String bModel =  XIVCLI_DiskListToDBMapper.model;
			
			// An empty model string keeps the default model, while the vendor stays at the default
			// unless a split is found.
			if (bVendorModelStr.length() > 0)
				bModel = bVendorModelStr;
			
			for (String aPossibleDelimiter : bDelimiters) {
				bDelimiter = aPossibleDelimiter;
				bDelimiterPos = bVendorModelStr.indexOf(bDelimiter);
				// Minimum length of a vendor is 1 and min length of model is 1 thats 3 characters to be split
				if (bDelimiterPos > 0 && bDelimiterPos < (bVendorModelStr.length() - 2)) {
					bVendor = bVendorModelStr.substring(0,bDelimiterPos);
					bModel =  bVendorModelStr.substring(bDelimiterPos + 1);
					break;
				}
			}
			
			htValues.put(sVENDOR, bVendor);
			htValues.put(sMODEL, bModel);
		} else {
			htValues.put(sVENDOR, XIVCLI_DiskListToDBMapper.vendor);
			htValues.put(sMODEL,  XIVCLI_DiskListToDBMapper.model);
		}
	
		htValues.put("SYSTEM_CREATION_CLASS_NAME_ID".toLowerCase(), "IBMTSDS_StorageSystem");
		htValues.put("CREATION_CLASS_NAME_ID".toLowerCase(), "IBMTSDS_DiskDrive");
		
		
		MapperResult mr = super.persist(conn, htValues, scanID);
		
		// put the phy vol id into the cache so that we can populate the PV2EX map table
		String phyVolId = (String) htValues.get("PHYSICAL_VOLUME_ID".toLowerCase());
		getThreadLocalCache().put(PV2Extent_VolID.toLowerCase(), phyVolId);
		
		logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
		
		return mr;
	}

}
