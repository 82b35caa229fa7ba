/*
 * Maps ONTAP concrete pool storage capabilities onto storage pool data by deriving a RAID level
 * from the data and package redundancy maxima, then handing the values to the generic capabilities
 * mapper. The constructor registers the RAID_LEVEL column, so the parent can store the key that
 * persist adds.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISONTAP_StorageCapabilitiesToDBMapper extends SMISCIM_StorageCapabilitiesToDBMapper {

  public SMISONTAP_StorageCapabilitiesToDBMapper()
  {
	    // The lowercased key must match the key persist puts into the values.
	    m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(),
	    		new MapperInfo(StoragePool.getColumnInfo("RAID_LEVEL")));
  }
  
  public static RegistrationData[] getRegistrationData() 
  {
    String mCIMClass = "ONTAP_ConcretePoolStorageCapabilities";

    String mSMIS = null;
    String mDeviceType = null;
    String mAgentVersion = null;
    
    RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    return new RegistrationData[] {mR1};
  }
  
  //The data and package redundancy maxima are combined into a RAID level (RAID_LEVEL)
  @Override
  public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {

    logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
    String mDataRedundancy = (String)pParams.get("dataredundancymax");
    String mPackageRedundancy = (String)pParams.get("packageredundancymax");
    // A null or non-numeric maximum makes Integer.parseInt throw NumberFormatException; data 1
    // with package 2 gives raid6, and any pair other than 1/1 or 1/2 leaves RAID_LEVEL unset.
    if((Integer.parseInt(mDataRedundancy)==1) && (Integer.parseInt(mPackageRedundancy)==1))
      pParams.put("RAID_LEVEL".toLowerCase(), "raid4");
    else
      if((Integer.parseInt(mDataRedundancy)==1) && (Integer.parseInt(mPackageRedundancy)==2))
          pParams.put("RAID_LEVEL".toLowerCase(), "raid6");
	  // Runs after the RAID level is added, so the parent sees it.
	  MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
    logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
    return mReturnResult;
  }

}
