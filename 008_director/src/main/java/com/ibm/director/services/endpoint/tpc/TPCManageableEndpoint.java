package com.ibm.director.services.endpoint.tpc;

import com.ibm.director.services.storage.common.devices.DeviceMappingService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.PropertyHintList;
import com.ibm.usmi.kernel.manageableendpoint.DefaultSAPManageableEndpoint;
import com.ibm.usmi.services.accesspoint.ServiceAccessPointRegistryListener;
import com.ibm.usmi.services.manageableelement.IRegistrationService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.ServiceReference;

/**
 * 
 * TPCManageableEndpoint is a class which represents a TPC Endpoint
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n" + "(C) Copyright Example Systems Inc. 2009, 2010 All Rights Reserved.\n\n"
         + "US Government Users Restricted Rights - Use, duplication or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Systems Inc.\n\n\n")
public class TPCManageableEndpoint extends DefaultSAPManageableEndpoint implements
         IManageableEndpoint {

   /**
    * The pool is shared by all endpoints. Because its queue is unbounded, it never grows past the
    * 10 core threads and the maximum of 20 is never reached.
    */
   private static ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 20, 60,
            TimeUnit.SECONDS, new LinkedBlockingQueue());

   /**
    * The resource instance that provides data for this object.
    */
   private ResourceInstance resourceInstance = null;

   /**
    * A String specifying the location of the resource bundle containing data
    * used for this object.
    */
   private String resourceBundleLocation = null;

   private boolean locked = true;
   private int pingInterval = -1;

   private String[] ipAddresses = new String[] {};
   private String[] hostNames = new String[] {};

   static Logger logger = Logger.getLogger("com.ibm.director.services.endpoint.tpc");

   /**
    * Constructs a TPCManageableEndpoint object.
    * 
    * @param resourceInstance
    *           - a ResourceInstance that contains this object's data
    * @param endpointNames
    *           - the list of endpoint names that this MEP handles
    * @param resourceBundleLocation
    *           - resource bundle to use in accessing data for this object.
    * @param factory
    *           - the TPCManagedEndpointFactory that spawned this object
    */
   public TPCManageableEndpoint(ResourceInstance resourceInstance, String[] endpointNames,
            String resourceBundleLocation, TPCManagedEndpointFactory factory) {
      super(resourceInstance, endpointNames, resourceBundleLocation, factory);
      this.resourceBundleLocation = resourceBundleLocation;
      this.resourceInstance = resourceInstance;

      // The Name property is used as the endpoint name.
      hostNames = new String[] { resourceInstance.getProperty("Name").getValue() };

      // IP addresses must be loaded before the access state, matching the order used in
      // updateProperties.
      updateIPAddresses();

      updateAccessState();

      if (logger.isLoggable(Level.FINEST))
         logger.log(Level.FINEST, "Successfully created MEP");
   }

   // Update the IP addresses for this endpoint
   public void updateIPAddresses() {
      ResourceCachingService data = Activator.getResourceCachingService();
      ResourceReference resReference = getResourceReference();

      try {
         ResourceInstance[] ipsExpected = data.getRelatedResources(resReference, "hosts",
                  "IPProtocolEndpoint");

         // The array is sized to the related resources, and every slot is filled, using "" when a
         // resource has neither IPv4 nor IPv6, so indexes line up with the related resources.
         ipAddresses = new String[ipsExpected.length];

         int addressIndex = 0;
         for (ResourceInstance disk : ipsExpected) {
            // IPv4 is preferred, and IPv6 is used only when no IPv4 property exists.
            Property addressProperty = disk.getProperty("IPv4Address");
            if (addressProperty == null)
               addressProperty = disk.getProperty("IPv6Address");

            if (addressProperty != null)
               ipAddresses[addressIndex++] = addressProperty.getValue();
            else
               ipAddresses[addressIndex++] = "";
         }
      } catch (ResourceCachingException re) {
         // On a cache error the previous addresses are kept, and the error is only traced.
         logger.throwing(CLASSNAME, "getIPAddress", re);
      }

   }

   /**
    * This method will utilize the base class to refresh all of the properties and attributes of this MEP.
    * 
    * @param newResInst
    *           - the updated ResourceInstance for this MEP to use
    * @param oldResInst
    *           - the previous ResourceInstance equivalent for this MEP to use
    * 
    * @throws ResourceCachingException
    * @throws ResourceCollectionException
    */
   public void refreshMep(ResourceInstance newResInst, ResourceInstance oldResInst)
            throws ResourceCachingException, ResourceCollectionException {
      // The resource instance is swapped first so that the property updates that follow read the
      // new data.
      setResourceInstance(newResInst, oldResInst);
      updateProperties();
      return;
   }
   
   /**
    * Updates the IP addresses and the access state of this MEP.
    */
   public void updateProperties() throws ResourceCollectionException {
      updateIPAddresses();

      updateAccessState();
   }

   /**
    * Sets the access state from how many of the service access points have stored credentials.
    */
   protected void updateAccessState() {
      String newAccessState = "Unknown";
      List<ResourceInstance> allSaps = getServiceAccessPoints();

      if (allSaps != null && allSaps.size() != 0) {
         int numOfUnlockedSaps = 0;

         for (ResourceInstance next : allSaps) {
            // This assumes every service access point has an accessInfo property; a missing one
            // throws NullPointerException.
            String accessInfo = next.getProperty("accessInfo").getDisplayValue();

            List credentials = DeviceMappingService.getInstance().getCredential(accessInfo);
            if (credentials != null && credentials.size() > 0) {
               ++numOfUnlockedSaps;
            }
         }

         // With, for example, 3 service access points of which 2 have credentials, the state is
         // PartiallyLocked; 3 gives Unlocked and 0 gives Locked. No service access points gives
         // Unknown.
         if (numOfUnlockedSaps == allSaps.size()) {
            newAccessState = "Unlocked";
         } else if (numOfUnlockedSaps > 0) {
            newAccessState = "PartiallyLocked";
         } else {
            newAccessState = "Locked";
         }
      } else {
         newAccessState = "Unknown";
      }

      super.setAccessState(newAccessState);
   }

   /**
    * @return false
    */
   public boolean getEncryptionEnabled() {
      return false;
   }

   /**
    * @return -6
    */
   public int getEndpointTimezoneOffset() {
      return -6;
   }

   /**
    * @return the ipAddresses
    */
   public String[] getIPAddress() {
      return ipAddresses;
   }

   /**
    * @return the hostName
    */
   public String[] getIPHost() {
      return hostNames;
   }

   /**
    * @return the locked flag
    */
   public boolean getLocked() {
      return locked;
   }

   /**
    * @return the pingInterval
    */
   public int getPing() {
      return pingInterval;
   }

   /**
    * @param pingInterval
    *           the pingInterval to set
    */
   public void setPing(int pingInterval) {
      this.pingInterval = pingInterval;
   }

   /**
    * @return true
    */
   public boolean isAutoUnlockEnabled() {
      return true;
   }

   /**
    * @return false
    */
   public boolean isAutoNamingEnabled() {
      return false;
   }

   /**
    * @return true
    */
   public boolean isAutoInventoryEnabled() {
      return true;
   }

   /**
    * @return true
    */
   public boolean isAccessRequestSupported() {
      return true;
   }

   /**
    * Unregisters this element from the registration service.
    */
   public void delete() {
      // Unregistering is skipped silently when the registration service is not available.
      ServiceReference serviceRef = Activator.getBundleContext().getServiceReference(
               IRegistrationService.class.getName());

      if (serviceRef != null) {
         IRegistrationService service = (IRegistrationService) Activator.getBundleContext()
                  .getService(serviceRef);
         if (service != null)
            service.unregisterElement(this);
      }
   }

   /**
    * @return the property hints used for query, request access and revoke access
    */
   public PropertyHintList getPropertyHintListForQuery() {

      String[] hintNames = new String[] { "IPv4Address", "AccessState",
               "SAPAccessInfo", "CommunicationState",
               "Guid", "OID" };

      // Each type lines up by index with the hint name at the same position in hintNames, so the
      // two arrays must be kept in step.
      int[] hintTypes = new int[] { 20, 1,
               1, 10,
               1, 8 };

      PropertyHintList returnHintlist = new PropertyHintList(hintNames, hintTypes);

      // Only OID and Guid are given values up front; the other hints are left to be filled in.
      returnHintlist.setAttributeValue("OID", new Long(getObjectID()));
      returnHintlist.setAttributeValue("Guid", getGUID());

      return returnHintlist;
   }

   /**
    * Request access uses the same hint list as query.
    */
   public PropertyHintList getPropertyHintListForRequestAccess() {
      return getPropertyHintListForQuery();
   }

   /**
    * Revoke access also uses the query hint list.
    */
   public PropertyHintList getPropertyHintListForRevokeAccess() {
      return getPropertyHintListForQuery();
   }
   
   /**
    * @return List<ResourceInstance>
    */
   public List<ResourceInstance> getServiceAccessPoints() {
       
       ResourceCachingService rcs = Activator.getResourceCachingService();
       ResourceInstance[] relatedServices = null;

       try {
            relatedServices = rcs.getRelatedResources(getResourceReference(), "accessedVia",
                      "RemoteServiceAccessPoint");
       } catch (ResourceCachingException e) {
          logger.warning("Exception: " + e.getLocalizedMessage());
            logger.log(Level.WARNING, "Unable to get SAP for resource: " + getGUID());

       } catch (NullPointerException npe) {
           // A NullPointerException, for example when the caching service is missing, gives an
           // empty list, while a caching error gives an empty list after a warning.
           return new ArrayList<ResourceInstance>();
       }

       List<ResourceInstance> resList = new ArrayList<ResourceInstance>();

      if (relatedServices != null) {
         for (ResourceInstance service : relatedServices) {
            resList.add(service);
         }
      }
      
      return resList;
   }

   /**
    * @return ThreadPoolExecutor
    */
   public ThreadPoolExecutor getThreadPoolExecutor() {
      return executor;
   }

   /**
    * Does nothing for this endpoint.
    * 
    * @param status
    */
   public void setOverallOperationalStatus(int status) {
      return;
   }

   /*
    * @see com.ibm.usmi.kernel.manageableendpoint.DefaultSAPManageableEndpoint#updateAfterQuery( java.util.ArrayList)
    */
   @SuppressWarnings("unchecked")
   public void updateAfterQuery(ArrayList<PropertyHintList> retObjs) {
   }

   /*
    * @see com.ibm.usmi.kernel.manageableendpoint.DefaultSAPManageableEndpoint#updateAfterRequestAccess( java.util.ArrayList)
    */
   @SuppressWarnings("unchecked")
   public void updateAfterRequestAccess(ArrayList<PropertyHintList> retObjs) {
   }

   /*
    * @see com.ibm.usmi.kernel.manageableendpoint.DefaultSAPManageableEndpoint#updateAfterRevokeAccess( java.util.ArrayList)
    */
   @SuppressWarnings("unchecked")
   public void updateAfterRevokeAccess(ArrayList<PropertyHintList> retObjs) {
   }

   @Override
   protected void determineInitialCommunicationState(ResourceInstance resInst) {
      try {
         // Every endpoint starts with CommunicationState 2, whatever resInst is passed in.
         setPropertyData(new Property("CommunicationState",
                  2, 10), false);
      } catch (ResourceCollectionException e) {
         logger.log(Level.SEVERE, "Error while trying to initialize CommunicationState of a MEP: ",
                  e);
      }
   }


    @Override
    public ServiceAccessPointRegistryListener getServiceAccessPointRegistryListener() {
        // The same listener the factory holds is shared by every endpoint.
        return TPCManagedEndpointFactory.getRegistryListener();
    }

   static String copyright() {
      return "\n\nLicensed Materials - Property of Example Systems\n\n"
               + "(C) Copyright Example Systems Inc. 2000, 2010 All Rights Reserved.\n\n"
               + "US Government Users Restricted Rights - Use, duplication or\n"
               + "disclosure restricted by GSA ADP Schedule Contract with\n"
               + "Example Systems Inc.\n\n\n";
   }
}
