/*
 * Connects SwitchPort resources to one given switch port as new resources arrive in the resource
 * cache. For each added instance, resourcesAdded takes its Name, asks the cache service given at
 * construction for SwitchPort references with that Name, and when exactly one is found records a
 * connectedTo relationship from that SwitchPort to the stored port. All such relationships are
 * added in a single addRelationships call after the loop; the remaining callbacks ignore their
 * events.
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
public class SwitchPortListener implements ResourceCachingListener {
    private static Logger logger = Activator.getLogger();
    private static String CLASSNAME = SwitchPortListener.class.getName();

    private ResourceCachingService myCacheSvc = null;
    /**
     * Target of every connectedTo relationship built in resourcesAdded.
     */
    private ResourceInstance mySwitchPort = null;

	public SwitchPortListener(ResourceCachingService rsc, ResourceInstance sp) {
		super();
		myCacheSvc = rsc;
		mySwitchPort = sp;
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
     * Example: if three instances arrive and their names match one, one and two SwitchPorts, two
     * relationships are built and sent together.
     */
    public void resourcesAdded(ResourceInstance[] instances) {
    	String mName = "resourcesAdded";
    	logger.entering(CLASSNAME, mName);
        // Create a connectedTo relationship from each matching SwitchPort to this switch port
        List<RelationshipInstance> rl = new ArrayList<RelationshipInstance>();
        for (int i = 0; i < instances.length; i++) {
            ResourceInstance instance = instances[i];
            // SwitchPort resource reference for this Resource Instance
            ResourceReference spr[] = null;
            // Name of the added instance, used to look up the SwitchPort
            String spn = (String) instance.getProperty("Name").getValueObject();
            
            // Create SwitchPort resource list criteria
            ResourceListCriteria rlc =
                    new ResourceListCriteria("SwitchPort", null,
                                             "Name='"+spn+"'");
            try {
                // A lookup failure leaves spr null, so this instance adds nothing and the next one
                // is still processed.
                spr = myCacheSvc.getResourceReferences(rlc);
            } catch (ResourceCachingException e) {
                logger.log(Level.WARNING, "Exception retriving SwitchPort ResourceInstance: "+e.getLocalizedMessage());
            }
            // Requiring one match keeps a Name shared by several SwitchPorts from being linked at
            // all.
            if ((spr != null) && (spr.length == 1)) {
                // Create relationship instance
                RelationshipInstance connectRel =
                        new RelationshipInstance(null, "connectedTo");
                // Direction matters: the found SwitchPort is the source and the port held by this
                // listener is the target.
                connectRel.setSourceReference(spr[0]);
                connectRel.setTargetReference(mySwitchPort);
                rl.add(connectRel);
            }
            
        }
        // Skipping an empty list avoids a call with no relationships; a failure of the batch call
        // is logged as a warning and not rethrown.
        if (!rl.isEmpty()) {
            RelationshipInstance rel[] = (RelationshipInstance[]) rl.toArray(new RelationshipInstance[rl.size()]);
            try {
                myCacheSvc.addRelationships(rel);
            } catch (ResourceCachingException e) {
                logger.log(Level.WARNING,
                		"Exception adding connectedTo relationship instance bet. SwitchPort: "+e.getLocalizedMessage());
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
