/*
 * Registers a mapper for three EMC disk drive CIM classes and rewrites capacity and flags in each
 * instance's attribute table before the inherited persist stores it. The constructor adds capacity
 * and flags to the attribute-to-column map so that the values set in persist reach the physical
 * volume columns. persist changes the caller's Hashtable in place, so the new values are still
 * there after the call.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Maps EMC disk drive attributes to the physical_volume table.
 */
public class SMISEMC_DiskDriveToDBMapper extends SMISCIM_DiskDriveToDBMapper
{
    
    /**
     * Each class is registered with null SMIS, device type and agent version values, so the three
     * entries differ only in CIM class name.
     */
    public static RegistrationData[] getRegistrationData()
    {
        String mCIMClass = "EMC_DiskDrive";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;

        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        
        mCIMClass = "Clar_DiskDrive";
        RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        mCIMClass = "Symm_DiskDrive";
        RegistrationData mR3 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
                
        return new RegistrationData[] { mR1, mR2, mR3 };
    }

    public SMISEMC_DiskDriveToDBMapper()
    {
        super();
        
        // new columns
        this.m_htAttribToMapperInfo.put("CAPACITY".toLowerCase(), new MapperInfo( PhysicalVolume.getColumnInfo("CAPACITY")));
        this.m_htAttribToMapperInfo.put("FLAGS".toLowerCase(), new MapperInfo( PhysicalVolume.getColumnInfo("FLAGS")) );
    }


    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)  throws SQLException
    {
        logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                new Object[] { pConn, pParams, pScanID });
                
        
        // EMC could have a better value
        String mEMC_NumOfBlocks = (String)pParams.get("emcnumberofblocks");
        // When present, the EMC block count replaces any capacity value already in the table; its
        // format is not checked.
        if (mEMC_NumOfBlocks != null)
        {
            pParams.put("CAPACITY".toLowerCase(), mEMC_NumOfBlocks);   
        }
        // determine flag value 
        String mSpareDisk = (String) pParams.get("ref_spare_disk");
        // Boolean.valueOf ignores case, so "TRUE" or "true" gives the spare flag. Any other value,
        // such as "yes", or a missing key stores "0". The key matches the reference name that the
        // spare storage pool mapper adds.
        if (mSpareDisk != null && Boolean.valueOf(mSpareDisk).booleanValue())
        {
            pParams.put("FLAGS".toLowerCase(), DBConstants.PHYSICAL_VOLUME_FLAG_SPARE);            
        }
        else
        {
            pParams.put("FLAGS".toLowerCase(), "0");
        }
        
        
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
        logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    }



}
