package com.ibm.director.tpc.common;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.DiskVersion;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.fabric.api.FabricVersion;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
/**
 * Connects to the TPC server's disk and fabric services. The URL is "[http://]host[:port][/]"
 * (an IPv6 host in brackets when a port follows); without a port the services' default is used.
 */
public class TpcInit {

	private static IDiskManagerService diskProxy = null;
	private static IFabricManagerService fabricProxy = null;
	public static Logger logger = Logger.getLogger("com.ibm.director.tpc.common");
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

		//split the url into host and port
		String[] addressAndPort = getIPAddressAndPort(url);
		url = addressAndPort[0];

		// A non-numeric port throws NumberFormatException out of this method; no port leaves -1
		// to be passed to bind, which then takes the default port.
		int portNum = getPort(addressAndPort);
		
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
	
	public static IFabricManagerService getFabricProxy(String user, String pass, String url) throws TPCRemoteException
	{
		String methodName = "getFabricProxy";
		fabricProxy = null;
		IFabricManagerService fabricproxy = null;
		UserSecurityContext securityContext = new UserSecurityContext(user, pass);
		if (url.startsWith("http://"))
			url = url.substring("http://".length());
		String[] addressAndPort = getIPAddressAndPort(url);
		try{
			fabricproxy = (IFabricManagerService)
				ServiceRegistry.bind(addressAndPort[0], getPort(addressAndPort), "FabricManagerService",
									 IFabricManagerService.class, securityContext);
		}catch (Exception e) {
			logger.throwing(CLASSNAME, methodName, e);
		}
		if (fabricproxy != null){
			FabricVersion fabricVersion = (FabricVersion)fabricproxy.getAPIVersion();
			if (! fabricVersion.isCompatible()){
				throw new RuntimeException("The local API jar is incompatible with the version of the API on the server. " +
						"Server version: " + fabricVersion.getVersion() +
						", Local version: " + FabricVersion.getLocalVersion());
			}
			fabricProxy = fabricproxy;
		}
		return fabricProxy;
	}

	/**
	 * Splits "host", "host:port", "[IPv6]:port" or a bare IPv6 address into the host and, when
	 * there is one, what follows its colon (the port, perhaps with a trailing '/').
	 */
	public static String[] getIPAddressAndPort(String info) {
		if (info.startsWith("[")) {
			int end = info.indexOf(']');
			if (end > 0) {
				String host = info.substring(1, end);
				return info.startsWith(":", end + 1)
						? new String[] { host, info.substring(end + 2) } : new String[] { host };
			}
		}
		int colon = info.indexOf(':');
		if (colon < 0 && info.endsWith("/"))
			info = info.substring(0, info.length() - 1);
		if (colon < 0 || UtilityIPv6Tool.isLegalIPV6Address(info))
			return new String[] { info };
		return new String[] { info.substring(0, colon), info.substring(colon + 1) };
	}

	/** The port of a split address (a trailing '/' dropped), or -1 when it has none. */
	private static int getPort(String[] addressAndPort) {
		if (addressAndPort.length < 2 || addressAndPort[1].length() == 0)
			return -1;
		String port = addressAndPort[1];
		if (port.endsWith("/"))
			port = port.substring(0, port.length() - 1);
		return Integer.parseInt(port);
	}

	public static void clearCachedData() {
		//clear the cached disk and fabric proxy references
		diskProxy = null;
		fabricProxy = null;
	}
}
