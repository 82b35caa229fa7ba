package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to map the ONTAP specific storage volume to DB
 * 
 *
 */
public class SMISONTAP_StorageVolumeToDBMapper extends SMISCIM_StorageVolumeToDBMapper
{
	/**
	 * Replaces the inherited "unique_id" mapping so the id built in persist goes straight to the
	 * UNIQUE_ID column.
	 */
	public SMISONTAP_StorageVolumeToDBMapper() {
		//Modify the old mapping ...
		Object lKey = "UNIQUE_ID".toLowerCase();
		m_htAttribToMapperInfo.put(lKey, new MapperInfo(StorageVolume.getColumnInfo("UNIQUE_ID")));
	}

	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "ONTAP_StorageVolume";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[] {mR1};
	}

	/**
	 * Extends the superclass method to customize the UniqueID, displayname, and vpd83
	 * 
	 *  @param	pConn               An existing DBConnection to use to persist to the database.
	 *  @param 	pParams             The Hashtable of values returned by the CIM call.
	 *  @param	pScanID             The current scan job id.
	 *  @return MapperResult        The result from the persist
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
		throws SQLException
		{
        String mMethod = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
        logEntry(getClass().getName(), mMethod, new Object[] {pConn, pParams, pScanID} );
        
        // The top-level system name is preferred; the volume's own system name is used only when
        // it is absent.
        String mSystemName = (String) pParams.get("ref_toplevelsystem_name");  
        if (mSystemName == null)
        {
            // Fall back to the system name of the volume.
            mSystemName = (String) pParams.get("systemname");
        }
        
		/* Need to just take the right hand part of the system name
		 * after the last ":", so multiple disks on the same agent
		 * don't have the same instance ID.
		 */
		
		/* The unique ID combines the system name with the
		 * portion of the device ID after the first ":".
		 */
        String mdeviceID = (String) pParams.get("deviceid");
        String otherNameNamespace = (String) pParams.get("othernamenamespace");
        String otherIdentifyingInfo = (String) pParams.get("otheridentifyinginfo");
        
        /*
         * Display name is taken from the device ID up to its last ":".
         */
        int indx = mdeviceID != null ? mdeviceID.lastIndexOf(":") : -1;
        // Starts at index 1, dropping the first character of the device id; for "/vol/v1:lun0"
        // this gives "vol/v1". If the only ":" is at index 0, substring(1,0) throws.
        String dName = null;
        if(indx != -1)
            dName = mdeviceID.substring(1,indx);
        
		// With no device id, uniqueName stays unused and UNIQUE_ID is not set here.
		String uniqueName = "";
        
        /*
         * Set the display name before making the unique identifier since some of
         * the params will be altered in the process. 
         * DisplayName should not be modified from its original value.
         */
       if (dName != null)
       {
       	pParams.put("DISPLAY_NAME".toLowerCase(), dName);
       }

		// Keeps only the text after the last ":", or the whole name when there is none; for
		// "host:filer1" this gives "filer1".
		if (mSystemName != null) {
			int col = mSystemName.lastIndexOf(':');
			uniqueName = mSystemName.substring(col+1).trim();			
		}
		
		// The unique id is "<system tail>/<device id after first ':'>" in lower case, for example
		// "filer1/lun0"; with no system name it starts with "/".
		if (mdeviceID != null) {
	        // Append the portion of the device ID after the first ":"
			int col = mdeviceID.indexOf(':');
			uniqueName += "/" + mdeviceID.substring(col+1).trim();
			pParams.put("UNIQUE_ID".toLowerCase(), uniqueName.toLowerCase());
		}
        
        // Only VPD83Type3 identifiers are stored as page 83 data; other namespaces are ignored.
        if (otherIdentifyingInfo != null && otherNameNamespace != null && otherNameNamespace.equals("VPD83Type3"))
        {
            Vector<String> mOtherIdentVec = processArrayvalues(otherIdentifyingInfo);
            // Take the first item of the array.
            if (mOtherIdentVec.size() > 0)
            {
                // Only the first element of the array value is kept, in lower case; an empty array
                // leaves the column unset.
                otherIdentifyingInfo = mOtherIdentVec.elementAt(0);
                pParams.put("VPD_PAGE83_DATA".toLowerCase(), otherIdentifyingInfo.toLowerCase());
            }
        }

		// pParams now holds the replaced display name, unique id and VPD values that the
		// superclass will map.
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		logExit(getClass().getName(), mMethod, mReturnResult);
		return mReturnResult;		

	}
	
}
