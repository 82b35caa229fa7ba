/*
 * Links one disk drive resource to matching StorageVolume resources as they appear in the resource
 * cache. The cache service and disk drive are fixed at construction; resourcesAdded reads each
 * added instance's DeviceID, looks up StorageVolume references with that DeviceID, and collects a
 * basedOn relationship from the disk drive to the volume whenever exactly one matches. The
 * collected relationships go back to the same cache service in one addRelationships call, and the
 * other listener callbacks do nothing.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class StorageVolumeListener implements ResourceCachingListener {
    /**
     * Taken from Activator when this class is loaded and shared by all instances.
     */
    private static Logger logger = Activator.getLogger();
    private static String CLASSNAME = StorageVolumeListener.class.getName();

    private ResourceCachingService myCacheSvc = null;
    /**
     * Source of every basedOn relationship this listener creates.
     */
    private ResourceInstance myDiskDrive = null;

    public StorageVolumeListener(ResourceCachingService rcs, ResourceInstance disk) {
		super();
		myCacheSvc = rcs;
		myDiskDrive = disk;
	}

	public void relationshipsAdded(RelationshipInstance[] relationships) {
        // No-Op we don't care
    }

    public void relationshipsChanged(RelationshipInstance[] oldRelationships,
            RelationshipInstance[] newRelationships) {
        // No-Op we don't care
    }

    public void relationshipsRemoved(RelationshipInstance[] relationships) {
        // No-Op we don't care
    }

    /**
     * Example: for added instances with DeviceIDs A and B, where A matches one StorageVolume and B
     * matches none or two, only the relationship from the disk drive to A's volume is added.
     */
    public void resourcesAdded(ResourceInstance[] instances) {
    	String mName = "resourcesAdded";
    	logger.entering(CLASSNAME, mName);
        // Create a basedOn relationship from the local disk drive to the matching StorageVolume
        List<RelationshipInstance> rl = new ArrayList<RelationshipInstance>();
        for (int i = 0; i < instances.length; i++) {
            ResourceInstance instance = instances[i];
            // StorageVolume resource references matching this Resource Instance
            ResourceReference spr[] = null;
            // Device ID of the added instance, used to look up the StorageVolume
            String deviceID = (String) instance.getProperty("DeviceID").getValueObject();
            logger.log(Level.FINE, "StorageVolumeListener::deviceID: "+deviceID);

            // Create StorageVolume resource list criteria
            ResourceListCriteria rlc =
                    new ResourceListCriteria("StorageVolume", null,
                                             "DeviceID='"+deviceID+"'");
            try {
                // If the lookup throws, spr stays null and this instance is skipped while the loop
                // goes on.
                spr = myCacheSvc.getResourceReferences(rlc);
            } catch (ResourceCachingException e) {
                logger.log(Level.WARNING, "Exception retriving SwitchPort ResourceInstance: "+e.getLocalizedMessage());
            }
            // Zero or several matching volumes create no relationship, so the disk drive is linked
            // only when the DeviceID names one volume.
            if ((spr != null) && (spr.length == 1)) {
                // Create relationship instance
                RelationshipInstance connectRel =
                        new RelationshipInstance(null, "basedOn");
                connectRel.setSourceReference(myDiskDrive);
                connectRel.setTargetReference(spr[0]);
                rl.add(connectRel);
            }

        }

        // One batch call for all matches, skipped when nothing matched; if it throws, the
        // exception is logged as a warning and not rethrown.
        if (!rl.isEmpty()) {
            RelationshipInstance rel[] = (RelationshipInstance[]) rl.toArray(new RelationshipInstance[rl.size()]);
            try {
                myCacheSvc.addRelationships(rel);
            } catch (ResourceCachingException e) {
                logger.log(Level.WARNING,
                		"Exception adding connectedTo relationship instance bet. StorageVolume and DiskDrive: "+e.getLocalizedMessage());
            }
        }
    	logger.exiting(CLASSNAME, mName);
    }

    public void resourcesChanged(ResourceInstance[] oldInstances,
            ResourceInstance[] newInstances) {
        // No-Op we don't care
    }

    public void resourcesRemoved(ResourceInstance[] instances) {
        // No-Op we don't care
    }
}
