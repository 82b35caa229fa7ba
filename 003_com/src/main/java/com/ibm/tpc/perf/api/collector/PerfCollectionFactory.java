package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.PmServiceFactory;
import com.ibm.tpc.perf.ServiceCreationException;

import java.util.Properties;

/**
 * <p>
 * This class contains static method calls to obtain instances of the
 * external TPC Monitoring Collection Service interface through the
 * singleton factory.
 * </p><p>
 * Note that applications will typically only have one set of updatable 
 * properties.  An application should always be able to use the default
 * getInstance method.
 * </p>
 *
 * @see IPerfCollectionService
 * @see com.ibm.tpc.perf.PmServiceFactory
 *
 */
public class PerfCollectionFactory extends PmServiceFactory {

   /**
    * Public access to single instance of this class
    *
    */
   public final static PerfCollectionFactory SINGLETON = new PerfCollectionFactory();

   
   /**
    * Class of the monitoring collection service interface.
    * @see com.ibm.tpc.perf.PmServiceFactory#getServiceClass()
    */
   private final static Class SERVICE_CLASS   = com.ibm.tpc.perf.api.collector.IPerfCollectionService.class;


   /**
    * Class name of the service implementation returned by this factory
    * @see com.ibm.tpc.perf.PmServiceFactory#getServiceImpl()
    */
   private final static String SERVICE_IMPL = "com.ibm.tpc.perf.MonitorImplementation";


   /**
    * Array of property names used by internal implementation of PM
    * @see com.ibm.tpc.perf.PmServiceFactory#getDefaultPropNames()
    */
   private static final String DEFAULT_PROPS[] =
          { "com.ibm.tpc.perf.AppServerAddr",
            "com.ibm.tpc.perf.AppServerUname",
            "com.ibm.tpc.perf.AppServerPwd",
            "com.ibm.tpc.perf.AppServerSoapProto",
            "com.ibm.tpc.perf.AppServerSoapPort",
            "com.ibm.tpc.perf.MonitorImplementation",
          };


   /**
    * Flag telling whether the service implementation is a singleton
    * @see com.ibm.tpc.perf.PmServiceFactory#isSingletonService()
    */
   private static final boolean SINGLE_SERVICE = false;


   /**
    * Constructs a new factory as a singleton
    *
    */
   private PerfCollectionFactory() {
   }


   /**
    * Gets service class
    *
    * @return Class of collection service
    */
   @Override
   public Class getServiceClass() {
      return SERVICE_CLASS;
   }


   /**
    * Get service implementation
    *
    * @return Class name of implementation
    */
   @Override
   public String getServiceImpl() {
      return SERVICE_IMPL;
   }


   /**
    * Return property names used by this PmService.
    *
    * @see com.ibm.tpc.perf.PmServiceFactory#getDefaultPropNames()
    */
   @Override
   public String[] getDefaultPropNames() {
      return DEFAULT_PROPS;
   }


   /**
    * Flag telling whether the service implementation is a singleton
    * @see com.ibm.tpc.perf.PmServiceFactory#isSingletonService()
    */
   @Override
   public boolean isSingletonService() {
      return SINGLE_SERVICE;
   }


   /**
    * Static method to get default implementation of the monitoring collection services
    * using the factory's default properties.
    *
    * @return IPerfCollectionService
    */
   public static IPerfCollectionService getInstance()
         throws ServiceCreationException {
      // Passing null credentials and null overrides leaves the service to be built from the
      // factory's shared default properties alone.
      return (IPerfCollectionService)SINGLETON.getExternalService(null, null, null, SINGLETON.getProps());
   }


   /**
    * Static method to get default implementation of the monitoring
    * collection services using the factory's default properties and the
    * given credentials.
    * <p>
    *
    * @param   strUsername            Storage Management server user name
    * @param   strPassword            Storage Management server password
    * @return IPerfCollectionService
    */
   public static IPerfCollectionService getInstance(String strUsername, String strPassword)
         throws ServiceCreationException {
      // Only the credentials are supplied here; the overrides stay null, so the shared defaults
      // apply unchanged.
      return (IPerfCollectionService)SINGLETON.getExternalService(strUsername, strPassword, null, SINGLETON.getProps());
   }


   /**
    * Static method to get default implementation of the monitoring collection
    * services using the factory's default properties, overridden by properties
    * passed in as a java.util.Properties object.
    * <p>
    * 
    * @param  propCust        Client implementation overridden properties
    * @return IPerfCollectionService
    */
   public static IPerfCollectionService getInstance(Properties propCust)
         throws ServiceCreationException {
      // The caller's properties are passed as overrides next to the shared defaults, and the
      // shared defaults are not modified.
      return (IPerfCollectionService)SINGLETON.getExternalService(null, null, propCust, SINGLETON.getProps());
   }


   /**
    * Method to return string value of property passed in name parameter
    *
    * @param strName String containing unique property name
    * @return Returns value of property (null if non-existent)
    */
   public static String getProperty(String strName) {
      // Reads the shared default properties directly, so a concurrent setProperties can change
      // which object is read.
      return SINGLETON.getProps().getProperty (strName);
   }


   /**
    * Method to return a copy of the Properties object containing all PM
    * properties format: key = PROPERTY_KEY, value = "value" 
    *
    * @return Properties
    */
   public static Properties getProperties() {
      // Returns a clone, so callers can edit the result without touching the factory defaults
      // shared by every client.
      return (Properties)SINGLETON.getProps().clone ();
   }


   /**
    * <p>Method to set a property in the factory's default properties,
    * overriding its current value.
    * </p>
    *
    * @param   strName     Unique key for the property
    * @param   strValue    New value of the property
    * @return String       Original, overridden value, or null
    *                      if non-existing property was overridden.
    */
   public static synchronized String setProperty(String strName, String strValue) {
      // Synchronized on the class together with setProperties, so these two writers never
      // interleave. The readers above are not synchronized.
      return (String)SINGLETON.getProps().setProperty(strName, strValue);
   }


   /**
    * Replaces the factory's default properties with a copy of the given
    * properties (null is passed on as is). <br><br>
    *
    * WARNING: This is a singleton implementation, multiple clients 
    *          share the same factory default property objects.  Multiple
    *          clients must manage changes to factory defaults as a single 
    *          serial stream of sequential synchronized requests.
    * @param propNew          Optional new default properties
    */
   public static synchronized void setProperties(Properties propNew) {
      // Copies the caller's object so that later changes by the caller cannot alter the shared
      // defaults. A null argument is stored as null.
      if (propNew != null)
         propNew = (Properties)propNew.clone ();
      // This replaces the defaults for every client of SINGLETON, not only the caller.
      SINGLETON.setProps(propNew);
   }

}
