/*
 * Registers a DS8K storage-system NAPI with a TPC server through a disk-manager proxy, then
 * discovers, probes or removes it. The constructor builds the proxy from four configuration
 * properties, and every later call goes through that proxy. addDS8K_NAPI keeps the created NAPI in
 * cDS8K, and the connection test, discoverDS8K_NAPI and probeDS8K_Device all use that field. For
 * that reason addDS8K_NAPI must run first on the same instance. removeDS8K_Devices does not use
 * the stored NAPI; it works from an address passed in by the caller.
 */
package com.ibm.director.services.etpc.datasource;

import com.ibm.director.services.etpc.datasource.common.TPCAPIProxyImpl;
import com.ibm.director.services.etpc.datasource.common.eTPCException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n"
		+ "\n"
		+ "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n"
		+ "\n"
		+ "\n")
public class NAPI_DS8K_DataSource_Register 
{
	/**
	 * Must hold the TPC.DeviceServer User, Password, IP and Port keys that the constructor reads.
	 */
	private Properties cCfg   = null;
    private IDiskManagerService cProxy  = null;
    /**
     * Null until addDS8K_NAPI has registered a NAPI; the later connection, discover and probe
     * calls depend on it.
     */
    private NAPI cDS8K  			 =  null;
    private ArrayList<String> cDeviceList = null;
    
    private static Logger logger =  Logger.getLogger("com.ibm.director.services.etpc.datasource");
    private static final String CLASSNAME = NAPI_DS8K_DataSource_Register.class.getName();
    
    public NAPI_DS8K_DataSource_Register(Properties cCfg) throws eTPCException
    {        
    	 //get Disk Proxy
    	logger.log(Level.FINE, "[Get Disk Proxy]");
    	this.cCfg = cCfg;
		// If any of the four keys is missing, getProperty returns null and the toCharArray call
		// throws a NullPointerException. The port value must parse as an int, or a
		// NumberFormatException is thrown.
		cProxy = TPCAPIProxyImpl.getDiskProxy(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.User").toCharArray()),
											   String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Password").toCharArray()),
											   String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.IP").toCharArray()),
									           Integer.parseInt(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Port").toCharArray())));
    }
    /**
     * This method add DS8K NAPIs to TPC Server
     * @param DS8k_displayName
     * @param DS8K_IP
     * @param DS8K_User
     * @param DS8K_Password
     */
    public void addDS8K_NAPI(String DS8k_displayName, String DS8K_IP, String DS8K_User, String DS8K_Password)throws eTPCException
    {
    	logger.log(Level.FINE, "[Add DS8K NAPI] DS8K_IP: "+DS8K_IP);
    	logger.log(Level.FINE, "[Add DS8K NAPI] DS8K user id: "+DS8K_User);
    	logger.log(Level.FINE, "[Add DS8K NAPI] DS8K user password: ********");
    	logger.log(Level.FINE, "[Add DS8K NAPI] DS8k_displayname: "+DS8k_displayName);
    	
    	//check if the data source has already added.
		NAPI[] allNAPIs = null;
		// A failure to list the NAPIs is only logged. allNAPIs then stays null, so the duplicate
		// check below treats the address as not yet added.
		try {allNAPIs=cProxy.getNAPIs();}
		catch(TPCServerException e){logger.log(Level.FINEST,e.toString());}
		catch(TPCRemoteException e){logger.log(Level.FINEST,e.toString());}			
		boolean already_added = false;
		if( allNAPIs == null || allNAPIs.length==0 ){
			already_added = false;
		}else{
				for(NAPI napi: allNAPIs){
					logger.log(Level.FINEST,"Checking DS8K for NAPI IP: "+napi.getNapiIP());
					if( napi.getNapiIP() == null || napi.getNapiIP().length() == 0 )
						continue;
					if( napi.getNapiIP().compareTo(DS8K_IP) == 0 )
						already_added = true;
				}
		}
		
		if( already_added ){
			eTPCException ex = new eTPCException("Attempt to add DS8K data source that has already been added. To replace the datasource, please remove the datasource and then add it.");
			ex.setErrorcode(1014);
			throw ex;
		}
    	
		// The NAPI is registered on the server before its connection is tested, so the returned
		// object is stored for check_NAPIConnection to use.
		cDS8K = TPCAPIProxyImpl.addDS8K_NAPI(cProxy, DS8k_displayName, DS8K_IP, DS8K_User, DS8K_Password);
		// The connection test runs after the NAPI is already registered, so a failed test removes
		// it from the server again before the error is rethrown.
		try {
			check_NAPIConnection();
		} catch(eTPCException e) {
			// The rollback removes the NAPI by the address of the object the server returned.
			// Errors during removal are only logged, so the caller always sees the original
			// connection-test exception.
			try {TPCAPIProxyImpl.remove_NAPIs(cProxy, cDS8K.getNapiIP());}
			catch(Exception re){logger.log(Level.FINEST,re.toString());}
			throw e;
		}
		return ;
    }
    
    
    /**
     * This method tests the connection to DS8K NAPI 
     */
    private void check_NAPIConnection() throws eTPCException
    {
    	logger.log(Level.FINE, "[Test NAPI Connection]");
        // A false result from the proxy check becomes an exception, which addDS8K_NAPI uses to
        // trigger its rollback.
        if(!TPCAPIProxyImpl.check_NAPIConnection(cProxy,cDS8K))
        	throw new eTPCException("NAPI connection test failed!");
    }
    
    /**
     * This method discovers the DS8K NAPI
     * 
     */
    public void discoverDS8K_NAPI()throws eTPCException
    {
    	logger.log(Level.FINE, "[Discover DS8K NAPI]");
    	// Relies on cDS8K having been set by addDS8K_NAPI on this instance. Any result of the
    	// discovery call is discarded.
    	TPCAPIProxyImpl.discoverNAPI(cProxy, cProxy,cDS8K);

    }
    
    /**
     * This method probes the DS8K storage devices of the NAPI
     * 
     */
    public void probeDS8K_Device()throws eTPCException
    {
    	int status = 0;
    	logger.log(Level.FINE, "[Probe DS8K device]");
    	// Probes every device of the stored NAPI, using the scope string "all".
    	TPCAPIProxyImpl.probeNAPI(cProxy,"all", cDS8K);

    }
    
    /**
     * This method removes all DS8K discovered devices
     * @param napiId
     */
    public void removeDS8K_Devices(String napiId) throws eTPCException
    {
    	logger.log(Level.FINE, "[Remove DS8K devices]");
    	
    	String fileName = null;
    	
    	//check if data source exists.
    	NAPI[] allNAPIs = null;
		// As in addDS8K_NAPI, a listing failure is only logged and leaves allNAPIs null, which
		// here leads to the "hasn't been added" exception.
		try {allNAPIs=cProxy.getNAPIs();}
		catch(TPCServerException e){logger.log(Level.FINEST,e.toString());}
		catch(TPCRemoteException e){logger.log(Level.FINEST,e.toString());}
		
		boolean already_added = false;
		if( allNAPIs == null || allNAPIs.length==0 ){
			already_added = false;
		}else{
				for(NAPI napi: allNAPIs){
					logger.log(Level.FINEST,"Checking DS8K for NAPI IP: "+napi.getNapiIP());
					if( napi.getNapiIP() == null || napi.getNapiIP().length() == 0 )
						continue;
					// napiId is compared against each NAPI address, so callers must pass the
					// address under which the NAPI was registered.
					if( napi.getNapiIP().compareTo(napiId) == 0 )
						already_added = true;
				}
		}

		// If no listed NAPI has the given address, the method throws error code 1001 before any
		// removal is attempted.
		if( !already_added ){
			eTPCException e = new eTPCException("Attempt to remove DS8K data source that hasn't been added.");
			e.setErrorcode(1001);
			throw e;
		}
		
    	//get list of devices discovered by this napi.
    	ArrayList systemsList = TPCAPIProxyImpl.retrieveNAPIStorageSubsystems(cProxy,napiId);
    	
    	//if system == null or size == 0 remove the NAPI
    	if( systemsList == null || systemsList.size()==0 ){
    		logger.log(Level.FINEST,"no devices managed by NAPI data source: "+napiId);
    		TPCAPIProxyImpl.remove_NAPIs(cProxy,napiId);
    	}else{
    		TPCAPIProxyImpl.removeStorageSubsystems(cProxy, systemsList);
    	}
 
    }
    
    
	


}
