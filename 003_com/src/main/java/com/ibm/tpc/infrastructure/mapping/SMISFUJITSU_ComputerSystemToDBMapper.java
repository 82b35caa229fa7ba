package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;

/*******************************************************************************
 * DESCRIPTION: <CODE>SMISFUJITSU_ComputerSystemToDBMapper</CODE> maps Fujitsu
 * computer system attributes to the storage_subsystem columns in the TPC
 * database.<br>
 * If the Fujitsu computer system classes change or are extended this mapper
 * class has to be adapted.
 *
 ******************************************************************************/
public class SMISFUJITSU_ComputerSystemToDBMapper extends SMISCIM_ComputerSystem_TopLevelToDBMapper
{
	
	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "FUJITSU_ComputerSystem";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		String mDedicated = null;
		
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
		
		mCIMClass = "FUJITSU_StorageComputerSystem";
		RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);

		return new RegistrationData[] { mR1, mR2 };
	}

	public SMISFUJITSU_ComputerSystemToDBMapper() 
	{
		super();
		
		this.m_htAttribToMapperInfo.put("IP_ADDRESS".toLowerCase(), new MapperInfo( StorageSubsystem.getColumnInfo("IP_ADDRESS")));
		this.m_htAttribToMapperInfo.put("TYPE".toLowerCase(), new MapperInfo( StorageSubsystem.getColumnInfo("TYPE")));

	}


	/**
	 * overwrite persist to set the ip address, type and os type of the subsystem
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		logEntry(getClass().getName(),
				"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				new Object[] { pConn, pParams, pScanID });
		
		
		String name =  (String)pParams.get("name");
		String nameFormat =  (String)pParams.get("nameformat");
		// The name is used as the IP address only when nameformat is "ip", compared without regard
		// to case.
		if (name != null && nameFormat != null && nameFormat.toLowerCase().equals("ip"))
		{
			pParams.put("IP_ADDRESS".toLowerCase(), name);							
		}
		else
		{
			// no IP
			this.m_htAttribToMapperInfo.remove("IP_ADDRESS".toLowerCase());
		}
		pParams.put("TYPE".toLowerCase(), "FUJITSU");
		// need to set a start value
		pParams.put("OS_TYPE".toLowerCase(), String.valueOf(26));
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		logExit(getClass().getName(),
				"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				mReturnResult);
		return mReturnResult;
	}

   
}
