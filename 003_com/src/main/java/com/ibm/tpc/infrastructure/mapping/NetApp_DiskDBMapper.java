/*
 * Saves one disk as a PhysicalVolume row and, when that save returns the generated
 * PHYSICAL_VOLUME_ID, chains three more saves: a device-access row, a disk statistics row and a
 * share row. Everything goes through the same pParams Hashtable, which each step changes in place,
 * and through values in the thread-local cache (serial number, top-level system id, cluster id and
 * a controller id per adapter). The parent row must be saved first, since the sub-mappers key on
 * its generated id and later overwrite keys such as DEVICE_ID. Each sub-result is merged into the
 * disk's MapperResult.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DevAccess;
import com.ibm.tpc.infrastructure.database.objects.Disk;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/***************************************************************************
 * NetApp_DiskDBMapper - NetApp_DiskDBMapper mapper class.  Provides the logic, routines and utilities needed to persist
 * a NetApp_Disk object instance to the database.
 */
public class NetApp_DiskDBMapper
	extends DBAttributeMapper
{
    /**
     * Registered by getRegistrationData under the "NetApp" protocol, so this mapper handles
     * objects of this name from that source.
     */
    public static final String registrationObjectName = "Disk";
    /**
     * Stored as-is in VENDOR_ID and upper-cased when building SERIAL_NUMBER.
     */
    private static final String VENDOR = "Network Appliance";
    
    /**
     * The protocol-specific properties for this registration.
     * 
     * @return <code>RegistrationData[]</code>
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        RegistrationData data = new RegistrationData(registrationObjectName, "NetApp", null);
        // A single registration entry; the array form lets the base class take mappers with
        // several registrations.
        RegistrationData[] baseArray = { data };
        return baseArray;
    }

/**************************************************************************
 * NetApp_DiskDBMapper - Create a new instance of this mapper. *
 *************************************************************************/
	public NetApp_DiskDBMapper()
	{
		mapperVersion = 2;
		ColumnInfo ci = null;

		// SYSTEM_NAMES_ID and DEVICE_ID are the two columns flagged as primary key. persist never
		// sets SYSTEM_NAMES_ID, so it has to arrive in the caller's pParams.
		ci = PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("SYSTEM_NAMES_ID".toLowerCase(), new MapperInfo(ci));

		ci = PhysicalVolume.getColumnInfo("DEVICE_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("DEVICE_ID".toLowerCase(), new MapperInfo(ci));

		m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("SERIAL_NUMBER")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("CONSOLIDATED_STATUS")));
		// Keys are lower-cased because persist reads and writes pParams with lower-case names.
		// Some incoming attribute names differ from their columns: firmwareRevision goes to
		// FIRMWARE_REV, name to NAME and physicalBlocks to CAPACITY.
		m_htAttribToMapperInfo.put("firmwareRevision".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("FIRMWARE_REV")));
		m_htAttribToMapperInfo.put("USE_COUNT".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("USE_COUNT")));
		m_htAttribToMapperInfo.put("DEVICE_TYPE".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("DEVICE_TYPE")));
		m_htAttribToMapperInfo.put("UNSUPPORTED_MODEL".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("UNSUPPORTED_MODEL")));
		m_htAttribToMapperInfo.put("FLAGS".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("FLAGS")));
		m_htAttribToMapperInfo.put("REMOVABLE_MEDIUM".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("REMOVABLE_MEDIUM")));
		m_htAttribToMapperInfo.put("MULTI_PORT".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("MULTI_PORT")));
		m_htAttribToMapperInfo.put("STORAGE_SYSTEM_TYPE".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("STORAGE_SYSTEM_TYPE")));
		m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(), new MapperInfo(
				PhysicalVolume.getColumnInfo("SUBSYSTEM_ID")));
		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("DISPLAY_NAME")));
		  
		m_htAttribToMapperInfo.put("name".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("NAME")));
		m_htAttribToMapperInfo.put("physicalBlocks".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("CAPACITY")));

		m_htAttribToMapperInfo.put("SUBSYSTEM_SERIAL_NUMBER".toLowerCase(), new MapperInfo(
				PhysicalVolume.getColumnInfo("SUBSYSTEM_SERIAL_NUMBER")));
		m_htAttribToMapperInfo.put("IS_ENCRYPTED".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("IS_ENCRYPTED")));
		m_htAttribToMapperInfo.put("IS_ENCRYPTABLE".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("IS_ENCRYPTABLE")));
		m_htAttribToMapperInfo.put("DISK_TYPE".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("DISK_TYPE")));
		m_htAttribToMapperInfo.put("IS_SOLID_STATE".toLowerCase(), new MapperInfo(PhysicalVolume.getColumnInfo("IS_SOLID_STATE")));

		// These columns are filled by the base class's specialized handling, not taken directly
		// from pParams. PHYSICAL_VOLUME_ID is later read back from the result by
		// getPhysicalVolumeID.
		addSpecializedMapping(PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID"), 3);
		addSpecializedMapping(PhysicalVolume.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		addSpecializedMapping(PhysicalVolume.getColumnInfo("VENDOR_ID"), 6);
		addSpecializedMapping(PhysicalVolume.getColumnInfo("MODEL_ID"), 7);
		addSpecializedMapping(PhysicalVolume.getColumnInfo("DISCOVERED_TIME"), 9);
		addSpecializedMapping(PhysicalVolume.getColumnInfo("DETECTABLE"), 1);
	}

/***************************************************************************
 * persist - Persist the Disk objects into the database *
 **************************************************************************/
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID)
		throws SQLException
	{
	    logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
	            new Object[] { pConn, pParams, pScanID});
	    
	    // A null name is not rejected. String concatenation then yields, for example, DEVICE_ID
	    // "ONTAP:<serial>:null".
	    String diskName = (String)pParams.get("name");
	    
        // read the disk system serial number from the thread local cache
	    final String deviceSerialNumber = (String)getThreadLocalCache().get("ref_serial_num");
	    // With serial "123" and disk name "0a.16", DEVICE_ID becomes "ONTAP:123:0a.16" and
	    // SERIAL_NUMBER becomes "123/0a.16:NETWORK APPLIANCE".
	    pParams.put("DEVICE_ID".toLowerCase(), "ONTAP:" + deviceSerialNumber + ":" + diskName);
	    pParams.put("SERIAL_NUMBER".toLowerCase(), deviceSerialNumber + "/" + diskName + ":" + VENDOR.toUpperCase());
	    
	    // hard coded values 
	    pParams.put("USE_COUNT".toLowerCase(), "1");
	    // The fixed values below replace anything the caller put under the same keys.
	    pParams.put("DEVICE_TYPE".toLowerCase(), "0");
	    pParams.put("UNSUPPORTED_MODEL".toLowerCase(), "1");
	    pParams.put("FLAGS".toLowerCase(), "6");
	    pParams.put("REMOVABLE_MEDIUM".toLowerCase(), "0");												// 0 = not removable
	    pParams.put("MULTI_PORT".toLowerCase(), "0");													// 0 = disk is not multi-port
	    pParams.put("STORAGE_SYSTEM_TYPE".toLowerCase(), "0");
	    pParams.put("DISPLAY_NAME".toLowerCase(), diskName);											// Pass disk name as display name
	    pParams.put("CONSOLIDATED_STATUS".toLowerCase(), "0");				
	    
	    // SUBSYSTEM_ID is set only when the cache holds a top-level system id. Otherwise any value
	    // already in pParams is kept.
	    final String subSystemID = (String)getThreadLocalCache().get("ref_toplevelsystem_id");
	    if(subSystemID != null)
	        pParams.put("SUBSYSTEM_ID".toLowerCase(), subSystemID);
	    
	    // SUBSYSTEM_SERIAL_NUMBER reuses the cached disk-system serial, the same value that
	    // prefixes DEVICE_ID and SERIAL_NUMBER.
	    pParams.put("SUBSYSTEM_SERIAL_NUMBER".toLowerCase(), deviceSerialNumber);
	    pParams.put("IS_ENCRYPTED".toLowerCase(), "0");
	    pParams.put("IS_ENCRYPTABLE".toLowerCase(), "0");
	    pParams.put("DISK_TYPE".toLowerCase(), "-1");													// Type is unknown
	    pParams.put("IS_SOLID_STATE".toLowerCase(), "0");
	    // The vendor string is handed to the VENDOR_ID specialized mapping registered in the
	    // constructor.
	    pParams.put("VENDOR_ID".toLowerCase(), VENDOR);

	    // The model is read under "diskmodel" and passed on only when present, so MODEL_ID's
	    // specialized mapping sees a value only for disks that report one.
	    final String diskModel = (String)pParams.get("diskModel".toLowerCase());
	    if(diskModel != null) {
	    	pParams.put("MODEL_ID".toLowerCase(), diskModel);
	    }

	    // save the disk entry
	    MapperResult diskMR = super.persist(pConn, pParams, pScanID);

	    // pull out the auto-generated PK.
	    String physicalVolumeID = getPhysicalVolumeID(diskMR);
        
	    // Without a generated id, no sub-rows are written and only the disk result is returned.
	    if(physicalVolumeID != null)
	    {
	        // We will need the PK for the remaining sub-mappers.
	        pParams.put("PHYSICAL_VOLUME_ID".toLowerCase(), physicalVolumeID);
	        
	        // add the remaining sub-mappers that make up a disk
	        NetApp_DevAccessDBMapper devAccessMapper = new NetApp_DevAccessDBMapper();
	        // This mapper reads PHYSICAL_VOLUME_ID and hostAdapter from the same pParams and
	        // overwrites DEVICE_ID there. That is why it must run after the disk row has been
	        // saved with its own DEVICE_ID.
	        MapperResult devAccessMR = devAccessMapper.persist(pConn, pParams, pScanID);
	        diskMR.addMapperResult(devAccessMR);
	        
	        // The statistics mapper also writes its fixed values into the shared pParams, so the
	        // caller's table comes back holding them.
	        NetApp_StatDiskDBMapper statDiskMapper = new NetApp_StatDiskDBMapper();
	        MapperResult statDiskMR = statDiskMapper.persist(pConn, pParams, pScanID);
	        diskMR.addMapperResult(statDiskMR);
	        
	        // The cluster id is passed on as the cached String, unlike the controller mapper,
	        // which parses it to an Integer.
	        final String computerID = (String)getThreadLocalCache().get("ref_cluster_id");
            final NetApp_ShareDBMapper shareMapper = new NetApp_ShareDBMapper();
            // A fresh table keeps the disk's many attributes out of the share row, so only the
            // four keys below reach the share mapper.
            final Hashtable<Object, Object> shareHashTable = new Hashtable<Object, Object>();
            shareHashTable.put("COMPUTER_ID".toLowerCase(), computerID);
            shareHashTable.put("RESOURCE_ID".toLowerCase(), physicalVolumeID);
            // RESOURCE_TYPE and PATH are fixed values; RESOURCE_ID links the share to the new
            // physical volume.
            shareHashTable.put("RESOURCE_TYPE".toLowerCase(), String.valueOf(10));
            shareHashTable.put("PATH".toLowerCase(), " ");
            final MapperResult shareMR = shareMapper.persist(pConn, shareHashTable, pScanID);
            diskMR.addMapperResult(shareMR);
	    }

        // The returned result holds the disk row plus any sub-mapper results merged above.
        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", diskMR);
        return diskMR;
	}
	
	/**
	 * @param mr <code>MapperResult</code>
	 * @return String
	 */
	private String getPhysicalVolumeID(MapperResult mr)
	{
        // Returns null when there are no modified rows, when no PhysicalVolume entry exists or
        // when that entry is empty. persist treats null as "skip the sub-mappers".
        String physicalVolume = null;
	    Hashtable<String, Hashtable<ColumnInfo, Object>> tablevalues = mr.getModifiedRows();
        if (tablevalues != null && !tablevalues.isEmpty()) {
            // Modified rows are grouped by table name, and each group maps a ColumnInfo to the
            // value written.
            final Hashtable<ColumnInfo, Object> pvhash  = tablevalues.get(PhysicalVolume.getTablename());
            if (pvhash != null && !pvhash.isEmpty()) {
                ColumnInfo pvCol = PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID");
                physicalVolume = (String)pvhash.get(pvCol);
            }
        }
	    
	    return physicalVolume;
	}
	
	/**
	 * Sub-Mapper that handles Disk information
	 * 
	 */
	protected class NetApp_StatDiskDBMapper
	    extends DBAttributeMapper
	{
	    /**
	     * DISK_ID is the only key, and it is filled from the PHYSICAL_VOLUME_ID attribute, so a
	     * disk statistics row shares its id with its physical volume.
	     */
	    public NetApp_StatDiskDBMapper()
	    {
	        mapperVersion = 2;
	        ColumnInfo ci = null;
	        
	        ci = Disk.getColumnInfo("DISK_ID");
	        ci.setIsPrimaryKey();
	        m_htAttribToMapperInfo.put("PHYSICAL_VOLUME_ID".toLowerCase(), new MapperInfo(ci));
	        // Each of these attributes has the same name as its Disk column.
	        addBasicMapping("HEADS");
	        addBasicMapping("CYLINDERS");
	        addBasicMapping("RPM");
	        addBasicMapping("SECTOR_SIZE");
	        addBasicMapping("SECTORS_AVG_TRACK");
	        addBasicMapping("SECTORS_OUTR_TRACK");
	        addBasicMapping("SECTORS_INNR_TRACK");
	        addBasicMapping("LOGICAL_BLOCK_SIZE");
	        addBasicMapping("MINUTES_POWERED_ON");
	        addBasicMapping("WRITE_PROTECTED");
	        addBasicMapping("WRITE_CACHE_ENABLE");
	        addBasicMapping("READ_CACHE_DISABLE");
	        addBasicMapping("AUTO_WRITE_REALLOC");
	        addBasicMapping("AUTO_READ_REALLOC");
	        addBasicMapping("NO_ERROR_RECOVERY");
	        addBasicMapping("FAILURE_PREDICTED");
	        addBasicMapping("SPARE_BLOCKS");
	        addBasicMapping("VOLGROUP_ID");
	        addBasicMapping("DESIRED_AWRE");
	        addBasicMapping("DESIRED_ARRE");
	        addBasicMapping("DESIRED_NOERRRCVRY");
	        addBasicMapping("DISK_IDENTITY");

	        // physicalBlocks also feeds the Disk table's CAPACITY, the same source as the physical
	        // volume's capacity.
	        m_htAttribToMapperInfo.put("physicalBlocks".toLowerCase(), new MapperInfo(Disk.getColumnInfo("CAPACITY")));	        
	        
	        addSpecializedMapping(Disk.getColumnInfo("DETECTABLE"), 1);
	        addSpecializedMapping(Disk.getColumnInfo("UPDATE_TIMESTAMP"), 2);
	    }
	    
	    @Override
	    public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID) throws SQLException
	    {
	        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
	                new Object[] { pConn, pParams, pScanID});
		    
	        
	        // Every statistics value is fixed here, replacing any incoming value. Sector and
	        // logical block sizes are set to 512; the other fields are -1, 0 or 7.
	        pParams.put("HEADS".toLowerCase(), "-1");
	        pParams.put("CYLINDERS".toLowerCase(), "-1");
	        pParams.put("RPM".toLowerCase(), "-1");
	        pParams.put("SECTOR_SIZE".toLowerCase(), "512");
	        pParams.put("SECTORS_AVG_TRACK".toLowerCase(), "-1");
	        pParams.put("SECTORS_OUTR_TRACK".toLowerCase(), "-1");
	        pParams.put("SECTORS_INNR_TRACK".toLowerCase(), "-1");
	        pParams.put("LOGICAL_BLOCK_SIZE".toLowerCase(), "512");
	        pParams.put("MINUTES_POWERED_ON".toLowerCase(), "-1");
	        pParams.put("WRITE_PROTECTED".toLowerCase(), "0");
	        pParams.put("WRITE_CACHE_ENABLE".toLowerCase(), "0");
	        pParams.put("READ_CACHE_DISABLE".toLowerCase(), "0");
	        pParams.put("AUTO_WRITE_REALLOC".toLowerCase(), "0");
	        pParams.put("AUTO_READ_REALLOC".toLowerCase(), "0");
	        pParams.put("NO_ERROR_RECOVERY".toLowerCase(), "0");
	        pParams.put("FAILURE_PREDICTED".toLowerCase(), "0");
	        pParams.put("SPARE_BLOCKS".toLowerCase(), "-1");
	        pParams.put("VOLGROUP_ID".toLowerCase(), "0");        
	        pParams.put("DESIRED_AWRE".toLowerCase(), "0");
	        pParams.put("DESIRED_ARRE".toLowerCase(), "0");
	        pParams.put("DESIRED_NOERRRCVRY".toLowerCase(), "0");
	        pParams.put("DISK_IDENTITY".toLowerCase(), "7");				            

	        // save the disk statistics entry
            MapperResult statDiskDBMapperMR = super.persist(pConn, pParams, pScanID);
			// The result is returned unchanged for the outer persist to merge.
			logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",statDiskDBMapperMR);
			return statDiskDBMapperMR;		    
	    }
	    
        /**
         * @param attrib <code>String</code>
         */
        private void addBasicMapping(String attrib)
        {
            // Looks up the column by the given name and registers it under the lower-cased name,
            // which is how persist writes these keys.
            m_htAttribToMapperInfo.put((attrib.toLowerCase()), new MapperInfo(Disk.getColumnInfo(attrib)));
        }
        
	}	
	
	/**
	 * Sub-Mapper that handles device access information
	 * 
	 */
    protected class NetApp_DevAccessDBMapper
        extends DBAttributeMapper
    {
        /**
         * CONTROLLER_ID and DEVICE_ID together form the key, so one row exists per controller and
         * physical volume pair.
         */
        public NetApp_DevAccessDBMapper()
        {
            mapperVersion = 2;
            ColumnInfo ci = null;
            
            ci = DevAccess.getColumnInfo("CONTROLLER_ID");
            ci.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("CONTROLLER_ID".toLowerCase(), new MapperInfo(ci));	        	        
            
            ci = DevAccess.getColumnInfo("DEVICE_ID");
            ci.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("DEVICE_ID".toLowerCase(), new MapperInfo(ci));	        	        
            
            addBasicMapping("TARGET");
            addBasicMapping("LUN");
            addBasicMapping("PATH");
            addBasicMapping("IN_ACTIVE");
            addBasicMapping("HYPERVISOR_ID");
            addBasicMapping("WWN_TARGET");
            addBasicMapping("WWN_TARGET_STR");
            addBasicMapping("IS_WORKING");
            addBasicMapping("ACK_STATUS");
	        
            addSpecializedMapping(DevAccess.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            addSpecializedMapping(DevAccess.getColumnInfo("DETECTABLE"), 1);
        }
        
        @Override
        public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams,  String pScanID)
            throws SQLException
        {
            logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                    new Object[] { pConn, pParams, pScanID });
            
            // An empty result is returned when no controller id is found, so nothing is written
            // for that disk.
            MapperResult devAccessDBMapperMR = new MapperResult();
            // DEVICE_ID now holds the physical volume's generated id, replacing the "ONTAP:..."
            // value used for the PhysicalVolume row.
            final String physicalVDeviceID = (String)pParams.get("PHYSICAL_VOLUME_ID".toLowerCase());
            pParams.put("DEVICE_ID".toLowerCase(), physicalVDeviceID);
            
            // The cache key must match "ref_diskgroup_id" + adapter name, as stored by
            // NetApp_DiskControllerDBMapper.persist. That controller must therefore have been
            // persisted earlier on this thread. A null hostAdapter gives the key
            // "ref_diskgroup_idnull".
            String diskGroupName = (String)pParams.get("hostAdapter".toLowerCase());
            String controlID = (String)getThreadLocalCache().get("ref_diskgroup_id" + diskGroupName);
            if (controlID != null) {
                pParams.put("CONTROLLER_ID".toLowerCase(), controlID);
                // The name must be non-null here, because lastIndexOf is called on it directly.
                String target = (String)pParams.get("name".toLowerCase());
                
                // Disk target will be all the characters after the last '.'
                final int dot = target.lastIndexOf('.');
                // For "0a.16" the target becomes "16". A name with no dot is kept whole.
                if (dot > -1) {
                    target = target.substring(dot + 1);
                }
                final boolean isNumber = NetApp_DiskDBMapper.isNumeric(target);
                // TARGET stays the String when it is all digits and otherwise becomes Integer -1.
                // A name ending in '.' leaves an empty target, which isNumeric accepts.
                pParams.put("TARGET".toLowerCase(), (isNumber) ? target : Integer.valueOf(-1));
                
                // For adapter "0a" and target "16", PATH becomes "CTRL 0a:16". With a non-numeric
                // target, the raw text still goes into PATH.
                pParams.put("PATH".toLowerCase(), "CTRL " + diskGroupName + ":" + target);
                pParams.put("LUN".toLowerCase(), "0");
                pParams.put("IN_ACTIVE".toLowerCase(), "0");
                pParams.put("HYPERVISOR_ID".toLowerCase(), "-1");
                pParams.put("WWN_TARGET".toLowerCase(), "0");
                pParams.put("WWN_TARGET_STR".toLowerCase(), "0");
                pParams.put("IS_WORKING".toLowerCase(), "1");
                pParams.put("ACK_STATUS".toLowerCase(), "0");
                
                // The row is saved only on this branch, after CONTROLLER_ID has been set.
                devAccessDBMapperMR = super.persist(pConn, pParams, pScanID);
            }
            
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", devAccessDBMapperMR);
            return devAccessDBMapperMR;
        }
        
        /**
         * @param attrib <code>String</code>
         */
        private void addBasicMapping(String attrib)
        {
            m_htAttribToMapperInfo.put((attrib.toLowerCase()), new MapperInfo(DevAccess.getColumnInfo(attrib)));
        }
    }

    /**
     * @param str <code>String</code>
     * @return boolean
     */
    private static boolean isNumeric(String str)
    {
        // Checks each byte of the default-charset encoding. An empty string returns true, and
        // signs or decimal points fail, so "-1" returns false.
        boolean retval = true;
        final byte[] bytes = str.getBytes();
        for (byte b1 : bytes)
        {
            char ch = (char)b1;
            // The loop stops at the first non-digit, since one is enough to return false.
            if (!Character.isDigit(ch)) {
                retval = false;
                break;
            }
        }
        return retval;
    }
}
