package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/** Class for mapping data to represent an PlexExtent for NetAppONTAP.
 *
 */
public class SMISONTAP_PlexExtentToDBMapper extends SMISCIM_StorageExtentToDBMapper {

  public static final String COPYRIGHT =
      "\n    Licensed Materials - Property of Example Systems" +
      "\n    5608-TPC" +
      "\n    (c) Copyright Example Systems 2005  All Rights Reserved." +
      "\n    US Government Users Restricted Rights - Use, duplication or" +
      "\n    disclosure restricted by GSA ADP Schedule Contract with" +
			"\n    Example Systems." +
      "\n";

  //Return array of RegistrationData instances; one per PlexExtent CIM class.
  public static RegistrationData[] getRegistrationData() {

		String mCIMClass = "ONTAP_PlexExtent";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    return new RegistrationData[] {mR1};
	}


	/** Plex extents are not stored; an empty result is returned.
	 */
  @Override
  public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
    // Callers get an empty MapperResult with no key references, so nothing that depends on a plex
    // extent can be resolved from it.
    logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});

    // super.persist is deliberately not called, so nothing is written for plex extents.
    MapperResult mReturnResult = new MapperResult();

    logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
    return mReturnResult;
	}


  }
