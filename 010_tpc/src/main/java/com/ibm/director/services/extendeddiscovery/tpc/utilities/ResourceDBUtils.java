package com.ibm.director.services.extendeddiscovery.tpc.utilities;

import com.ibm.director.services.extendeddiscovery.tpc.Activator;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class hosts the utility functions for the DB access
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ResourceDBUtils {
    private static String CLASSNAME = ResourceDBUtils.class.getName();
    static Logger logger = Logger.getLogger("com.ibm.director.storage.virtualization");

    /**
     * This function is used to get the list of related resource instances of a given resource instance based on the resource type and the relationship type.
     * 
     *
     * @param resourceCachingService Resource Caching Service
     * @param sourceRI Source ResourceInstance
     * @param targetResourceType RI's Resource type
     * @param relationshipType Relationship name
     * @return Resource Instances list
     * @throws Exception whatever was thrown
     */
    static public ArrayList<ResourceInstance> getRelatedTargetRIs(ResourceCachingService resourceCachingService, ResourceInstance sourceRI,
            String targetResourceType, String relationshipType) throws Exception {

        final String METHOD_NAME = "getRelatedTargetRIs";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHOD_NAME, new Object[] { sourceRI.toString(), targetResourceType, relationshipType });
        }

        // inside these sets will be added the target resources (target of relationship type)
        ArrayList<ResourceInstance> finalList = new ArrayList<ResourceInstance>();

        // create resource list criteria to fetch all related resources
        ResourceListCriteria rlc = new ResourceListCriteria(targetResourceType);

        // Create a relationship filter clause with relationship type
        RelationshipFilterClause rfClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        RelationshipFilter rf = new RelationshipFilter(relationshipType);
        // Limits the relationship source to this single instance, found by both its id and its
        // type.
        rf.setSourceResourceFilter(new ResourceFilter(sourceRI.getResourceId(), sourceRI.getResourceType()));
        rfClause.addRelationshipFilter(rf);

        // Create resource filter associated with relationship clause
        ResourceFilter rfilter = new ResourceFilter(targetResourceType);
        rfilter.addRelationshipFilterClause(rfClause);
        rlc.addResourceFilter(rfilter);
        // The result may be null; the null check below turns that into an empty list.
        ResourceInstance ris[] = getResourceInstances(resourceCachingService, rlc);
        if (ris != null) {
            for (int i = 0; i < ris.length; i++) {

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("adding " + ris[i].toString());
                }
                finalList.add(ris[i]);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            // The exit name here is not METHOD_NAME, so entering and exiting trace records carry
            // different method names.
            logger.exiting(CLASSNAME, "getRelatedTargetResources");
        }
        return finalList;
    }

    /**
     * This function gives ResourceInstances of given resource list criteria
     *
     * @param resourceCachingService Resource Caching Service
     * @param rlc Resource list criteria
     * @return A list of Resource Instances
     * @throws Exception whatever was thrown
     */
    static private ResourceInstance[] getResourceInstances(ResourceCachingService resourceCachingService, ResourceListCriteria rlc) throws Exception {

        ResourceInstance[] allInstances = null;
        try {
            allInstances = resourceCachingService.getResources(rlc);
        } catch (ResourceCachingException e) {
            e.printStackTrace();
            logger.logp(Level.SEVERE, CLASSNAME, "getResourceInstances", "Internal Error", e);

            // Wraps the caching error in a plain Exception that carries only its message text, so
            // the original cause is not attached.
            throw new Exception(CLASSNAME + " getResourceInstances " + e.getMessage());
        }

        return allInstances;
    }

    /**
     * This function verifies if a dcm releationship exists between 2 given ResourceInstances.
     *
     * @param resourceCachingService Resource Caching Service
     * @param sourceRI Source ResourceInstance
     * @param targetRI Target ResourceInstance
     * @param relationshipType Type of DCM relationship to check
     * @return true or false
     */
    static public boolean dcmRelationshipExists(ResourceCachingService resourceCachingService, ResourceInstance sourceRI, ResourceInstance targetRI,
            String relationshipType) {
        boolean status;
        String targetResourceType = targetRI.getResourceType();
        List<ResourceInstance> foundInstances = new ArrayList<ResourceInstance>();

        try {
            foundInstances = getRelatedTargetRIs(resourceCachingService, sourceRI, targetResourceType, relationshipType);
        } catch (Exception e) {
            // Any lookup failure is turned into false, so a caller cannot tell "no relationship"
            // from "cache error".
            logger.log(Level.WARNING, " - resource Caching error in dcmRelationshipExists function.");
            return (false);
        }

        status = false;
        if (foundInstances != null && foundInstances.size() > 0) {
            for (ResourceInstance currInst : foundInstances) {
                // Ids are compared ignoring case, so two ids that differ only in case count as the
                // same resource.
                if (currInst.getResourceId().equalsIgnoreCase(targetRI.getResourceId())) {
                    status = true;
                    break;
                }
            }
        }
        return (status);
    }

    /**
     * Wrapper function for ResourceCachingService.getRelatedResources()
     *
     * @param resourceCachingService Resource Caching Service
     * @param srcInstance Source ResourceInstance
     * @param targetResourceType Target ResourceInstance's Resource type
     * @param relType Relationship type
     * @return List of target resources or null
     */
    public static List<ResourceInstance> getRelatedRIs(ResourceCachingService resourceCachingService, ResourceInstance srcInstance, String targetResourceType,
            String relType) {
        List<ResourceInstance> tinstances = null;
        ResourceInstance[] instances = null;
        try {
            // Returns null, not an empty list, when there are no results or on any exception, so
            // callers must check for null.
            instances = resourceCachingService.getRelatedResources(srcInstance.getResourceReference(), targetResourceType, relType);
            if (instances != null && instances.length > 0) {
                // Arrays.asList gives a fixed-size list backed by the array, so add and remove on
                // it throw UnsupportedOperationException.
                tinstances = Arrays.asList(instances);
            }
        }

        catch (Exception e) {
            logger.log(Level.WARNING, "ResourceDBUtils - resource Caching error in getRelatedRIs function.");
            return (tinstances);
        }

        return (tinstances);
    }

    /**
     * This function is used to search the given list of instances to find a resource instance with the required property.
     *
     * @param value value to get match
     * @param instances LIsts of ResourceInstances
     * @param propName Property name
     * @return target resource or null
     */
    public static ResourceInstance getResourceByProperty(String value, List<ResourceInstance> instances, String propName) {
        ResourceInstance tempRI = null;
        if (instances != null && instances.size() > 0) {
            for (ResourceInstance currInst : instances) {
                Property tProp = currInst.getProperty(propName);
                // A property whose value is null would throw NullPointerException here. Values are
                // matched ignoring case, and the first match wins.
                if (tProp != null && tProp.getValue().equalsIgnoreCase(value)) {
                    tempRI = currInst;
                    break;
                }
            }
        }
        return (tempRI);
    }

    /**
     * Wrapper function for ResourceCachingService.getResources()
     *
     * @param resourceCachingService Resource Caching Service
     * @param resourceType Resource type to get resources by
     * @return List of target resources or null
     */
    public static List<ResourceInstance> getAllResourcesOfType(ResourceCachingService resourceCachingService, String resourceType) {
        List<ResourceInstance> retList = null;
        ResourceInstance[] targetList = null;
        try {
            // Returns null when nothing is found or when an error occurs; any list it does return
            // is fixed-size.
            targetList = resourceCachingService.getResources(resourceType);
            if (targetList != null && targetList.length > 0) {
                retList = Arrays.asList(targetList);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "ResourceDBUtils - resource Caching error in getAllResourcesOfType function.");
            return (retList);
        }
        return (retList);
    }

    /**
     * Wrapper function for ResourceCachingService.removeResources()
     *
     * @param resourceCachingService Resource Caching Service
     * @param insts List of ResourceInstance to be removed
     */
    public static void removeResources(ResourceCachingService resourceCachingService, List<ResourceInstance> insts) {
        try {
            // A null or empty list makes no call to the cache at all.
            if (insts != null && insts.size() > 0) {
                ResourceReference[] refs = new ResourceReference[insts.size()];
                for (int i = 0; i < insts.size(); i++) {
                    refs[i] = insts.get(i).getResourceReference();
                }
                resourceCachingService.removeResources(refs);
            }
        } catch (ResourceCachingException e) {
            // Failures are only logged and never passed on, so the caller cannot tell whether the
            // removal happened.
            logger.log(Level.WARNING, "Error removing resources");
        }
    }

    /**
     * Wrapper function for ResourceCachingService.removeResource()
     *
     * @param resourceCachingService Resource Caching Service
     * @param ri ResourceInstance to be removed
     */
    public static void removeResources(ResourceCachingService resourceCachingService, ResourceInstance ri) {
        try {
            // A null instance is ignored; caching errors are logged and swallowed, as in the list
            // version above.
            if (ri != null) {
                resourceCachingService.removeResource(ri.getResourceReference());
            }
        } catch (ResourceCachingException e) {
            logger.log(Level.WARNING, "Error removing resource");
        }
    }

    /**
     * This function searches the client side FCPorts that are attached through
     * SCSI protocol endpoints.
     * 
     * @throws Exception if the resource caching service fails
     * 
     * @return map of client side FC ports keyed by resource id, empty if none found
     */
    public static HashMap<String, ResourceInstance> getAllAttachedClientFCPorts() throws Exception {
        final String METHOD_NAME = "getAllAttachedClientFCPorts";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHOD_NAME);
        }

        // Gets the service itself instead of taking it as a parameter like the other helpers.
        ResourceCachingService resourceCachingService = Activator.getResourceCachingService();

        ResourceFilter fcPortFilter = new ResourceFilter(ResourceCacheConstants.RESOURCE_TYPE_FCPORT);

        ResourceFilter portControllerFilter = new ResourceFilter(ResourceCacheConstants.RESOURCE_TYPE_PORTCONTROLLER);

        RelationshipFilterClause portControllerRFC = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter portControllerRelationshipFilter = new RelationshipFilter(ResourceCacheConstants.RELATIONSHIP_TYPE_CONTROLLEDBY);
        // This filter names the FCPort as the source of controlledBy, so it picks port controllers
        // that control some FCPort.
        portControllerRelationshipFilter.setSourceResourceFilter(fcPortFilter);
        RelationshipFilter portControllerRelationshipFilters[] = { portControllerRelationshipFilter };
        portControllerRFC.setRelationshipFilters(portControllerRelationshipFilters);

        RelationshipFilterClause portControllerRFClauses[] = { portControllerRFC };
        portControllerFilter.setRelationshipFilterClauses(portControllerRFClauses);

        // SPIPorts controlledBy a port controller that controls an FCPort.
        ResourceFilter spiPortFilter = new ResourceFilter(ResourceCacheConstants.RESOURCE_TYPE_SPIPORT);

        RelationshipFilterClause spiPortRFC = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter spiPortRelationhipFilter = new RelationshipFilter(ResourceCacheConstants.RELATIONSHIP_TYPE_CONTROLLEDBY);
        spiPortRelationhipFilter.setTargetResourceFilter(portControllerFilter);
        RelationshipFilter spiPortRelationshipFilters[] = { spiPortRelationhipFilter };
        spiPortRFC.setRelationshipFilters(spiPortRelationshipFilters);

        RelationshipFilterClause spiPortRFClauses[] = { spiPortRFC };
        spiPortFilter.setRelationshipFilterClauses(spiPortRFClauses);

        // SCSI endpoints reached through accessedVia from an SPIPort that scsiFilter's chain
        // selects.
        ResourceFilter scsiFilter = new ResourceFilter(ResourceCacheConstants.RESOURCE_TYPE_SCSIPROTOCOLENDPOINT);

        RelationshipFilterClause scsiRFC = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter scsiRealizesFilter = new RelationshipFilter(ResourceCacheConstants.RELATIONSHIP_TYPE_ACCESSEDVIA);
        scsiRealizesFilter.setSourceResourceFilter(spiPortFilter);
        RelationshipFilter scsiRelationshipFilters[] = { scsiRealizesFilter };
        scsiRFC.setRelationshipFilters(scsiRelationshipFilters);

        RelationshipFilterClause scsiRFClauses[] = { scsiRFC };
        scsiFilter.setRelationshipFilterClauses(scsiRFClauses);

        // SCSI endpoints that have a connectedTo relationship to an endpoint matched by
        // scsiFilter.
        ResourceFilter connectedScsiFilter = new ResourceFilter(ResourceCacheConstants.RESOURCE_TYPE_SCSIPROTOCOLENDPOINT);

        RelationshipFilterClause connectedScsiRFC = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter connectedScsiRealizesFilter = new RelationshipFilter(ResourceCacheConstants.RELATIONSHIP_TYPE_CONNECTEDTO);
        connectedScsiRealizesFilter.setTargetResourceFilter(scsiFilter);
        RelationshipFilter connectedScsiRelationshipFilters[] = { connectedScsiRealizesFilter };
        connectedScsiRFC.setRelationshipFilters(connectedScsiRelationshipFilters);

        RelationshipFilterClause connectedScsiRFClauses[] = { connectedScsiRFC };
        connectedScsiFilter.setRelationshipFilterClauses(connectedScsiRFClauses);

        // Outer filter: FCPorts whose accessedVia target is a connected SCSI endpoint. The chain
        // is built from the inside out, so each inner filter must be finished before the next one
        // refers to it.
        ResourceFilter fcPortFilter2 = new ResourceFilter(ResourceCacheConstants.RESOURCE_TYPE_FCPORT);

        RelationshipFilterClause fcPortRFC = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter fcPortRealizesFilter = new RelationshipFilter(ResourceCacheConstants.RELATIONSHIP_TYPE_ACCESSEDVIA);
        fcPortRealizesFilter.setTargetResourceFilter(connectedScsiFilter);
        RelationshipFilter fcPortRelationshipFilters[] = { fcPortRealizesFilter };
        fcPortRFC.setRelationshipFilters(fcPortRelationshipFilters);

        RelationshipFilterClause fcPortRFClauses[] = { fcPortRFC };
        fcPortFilter2.setRelationshipFilterClauses(fcPortRFClauses);

        ResourceListCriteria resourceListCriteria = new ResourceListCriteria();
        resourceListCriteria.setResourceFilters(new ResourceFilter[] { fcPortFilter2 });

        ResourceInstance[] foundPorts = null;
        HashMap<String, ResourceInstance> returnInst = new HashMap<String, ResourceInstance>();
        try {
            foundPorts = resourceCachingService.getResources(resourceListCriteria);

            // Loops straight over the returned array with no null check, unlike
            // getRelatedTargetRIs; an empty array gives an empty map.
            for (ResourceInstance ri : foundPorts) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Putting FCPort: " + ri.getResourceReference());
                }
                // Keyed by resource id, so a port found through more than one path is stored only
                // once and the last instance wins.
                returnInst.put(ri.getResourceId(), ri);
            }
        } catch (ResourceCachingException e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getLocalizedMessage(), e);
            throw e;
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHOD_NAME);
        }
        return returnInst;
    }
}
