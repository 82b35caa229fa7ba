package com.ibm.director.services.endpoint.tpc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.director.services.storage.common.devices.DeviceMappingService;
import com.ibm.sysmgmt.DirectorHost;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The TPC endpoint plug-in started by the server: its factory turns a TPC farm that a discovery
 * puts in the resource cache into a managed endpoint, registers it with the server and stores its
 * object ID in the cache; the endpoint's access state follows the credentials stored for its
 * access points, and a farm discovered again with other values refreshes its endpoint.
 */
class FarmEndpointTest {

    /**
     * Properties come as name/value pairs, so the count must be even.
     */
    private static ResourceInstance resource(String id, String type, String... properties) throws Exception {
        ResourceInstance resource = new ResourceInstance(id, id, type);
        for (int i = 0; i < properties.length; i += 2) {
            resource.setProperty(new Property(properties[i], properties[i + 1]));
        }
        return resource;
    }

    private static void relate(ResourceCollection collection, String type, ResourceInstance source,
            ResourceInstance target) {
        RelationshipInstance relationship = new RelationshipInstance(null, type);
        relationship.setSourceReference(source);
        relationship.setTargetReference(target);
        relationship.setExistence(true);
        collection.addRelationshipInstance(type, relationship);
    }

    @Test
    void storageFarmBecomesRegisteredEndpoint(@TempDir Path storage) throws Exception {
        try (DirectorHost host = new DirectorHost(storage)) {
            // The plug-in is started before the cache is updated, so the factory reacts to the
            // discovery below.
            new Activator().start(host.context());
            TPCManagedEndpointFactory factory = new TPCManagedEndpointFactory();

            ResourceInstance farm = resource("farm-1", "Farm", "Name", "tpcserver", "FarmType", "StorageEnsemble",
                    "ObjectType", "Farm", "TPCDBPORT", "50001");
            // Not a StorageEnsemble farm; exactly one registration below shows only the storage
            // farm becomes an endpoint.
            ResourceInstance otherFarm = resource("farm-2", "Farm", "Name", "pool", "FarmType", "VirtualSystemPool",
                    "ObjectType", "Farm");
            ResourceInstance address = resource("ip-1", "IPProtocolEndpoint", "IPv4Address", "10.1.2.3");
            ResourceInstance server = resource("sap-1", "RemoteServiceAccessPoint",
                    "accessClass", "com.ibm.director.services.endpoint.tpc.tpcsap", "accessInfo", "tpcserver:9550");
            ResourceInstance database = resource("sap-2", "RemoteServiceAccessPoint",
                    "accessClass", "com.ibm.director.services.endpoint.tpc.tpcdbsap", "accessInfo", "tpcserver:50000");
            // Credentials are keyed by an access point's accessInfo. Only the server has one, so
            // the database access point stays locked.
            DeviceMappingService.getInstance().setCredential("tpcserver:9550", "tpcadmin", "secret");

            ResourceCollection discovered = new ResourceCollection();
            for (ResourceInstance resource : new ResourceInstance[] { address, server, database, farm, otherFarm }) {
                discovered.addResourceInstance(resource.getResourceType(), resource);
            }
            relate(discovered, "hosts", farm, address);
            relate(discovered, "accessedVia", farm, server);
            relate(discovered, "accessedVia", farm, database);
            // This update is what creates and registers the endpoint.
            host.cache.updateResourceCollection(discovered);

            assertEquals(1, host.elements.registered.size());
            TPCManageableEndpoint endpoint = (TPCManageableEndpoint) host.elements.registered.get(0);
            assertEquals("farm-1", endpoint.getGUID());
            assertArrayEquals(new String[] { "10.1.2.3" }, endpoint.getIPAddress());
            // One of the two access points has credentials.
            assertEquals("PartiallyLocked", endpoint.getProperty("AccessState", null).getValue());

            DeviceMappingService.getInstance().setCredential("tpcserver:50000", "db2admin", "secret");
            // The access state is re-read only on updateProperties, not when the credential is
            // stored.
            endpoint.updateProperties();
            assertEquals("Unlocked", endpoint.getProperty("AccessState", null).getValue());

            long oid = endpoint.getObjectID();
            // The endpoint's object ID is stored in the cache as a string property of the farm.
            assertEquals(String.valueOf(oid), host.cache.getResource(farm.getResourceReference()).getProperty("OID").getValue());
            assertEquals("farm-1", factory.getElement(oid).getGUID());

            // the farm discovered again with another value: the endpoint takes the new entry
            ResourceCollection again = new ResourceCollection();
            // Same id, but with a different TPCDBPORT.
            again.addResourceInstance("Farm", resource("farm-1", "Farm", "Name", "tpcserver", "FarmType",
                    "StorageEnsemble", "ObjectType", "Farm", "TPCDBPORT", "50002"));
            host.cache.updateResourceCollection(again);
            assertEquals("50002", endpoint.getProperty("TPCDBPORT", null).getValue());
            // The cached access state stays Unlocked even though the rediscovered entry does not
            // carry one.
            assertEquals("Unlocked", host.cache.getResource(farm.getResourceReference()).getProperty("AccessState").getValue());
        }
    }
}
