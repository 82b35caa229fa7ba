package com.ibm.director.services.discovery.tpc;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.Activator;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.TPCDiscoveryProtocol;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.DiscoveryModuleDefinition;
import com.ibm.usmi.services.discovery.DiscoveryProtocol;
import com.ibm.usmi.services.discovery.IDiscoveryModule;
import com.ibm.usmi.services.discovery.IDiscoveryStatusListener;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The TPC discovery module that the advanced discovery profiles name (the wizard's pages and
 * mktpcadvdisc). For each TPC server of the profile it puts the TPC farm in the Director's resource
 * cache: the farm (FarmType StorageEnsemble, with the profile's group and database port), its
 * address, and its access points, the TPC server's (tpcsap, server:port) and its database's
 * (tpcdbsap, database server:port), which the TPC endpoint plug-in makes a managed endpoint of and
 * the extended discovery inventories. Status 0 when done, 1 without addresses, 4 on a failure.
 */
public class TPCDiscoveryModule implements IDiscoveryModule {

	private static final String CLASSNAME = TPCDiscoveryModule.class.getName();
	private static final Logger logger = Logger.getLogger("com.ibm.director.services.discovery.tpc");

	public String discover(String[] addresses, BasicDiscoveryModuleAttributes attributes, IDiscoveryStatusListener listener) {
		// The ID is the class name plus the current milliseconds, so two calls in the same
		// millisecond share an ID.
		String discoveryID = CLASSNAME + System.currentTimeMillis();
		DiscoveryProtocol protocol = attributes.getSelectedProtocol(TPCDiscoveryProtocol.class.getName());
		// Without addresses from the caller, the profile's IPv4Address property is used, which the
		// wizard stores as a String[].
		if (addresses == null && protocol.getProperty("IPv4Address") != null)
			addresses = (String[]) protocol.getProperty("IPv4Address").getValueObject();
		// With no addresses, status 1 is reported and nothing is stored.
		if (addresses == null || addresses.length == 0) {
			listener.discoveryComplete(discoveryID, 1);
			return discoveryID;
		}
		try {
			ResourceCollection collection = new ResourceCollection();
			for (String address : addresses) {
				// If the profile lacks TPCSERVERPORT, value gives null and the server text ends in
				// ":null".
				String server = address + ":" + value(protocol, "TPCSERVERPORT");
				// Ids carry a type prefix ("TPC:", "IP:", "tpcsap:", "tpcdbsap:"), so one address
				// yields distinct resources.
				ResourceInstance farm = resource(collection, "TPC:" + server, address, "Farm");
				farm.setProperty(new Property("FarmType", "StorageEnsemble"));
				farm.setProperty(new Property("ObjectType", "Farm"));
				farm.setProperty(new Property("TPCDBPORT", value(protocol, "TPCDBPORT")));
				if (protocol.getProperty("TPCSRGNAME") != null)
					farm.setProperty(new Property("TPCSRGNAME", value(protocol, "TPCSRGNAME")));
				relate(collection, "hosts", farm, resource(collection, "IP:" + address, address, "IPProtocolEndpoint"),
						"IPv4Address", address);
				relate(collection, "accessedVia", farm, accessPoint(collection, "tpcsap", server), "accessInfo", server);
				// The database address and port come from the profile, not from the loop's
				// address, so every farm gets the same database access point.
				String database = value(protocol, "TPCDBADDRESS") + ":" + value(protocol, "TPCDBPORT");
				relate(collection, "accessedVia", farm, accessPoint(collection, "tpcdbsap", database), "accessInfo", database);
			}
			// All addresses are stored in one update. A failure before it stores nothing and
			// reports 4.
			Activator.getResourceCachingService().updateResourceCollection(collection);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "The TPC farm could not be stored.", e);
			listener.discoveryComplete(discoveryID, 4);
			return discoveryID;
		}
		listener.discoveryComplete(discoveryID, 0);
		return discoveryID;
	}

	/**
	 * Nothing to cancel, because discover finishes and reports its status before it returns.
	 */
	public void cancel(String discoveryID) {
	}

	public DiscoveryModuleDefinition getModuleDefinition() {
		return new DiscoveryModuleDefinition(CLASSNAME, new DiscoveryProtocol[] { new TPCDiscoveryProtocol() },
				new String[] { "Farm" }, new String[] { "TPCFarm" });
	}

	private static String value(DiscoveryProtocol protocol, String name) {
		// Null for an absent property, so callers can pass it straight into a Property.
		return protocol.getProperty(name) == null ? null : protocol.getProperty(name).getValue();
	}

	private static ResourceInstance resource(ResourceCollection collection, String id, String name, String type) throws Exception {
		ResourceInstance resource = new ResourceInstance(id, name, type);
		resource.setProperty(new Property("Name", name));
		collection.addResourceInstance(type, resource);
		return resource;
	}

	private static ResourceInstance accessPoint(ResourceCollection collection, String accessClass, String info) throws Exception {
		ResourceInstance accessPoint = resource(collection, accessClass + ":" + info, info, "RemoteServiceAccessPoint");
		// The access class is the endpoint package plus "tpcsap" or "tpcdbsap".
		accessPoint.setProperty(new Property("accessClass", "com.ibm.director.services.endpoint.tpc." + accessClass));
		return accessPoint;
	}

	private static void relate(ResourceCollection collection, String type, ResourceInstance source, ResourceInstance target,
			String name, String value) throws Exception {
		// The relation's value is stored on the target: IPv4Address on the IP endpoint, accessInfo
		// on the access point.
		target.setProperty(new Property(name, value));
		RelationshipInstance relationship = new RelationshipInstance(null, type);
		relationship.setSourceReference(source);
		relationship.setTargetReference(target);
		relationship.setExistence(true);
		collection.addRelationshipInstance(type, relationship);
	}
}
