package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.perf.PmServiceFactory;
import com.ibm.tpc.perf.ServiceCreationException;

import java.util.Properties;

/**
 * A singleton type for obtaining performance reporting services.
 * Properties for the reporting service default to those configured 
 * in the factory with the possibility of overriding one or more of
 * the default values.
 */
public class PerfReportFactory extends PmServiceFactory
{
  /**
   * My singleton instance.
   */
  public static final PerfReportFactory SINGLETON = new PerfReportFactory();

  /**
   * My service class.
   */
  private static final Class SERVICE_CLASS = IPerfReportingService.class;

  /**
   * My service implementation class.
   */
  private static final String SERVICE_IMPL = "com.ibm.tpc.perf.ReportImplementation";
  
  /**
   * My default properties list.
   */
  private static final String[] DEFAULT_PROPS = {"com.ibm.tpc.perf.AppServerAddr", "com.ibm.tpc.perf.AppServerUname",
      "com.ibm.tpc.perf.AppServerPwd", "com.ibm.tpc.perf.AppServerSoapProto",
      "com.ibm.tpc.perf.AppServerSoapPort", "com.ibm.tpc.perf.DbName", "com.ibm.tpc.perf.DbSchema",
      "com.ibm.tpc.perf.DbServerAddr", "com.ibm.tpc.perf.DbServerPort", "com.ibm.tpc.perf.DbServerUname",
      "com.ibm.tpc.perf.DbServerPwd", "com.ibm.tpc.perf.LoggerDirName", "com.ibm.tpc.perf.LoggerTraceName",
      "com.ibm.tpc.perf.LoggerAuditName", "com.ibm.tpc.perf.LoggerNumFiles", "com.ibm.tpc.perf.LoggerFileSize",
      "com.ibm.tpc.perf.LoggerLevel", "com.ibm.tpc.perf.NewLogOnRestart", "com.ibm.tpc.perf.LoggerImplementation",
      "com.ibm.tpc.perf.ReportImplementation"};

  /**
   * Flag indicating whether there may be only one service created.
   */
  private static final boolean SINGLE_SERVICE = false;

  /**
   * Constructs an instance of PerfReportFactory.
   */
  private PerfReportFactory()
  {
    // exists only to define
  }
  
  /**
   * Obtains the class for my service.
   * @return The class for my service.
   */
  public Class getServiceClass()
  {
    return SERVICE_CLASS;
  }

  /**
   * Obtains the class name for my service's implementation.
   * @return The class name for my service's implementation.
   */
  public String getServiceImpl()
  {
    return SERVICE_IMPL;
  }

  /**
   * Obtains the names of my default properties.
   * @return The names of my default properties.
   */
  public String[] getDefaultPropNames()
  {
    return DEFAULT_PROPS;
  }

  /**
   * Determines whether at most one service may be created.
   * @return <CODE>true</CODE> If this instance allows at most one service to 
   * be created; otherwise, <CODE>false</CODE>.
   */
  public boolean isSingletonService()
  {
    return SINGLE_SERVICE;
  }

  /**
   * Obtains an instance of the reporting service using the default
   * properties.
   * @return An instance of the reporting service.
   * @throws ServiceCreationException An error occurred during service creation.
   */
  public static IPerfReportingService getInstance() 
    throws ServiceCreationException
  {
    // Null credentials and null custom properties mean the service is created from the factory's
    // current properties alone.
    return (IPerfReportingService)
      SINGLETON.getExternalService(null, null, null, SINGLETON.getProps());
  }

  /**
   * Obtains an instance of the reporting service using the specified user id
   * and password.
   * @param strUsername The user id to use for the service.
   * @param strPassword The password to use for the service.
   * @return An instance of the reporting service.
   * @throws ServiceCreationException An error occurred during service creation.
   */
  public static IPerfReportingService getInstance(String strUsername,
                                                  String strPassword)
    throws ServiceCreationException
  {
    // Only the user id and password are supplied, and they take the place of the configured
    // credentials. The remaining settings come from the factory properties.
    return (IPerfReportingService)
      SINGLETON.getExternalService(strUsername, strPassword, 
                                   null, SINGLETON.getProps());
  }

  /**
   * Obtains an instance of the reporting service using the specified property settings.
   * @param propCust The properties to be used for the service.
   * @return An instance of the reporting service.
   * @throws ServiceCreationException An error occurred during service creation.
   */
  public static IPerfReportingService getInstance(Properties propCust)
    throws ServiceCreationException
  {
    // The custom properties are passed next to the factory properties, so the values in propCust
    // override the factory defaults for this one service.
    return (IPerfReportingService)
      SINGLETON.getExternalService(null, null, 
                                   propCust, SINGLETON.getProps());
  }

  /**
   * Obtains the property with the specified name
   * @param strName The name of the property of interest
   * @return The value, if any, of the property.
   */
  public static String getProperty(String strName)
  {
    return SINGLETON.getProps().getProperty(strName);
  }

  /**
   * Obtains a copy of the properties in use.
   * @return A copy of the properties in use.
   */
  public static Properties getProperties()
  {
    // A clone is returned so callers cannot change the factory's properties except through
    // setProperty and setProperties. The clone is shallow, but the keys and values are immutable
    // strings.
    return (Properties) SINGLETON.getProps().clone();
  }

  /**
   * Sets the property with the specified name to a new value.
   * @param strName The name of the property whose value is changing.
   * @param strValue The value to which the property should be set.
   * @return The previous value of the property, if any.
   */
  public static synchronized String setProperty(String strName, String strValue)
  {
    // Properties.setProperty returns the previous value, or null if the property was not set. The
    // class lock serializes this with setProperties, but reads are not synchronized.
    return (String) SINGLETON.getProps().setProperty(strName, strValue);
  }

  /**
   * Replaces the properties in use with a copy of the supplied properties.
   * @param propNew The new properties; may be null.
   */
  public static synchronized void setProperties(Properties propNew)
  {
    if (propNew != null)
    {
      // The input is copied so later changes by the caller do not affect the factory. A null is
      // passed through to setProps unchanged.
      propNew = (Properties) propNew.clone();
    }

    SINGLETON.setProps(propNew);
  }
}
