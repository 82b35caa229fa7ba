package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <code>SMISIBMTSDS_DiskExtentXIVToDBMapper</code> maps IBMTSDS_DiskExtent of device type A14
 * both as a storage extent and as a physical volume.
 * 
 */
public class SMISIBMTSDS_DiskExtentXIVToDBMapper extends SMISIBMTSDS_DiskExtentToDBMapper
{
    
    /**
     * Standard registration information for this mapper.
     *
     * @return The one &amp; only set of registration data for this mapper.
     */
    public static RegistrationData [] getRegistrationData ()
    {
        String mCIMClass =  "IBMTSDS_DiskExtent";
        String mSMIS = null;
        // Registered for device type A14 only. Other device types use the parent mapper.
        String mDeviceType = "A14";
        String mAgentVersion = null;

        RegistrationData mR1 =  new RegistrationData( mCIMClass, mSMIS, mDeviceType, mAgentVersion );
        return new RegistrationData [] { mR1 };
    }

    
    public MapperResult persist (DBConnection pConn,
                                 Hashtable    pParams,
                                 String       pScanID)
     throws SQLException
    {
    	// persist as a storage extent first, then as a physical volume
    	SMISCIM_StorageExtentToDBMapper mapper = new SMISCIM_StorageExtentToDBMapper();
		// The storage extent mapper and the parent mapper both get the same pParams. Any change
		// the first makes to it is seen by the second.
		MapperResult extentResult = mapper.persist(pConn, pParams, pScanID);
		     	
    	MapperResult mDiskDriveResult = super.persist(pConn, pParams, pScanID);
        
    	// The combined result is the extent result with the physical volume result merged in.
    	extentResult.addMapperResult(mDiskDriveResult);
    	
    	return extentResult;
    	
        
    }
    
    
}
