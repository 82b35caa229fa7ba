package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class is used to map the ONTAP volume settings to DB
 * 
 *
 */
public class SMISONTAP_StorageSettingToDBMapper extends SMISCIM_StorageSettingToDBMapper
{

	/**
	 * Replaces the inherited mapping for the "unique_id" key with one that writes straight to the
	 * StorageVolume UNIQUE_ID column, so an id set in persist is stored as given.
	 */
	public SMISONTAP_StorageSettingToDBMapper() {
		//Modify the old mapping ...
		Object lKey = "UNIQUE_ID".toLowerCase();
		m_htAttribToMapperInfo.put(lKey, new MapperInfo(StorageVolume.getColumnInfo("UNIQUE_ID")));
	}

	/**
	 * Registers this mapper for ONTAP_VolumeSetting only; null SMI-S version, device type and
	 * agent version leave those fields unset.
	 */
	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "ONTAP_VolumeSetting";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[] {mR1};
	}

	/**
	 * Extends the superclass method to customize the redundancy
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

        /**
         * Try to derive the redundancy from the instance id first.
         */
        if (pParams.get("REDUNDANCY".toLowerCase()) == null)
        {
            // The instance id is tried first; a redundancy value already present in pParams is
            // never overwritten.
            String mInstanceId = (String) pParams.get("instanceid");
            computeVolumeRedundancy(pParams, mInstanceId);
        }
        /**
         * If instanceid can't provide the RAID level, try the element name.
         */
        if (pParams.get("REDUNDANCY".toLowerCase()) == null)
        {
            // Runs only when the instance id was null or held no recognisable RAID marker.
            String mElementName = (String) pParams.get("elementname");
            computeVolumeRedundancy(pParams, mElementName);
        }

        // The superclass persists pParams with any redundancy added above; if neither name
        // matched, no redundancy key is set.
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
        logExit(getClass().getName(), mMethod, mReturnResult);
        return mReturnResult;		
		
	}

    /**
     * Compute the ONTAP volume redundancy
     * 
     * Looks for "raid_dp" (stored as level 6) or "raid_" followed by a
     * single digit RAID level in the given name.
     * 
     * @param pParams
     */
    private void computeVolumeRedundancy(Hashtable pParams, String mElementName)
    {
        if (mElementName != null)
        {
            // Lower-casing lets "RAID_DP" or "Raid_4" match the lower-case markers below.
            mElementName = mElementName.toLowerCase();
            // "raid_dp" must be checked before "raid_", because "raid_" would also match it and
            // then read "d" as the level.
            int mRaidPos = mElementName.indexOf("raid_dp");
            if (mRaidPos > -1) 
            {
                /**
                 * RAID_DP is stored as RAID level 6.
                 */
                String raidLevel = "6";
                pParams.put("REDUNDANCY".toLowerCase(), raidLevel);
            }
            else
            {
                mRaidPos = mElementName.indexOf("raid_");
                if (mRaidPos > -1) 
                {
                    try {
                        // The level is the single character after "raid_", for example
                        // "vol_raid_4" gives "4"; the end is clamped so a name ending in "raid_"
                        // yields an empty string instead of throwing.
                        int mRaidEndPos = mRaidPos + 6;
                        if (mRaidEndPos > mElementName.length())
                        {
                            mRaidEndPos = mElementName.length();
                        }
                        mElementName = mElementName.substring(mRaidPos + 5, mRaidEndPos); 
                        // Parsing only validates the digit; the string itself is what gets stored.
                        Integer.parseInt(mElementName);
                        pParams.put("REDUNDANCY".toLowerCase(), mElementName);
                    }
                    catch (Exception e)
                    {
                        // Reached when the character after "raid_" is not a digit or is missing;
                        // the value here is at most one character long.
                        try {
                            /**
                             * Fall back to the first character if it is a number.
                             */
                            if (mElementName.length() > 1)
                            {
                                // Never true after the one-character substring above, so this
                                // fallback stores nothing in practice.
                                mElementName = mElementName.substring(0, 1);
                                Integer.parseInt(mElementName);
                                pParams.put("REDUNDANCY".toLowerCase(), mElementName);
                            }
                        }
                        catch (Exception ex)
                        {
                            // gave up...
                        }
                    }
                }
            }
        }
    }
	
}
