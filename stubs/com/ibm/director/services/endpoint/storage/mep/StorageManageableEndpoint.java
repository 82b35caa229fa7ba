// Stand-in for StorageManageableEndpoint of the Systems Director storage management, the host that loads the Director plug-ins (010).
package com.ibm.director.services.endpoint.storage.mep;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageableendpoint.DefaultManageableEndpointFactory;
import com.ibm.usmi.kernel.manageableendpoint.DefaultSAPManageableEndpoint;

/** The managed endpoint of a storage subsystem; the host's storage management makes them. */
public abstract class StorageManageableEndpoint extends DefaultSAPManageableEndpoint {

    protected StorageManageableEndpoint(ResourceInstance resourceInstance, String[] imageURLs,
            String resourceBundleLocation, DefaultManageableEndpointFactory factory) {
        super(resourceInstance, imageURLs, resourceBundleLocation, factory);
    }

    /** Works out the subsystem's capacity properties again from its pools and volumes in the cache. */
    public abstract void updateCapacityProperties() throws ResourceCollectionException;
}
