package com.ibm.tpc.perf.api.threshold;

import com.ibm.tpc.perf.PmServiceFactory;
import com.ibm.tpc.perf.ServiceCreationException;

import java.util.Properties;

/**
 * The PerfThresholdFactory class provides an easy-to-use interface to obtain
 * an external IPerfThresholdService obejct.
 *
 */
public class PerfThresholdFactory extends PmServiceFactory
{

	/**
	 * Created eagerly when the class loads. The static getInstance and property methods all go
	 * through this one instance, so they share a single property set.
	 */
	public static final PerfThresholdFactory SINGLETON = new PerfThresholdFactory();

	private static final Class SERVICE_CLASS = IPerfThresholdService.class;

	private static final String SERVICE_IMPL = "com.ibm.tpc.perf.ThreshImplementation";

	/**
	 * These are the property names this factory reads for its connection. The last one matches the
	 * key in SERVICE_IMPL.
	 */
	private static final String[] DEFAULT_PROPS = {
											"com.ibm.tpc.perf.AppServerAddr",
											"com.ibm.tpc.perf.AppServerUname",
											"com.ibm.tpc.perf.AppServerPwd",
											"com.ibm.tpc.perf.AppServerSoapProto",
											"com.ibm.tpc.perf.AppServerSoapPort",
											"com.ibm.tpc.perf.ThreshImplementation" };

	/**
	 * false means the base factory is not told to keep a single shared service, so each
	 * getInstance call may yield its own service object.
	 */
	private static final boolean SINGLE_SERVICE = false;

	private PerfThresholdFactory()
	{
		// prevent external instantiation - use SINGLETON only
	}

	public Class getServiceClass()
	{
		return SERVICE_CLASS;
	}

	public String getServiceImpl()
	{
		return SERVICE_IMPL;
	}

	public String[] getDefaultPropNames()
	{
		return DEFAULT_PROPS;
	}

	public boolean isSingletonService()
	{
		return SINGLE_SERVICE;
	}

	/**
	 * Returns an instance of the IPerfThresholdService. An IPerfThresholdService
	 * obejct can be used to retrieve, set and remove per device, perf
	 * threshold policies. It is also used to get, modify and reset default
	 * perf threshold policies.
	 *
	 * @return The IPerfThresholdService object
	 *
	 * @throws ServiceCreationException When something goes wrong
	 */
	public static IPerfThresholdService getInstance() throws ServiceCreationException
	{
		// Null user name, password and custom properties mean only the factory's current
		// properties are used.
		return (IPerfThresholdService)SINGLETON.getExternalService( null, null, null, SINGLETON.getProps() );
	}

	/**
	 * Returns an instance of the IPerfThresholdService object with given
	 * credentials. An IPerfThresholdService object can be used to retrieve,
	 * set and remove per device, perf threshold policies. It is also used to get,
	 * modify and reset default perf threshold policies.
	 *
	 * @param strUsername The username to logon to the TPC server
	 * @param strPassword The password to use to logon to the TPC server
	 *
	 * @return The IPerfThresholdService object
	 *
	 * @throws ServiceCreationException When something goes wrong
	 */
	public static IPerfThresholdService getInstance( String strUsername, String strPassword )
			throws ServiceCreationException
	{
		return (IPerfThresholdService)SINGLETON.getExternalService( strUsername, strPassword, null, SINGLETON.getProps() );
	}

	/**
	 * Returns an instance of the IPerfThresholdService obejct using the given
	 * properties. An IPerfThresholdService object
	 * can be used to retrieve, set and remove per device, perf
	 * threshold policies. It is also used to get, modify and reset default
	 * perf threshold policies.
	 *
	 * @param propCust The properties to set up a connection to the server
	 *
	 * @return The IPerfThresholdService object
	 *
	 * @throws ServiceCreationException When something goes wrong
	 */
	public static IPerfThresholdService getInstance( Properties propCust ) throws ServiceCreationException
	{
		// Null credentials here mean any user name or password must come from propCust or from the
		// factory properties.
		return (IPerfThresholdService)SINGLETON.getExternalService( null, null, propCust, SINGLETON.getProps() );
	}

	public static String getProperty( String strName )
	{
		return SINGLETON.getProps().getProperty( strName );
	}

	public static Properties getProperties()
	{
		// Returns a copy, so changes the caller makes do not reach the properties that later
		// getInstance calls use.
		return (Properties)(SINGLETON.getProps().clone());
	}

	/**
	 * Synchronized with setProperties, so a single-key update cannot interleave with a whole-set
	 * replacement.
	 */
	public static synchronized String setProperty( String strName, String strValue )
	{
		return (String)SINGLETON.getProps().setProperty( strName, strValue );
	}

	public static synchronized void setProperties( Properties propNew )
	{
		if (propNew!=null) {
			// Stores a copy, so later changes to the caller's object do not change the factory's
			// settings. A null is passed through to setProps as is.
			propNew = (Properties)(propNew.clone());
		}
		SINGLETON.setProps( propNew );
	}

}
