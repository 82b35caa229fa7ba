// Stand-in for DefaultSAPManageableEndpoint of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.kernel.manageableendpoint;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.PropertyHintList;
import com.ibm.usmi.services.accesspoint.IServiceAccessPoint;
import com.ibm.usmi.services.accesspoint.ServiceAccessPointRegistryListener;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of a managed endpoint backed by a resource of the cache and reached through service
 * access points (resources with the properties accessClass and accessInfo). A query asks each
 * access point in turn; status 5 is success, 3 failure.
 */
public abstract class DefaultSAPManageableEndpoint implements IManageableElement, IManageableEndpoint {

    private static final AtomicLong NEXT_OBJECT_ID = new AtomicLong(1);

    /** The class name, for the subclasses' log records. */
    protected final String CLASSNAME = getClass().getName();

    private final long objectId = NEXT_OBJECT_ID.getAndIncrement();
    private final String[] imageURLs;
    private final String resourceBundleLocation;
    private final DefaultManageableEndpointFactory factory;
    private ResourceInstance resourceInstance;

    protected DefaultSAPManageableEndpoint(ResourceInstance resourceInstance, String[] imageURLs,
            String resourceBundleLocation, DefaultManageableEndpointFactory factory) {
        this.resourceInstance = resourceInstance;
        this.imageURLs = imageURLs;
        this.resourceBundleLocation = resourceBundleLocation;
        this.factory = factory;
        determineInitialCommunicationState(resourceInstance);
    }

    public long getObjectID() {
        return objectId;
    }

    @Override
    public String getGUID() {
        return resourceInstance.getResourceId();
    }

    @Override
    public String getResourceType() {
        return resourceInstance.getResourceType();
    }

    public ResourceReference getResourceReference() {
        return resourceInstance.getResourceReference();
    }

    public String[] getImageURLs() {
        return imageURLs;
    }

    public String getResourceBundleLocation() {
        return resourceBundleLocation;
    }

    public DefaultManageableEndpointFactory getFactory() {
        return factory;
    }

    @Override
    public Property getProperty(String name, Locale locale) {
        return resourceInstance.getProperty(name);
    }

    /** Takes the new state of the backing resource. */
    public void setResourceInstance(ResourceInstance newInstance, ResourceInstance oldInstance) {
        resourceInstance = newInstance;
    }

    /** Sets a property of the backing resource. */
    public void setPropertyData(Property property, boolean notify) throws ResourceCollectionException {
        resourceInstance.setProperty(property);
    }

    /** Locked, PartiallyLocked, Unlocked or Unknown. */
    public void setAccessState(String accessState) {
        setState(resourceInstance, new Property("AccessState", accessState, 1));
    }

    /** Sets the CommunicationState of a new endpoint; 0, unknown, unless a subclass knows better. */
    protected void determineInitialCommunicationState(ResourceInstance instance) {
        setState(instance, new Property("CommunicationState", 0, 10));
    }

    private static void setState(ResourceInstance instance, Property state) {
        try {
            instance.setProperty(state);
        } catch (ResourceCollectionException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract ServiceAccessPointRegistryListener getServiceAccessPointRegistryListener();

    /** The resources of the access points through which this endpoint is reached. */
    public abstract List<ResourceInstance> getServiceAccessPoints();

    public abstract PropertyHintList getPropertyHintListForQuery();

    @Override
    public void query(int level, String guid, IExtendedDiscoveryStatusListener listener)
            throws ResourceCachingException {
        ResourceCollectionStatus status = new ResourceCollectionStatus();
        status.setOverallStatus(3);
        for (ResourceInstance sap : getServiceAccessPoints()) {
            Property accessClass = sap.getProperty("accessClass");
            Property accessInfo = sap.getProperty("accessInfo");
            IServiceAccessPoint accessPoint = accessClass == null ? null
                    : getServiceAccessPointRegistryListener().getServiceAccessPoint(accessClass.getValue());
            if (accessPoint != null && accessInfo != null) {
                status = accessPoint.query(accessInfo.getValue(), level, getPropertyHintListForQuery());
                if (status.getOverallStatus() == 5) {
                    break;
                }
            }
        }
        if (listener != null) {
            listener.discoveryComplete(guid, status);
        }
    }
}
