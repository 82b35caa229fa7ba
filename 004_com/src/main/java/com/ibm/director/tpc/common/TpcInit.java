package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.DiskVersion;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TpcInit {

	private static IDiskManagerService diskProxy = null;
	public static Logger logger = DynamicPage.logger;
	static final String CLASSNAME = "TpcInit";
	
	public static IDiskManagerService getDiskProxy(String user, 
												   String pass,
												   String url)throws TPCRemoteException
	{
		String methodName = "getDiskProxy";
		// The cached proxy is cleared first, so a failed attempt returns null rather than an
		// earlier proxy.
		diskProxy = null;
		UserSecurityContext securityContext = null;
		IDiskManagerService diskproxy = null;
		try{
			securityContext = new UserSecurityContext(user, pass);
		}catch(RuntimeException e){
			logger.throwing(CLASSNAME, methodName, e);
			// A bad credential pair returns null instead of throwing.
			return diskproxy;
		}
		//remove "http://" if present
		if (url.startsWith("http://"))
			url = url.substring("http://".length());

		//remove port from url
		StringTokenizer tokenizer = new StringTokenizer(url, ":");
		// Keeps only the text before the first colon, so ":port" and any path after it are
		// dropped; an empty url throws NoSuchElementException.
		url = tokenizer.nextToken();

		String portNumStr = DynamicPage2.getInstance().getTpcPortInfo();
		
		int portNum = -1;
		if (portNumStr != null){
			// A non-numeric port string throws NumberFormatException out of this method; a null
			// port leaves -1 to be passed to bind.
			portNum = Integer.parseInt(portNumStr);
		}
		
		try{			
			diskproxy = (IDiskManagerService) 
				ServiceRegistry.bind(url, 
									 portNum, 
									 "DiskManagerService",
									 IDiskManagerService.class, 
									 securityContext);
		}catch (Exception e) {
			logger.throwing(CLASSNAME, methodName, e);
			logger.log(Level.FINEST, "exception in ServiceRegistry.bind");
		}
		// confirm version
		if (diskproxy != null){
			DiskVersion diskVersion = null;
			try{
				diskVersion = (DiskVersion)diskproxy.getAPIVersion();
			}catch (NullPointerException e){
				// These two failures are turned into user-facing messages about credentials and
				// host or port respectively.
				throw new RuntimeException("Invalid user name or password accessing TotalStorage Productivity Center Server");
			}catch (UndeclaredThrowableException e){
				throw new RuntimeException("Invalid hostname or port accessing TotalStorage Productivity Center Server");
			}
			
			if (! diskVersion.isCompatible()){
				throw new RuntimeException("The local API jar is incompatible with the version of the API on the server. " +
						"Server version: " + diskVersion.getVersion() +
						", Local version: " + DiskVersion.getLocalVersion());
			}
			// The cache is set only after the version check passes.
			diskProxy = diskproxy;
		}
		return diskProxy;
	}
	
	public static void clearCachedData() {
		//clear the cached disk proxy reference
		diskProxy = null;
	}
}
