/*
 * Supplies IPerfDataService instances through one shared factory object. getInstance calls the
 * inherited getInternalService, passing the factory's current properties and, optionally, the
 * caller's properties. The service class, implementation name and default property names reported
 * here tell the base factory what to build. The static accessors read and replace that shared
 * Properties object.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PmServiceFactory;
import com.ibm.tpc.perf.ServiceCreationException;

import java.util.Properties;

public class PerfDataServiceFactory extends PmServiceFactory {

  public static final PerfDataServiceFactory SINGLETON = new PerfDataServiceFactory();

  private final static Class SERVICE_CLASS = IPerfDataService.class; 
  private final static String SERVICE_IMPL = "com.ibm.tpc.perf.PerfImplementation";
  private final static String[] DEFAULT_PROPS = { 
    "com.ibm.tpc.perf.PerfMaxBatch",
    "com.ibm.tpc.perf.PerfMaxCommit",
    "com.ibm.tpc.perf.PerfImplementation"
  };
  private final static boolean SINGLE_SERVICE = false;

  private PerfDataServiceFactory() {
  }

  @Override
  public Class getServiceClass() {
    return SERVICE_CLASS;
  }
  @Override
  public String getServiceImpl(){
    return SERVICE_IMPL;
  }
  @Override
  public String[] getDefaultPropNames(){return DEFAULT_PROPS;}
  @Override
  public boolean isSingletonService(){return SINGLE_SERVICE;}

  static public IPerfDataService getInstance()
      throws ServiceCreationException {
    return (IPerfDataService)SINGLETON.getInternalService( null, null, null, null, SINGLETON.getProps() );
  }

  static public IPerfDataService getInstance( Properties propCust )
      throws ServiceCreationException {
    return (IPerfDataService)SINGLETON.getInternalService( null, null, null, propCust, SINGLETON.getProps() );
  }

  static public String getProperty( String strName )
  {
    return SINGLETON.getProps().getProperty(strName);
  }

  static public Properties getProperties()
  {
    // Returns a copy, so callers cannot change the factory's properties through it.
    return (Properties)SINGLETON.getProps().clone();
  }

  static public synchronized String setProperty( String strName, String strValue )
  {
    return (String)SINGLETON.getProps().setProperty(strName, strValue);    
  }

  static public synchronized void setProperties( Properties propNew )
  {
    if ( propNew != null ) {
      // Cloned so that later changes the caller makes to its own object do not reach the factory;
      // null is passed through unchanged.
      propNew = (Properties)propNew.clone();
    }
    SINGLETON.setProps(propNew);
  }

}
