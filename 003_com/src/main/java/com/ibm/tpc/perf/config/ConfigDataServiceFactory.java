package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.PmServiceFactory;
import com.ibm.tpc.perf.ServiceCreationException;

import java.util.Properties;

public class ConfigDataServiceFactory extends PmServiceFactory {

	/** Singleton */
	public static final ConfigDataServiceFactory SINGLETON = new ConfigDataServiceFactory();

	/**
	 * Class returned by getServiceClass, the type of the service this factory hands out.
	 */
	private final static Class SERVICE_CLASS = IConfigDataService.class;
	private static final String SERVICE_IMPL = "com.ibm.tpc.perf.ConfigImplementation";
	/**
	 * The implementation property name is listed among the default properties alongside the
	 * virtual switch support flag.
	 */
	private final static String[] DEFAULT_PROPS = {"com.ibm.tpc.perf.SmisVirtualSwitchSupport", SERVICE_IMPL };

	/** Only a single service instance is created */ 
	private final static boolean SINGLE_SERVICE = true;
	
	/** Singleton */
	private ConfigDataServiceFactory() {
		super();
	}

	public Class getServiceClass() {
		return SERVICE_CLASS; 
	}
	public String getServiceImpl() {
		return SERVICE_IMPL;
	}
	public String[] getDefaultPropNames() {
		return DEFAULT_PROPS;	
	}
	/**
	 * Always true, so callers get one shared service instance rather than a new one each time.
	 */
	public boolean isSingletonService() {
		return SINGLE_SERVICE;
	}


	/**
	 * Get the config data service
     * 
     * @exception ServiceCreationException  This exception is thrown if the service could not be created
	 */
	public static IConfigDataService getInstance()
		throws ServiceCreationException {
		
		// Both overloads go through the shared SINGLETON with its current properties; this one
		// passes no custom properties.
		return (IConfigDataService) SINGLETON.getInternalService(null, null, null, null, SINGLETON.getProps());
	}
	public static IConfigDataService getInstance(Properties propCust)
		throws ServiceCreationException {
		
		return (IConfigDataService) SINGLETON.getInternalService(null, null, null, propCust, SINGLETON.getProps());
	}
	

	
	/** 
	 * Get the Value for a given property 
	 *  
	 * @param strName  The property name
	 * @return The property value
	 */
	public static String getProperty(String strName) {
		return SINGLETON.getProps().getProperty(strName);
	}
	
	/**
	 * Get the Properties used for this service
	 * @return The properties
	 */
	public static Properties getProperties()
	{
		// Returns a clone, so callers may change the result without changing the factory's
		// properties.
		return (Properties) SINGLETON.getProps().clone();
	}

	/**
	 * Set the Value for a given perf property 
	 *  
	 * @param strName  The property name
	 * @param strValue  The value for the given name 
	 * @return The previous value or <B>NULL</B> if no value was previously set 
	 */
	public synchronized static String setProperty(String strName, String strValue) {
		// Writes straight into the live properties, not a copy, so the change applies to later
		// getInstance calls.
		return (String) SINGLETON.getProps().setProperty(strName, strValue);
	}

	/**
	 * Set the Properties used for this service.
	 * 
	 * @param propNew  The properties
	 */
	public synchronized static void setProperties(Properties propNew)
	{
		// A caller's Properties is cloned so later changes to it do not leak in; null is passed
		// through to setProps unchanged.
		if (propNew != null)
			propNew = (Properties)propNew.clone();
		SINGLETON.setProps(propNew);
	}

}
