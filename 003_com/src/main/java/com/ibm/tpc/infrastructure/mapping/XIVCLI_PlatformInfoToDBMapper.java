/*
 * Flags VMware hosts for the NAPI_XIV platform_info section by caching the platform value from the
 * scan parameters under ACCELERATE_PLATFORM. The cache from getThreadLocalCache holds it for later
 * code on the same thread.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class XIVCLI_PlatformInfoToDBMapper 
extends DBAttributeMapper 
{
	
	public static final String sPLATFORM_TYPE = "platform_type";
	
	public static final String section_name  = "platform_info";
	
	private static final String vmware = "Vmware";
	
	public static final String ACCELERATE_PLATFORM = "ACCELERATE_PLATFORM";

	public static RegistrationData[] getRegistrationData() 
	{
		String deviceType = "NAPI_XIV";
		String version = null; 
	    RegistrationData registrationData =  new RegistrationData(section_name, version, deviceType, null);
	    return new RegistrationData[]{registrationData};
	}
    
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException 
	{
		logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});
		
		MapperResult mr = new MapperResult();
		
		// The lookup key is "platform_type", so the value is null when the parameter is absent.
		String platform = (String)pParams.get(sPLATFORM_TYPE.toLowerCase());

		// A null platform gives false here, so nothing is cached. "VMWARE" matches and is stored
		// as given.
		if (vmware.equalsIgnoreCase(platform))
			getThreadLocalCache().put(ACCELERATE_PLATFORM, platform);
	
		logExit( myClassname,
				"persist(DBConnection pConn, Hashtable pParams, String pScanID)",mr);
		
		// The result is returned empty whether or not anything was cached.
		return mr;
	}
}
