package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Maps attributes retrieved from a SMISStorageVolume instance into a StorageVolume instance.
 */
public class SMISTPD_StorageVolumeToDBMapper extends SMISCIM_StorageVolumeToDBMapper
{
	/**
	 * Constructor.
	 * Adds the mapping of the unique id.
	 */
	public SMISTPD_StorageVolumeToDBMapper()
		{
		super();
		
		// Unique id is mapped in addition to the inherited volume mappings.
		m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("UNIQUE_ID")));
		}

	/**
	 * Returns registration information about the CIM Classes and other attribute metadata that this mapper will persist.
	 * 
	 * @return array of RegistrationData objects.
	 */
	  public static RegistrationData[] getRegistrationData() {
	    String mCIMClass        = "TPD_StorageVolume";
	    String mSMIS = null;
	    String mDeviceType = null;
	    String mAgentVersion    = null;

	    RegistrationData mR1 = new RegistrationData(mCIMClass,mSMIS, mDeviceType, mAgentVersion);

	    RegistrationData[] mReg = { mR1 };

	    return mReg;
	  }

	/**
	 * Pass-through call to parent, except that the deviceid attribute is used to generate the uniqueid.
	 * 
	 * @param pConn DBConnection
	 * @param pParams Hashtable containing attribute names and objects to persist.
	 * @param pScanID String containing the scanid correlated to this operation. 
	 * @return a non-null result object.
	 * @throws SQLException in case of any errors.
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
					new Object[]{pConn, pParams, pScanID});
		
		// the consumable blocks are persisted as the number of blocks
		String mConsumableBlocks = (String)pParams.get("consumableblocks");
		// Consumable blocks overwrites any numberofblocks value already supplied.
		if(mConsumableBlocks != null)
			pParams.put("numberofblocks", mConsumableBlocks);
			
		String mDeviceID = (String) pParams.get("deviceid");
		if (mDeviceID != null) {
			if (mDeviceID.trim().length() > 0) {
				String ssSerialNumber = null;
				// The device id must be longer than 12 characters after trimming, or substring
				// throws; this substring is never null. For a 16-character id "ABCDEFGHIJKL0042",
				// the unique id is "0042/abcdefghijkl0042".
				ssSerialNumber = mDeviceID.trim().substring(12);
	
				if (ssSerialNumber != null) {
					String uniqueId = ssSerialNumber + "/" + mDeviceID.trim();
					// The unique id is stored in lowercase.
					pParams.put("UNIQUE_ID".toLowerCase(), uniqueId.toLowerCase());
				}
			}
		}

		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		return mReturnResult;
	}
}
