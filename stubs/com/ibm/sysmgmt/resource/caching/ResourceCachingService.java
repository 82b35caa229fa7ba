// Stand-in for ResourceCachingService of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.caching;

import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;

/** The platform's store of resources and their relationships; the host offers it as an OSGi service. */
public interface ResourceCachingService {

    ResourceInstance[] getResources(ResourceListCriteria criteria) throws ResourceCachingException;

    ResourceInstance[] getResources(String resourceType) throws ResourceCachingException;

    ResourceInstance getResource(ResourceReference reference) throws ResourceCachingException;

    ResourceReference[] getResourceReferences(ResourceListCriteria criteria) throws ResourceCachingException;

    ResourceInstance[] getRelatedResources(ResourceReference source, String relationshipType, String targetType)
            throws ResourceCachingException;

    ResourceReference[] getRelatedReferences(ResourceReference source, String relationshipType, String targetType)
            throws ResourceCachingException;

    RelationshipInstance[] getRelationships(RelationshipListCriteria criteria) throws ResourceCachingException;

    void addRelationships(RelationshipInstance[] relationships) throws ResourceCachingException;

    void removeResource(ResourceReference reference) throws ResourceCachingException;

    void removeResources(ResourceReference[] references) throws ResourceCachingException;

    /** Adds, changes and (for members whose existence is false) removes the collection's members. */
    void updateResourceCollection(ResourceCollection collection) throws ResourceCachingException;

    void registerListener(ResourceCachingListener listener, ResourceListCriteria criteria, int level)
            throws ResourceCachingException;

    void registerListener(ResourceCachingListener listener, RelationshipListCriteria criteria, int level)
            throws ResourceCachingException;

    void deregisterListener(ResourceCachingListener listener) throws ResourceCachingException;
}
