/*
 * Adds or removes a storage-subsystem CIMOM data source through a CIM_Storage_DataSource_Register.
 * Either validateTPCConfiguration method loads the connection properties, and configure then
 * builds the register and keeps the CIMOM settings that the type needs. addDataSource reports
 * success only when discovery and probe both return 1. A register build failure is kept in
 * cfgError and rethrown by add or remove only while cimom_ds is still null.
 */
package com.ibm.director.services.etpc.datasource;

import com.ibm.director.services.etpc.datasource.common.ETPC_ConnectionCfg;
import com.ibm.director.services.etpc.datasource.common.ETPC_DataSource;
import com.ibm.director.services.etpc.datasource.common.eTPCException;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CIM_Storage_DataSource extends ETPC_DataSource {
	private CIM_Storage_DataSource_Register cimom_ds = null;
	private eTPCException cfgError = null;
	private Properties cfgDataItems = null;
	private static Logger logger =Logger.getLogger("com.ibm.director.services.etpc.datasource");
	private static final String CLASSNAME = CIM_Storage_DataSource.class.getName();
	private String CIMOM_Alias = null;
	private String CIMOM_Protocol = null;
	private String CIMOM_User = null;
	private String CIMOM_Pwd = null;
	private String CIMOM_Namespace = null;
	private String CIMOM_IP = null;
	private String CIMOM_Port = null;
	private String CIMOMUrl = null;
	private ArrayList<String> DeviceList = null;
	public CIM_Storage_DataSource(String dataSourceType) {
		super(dataSourceType);
		
	}

	@Override
	public void validateTPCConfiguration() throws eTPCException
	{
		
		cfgDataItems = ETPC_ConnectionCfg.getInstance();

	}
	
	/**
	 * Does the same as validateTPCConfiguration; either one loads the properties that configure
	 * needs.
	 */
	public void validateTPCConfiguration_01() throws eTPCException
	{
		cfgDataItems = ETPC_ConnectionCfg.getInstance();
	}
	
	public void configure(String cimom_alias, String cimom_protocol, String cimom_user, String cimom_pwd, String cimom_namespace, String cimom_ip, String cimom_port) {
			logger.log(Level.FINE, "<--- Start CIMOM Storage Subsystems Data Source configuration --->");
			try{
				// A failure here is logged and kept for add or remove; it leaves cimom_ds null.
				cimom_ds = new CIM_Storage_DataSource_Register(cfgDataItems);
				// Cleared only after a successful build, so a failed build leaves its error in
				// place.
				cfgError = null;
			}
			catch (eTPCException tex)
			{
				cfgError = tex;
				logger.log(Level.SEVERE, "CIMOM Storage Subsystems Data Source configuration failed", tex);
			}
			CIMOM_Protocol =cimom_protocol;
			CIMOM_IP = cimom_ip;
			CIMOM_Port = cimom_port;
			
			// The type comparison ignores case; the add type keeps credentials and namespace, and
			// the remove type builds the service URL.
			if(dataSourceType.equalsIgnoreCase("Add_CIM_SS_DataSource"))
			{
				CIMOM_Alias = cimom_alias;
				CIMOM_User = cimom_user;
				CIMOM_Pwd = cimom_pwd;
				CIMOM_Namespace = cimom_namespace;
			}
			else if(dataSourceType.equalsIgnoreCase("Remove_CIM_SS_DataSource"))
			{
				CIMOMUrl = CIMOM_Protocol+"://"+CIMOM_IP+":"+CIMOM_Port;	
			}
			
	}
		
	
	@Override
	public int addDataSource() throws eTPCException
	{
		int response_discvoery =0;
		int response_probe=0;
		// A failed build does not assign cimom_ds, so a register left from an earlier successful
		// configure call is used and cfgError is not thrown.
		if (cimom_ds == null && cfgError != null)
			throw cfgError;
		try {
			// Add must come first because discovery and probe use the service URL it stores in the
			// register.
			cimom_ds.add_StorageSubsystem_CIMOM(CIMOM_Alias, CIMOM_Protocol, CIMOM_User, CIMOM_Pwd, CIMOM_Namespace, CIMOM_IP, CIMOM_Port);
			response_discvoery= cimom_ds.discoverStorage_CIMOMs();
			response_probe=cimom_ds.probeStorageSubsystem();
			
		} catch (eTPCException te) {
		     throw te;								
		  }
		// Discovery 1 and probe 1 give 4; discovery 1 with probe 0 gives -1. Exceptions from any
		// step pass through instead of producing either value.
		if(response_discvoery ==1 && response_probe==1)	
			
			return 4;
		else
			return -1;
	}
	
	@Override
	public int removeDataSource() throws eTPCException
	{
		if (cimom_ds == null && cfgError != null)
			throw cfgError;
		try{
			// Devices are looked up while the CIMOM still exists, because the lookup first checks
			// that a CIMOM with this URL is listed.
			DeviceList = cimom_ds.retrieveCIMOMToDevices(CIMOMUrl);
			cimom_ds.removeStorageSubsystemCIMOM(CIMOMUrl);
			// A null list skips device removal; the CIMOM has already been removed.
			if (DeviceList != null)
				cimom_ds.removeStorageSubsystemDevices(DeviceList);
			
		}catch (eTPCException te) {
		     throw te;								
		  }
		return 4;
		
				
	}
}
