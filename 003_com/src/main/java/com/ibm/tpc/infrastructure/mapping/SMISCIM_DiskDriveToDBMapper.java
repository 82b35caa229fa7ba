package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Physicalvolume2extent;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This DBAttributeMapper implementation maps the CIM_DiskDrive class. The actual disk
 * is represented as a PhysicalVolume and the CIM_DiskDrive.ref_diskgroup_id property is the foreign key
 * to DiskGroup.
 */
public class SMISCIM_DiskDriveToDBMapper extends DBAttributeMapper
{
    /**
     * The CR constant.
     */
    public static final String CR = "(C) Copyright Example Company 2005.";

    /**
     * Mapper class needed for relationships between PhysicalVolume and StorageExtent.
     */
    private class SMISPhysicalVolume2ExtentToDBMapper extends DBAttributeMapper
    {
        // Version is 2
        public SMISPhysicalVolume2ExtentToDBMapper()
        {
            // Set the version for this mapper class.
            mapperVersion = 2;

            // create the new mappings
            ColumnInfo newColInfo;

            // PHYSICAL_VOLUME_ID <- ref_physicalvolume_id
            newColInfo = Physicalvolume2extent.getColumnInfo("PHYSICAL_VOLUME_ID");
            // Both PHYSICAL_VOLUME_ID and STORAGE_EXTENT_ID are marked as keys, so a link row is
            // identified by the pair of IDs rather than by either one alone.
            newColInfo.setIsPrimaryKey();
            // Puts the mapping for ref_physicalvolume_id.
            m_htAttribToMapperInfo.put("ref_physicalvolume_id", new MapperInfo(newColInfo));

            // STORAGE_EXTENT_ID <- ref_storageextent_id
            newColInfo = Physicalvolume2extent.getColumnInfo("STORAGE_EXTENT_ID");
            newColInfo.setIsPrimaryKey();
            // Puts the mapping for ref_storageextent_id.
            m_htAttribToMapperInfo.put("ref_storageextent_id", new MapperInfo(newColInfo));

            // mapperVersion is set to 2 just above, so this branch always runs and
            // UPDATE_TIMESTAMP is always mapped.
            if (mapperVersion == 2)
            {
                // UPDATE_TIMESTAMP
                addSpecializedMapping(Physicalvolume2extent.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            }
        }
    }

    /**
     * Static method that is called to get the registration data for this mapper.
     * 
     * @return the registration (RegistrationData[]) specific for this mapper.
     */
    public static RegistrationData[] getRegistrationData()
    {
        // Only the CIM class is given; SMI-S version, device type and agent version are all passed
        // as null.
        String mCIMClass = "CIM_DiskDrive";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;

        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new RegistrationData[] { mR1 };
    }

    // Version is 2
    public SMISCIM_DiskDriveToDBMapper()
    {
        // Set the version for this mapper class.
        mapperVersion = 2;

        // SERIAL_NUMBER <- serialnumber
        m_htAttribToMapperInfo.put("serialnumber",
                                   new MapperInfo(PhysicalVolume.getColumnInfo("SERIAL_NUMBER")));
        // USE_COUNT <- mountcount
        m_htAttribToMapperInfo.put("mountcount",
                                   new MapperInfo(PhysicalVolume.getColumnInfo("USE_COUNT")));
        // DISPLAY_NAME <- elementname
        m_htAttribToMapperInfo.put("elementname",
                                   new MapperInfo(PhysicalVolume.getColumnInfo("DISPLAY_NAME")));
        // NAME <- name
        m_htAttribToMapperInfo.put("name", new MapperInfo(PhysicalVolume.getColumnInfo("NAME")));
        // OPERATIONAL_STATUS <- operationalstatus
        m_htAttribToMapperInfo.put("operationalstatus",
                                   new MapperInfo(PhysicalVolume.getColumnInfo("OPERATIONAL_STATUS")));
        // CONSOLIDATED_STATUS <- consolidated_status
        m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(),
                                   new MapperInfo(PhysicalVolume.getColumnInfo("CONSOLIDATED_STATUS")));
        // FIRMWARE_REV <- firmwarelevel
        m_htAttribToMapperInfo.put("firmwarelevel",
                                   new MapperInfo(PhysicalVolume.getColumnInfo("FIRMWARE_REV")));

        // DEVICE_ID <- deviceid
        ColumnInfo phname = PhysicalVolume.getColumnInfo("DEVICE_ID");
        // DEVICE_ID and SYSTEM_NAMES_ID are both marked as keys, so a drive is identified by its
        // device id together with its system name.
        phname.setIsPrimaryKey();
        MapperInfo phnameMapperInfo = new MapperInfo(phname);
        ColumnInfo phIdInfo = PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID");
        phIdInfo.setAutoGenerated();
        m_htAttribToMapperInfo.put("deviceid", phnameMapperInfo);

        // SYSTEM_NAMES_ID <- systemname
        ColumnInfo systemName = PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID");
        // systemnameMapper is only registered inside the version 1 branch; for version 2 the
        // systemname column goes through addSpecializedMapping instead.
        systemName.setIsPrimaryKey();
        MapperInfo systemnameMapper = new MapperInfo(systemName);

        // SUBSYSTEM_ID <- ref_toplevelsystem_id
        m_htAttribToMapperInfo.put("ref_toplevelsystem_id",
                                   new MapperInfo(PhysicalVolume.getColumnInfo("SUBSYSTEM_ID")));

        // DISK_GROUP_ID <- ref_diskgroup_id
        m_htAttribToMapperInfo.put("ref_diskgroup_id",
                                   new MapperInfo(PhysicalVolume.getColumnInfo("DISK_GROUP_ID")));
        // MANUFACTURE_DATE <- manufacturedate
        m_htAttribToMapperInfo.put("manufacturedate",
                                   new MapperInfo(PhysicalVolume.getColumnInfo("MANUFACTURE_DATE")));

        // mapperVersion was set to 2 at the top of this constructor, so the else branch is the one
        // that runs.
        if (mapperVersion == 1)
        {
            // VENDOR_ID <- manufacturer
            m_htAttribToMapperInfo.put("manufacturer",
                                       new MapperInfo(PhysicalVolume.getColumnInfo("VENDOR_ID")));
            // MODEL_ID <- model
            m_htAttribToMapperInfo.put("model",
                                       new MapperInfo(PhysicalVolume.getColumnInfo("MODEL_ID")));
            // SYSTEM_NAMES_ID <- systemname, deriving PHYSICAL_VOLUME_ID
            systemnameMapper.setDerivedColumn(phIdInfo);
            // In version 1, SYSTEM_NAMES_ID also derives PHYSICAL_VOLUME_ID through
            // setDerivedColumn.
            m_htAttribToMapperInfo.put("systemname", systemnameMapper);

            // CREATION_CLASS_NAME_ID <- creationclassname
            m_htAttribToMapperInfo.put("creationclassname",
                                       new MapperInfo(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")));
            // SYSTEM_CREATION_CLASS_NAME_ID <- systemcreationclassname
            m_htAttribToMapperInfo.put("systemcreationclassname",
                                       new MapperInfo(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")));

        }
        else
        {
            // VENDOR_ID <- manufacturer
            addSpecializedMapping("manufacturer", PhysicalVolume.getColumnInfo("VENDOR_ID"), 6);

            // MODEL_ID <- model
            addSpecializedMapping("model", PhysicalVolume.getColumnInfo("MODEL_ID"), 7);

            // PHYSICAL_VOLUME_ID
            addSpecializedMapping(phIdInfo, 3);

            // SYSTEM_NAMES_ID <- systemname
            addSpecializedMapping("systemname", systemName, 5);

            // CREATION_CLASS_NAME_ID <- creationclassname
            addSpecializedMapping("creationclassname",
                                  PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), 4);

            // SYSTEM_CREATION_CLASS_NAME_ID <- systemcreationclassname
            addSpecializedMapping("systemcreationclassname",
                                  PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 4);

            // DISCOVERED_TIME
            addSpecializedMapping(PhysicalVolume.getColumnInfo("DISCOVERED_TIME"), 9);
            // DETECTABLE
            addSpecializedMapping(PhysicalVolume.getColumnInfo("DETECTABLE"), 1);

            // UPDATE_TIMESTAMP
            addSpecializedMapping(PhysicalVolume.getColumnInfo("UPDATE_TIMESTAMP"), 2);
        }
    }
    
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});

        // operationalstatus arrives as one string and is parsed into an array. It is stored back
        // as a bit value; if that conversion gives null, the key is removed, so the column is not
        // written with the raw array text.
        String opstatus = (String) pParams.get("operationalstatus");
        if (opstatus != null)
        {
            Vector opArray = processArrayvalues(opstatus);
            opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray);
            if (opstatus != null)
                pParams.put("operationalstatus", opstatus);
            else
                pParams.remove("operationalstatus");

            // The consolidated status is taken from the parsed array, not from the converted bit
            // value. Subclasses can override selectOperationalstatusArrayToConsolidatedValue to
            // change it.
            opstatus = this.selectOperationalstatusArrayToConsolidatedValue(opArray);
            if (opstatus != null)
                pParams.put("CONSOLIDATED_STATUS".toLowerCase(), opstatus);
        }

        // This puts back the same value it just read, so the map is left unchanged.
        String mFirmware = (String) pParams.get("firmwarelevel");
        if (mFirmware != null)
            pParams.put("firmwarelevel", mFirmware);

        // When no serial number is reported, one is built from the device id and system name, for
        // example "1A-SYS7". Missing parts show as "null" in the built text.
        String serialNumber = (String) pParams.get("serialnumber");
        if(serialNumber == null)
        {
            serialNumber = pParams.get("deviceid")+"-"+pParams.get("systemname");
        }
        // After the fallback above, serialNumber is never null, so this check always passes.
        if(serialNumber != null)
        {
            pParams.put("serialnumber", serialNumber);
        }

        // Persist the PhysicalVolume here
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

        // Add the references needed by other mappers.
        mReturnResult.addKeyReference("ref_physicalvolume_id",
                                      PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID"));
        // These key references let other mappers link to this drive by its generated ID, its
        // system name or its device ID.
        mReturnResult.addKeyReference("ref_physicalvolume_system_names_id",
                                      PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"));
        mReturnResult.addKeyReference("ref_physicalvolume_device_id",
                                      PhysicalVolume.getColumnInfo("DEVICE_ID"));

        // Link the disk to its storage extent only when the extent reference is present
        Object extentRefOid = pParams.get("ref_storageextent_id");
        // The link row needs the PhysicalVolume keys. They are copied into pParams after
        // super.persist, so the link mapper can read them together with ref_storageextent_id.
        if (extentRefOid != null)
        {
            // some drives have this, some don't
            pParams.putAll(mReturnResult.getKeyReferences());

            // Now call the SMISPhysicalVolume2ExtentToDBMapper
            SMISPhysicalVolume2ExtentToDBMapper mDisk2ExtentMapper = new SMISPhysicalVolume2ExtentToDBMapper();
            // The link is persisted with the same connection and scan ID, and its result is merged
            // into the drive result.
            MapperResult mDisk2ExtentResult = mDisk2ExtentMapper.persist(pConn, pParams, pScanID);

            mReturnResult.addMapperResult(mDisk2ExtentResult);
        }

        logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);

        return mReturnResult;
    }

    /**
     * Use this routine when we need an operationalstatus result that is different from the real result during update or insertion.
     * The default implementation returns the consolidated value of the operationalstatus array.
     * 
     * @param opArray
     * @return String
     */
    protected String selectOperationalstatusArrayToConsolidatedValue(Vector opArray)
    {
        // The default consolidates the array that was parsed before the bit-value conversion.
        return DBConstants.convertOperationalstatusArrayToConsolidatedValue(opArray);
    }
}
