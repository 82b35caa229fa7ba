/*
 * Maps one storage extent record reported by the XIV CLI onto the storage extent table. The
 * constructor binds lowercase attribute keys to table columns, marks the device id and subsystem
 * id as primary keys, and adds specialized mappings for the other columns. persist fills the
 * attribute table with derived values, calls the inherited persist, then caches the device id and
 * extent id for later mappers. It reads the subsystem serial and ssid from the thread-local cache,
 * so these must be stored there on the same thread before persist runs.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class XIVCLI_StorageExtentToDBMapper extends DBAttributeMapper 
{

    // XIV model DS constants
    private static final String sCAPACITY = "size";
    private static final String sOPERATIONALSTATUS = "status";
    private static final String sSERIAL = "sserial";
    private static final String sNAME = "sname";
    private static final String sDISPLAYNAME = "component_id";
    private static final String sDEVICEID = "serial";
    private static final String sISVIRTUAL = "isvirtual";
    private static final String sSYSTEMNAME = "system_name";
    private static final String sELEMENTNAME = "elementname";
    private static final String sCONSOLIDATEDSTATUS = "con_status";
    private static final String section_name = "extent_list";
    private static final String vendor = "IBM";
    private static final String model = "XIV";
    private static final String defaultConsolidatedStatus = "0";

    private static final String namePrefix = "StorageExtent for DiskDrive ";
    private static final String sBLOCKSIZE = "blocksize";
    private static final String sNUMBEROFBLOCKS = "numberofblocks";
    private static final String PV2Extent_ExtentID = "pv2extent_extentid";
    
    /**
     * Bytes per megabyte (1048576), used to turn the CLI size in MB into bytes before dividing by
     * the 512-byte block size.
     */
    public static final int OS_BYTES_IN_MB = 1024 * 1024;
    
    /**
     * @return Returns the registered NAPI_XIV vendors
     */
    public static RegistrationData[] getRegistrationData()
    {
        String deviceType = "NAPI_XIV";
        String version = null;
        
        // Registers this mapper for the "extent_list" section with device type NAPI_XIV and no
        // version.
        RegistrationData mR1 = new RegistrationData(section_name, version, deviceType, null);

        return new RegistrationData[]{ mR1 };
    }

    
    
    /**
     * Ctor
     */
    public XIVCLI_StorageExtentToDBMapper()
    {
        mapperVersion = 2;
    	// The device id and the subsystem id are both marked as primary keys, so together they
    	// identify an extent row.
    	ColumnInfo deviceID = TResStorageExtentTable.getColumnInfo("DEVICE_ID");
    	deviceID.setIsPrimaryKey();
        // Note: needs to be lowercase!
    	m_htAttribToMapperInfo.put(sDEVICEID.toLowerCase(), new MapperInfo(deviceID));
    	
    	ColumnInfo ssidID = TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID");
        ssidID.setIsPrimaryKey();
    	// persist fills this key from the thread-local cache rather than from the CLI record.
    	m_htAttribToMapperInfo.put("ssid", new MapperInfo(ssidID));
    	
    	ColumnInfo systemNames = TResStorageExtentTable.getColumnInfo("SYSTEM_NAMES_ID");
    	addSpecializedMapping(sSYSTEMNAME.toLowerCase(), systemNames, 5);
    	
        addSpecializedMapping(TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"), 
        						3);
    	
    	// Each attribute key is stored in lowercase because persist reads and writes the value
    	// table with lowercase keys.
    	m_htAttribToMapperInfo.put(sCAPACITY.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("TOTAL_CAPACITY")));
    	m_htAttribToMapperInfo.put(sOPERATIONALSTATUS.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("OPERATIONAL_STATUS")));
    	m_htAttribToMapperInfo.put(sNAME.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("NAME")));
    	m_htAttribToMapperInfo.put(sDISPLAYNAME.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("DISPLAY_NAME")));
    	m_htAttribToMapperInfo.put(sELEMENTNAME.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("ELEMENT_NAME")));
    	m_htAttribToMapperInfo.put(sSERIAL.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("SERIAL_NUMBER")));
    	m_htAttribToMapperInfo.put(sISVIRTUAL.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("IS_VIRTUAL")));
    	m_htAttribToMapperInfo.put(sBLOCKSIZE.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("BLOCK_SIZE")));
    	m_htAttribToMapperInfo.put(sNUMBEROFBLOCKS.toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("NUM_OF_BLOCKS")));
        

    	addSpecializedMapping(TResStorageExtentTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 5);
    	addSpecializedMapping(TResStorageExtentTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 4);
        
        addSpecializedMapping(TResStorageExtentTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
    }
    
    private String handleOpStatInfo(Hashtable htValues)
    {
    	// operational status is always reported as "4"
    	return  "4";
    }
    
    /**
     * Builds the name used for NAME, ELEMENT_NAME and, by default, DISPLAY_NAME; for example "ABC"
     * gives "StorageExtent for DiskDrive ABC", and null gives the prefix alone.
     */
    private String addNamePrefix(String name)
    {
    	if (name != null)
    	{
	       return namePrefix + name;
    	}
    	else
    	{
    		return namePrefix;
    	}
    }
    /**
     * Fills in the storage extent attributes derived from the device serial
     * and the cached subsystem data, then persists them.
     */
    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException 
    {
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
		final Object[] inParms = new Object[]{ conn, htValues, scanID };
        logEntry(myClassname, methodName, inParms);
        
        String deviceID = (String) htValues.get(sDEVICEID.toLowerCase());
        // A missing device id stops the whole record with an SQLException before any value is
        // changed or written.
        if(deviceID == null) throw new SQLException("XIVCLI_DiskListToDBMapper requires non-null value for " + sDEVICEID);
        
        // the device id is used as the serial number
        htValues.put(sSERIAL.toLowerCase(), deviceID );
        // NAME and ELEMENT_NAME are always overwritten from the device id, so values of these keys
        // from the CLI record are ignored.
        htValues.put(sNAME.toLowerCase(), addNamePrefix(deviceID));
        htValues.put(sELEMENTNAME.toLowerCase(), addNamePrefix(deviceID));
        
        //CLI does not report a DISPLAY_NAME so keep the serial value if already there
        if (htValues.get(sDISPLAYNAME.toLowerCase()) == null || htValues.get(sDISPLAYNAME.toLowerCase()).equals("")) {
        	htValues.put(sDISPLAYNAME.toLowerCase(), addNamePrefix(deviceID));
        }

        // The subsystem serial comes from the thread-local cache and also builds the system name
        // below.
        String ssSerial = (String)getThreadLocalCache().get("xiv_subsystem_serial".toLowerCase());
        htValues.put("xiv_subsystem_serial".toLowerCase(), ssSerial);
        
        String ssID = (String)getThreadLocalCache().get("ssid".toLowerCase());
        logInfo(myClassname, methodName, "ssID" + ssID);
        htValues.put("ssid".toLowerCase(), ssID );

        // The system name joins the model and subsystem serial, for example serial 7800001 gives
        // "XIV:7800001".
        String snid = model + ":" + ssSerial;
        htValues.put(sSYSTEMNAME.toLowerCase(), snid );
        
        // Every extent from this mapper is stored as non-virtual.
        htValues.put(sISVIRTUAL.toLowerCase(), "0");
        
        // XIV CLI returns the device size in MB while the database wants it in blocks of 512 bytes.
        // Converts the value from MB to bytes and then to 512 byte blocks.
        // Note: numberofblocks = sCAPACITY attribute
        String capacityStr = (String)htValues.remove(sCAPACITY.toLowerCase());
        try
        {
            if(capacityStr != null)
            {
                // Multiplies before dividing, in long, so whole megabytes stay exact, for example
                // 100 MB gives 100 * 1048576 / 512 = 204800 blocks. The same count goes into both
                // total capacity and number of blocks.
                long cap = Long.parseLong(capacityStr) * (long)OS_BYTES_IN_MB/(long)512;
                capacityStr = Long.toString(cap);
                htValues.put(sCAPACITY.toLowerCase(), capacityStr);
                htValues.put(sNUMBEROFBLOCKS.toLowerCase(), capacityStr);
            }
        }
        catch(Exception e) 
        { 
            // A non-numeric size only logs here; because the size was removed above, neither
            // capacity nor block count is stored, and persisting continues.
            logException(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e,
                "Capacity value of \"" + capacityStr + "\" could not be converted to an integer and multiplied by 512.");
        }
        
        //put the block size
        htValues.put(sBLOCKSIZE.toLowerCase(), 512);
                
        // set operational and consolidated status
        htValues.put(sOPERATIONALSTATUS.toLowerCase(), handleOpStatInfo(htValues));
        // Consolidated status is always the default "0", whatever the record held.
        htValues.put(sCONSOLIDATEDSTATUS.toLowerCase(), defaultConsolidatedStatus);

        
        // Fixed class names tie each extent to a storage system and a disk drive.
        htValues.put("SYSTEM_CREATION_CLASS_NAME_ID".toLowerCase(), "IBMTSDS_StorageSystem");
        htValues.put("CREATION_CLASS_NAME_ID".toLowerCase(), "IBMTSDS_DiskDrive");
                        
        htValues.put("SYSTEM_CREATION_CLASS_NAME_ID".toLowerCase(), "IBMTSDS_StorageSystem");
        htValues.put("CREATION_CLASS_NAME_ID".toLowerCase(), "IBMTSDS_DiskDrive");
              
        // The base persist writes the row. The extent id is then read back from the same value
        // table, so it holds whatever that call left there.
        MapperResult persistMR = super.persist(conn, htValues, scanID);
        String stoextId = (String)htValues.get("STORAGE_EXTENT_ID".toLowerCase());
        
        // put the deviceID in the thread cache for later mappers.
        getThreadLocalCache().put("deviceID".toLowerCase(), deviceID);
        // put the storage extent id in the thread cache for later mappers.
        getThreadLocalCache().put(PV2Extent_ExtentID.toLowerCase(), stoextId);

        

        // Returns the base mapper's result unchanged, after the device id and extent id have been
        // cached for later mappers on this thread.
        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", persistMR);
        return persistMR;
    }
}
