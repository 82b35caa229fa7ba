package com.ibm.tpc.perf.meta;

import com.ibm.tpc.perf.PmServiceFactory;
import com.ibm.tpc.perf.ServiceCreationException;

import java.util.Properties;

/**
 * Singleton for creating and retrieving the {@link IMetaDataService} interface.
 */
public class MetaDataServiceFactory extends PmServiceFactory {
	/**
	 * Singleton instance of the factory class.
	 */
	public static final MetaDataServiceFactory SINGLETON = new MetaDataServiceFactory();

	/**
	 * Class instance of the service.
	 */
	private static final Class SERVICE_CLASS = IMetaDataService.class;

	/**
	 * Default class name of the service implementation.
	 */
	private static final String SERVICE_IMPL = "com.ibm.tpc.perf.MetaImplementation";

	/**
	 * Names of the default properties.
	 */
	private static final String[] DEFAULT_PROPS = { "com.ibm.tpc.perf.MetaImplementation" };

	/**
	 * This factory provides a single service instance.
	 */
	private static final boolean SINGLE_SERVICE = true;

	/**
	 * Constructor for the singleton factory class. Since only a single instance will be constructed, this constructor
	 * is private.
	 */
	private MetaDataServiceFactory() {
		// The private constructor means SINGLETON is the only instance.
		super();
	}

	/** @see PmServiceFactory#getServiceClass() */
	public Class getServiceClass() {
		return SERVICE_CLASS;
	}

	/** @see PmServiceFactory#getServiceImpl() */
	public String getServiceImpl() {
		return SERVICE_IMPL;
	}

	/** @see PmServiceFactory#getDefaultPropNames() */
	public String[] getDefaultPropNames() {
		return DEFAULT_PROPS;
	}

	/** @see PmServiceFactory#isSingletonService() */
	public boolean isSingletonService() {
		return SINGLE_SERVICE;
	}

	/**
	 * Returns a {@link IMetaDataService} instance, containing the default service properties.
	 * 
	 * @return The service instance.
	 * @throws ServiceCreationException
	 *             If the meta data service could not be created.
	 */
	public static IMetaDataService getInstance() throws ServiceCreationException {
		// Builds the service from the factory defaults only, with no custom overrides.
		return (IMetaDataService) SINGLETON.getInternalService(null, null, null, null, SINGLETON.getProps());
	}

	/**
	 * Returns a {@link IMetaDataService} instance, containing the default service properties, overridden by the custom
	 * input properties.
	 * 
	 * @param propCust
	 *            Custom properties for the service.
	 * @return The service instance.
	 * @throws ServiceCreationException
	 *             If the meta data service could not be created.
	 */
	public static IMetaDataService getInstance(Properties propCust) throws ServiceCreationException {
		// Custom properties take the place of the fourth argument, passed ahead of the defaults.
		return (IMetaDataService) SINGLETON.getInternalService(null, null, null, propCust, SINGLETON.getProps());
	}

	/**
	 * Returns the value in the default properties associated with the specified property name.
	 * 
	 * @param strName
	 *            The name of the property.
	 * @return The value associated with the input property name.
	 */
	public static String getProperty(String strName) {
		return SINGLETON.getProps().getProperty(strName);
	}

	/**
	 * Returns a copy of the default properties.
	 * 
	 * @return A copy of the default properties.
	 */
	public static Properties getProperties() {
		// Returns a clone, so callers cannot change the shared defaults through the result.
		return (Properties) SINGLETON.getProps().clone();
	}

	/**
	 * Sets or creates the specified property with the specified value in the default properties, and returns the value
	 * previously associated with the given property name.
	 * 
	 * @param strName
	 *            The name of the property.
	 * @param strValue
	 *            The value of the property.
	 * @return The previous value of the property, or null if a previous value did not exist.
	 */
	public static synchronized String setProperty(String strName, String strValue) {
		return (String) SINGLETON.getProps().setProperty(strName, strValue);
	}

	/**
	 * Sets the default properties to a copy of the input properties.
	 * 
	 * @param propNew
	 *            Properties to set as the new defaults.
	 */
	public static synchronized void setProperties(Properties propNew) {
		// The input is cloned so that later changes by the caller do not affect the stored
		// defaults. Null is passed through unchanged.
		if (propNew != null)
			propNew = (Properties) propNew.clone();

		SINGLETON.setProps(propNew);
	}
}
