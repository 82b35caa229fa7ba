package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Normalizer;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <code>SMISIBMTSDS_DiskDrivePackageToDBMapper</code> maps IBMTSDS_DiskDrivePackage by passing its
 * attributes on to the disk drive mapper.
 * 
 */
public class SMISIBMTSDS_DiskDrivePackageToDBMapper extends DBAttributeMapper
{

      public static final String COPYRIGHT = "\n" +
      "    Licensed Materials - Property of IBM\n" +
      "    5608-TPC\n" +
      "    (c) Copyright IBM Corp. 2006  All Rights Reserved.\n" +
      "    US Government Users Restricted Rights - Use, duplication or\n" +
      "    disclosure restricted by GSA ADP Schedule Contract with\n" +
      "    IBM Corp.\n";
      
    /**
     * Standard registration information for this mapper.
     *
     * @return The one &amp; only set of registration data for this mapper.
     */
    public static RegistrationData [] getRegistrationData ()
    {
        String mCIMClass = "IBMTSDS_DiskDrivePackage";

        String mDeviceType = null;
        String mAgentVersion = null;
        String mSMIS = null;

        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return new RegistrationData[] { mR1 };
    }

    /**
     * Creates a newly initialized object. By default, this object will be set up to provide
     * version 2 mappings.
     */
    public SMISIBMTSDS_DiskDrivePackageToDBMapper()
    {
    	mapperVersion = 2; 
    
    }

    /**
     * The information has been processed into a <tt>Hashtable</tt> (<tt>pParams</tt>)
     * <ul>
     *  <li> So this method will move into the appropriate tables.
     * </ul>
     * <br/>
     * <br/>
     *  The device ID, system name, manufacturer, model and version of the package are
     *  copied into a new table, which is then persisted by the disk drive mapper.
     * 
     *  
     * @see SMISIBMTSDS_DiskDriveToDBMapper
     */
    public MapperResult persist (DBConnection pConn,
                                 Hashtable    pParams,
                                 String       pScanID)
     throws SQLException
    {
        logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object [] { pConn, pParams, pScanID });

        // Both the device ID and the system names ID must be present, or nothing is handed on and
        // an empty result is returned.
        String mDeviceId = (String) pParams.get("ref_physicalvolume_device_id");
        String mSystemname = (String) pParams.get("ref_physicalvolume_system_names_id");
        if (mSystemname != null) {
           //Retrieve system name from systemnames table
           mSystemname = Normalizer.SystemNamesGetName(pConn, Short.parseShort(mSystemname));
        }
        
        MapperResult mReturnResult = new MapperResult();
        
        // The lookup may return null, and that also skips the persist.
        if (mDeviceId != null && mSystemname != null) {
	        //Copy the needed attributes to a new table
	        Hashtable mDiskGroupTable = new Hashtable();
	        mDiskGroupTable.put ("deviceid", mDeviceId);
	        mDiskGroupTable.put ("systemname", mSystemname);
	    
	        String mManufacturer = (String) pParams.get("manufacturer");
	        if (mManufacturer != null) {
	           mDiskGroupTable.put("manufacturer", mManufacturer);    
	        }
	        String mModel = (String) pParams.get("model");
	        if (mModel != null) {
	           mDiskGroupTable.put("model", mModel);    
	        }    
	        // the package version is stored as the firmware level
	        String mVersion = (String) pParams.get("version");
	        if (mVersion != null) {
	              
	           mDiskGroupTable.put("firmwarelevel", mVersion);    
	        }    
	           
	        SMISIBMTSDS_DiskDriveToDBMapper mDiskDriveMapper = new SMISIBMTSDS_DiskDriveToDBMapper();
	        // Returns the disk drive mapper's result unchanged.
	        mReturnResult = mDiskDriveMapper.persist(pConn, mDiskGroupTable, pScanID);
	        
        }
        logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);

        return(mReturnResult);
        
    }
    
}
