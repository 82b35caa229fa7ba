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
		+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n"
		+ "\n"
		+ "\n")
public class NAPI_XIV_DataSource extends ETPC_DataSource {

	
	/**
	 * Stays null if the register cannot be created in configure; that exception is kept and
	 * rethrown by addDataSource and removeDataSource.
	 */
	private NAPI_XIV_DataSource_Register xiv_ds		=	null;
	private eTPCException configError				= null;
	private Properties cfgDataItems					    = null;
	private static Logger logger= Logger.getLogger("com.ibm.director.services.etpc.datasource");
	private static final String CLASSNAME = NAPI_XIV_DataSource.class.getName();
	
	private String XIV_displayName;
	private String XIV_IPAddress;
	private String XIV_User;
	private String XIV_Pwd;
	
	public NAPI_XIV_DataSource(String dataSourceType) 
	{
			super(dataSourceType);
	}
	
	 @Override
	 public void validateTPCConfiguration()throws eTPCException
	    {  	        
	        //Get TPC Server credentials            
	    	cfgDataItems = ETPC_ConnectionCfg.getInstance();
	    }
	
	/**
	 * This method initializes params and creates the XIV register
	 * @param XIV_displayName
	 * @param XIV_IPAddress
	 * @param XIV_User
	 * @param XIV_Pwd
	 */

	public void configure(String XIV_displayName, String XIV_IPAddress, String XIV_User, String XIV_Pwd)
	{		
		
		logger.log(Level.FINE,"<--- Start XIV Data Source configuration --->");
		logger.log(Level.FINE,"<--- Start XIV dataSourceType --->" + dataSourceType);
		// An eTPCException here is logged and kept, then rethrown by addDataSource or removeDataSource.
		configError = null;
		try {
			xiv_ds = new NAPI_XIV_DataSource_Register(cfgDataItems);
			logger.log(Level.FINE,"<--- NAPI_XIV_DataSource_Register done --->");
		} 
		catch(eTPCException e) 
		{				
			logger.log(Level.SEVERE, CLASSNAME + ": XIV register creation failed", e);
			configError = e;
		}
		
		this.XIV_IPAddress=XIV_IPAddress;
		// Only an add request stores the display name and credentials; a remove request needs just
		// the IP set above.
		if(dataSourceType.equalsIgnoreCase("Add_XIV_DataSource"))
		{
			this.XIV_displayName=XIV_displayName;
			this.XIV_User=XIV_User;
			this.XIV_Pwd=XIV_Pwd;			
		}
		else 
			if(dataSourceType.equalsIgnoreCase("Remove_XIV_DataSource"))
			{	
				
			}
	}
	
	/**
	 * This method adds, discovers and probes the XIV NAPI
	 */
	@Override
	public int addDataSource()throws eTPCException {
    	  
    	  try {    		    
    		    if (configError != null) {
    		    	throw configError;
    		    }
    		    //Add XIV source
    		    xiv_ds.addXIV_NAPI(XIV_displayName, XIV_IPAddress, XIV_User, XIV_Pwd);
    		    xiv_ds.discoverXIV_NAPI();
    		    xiv_ds.probeXIV_Device();
    			// Returns 4 once add, discover and probe all finish without throwing; their
    			// results are not checked.
    			return 4;
    		} catch (eTPCException e) {
    			throw e;	
    		}
      	  
    }
	
	/*
	 * This method deletes the XIV devices
	 */
	@Override
	public int removeDataSource()throws eTPCException 
	{
  	  	
  	    try {    		     
  	    	if (configError != null) {
  	    		throw configError;
  	    	}
  	    	//Clean XIV devices
  	    	xiv_ds.removeXIV_Devices(XIV_IPAddress);
  			// Returns 4 whenever removal does not throw.
  			return 4;	
  		} catch (eTPCException e) {
  			throw e;	
  		}
	}

}
