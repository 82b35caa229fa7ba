package com.syrerio.sanmgmt.middleware.data;

import com.ibm.tpc.common.helper.UrlHelper;

import java.net.MalformedURLException;

/**
 * This class contains static methods to perform the
 * actual binding to remotely (SOAP) and locally (through LocalServiceProxy)
 * hosted services.
 * <br><br>
 * When no port is given, the manager.port system property is used
 * (default 9551).
 * If no <code>SecurityContext</code> is supplied, the default security context is used.
 */
public class ApiServiceRegistry
{
    private static final String COPYRIGHT="Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * 
	 * @param host Host on which Storage Manager is running
	 * @param servicename Name of the service to bind
	 * @param instanceclass Class of service to bind
	 * @param sc Security context for the connection
	 * @return the service to bind
	 */
	public static Object bind(String host, String servicename, Class instanceclass, SecurityContext sc){
		
		Object mReturnObject = null;
		try 
		{
			// The host string is first used as given. Only if that fails is it rewritten to
			// host:port form and tried again, and only the second failure's message is rethrown.
			mReturnObject = ApiSoapServiceProxy.newInstance(host, servicename, instanceclass, sc);
		}
		catch(Throwable e1)
		{
			// retry with the host URL fixed up to the host:port form
			try 
			{
				mReturnObject = ApiSoapServiceProxy.newInstance(UrlHelper.fixUrlHostColonPort(host), servicename, instanceclass, sc);
			}
			catch(Throwable e) 
			{
				throw new RuntimeException(e.getMessage());
			}
		}      
		
		return mReturnObject;
	}
	/**
	 * bind using the default security context
	 * @param host
	 * @param servicename
	 * @param instanceclass
	 * @return the service to bind
	 */
	public static Object bind(String host, String servicename, Class instanceclass)
	{
		return bind(host, servicename, instanceclass, SecurityContext.getDefaultContext());
	}
	
	
	
	/**
     *  Lookup the service on a remote machine (bind).
     * 
     * @param host - The hostname of the remote machine containing the service.
     * @param port - The port to use; -1 selects the manager.port property.
     * @return The object implementing the service.
     */
	public static Object bind(String host, int port, String servicename, Class instanceclass, SecurityContext sc)
	{		
		// -1 selects the manager.port system property, or 9551 when it is unset. A non-numeric
		// value throws NumberFormatException.
		if (-1==port) 
			port = new Integer(System.getProperties().getProperty("manager.port","9551")).intValue();		
		
		Object mReturnObject = null;
		try {
			// The host and port are joined into a host:port string and passed to the string-based
			// bind.
			mReturnObject = bind(UrlHelper.getUrlHostColonPort(host, port), servicename, instanceclass, sc);
		}catch(MalformedURLException e){
			throw new RuntimeException(e.getMessage());
		}

		return mReturnObject;
	}
	
	/**
     *  Binds to a service running on the specified machine. All operations work against that remote machine. 
     *  See the other bind methods for more details.
     * 
     * @param host - The hostname of the remote machine containing the service.
     * @return The object implementing the service.
     */
	public static Object bind(String host, int port, String servicename, Class instanceclass)
	{	      
		return bind(host, port, servicename, instanceclass, SecurityContext.getDefaultContext());	
	}

	public static Object bindLocal(String servicename,  Class instanceclass, SecurityContext sc)
	{	
		Object obj = null;
		try {
			// An in-process proxy is preferred. Any failure falls back to SOAP on localhost at the
			// manager.port port, with a null context replaced by the default one.
			obj =  LocalServiceProxy.newInstance(servicename, instanceclass);
		} catch (Throwable e) {
			obj = bind("localhost", -1, servicename, instanceclass, sc!=null?sc:SecurityContext.getDefaultContext());
		}
		return obj;
	}
	
	public static Object bindLocal(String servicename,  Class instanceclass)
	{	
		Object obj = null;
		try {
			obj =  LocalServiceProxy.newInstance(servicename, instanceclass);
		} catch (Throwable e) {
			// Same fallback as above, but always with the default security context.
			obj = bind("localhost", -1, servicename, instanceclass, SecurityContext.getDefaultContext());
		}
		return obj;		
	}
	
	/**
     * Bind using the specified protocol. The protocol is ignored; SOAP is always used.
     * 
     * @param host - The hostname of the remote machine containing the service.
     * @param port - The port on the remote machine to access.
     * @param servicename - The name of the service to contact.
     * @param instanceclass - The class of the service to bind.
     * @param protocol - Currently ignored, always uses SOAP.
     * @return The object implementing the service.
     */
	public static Object bind(String host, int port, String servicename, Class instanceclass, int protocol)
	{
		// protocol is not passed on; every path ends in a SOAP binding.
		return bind(host, port, servicename, instanceclass);
	}
	
	
}
