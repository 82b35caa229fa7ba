/*
 * Registers a mapper for three EMC storage volume CIM classes and derives a unique ID and page 83
 * data for each volume before the inherited persist writes the attribute table. The unique ID
 * joins the serial part of systemname with the identifying-info entry whose description ends in
 * VPD83TYPE3. The constructor maps unique_id to its column so that this value is stored.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SMISEMC_StorageVolumeToDBMapper extends SMISCIM_StorageVolumeToDBMapper
{

	
	/**
	 * Attribute key whose value, when present, is copied in lower case into vpd_page83_data by
	 * persist.
	 */
	protected final String EMCWWN = "emcwwn";
	
	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "EMC_StorageVolume";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		mCIMClass = "Clar_StorageVolume";
		RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		mCIMClass = "Symm_StorageVolume";
		RegistrationData mR3 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		return new RegistrationData[] { mR1, mR2,mR3 };
	}
	
	public SMISEMC_StorageVolumeToDBMapper() 
	{
		super();
		
		this.m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), 
				   new MapperInfo( StorageVolume.getColumnInfo("UNIQUE_ID")));
		
	}


	/**
	 * overwrite persist to set the unique id and the page 83 data of the volume
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		logEntry(getClass().getName(),
				"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				new Object[] { pConn, pParams, pScanID });
		
		
		String mElementName = (String)pParams.get("elementname");
		String mSystemName = (String)pParams.get("systemname");
		String mDeviceName = null;
		String mSN = null;
		
		// Any exception in this block is discarded, which leaves unique_id unset while persist
		// continues.
		try
		{
            // Get the volume information from the descriptions
			String infoDescriptions = (String)pParams.get("identifyingdescriptions");
			String volumeInfo = (String)pParams.get("otheridentifyinginfo");
			Vector infoDescriptionArray = null;
			int infoIndex = -1;
			
			if(infoDescriptions != null) {
				infoDescriptionArray = processArrayvalues(infoDescriptions);
				for(int i = 0; i < infoDescriptionArray.size(); i++) {
					String description = (String)infoDescriptionArray.elementAt(i);
					// The first description that ends in VPD83TYPE3, in any letter case, is used.
					// Its position selects the entry at the same index in otheridentifyinginfo, so
					// the two arrays are read as parallel lists.
					if(description.toUpperCase().endsWith("VPD83TYPE3")) {
						infoIndex = i;
						break;
					}
				}
				
				if(infoIndex != -1) {
					Vector infoArray = processArrayvalues(volumeInfo);
					// If the info list has no entry at that index, no device name is taken and
					// unique_id stays unset.
					if(infoArray.size() > infoIndex)
						mDeviceName = (String)infoArray.elementAt(infoIndex);
				}
			}

            if (mSystemName != null && mSystemName.length() > 0)
            {
                // Keeps the text after the first plus sign, so "SYMM+000123" gives "000123". With
                // no plus sign, indexOf returns -1 and the whole name is kept.
                mSN = mSystemName.substring(mSystemName.indexOf("+")+1, mSystemName.length());
            }

            if (mDeviceName != null && mDeviceName.length() > 0 && mSN != null && mSN.length() > 0)
			{
                // Both parts are lowercased, giving a unique ID such as "000123/abc01".
                pParams.put("UNIQUE_ID".toLowerCase(), mSN.toLowerCase() + "/" + mDeviceName.toLowerCase());
			}
		}
		catch(Exception e) {}
		

		// EMCWWN, use another name if existed
		String mWWN = (String)pParams.get(EMCWWN);
		if (mWWN != null)
		{
			pParams.put("VPD_PAGE83_DATA".toLowerCase(), mWWN.toLowerCase());
		}
				
		
		
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		
		logExit(getClass().getName(),
				"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				mReturnResult);
		return mReturnResult;
	}
	
	
}
