package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/** Class for mapping data to represent an FlexVolExtent for NetAppONTAP.
 *
 */
public class SMISONTAP_FlexVolExtentToDBMapper extends SMISCIM_StorageExtentToDBMapper {

  public static final String COPYRIGHT =
      "\n    Licensed Materials - Property of Example Systems" +
      "\n    5608-TPC" +
      "\n    (c) Copyright Example Systems 2005  All Rights Reserved." +
      "\n    US Government Users Restricted Rights - Use, duplication or" +
      "\n    disclosure restricted by GSA ADP Schedule Contract with" +
			"\n    Example Systems." +
      "\n";

  //Return array of RegistrationData instances; one per FlexVolExtent CIM class.
  public static RegistrationData[] getRegistrationData() {

		String mCIMClass = "ONTAP_FlexVolExtent";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    return new RegistrationData[] {mR1};
	}


	/** Persist records that correspond to the Hashtable of data that's passed in.
	 */
  @Override
  public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
    logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
	  
    // Nothing is added here; the inherited storage extent mapping does all the work.
    MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

    logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
    return mReturnResult;
	}


  }
