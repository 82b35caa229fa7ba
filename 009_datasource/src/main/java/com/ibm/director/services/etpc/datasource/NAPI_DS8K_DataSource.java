/*
 * Adds or removes a DS8K storage device through a NAPI_DS8K_DataSource_Register, identified by IP
 * address rather than by a CIMOM URL. validateTPCConfiguration loads the connection properties
 * that configure passes to the register. configure always keeps the IP address, and keeps the
 * display name, user and password only for the add type. addDataSource adds, discovers and probes
 * the device in that order, while removeDataSource removes the devices for the stored IP address.
 * A register build failure is kept in registerError and rethrown while ds8k_ds is still null.
 */
package com.ibm.director.services.etpc.datasource;

import com.ibm.director.services.etpc.datasource.common.ETPC_ConnectionCfg;
import com.ibm.director.services.etpc.datasource.common.ETPC_DataSource;
import com.ibm.director.services.etpc.datasource.common.eTPCException;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class NAPI_DS8K_DataSource extends ETPC_DataSource {
	private NAPI_DS8K_DataSource_Register ds8k_ds = null;
	private eTPCException registerError = null;
	private Properties cfgDataItems = null;
	private static Logger logger =Logger.getLogger("com.ibm.director.services.etpc.datasource");
	private static final String CLASSNAME = NAPI_DS8K_DataSource.class.getName();
	private String DS8K_displayName;
	private String DS8K_IPAddress;
	private String DS8K_User;
	private String DS8K_Pwd;

	
	public NAPI_DS8K_DataSource(String dataSourceType) {
		super(dataSourceType);
	
	}

	@Override
	public void validateTPCConfiguration() throws eTPCException
	{
		
		cfgDataItems = ETPC_ConnectionCfg.getInstance();

	}

	public void configure(String displayName, String ipAddress, String user, String pwd) {
			logger.log(Level.FINE, "<--- Start DS8K Data Source configuration --->");
			logger.log(Level.FINE, "<--- Start DS8K dataSourceType --->"+ dataSourceType);
			try{
				// A failed register construction is logged and kept, and reported by later
				// calls.
				registerError = null;
				ds8k_ds = new NAPI_DS8K_DataSource_Register(cfgDataItems);
			}
			catch (eTPCException tex)
			{
				registerError = tex;
				logger.logp(Level.SEVERE, CLASSNAME, "configure", "DS8K data source register creation failed", tex);
			}
			
			DS8K_IPAddress = ipAddress;
			// The type comparison ignores case; any other type stores only the IP address.
			if(dataSourceType.equalsIgnoreCase("Add_DS8K_DataSource"))
			{
				DS8K_displayName =displayName;
				DS8K_User = user;
				DS8K_Pwd = pwd;			
			}
			else if(dataSourceType.equalsIgnoreCase("Remove_DS8K_DataSource"))
			{
				
			}
									
	}
	
	@Override
	public int addDataSource() throws eTPCException
	{	
		// A failed build leaves any register from an earlier configure call in place, and that
		// register is then used instead of the error being thrown.
		if (ds8k_ds == null && registerError != null)
			throw registerError;
		// There is no try here: an eTPCException from any step propagates at once and skips the
		// steps after it.
		ds8k_ds.addDS8K_NAPI(DS8K_displayName, DS8K_IPAddress, DS8K_User, DS8K_Pwd);
		ds8k_ds.discoverDS8K_NAPI();
		ds8k_ds.probeDS8K_Device();
			
		return 4;
	}
	
	@Override
	public int removeDataSource() throws eTPCException
	{
		if (ds8k_ds == null && registerError != null)
			throw registerError;
		// Removal is keyed by IP address alone; the display name and credentials are not needed.
		ds8k_ds.removeDS8K_Devices(DS8K_IPAddress);
		
		return 4;	
	}
	}
