/*
 * Performs the device-server calls for one storage-subsystem CIMOM through a disk manager service
 * proxy, mirroring the fabric register. The constructor makes the proxy from the device-server
 * settings in the given properties. add_StorageSubsystem_CIMOM rejects a URL that is already
 * listed, adds the CIMOM, tests its connection and sets cCIMOMUrl and cDiskCIMOM. The discovery
 * and probe methods then use cCIMOMUrl and pass back the proxy helper's int results. The removal
 * methods take the URL or device list as parameters.
 */
package com.ibm.director.services.etpc.datasource;

import com.ibm.director.services.etpc.datasource.common.TPCAPIProxyImpl;
import com.ibm.director.services.etpc.datasource.common.eTPCException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CIM_Storage_DataSource_Register {
	private Properties cCfg = null;
	private IDiskManagerService cProxy = null;
	private CIMOM cDiskCIMOM = null;
	private String cCIMOMUrl = null;
	private ArrayList<String>  cDeviceList = null;
	private static Logger logger =Logger.getLogger("com.ibm.director.services.etpc.datasource");
	private static final String CLASSNAME = CIM_Storage_DataSource_Register.class.getName();
	
	public CIM_Storage_DataSource_Register(Properties cCfg) throws eTPCException	 {
		logger.log(Level.FINE,"[Get Disk Proxy]");
		this.cCfg = cCfg;
		// A missing key throws NullPointerException from toCharArray, and a non-numeric port
		// throws NumberFormatException; neither is an eTPCException.
		cProxy = TPCAPIProxyImpl.getDiskProxy(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.User").toCharArray()), 
				   String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Password").toCharArray()),
				   String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.IP").toCharArray()), 
				   Integer.parseInt(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Port").toCharArray())));	
		}
	
	public String add_StorageSubsystem_CIMOM(String cim_alias, String cim_protocol, String cim_user, String cim_password, String cim_namespace, String cim_ip, String cim_port) throws eTPCException
	{
		
		logger.log(Level.FINE,"[Add Storage Subsystem CIMOM]"+cim_ip);
		boolean add_CIMOM_flag = false;
		cCIMOMUrl = new String (cim_protocol+"://"+cim_ip+":"+cim_port);
		CIMOM[] cimomArray=null;
		try {
			// A listing failure is only logged, so cimomArray stays null and no duplicate is
			// found.
			cimomArray = cProxy.getCIMOMs(); 
		} catch (TPCServerException ts) {logger.log(Level.FINE, ts.toString());}
		  catch (TPCRemoteException te) {logger.log(Level.FINE, te.toString());}
		
		if (cimomArray != null && cimomArray.length != 0)
		{
			for(int i = 0; i < cimomArray.length ; i++)
			{
				logger.log(Level.FINE,"CIMOM ID: "+cimomArray[i].getServiceUrl());
				// The match ignores case and scans the whole array even after a hit.
				if( cimomArray[i].getServiceUrl().compareToIgnoreCase(cCIMOMUrl) == 0 )
				{
					add_CIMOM_flag=true;
				}
			}
		}
		
		if(add_CIMOM_flag==true)
		{
			eTPCException e = new eTPCException("Attempt to add CIMOM storage data source that has already been added.  To replace the datasource, please remove the datasource and then add it.");
			// 2010 marks a duplicate storage CIMOM, distinct from the fabric register's 2011.
			e.setErrorcode(2010);
			throw e;
		}
		
		else
		{	
			// The added CIMOM is kept in cDiskCIMOM for the connection test and the return value
			// below.
			cDiskCIMOM = TPCAPIProxyImpl.addCIMOM(cProxy, cim_alias, cim_protocol, cim_user, cim_password, cim_namespace, 
					cCIMOMUrl);
			// A failed connection test removes the added CIMOM from the server again, then throws.
			try {
				check_CIMOMConnection();
			} catch (eTPCException e) {
				// A cleanup failure is logged only, so the connection-test error is what reaches
				// the caller.
				try {TPCAPIProxyImpl.removeCIMOM(cProxy, cCIMOMUrl);}
				catch (Exception re) {logger.log(Level.FINE, re.toString());}
				throw e;
			}
			// Returns the IP address that the added CIMOM reports; CIM_Storage_DataSource does not
			// use this value.
			return cDiskCIMOM.getDataSourceIpAddress();
		}
	}
	
	
	public int discoverStorage_CIMOMs() throws eTPCException
	{	
		int response_discvoery=0;
		logger.log(Level.FINE,"[Run CIMOM Storage Subsystem Discovery]");
		// The same proxy fills both proxy arguments. The result is passed back unchanged, and
		// CIM_Storage_DataSource treats 1 as success.
		response_discvoery = TPCAPIProxyImpl.discoverCIMOMs(cProxy, cProxy, cCIMOMUrl);
		return response_discvoery;
	}
	
	public int probeStorageSubsystem() throws eTPCException{
		int response_probe=0;
		
		logger.log(Level.FINE,"[Probe CIMOM Storage Subsystem]");
		// Probes every subsystem behind cCIMOMUrl using the selector "all"; the caller also treats
		// a result of 1 as success.
		response_probe=TPCAPIProxyImpl.probeStorageSubsystem(cProxy, "all", cCIMOMUrl);
		return response_probe;
	}
	
	public void removeStorageSubsystemDevices(ArrayList<String> deviceList) throws eTPCException{
		
		logger.log(Level.FINE,"[Remove SS devices]");
		// The list comes from retrieveCIMOMToDevices, read before the CIMOM was removed.
		TPCAPIProxyImpl.removeStorageSubsystems(cProxy, deviceList);		
	}
	
	public void removeStorageSubsystemCIMOM(String cimomUrl) throws eTPCException{
		
		logger.log(Level.FINE,"[Remove SS CIMOM: removeStorageSubsystemCIMOM");
		// Uses the URL parameter, not cCIMOMUrl, so removal does not depend on an earlier add.
		TPCAPIProxyImpl.removeCIMOM(cProxy, cimomUrl);		
	}
	
	public ArrayList<String> retrieveCIMOMToDevices(String cimomUrl) throws eTPCException{
		
		logger.log(Level.FINE,"[Remove SS CIMOM]: retriveeCIMOMTodevices");
		
		CIMOM[] cimomArray=null;
		ArrayList<String> deviceList =null;
		boolean remove_CIMOM_flag =false;
		try {
			// A listing failure is only logged. The array stays null, so the method throws error
			// 2000 below.
			cimomArray = cProxy.getCIMOMs();
		} catch (TPCServerException ts) {logger.log(Level.FINE, ts.toString());}
		  catch (TPCRemoteException te) {logger.log(Level.FINE, te.toString());}
		  
		
		if (cimomArray != null && cimomArray.length != 0)
		{
			for(int i = 0; i < cimomArray.length ; i++)
			{
				logger.log(Level.FINE,"CIMOM ID: "+cimomArray[i].getServiceUrl());
				if( cimomArray[i].getServiceUrl().compareToIgnoreCase(cimomUrl) == 0 )
				{
					remove_CIMOM_flag=true;
												
				}
			}
		}
		if(!remove_CIMOM_flag)
		{
			eTPCException e = new eTPCException("no CIMOM storage data source found in the eTPC server. Please verify the ip address, protocol, and port are valid.");
			// 2000 means no storage CIMOM has this URL; the fabric register uses 2001.
			e.setErrorcode(2000);
			throw e;
		}
		// The result may be null, which CIM_Storage_DataSource treats as no devices to remove.
		deviceList = TPCAPIProxyImpl.getCIMOMToDevices(cProxy,cimomUrl);
		return deviceList;		
		}
	
	
	private void check_CIMOMConnection() throws eTPCException{
			logger.log(Level.FINE,"[Test CIMOM Connection]");
			// Tests the CIMOM object that the add returned; a false result becomes an exception
			// with no error code set.
			if(! TPCAPIProxyImpl.check_CIMOMConnection(cProxy, cDiskCIMOM) ){
				throw new eTPCException("CIMOM connection test failed!");}
	}
	
	
}
