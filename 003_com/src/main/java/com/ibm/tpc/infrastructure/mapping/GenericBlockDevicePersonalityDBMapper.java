package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p>
 * This class is a subclass of GenericDevicePersonalityDBMapper and is used to 
 * persist into the device personality table for devices which have 
 * block storage properties. 
 * </p>
 */
public class GenericBlockDevicePersonalityDBMapper extends GenericDevicePersonalityDBMapper {
/**
*  Persists the data.  The core logic for this mapper is in the super class
*  GenericDevicePersonalityDBMapper.  This class marks the device as block storage
*  before delegating to it.
*  
*  @param pConn  The application database connection
*  @param pParams The attributes which contain information about the computer or storage subsystem.
*  @param pScanID The current scan ID definition
*/
@Override
public MapperResult persist(DBConnection pConn,Hashtable pParams,String pScanID) throws SQLException {
	logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn,pParams,pScanID});
		    
	// The flag is added to the caller's table and left there after the call.
	pParams.put("IS_BLOCK_STORAGE".toLowerCase() , "1");
	        
	MapperResult mapperResult = super.persist(pConn, pParams, pScanID);
    
	logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{mapperResult});
    
	return mapperResult;  
}   
}
