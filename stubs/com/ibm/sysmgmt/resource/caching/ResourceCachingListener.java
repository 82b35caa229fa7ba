// Stand-in for ResourceCachingListener of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.caching;

import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

/** Told of the resources and relationships added to, changed in and removed from the cache. */
public interface ResourceCachingListener {

    void resourcesAdded(ResourceInstance[] resources);

    void resourcesChanged(ResourceInstance[] oldResources, ResourceInstance[] newResources);

    void resourcesRemoved(ResourceInstance[] resources);

    void relationshipsAdded(RelationshipInstance[] relationships);

    void relationshipsChanged(RelationshipInstance[] oldRelationships, RelationshipInstance[] newRelationships);

    void relationshipsRemoved(RelationshipInstance[] relationships);
}
