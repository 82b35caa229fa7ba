/*
 * Connects the SVC data source to the ETPC_DataSource framework by driving a
 * NAPI_SVC_DataSource_Register. The calls must come in a set order. First,
 * validateTPCConfiguration loads the server connection properties. Next, configure creates the
 * register from those properties and records the SVC inputs according to dataSourceType. Finally,
 * addDataSource or removeDataSource runs the register steps and returns 4 on success or -1
 * otherwise.
 */
package com.ibm.director.services.etpc.datasource;

import com.ibm.director.services.etpc.datasource.common.ETPC_ConnectionCfg;
import com.ibm.director.services.etpc.datasource.common.ETPC_DataSource;
import com.ibm.director.services.etpc.datasource.common.eTPCException;
import com.ibm.sysmgmt.utils.Copyright;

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


public class NAPI_SVC_DataSource extends ETPC_DataSource {

	
	/**
	 * Created by configure; addDataSource and removeDataSource use it, so configure must be called
	 * first.
	 */
	private NAPI_SVC_DataSource_Register svc_ds		=	null;
	private Properties cfgDataItems					    = null;
	private static Logger logger= Logger.getLogger("com.ibm.director.services.etpc.datasource");
	private static final String CLASSNAME = NAPI_SVC_DataSource.class.getName();
	
	private String private_key;
	private String SVC_version;
	private String SVC_IPAddress;
	private String SVC_displayName;
	private String PassPhrase;
	
	public NAPI_SVC_DataSource(String dataSourceType) 
	{
			super(dataSourceType);
	}
	/**
	 * Loads cfgDataItems exactly as validateTPCConfiguration does.
	 */
	public void validateTPCConfiguration_1()throws eTPCException
    {  	        
        //Get TPC Server credentials            
    	cfgDataItems = ETPC_ConnectionCfg.getInstance();
    }
	
	 @Override
	 public void validateTPCConfiguration()throws eTPCException
	    {  	        
	        //Get TPC Server credentials            
	    	cfgDataItems = ETPC_ConnectionCfg.getInstance();
	    }
	/**
	 * This method initializes params and creates the SVC register
	 * @param private_key
	 * @param svc_version
	 * @param svc_ip
	 * @param svc_displayname
	 * @param svc_passphrase
	 */
	
	
	public void configure(String private_key,String svc_version,String svc_ip, String svc_displayname,  String svc_passphrase) throws eTPCException
	{		
		
		logger.log(Level.FINE,"<--- Start SVC Data Source configuration --->");
		try {
			// Needs cfgDataItems from validateTPCConfiguration. If that value is still null, the
			// register constructor fails when it reads properties.
			svc_ds = new NAPI_SVC_DataSource_Register(cfgDataItems);
		} 
		catch(eTPCException e) {
			throw e;	
		}
		// The address is kept for every type because removeDataSource passes it as the NAPI id.
		// The remaining fields are stored only for the add type, and the type name is compared
		// ignoring case.
		SVC_IPAddress=svc_ip;
		if(dataSourceType.equalsIgnoreCase("AddSVC_DataSource"))
		{
			this.private_key=private_key;
			SVC_version=svc_version;
			SVC_displayName=svc_displayname;
			PassPhrase=svc_passphrase;	
		}
		else 
			if(dataSourceType.equalsIgnoreCase("RemoveSVC_DataSource"))
			{	
			}
	}
	
	/**
	 * This method uploads the SSH key, then adds, discovers and probes the SVC NAPI
	 */
	@Override
	public int addDataSource()throws eTPCException {
		
    	  int svc_NAPI_dataSource_status = 0;
    	  int svc_discover_status        = 0;
    	  int svc_probe_status			 = 0;
    	  
    	  // The key is uploaded first because addSVC_NAPI passes the server-side key reference
    	  // that the upload recorded in the register. Any exception from these steps propagates
    	  // unchanged.
    	  try {
    		  	//Upload the key to TPC server
    		    svc_ds.uploadSSHKeytoTPCServer(private_key);
    		    //add SVC NAPI
    		    svc_ds.addSVC_NAPI(SVC_displayName, SVC_IPAddress,PassPhrase,SVC_version);
    		  	
    			svc_discover_status 		  = svc_ds.discoverSVC_NAPI();
    			svc_probe_status			  = svc_ds.probeSVC_Device();
    			
    		} catch (eTPCException e) {
    			throw e;	
    		}
    		
    		// Success requires both discovery and probe to return 1. For example, discover 1 with
    		// probe 0 gives -1.
    		if (svc_discover_status==1 &&
    				svc_probe_status==1) { 
    			return 4;	
    		}
    		else { 
    			return -1;
    		}
      	  
    }
	
	/*
	 * This method deletes the SVC devices
	 */
	@Override
	public int removeDataSource()throws eTPCException 
	{
		
		int svc_NAPI_cleanup_status       = 0;
  	  	
  	    try {    		     
  	    	//Clean SVC devices
  	    	svc_NAPI_cleanup_status =  svc_ds.removeSVC_Devices(SVC_IPAddress);  
  		} catch (eTPCException e) {
  			throw e;	
  		}
  		
  		// For removal, a status of 0 counts as success, which differs from the value 1 that
  		// addDataSource checks for.
  		if (svc_NAPI_cleanup_status==0) { 
  			return 4;	
  		}
  		else { 
  			return -1;
  		}
	}
}
