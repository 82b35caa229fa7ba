package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * CapabilityData mapper for VSP devices. Marks the parameters with
 * SE_VOLUME_CREATION before the standard SMIS processing.
 */
public class SMISHITACHI_VSP_CapabilityDataToDBMapper extends SMISCapabilityDataToDBMapper
{
	/**
	 * Get an array of SMIS CIM class names and associated vendor names 
	 * for this mapper.
	 * This method is used by the framework for mapper registration.
	 * 
	 * @return an array of DBAttributeMapper.RegistrationData
	 * @see DBAttributeMapper#getRegistrationData()
	 */
	public static RegistrationData[] getRegistrationData()
	 {
	
	  // Registers for the CapabilityData class on VSP devices only; null SMIS and agent version
	  // leave those criteria open.
	  String mCIMClass = "CapabilityData";
	  String mSMIS = null;
	  String mDeviceType = "VSP";
	  String mAgentVersion = null;
	
	  RegistrationData mR1 = new RegistrationData(
	      mCIMClass,
	      mSMIS,
	      mDeviceType,
	      mAgentVersion);
	
	  return new RegistrationData[]
	  { mR1 };
	
	 }
   

	 /** persist
	  * Overrides SMISCapabilityDataToDBMapper to add SE_VOLUME_CREATION to pParams
	  * 
	  * @param pConn
	  * @param pParams
	  * @param pScanID
	  * @return MapperResult
	  * @throws SQLException
	  * @see SMISCapabilityDataToDBMapper#persist(
	  * 		com.ibm.tpc.infrastructure.database.DBConnection, java.util.Hashtable, java.lang.String)
	  */
	 public MapperResult persist( DBConnection pConn, Hashtable pParams,
	                      String pScanID )
	                      throws SQLException
	 {
		 // The params table is changed in place, so the caller's table keeps the added key after
		 // this call returns.
		 logEntry(this.getClass().getName(),
			 		"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
			 		new Object[] { pConn, pParams, pScanID });
		 
			//Put SE_VOLUME_CREATION in pParams for the superclass processing.
			pParams.put( "SE_VOLUME_CREATION".toLowerCase(),"true");
			
		 // The flag is put before the superclass call so the standard processing sees it; adding
		 // it afterwards would have no effect on the stored row.
		 MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		 logExit(this.getClass().getName(),
			 		"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
			 		mReturnResult);
		
		 return mReturnResult;
	 }  
}
