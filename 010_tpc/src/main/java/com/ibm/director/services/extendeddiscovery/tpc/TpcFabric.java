/*
 * Collects the configuration of one or more switched fabrics through a fabric manager proxy and
 * caches it in maps for lookup by id. retrieveTPCConfiguration must run first. It opens the proxy
 * and lists the fabrics, or takes the one fabric given to the constructor. It then walks the
 * computers, each fabric's switches, their ports and the ports connected to them, and last each
 * fabric's zone sets, zones and zone member ports. Attributes go into per-kind collections keyed
 * by id or by "fabric:name", and the *Mappings tables record parent-to-children links. The getters
 * read single attributes from those collections, and verifyCachedDataItems writes the whole cache
 * to the log.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.director.tpc.common.TpcInit;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every collection below is filled by one call to retrieveTPCConfiguration and read afterwards by
 * the getters, so an instance is meant to be populated before any getter is used.
 */
@Copyright("""


Licensed Materials - Property of Example Vendor Inc.

(C) Copyright Example Vendor Inc. 2009, 2010 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Vendor Inc.


""")
public class TpcFabric {

	/**
	 * Shared by all instances. Most per-item detail is logged at FINEST and guarded by isLoggable,
	 * so the string building is skipped unless that level is on.
	 */
	static Logger logger = Logger
			.getLogger("com.ibm.director.services.extendeddiscovery.tpc");
	/**
	 * Stays -1 on every early return from retrieveTPCConfiguration and is set to 0 only when the
	 * whole walk finishes, so callers can tell a partial cache from a complete one.
	 */
	public int status = -1;

	/**
	 * Either the ids returned by fabric discovery or a single-element array holding
	 * selectedFabricID. Both the switch pass and the zone pass iterate it.
	 */
	private String[] fabricIDs = null;
	/**
	 * This is never assigned in this class, so null is what gets passed as the attribute list when
	 * fabric attributes are requested.
	 */
	private String[] fabricAttrList = null;

	/**
	 * Holds the zone set names for the fabric currently being walked. It is overwritten on each
	 * fabric iteration.
	 */
	private String[] ZoneSetNames = null;
	private String[] ZoneSetAttrList = null;

	/**
	 * Holds the zone names of the zone set currently being walked. It is overwritten for every
	 * zone set.
	 */
	private String[] ZoneNames = null;
	private String[] ZoneAttrList = null;

	/**
	 * Holds the member ports of the zone currently being walked. It is overwritten for every zone.
	 */
	private String[] PortsInZone = null;
	private String[] PortAttribList = null;

	/**
	 * Holds the switch ids of the fabric currently being walked. It is replaced on each fabric
	 * iteration, so after the run it holds only the last fabric's switches.
	 */
	private String[] allSwitches = null;
	/**
	 * Holds the port ids of the switch currently being walked. The array object itself is stored
	 * into SwitchPortsCollection under that switch.
	 */
	private String[] portsInSwitch = null;
	private String[] allComputers = null;
	private String[] SwitchPorts = null;
	private String[] PortsConnected = null;

	// Cached data items
	// fabricAttributes table
	HashMap<String, HashMap<String, Object>> fabricAttributes = new HashMap<String, HashMap<String, Object>>();
	/**
	 * Scratch slot that is reassigned during iteration and by verifyCachedDataItems. It holds no
	 * lasting state.
	 */
	HashMap<String, Object> fabricAttributeVals = new HashMap<String, Object>();
	/**
	 * Never filled here. Zone set data goes into ZoneSetAttributesCollection instead.
	 */
	HashMap<String, HashMap<String, Object>> ZoneSetAttributes = new HashMap<String, HashMap<String, Object>>();
	HashMap<String, Object> ZoneSetAttributeVals = new HashMap<String, Object>();
	/**
	 * Replaced for every zone set with the result of retrieveZoneAttributes, keyed by zone name.
	 * The zone loop reads its keys, so it must reflect only the current zone set.
	 */
	HashMap<String, HashMap<String, Object>> ZoneAttributes = new HashMap<String, HashMap<String, Object>>();
	HashMap<String, Object> ZoneAttributeVals = new HashMap<String, Object>();
	/**
	 * Replaced for every zone with the attributes of that zone's member ports, keyed by port id.
	 */
	HashMap<String, HashMap<String, Object>> PortAttributes = new HashMap<String, HashMap<String, Object>>();
	HashMap<String, Object> PortAttributeVals = new HashMap<String, Object>();
	HashMap<String, String> switchAttrib = null;
	HashMap<String, String> portAttrib = null;
	/**
	 * Keyed by "fabricId:zoneSetLabel", for example "F1:ZS_A". It holds only ACTIVE (1 or 0) and
	 * DESCRIPTION (the label itself). The first entry stored for a key is kept.
	 */
	HashMap<String, HashMap<String, Object>> ZoneSetAttributesCollection = new HashMap<String, HashMap<String, Object>>();
	/**
	 * Keyed by "fabricId:zoneName". The zone set is not part of the key, so the same zone name
	 * under two zone sets of one fabric keeps only the entry seen first.
	 */
	HashMap<String, HashMap<String, Object>> ZoneAttributesCollection = new HashMap<String, HashMap<String, Object>>();
	/**
	 * Keyed by port id and filled from both switch ports and zone member ports. The first
	 * attribute map seen for a port wins, because later ones are skipped by containsKey.
	 */
	HashMap<String, HashMap<String, Object>> PortAttributesCollection = new HashMap<String, HashMap<String, Object>>();
	/**
	 * Keyed by computer id, holding the attribute map returned for that computer as is.
	 */
	HashMap<String, HashMap<String, Object>> ComputerAttributesCollection = new HashMap<String, HashMap<String, Object>>();
	/**
	 * Attributes of ports found at the far end of switch ports, keyed by port id. The first map
	 * seen wins. The getters whose names end in an underscore read this map.
	 */
	HashMap<String, HashMap<String, Object>> PortConnectedAttributesCollection = new HashMap<String, HashMap<String, Object>>();

	/**
	 * These four sets are only used as scratch targets inside verifyCachedDataItems. The live
	 * links are in the Hashtables below.
	 */
	HashSet<String> switchIDs = new HashSet<String>();
	HashSet<String> zoneSetIDs = new HashSet<String>();
	HashSet<String> zoneIDs = new HashSet<String>();
	HashSet<String> portIDs = new HashSet<String>();

	/**
	 * Maps a fabric id to the labels of its zone sets. Every fabric walked in the zone pass gets
	 * an entry, and the set is empty when no zone sets were found.
	 */
	Hashtable<String, HashSet<String>> fabricMappings = new Hashtable<String, HashSet<String>>();
	/**
	 * Maps "fabricId:zoneSetLabel" to the names of the zones found in that zone set.
	 */
	Hashtable<String, HashSet<String>> zoneSetMappings = new Hashtable<String, HashSet<String>>();
	/**
	 * Maps "fabricId:zoneName" to the port ids in that zone. The entry is added only when the zone
	 * has at least one port.
	 */
	Hashtable<String, HashSet<String>> zoneMappings = new Hashtable<String, HashSet<String>>();
	/**
	 * Uses the single fixed key "fabric" for all computer ids, whatever the fabric.
	 */
	Hashtable<String, HashSet<String>> computerMappings = new Hashtable<String, HashSet<String>>();
	/**
	 * Maps a fabric id to the set of switch ids whose attributes were returned for it.
	 */
	Hashtable<String, HashSet<String>> switchMappings = new Hashtable<String, HashSet<String>>();
	/**
	 * Keyed by switch id and holding the raw attribute map for that switch. All switch getters
	 * read from here.
	 */
	HashMap<String, HashMap<String, Object>> SwitchAttributesCollection = new HashMap<String, HashMap<String, Object>>();
	HashMap<String, Object> SwitchAttributeVals = new HashMap<String, Object>();
	/**
	 * Maps a switch id to the array of its port ids. A switch is present only if port discovery
	 * returned a non-empty array for it.
	 */
	HashMap<String, String[]> SwitchPortsCollection = new HashMap<String, String[]>();
	/**
	 * Maps a local switch port id to the ids of the ports connected to it. A port is present only
	 * when that list was non-empty.
	 */
	HashMap<String, String[]> PortsConnectedCollection = new HashMap<String, String[]>();
	HashMap<String, HashMap<String, Object>> switchPortAttributes = new HashMap<String, HashMap<String, Object>>();
	HashMap<String, HashMap<String, Object>> connectedPortAttributes = new HashMap<String, HashMap<String, Object>>();

	/**
	 * Opened by retrieveTPCConfiguration and passed to every discovery call, so nothing can be
	 * discovered before that method has set it.
	 */
	IFabricManagerService fabProxy = null;

	/**
	 * Holds the zone sets returned with the active flag set. Its first element is taken as the
	 * fabric's active zone set.
	 */
	private String[] ZoneSetNames_ = null;

	/**
	 * When null, all fabrics are discovered. Otherwise only this fabric is walked.
	 */
	private String selectedFabricID = null;
	/**
	 * When null, all switches of each fabric are discovered. Otherwise this one switch id is used
	 * for every fabric walked.
	 */
	private String selectedSwitchID = null;

	/**
	 * Leaves both selections null, so a run discovers every fabric and every switch.
	 */
	public TpcFabric() {

	}

	/**
	 * Either argument may be null to fall back to full discovery for that level.
	 */
	public TpcFabric(String selectedFabricID, String selectedSwitchID) {
		this.selectedFabricID = selectedFabricID;
		this.selectedSwitchID = selectedSwitchID;
	}

	/**
	 * Runs the full discovery and fills every cache. It returns 0 on completion and -1 if
	 * obtaining the proxy or fabrics, computers, fabric or switch attributes, zone sets, zones or
	 * zone ports throws. Failures while reading ports, their attributes or connected ports are
	 * only logged, and the walk continues past them.
	 */
	public int retrieveTPCConfiguration(String strFPMServer,
			String strFPMUserId, String strFPMPassword) {
		try {
			// A failure here or in fabric discovery returns -1 before anything is cached.
			fabProxy = TpcInit.getFabricProxy(strFPMServer, strFPMUserId,
					strFPMPassword);

			// With a selected fabric, its id is used without checking that discovery would have
			// returned it.
			if (selectedFabricID == null) {
				fabricIDs = (String[]) TpcFabricDiscoveryProxy.discoverFabrics(fabProxy);
			} else {
				fabricIDs = new String[] { selectedFabricID };
			}

		} catch (Exception e) {
			logger.severe("Exception: " + e.getLocalizedMessage());
			return status;
		}

		// The computer and switch pass runs only when at least one fabric id is present. A null or
		// empty result just logs and falls through to the zone pass, which applies the same check.
		if (fabricIDs != null && fabricIDs.length != 0) {
			for (int i = 0; i < fabricIDs.length; i++) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("The fabric Names: " + fabricIDs[i]);
				}
			}
			logger.info("The fabric identifiers ends !!! \n\n\n");

			// Get the computers in the fabric
			try {
				// A null attribute list is passed for computers and switches alike.
				String[] retAttributes = null;
				HashSet<String> fComputerIds = new HashSet<String>();
				HashMap<String, HashMap<String, Object>> fComputerAttributes = new HashMap<String, HashMap<String, Object>>();
				// Computers are discovered with a null first argument, so they are not tied to a
				// particular fabric id.
				allComputers = TpcFabricDiscoveryProxy.discoverAllComputers(null,
						fabProxy);
				fComputerAttributes = new HashMap<String, HashMap<String, Object>>();
				if (allComputers != null && (allComputers.length != 0)) {
					fComputerAttributes = TpcFabricDiscoveryProxy
							.retrieveComputerAttributes(allComputers, retAttributes,
									fabProxy);
					// Populate these Computers into the mappings
					Set<String> fComputerIds_ = fComputerAttributes.keySet();
					Iterator<String> itr = fComputerIds_.iterator();
					while (itr.hasNext()) {
						String cid = itr.next();
						fComputerIds.add(cid);
						// Add the attributes to the collection
						HashMap<String, Object> computerAttributes = fComputerAttributes
								.get(cid);
						// The attribute maps are cast by key. A value of another type would throw
						// ClassCastException and end the run with -1 through the catch below.
						String cName = (String) computerAttributes
								.get("HOST_NAME");
						String cVendor = (String) computerAttributes
								.get("VENDOR_ID");
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The Computer Name value: " + cName);
							logger.finest("The Vendor: " + cVendor);
						}

						// The hardware id is rendered as two lowercase hex digits per byte. It
						// stays "" when the array is null or empty.
						byte[] cHardwareId = (byte[]) computerAttributes
								.get("HARDWARE_ID");
						String cHardwareIdVal = "";
						if (cHardwareId != null && (cHardwareId.length != 0)) {
							// Build the hardware identifier as a hex string
							for (int hc = 0; hc < cHardwareId.length; hc++) {
								// The mask turns a signed byte into 0..255. For example, byte -1
								// gives 255.
								Integer temp_ = new Integer(cHardwareId[hc] & 0xFF);
								// Adding 0x100 forces three hex digits so that substring(1) keeps
								// a leading zero. For example, 10 becomes 266, then "10a", then
								// "0a", and 255 becomes 511, then "1ff", then "ff".
								String temp = Integer.toString(temp_.intValue() + 0x100, 16).substring(1);
								cHardwareIdVal = cHardwareIdVal + temp;
							}
						}
						String cIfaceGUID = (String) computerAttributes
								.get("GUID");
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The GUID value: " + cIfaceGUID);
						}

						String cIPAddress = (String) computerAttributes
								.get("IP_ADDRESS");
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The Computer IP address: " + cIPAddress);
						}

						Integer cOSType = (Integer) computerAttributes
								.get("OS_TYPE");
						String cOSVersion = (String) computerAttributes
								.get("OS_VERSION");
						String domainName = (String) computerAttributes
								.get("DOMAIN_NAME");
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The Domain Name value: " + domainName);
							logger.finest("The OS type value: " + cOSType);
							logger.finest("The OS version value: " + cOSVersion);
						}

						Integer cCPUArchitecture = (Integer) computerAttributes
								.get("CPU_ARCHITECTURE");
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The CPU architecture value: "
									+ cCPUArchitecture);
						}

						String cManufacturer = (String) computerAttributes
								.get("MANUFACTURER");
						String cModel = (String) computerAttributes
								.get("MODEL");
						String cSerialNum = (String) computerAttributes
								.get("SERIAL_NUMBER");
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("Manufacturer: " + cManufacturer
									+ "\n Model: " + cModel + "\n Serial Number: "
									+ cSerialNum + "   \n\n");
						}

						// Populate the host mapping
						computerMappings.put("fabric", fComputerIds);
						// Add the attributes to the collection
						ComputerAttributesCollection.put(new String(cid),
								computerAttributes);
					} // Populate these computers into the mappings
				} else if (allComputers == null) {
					logger.info("The computers returned null !!!");
				} else {
					logger.info("The returned computers in fabric are: "
							+ allComputers.length);
				}
			} catch (Exception e) {
				logger.severe("Exception: " + e.getLocalizedMessage());
				return status;
			}

			// Now iterate through the discovered fabrics and extract the fabric
			// attributes for each of the discovered fabrics
			try {
				// Fabric attributes for all ids are fetched in one call. getFabricIds therefore
				// returns this map's keys, not fabricIDs.
				fabricAttributes = TpcFabricDiscoveryProxy.retrieveFabricAttributes(
						fabricIDs, fabricAttrList, fabProxy);
			} catch (Exception e) {
				logger.severe("Exception: " + e.getLocalizedMessage());
				return status;
			}

			// Each fabric's switches are listed, their attributes cached, and each switch's ports
			// and connected ports walked.
			for (int i = 0; i < fabricIDs.length; i++) {

				// A fabric id with no entry in the returned map yields null here. The value is not
				// used further in this loop.
				fabricAttributeVals = fabricAttributes.get(fabricIDs[i]);

				try {
					// Get all the switches that belongs to this fabric
					String[] retAttributes = null;
					// A copy of the id used as the switchMappings key for this fabric.
					String fabric_id_ = new String(fabricIDs[i]);
					HashSet<String> switchIds = new HashSet<String>();

					// With a selected switch, the same id is used for every fabric walked, without
					// checking that it belongs there.
					if (selectedSwitchID == null) {
						allSwitches = TpcFabricDiscoveryProxy.discoverAllSwitches(
								fabricIDs[i], switchAttrib, fabProxy);
					} else {
						allSwitches = new String[] { selectedSwitchID };
					}

					// Now retrieve all the Switch attributes
					HashMap<String, HashMap<String, Object>> switchAttributes2 = new HashMap<String, HashMap<String, Object>>();
					// Only switches present in this map's keys are recorded in switchMappings and
					// SwitchAttributesCollection. Port discovery below still walks every entry of
					// allSwitches.
					switchAttributes2 = TpcFabricDiscoveryProxy
							.retrieveAllSwitchAttributes(allSwitches, retAttributes,
									fabProxy);

					// switchIds is filled as the loop runs, and the same set object is stored
					// under this fabric. After the loop the mapping holds all returned switches.
					Set<String> switchIDs_ = switchAttributes2.keySet();
					Iterator<String> itr = switchIDs_.iterator();
					while (itr.hasNext()) {
						String swId = itr.next();
						switchIds.add(swId);

						HashMap<String, Object> sAttributes = switchAttributes2
								.get(swId);
						// These fields are read only for the FINEST log line. The map itself is
						// what gets cached.
						String SWWWN = (String) sAttributes
								.get("SWITCH_WWN");
						String VENDOR_ID = (String) sAttributes
								.get("VENDOR_ID");
						String MODEL_ID = (String) sAttributes
								.get("MODEL_ID");
						String SERIAL_NUMBER = (String) sAttributes
								.get("SERIAL_NUMBER");
						String IP_ADDRESS = (String) sAttributes
								.get("IP_ADDRESS");
						String LABEL = (String) sAttributes
								.get("LABEL");
						String DISPLAY_NAME = (String) sAttributes
								.get("DISPLAY_NAME");
						String swDESCRIPTION = (String) sAttributes
								.get("DESCRIPTION");

						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("\nThe switch attributes: "
									+ SWWWN
									+ " "
									+ VENDOR_ID
									+ " "
									+ MODEL_ID
									+ " "
									+ SERIAL_NUMBER
									+ " "
									+ IP_ADDRESS
									+ " "
									+ DISPLAY_NAME);
							logger.finest("The switch attributes ext: "
									+ DISPLAY_NAME + " " + swDESCRIPTION + " "
									+ LABEL);
						}
						// Populate these values into the mappings
						switchMappings.put(fabric_id_, switchIds);
						// Fill in the attributes collection to be used for
						// verification
						SwitchAttributesCollection.put(new String(swId),
								sAttributes);
					}
				} catch (Exception e) {
					logger.severe("Exception: " + e.getLocalizedMessage());
					return status;
				}
				// Now process each switch under the fabric ID
				for (int j = 0; j < allSwitches.length; j++) {
					logger.info("\n\n\nThe switch: " + allSwitches[j]
							+ " in fabric: " + fabricIDs[i] + "\n");
					// Now discover all the ports under a switch
					try {
						// A null or empty result skips this switch's port attributes and connected
						// ports, and only an info line is logged.
						portsInSwitch = (String[]) TpcFabricDiscoveryProxy
								.discoverAllPortsForSwitch(allSwitches[j],
										portAttrib, fabProxy);
					} catch (Exception e) {
						logger.warning("Exception obtaining portsInSwitch: "
								+ e.getLocalizedMessage());
					}
					// Now print the returned ports for each switch
					if (portsInSwitch != null && (portsInSwitch.length != 0)) {
						// Update the Port Attributes collection
						try {
							// Attributes of this switch's ports go into PortAttributesCollection.
							// A port already cached, whether from another switch or a zone, keeps
							// its earlier map.
							switchPortAttributes = TpcFabricDiscoveryProxy
									.retrievePortAttributes(portsInSwitch,
											PortAttribList, fabProxy);
							HashMap<String, Object> portAttributes = new HashMap<String, Object>();
							Set<String> portIDs = switchPortAttributes.keySet();
							Iterator<String> itr = portIDs.iterator();
							while (itr.hasNext()) {
								String pid = itr.next();
								portAttributes = switchPortAttributes.get(pid);
								Integer portType_ = (Integer) portAttributes
										.get("TYPE");
								short portType = 0;
								if (portType_ != null) {
									portType = portType_.shortValue();
								}
								// The first-seen rule makes the cached attributes depend on walk
								// order. Switch ports are walked before zone ports, so for a
								// shared port the switch port's map is kept.
								if (!PortAttributesCollection.containsKey(pid)) {
									PortAttributesCollection.put(pid,
											portAttributes);
								}
							}
						} catch (Exception e) {
							logger.warning("Exception obtaining switchPortAttributes: "
									+ e.getLocalizedMessage());
						}

						// Add the ports in this switch into the collection
						SwitchPortsCollection.put(new String(allSwitches[j]),
								portsInSwitch);
						// Now retrieve each port
						for (int p = 0; p < portsInSwitch.length; p++) {
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("The Port WWN: " + portsInSwitch[p]
										+ " in switch: " + allSwitches[j]);
							}

							try {
								// Connected ports are looked up one local port at a time. An
								// exception for one port is logged and the loop moves on to the
								// next port.
								String[] portConnected = TpcFabricDiscoveryProxy
										.discoverAllPortsConnected(portsInSwitch[p],
												fabProxy);
								// A port with no connections gets no PortsConnectedCollection
								// entry, so getRemotePortWWN returns null for it.
								if ((portConnected != null)
										&& (portConnected.length != 0)) {
									// Add the entry into the collection
									PortsConnectedCollection.put(new String(
											portsInSwitch[p]), portConnected);

									try {
										// Remote port attributes are cached separately from local
										// ones, so a port id can appear in both collections with
										// different maps.
										connectedPortAttributes = TpcFabricDiscoveryProxy
												.retrievePortAttributes(portConnected,
														PortAttribList, fabProxy);
										HashMap<String, Object> portAttributes = new HashMap<String, Object>();
										Set<String> portIDs = connectedPortAttributes
												.keySet();
										Iterator<String> itr = portIDs.iterator();
										while (itr.hasNext()) {
											String pid = itr.next();
											portAttributes = connectedPortAttributes
													.get(pid);
											Integer portType_ = (Integer) portAttributes
													.get("TYPE");
											short portType = 0;
											if (portType_ != null) {
												portType = portType_.shortValue();
											}
											// As with local ports, the first map cached for a
											// remote port id is kept.
											if (!PortConnectedAttributesCollection
													.containsKey(pid)) {
												PortConnectedAttributesCollection
														.put(pid, portAttributes);
											}
										}
									} catch (Exception e) {
										logger.warning("Exception obtaining connectedPortAttributes: "
												+ e.getLocalizedMessage());
									}

									// Now print the connected ports
									for (int t = 0; t < portConnected.length; t++) {
										// Logging is the only work done in this loop.
										if (logger.isLoggable(Level.FINEST)) {
											logger.finest("The Remote WWPN : "
													+ portConnected[t]
													+ " connects to Local WWPN: "
													+ portsInSwitch[p]);
										}
									}
								}
							} catch (Exception e) {
								logger.warning("Exception obtaining portConnected: "
										+ e.getLocalizedMessage());
							}
						}
					} else {
						logger.info("The portsInSwitch is null with switch: "
								+ allSwitches[j]);
					}
				}
			}
			logger.info("The fabric configuration data ends !!! \n\n\n");
		} else if (fabricIDs != null) {
			logger.info("No fabrics get discovered !!!");
		} else {
			logger.info("No fabrics data gets retrieved !!");
		}

		// Variable for the ZoneSet and the Zone
		boolean activeZ = false;
		// This flag and the one above select active or not-active zone sets in the two
		// discoverAllZoneSets calls below.
		boolean activeT = true;
		// Passed to zone, zone attribute and zone port discovery. It is set per zone set from that
		// set's ACTIVE value.
		boolean zoneActive = true;
		Object zoneType = null;
		Object zoneSubtype = null;
		Object Desc = null;
		String activeZoneSetName = null;
		// Variable for the Switches in the fabric
		Object keyEVal = null;

		// Now discover all the Zones under the Zone set
		// Now retrieve each ZoneSet
		if (fabricIDs != null && (fabricIDs.length != 0)) {
			// The zone pass walks the same fabric ids as the switch pass. A failure anywhere in it
			// returns -1 and leaves the caches partly filled.
			for (int i = 0; i < fabricIDs.length; i++) {
				String fabID = fabricIDs[i];
				// Extract all the ZoneSet names
				try {
					// Query with the active flag cleared
					ZoneSetNames = (String[]) TpcFabricDiscoveryProxy
							.discoverAllZoneSets(fabID, activeZ, fabProxy);
				} catch (Exception e) {
					logger.severe("Error obtaining ZoneSetNames: "
							+ e.getLocalizedMessage());
					return status;
				}

				// The second query asks for active zone sets only. Its result is used to decide
				// which zone set in the full list is marked active.
				try {
					// Query with the active flag set
					ZoneSetNames_ = (String[]) TpcFabricDiscoveryProxy
							.discoverAllZoneSets(fabID, activeT, fabProxy);
				} catch (Exception e) {
					logger.severe("Error obtaining ZoneSetNames_ : "
							+ e.getLocalizedMessage());
					return status;
				}

				// Print out the ZoneSet names
				if (ZoneSetNames != null && ZoneSetNames.length != 0) {
					logger.info("The ZoneSet total with length: "
							+ ZoneSetNames.length);
					for (int j = 0; j < ZoneSetNames.length; j++) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The ZoneSet: " + ZoneSetNames[j]);
						}
					}
				} else {
					logger.info("The ZoneSet active false returned: null "
							+ fabID);
				}

				if (ZoneSetNames_ != null && ZoneSetNames_.length != 0) {
					logger.info("The ZoneSet active with length:"
							+ ZoneSetNames_.length);
					for (int j = 0; j < ZoneSetNames_.length; j++) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The ZoneSet: " + ZoneSetNames_[j]);
						}
					}

					// Only the first active zone set is taken, even if several are returned.
					activeZoneSetName = ZoneSetNames_[0];
					logger.info("The active ZoneSet: " + activeZoneSetName);
				} else {
					logger.info("The ZoneSet active true returned: null "
							+ fabID);
				}

				// Now retrieve the attributes for all the ZoneSet entries
				HashSet<String> zoneSetIds = new HashSet<String>();
				// Every zone set from the not-active query is stored under "fabric:label", and its
				// zones and ports are walked.
				if (ZoneSetNames != null && ZoneSetNames.length != 0) {
					for (int j = 0; j < ZoneSetNames.length; j++) {
						String zoneSetLabel = ZoneSetNames[j];

						// Fill in zoneSetIDs with zonesetLabel names
						zoneSetIds.add(new String(zoneSetLabel));
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The Zone Set " + j + " Name: "
									+ ZoneSetNames[j] + " in fabric " + fabID);
						}
						// The value is 1 when the label equals the active name ignoring case,
						// otherwise 0. With no active name, equalsIgnoreCase(null) is false, so
						// every set gets 0.
						Integer ZoneSetActiveStatus = 0;
						if (zoneSetLabel.equalsIgnoreCase(activeZoneSetName)) {
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("The Zone Set Active status: "
										+ true);
							}
							ZoneSetActiveStatus = 1;
						} else {
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("The Zone Set Active status: "
										+ false);
							}
						}
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("The Zone Set Description: ");
							logger.finest("The Zone Set ends !!! \n\n\n");
						}
						// Builds the composite key. For fabric "F1" and label "ZS_A" it is
						// "F1:ZS_A", the same key used in zoneSetMappings and the zone set
						// getters.
						String fabric_zoneSet = new String(fabID + ":"
								+ zoneSetLabel);
						// A zone set gets only these two attributes, and DESCRIPTION is simply its
						// label.
						HashMap<String, Object> zoneSetAttribute = new HashMap<String, Object>();
						zoneSetAttribute.put("ACTIVE",
								ZoneSetActiveStatus);
						zoneSetAttribute.put("DESCRIPTION",
								new String(ZoneSetNames[j]));
						// If the key is already present, for example when the same label is listed
						// twice, the first attributes are kept.
						if (!ZoneSetAttributesCollection
								.containsKey(fabric_zoneSet)) {
							ZoneSetAttributesCollection.put(fabric_zoneSet,
									zoneSetAttribute);
						}

						// Variables for the Zone
						HashSet<String> zoneNameIds = new HashSet<String>();
						// Zones under the active zone set are queried with the active flag set,
						// and zones under others with it cleared.
						if (ZoneSetActiveStatus == 1) {
							zoneActive = true;
						} else if (ZoneSetActiveStatus == 0) {
							zoneActive = false;
						}

						// Now handle the Zone inside this ZoneSet
						try {
							// Zone attributes are requested only when zone discovery returned
							// names. Otherwise ZoneAttributes stays the map cleared just below,
							// and the zone loop runs zero times.
							ZoneNames = TpcFabricDiscoveryProxy
									.discoverAllZones(fabID,
											ZoneSetNames[j], zoneActive, fabProxy);

							// Clearing first keeps an earlier zone set's zones from being walked
							// again when this one returns no names.
							ZoneAttributes.clear();
							if (ZoneNames != null && ZoneNames.length != 0) {
								ZoneAttributes = TpcFabricDiscoveryProxy
										.retrieveZoneAttributes(fabID,
												ZoneNames, zoneActive,
												ZoneAttrList, fabProxy);
							}
						} catch (Exception e) {
							logger.severe("Error retrieving ZoneNames: "
									+ e.getLocalizedMessage());
							return status;
						}

						// Now try to process the Zone attributes
						Set<String> zoneNames = ZoneAttributes.keySet();
						// The zones walked are the keys of the attribute map, not ZoneNames. A
						// name without returned attributes is skipped.
						Iterator<String> itr = zoneNames.iterator();
						while (itr.hasNext()) {
							String zoneName = itr.next();
							// Now add entries to the zone set mappings
							String zone_Name = zoneName;
							zoneNameIds.add(zoneName);

							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("The Zone Name " + zone_Name
										+ " in fabric " + fabID);
							}

							HashMap<String, Object> pAttributes = new HashMap<String, Object>();
							// The key is "fabricId:zoneName", for example "F1:Z1". It is shared
							// with zoneMappings and the zone getters.
							String fabric_zoneSet_name = new String(fabID
									+ ":" + zone_Name);
							// The map comes from the proxy result. Its DESCRIPTION is replaced
							// with the zone name below, so getZoneName returns the name rather
							// than any description returned.
							pAttributes = ZoneAttributes.get(zone_Name);
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("The Zone Type: "
										+ pAttributes
												.get("ZONE_TYPE"));
								logger.finest("The Zone Active: "
										+ pAttributes
												.get("ACTIVE"));
								logger.finest("The Zone Description: "
										+ pAttributes
												.get("DESCRIPTION"));
								logger.finest("The Zone Vendor Type: "
										+ pAttributes
												.get("ZONE_TYPE"));
								logger.finest("The Zone Vendor Subtype: "
										+ pAttributes
												.get("ZONE_SUBTYPE"));
							}
							// Add this description value
							pAttributes.put("DESCRIPTION",
									zone_Name);
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("The Zone Configuration ends !!! \n\n\n");
							}

							// If the same zone name was already cached for this fabric, its
							// earlier attributes are kept.
							if (!ZoneAttributesCollection
									.containsKey(fabric_zoneSet_name)) {
								ZoneAttributesCollection.put(
										fabric_zoneSet_name, pAttributes);
							}

							// Obtain the Ports that belong to each Zone
							try {
								// Member ports are queried with the zone set's active flag. Any
								// exception here ends the whole run with -1.
								PortsInZone = TpcFabricDiscoveryProxy
										.discoverAllPortsInZone(fabID, zone_Name, zoneActive, fabProxy);
								logger.info("The Zone Port configuration starts !!! \n\n\n");
								if (PortsInZone != null
										&& PortsInZone.length != 0) {
									// Retrieve all the Port attributes that
									// belong to this zone
									PortAttributes = TpcFabricDiscoveryProxy
											.retrievePortAttributes(
													PortsInZone, PortAttribList,
													fabProxy);
									// Collects this zone's port ids, which become the zoneMappings
									// entry once all ports are walked.
									HashSet<String> portNameIds = new HashSet<String>();
									HashMap<String, Object> myPortAttr = new HashMap<String, Object>();

									Set<String> portNames = PortAttributes
											.keySet();
									Iterator<String> iter = portNames
											.iterator();
									// Each member port is added to the shared
									// PortAttributesCollection unless it is already there, so the
									// zone's map is used only for ports not seen on a switch.
									while (iter.hasNext()) {
										String portName = iter.next();
										portNameIds.add(new String(portName));
										HashMap<String, Object> pAttributes_ = new HashMap<String, Object>();
										pAttributes_ = PortAttributes
												.get(portName);
										Integer portType_ = (Integer) pAttributes_
												.get("TYPE");
										short portType = 0;
										if (portType_ != null) {
											portType = portType_.shortValue();
										}
										if (logger.isLoggable(Level.FINEST)) {
											logger.finest("The Port name "
													+ portName + " in zone "
													+ zone_Name);
											logger.finest("The PORT_NAME "
													+ pAttributes_
															.get("NAME"));
											logger.finest("The PORT_NAME_FORMAT "
													+ pAttributes_
															.get("NAME_FORMAT"));
											logger.finest("The PORT_NUMBER "
													+ pAttributes_
															.get("PORT_NUMBER"));
											logger.finest("The PORT_TYPE "
													+ pAttributes_
															.get("TYPE"));
											logger.finest("The PORT_ID "
													+ pAttributes_
															.get("PORT_ID"));
											logger.finest("The FC_PORT_ID "
													+ pAttributes_
															.get("FC_PORT_ID"));
											logger.finest("The PORT_SPEED "
													+ pAttributes_
															.get("PORT_SPEED"));
											logger.finest("The PORT_NETWORK_ADDRESSES "
													+ pAttributes_
															.get("NETWORK_ADDRESSES"));
											logger.finest("The PORT_OPERATIONAL_STATUS "
													+ pAttributes_
															.get("OPERATIONAL_STATUS"));
											logger.finest("The PORT_CONSOLIDATED_STATUS "
													+ pAttributes_
															.get("CONSOLIDATED_STATUS"));
											logger.finest("The PORT_DETECTABLE "
													+ pAttributes_
															.get("DETECTABLE"));
											logger.finest("The Port Display Name "
													+ pAttributes_
															.get("DISPLAY_NAME"));
											logger.finest("The Port configuration ends \n\n\n ");
										}
										// Add the Port Attributes collection
										if (!PortAttributesCollection
												.containsKey(portName)) {
											PortAttributesCollection.put(
													portName, pAttributes_);
										}
									}
									// Populate these values into the mappings
									zoneMappings.put(fabric_zoneSet_name,
											portNameIds);
									// This and the following log lines mark the end of a zone,
									// zone set or fabric and do not change state.
									logger.info("The Zone Port configuration ends !!! \n\n\n");
								}

							} catch (Exception e) {
								logger.severe("Error obtaining PortsInZone: "
										+ e.getLocalizedMessage());
								return status;
							}
							logger.info("\n\nZone: " + zone_Name
									+ " configuration ends !!! \n\n\n");
						}
						// Populate the zone set mappings
						zoneSetMappings.put(fabric_zoneSet, zoneNameIds);
						// The zone set's zone names were stored just above, and the set is empty
						// if no zone attributes were returned.
						logger.info("\n\nZoneSet: " + ZoneSetNames[j]
								+ " configuration ends !!! \n\n\n");
					}
				}
				// Now fill in the fabricMappings collection
				fabricMappings.put(fabID, zoneSetIds);
				// Every fabric walked gets a fabricMappings entry, even one whose zone set list
				// came back empty.
				logger.info("\n\nTotal Fabric: " + fabID
						+ " configuration ends !!! \n\n\n");
			}
			logger.info("\n\nTotal Fabric configuration ends !!! \n\n\n");
		} else {
			logger.info("\n\nNo Fabric configurations are found !!! \n\n\n");
		}
		// Reached after both passes, including when no fabrics were found, so an empty result
		// still reports success.
		status = 0;
		return status;
	}

	/**
	 * Returns the key view of the fabric attribute map, so callers see the fabrics that had
	 * attributes returned, not those in fabricIDs.
	 */
	public Set<String> getFabricIds() {
		return fabricAttributes.keySet();
	}

	/**
	 * Each getter looks the id up first. An id that was never cached gives null there, and the
	 * call throws NullPointerException.
	 */
	public String getFabricName(String id) {
		return (String) fabricAttributes.get(id).get("NAME");
	}

	public String getFabricLabel(String id) {
		return (String) fabricAttributes.get(id).get("LABEL");
	}

	public Integer getFabricZoning(String id) {
		return (Integer) fabricAttributes.get(id).get(
				"SUPPORTS_ZONING");
	}

	/**
	 * The id must be the composite "fabricId:zoneSetLabel", and the value returned is the label
	 * itself.
	 */
	public String getZoneSetName(String id) {
		return (String) ZoneSetAttributesCollection.get(id).get(
				"DESCRIPTION");
	}

	/**
	 * Returns 1 for the fabric's active zone set and 0 for all others.
	 */
	public Integer getZoneSetAvtive(String id) {
		return (Integer) ZoneSetAttributesCollection.get(id).get(
				"ACTIVE");
	}

	/**
	 * The id is "fabricId:zoneName", and the result is the zone name written over DESCRIPTION
	 * during discovery.
	 */
	public String getZoneName(String id) {
		return (String) ZoneAttributesCollection.get(id).get(
				"DESCRIPTION");
	}

	public Integer getZoneActive(String id) {
		return (Integer) ZoneAttributesCollection.get(id).get(
				"ACTIVE");
	}

	public Integer getZoneType(String id) {
		return (Integer) ZoneAttributesCollection.get(id).get(
				"ZONE_TYPE");
	}

	/**
	 * Reads the port attribute map cached first for this id, which for a shared port is the one
	 * from its switch.
	 */
	public String getPortName(String id) {
		return (String) PortAttributesCollection.get(id).get(
				"NAME");
	}

	/**
	 * The stored value must be a Long, or the cast throws ClassCastException.
	 */
	public Long getPortSpeed(String id) {
		return (Long) PortAttributesCollection.get(id).get(
				"PORT_SPEED");
	}

	public String getPortOpStatus(String id) {
		return (String) PortAttributesCollection.get(id).get(
				"OPERATIONAL_STATUS");
	}

	public Integer getPortType(String id) {
		return (Integer) PortAttributesCollection.get(id).get(
				"TYPE");
	}

	public String getPortNumber(String id) {
		return (String) PortAttributesCollection.get(id).get(
				"PORT_NUMBER");
	}

	public String getPortNetworkAdd(String id) {
		return (String) PortAttributesCollection.get(id).get(
				"NETWORK_ADDRESSES");
	}

	public Integer getPortNODEID(String id) {
		return (Integer) PortAttributesCollection.get(id).get(
				"NODE_ID");
	}

	/**
	 * These getters read remote ports from PortConnectedAttributesCollection, not from
	 * PortAttributesCollection.
	 */
	public String getPortName_(String id) {
		return (String) PortConnectedAttributesCollection.get(id).get(
				"NAME");
	}

	public Long getPortSpeed_(String id) {
		return (Long) PortConnectedAttributesCollection.get(id).get(
				"PORT_SPEED");
	}

	public Integer getPort_Type_(String id) {
		return (Integer) PortConnectedAttributesCollection.get(id).get(
				"TYPE");
	}

	/**
	 * The id is a switch id as stored in SwitchAttributesCollection, and an unknown id throws
	 * NullPointerException.
	 */
	public String getSwitchModel(String id) {
		return (String) SwitchAttributesCollection.get(id).get(
				"MODEL_ID");
	}

	public String getSwitchManufacturer(String id) {
		return (String) SwitchAttributesCollection.get(id).get(
				"VENDOR_ID");
	}

	public String getSwitchSN(String id) {
		return (String) SwitchAttributesCollection.get(id).get(
				"SERIAL_NUMBER");
	}

	public String getSwitchWWN(String id) {
		return (String) SwitchAttributesCollection.get(id).get(
				"SWITCH_WWN");
	}

	public String getSwitchIPAd(String id) {
		return (String) SwitchAttributesCollection.get(id).get(
				"IP_ADDRESS");
	}

	/**
	 * Only the first of LOGICAL_NAME, LABEL, DISPLAY_NAME and DESCRIPTION that is non-null is
	 * examined. If that one is empty, the id is returned and the later ones are not tried. For
	 * example, LOGICAL_NAME "" with LABEL "sw1" returns the id, while LOGICAL_NAME null with LABEL
	 * "sw1" returns "sw1".
	 */
	public String getSwitchNickName(String id) {
		String nickName = null;

		if (SwitchAttributesCollection.get(id).get("LOGICAL_NAME") != null) {
			nickName = (String) SwitchAttributesCollection.get(id).get(
					"LOGICAL_NAME");
			if (nickName.length() != 0) {
				return nickName;
			}
		} else if (SwitchAttributesCollection.get(id).get("LABEL") != null) {
			nickName = (String) SwitchAttributesCollection.get(id).get(
					"LABEL");
			if (nickName.length() != 0) {
				return nickName;
			}
		} else if (SwitchAttributesCollection.get(id).get(
				"DISPLAY_NAME") != null) {
			nickName = (String) SwitchAttributesCollection.get(id).get(
					"DISPLAY_NAME");
			if (nickName.length() != 0) {
				return nickName;
			}
		} else if (SwitchAttributesCollection.get(id).get(
				"DESCRIPTION") != null) {
			nickName = (String) SwitchAttributesCollection.get(id).get(
					"DESCRIPTION");
			if (nickName.length() != 0) {
				return nickName;
			}
		}
		// Reached when all four attributes are null or the first non-null one is empty.
		return id;

	}

	/**
	 * Reads the VERSION attribute of the switch with the given id.
	 */
	public String getSwitchVersion(String id) {
		return (String) SwitchAttributesCollection.get(id).get("VERSION");
	}

	/**
	 * Returns the array stored for the switch, or null when no ports were found for it. The array
	 * is shared with the cache, so changing its elements changes the cache.
	 */
	public String[] getSwitchPortWWPN(String id) {
		String[] portWwpn = null;
		return SwitchPortsCollection.get(id);
	}

	/**
	 * The id is a local switch port id. The result is null when that port had no connected ports
	 * or was never walked.
	 */
	public String[] getRemotePortWWN(String id) {
		String[] remotePortWwn = null;
		return PortsConnectedCollection.get(id);
	}

	// Now read the collection items
	public void verifyCachedDataItems() {
		// Walks every cache and mapping in turn and logs its contents, mostly at FINEST. It only
		// reassigns the scratch fields and changes no cached data.
		logger.info("\n\nNow Test population code!!! \n\n\n");
		// This loop only reassigns the scratch field and logs nothing.
		Set<String> fabricAttributesKey = fabricAttributes.keySet();
		for (String key : fabricAttributesKey) {
			fabricAttributeVals = fabricAttributes.get(key);
		}

		// Fabric-to-zone-set links are logged at INFO, so they appear even when FINEST is off.
		fabricAttributesKey = fabricMappings.keySet();
		for (String key : fabricAttributesKey) {
			logger.info("The fabric ID: " + key);
			// Overwrites the zoneSetIDs field with a set stored in the mapping, so the field ends
			// up pointing at the last fabric's set.
			zoneSetIDs = fabricMappings.get(key);
			logger.info("The ZoneSet IDs: " + zoneSetIDs.toString());
			logger.info("\n\n\n");
		}

		// Zone sets are listed by their composite key, with their ACTIVE value and label.
		Set<String> zoneSetAttributesKey = ZoneSetAttributesCollection
				.keySet();
		for (String key : zoneSetAttributesKey) {
			ZoneSetAttributeVals = ZoneSetAttributesCollection.get(key);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The Zone Set Name: " + key);
				logger.finest("The Zone Set Active status: "
						+ ZoneSetAttributeVals.get("ACTIVE"));
				logger.finest("The Zone Set Description: "
						+ ZoneSetAttributeVals
								.get("DESCRIPTION"));
				logger.finest("The Zone Set population ends !!! \n\n\n");
			}
		}
		// The same reuse of a scratch field applies here and to portIDs and switchIDs below.
		zoneSetAttributesKey = zoneSetMappings.keySet();
		for (String key : zoneSetAttributesKey) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The zoneSet ID: " + key);
			}
			zoneIDs = zoneSetMappings.get(key);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The Zone names: " + zoneIDs.toString());
				logger.finest("\n\n\n");
			}
		}

		// Zone entries carry the attributes returned by discovery, apart from DESCRIPTION, which
		// holds the zone name.
		Set<String> ZoneAttributesKey = ZoneAttributesCollection.keySet();
		for (String key : ZoneAttributesKey) {
			ZoneAttributeVals = ZoneAttributesCollection.get(key);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The Zone ID: " + key);
				logger.finest("The Zone Type: "
						+ ZoneAttributeVals.get("ZONE_TYPE"));
				logger.finest("The Zone Active: "
						+ (Integer) ZoneAttributeVals.get("ACTIVE"));
				logger.finest("The Zone Description: "
						+ ZoneAttributeVals
								.get("DESCRIPTION"));
				logger.finest("The Zone Vendor Type: "
						+ ZoneAttributeVals.get("ZONE_TYPE"));
				logger.finest("The Zone Vendor Subtype: "
						+ ZoneAttributeVals.get("ZONE_SUBTYPE"));
				logger.finest("The Zone population ends !!! \n\n\n");
			}
		}

		// Only zones that had at least one port have entries here.
		ZoneAttributesKey = zoneMappings.keySet();
		for (String key : ZoneAttributesKey) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The zone ID: " + key);
			}

			portIDs = zoneMappings.get(key);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The port names: " + portIDs.toString());
				logger.finest("\n\n\n");
			}
		}

		// Includes both switch ports and zone member ports, each with the map cached first.
		Set<String> PortAttributesKey = PortAttributesCollection.keySet();
		for (String key : PortAttributesKey) {
			PortAttributeVals = PortAttributesCollection.get(key);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The Port name " + key);
				logger.finest("The PORT_NAME "
						+ PortAttributeVals.get("NAME"));
				logger.finest("The PORT_NAME_FORMAT "
						+ PortAttributeVals.get("NAME_FORMAT"));
				logger.finest("The PORT_NUMBER "
						+ PortAttributeVals.get("PORT_NUMBER"));
				logger.finest("The PORT_TYPE "
						+ PortAttributeVals.get("TYPE"));
				logger.finest("The PORT_ID "
						+ PortAttributeVals.get("PORT_ID"));
				logger.finest("The FC_PORT_ID "
						+ PortAttributeVals.get("FC_PORT_ID"));
				logger.finest("The PORT_SPEED "
						+ PortAttributeVals.get("PORT_SPEED"));
				logger.finest("The PORT_NETWORK_ADDRESSES "
						+ PortAttributeVals
								.get("NETWORK_ADDRESSES"));
				logger.finest("The PORT_OPERATIONAL_STATUS "
						+ PortAttributeVals
								.get("OPERATIONAL_STATUS"));
				logger.finest("The PORT_CONSOLIDATED_STATUS "
						+ PortAttributeVals
								.get("CONSOLIDATED_STATUS"));
				logger.finest("The PORT_DETECTABLE "
						+ PortAttributeVals.get("DETECTABLE"));
				logger.finest("The Port Display Name "
						+ PortAttributeVals
								.get("DISPLAY_NAME"));
				logger.finest("The Port Node ID "
						+ PortAttributeVals.get("NODE_ID"));
				logger.finest("The Port population ends \n\n\n ");
			}
		}

		// The keys here are fabric ids, although the local variable is reused from the port
		// section.
		PortAttributesKey = switchMappings.keySet();
		for (String key : PortAttributesKey) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The fabric ID: " + key);
			}

			switchIDs = switchMappings.get(key);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The switch names: " + switchIDs.toString());
				logger.finest("\n\n\n");
			}
		}

		// MANAGEMENT_ID, VERSION and DOMAIN are read here but not during discovery. Any missing
		// key simply logs as null.
		for (String key : SwitchAttributesCollection.keySet()) {
			SwitchAttributeVals = SwitchAttributesCollection.get(key);

			// Check the individual items
			String SWWWN = (String) SwitchAttributeVals
					.get("SWITCH_WWN");
			String VENDOR_ID = (String) SwitchAttributeVals
					.get("VENDOR_ID");
			String MODEL_ID = (String) SwitchAttributeVals
					.get("MODEL_ID");
			String SERIAL_NUMBER = (String) SwitchAttributeVals
					.get("SERIAL_NUMBER");
			String IP_ADDRESS = (String) SwitchAttributeVals
					.get("IP_ADDRESS");
			String LABEL = (String) SwitchAttributeVals
					.get("LABEL");
			String DISPLAY_NAME = (String) SwitchAttributeVals
					.get("DISPLAY_NAME");
			String DESCRIPTION = (String) SwitchAttributeVals
					.get("DESCRIPTION");
			String MANAGEMENT_ID = (String) SwitchAttributeVals
					.get("MANAGEMENT_ID");
			String VERSION = (String) SwitchAttributeVals
					.get("VERSION");
			String DOMAIN = (String) SwitchAttributeVals
					.get("DOMAIN");

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("\n\n\nThe switch attributes: " + SWWWN + " "
						+ VENDOR_ID + " " + MODEL_ID + " " + SERIAL_NUMBER
						+ " " + IP_ADDRESS + " " + DISPLAY_NAME);
				logger.finest("\n\n\nThe switch attributes ext: " + DISPLAY_NAME
						+ " " + DESCRIPTION + " " + LABEL);
				logger.finest("\n\n\nThe switch attributes ext: "
						+ MANAGEMENT_ID + " " + VERSION + " " + DOMAIN);
			}
		}

		for (String key : SwitchPortsCollection.keySet()) {
			SwitchPorts = SwitchPortsCollection.get(key);
			// No null check is needed, because only non-empty arrays are stored in
			// SwitchPortsCollection.
			for (int i = 0; i < SwitchPorts.length; i++) {
				String swPort = SwitchPorts[i];
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("The switch WWPN: " + swPort);
				}
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("\n\nThe switch WWPN ends !!!\n");
			}
		}

		// Now log the connected port entries
		for (String key : PortsConnectedCollection.keySet()) {
			// Entries are stored only when non-empty, so this check always passes for data put in
			// by discovery.
			PortsConnected = PortsConnectedCollection.get(key);
			if (PortsConnected != null && (PortsConnected.length != 0)) {
				for (int i = 0; i < PortsConnected.length; i++) {
					String pcPort = PortsConnected[i];
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("The port WWN: " + pcPort
								+ " connected to port: " + key);
					}
				}
			}
		}
		// Logged at INFO to mark the end of the dump, whatever the FINEST setting.
		logger.info("\n\nThe port WWN ends !!!\n");

	}

}
