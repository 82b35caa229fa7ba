package com.ibm.director.services.extendeddiscovery.tpc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.sysmgmt.DirectorHost;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The extended discovery plug-in started by the server: once the server's resource cache is
 * there, a switch port that an inventory removes and adds again gets back its zone membership and
 * its access point.
 */
class ZoningRepairTest {

    /**
     * Builds a link marked as existing, as a found inventory reports it, so the cache records both
     * ends as related.
     */
    private static RelationshipInstance relationship(String type, ResourceInstance source, ResourceInstance target) {
        RelationshipInstance relationship = new RelationshipInstance(null, type);
        relationship.setSourceReference(source);
        relationship.setTargetReference(target);
        relationship.setExistence(true);
        return relationship;
    }

    @Test
    void portAddedAgainGetsBackItsZoneAndAccessPoint(@TempDir Path storage) throws Exception {
        try (DirectorHost host = new DirectorHost(storage)) {
            Activator activator = new Activator();
            // Started before the cache changes, so the plug-in sees both the removal and the later
            // addition that this test checks.
            activator.start(host.context());

            ResourceInstance port = new ResourceInstance("fcport-1", "port 1", "FCPort");
            ResourceInstance zone = new ResourceInstance("zone-1", "zone A", "Zone");
            ResourceInstance scsi = new ResourceInstance("scsi-1", "lun path", "SCSIProtocolEndpoint");
            ResourceCollection found = new ResourceCollection();
            found.addResourceInstance("FCPort", port);
            found.addResourceInstance("Zone", zone);
            found.addResourceInstance("SCSIProtocolEndpoint", scsi);
            found.addRelationshipInstance("memberOf", relationship("memberOf", port, zone));
            found.addRelationshipInstance("accessedVia", relationship("accessedVia", port, scsi));
            host.cache.updateResourceCollection(found);

            // Removing the port drops its links. The assertion below proves the zone link is
            // really gone, so the later count of one comes from the repair and not from a
            // leftover.
            host.cache.removeResource(port.getResourceReference());
            assertEquals(0, host.cache.getRelatedResources(port.getResourceReference(), "memberOf", "Zone").length);

            ResourceCollection again = new ResourceCollection();
            // This is a new instance with the same id and no links, as a later inventory reports
            // it. The memberOf and accessedVia links must come back without being in this
            // collection.
            again.addResourceInstance("FCPort", new ResourceInstance("fcport-1", "port 1", "FCPort"));
            host.cache.updateResourceCollection(again);

            ResourceInstance[] zones = host.cache.getRelatedResources(port.getResourceReference(), "memberOf", "Zone");
            assertEquals(1, zones.length);
            assertEquals("zone A", zones[0].getResourceName());
            assertEquals(1, host.cache.getRelatedResources(port.getResourceReference(), "accessedVia",
                    "SCSIProtocolEndpoint").length);
            activator.stop(host.context());
        }
    }
}
