/*
 * Performs the device-server calls for one fabric CIMOM through a fabric manager service proxy:
 * add with a duplicate check and a connection test, discovery, probe, device lookup and removal.
 * The constructor makes the proxy once from the device-server user, password, IP and port in the
 * given properties. add_Fabric_CIMOM sets cCIMOMUrl and cFabricCIMOM, which the discovery, probe
 * and connection-test methods read, so add must run before them. The removal methods take the
 * service URL as a parameter instead.
 */
package com.ibm.director.services.etpc.datasource;

import com.ibm.director.services.etpc.datasource.common.TPCAPIProxyImpl;
import com.ibm.director.services.etpc.datasource.common.eTPCException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CIM_Fabric_DataSource_Register {
	private Properties cCfg = null;
	private IFabricManagerService cProxy = null;
	/**
	 * Service URL set by add_Fabric_CIMOM and reused by discovery and probe.
	 */
	private String cCIMOMUrl = null;
	private ArrayList<String>  cDeviceList = null;
	private CIMOM cFabricCIMOM = null;
	private static Logger logger =Logger.getLogger("com.ibm.director.services.endpoint.tpc");
	private static final String CLASSNAME = CIM_Fabric_DataSource_Register.class.getName();
	
	public CIM_Fabric_DataSource_Register(Properties cCfg) throws eTPCException	 {
		logger.log(Level.FINE,"[Get Fabric Proxy]");
		this.cCfg = cCfg;
		// Each property is copied into a new String. A missing key makes getProperty return null,
		// so toCharArray throws NullPointerException. A non-numeric port throws
		// NumberFormatException. Neither is an eTPCException.
		cProxy = TPCAPIProxyImpl.getFabricProxy(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.User").toCharArray()), 
				   String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Password").toCharArray()),
				   String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.IP").toCharArray()), 
				   Integer.parseInt(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Port").toCharArray())));	
		}
	
	public void add_Fabric_CIMOM(String cim_alias, String cim_protocol, String cim_user, String cim_password, String cim_namespace, String cim_ip, String cim_port) throws eTPCException	{
		logger.log(Level.FINE,"[Add Storage Subsystem CIMOM]"+cim_ip);
		
		cCIMOMUrl = new String (cim_protocol+"://"+cim_ip+":"+cim_port);
		CIMOM[] cimomArray=null;
		try 
		{
			// A server or remote failure is only logged at FINE. cimomArray then stays null, the
			// duplicate check finds nothing, and the add goes ahead.
			cimomArray = cProxy.getCIMOMs();  
		} 
		catch (TPCServerException ts) {logger.log(Level.FINE, ts.toString());}
		catch (TPCRemoteException te) {logger.log(Level.FINE, te.toString());}
		boolean add_CIMOM_flag = false;
		if (cimomArray != null && cimomArray.length != 0)
		{
			for(int i = 0; i < cimomArray.length ; i++)
			{
				logger.log(Level.FINE,"CIMOM ID: "+cimomArray[i].getServiceUrl());
				if( cimomArray[i].getServiceUrl().compareToIgnoreCase(cCIMOMUrl) == 0 )
				{
					add_CIMOM_flag =true;
				}
			}
		}
		if(add_CIMOM_flag==true)
		{
			eTPCException e = new eTPCException("Attempt to add CIMOM fabric data source that has already been added. To replace the datasource, please remove the datasource and then add it.");
			// 2011 marks a duplicate fabric CIMOM; the storage register uses 2010 for the same
			// case.
			e.setErrorcode(2011);
			throw e;
		}
		
		else
		{
			// The returned CIMOM is kept in cFabricCIMOM for the connection test that follows.
			cFabricCIMOM = TPCAPIProxyImpl.addCIMOM(cProxy, cim_alias, cim_protocol, cim_user, cim_password, cim_namespace, 
					cCIMOMUrl);
			// The connection is tested only after the CIMOM is added, so a failed test removes it
			// from the server again before the error is rethrown.
			try {
				check_CIMOMConnection();
			} catch (eTPCException e) {
				// A cleanup failure is logged and swallowed so that the caller gets the original
				// connection-test error.
				try {TPCAPIProxyImpl.removeCIMOM(cProxy, cCIMOMUrl);}
				catch (Exception re) {logger.log(Level.FINE, re.toString());}
				throw e;
			}
		}
	}

	public void discoverFabric_CIMOMs() throws eTPCException{
		
		logger.log(Level.FINE,"[Run Discovery]");
		// The same proxy fills both proxy arguments; discovery targets the URL set by
		// add_Fabric_CIMOM, and any returned value is discarded.
		TPCAPIProxyImpl.discoverCIMOMs(cProxy, cProxy, cCIMOMUrl);
	}
	
	public void probeFabric_CIMOM() throws eTPCException{
		
		logger.log(Level.FINE,"[Probe Subsystem]");
		// Probes with the selector "all" for the CIMOM at cCIMOMUrl and keeps the returned device
		// list in cDeviceList.
		cDeviceList = TPCAPIProxyImpl.probeFabric(cProxy, "all", cCIMOMUrl);
	}
	public void removeFabricCIMOM(String cimomUrl) throws eTPCException{
		
		logger.log(Level.FINE,"[Remove Fabric CIMOM]");
		// Uses the URL passed in rather than cCIMOMUrl, so it works on a register whose add method
		// never ran.
		TPCAPIProxyImpl.removeCIMOM(cProxy, cimomUrl);		
	}
	
	public ArrayList<String> retrieveCIMOMToDevices(String cimomUrl) throws eTPCException{
		
		logger.log(Level.FINE,"[Remove fabric CIMOM]: retrieveCIMOMToDevices");
		CIMOM[] cimomArray = null;
		 ArrayList<String> deviceList = null;
		try 
		{
			// A listing failure is only logged. The array stays null, and the method then throws
			// error 2001 as if no CIMOM had matched.
			cimomArray = cProxy.getCIMOMs();  
		} 
		catch (TPCServerException ts) {logger.log(Level.FINE, ts.toString());}
		catch (TPCRemoteException te) {logger.log(Level.FINE, te.toString());}
		
		boolean remove_CIMOM_flag = false;
		if (cimomArray != null && cimomArray.length != 0)
		{
			for(int i = 0; i < cimomArray.length ; i++)
			{
				logger.log(Level.FINE,"CIMOM ID: "+cimomArray[i].getServiceUrl());
				if( cimomArray[i].getServiceUrl().compareToIgnoreCase(cimomUrl) == 0 )
				{
					remove_CIMOM_flag =true;
				}
			}
		}
		if(!remove_CIMOM_flag)
		{
			eTPCException e = new eTPCException("no CIMOM fabric data source found in the eTPC server. Please verify the ip address, protocol, and port are valid.");
			// 2001 means no fabric CIMOM has this URL; the storage register uses 2000.
			e.setErrorcode(2001);
			throw e;
	
		}
		// The result may be null, and the caller in CIM_Fabric_DataSource checks for that before
		// removing devices.
		deviceList = TPCAPIProxyImpl.getCIMOMToDevices(cProxy,cimomUrl);
		return deviceList;		
	}
	
	public void removeMissingFabricDevices(ArrayList<String> deviceList) throws eTPCException{
		logger.log(Level.FINE,"[Remove Missing Fabric Devices]");
		// The list comes from retrieveCIMOMToDevices, read before the CIMOM was removed.
		TPCAPIProxyImpl.removeFabricMissingDevices(cProxy, deviceList);		
	}
	
	
	private void check_CIMOMConnection() throws eTPCException{
		logger.log(Level.FINE,"[Test CIMOM Connection]");
			// Reads cFabricCIMOM, so the only call is inside add_Fabric_CIMOM, after that field is
			// set; a false result becomes an exception with no error code set.
			if(! TPCAPIProxyImpl.check_CIMOMConnection(cProxy, cFabricCIMOM) ){
				throw new eTPCException("CIMOM connection test failed!");}
	}
	
}
