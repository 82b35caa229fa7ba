/*
 * Adds or removes a fabric CIMOM data source on the device server by driving a
 * CIM_Fabric_DataSource_Register. configure builds the register from the properties that
 * validateTPCConfiguration loads, so that call must come first. configure also stores the CIMOM
 * settings that the constructor's dataSourceType calls for. addDataSource and removeDataSource
 * then run the register's steps in a fixed order. If building the register fails, the error is
 * kept in configError and rethrown by the next add or remove call.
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
public class CIM_Fabric_DataSource extends ETPC_DataSource {
	private CIM_Fabric_DataSource_Register cimom_ds = null;
	private Properties cfgDataItems = null;
	private static Logger logger =Logger.getLogger("com.ibm.director.services.endpoint.tpc");
	private static final String CLASSNAME = CIM_Fabric_DataSource.class.getName();
	private String CIMOM_Alias = null;
	private String CIMOM_Protocol = null;
	private String CIMOM_User = null;
	private String CIMOM_Pwd = null;
	private String CIMOM_Namespace = null;
	private String CIMOM_IP = null;
	private String CIMOM_Port = null;
	private String CIMOMUrl = null;
	private ArrayList<String> DeviceList = null;
	private eTPCException configError = null;

	public CIM_Fabric_DataSource(String dataSourceType) {
		super(dataSourceType);
	}
	@Override
	public void validateTPCConfiguration() throws eTPCException
	{
		// The properties are only stored here; configure reads them when it builds the register.
		cfgDataItems = ETPC_ConnectionCfg.getInstance();
	}
	
	public void configure(String cimom_alias, String cimom_protocol, String cimom_user, String cimom_pwd, String cimom_namespace, String cimom_ip, String cimom_port) {
			logger.log(Level.FINE, "<--- Start CIM Fabric configuration --->");
			// Cleared first so that an error from an earlier configure call does not block a later
			// one that succeeds.
			configError = null;
			try{
				// If building the register throws, cimom_ds stays null and the error is kept
				// and rethrown by a later add or remove call.
				cimom_ds = new CIM_Fabric_DataSource_Register(cfgDataItems);
			}
			catch (eTPCException tex)
			{
				logger.logp(Level.SEVERE, CLASSNAME, "configure", "CIM Fabric register creation failed", tex);
				configError = tex;
			}
			CIMOM_Protocol = cimom_protocol;
			CIMOM_IP = cimom_ip;
			CIMOM_Port = cimom_port;
			// The type comparison ignores case; for any other type neither branch runs, and only
			// protocol, IP and port are kept.
			if(dataSourceType.equalsIgnoreCase("Add_CIM_Fabric_DataSource"))
			{
				CIMOM_Alias = cimom_alias;
				CIMOM_User = cimom_user;
				CIMOM_Pwd = cimom_pwd;
				CIMOM_Namespace = cimom_namespace;														
			}
			else if(dataSourceType.equalsIgnoreCase("Remove_CIM_Fabric_DataSource"))
			{
				CIMOMUrl = CIMOM_Protocol+"://"+CIMOM_IP+":"+CIMOM_Port;	
			}
	}
	
	@Override
	public int addDataSource() throws eTPCException
	{
				
		// A register build failure from configure is rethrown here, before the register is used.
		if (configError != null)
			throw configError;
		try {
			// Add, discovery and probe run in this order because the later two use the service URL
			// that add_Fabric_CIMOM stores in the register. An exception from any step skips the
			// rest.
			cimom_ds.add_Fabric_CIMOM(CIMOM_Alias, CIMOM_Protocol, CIMOM_User, CIMOM_Pwd, CIMOM_Namespace, CIMOM_IP, CIMOM_Port);
			cimom_ds.discoverFabric_CIMOMs();
			cimom_ds.probeFabric_CIMOM();
			} catch (eTPCException te) {
				throw te;
		}
		// 4 is the only value returned; every failure comes back as an exception.
		return 4;
	}
	
	@Override
	public int removeDataSource() throws eTPCException
	{
		if (configError != null)
			throw configError;
		try{
			// Devices are read before the CIMOM is removed because retrieveCIMOMToDevices first
			// checks that a CIMOM with this URL is listed, and throws if none is.
			DeviceList = cimom_ds.retrieveCIMOMToDevices(CIMOMUrl);
			cimom_ds.removeFabricCIMOM(CIMOMUrl);
			// A null list skips device cleanup; the CIMOM itself has already been removed by then.
			if (DeviceList != null)
				cimom_ds.removeMissingFabricDevices(DeviceList);
			
		}catch (eTPCException te) {
		     throw te;								
		  }
		return 4;
	}
}
