package com.ibm.director.services.endpoint.tpc;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.kernel.manageableelement.USMSManageableElementService;
import com.ibm.usmi.kernel.manageableendpoint.DefaultManageableEndpointFactory;
import com.ibm.usmi.services.accesspoint.ServiceAccessPointRegistryListener;
import com.ibm.usmi.services.manageableelement.DuplicateObjectIdException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableelement.IRegistrationService;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IConfigurationElement;
import org.osgi.framework.ServiceReference;

/**
 * This class is the factory class that loads {@link.esc com.ibm.director.services.endpoint.tpc.TPCManageableEndpoint}
 * objects from the
 * Resource Caching Service.  
 * @see.esc com.ibm.director.services.endpoint.tpc.TPCManageableEndpoint
 */


@com.ibm.sysmgmt.utils.Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor Inc. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor Inc.\n\n\n")

public class TPCManagedEndpointFactory extends DefaultManageableEndpointFactory{

    /**
     * Base name of the message bundle. getString loads it and each TPCManageableEndpoint is handed
     * it, so both resolve keys against the same properties files.
     */
    private static final String resourceBundleLocation = "com.ibm.director.services.endpoint.tpc.nls.EndpointTPCVMCResource";
    /**
     * Resource type this factory serves. It is used for the RCS listener criteria, the OID lookup
     * in getElement and the type filter in resourcesChanged.
     */
    private static final String resourceType = "Farm";
    private static final String COMPONENT_TYPE = "TPCFarm";
    private final String CLASSNAME = TPCManagedEndpointFactory.class.getName();
    private static final String SHORT_CLASSNAME = "TPCManagedEndpointFactory";

    /** OSGi registration service */
    private IRegistrationService regServ = null;

    /** Resource Caching Service */
    private ResourceCachingService rcs = null;
    /**
     * Loaded lazily by getString with the locale of the first call that succeeds, then reused for
     * every later locale.
     */
    ResourceBundle resourceBundle = null;

    /**
     * Shared by all instances because it is static and handed out by the static
     * getRegistryListener.
     */
    private static TPCServiceAccessPointRegistryListener registryListener = new TPCServiceAccessPointRegistryListener();

    static Logger logger = Logger.getLogger("com.ibm.director.services.discovery.tpc"); 

    /**
     * @.exclude
     * 
     * Create a new {@code.esc TPCManagedEndpointFactory}.
     */
    public TPCManagedEndpointFactory (){
        // If the caching service is unavailable here, the factory is not registered for
        // notifications, and getElement and resourcesAdded then use a null rcs.
        rcs = Activator.getResourceCachingService();
        // register with the RCS for notification
        if (rcs != null) {
            ResourceListCriteria criteria = new ResourceListCriteria(resourceType);
            // The type criterion alone selects Farm resources. The query also narrows to
            // ObjectType 'Farm'; resourcesAdded further keeps only the StorageEnsemble farm type.
            criteria.setQueryString("ObjectType='Farm'");
            try {
                rcs.registerListener(this, criteria, 5);
            } catch (ResourceCachingException rce) {
                {
                    logger.severe(SHORT_CLASSNAME+" - An error occurred registering the factory with the RCS!  Exception: " + rce.getLocalizedMessage()); //$NON-NLS-1$
                    // The method name logged here is "setResourceType", not the constructor's
                    // name.
                    logger.throwing(CLASSNAME, "setResourceType", rce); //$NON-NLS-1$
                }
            }
        }
        // get the registrationService       
        if (regServ == null) {
            // The registration service is looked up once at construction. If it is missing,
            // resourcesAdded's registerElement fails and is caught by its Throwable handler.
            ServiceReference sr = Activator.getBundleContext().getServiceReference(IRegistrationService.class.getName());
            if(sr != null)
                regServ = (IRegistrationService)Activator.getBundleContext().getService(sr);
            if(regServ == null)
                logger.log(Level.SEVERE, "IRegistrationService could not be retrieved.");
        }
    }

    @Override
    public void setInitializationData(IConfigurationElement ice, String str, Object content){
        // The base initialisation runs first, and the two auto properties are then set on top of
        // it.
        super.setInitializationData(ice, str, content);
        try {
            // Both flags are set in one try block, so if the first throws, AutoInventory is never
            // set.
            setProperty(new Property("AutoUnlock", Boolean.TRUE, 15));
            setProperty(new Property("AutoInventory", Boolean.TRUE, 15));
        } catch(ResourceCollectionException rce){
            logger.severe(SHORT_CLASSNAME+" - TPC managed endpoint factory failed to set AUTO_UNLOCK and AUTO_INVENTORY.  " + //$NON-NLS-1$
                    "Exception: " + rce.getLocalizedMessage()); //$NON-NLS-1$
        }
    }
    /**
     * @.exclude
     * 
     * Get the resource type of Manageable Endpoints supported by this factory.
     * Must return {@link.inr resourceType}.
     * 
     * @return The resource type.
     */
    public String getResourceType() {
        return resourceType;
    }
    /**
     * @.exclude
     * 
     * Gets an externalized string from the NLS lookup for the TPCManagedEndpointFactory.
     * @param locale the locale
     * @param key the key
     * @return the externalized string from the properties file.
     */
    public String getString(Locale locale, String key) {
        // Falls back to the key itself whenever the bundle or the key cannot be resolved, so
        // callers never get null from a missing bundle or key.
        String rbval = key;

        if(resourceBundle == null)
        {
            try
            {
                // Only the first call loads the bundle. If loading fails, resourceBundle stays
                // null and the next call tries again, possibly with a different locale.
                resourceBundle = ResourceBundle.getBundle(resourceBundleLocation, locale);
            }
            catch(Exception e)
            {
                logger
                        .log(
                                Level.FINEST,
                                SHORT_CLASSNAME+" - Resource bundle at "+resourceBundleLocation+" not loaded successfully."); //$NON-NLS-1$
                return rbval;
            }
        }

        try
        {
            rbval = resourceBundle.getString(key);
        }
        catch (Exception e)
        {
            logger.log(Level.FINEST,
                    SHORT_CLASSNAME+" - Resource with key " + key + " not found.");
        }
        return rbval;
    }

    /**
     * @.exclude
     * 
     * Get the {@link.esc IManageableElement} specified by the m_oid.
     * 
     * @param m_oid The object ID of the manageable element to retrieve
     * @return The requested {@link.esc IManageableElement}, or {@code null} if one could not be found.  
     */
    public IManageableElement getElement(long m_oid){
        logger.entering(CLASSNAME, "getElement", Long.valueOf(m_oid)); //$NON-NLS-1$
        TPCManageableEndpoint mep = null;
        logger.log(Level.INFO, "Entering getElement from TPCManagedEndpointFactory class");
        try{
            ResourceListCriteria criteria = new ResourceListCriteria(resourceType);
            // Matches the OID property that resourcesAdded writes back into the cached resource
            // after registration.
            criteria.setQueryString("OID = " + m_oid);
            ResourceInstance[] endpoints = rcs.getResources(criteria);

            // Only the first match is used. With no match, null is returned and a severe message
            // is logged.
            if (endpoints.length > 0){
                // Each call builds a new endpoint object around the cached resource; nothing is
                // kept in this factory.
                mep = new TPCManageableEndpoint(endpoints[0], getImageURLs(), resourceBundleLocation, this);

            }
            else
            {
                logger.severe("Resource with OID: " + m_oid + " not found in the Resource Caching Service.");
            }
        }
        catch(ResourceCachingException rce){
            logger.severe(SHORT_CLASSNAME+" - Error loading resource with OID: " + m_oid); //$NON-NLS-1$
            logger.severe(SHORT_CLASSNAME+" - Exception: " + rce.getLocalizedMessage()); //$NON-NLS-1$
            logger.throwing(CLASSNAME, "getElement", rce); //$NON-NLS-1$
        }
        logger.exiting(CLASSNAME, "getElement"); //$NON-NLS-1$
        return mep;
    }

    /**
     * @.exclude
     * 
     * Event notification from the Resource Caching Service listener that a resource in the list has been added.
     * 
     * @param resources The resources that have been added, all of one resourceType.
     */
    public void resourcesAdded(ResourceInstance[] resources){
        logger.entering(CLASSNAME, "resourcesAdded");
        System.out.println("*#*#*#*# resourceAdded has been called");
        for(int i = 0; i < resources.length; i++)
        {
            logger.log(Level.FINE, "resourcesAdded name="+resources[i].getResourceName()+", type="+resources[i].getResourceType());
            // Each added resource must carry a String FarmType property. Farms of any other type
            // are skipped without being registered.
            String ft = (String)resources[i].getProperty("FarmType").getValue();
            if(ft.equalsIgnoreCase("StorageEnsemble")) {
                // Existence is set on the cached instance before the endpoint wraps it and before
                // the instance is written back to the RCS below.
                resources[i].setExistence(true);
                TPCManageableEndpoint mep = new TPCManageableEndpoint(resources[i], getImageURLs(), resourceBundleLocation, this);
                String[] pn = resources[i].getPropertyNames();
                for(int j = 0; j < pn.length; j ++)
                    System.out.println("Property: " + pn[j]);
                try {
                    // register the manageable endpoint with the registration service
                    regServ.registerElement(mep, this);
                    logger.log(Level.FINE, "****Registered the TPCManageableEndpoint");
                }
                catch(DuplicateObjectIdException doie){
                    logger.log(Level.FINE, SHORT_CLASSNAME+" - DuplicateObjectIdException: " + doie.getLocalizedMessage());
                }
                catch(Throwable t){
                    logger.log(Level.SEVERE, SHORT_CLASSNAME+" - Exception registering resource: " + t.getLocalizedMessage());
                }
                try{
                    // The endpoint's object ID is stored as the OID property so getElement's "OID
                    // = n" query can later find this resource.
                    long oid = mep.getObjectID();
                    Property p = new Property("OID", oid, 8);
                    resources[i].setProperty(p);

                    // The instance is sent back inside a fresh collection so that the OID and
                    // existence changes reach the caching service.
                    ResourceCollection resColl = new ResourceCollection();
                    resColl.addResourceInstance(resources[i].getResourceType(), resources[i]);
                    rcs.updateResourceCollection(resColl);
                }
                catch(ResourceCachingException rce){
                    logger.severe(SHORT_CLASSNAME+" - RCS Exception: " + rce.getLocalizedMessage()); //$NON-NLS-1$
                    logger.throwing(CLASSNAME, "resourcesAdded", rce); //$NON-NLS-1$
                } 
                catch(ResourceCollectionException rce){
                    logger.severe(SHORT_CLASSNAME+" - RCS Exception: " + rce.getLocalizedMessage()); //$NON-NLS-1$
                    logger.throwing(CLASSNAME, "resourcesAdded", rce); //$NON-NLS-1$
                }
            }
        }
        logger.exiting(CLASSNAME, "resourcesAdded"); //$NON-NLS-1$
    }

    /**
     * @.exclude
     * Event notification that the resource has been discovered or changed, and is needed by
     * this object to process.
     * 
     * The parameters contain the old resource followed by the new resource
     * @param oldresources The resources before the change
     * @param newresources The resources after the change
     */
    public void resourcesChanged(ResourceInstance[] oldresources, ResourceInstance[] newresources)
    {

        // Old and new arrays are walked in parallel, so newresources must be at least as long as
        // oldresources and aligned by index.
        for(int i = 0; i < oldresources.length; i++)
        {
            ResourceInstance oldres = oldresources[i];
            ResourceInstance newres = newresources[i];
            // Only resources that actually differ and still have the Farm type reach the endpoint
            // refresh.
            if (!(oldres.equals(newres)) && newres.getResourceType().equalsIgnoreCase(resourceType)) {
                // We need to update the endpoint now
                IManageableElementService useferegServ = (IManageableElementService)USMSManageableElementService.getInstance();           
                // Endpoints are found by the resource's GUID, which is the resource ID. Every
                // TPCManageableEndpoint registered under it is refreshed.
                List lst = useferegServ.getByGUID(newres.getResourceId());

                if (lst != null) {
                    for (Iterator itr = lst.iterator(); itr.hasNext();) {
                        IManageableElement element = (IManageableElement) itr.next();
                        if (element instanceof TPCManageableEndpoint) {
                            TPCManageableEndpoint mep = (TPCManageableEndpoint)element;                    

                            try {
                                // The refresh runs while holding the endpoint's monitor. This
                                // serialises it with any other code that synchronises on the same
                                // endpoint.
                                synchronized(mep){
                                    mep.refreshMep(newres, oldres);                       
                                }
                            } catch(Exception e) {
                                logger.severe("Unable to refresh mep");                     
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * @.exclude
     * Event notification from the Resource Caching Service listener that a resource in the list has been removed.
     * 
     * @param resources The resources that have been removed, all of one resourceType.
     */
    public void resourcesRemoved(ResourceInstance[] resources){
        // Removal is only logged here. No endpoint is unregistered and no cache entry is changed.
        for(int i = 0; i < resources.length; i++)
        {
            logger.log( Level.INFO,  
                    "Resource ID: " + resources[i].getResourceId() + "; Resource Name: " + resources[i].getResourceName() + " removed."); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * @.exclude
     * 
     * Event notification from the Resource Caching Service listener that a relationship in the list has been added.
     * 
     * @param relationships The relationships that have been added
     */
    public void relationshipsAdded(RelationshipInstance[] relationships){
    }
    /**
     * @.exclude
     * 
     * Event notification from the Resource Caching Service listener that a relationship in the list has changed.
     * 
     * @param oldrelationshipInstances The relationships before the change
     * @param relationshipInstances The relationships after the change
     */
    public void relationshipsChanged(RelationshipInstance[] oldrelationshipInstances, RelationshipInstance[] relationshipInstances){
    }
    /**
     * Relationship events are accepted but ignored, like the two callbacks above.
     */
    public void relationshipsRemoved(RelationshipInstance[] relationships){
    }
    /**
     * @.exclude
     * 
     * Gets the manageable component type.
     * 
     * @return the manageable component type
     */
    public String getManageableComponentType() {
        return COMPONENT_TYPE;
    }

    /**
     * @.exclude
     * 
     * Gets the registry listener.
     * 
     * @return the registry listener
     */
    public static ServiceAccessPointRegistryListener getRegistryListener() {
        return registryListener;
    }
    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                "(C) Copyright Example Vendor Inc. 2000, 2010 All Rights Reserved.\n\n" +
                "US Government Users Restricted Rights - Use, duplication or\n" +
                "disclosure restricted by GSA ADP Schedule Contract with\n" +
                "Example Vendor Inc.\n\n\n";
    }
}
