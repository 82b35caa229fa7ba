/*
 * Registers a mapper for three EMC storage pool capability CIM classes and, for concrete or user
 * capabilities, adds a RAID level string to the attribute table before the inherited persist
 * writes it. The Symmetrix class gets a fixed list of levels, and the other classes get whatever
 * getRaidFromSMIS returns.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class SMISEMC_StorageCapabiltiesToDBMapper extends SMISCIM_StorageCapabilitiesToDBMapper
{
	/**
	 * persist compares ref_classname against this value, so changing it changes which instances
	 * receive the fixed RAID list.
	 */
	protected static String SYMM_STORAGE_POOL_CAPPABILITIES = "Symm_StoragePoolCapabilities";
	
	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = SYMM_STORAGE_POOL_CAPPABILITIES;
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		mCIMClass = "Clar_StoragePoolCapabilities";
		RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		mCIMClass = "EMC_StoragePoolCapabilities";
		RegistrationData mR3 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		return new RegistrationData[] { mR1,mR2,mR3 };
	}
	
	/**
	 * overwrite persist to set the raid levels of concrete or user capabilities
	 */
	public MapperResult persist(DBConnection pConn, 
								Hashtable pParams, 
								String pScanID) throws SQLException
	{
		logEntry(getClass().getName(),
				 "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				 new Object[] { pConn, pParams, pScanID });

		// Any exception here, such as a null InstanceID or one with fewer than three
		// plus-separated tokens, is printed to standard output, and the record is still persisted
		// without a RAID level.
		try
		{
			// check 3rd. of + separated items, must be C or U
			String instanceID = pParams.get("InstanceID".toLowerCase()).toString();
			StringTokenizer instanceToken = new StringTokenizer(instanceID, "+", false);
			instanceToken.nextToken();
			instanceToken.nextToken();
			// For an InstanceID like "X+Y+C+Z", the first two tokens are skipped and "C" is the
			// flag. StringTokenizer also skips empty tokens between consecutive plus signs.
			String concreteFlag = instanceToken.nextToken();
			if (concreteFlag.equalsIgnoreCase("C") || concreteFlag.equalsIgnoreCase("U"))
			{
				String raidLevel = null;				
				
				if (SYMM_STORAGE_POOL_CAPPABILITIES.equalsIgnoreCase((String)pParams.get("ref_classname")))
				{
					// set all levels
					
					raidLevel = "raid0 raid1 raid5 raid6 raid10 raid15";
				}
				else
				{
					// instance_id for input and attribute instance_providerclassname for class
					raidLevel = getRaidFromSMIS(pParams);
				}
				
				// A null result leaves any raid_level value already in the table untouched.
				if (raidLevel != null)
				{
					pParams.put("RAID_LEVEL".toLowerCase(), raidLevel);
				}
			}
			

		}
		catch (Exception e)
		{
			System.out.println(e);
		}
		
		

		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

		logExit(getClass().getName(),
				"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				mReturnResult);
		return mReturnResult;
	}
	
	
	
}
