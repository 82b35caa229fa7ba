package com.ibm.director.services.endpoint.tpc;

import com.ibm.director.services.storage.common.devices.DeviceMappingService;
import com.ibm.director.tpc.common.DBConnection;
import com.ibm.director.tpc.common.TpcInit;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.PropertyHintList;
import com.ibm.usmi.services.accesspoint.IServiceAccessPoint;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * 
 *         Service Access Point for the TPC database
 * 
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n"
         + "(C) Copyright Example Systems Inc. 2010, 2011 All Rights Reserved.\n\n"
         + "US Government Users Restricted Rights - Use, duplication or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with\n"
         + "Example Systems Inc.\n\n\n")
public class TPCDatabaseServiceAccessPoint implements
         IServiceAccessPoint {

   /**
    * Logger for trace messages
    */
   public static final Logger logger = Logger.getLogger("com.ibm.director.services.endpoint.tpc");
   /**
    * Get classname for trace messages
    */
   private static final String CLASSNAME = TPCDatabaseServiceAccessPoint.class.getName();
   /**
    * default port TPC DB server listens to
    */
   private static final int TPC_DATABASE_PORT = 50000;
   /**
    * Weight for resource access types.
    */
   private static int protocolAccessWeight = -1;
   /**
    * Weight for resource query types.
    */
   private static int protocolQueryWeight = -1;

   @SuppressWarnings("javadoc")
   public static final int WEIGHT_TYPE_ACCESS = 10;
   @SuppressWarnings("javadoc")
   public static final int WEIGHT_TYPE_QUERY = 20;
   @SuppressWarnings("javadoc")
   public static final String EXTID_ACCESS_WEIGHT = "accessweight"; //$NON-NLS-1$
   @SuppressWarnings("javadoc")
   public static final String EXTID_QUERY_WEIGHT = "queryweight"; //$NON-NLS-1$
   @SuppressWarnings("javadoc")
   public static final String EXTID_WEIGHT = "weighting"; //$NON-NLS-1$

   /**
    * Protocol name. Used to link the managed endpoint factory to this
    * ServiceAccessPoint.
    */
   private static String protocolName = "com.ibm.director.services.endpoint.tpc.tpcdbsap"; //$NON-NLS-1$
   /**
    * Protocol weight.
    */
   private static int protocolWeight;
   /**
    * Service Access Point resource instance.
    */
   private static ResourceInstance sapInstance = null;

   @SuppressWarnings("javadoc")
   public static final char[] REGISTRY_PW = { 'p', 'w' };
   @SuppressWarnings("javadoc")
   public static final String OPERATION_CONTEXT = "TPC"; //$NON-NLS-1$
   @SuppressWarnings("javadoc")
   public static final String PROP_PROPAGATED_STATUS = "PROPAGATED_STATUS"; //$NON-NLS-1$
   @SuppressWarnings("javadoc")
   public static final String PROP_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS"; //$NON-NLS-1$
   @SuppressWarnings("javadoc")
   public static final String PROP_OPERATING_STATE = "OperatingState";
   @SuppressWarnings("javadoc")
   public static final String PROP_NAME = "Name";
   public static final String REL_HOSTS = "hosts";
   
   private static DBConnection dbConnection = null;

   /**
    * Returns the default port for TPC SAP.
    * 
    * @return default port
    */
   public int getDefaultPort() {
      // Fixed value used when no port is known; requestAccess starts from the same 50000 as a
      // string, so a change here has to be made there too.
      return TPC_DATABASE_PORT;
   }

   /**
    * Get the properties associated with the specified property hints.
    * 
    * @param propertyHintList
    *           list of property hints
    * @param locale
    *           ignored (locales are not appropriate at the SAP level)
    * @return list of properties
    */
   public List<Property> getProperties(List<String> propertyHintList, Locale locale) {
      // Returns a fresh list that only holds the hints that resolved to a property. An empty hint
      // list gives an empty list, never null.
      List<Property> l = new ArrayList<Property>();
      //
      // For each property hint, try to find a matching property in the
      // resource instance that represents this service access point.
      // If a property value is found, add it to the list.

      for (Iterator<String> iterator = propertyHintList.iterator(); iterator.hasNext();) {
         String propertyName = iterator.next();

         // Hints with no matching property are skipped silently, so the result may be shorter than
         // the input and is not index-aligned with it.
         Property property = getProperty(propertyName, locale);
         if (property != null)
            l.add(property);
      }

      return l;
   }

   /**
    * Get the property associated with the property hint.
    * 
    * @param propertyHint
    *           property hint
    * @param locale
    *           ignored (locales are not appropriate at the SAP level)
    * @return property
    */
   public Property getProperty(String propertyHint, Locale locale) {
      // sapInstance is never assigned in this class, so this null check decides what every
      // property lookup returns.
      if (sapInstance == null)
         return null;

      Property property = sapInstance.getProperty(propertyHint);
      return property;
   }

   /**
    * Get the property name list from the service access point.
    * 
    * @return property name list
    */
   public List<String> getPropertyIDList() {
      // Unlike getProperties, this returns null rather than an empty list when there is no
      // instance, so callers must handle both.
      if (sapInstance == null)
         return null;

      String[] propertyNames = sapInstance.getPropertyNames();

      ArrayList<String> returnPropertyNamesList = new ArrayList<String>();
      for (String propertyName : propertyNames) {
         returnPropertyNamesList.add(propertyName);
      }
      return returnPropertyNamesList;
   }

   /**
    * Returns the protocol
    * 
    * @return protocol of the SAP
    */
   public String getProtocol() {
      return protocolName;
   }

   /**
    * returns the weighting of the SAP
    * 
    * @return weighting of SAP
    */
   public int getWeighting() {
      return protocolWeight;
   }

   /**
    * Returns the weighting type.
    * 
    * @param weightType
    *           WEIGHT_TYPE_ACCESS or WEIGHT_TYPE_QUERY
    * @return int weight or -1 if no match
    */
   public int getWeighting(int weightType) {
      switch (weightType) {
      case WEIGHT_TYPE_ACCESS:
         // Both weights stay at -1 until setInitializationData has run, so -1 can mean either "not
         // configured" or "unknown type".
         return protocolAccessWeight;

      case WEIGHT_TYPE_QUERY:
         return protocolQueryWeight;

      default:
         return -1;
      }
   }

   /**
    * Gets the TPC resources
    * 
    * @param rswImplementationName
    *           to be matched against
    * @param queryLevel
    *           the level to query
    * @param properties
    *           in a hint list
    * 
    * @return ResourceCollectionStatus the query status.
    */

   public ResourceCollectionStatus query(String rswImplementationName, int queryLevel,
            PropertyHintList properties) {
      try {
         logger.entering(CLASSNAME, "query");

         ResourceCollectionStatus resourceCollectionStatus = new ResourceCollectionStatus();
         // Every query level ends with overall status 5. Level 1 just returns before the logging
         // branches.
         if (queryLevel == 1) {
            resourceCollectionStatus
                     .setOverallStatus(5);
            return resourceCollectionStatus;
         }

         else if (queryLevel == 2) {
            if (logger.isLoggable(Level.FINE))
               logger.log(Level.FINE, "Lite Query not supported.");
         }

         else if (queryLevel == 3) {
            if (logger.isLoggable(Level.FINE))
               logger.log(Level.FINE, "Query deep not supported.");
         }

         else {
            // invalid queryLevel
            if (logger.isLoggable(Level.FINE))
               logger.log(Level.FINE, "Query level is not valid");
         }

         // Levels 2, 3 and any other value only differ in the FINE message, and all fall through
         // to the same status.
         resourceCollectionStatus
                  .setOverallStatus(5);

         return resourceCollectionStatus;
      }

      catch (Exception e) {
         logger.severe("Exception: " + e.getLocalizedMessage());
         e.printStackTrace();
         // Callers get null rather than a status object whenever anything in the body throws.
         return null;
      }
   }

   /**
    * Asynchronous query; not implemented by this service access point.
    * 
    * @param resourceCollectionCriteria
    *           to be matched against
    * @param objectId
    *           a unique id for this query sent back to the caller
    * @param queryStatusListener
    *           to send updates about the asynchronous query status.
    */
   public void query(ResourceCollectionCriteria resourceCollectionCriteria, String objectId,
            IExtendedDiscoveryStatusListener queryStatusListener) {

   }

   /**
    * Stores the credentials and makes the database connection, using the accessInfo
    * 
    * @param accessInfo
    *           host or IP address to connect against
    * @param userID
    *           to connect with
    * @param password
    *           to use
    * @param propertyHintList
    *           hint name and type to update
    * 
    * @return value access code
    */

  public int requestAccess(String accessInfo, String userID, String password,
           PropertyHintList propertyHintList) {

       // The password is left out of the trace on purpose; only the access info and user id are
       // logged.
       if (logger.isLoggable(Level.FINEST))
            logger.finest("TPCDatabaseServiceAccessPoint accessInfo: " + accessInfo
                     + "userID: " + userID);
       
       // Credentials are stored before any connection attempt, so they stay registered even when
       // the connection fails and 2 is returned.
       setCredentials(accessInfo, userID, password);

       String port = "50000";
       String ipAddress = "";
       String dbName = null;
       
      // An IPAddress hint wins over accessInfo; in that case accessInfo is not parsed and its port
      // is ignored.
      if (propertyHintList.contains("IPAddress")) {
         ipAddress = (String) propertyHintList.getAttributeValue("IPAddress");
         if (logger.isLoggable(Level.FINEST))
            logger.finest("TPC IP Address: " + ipAddress);
      } else {
         String[] addrAndPort = null;
         if (accessInfo.startsWith("http://")) {
            accessInfo = accessInfo.substring("http://".length());
         }
         addrAndPort = TpcInit.getIPAddressAndPort(accessInfo);
         
         ipAddress = addrAndPort[0];
         // The default port is kept unless the helper returns a second element. One trailing slash
         // is removed, so "50000/" becomes "50000".
         if (addrAndPort.length == 2 && addrAndPort[1] != null) {
            port = addrAndPort[1];
            if (port.charAt(port.length() - 1) == '/')
               port = port.substring(0, port.length() - 1);
         }
         if (logger.isLoggable(Level.FINEST))
            logger.finest("Pulled from access information:  TPC IP Address: "
                     + addrAndPort[0]);
      }
      
      // A Port hint overrides both the default and any port parsed from accessInfo.
      if (propertyHintList.contains("Port")) {
         port = (String) propertyHintList.getAttributeValue("Port");
         if (logger.isLoggable(Level.FINEST))
            logger.finest("TPC DB Port: " + port);
      }
      //TODO: Need to figure a way to get this info from access info 
      //TODO: may be there should be a seperate hintlist for this parammeter
      dbName = "TPCDB";

      try {
         // A new connection replaces the shared static one on every request, for all instances of
         // this class.
         dbConnection = new DBConnection();
         dbConnection.getConnection(ipAddress, port, dbName, userID, password);
         
      } catch (Exception e) {
         logger.log(Level.SEVERE, "Unable to get the TPC database connection: " + e.getLocalizedMessage());                   
         // The return codes are 0 for a connection made and 2 for a failed connection.
         return 2;
      }
      
      return 0;
   }

   private void setCredentials(String accessInfo, String userId,
            String password) {
      DeviceMappingService.getInstance().setCredential(accessInfo, userId, password);
   }

   /**
    * REVOKE service access point
    * 
    * @param accessInfo
    *           host or IP address to revoke
    * 
    * @return value access code
    */

   public int revokeAccess(String accessInfo) {
      
      // Revoking only clears cached data on the last connection. Stored credentials are not
      // removed, and the result is always 0.
      if ( dbConnection != null ) {
         dbConnection.clearCachedData();
      }
      
      return 0;
   }

   /**
    * Set Initialization data from the configuration element
    * 
    * @param configElement
    *           from the extension point
    * @param propertyName
    *           name from the extension point
    * @param data
    *           from the extension point
    * @throws CoreException
    *            when data is not valid
    */
   public void setInitializationData(IConfigurationElement configElement, String propertyName,
            Object data) throws CoreException {
      String protocol = configElement.getAttribute("protocol"); //$NON-NLS-1$
      String weighting = configElement.getAttribute(EXTID_WEIGHT);
      String accessWeighting = configElement.getAttribute(EXTID_ACCESS_WEIGHT);
      String queryWeighting = configElement.getAttribute(EXTID_QUERY_WEIGHT);

      // Missing attributes are only logged here. A null weighting then fails at the parseInt
      // below, which rethrows the unchecked NumberFormatException rather than a CoreException.
      if (protocol == null || accessWeighting == null || queryWeighting == null) {
         if (logger.isLoggable(Level.SEVERE))
            logger.log(Level.SEVERE,
                     "Invalid plugin.xml: No protocol name or weight specified");
      }

      if (logger.isLoggable(Level.FINE)) {
         logger.log(Level.FINE, "Extension Protocol: " + protocol //$NON-NLS-1$
                  + ", AccessWeight: " + accessWeighting); //$NON-NLS-1$
      }

      int weight = 0, queryWeight = 0, accessWeight = 0;

      try {
         // The three values are parsed first and the static fields are assigned only after all
         // three parse, so a bad value leaves the earlier weights in place.
         weight = Integer.parseInt(weighting);
         accessWeight = Integer.parseInt(accessWeighting);
         queryWeight = Integer.parseInt(queryWeighting);
      } catch (NumberFormatException e) {
         logger.severe("Exception: " + e.getLocalizedMessage());
         logger.log(Level.SEVERE, "Invalid plugin.xml: weight is not an integer");
         throw e;
      }

      // These are static fields, so the last configuration element applied sets the values for
      // every instance.
      protocolName = protocol;
      protocolWeight = weight;
      protocolAccessWeight = accessWeight;
      protocolQueryWeight = queryWeight;
   }
   
   /**
    * Translates an operating state value to the status code reported for it.
    * 
    * @param operationalStatus
    * @return translated status (int)
    */
   public Integer translateOperationalStatus(Integer operationalStatus) {

      // Switching on the Integer unboxes it, so a null argument throws NullPointerException.
      // Several inputs share a code, for example 5, 6, 7, 12, 13 and 16 all map to 1.
      switch (operationalStatus) {

      case 0:
      case 1:
         return 0;

      case 2:
      case 3:
      case 4:
      case 11:
      case 17:
         return 2;

      case 5:
      case 6:
      case 7:
      case 12:
      case 13:
      case 16:
         return 1;

      case 8:
         return 3;

      case 9:
         return 4;

      case 10:
         return 5;

      case 14:
         return 6;

      case 15:
      case 18:
         return 7;

      }

      // Values outside 0 to 18 fall through and map to 0, the same as inputs 0 and 1.
      return 0;
   }

   static String copyright() {
      return "\n\nLicensed Materials - Property of Example Systems\n\n"
               + "(C) Copyright Example Systems Inc. 2000, 2010 All Rights Reserved.\n\n"
               + "US Government Users Restricted Rights - Use, duplication or\n"
               + "disclosure restricted by GSA ADP Schedule Contract with\n"
               + "Example Systems Inc.\n\n\n";
   }

}
