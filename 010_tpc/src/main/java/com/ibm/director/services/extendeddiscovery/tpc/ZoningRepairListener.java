/*
 * Listens to resource cache events so that FCPort relationships are not lost when a port is
 * removed and added again. When relationships are removed, each memberOf or accessedVia
 * relationship with both ends set is saved into one of two maps, keyed by the source's resource
 * id. When a resource of type FCPort is added, the targets saved for its id are rebuilt into
 * relationships, sent to the caching service and dropped from the map. The other callbacks do
 * nothing, so the saved state changes only through these two paths.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Remembers the zone memberships and access points of FCPorts whose relationships are removed,
 * and restores them when the FCPort is added again.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZoningRepairListener implements ResourceCachingListener {

    /**
     * Class name passed to every entering, exiting and logp call in this class.
     */
    private static String CLASSNAME = ZoningRepairListener.class.getSimpleName();
    /**
     * Logger shared by all instances, obtained from Activator.
     */
    static Logger logger = Activator.getLogger();
    
    /**
     * Maps a source resource id to the set of zone references from its removed memberOf
     * relationships; the entry is cleared when an FCPort with that id is added. The Set is raw, so
     * reads cast each element.
     */
    private HashMap<String, Set>  m_FCPortToZones;
    /**
     * Same shape as m_FCPortToZones, holding the targets of removed accessedVia relationships.
     */
    private HashMap<String, Set>  m_FCPortToAccessPoints;

    public ZoningRepairListener() {
        m_FCPortToZones = new HashMap<String, Set>();
        m_FCPortToAccessPoints = new HashMap<String, Set>();
    }
    
    /**
     * Added relationships need no action; the saved state is consumed only in resourcesAdded.
     */
    @Override
    public void relationshipsAdded(RelationshipInstance[] arg0) {
        // no-op
    }

    @Override
    public void relationshipsChanged(RelationshipInstance[] arg0,
            RelationshipInstance[] arg1) {
        // no-op
    }

    @SuppressWarnings("unchecked")
    @Override
    public void relationshipsRemoved(RelationshipInstance[] internalInstances) {
        String methodName = "relationshipsRemoved";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
        
        Activator.getResourceCachingService();
        // Only memberOf and accessedVia relationships are saved, and other types are just logged.
        // The source is not checked to be an FCPort here, so any source id can get an entry,
        // though only FCPort additions read entries back.
        for (RelationshipInstance relationship : internalInstances) {
            logger.logp(Level.FINE, CLASSNAME, methodName, "Checking relationship " + relationship.toString());
            ResourceReference sourceRR = relationship.getSourceReference();
            ResourceReference targetRR = relationship.getTargetReference();
            
            if (relationship.getRelationshipType().equals("memberOf")) {
                
                // A relationship missing either end could not be rebuilt later, so it is skipped.
                if (sourceRR != null && targetRR != null) {
                    // save all the memberships for this FCPort
                    addFCPortToZoneMap(sourceRR, targetRR);
                }
            } else if (relationship.getRelationshipType().equals("accessedVia")) {
                if (sourceRR != null && targetRR != null) {
                    addFCPortToAccessPointMap(sourceRR, targetRR);
                }
            }
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }
    
    
    private void addFCPortToZoneMap(ResourceReference sourceRR, ResourceReference targetRR) {
        String methodName = "addFCPortToZoneMap";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
    
        if (sourceRR != null && targetRR != null) {
            String fcportId = sourceRR.getResourceId();
            Set zones = null;
            logger.logp(Level.FINE, CLASSNAME, methodName, "Storing zone " + targetRR + " for FCPort " + sourceRR);

            // Reuses the port's existing set so that several removals accumulate: two removed
            // memberOf relationships to different zones leave a set of two. The put matters only
            // when the set is new.
            zones = m_FCPortToZones.get(fcportId);
            if (zones == null) {
                zones = new HashSet();
            }
            
            zones.add(targetRR);
            m_FCPortToZones.put(fcportId, zones);
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }
    
    @SuppressWarnings("unchecked")
    private void addFCPortToAccessPointMap(ResourceReference sourceRR, ResourceReference targetRR) {
        String methodName = "addFCPortToAccessPointMap";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
    
        if (sourceRR != null && targetRR != null) {
            String fcportId = sourceRR.getResourceId();
            Set accessPoints = null;
            logger.logp(Level.FINE, CLASSNAME, methodName, "Storing access point " + targetRR + " for FCPort " + fcportId);

            accessPoints = m_FCPortToAccessPoints.get(fcportId);
            if (accessPoints == null) {
                accessPoints = new HashSet();
            }
            
            accessPoints.add(targetRR);
            m_FCPortToAccessPoints.put(fcportId, accessPoints);
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }
    
    /**
     * Rebuilds one memberOf relationship per saved zone, with the re-added port's reference as
     * source, marks each as existing, and sends them all in a single collection update.
     */
    @SuppressWarnings("unchecked")
    private void restoreZoningRelationship(ResourceInstance qcportInstance) {
        String methodName = "restoreZoningRelationship";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

        ResourceCachingService rcs = Activator.getResourceCachingService();
        ResourceCollection rc = new ResourceCollection();
        String fcportId = qcportInstance.getResourceReference().getResourceId();

        // Without an id or saved zones, the collection stays empty but is still passed to
        // updateResourceCollection.
        if (fcportId != null) {
            Set previousZones = m_FCPortToZones.get(fcportId);
            if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASSNAME, methodName, "Retrieved zones for FCPort " + fcportId + " to Zones " + previousZones);
            if (previousZones != null) {
                RelationshipInstance relationship = null;
                Iterator iter = previousZones.iterator();
                while (iter.hasNext()) {
                    ResourceReference zoneRR = (ResourceReference)iter.next();
                    relationship = new RelationshipInstance(null, "memberOf");
                    relationship.setSourceReference(qcportInstance.getResourceReference());
                    relationship.setTargetReference(zoneRR);
                    relationship.setExistence(true);
                    logger.logp(Level.FINE, CLASSNAME, methodName, "Adding memberOf relationship for FCPort " + fcportId + " to Zone " + zoneRR.getResourceId());
                    rc.addRelationshipInstance("memberOf", relationship);
                }
                
                // The saved zones are removed before the update is attempted, so if the update
                // fails they are not kept for a later attempt.
                m_FCPortToZones.remove(fcportId);
            }

        }
       
        // A caching failure is logged at FINE and swallowed, so resourcesAdded still goes on to
        // the access points and the remaining resources.
        try {
            rcs.updateResourceCollection(rc);
        } catch (ResourceCachingException rce) {
            logger.log(Level.FINE, "ZoningRepairListener couldn't restore FCPort zoning for " + fcportId, rce);
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
        
    }
    
    /**
     * Follows the same steps as restoreZoningRelationship, rebuilding accessedVia relationships
     * from m_FCPortToAccessPoints in a separate update.
     */
    @SuppressWarnings("unchecked")
    private void restoreAccessPointRelationship(ResourceInstance qcportInstance) {
        String methodName = "restoreAccessPointRelationship";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

        ResourceCachingService rcs = Activator.getResourceCachingService();
        ResourceCollection rc = new ResourceCollection();
        String fcportId = qcportInstance.getResourceReference().getResourceId();

        if (fcportId != null) {
            Set previousAccessPoints = m_FCPortToAccessPoints.get(fcportId);
            if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASSNAME, methodName, "Retrieved accessPoints for FCPort " + fcportId + " to SCSIAccessPoints " + previousAccessPoints);
            if (previousAccessPoints != null) {
                RelationshipInstance relationship = null;
                Iterator iter = previousAccessPoints.iterator();
                while (iter.hasNext()) {
                    ResourceReference accessPointRR = (ResourceReference)iter.next();
                    relationship = new RelationshipInstance(null, "accessedVia");
                    relationship.setSourceReference(qcportInstance.getResourceReference());
                    relationship.setTargetReference(accessPointRR);
                    relationship.setExistence(true);
                    logger.logp(Level.FINE, CLASSNAME, methodName, "Adding accessedVia relationship for FCPort " + fcportId + " to SCSIAccessPoint " + accessPointRR.getResourceId());
                    rc.addRelationshipInstance("accessedVia", relationship);
                }
                
                // Cleared before the update, as for zones, so a failed update loses these saved
                // targets.
                m_FCPortToAccessPoints.remove(fcportId);
            }

        }
       
        try {
            rcs.updateResourceCollection(rc);
        } catch (ResourceCachingException rce) {
            logger.log(Level.FINE, "ZoningRepairListener couldn't restore FCPort access point relationship for " + fcportId, rce);
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }
    

    /**
     * Only resources whose type equals "FCPort" exactly are restored. Zones are sent first and
     * access points second, each as its own update.
     */
    @Override
    public void resourcesAdded(ResourceInstance[] internalInstances) {
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "resourcesAdded");
        
        for (ResourceInstance instance : internalInstances) {
            if (instance.getResourceType().equals("FCPort")) {
                restoreZoningRelationship(instance);
                restoreAccessPointRelationship(instance);
            }
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "resourcesAdded");
    }

    /**
     * Changes and removals of resources do not touch the saved maps.
     */
    @Override
    public void resourcesChanged(ResourceInstance[] arg0, ResourceInstance[] arg1) {
        // no-op
    }
    
    @Override
    public void resourcesRemoved(ResourceInstance[] arg0) {
        // no-op
    }

}
