/*
 * Stores no CIM_PhysicalPackage data of its own. persist builds a fresh table of disk-drive
 * attributes from the package's values and passes it to SMISCIM_DiskDriveToDBMapper. This happens
 * only when both a device id and a system name are available; otherwise an empty result is
 * returned. The system name arrives as a numeric id and is turned back into a name through
 * Normalizer.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Normalizer;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMIS11CIM_PhysicalPackageToDBMapper extends DBAttributeMapper
{
    public static final String COPYRIGHT =
    	"\n" +
        "    Licensed Materials - Property of IBM\n" +
        "    5608-TPC\n" +
        "    (c) Copyright IBM Corp. 2006  All Rights Reserved.\n" +
        "    US Government Users Restricted Rights - Use, duplication or\n" +
        "    disclosure restricted by GSA ADP Schedule Contract with\n" +
        "    IBM Corp.\n";
    
    public static RegistrationData[] getRegistrationData()
    {
        // Registered for CIM_PhysicalPackage with device type, agent version and SMI-S all left
        // null.
        String mCIMClass ="CIM_PhysicalPackage";
        String mDeviceType = null;
        String mAgentVersion = null;
        String mSMIS = null;

        RegistrationData mR1 = 
        	new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return new RegistrationData[] { mR1 };
    }
    
    
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) 
		throws SQLException
	{
		
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				new Object[]{pConn, pParams, pScanID});
		
		String mDeviceId = (String) pParams.get("ref_physicalvolume_device_id");
		
		String mSystemname = (String) pParams.get("ref_physicalvolume_system_names_id");
		if(mSystemname != null){
			// The id must parse as a short; otherwise parseShort throws NumberFormatException,
			// which persist does not catch.
			mSystemname = Normalizer.SystemNamesGetName(pConn, Short.parseShort(mSystemname)); 				
		}
		
		MapperResult mReturnResult = new MapperResult();

		if( mDeviceId != null && mSystemname != null){
			
			// A new table is built so only the listed keys reach the disk-drive mapper. version is
			// renamed to firmwarelevel, and absent values are left out.
			Hashtable mDiskGroupTable = new Hashtable();
			mDiskGroupTable.put("deviceid", mDeviceId);
			mDiskGroupTable.put("systemname", mSystemname);
			
			
			String mManufacturer = (String) pParams.get("manufacturer");
			if(mManufacturer != null){
				mDiskGroupTable.put("manufacturer", mManufacturer);
			}
			
			String mModel = (String) pParams.get("model");
			if(mModel != null){
				mDiskGroupTable.put("model", mModel);
			}
			
			String mVersion = (String) pParams.get("version");
			if(mVersion != null){
				mDiskGroupTable.put("firmwarelevel", mVersion);
			}
						
			String mSerial = (String) pParams.get("serialnumber");
			if(mSerial != null){
				mDiskGroupTable.put("serialnumber", mSerial);
			}
			
			String datetime = (String) pParams.get("manufacturedate");
			if(datetime != null){
				// convert the CIM DATETIME string (yyyymmddHHMMSS.mmmmmm+UUU) to yyyy-mm-dd HH:MM:SS.mmmmmm followed by the offset digits without their sign
				String datetimeDB = datetime.substring(0, 4)+"-"+datetime.substring(4, 6)+"-"+datetime.substring(6, 8)+" "+datetime.substring(8, 10)+":"+
				datetime.substring(10, 12)+":"+datetime.substring(12, 14)+"."+datetime.substring(15, 21)+datetime.substring(22);
				
				mDiskGroupTable.put("manufacturedate", datetimeDB);
			}
			
			 SMISCIM_DiskDriveToDBMapper mDiskDriveMapper = new SMISCIM_DiskDriveToDBMapper();
			 mReturnResult = mDiskDriveMapper.persist(pConn, mDiskGroupTable, pScanID);
		}
		
		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		
		
		return mReturnResult; 
	}

}
