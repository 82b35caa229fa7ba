package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISLSISSI_StoragePoolCompositeExtentToDBMapper extends SMISCIM_StorageExtentToDBMapper
{

   /**
    * Registers the same mapper for three CIM classes: composite extents, free extents and pool
    * composite extents.
    */
   public static DBAttributeMapper.RegistrationData[] getRegistrationData()
   {
	  
      String mCIMClass = "LSISSI_CompositeExtent";     
      String mSMIS = null;
      String mDeviceType = null;   
      String mAgentVersion = null;
      
      // Mapper is responsible for the LSISSI_CompositeExtent records.
      DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS,
            mDeviceType, mAgentVersion);
      
      // Mapper is responsible for the LSISSI_FreeExtent records.
      mCIMClass = "LSISSI_FreeExtent";
      // mSMIS, mDeviceType and mAgentVersion are reused unchanged, so all three registrations
      // apply to any SMI-S level, device type and agent version.
      DBAttributeMapper.RegistrationData mR2 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS,
            mDeviceType, mAgentVersion);      
      
      // Mapper is responsible for the LSISSI_StoragePoolCompositeExtent records.
      mCIMClass = "LSISSI_StoragePoolCompositeExtent";
      DBAttributeMapper.RegistrationData mR3 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS,
            mDeviceType, mAgentVersion);

      return new DBAttributeMapper.RegistrationData[] { mR1,mR2,mR3 };
   }
   
   /**
    * No mapping required but needed to override the base build mapping.
    */
   public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
      throws SQLException
   {
      // Log message that we are here ...
      logEntry(this.getClass().getName(),
               "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
               new Object[] { pConn, pParams, pScanID });

      // set up our return variable
      MapperResult mReturnResult = new MapperResult();

      // Log exit and return
      logExit(this.getClass().getName(),
              "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
              mReturnResult);

      // Returns an empty result without calling super.persist, so no records of these classes are
      // ever written.
      return mReturnResult;
   }
}
