/*
 * Registers an SVC NAPI on a TPC server through a disk-manager proxy, authenticating with an SSH
 * key uploaded beforehand. The constructor builds the proxy from configuration properties.
 * uploadSSHKeytoTPCServer stores the server's key reference in cKeyOnTPCServer, and addSVC_NAPI
 * uses that reference when creating the NAPI, so the upload must come first. The created NAPI is
 * kept in cSVC for the connection test, discovery and probing. Removal works from a
 * caller-supplied address. The status-returning methods pass on the integer results from
 * TPCAPIProxyImpl unchanged.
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
public class NAPI_SVC_DataSource_Register 
{	
	private Properties cCfg   = null;
    private IDiskManagerService cProxy  = null;
    /**
     * Null until addSVC_NAPI succeeds; the connection test, discover and probe methods depend on
     * it.
     */
    private NAPI cSVC  			 =  null;
    private ArrayList<String> cDeviceList = null;
    /**
     * Set by uploadSSHKeytoTPCServer and read by both addSVC_NAPI and removeSSHKeyFromTPCServer,
     * so all three calls must use the same instance.
     */
    private String cKeyOnTPCServer = null;
    
    private static Logger logger =  Logger.getLogger("com.ibm.director.services.etpc.datasource");
    private static final String CLASSNAME = NAPI_SVC_DataSource_Register.class.getName();
    
    public NAPI_SVC_DataSource_Register(Properties cCfg) throws eTPCException
    {        
    	 //get Disk Proxy
    	logger.log(Level.FINE, "[Get Disk Proxy]");
    	this.cCfg = cCfg;
    	// Missing properties cause a NullPointerException at toCharArray, and a non-numeric port
    	// causes a NumberFormatException.
    	cProxy = TPCAPIProxyImpl.getDiskProxy(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.User").toCharArray()),
					   String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Password").toCharArray()),
					   String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.IP").toCharArray()),
			           Integer.parseInt(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Port").toCharArray())));
    	
    }
    
    /*
     * Upload key onto the TPC server
     */
    public String uploadSSHKeytoTPCServer(String DS_private_key) throws eTPCException
    { 
    	logger.log(Level.FINE, "[Transfer SSH Key]");
    	// The reference returned by the server is both stored for later calls and returned to the
    	// caller.
    	cKeyOnTPCServer = TPCAPIProxyImpl.transferSSHKey(cProxy, DS_private_key);
    	logger.log(Level.FINE, "[Transfer SSH Key]: The Key on TPC Server is :" +cKeyOnTPCServer);
    	return cKeyOnTPCServer;
    }
    
    /**
     * This method add SVC NAPIs to TPC Server
     * @return IP of the added NAPI
     */
    public String addSVC_NAPI(String svc_displayname, 
    						String svc_ip, 
    						String svc_passphrase, 
    						String version)throws eTPCException
    {
    	String napi_ip=null;
    	logger.log(Level.FINE, "[Add SVC NAPI]");
    	
    	//check if the data source has already added.
		NAPI[] allNAPIs = null;
		// A listing failure is only logged and leaves allNAPIs null, so the duplicate check then
		// passes.
		try {allNAPIs=cProxy.getNAPIs();}
		catch(TPCServerException e){logger.log(Level.FINEST,e.toString());}
		catch(TPCRemoteException e){logger.log(Level.FINEST,e.toString());}
		
		boolean already_added = false;
		if( allNAPIs == null || allNAPIs.length==0 ){
			already_added = false;
		}else{
				for(NAPI napi: allNAPIs){
					logger.log(Level.FINEST,"Checking SVC for NAPI IP: "+napi.getNapiIP());
					if( napi.getNapiIP() == null || napi.getNapiIP().length() == 0 )
						continue;
					// Uses exact, case-sensitive equality on the NAPI address. If an existing
					// address equals svc_ip, the method throws error code 1013 below.
					if( napi.getNapiIP().compareTo(svc_ip) == 0 )
						already_added = true;
				}
		}
		
		if( already_added ){
			eTPCException ex = new eTPCException("Attempt to add SVC data source that has already been added.  To replace the datasource, please remove the datasource and then add it.");
			ex.setErrorcode(1013);
			throw ex;
		}
    	
		// Passes cKeyOnTPCServer, which is still null if no key was uploaded on this instance.
		cSVC = TPCAPIProxyImpl.addSVC_NAPI(cProxy, svc_displayname, svc_ip, cKeyOnTPCServer, svc_passphrase,version);
		// The connection test runs after registration, so a failed test removes the NAPI from
		// the server again before the error is rethrown.
		try {
			check_NAPIConnection();
		} catch(eTPCException e) {
			// Removes the just-registered NAPI after a failed connection test. Errors during
			// removal are only logged, so the test's exception is the one rethrown.
			try {TPCAPIProxyImpl.remove_NAPIs(cProxy, cSVC.getNapiIP());}
			catch(Exception re){logger.log(Level.FINEST,re.toString());}
			throw e;
		}

        // Returns the address from the NAPI object that the server returned, not the svc_ip
        // argument.
        return cSVC.getNapiIP();
    }
    
    
    /**
     * This method tests the connection to SVC NAPI 
     */
    private void check_NAPIConnection() throws eTPCException
    {
    	logger.log(Level.FINE, "[Test NAPI Connection]");
        if(!TPCAPIProxyImpl.check_NAPIConnection(cProxy,cSVC))
        	throw new eTPCException("NAPI connection test failed!");
    }
    
    /**
     * This method discovers the SVC NAPI
     * 
     */
    public int discoverSVC_NAPI()throws eTPCException
    {
    	int status = 0;
    	logger.log(Level.FINE, "[Discover SVC NAPI]");
    	// The same proxy is passed for both proxy parameters, and the discovery status is returned
    	// to the caller.
    	return  TPCAPIProxyImpl.discoverNAPI(cProxy, cProxy, cSVC);
    }
    
    /**
     * This method probes the SVC storage devices of the NAPI
     * 
     */
    public int probeSVC_Device()throws eTPCException
    {
    	int status = 0;
    	logger.log(Level.FINE, "[Probe SVC device]");
    	// Probes all devices of cSVC. NAPI_SVC_DataSource treats a return value of 1 as success.
    	return  TPCAPIProxyImpl.probeNAPI(cProxy,"all", cSVC);
    }
  
    /**
     * Method to remove SVC NAPI and the registered SVC devices from TPC Server
     */
    public int removeSVC_Devices(String SVC_NAPIID) throws eTPCException
    {
    	// Every path that gets past the existence check overwrites this initial value.
    	int status =  -1;
    	logger.log(Level.FINE, "[Remove SVC devices]: SVC_NAPIID "+SVC_NAPIID);
    	
    	String fileName = null;
    	
    	//check if data source exists.
    	NAPI[] allNAPIs = null;
		try {allNAPIs=cProxy.getNAPIs();}
		catch(TPCServerException e){logger.log(Level.FINEST,e.toString());}
		catch(TPCRemoteException e){logger.log(Level.FINEST,e.toString());}
		
		boolean already_added = false;
		if( allNAPIs == null || allNAPIs.length==0 ){
			already_added = false;
		}else{
				for(NAPI napi: allNAPIs){
					logger.log(Level.FINEST,"Checking SVC for NAPI ID: "+napi.getNapiIP());
					if( napi.getNapiIP() == null || napi.getNapiIP().length() == 0 )
						continue;
					// SVC_NAPIID is compared against NAPI addresses. If there is no match, the
					// method throws error code 1000.
					if( napi.getNapiIP().compareTo(SVC_NAPIID) == 0 )
						already_added = true;
				}
		}

		if( !already_added ){
			eTPCException e = new eTPCException("Attempt to remove SVC data source that hasn't been added.");
			e.setErrorcode(1000);
			throw e;
		}
		
    	//get list of devices discovered by this napi.
    	ArrayList systemsList = TPCAPIProxyImpl.retrieveNAPIStorageSubsystems(cProxy,SVC_NAPIID);
    	
    	//if system == null or size == 0 remove the NAPI
    	if( systemsList == null || systemsList.size()==0 ){
    		logger.log(Level.FINEST,"no devices managed by SVC NAPI data source: "+SVC_NAPIID);
    		status=TPCAPIProxyImpl.remove_NAPIs(cProxy,SVC_NAPIID);
    	}else{
    		status=TPCAPIProxyImpl.removeStorageSubsystems(cProxy, systemsList);
    	}

    	return status;
    }
    
    public void removeSSHKeyFromTPCServer() throws eTPCException
    { 
    	logger.log(Level.FINE, "[Remove SSH Key]");
    	// Removes the key named by cKeyOnTPCServer, which is set only by uploadSSHKeytoTPCServer
    	// on this instance.
    	TPCAPIProxyImpl.removeSSHKey(cProxy, cKeyOnTPCServer);
    }
    
	


}
