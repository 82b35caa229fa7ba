package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
Mapper for IBMTSDS_PrimordialStoragePool CIM class on device type A14.
*/
public class SMISIBMTSDS_PrimordialStoragePoolXIVToDBMapper 
				extends SMISIBMTSDS_PrimordialStoragePoolToDBMapper 
{
	protected static final String sTOTALVIRTUALSPACE = "totalvirtualspace";
	protected static final String sREMAININGVIRTUALSPACE = "remainingvirtualspace";
	
	public static RegistrationData[] getRegistrationData()
	{
		//Register for IBMTSDS_PrimordialStoragePool class with any SMIS version, XIV device type 
		// and any agentversion.
		String mCIMClass = "IBMTSDS_PrimordialStoragePool";
		String mSMIS = null; 
		String mDeviceType = "A14"; 
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[] {mR1};
	}
	
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID )
		throws SQLException
	{
		//Constants-------------------------------
		final String sMETHOD = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
		//Code------------------------------------
		logEntry(getClass().getName(), sMETHOD, new Object[] {pConn, pParams, pScanID});

		//Keep the managed space values as configured space and free space
		pParams.put("configuredspace", pParams.get("totalmanagedspace"));
		// The managed values must be copied before the two overrides below replace them, or
		// configured and free space would get the virtual values.
		pParams.put("freespace", pParams.get("remainingmanagedspace"));
			
		//Use total virtual space instead of total managed space
		if (pParams.containsKey(sTOTALVIRTUALSPACE))
			pParams.put("totalmanagedspace", 
						pParams.get(sTOTALVIRTUALSPACE));
		//Use remaining virtual space instead of remaining managed space
		if (pParams.containsKey(sREMAININGVIRTUALSPACE))
			pParams.put("remainingmanagedspace", 
					pParams.get(sREMAININGVIRTUALSPACE));
		
		// The key is lowercased so it matches the lowercase attribute names used in the parameter
		// table.
		pParams.put("IS_SE_POOL".toLowerCase(), "1");
		// The parent persists the rewritten table, so every change above must happen before this
		// call.
		return super.persist(pConn, pParams, pScanID);
	}
}
