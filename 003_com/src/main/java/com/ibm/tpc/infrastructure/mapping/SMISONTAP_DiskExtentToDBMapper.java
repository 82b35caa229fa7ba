package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/** Class for mapping data to represent an DiskExtent for NetAppONTAP.
 *
 */
public class SMISONTAP_DiskExtentToDBMapper extends SMISCIM_StorageExtentToDBMapper {

  public static final String COPYRIGHT =
      "\n    Licensed Materials - Property of Example Systems" +
      "\n    5608-TPC" +
      "\n    (c) Copyright Example Systems 2009  All Rights Reserved." +
      "\n    US Government Users Restricted Rights - Use, duplication or" +
      "\n    disclosure restricted by GSA ADP Schedule Contract with" +
			"\n    Example Systems." +
      "\n";

  //Return array of RegistrationData instances; one per DiskExtent CIM class.
  public static RegistrationData[] getRegistrationData() {

		// Only the CIM class name is set; the SMI-S level, device type and agent version are left
		// null.
		String mCIMClass = "ONTAP_DiskExtent";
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

    MapperResult mReturnResult = new MapperResult();

    // Primordial disks are handled by the generic storage extent mapping.
    String mPrimordial = (String)pParams.get("ref_storagepool_primordial");
    // The comparison ignores case, so "1" selects the inherited mapping and its result is returned
    // unchanged; this method's own key references are skipped.
    if (mPrimordial != null && mPrimordial.equalsIgnoreCase("1")) {
      mReturnResult = super.persist(pConn, pParams, pScanID);
      logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
      return mReturnResult;
    }

	  // Compute the extent capacity from block size and number of blocks.
    String capacity = null;
	  // Both values are read as strings; capacity is only derived when both are present.
	  String mblocksize = (String)pParams.get("blocksize");
	  String mnumberofblocks = (String)pParams.get("numberofblocks");
	  if ((mblocksize != null) && (mnumberofblocks != null))
	  {
		  try
		  {
		    long blocksize = Long.parseLong((String)pParams.get("blocksize"));
		    long blocks = Long.parseLong((String)pParams.get("numberofblocks"));
		    // Capacity is block size times block count, e.g. 512 * 2097152 = 1073741824. The
		    // product is not checked, so very large values wrap around silently.
		    capacity = Long.toString(blocksize * blocks);
		    pParams.put("capacity", capacity);
			}
		  catch (Exception e)
		  {
		  	// A value that is not a number leaves capacity null, and then the extent keys below
		  	// are not added; the exception is logged and not rethrown.
		  	logException(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e, "Wasn't able to calculate Extent Capacity");
		  }
	  }

	  // The extent keys are passed on only when the capacity and all references are known.
	  String mDeviceID = (String)pParams.get("ref_device_id");
	  String mSSID = (String)pParams.get("ref_toplevelsystem_id");
	  String mSEID = (String)pParams.get("ref_storageextent_id");
	  // All four values are required together, so a partial set of extent keys is never returned.
	  if ( (capacity != null) && (mDeviceID != null) && (mSSID != null) && (mSEID != null) )
	  {

	    mReturnResult.addKeyReference("capacity", capacity);
	    mReturnResult.addKeyReference("ref_device_id", mDeviceID);
	    mReturnResult.addKeyReference("ref_toplevelsystem_id", mSSID);
	    mReturnResult.addKeyReference("ref_storageextent_id", mSEID);
	  }
	  String mDGID = (String)pParams.get("ref_diskgroup_id");
	  // The disk group id is added even when the extent keys were skipped.
	  if ( (mDGID != null) ) {
	    mReturnResult.addKeyReference("ref_diskgroup_id", mDGID);
		}

    logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
    return mReturnResult;
	}

}
