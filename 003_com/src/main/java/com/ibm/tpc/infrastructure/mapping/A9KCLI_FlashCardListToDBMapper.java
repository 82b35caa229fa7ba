package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.common.api.DeviceStatus;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class maps one "flash_card_list" CLI row into a PhysicalVolume record. Cards that are
 * missing or have no serial number are skipped. The class also fills in the constant and derived
 * columns.
 */
public class A9KCLI_FlashCardListToDBMapper extends DBAttributeMapper {


    //CLI script section
    private static final String section_name = "flash_card_list";

    //CLI script attribute names
    private static final String nCOMPONENT_ID	 	= "component_id";
    private static final String nSTATUS              	= "status";
    private static final String nFRU_PART_NUM       	= "fru_part_number";
    private static final String nFRU_IDENTITY        	= "fru_identity";
    private static final String nFW_LEVEL           	= "fw_level";
    private static final String nSLOT_ID     		= "slot_id";
    private static final String nCAPACITY     		= "capacity";
    private static final String nFLASH_TYPE     	= "flash_type";
    private static final String nDRIVE_USE     		= "drive_use";
    private static final String nMissing     		= "missing";

    private static final String gSystemName      	= "system_name";
    private static final String gSysCreatCls    	= "sys_creation_class";
    private static final String gCreatCls       	= "creation_class";
    private static final String gVendor         	= "vendor";
    private static final String gModel          	= "model";
    private static final String gDeviceId       	= "device_id";
    private static final String gDisplayName    	= "display_name";
    private static final String gFlags          	= "flags";
    private static final String gCapacity       	= "capacity_blks";
    private static final String gEnclosure       	= "enclosure";
    private static final String gSolidState       	= "is_solid_state";
    private static final String gDetectable     	= "detectable";
    private static final String gOperStat        	= "operational_status";
    private static final String gConsolStat    		= "consolidated_status";
    private static final String gDiscoverTime   	= "discovery_timestamp";
    private static final String gUpdateTime     	= "update_timestamp";
    private static final String gSsSerial      		= "ss_serial";
    private static final String gSsID           	= "ss_id";
    private static final String gPvid           	= "pvid";
    private static final String gDiskType       	= "disk_type";
    private static final String gDiskGroupID            = "dg_id";

    //Values constants
    private static final String vVendor 	= "IBM";
    private static final String vModel 		= "Unknown";
    private static final String vNone           = "None";
    private static final String vUse_spare      = "spare";
    private static final String vMissing_yes    = "yes";

    private static final String vSysCreatCls    = "IBMTSDS_StorageSystem";
    private static final String vCreatCls       = "IBMTSDS_DiskDrive";

    //Column Control values
    private static final boolean primaryKey = true;
    private static final boolean standard   = false;

    //Scaling constants
    private static final double BlksPerGB = 1953125.0f; //2048 * 1953125 == 4000000000;
    private static final int	BlksPerMiB = 2048;
	
    /**
     * This registers the mapper for the "flash_card_list" section of NAPI_XIV devices, with a null
     * version.
     */
    public static RegistrationData[] getRegistrationData()
    {
        String device_type = "NAPI_XIV";
        String version = null;
        RegistrationData mR1 = new RegistrationData(section_name,
                                                    version,
                                                    device_type,
                                                    null);

        return new RegistrationData[] {mR1};
    }
    
    public A9KCLI_FlashCardListToDBMapper()
    {
        // The mapper version is set before any column mappings are registered.
        mapperVersion = 2;
 
        // The attribute keys here must match the keys that persist puts into htValues. gPvid is
        // never set in persist, so its value must come from the incoming data or from the
        // specialized mapping.
        mapAttrToDbCol(gPvid        , "PHYSICAL_VOLUME_ID"            , standard     , 3);

        mapAttrToDbCol(gVendor      , "VENDOR_ID"                     , standard     , 6);
        mapAttrToDbCol(gModel       , "MODEL_ID"                      , standard     , 10);
        mapAttrToDbCol(nFRU_IDENTITY, "SERIAL_NUMBER"                 , standard     , 0);
        mapAttrToDbCol(nFW_LEVEL    , "FIRMWARE_REV"                  , standard     , 0);
        mapAttrToDbCol(gFlags       , "FLAGS"                         , standard     , 0);

        mapAttrToDbCol(gDiscoverTime, "DISCOVERED_TIME"               , standard     , 9);
        mapAttrToDbCol(gUpdateTime  , "UPDATE_TIMESTAMP"              , standard     , 2);

        mapAttrToDbCol(gSysCreatCls , "SYSTEM_CREATION_CLASS_NAME_ID" , standard     , 5);
        mapAttrToDbCol(gCreatCls    , "CREATION_CLASS_NAME_ID"        , standard     , 4);

        // SYSTEM_NAMES_ID and DEVICE_ID together form the primary key. The device id is the card
        // serial, so two cards with the same serial and system map to the same row.
        mapAttrToDbCol(gSystemName  , "SYSTEM_NAMES_ID"               , primaryKey   , 5);
        mapAttrToDbCol(gSsID        , "SUBSYSTEM_ID"                  , standard     , 0);
        mapAttrToDbCol(gDeviceId    , "DEVICE_ID"                     , primaryKey   , 0);
        mapAttrToDbCol(nCOMPONENT_ID, "NAME"                          , standard     , 0);
        mapAttrToDbCol(gDisplayName , "DISPLAY_NAME"                  , standard     , 0);
        mapAttrToDbCol(gCapacity    , "CAPACITY"                      , standard     , 0);
        mapAttrToDbCol(gSsSerial    , "SUBSYSTEM_SERIAL_NUMBER"       , standard     , 0);
        mapAttrToDbCol(gDetectable  , "DETECTABLE"                    , standard     , 1);

        mapAttrToDbCol(gOperStat    , "OPERATIONAL_STATUS"            , standard     , 0);
        mapAttrToDbCol(gConsolStat  , "CONSOLIDATED_STATUS"           , standard     , 0);

        mapAttrToDbCol(gSolidState  , "IS_SOLID_STATE"                , standard     , 0);
        mapAttrToDbCol(nSLOT_ID     , "SLOT_ID"                       , standard     , 0);

        mapAttrToDbCol(gDiskType    , "DISK_TYPE"                     , standard     , 0);
        mapAttrToDbCol(gEnclosure   , "ENCLOSURE"                     , standard     , 0);
        mapAttrToDbCol(gDiskGroupID , "DISK_GROUP_ID"                 , standard     , 0);
    }


    /*
     * Persists the values into the database.  This override does the following:
     *
     * [1]  Provide a default if the model (fruPart number) is not available.
     * [2]  Sets the vendor as IBM
     * [3]  Sets and spare flag bit.
     * [3]  Sets the System Creation Class as IBMTSDS_StorageSystem
     * [4]  Sets the Creation Class as IBMTSDS_DiskDrive
     * [5]  Makes a name for the system
     * [5]  Scales teh capacity value to something the GUIs understand.
     *
     * [14] If the flash value is NOT valid add nothing to the database.  No serial number is the
     * 		primary symptom for lack of validity.  Add something to the log as well.
     *
     * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#persist(com.ibm.tpc.infrastructure.database.DBConnection, java.util.Hashtable, java.lang.String)
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable htValues,
            String pScanID) throws SQLException {
        String CLASS_NAME = getClass().getName();
        String METHOD_NAME = "persist(DBConnection conn, Hashtable htValues, String scanID)";

        logEntry(CLASS_NAME, METHOD_NAME, new Object[] {pConn, htValues, pScanID});

        String compId     	= (String) htValues.get(nCOMPONENT_ID);
        String driveSerial	= (String) htValues.get(nFRU_IDENTITY);
        String modelName  	= (String) htValues.get(nFRU_PART_NUM);
        String firmware   	= (String) htValues.get(nFW_LEVEL);
        String modelDesc	= (String) htValues.get(nFLASH_TYPE);
        String cap             = (String) htValues.get(nCAPACITY);
        String usage		= (String) htValues.get(nDRIVE_USE);
        String missing		= (String) htValues.get(nMissing);

        
        /*
         * Skip a missing card or one without a serial number: log it and persist nothing.
         */
        if (
        		( missing != null && missing.equalsIgnoreCase(vMissing_yes) ) ||
				( ( driveSerial == null ) || ( driveSerial.length() == 0 ) || driveSerial.equalsIgnoreCase(vNone) )
			)
        {
            String cmd_id = (String)htValues.get("ref_discovery_request_id");
            if (cmd_id != null) {
                ILogger clilogger = getJobLogger(cmd_id);
                if (clilogger != null) {
                    clilogger.message(IRecordType.TYPE_INFO, CLASS_NAME, METHOD_NAME,
                                      "HWN021720I", compId);//$NON-NLS-1$
                }
            }
        	// Returning null instead of a MapperResult tells the caller that nothing was written
        	// for this card. The job log message is written only when the request id and its
        	// logger both exist.
        	return null;
        }
        
        
        /*
         * Special case for Model name.
         *
         */

        if ( (modelName == null) || (modelName.length() == 0) || modelName.equalsIgnoreCase(vNone) )
            modelName = vModel;
        
        /*
         * Special case for model description.  If a description is provided, append it
         * to the model name on a new line.
         */
        if ( modelDesc != null && modelDesc.equalsIgnoreCase(vNone) )
            modelDesc = null;
        // If a model description exists it goes on a second line under the model name, for example
        // "Unknown\nSSD".
        modelName+=((modelDesc==null)? "":"\n" + modelDesc);
        htValues.put(gModel, modelName);

        /*
         * Special case for Firmware
         *
         * Can't leave "NONE" in value column
         */
        if ( firmware == null || firmware.length() == 0 || firmware.equalsIgnoreCase(vNone) )
            htValues.remove(nFW_LEVEL);



        /*
         * Special case for vendor - it is IBM
         */
        htValues.put(gVendor, vVendor);

        /*
         * Use the serial number as the device id.
         */
        htValues.put(gDeviceId, driveSerial);

        /*
         * The display name is the component id.
         */
        htValues.put(gDisplayName, compId);


        /*
         * Mark a spare unit.
         */
        if(usage != null && usage.equalsIgnoreCase(vUse_spare))
            htValues.put(gFlags, DBConstants.PHYSICAL_VOLUME_FLAG_SPARE);
        else
            htValues.put(gFlags, "0");

        /*
         * Subsystem id and serial number are taken from the thread local cache.
         */
        Hashtable map = getThreadLocalCache();
        // These values must already be in the thread cache before persist runs. A missing serial
        // gives a system name of "Unknown:null".
        String ssid   		= (String)map.get("ssid");
        String ssserial 	= (String)map.get("ref_serial_num");
        htValues.put(gSsID , ssid);
        htValues.put(gSsSerial , ssserial);


        /*
         * [15]  Then we have to have a system names ID
         */
        htValues.put(gSystemName, "Unknown" + ":" + ssserial);
        htValues.put(gSysCreatCls, vSysCreatCls);
        htValues.put(gCreatCls, vCreatCls);

        /*
         * Scale the capacity correctly. The value is given in GB rather than in blocks of 512 bytes.
         *
         * Note:  non-parsable values are persisted as 0.
         */
        long bvalue = 0;
        // Capacity arrives in GB and becomes 512-byte blocks: 1 GB is 10^9 bytes, so 1953125
        // blocks, and "400" gives 781250000. A null or non-numeric value makes parseLong throw, so
        // 0 is stored. Decimals such as "400.5" also fail to parse.
        try { bvalue = (long)(Long.parseLong(cap) * BlksPerGB); } catch (NumberFormatException nfe) { logException(CLASS_NAME, METHOD_NAME, nfe, "Invalid capacity value (" + cap + ") ignored. Persisting 0." ); }
        htValues.put(gCapacity, Long.toString(bvalue));

        /*
         * handle op status
         */
        handleOpStatInfo(htValues);

        /*
         * handle if flash type
         */
        htValues.put(gSolidState, "1");
        // Every card from this section is recorded as a solid-state FLASH disk, whatever
        // flash_type says.
        htValues.put(gDiskType, DBConstants.DiskType.FLASH.getType());

        /*
         * Handle enclosure:  parse out the enclosure string provided with the compId and get the
         * matching disk group.
         */
        String enclosure = compId;
        //enclosure id is usually of the form storageSystem:X:Y where X is enclosure and Y is the slot.  seek out X.
        final int endIdx = enclosure.lastIndexOf(':');
        // compId is expected as system:X:Y. For "sys:2:5" endIdx is 5 and begIdx is 3, so the
        // enclosure is "2". If compId has no colon, or only one colon, no enclosure or disk group
        // is stored. A null compId would throw here.
        if ( endIdx > 0 )
        {
        	//strip off from : should start at begIndex
        	final int begIdx = enclosure.lastIndexOf(':', endIdx-1);
        	// For "2:5" begIdx is -1, so nothing is set and the enclosure and disk group columns
        	// stay absent.
        	if ( begIdx != -1 )
        	{
        		enclosure = enclosure.substring(begIdx+1, endIdx);
        		htValues.put(gEnclosure, enclosure);

        		/*
        		 * Map the enclosure to a disk group using the cached lookup table.
        		 * */
        		String dgID = null;
        		Hashtable enclosure2DGID = (Hashtable)map.get("ref_a9kenclosure_to_diskgroup_id");
        		if ( enclosure2DGID != null )
        		{
        			dgID = (String)enclosure2DGID.get(enclosure);
        		}
        		// -1 is stored when there is no lookup table or the enclosure is not in it. That
        		// way the column is always set once an enclosure is known.
        		htValues.put(gDiskGroupID , dgID == null ? "-1"  : dgID);
        	}
        }
        

        
        /*
         * Persist.
         */
        MapperResult mr = super.persist(pConn, htValues, pScanID );

        /* cache the serial number and the size in MiB */
        map.put("serial",driveSerial);
        // The size is cached in MiB: 2048 blocks of 512 bytes make one MiB, so 781250000 blocks
        // give 381469 after integer division. This value and the serial are left in the thread
        // cache for later mappers on the same thread.
        map.put("size",  Long.toString( bvalue / BlksPerMiB ) );

        logExit(CLASS_NAME, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
        return mr;
    }




    /*
     * Set untranslated content of the table.  No on-the-fly changes needed.
     *
     */
    private void mapAttrToDbCol(String attribKey, String colName, boolean isPrimary, int colType)
    {
        ColumnInfo tmpColInfo;
        // colName must name a PhysicalVolume column. Marking a column as primary changes the
        // ColumnInfo that getColumnInfo returns.
        tmpColInfo = PhysicalVolume.getColumnInfo(colName);
        if (isPrimary)
            tmpColInfo.setIsPrimaryKey();

        // A positive colType goes to addSpecializedMapping. Zero keeps the plain column mapping,
        // where the value is stored without translation.
        if (colType > 0)
            addSpecializedMapping(attribKey, tmpColInfo, colType);
        else
            m_htAttribToMapperInfo.put(attribKey, new MapperInfo(tmpColInfo));
    }


    
    /**
     * This override converts the XIV disk status into an array that can be used by the TPC
     * op status processors.
     * @param htValues
     */
    private void handleOpStatInfo(Hashtable htValues)
    {
        // A null status produces an empty array. The converters are then called with no entries,
        // and a null result falls back to 0 or -1.
        String xivstatus 		= (String) htValues.get(nSTATUS);

        /*
         * Look up the disk status matching the status string.
         */
        Vector<String> opArray = new Vector<String>();
        if (xivstatus != null){
            // The status string is translated to a disk status before being converted to
            // operational and consolidated values.
            String xivopstatus = XCLI_MapperAttributeStatusLookup.getDiskStatus(xivstatus);
            opArray.add(xivopstatus);
        }


        String opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray);
        if (opstatus == null)
            opstatus = "0";
        htValues.put(gOperStat, opstatus);



        String consStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opArray);
        if (consStatus == null)
            consStatus = "-1";
        htValues.put(gConsolStat, consStatus);
    }

    
}
