/*
 * Turns a volume assignment request into ordered external-process properties that add ports to
 * existing hosts, create hosts for unmapped ports and map a volume to each host. convertToEPProps
 * drives the work: it fills hostDefToWWPNs and the HostDefMap set from cached and database data,
 * classifies each initiator port, then makes three passes over HostDefMap. Those passes put
 * add-port entries before host-create entries, and both before assignment entries, in the shared
 * LinkedHashMap. Subclasses supply the subsystem-specific property builders and may override hooks
 * for LUNs, host types, host name rules and prefixes. Helpers generate unique host names and CHAP
 * secrets, and VolumeGroupHelper describes volume groups by name and id.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.ep.ExternalProcessConstants.NapiOperation;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.util.PortUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class VolAssignmentOpStrategy extends VolMappingOpStrategy {

	/**
	 * Single-character strings filled by the static block at the end; every instance shares this
	 * list, and generateChapSecret shuffles it in place under a lock on the list.
	 */
	private static final List<String> CHAP_SECRET_SYMBOLS;
	private static final int CHAP_SECRET_LENGTH = 16;

	/**
	 * Host name to its WWPNs. convertToEPProps creates it while still null and
	 * prepareHostPortCaches fills it; prepareHostMappingCachesForAssignment then turns each entry
	 * into a HostMapDefinition.
	 */
	protected Map<String /*HostDef*/, ArrayList<String>> hostDefToWWPNs = null;
	/**
	 * Working set of host definitions; convertToEPProps adds generated hosts and marks reused
	 * hosts here, then reads the pending actions back out in its three passes.
	 */
	protected Set<HostMapDefinition> HostDefMap = new HashSet<HostMapDefinition>();
	protected Map<String, String> logicalIdentifierToVolumeGroupMap = new HashMap<String, String>();

	/**
	 * Pairs a volume id with the initiator ports it is assigned to; both values are kept as given,
	 * including null.
	 */
	public class VolAssignInfo {
		String volumeID = null;
		List<VolumeAssignmentData.InitiatorPort> initiatorPorts = null;

		public VolAssignInfo(String vID, List<VolumeAssignmentData.InitiatorPort> initPorts) {
			volumeID = vID;
			initiatorPorts = initPorts;
		}

		public String getVolumeID() {
			return volumeID;
		}

		public List<VolumeAssignmentData.InitiatorPort> getInitiatorPorts() {
			return initiatorPorts;
		}
	}

	public static class HostMapDefinition {
		private String host = null;
		private NapiOperation hostAction = NapiOperation.NOTHING;
		private boolean isChangeHostTypeNeeded = false;
		private Set<String> toDoWWPNs;
		private Set<String> allWWPNs;
		String hostGroup = null;
		ArrayList<String> allHostsInGroup = new ArrayList<String>();

		public String getHost() {
			return host;
		}

		public void setHost(String hostName) {
			this.host = hostName;
		}

		public NapiOperation getHostAction() {
			return hostAction;
		}

		public void setHostAction(NapiOperation action) {
			hostAction = action;
		}

		public boolean isChangeHostTypeNeeded() {
			return isChangeHostTypeNeeded;
		}

		public void setChangeHostTypeNeeded(boolean isChangeHostTypeNeeded) {
			this.isChangeHostTypeNeeded = isChangeHostTypeNeeded;
		}

		public Set<String> getToDoWWPNs() {
			return toDoWWPNs;
		}

		public void setToDoWWPNs(Set<String> toDoWWPNs) {
			this.toDoWWPNs = toDoWWPNs;
		}

		public Set<String> getAllWWPNs() {
			return allWWPNs;
		}

		public void setAllWWPNs(Set<String> allWWPNs) {
			this.allWWPNs = allWWPNs;
		}

		/**
		 * Returns the first definition whose allWWPNs contains the port, or null for a null or
		 * empty port, a null or empty set, or no match. Each definition searched needs a non-null
		 * allWWPNs, since contains is called on it directly.
		 */
		public static HostMapDefinition lookupMatchingHostMapDefinitionByWWPN(String portWWPn, Set<HostMapDefinition> HostDefMap) {

            HostMapDefinition hostDefObj = null;
			if (portWWPn == null || portWWPn.length() == 0 || HostDefMap == null || HostDefMap.size() == 0) {
				return hostDefObj;
			}

			for (HostMapDefinition hostDefInMap : HostDefMap) {
				if (hostDefInMap.getAllWWPNs().contains(portWWPn)) {
					// we have the Host definition
					hostDefObj = hostDefInMap;
					break;
				}
			}

			return hostDefObj;
		}

		/**
		 * Same search keyed on an exact, case-sensitive host name; each definition searched needs
		 * a non-null host because equals is called on it.
		 */
		public static HostMapDefinition lookupMatchingHostMapDefinitionByHostName(String hostName, Set<HostMapDefinition> HostDefMap) {

		    HostMapDefinition hostDefObj = null;
			if (hostName == null || hostName.length() == 0 || HostDefMap == null || HostDefMap.size() == 0) {
				return hostDefObj;
			}

			for (HostMapDefinition hostDefInMap : HostDefMap) {
				if (hostDefInMap.getHost().equals(hostName)) {
					// we have the Host definition
					hostDefObj = hostDefInMap;
					break;
				}
			}

			return hostDefObj;
		}

		/**
		 * Hashes on host only, which fits equals: equal definitions always share a host. Changing
		 * host while a definition sits in a HashSet would leave it in the wrong bucket.
		 */
		@Override
        public int hashCode() {
	        final int prime = 31;
	        int result = 1;
	        result = prime * result + ((host == null) ? 0 : host.hashCode());
	        return result;
        }

		/**
		 * Equal when host, hostGroup and allHostsInGroup all match, with null matching only null;
		 * WWPN sets, the action and the host-type flag do not count, so changing those keeps a
		 * definition equal to its set entry.
		 */
		@Override
        public boolean equals(Object obj) {
	        if (this == obj) {
		        return true;
	        }
	        if (obj == null) {
		        return false;
	        }
	        if (!(obj instanceof HostMapDefinition)) {
		        return false;
	        }
	        HostMapDefinition other = (HostMapDefinition) obj;
	        if (host == null) {
		        if (other.host != null) {
			        return false;
		        }
	        } else if (!host.equals(other.host)) {
		        return false;
	        }
        	if (allHostsInGroup == null) {
		        if (other.allHostsInGroup != null) {
			        return false;
		        }
	        } else if (!allHostsInGroup.equals(other.allHostsInGroup)) {
		        return false;
	        }
        	if (hostGroup == null) {
		        if (other.hostGroup != null) {
			        return false;
		        }
	        } else if (!hostGroup.equals(other.hostGroup)) {
		        return false;
	        }
	        return true;
        }

		public String getHostGroup() {
			return hostGroup;
		}

		public void setHostGroup(String hostGroup) {
			this.hostGroup = hostGroup;
		}
	}

	/**
	 * Describes a volume group by name, optional id, type and WWPN set; a helper without an id
	 * stands for a group not yet created and reports NEW_VG_ID.
	 */
	public static class VolumeGroupHelper {

		private String volGroupName;
		private String volGroupId;
		private Set<String> wwpns = new HashSet<String>();
		private String volGroupType = null;

		public static final String NEW_VG_ID = "V-100";

		/**
		 * Returns null for a null id or NEW_VG_ID, so new groups are never matched by id;
		 * otherwise the first helper whose getVolgroupId equals vgid. Helpers without an id report
		 * NEW_VG_ID and so never match.
		 */
		public static VolumeGroupHelper getByVgId(String vgid, Iterable<VolumeGroupHelper> vgs) {
			VolumeGroupHelper vg = null;
			if (vgid == null || NEW_VG_ID.equals(vgid)) {
				return vg;
			}
			for (VolumeGroupHelper volumeGroupHelper : vgs) {
				if ((volumeGroupHelper.getVolgroupId()).equals(vgid)) {
					vg = volumeGroupHelper;
					break;
				}
			}
			return vg;
		}

		/**
		 * Matches on getLogicalIdentifier, so a helper named grp with id V7 is found only by "grp
		 * (V7)", while one without an id is found by its bare name.
		 */
		public static VolumeGroupHelper getByVgLogicalIdentifier(String vgName, Iterable<VolumeGroupHelper> vgs) {
			VolumeGroupHelper vg = null;
			if (vgName == null) {
				return vg;
			}
			for (VolumeGroupHelper volumeGroupHelper : vgs) {
				if (volumeGroupHelper.getLogicalIdentifier().equals(vgName)) {
					vg = volumeGroupHelper;
					break;
				}
			}
			return vg;
		}

		/**
		 * Rejects null or blank names with IllegalArgumentException, then keeps the trimmed name
		 * cut to 32 characters; a 40-character name keeps its first 32.
		 */
		public VolumeGroupHelper(String pVolGroupName) {
			if (pVolGroupName == null || pVolGroupName.trim().length() == 0) {
				throw new IllegalArgumentException("volGropName must not be empty");
			}
			String vgName = pVolGroupName.trim();
			if (vgName.length() > 32) {
				vgName = vgName.substring(0, 32);
			}
			this.volGroupName = vgName;
		}

		public String getVolGroupName() {
			return volGroupName;
		}

		/**
		 * Falls back to NEW_VG_ID while no id is set, so callers always get a non-null value.
		 */
		public String getVolgroupId() {
			if (volGroupId == null) {
				return NEW_VG_ID;
			} else {
				return volGroupId;
			}
		}

		public void setVolgroupId(String volgroupId) {
			this.volGroupId = volgroupId;
		}

		/**
		 * Drops the first character of the id, so V12 yields 12; an unset id or a one-character id
		 * yields null.
		 */
		public String getEssniVolGroupId() {
			if (volGroupId != null && volGroupId.length() > 1) {
				return volGroupId.substring(1);
			}
			return null;
		}

		public void addWwpn(String wwpn) {
			this.wwpns.add(wwpn);
		}

		/**
		 * Returns a copy, so callers can't change the helper's own WWPN set through it.
		 */
		public Set<String> getWwpns() {
			return new HashSet<String>(wwpns);
		}

		public String getVolGroupType() {
			return volGroupType;
		}

		public void setVolGroupType(String volGroupType) {
			this.volGroupType = volGroupType;
		}

		/**
		 * Name data with id V3 gives "data (V3)"; a null or empty id gives just data.
		 */
		public String getLogicalIdentifier() {
			if (volGroupId == null || volGroupId.length() < 1) {
				return volGroupName;
			}
			return volGroupName + " (" + volGroupId + ")";
		}

		/**
		 * Equal when names match and the ids are both null or equal; a null id never equals a set
		 * one. hashCode uses the name alone, consistent with this.
		 */
		@Override
		public boolean equals(Object o) {
			if (o == null || !(o instanceof VolumeGroupHelper)) {
				return false;
			}
			VolumeGroupHelper other = (VolumeGroupHelper) o;
			if (!volGroupName.equals(other.volGroupName)) {
				return false;
			}
			if (volGroupId == null && other.volGroupId == null) {
				return true;
			}
			if (volGroupId != null && volGroupId.equals(other.volGroupId)) {
				return true;
			}
			return false;
		}

		@Override
		public int hashCode() {
			return volGroupName.hashCode();
		}

		@Override
		public String toString() {
			return volGroupName + " (" + volGroupId + ") Type " + volGroupType + " WWPNs: " + Arrays.toString(wwpns.toArray());
		}

	}

	protected HashMap<String, List<Integer>> hostToLun = new HashMap<String, List<Integer>>();

	/**
	 * Called first inside convertToEPProps's try block, before the access check and any property
	 * building.
	 */
	@Override
	protected abstract void initProvisioningUtils();

	/**
	 * Last step of convertToEPProps; postProcessHosts holds every host that got an assignment
	 * entry in this call.
	 */
	protected abstract void addAdditionalProps(VolumeAssignmentOD volAssignOD, Set<String> postProcessHosts, String volume,
	        LinkedHashMap<String, String> propsMap, DBHelper dbHelper);

	/**
	 * Called in the host-create pass for each HOST_CREATE definition, with its pending WWPNs as a
	 * list and a null host group.
	 */
	protected abstract void convertToCreateHostEPProps(String host, String hostType, List<String> wwpns,
	        String subsystemInternalName, Map<String, String> propsMap, String subsystemDisplayName, String hostGroup);

	/**
	 * Called once per host needing a new mapping; convertToEPProps passes null for volume group
	 * id, host id, volume group name, host description and volume group, and a LUN that stays null
	 * unless calculateAndStoreLun is overridden.
	 */
	protected abstract void convertToAssignHostEPProps(String volume, String volumeGroupId, String volumeGroupType, String host,
	        String hostType, String hostId, String hostGroup, ArrayList<String> wwpns, Integer lun, Set<String> subsystemPorts,
	        String subsystemInternalName, Map<String, String> propsMap, boolean changeHostTypeNeeded,
	        String subsystemDisplayName, String volumeGroupName, String hostDescription, VolumeGroupHelper volumeGroup);

	/**
	 * Called in the first pass for each ADD_PORTS_TO_HOST definition, with a null volume group
	 * name.
	 */
	protected abstract void convertToAddPortsToHostEPProps(String host, List<String> wwpns, String subsystemInternalName,
	        Map<String, String> propsMap, String subsystemDisplayName, String volumeGroupName);

	protected void convertToEPProps(VolumeAssignmentOD volAssignOD, LinkedHashMap<String, String> propsMap) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "convertToEPProps", new Object[] { volAssignOD});
		// Port-to-host map held by the parent; both creation passes add the new ports to it and
		// store it back with setPortToHostMap.
		Map<String, String> wwpnToHostDef = getPortToHostMap();

		if (hostDefToWWPNs == null) {
			hostDefToWWPNs = new HashMap<String, ArrayList<String>>();
		}
		// Closed in the finally block, so it is released even when access validation or host name
		// generation throws.
		DBHelper dbHelper = getDBHelper();
		try {
			initProvisioningUtils();
			Set<String> postProcessHosts = new HashSet<String>();
			// user rights
			dbHelper.validateAssignAccess(volAssignOD);

			// Assign required attributes.
			int subsystemId = volAssignOD.getStorageSubsystem().getSubsystemId();
			List<VolumeAssignmentData.InitiatorPort> initiatorPorts = volAssignOD.getInitiatorPorts();
			String volume = getVolumeName(volAssignOD);
			int volumeID = volAssignOD.getStorageVolume().getSvid();
			String subsystemInternalName = getSubsystemName(volAssignOD);
			String subsystemDisplayName = volAssignOD.getSubSystemDisplayName();
			String hostType = getHostType(volAssignOD);
			Set<String> subsystemPorts = getSubsystemPorts(volAssignOD);
			String volumeGroupType = getVolumeGroupType(volAssignOD);

			// Fills hostDefToWWPNs with hosts already known for these ports; HostDefMap entries
			// are built from it only when it found at least one.
			prepareHostPortCaches(subsystemId, initiatorPorts, wwpnToHostDef, hostDefToWWPNs, dbHelper);
			if (hostDefToWWPNs.size() > 0) {
				prepareHostMappingCachesForAssignment(hostDefToWWPNs, dbHelper, subsystemId);
			}

			// False by default, because the config value defaults to allowing several WWPNs per
			// host.
			boolean bOneWWPNPerHost = useOneWWPNPerHost();

			for (VolumeAssignmentData.InitiatorPort currentPort : initiatorPorts) {
				String wwpn = currentPort.getPort();

				// Ports that PortUtils.isWWN rejects are skipped with a trace, not treated as
				// errors.
				if (!isPortSupported(wwpn)) {
					mLTH.traceInfo("Subsystem type does not support port: " + wwpn);
					continue;
				}
				boolean portHasNoHostDefinition = HostMapDefinition.lookupMatchingHostMapDefinitionByWWPN(wwpn, HostDefMap) == null;

				// A port without a wwpn aborts the whole request with HWN021503E.
				if (wwpn == null) {
					String msg = "Port does not contain a wwpn: " + currentPort.toString();
					mLTH.traceError(msg, null);
					throw DiskMessageHelper.getTPCServerException("HWN021503E", msg, mLTH);
				}

				// With several WWPNs per host allowed, an unmapped port can join a host the
				// database names as reusable; that host gets ADD_PORTS_TO_HOST with every
				// still-undefined WWPN of the same server, or just this port if the database
				// returns none.
				if (!bOneWWPNPerHost && portHasNoHostDefinition) {
					HostMapDefinition candidateHostDefinition = HostMapDefinition.lookupMatchingHostMapDefinitionByHostName(dbHelper.findReusableHostMapping(wwpn, subsystemId), HostDefMap);
					portHasNoHostDefinition = candidateHostDefinition == null;
					if (candidateHostDefinition != null) {
						// add host port
						Set<String> allHostWWPNsToAdd = new HashSet<String>();
						allHostWWPNsToAdd.addAll(dbHelper.getUndefinedWwpnsForServerByWwpn(wwpn, subsystemId));
						if (allHostWWPNsToAdd.size() == 0) {
							allHostWWPNsToAdd.add(wwpn);
						}
						// The definition is taken out of the set and put back around the change;
						// host stays the same, so its hash and equality do too.
						HostDefMap.remove(candidateHostDefinition);
						candidateHostDefinition.setHostAction(NapiOperation.ADD_PORTS_TO_HOST);
						candidateHostDefinition.setToDoWWPNs(allHostWWPNsToAdd);
						// allWWPNs grows as well, so later ports of the same server in this loop
						// find this definition by WWPN and are not handled twice.
						candidateHostDefinition.getAllWWPNs().addAll(allHostWWPNsToAdd);
						HostDefMap.add(candidateHostDefinition);
					}
				}
				// Still unmapped, so a host is generated. allHosts is loaded from the database
				// only while null, and each new name is added to it, so two ports in one request
				// never get the same generated name.
				if (portHasNoHostDefinition) {
					// no host mapping found for this wwpn - we need to create
					// one with a generated a hostname
                    if (allHosts == null) {
                        allHosts = dbHelper.getHostsForSubsystem(subsystemId);
                    }
					String newHostName = generateHostName(currentPort, allHosts);
					allHosts.add(newHostName);
					HostMapDefinition hostMapObj = new HostMapDefinition();
					hostMapObj.setHost(newHostName);
					hostMapObj.allHostsInGroup.add(newHostName); // just to make the code deeper down easier - this list is always TPC generated.
					hostMapObj.setHostAction(NapiOperation.HOST_CREATE);
					Set<String> allUndefinedHostWwpns = new HashSet<String>();
					// In one-WWPN mode the host owns only this port; otherwise it takes all
					// undefined WWPNs of the server, falling back to this port, so sibling ports
					// seen later match it by WWPN.
					if (bOneWWPNPerHost) {
						allUndefinedHostWwpns.add(wwpn);
						hostMapObj.setToDoWWPNs(allUndefinedHostWwpns);
						hostMapObj.setAllWWPNs(allUndefinedHostWwpns);
						HostDefMap.add(hostMapObj);
					} else {
						allUndefinedHostWwpns.addAll(dbHelper.getUndefinedWwpnsForServerByWwpn(wwpn, subsystemId));
						if (allUndefinedHostWwpns.size() == 0) {
							allUndefinedHostWwpns.add(wwpn);
						}
						hostMapObj.setToDoWWPNs(allUndefinedHostWwpns);
						hostMapObj.setAllWWPNs(allUndefinedHostWwpns);
						HostDefMap.add(hostMapObj);
					}
				} else {
					// is the hosttype on the subsystem correct?
					HostMapDefinition hostMapObj = HostMapDefinition.lookupMatchingHostMapDefinitionByWWPN(wwpn, HostDefMap);
					// For an existing host the host-type check runs per port until one port
					// reports a change is needed; after that the flag stays true.
					if (!hostMapObj.isChangeHostTypeNeeded) {
						hostMapObj.isChangeHostTypeNeeded = isChangeHostTypeNeeded(dbHelper, hostMapObj.getHost(), wwpn, subsystemId, hostType);
					}
				}
			}

			// create add ports to host and add the resulting hostport information to wwpnToHostDef
			for (HostMapDefinition HostDefObj : HostDefMap) {
				// Add-port entries are written before host creation, so they come first in the
				// ordered map. Each handled definition is reset to NOTHING with null pending
				// WWPNs, and its ports are recorded against the host name.
				if (HostDefObj.getHostAction() != null && HostDefObj.getHostAction() == NapiOperation.ADD_PORTS_TO_HOST) {
					List<String> wwpns = new ArrayList<String>();
					wwpns.addAll(HostDefObj.getToDoWWPNs());
					convertToAddPortsToHostEPProps(HostDefObj.getHost(), wwpns, subsystemInternalName, propsMap,
					        subsystemDisplayName, null);
					HostDefObj.setHostAction(NapiOperation.NOTHING);
					HostDefObj.setToDoWWPNs(null);
					for (String port : wwpns) {
						wwpnToHostDef.put(port, HostDefObj.getHost());
					}
					setPortToHostMap(wwpnToHostDef);
				}
			}

			// create hosts and add the resulting hostports to wwpnToHostDef
			for (HostMapDefinition HostDefObj : HostDefMap) {
				// Same handling for HOST_CREATE, using the request's host type for every created
				// host.
				if (HostDefObj.getHostAction() != null && HostDefObj.getHostAction() == NapiOperation.HOST_CREATE) {
					List<String> wwpns = new ArrayList<String>();
					wwpns.addAll(HostDefObj.getToDoWWPNs());
					convertToCreateHostEPProps(HostDefObj.getHost(), hostType, wwpns, subsystemInternalName, propsMap,
					        subsystemDisplayName, null);
					HostDefObj.setHostAction(NapiOperation.NOTHING);
					HostDefObj.setToDoWWPNs(null);
					for (String port : wwpns) {
						wwpnToHostDef.put(port, HostDefObj.getHost());
					}
					setPortToHostMap(wwpnToHostDef);

				}
			}

			// Make mappings from hostports to volume, grouped by hostname
			for (HostMapDefinition HostDefObj : HostDefMap) {
				String host = HostDefObj.getHost();
				// Hosts that already have this volume in the volume-host cache get no new entry,
				// only a trace.
				if (newMappingNeeded(volumeID, host)) {
					String hostGroup = HostDefObj.getHostGroup();
					ArrayList<String> hostsInGroup = HostDefObj.allHostsInGroup;
					Set<String> wwpns = HostDefObj.getAllWWPNs();

					// For a kept host group, the WWPNs of every group host are merged into this
					// definition's own allWWPNs, because wwpns is that same set. Each group host
					// has a definition here, since a group is kept only when all its hosts have
					// ports in hostDefToWWPNs.
					if (hostGroup != null && hostGroup.length() > 0) {
						for (String clusterhost : hostsInGroup) {
							wwpns.addAll(HostMapDefinition.lookupMatchingHostMapDefinitionByHostName(clusterhost, HostDefMap).getAllWWPNs());
						}						
					}					
					
					// Record the assignment of a volume to a set of hosts
					addToAssignmentsCache(volumeID, hostsInGroup);
					// Record the assignment of a volume to hostports
					addToPortAssignmentsCache(volumeID, wwpns);
					// Store hosts to check for additional props later
					postProcessHosts.addAll(hostsInGroup);
					// calculate lun
					Integer lun = calculateAndStoreLun(hostsInGroup, hostGroup, subsystemId, dbHelper);

					// Create a map of hostports to volume
					ArrayList<String> wwpnsToAssign = new ArrayList<String>();
					
					// Read after the merge, so a grouped host's assignment lists the ports of the
					// whole group.
					wwpnsToAssign.addAll(HostDefObj.getAllWWPNs());
					
					convertToAssignHostEPProps(volume, null, volumeGroupType, HostDefObj.getHost(), hostType, null, hostGroup,
					        wwpnsToAssign, lun, subsystemPorts, subsystemInternalName, propsMap,
					        HostDefObj.isChangeHostTypeNeeded(), subsystemDisplayName, null, null, null);
				} else {
					mLTH.traceAlways("Volume " + volume
					        + " will not be explicitly assigned to host " + host
					        + " since a new assignment will include this also.");
				}

			}

			addAdditionalProps(volAssignOD, postProcessHosts, volume, propsMap, dbHelper);
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
			mLTH.exit(null);
		}
	}

	/**
	 * Base gives no cached new volume group for any port.
	 */
	protected String getCachedNewVolGroupIdentifier(String wwpn) {
		return null;
	}

	/**
	 * Base accepts every name, so generateHostName's fallback to the prefixed "tpc" name only
	 * occurs when a subclass overrides this.
	 */
	public boolean validateHostName(String name) {
		return true;
	}

	/**
	 * Base adds no prefix and returns the name unchanged.
	 */
	public String addTPCHostnamePrefix(String name) {
		return name;
	}

	/**
	 * Returns false when the name, with backslashes removed, is longer than a non-negative
	 * maxCharacters; a null or negative limit skips that check. The first character may not be a
	 * digit, '-', blank or '.', the last not a blank, and each character must be a letter, digit,
	 * '_', '-', blank, '.' or backslash. With limit 8, web-01 passes, 1web and .web fail, and
	 * a\b\c counts as 3 characters.
	 */
	protected boolean validateName(String name, Short maxCharacters) {
		if (name == null) {
			throw new NullPointerException("name is null");
		}
		if (maxCharacters != null && maxCharacters.shortValue() >= 0) {
			String formatedName = name.replace("\\", "");
			if (formatedName.length() > maxCharacters.shortValue()) {
				return false;
			}
		}
		char[] nameArray = name.toCharArray();
		if (Character.isDigit(nameArray[0])) {
			return false;
		}
		// no leading '-', ' ' or '.', no trailing blank
		if (nameArray[0] != '-' && nameArray[0] != ' ' && nameArray[0] != '.' && nameArray[nameArray.length - 1] != ' ') {
			for (int idx = 0; idx < nameArray.length; idx++) {
				if ((nameArray[idx] < 'a' || nameArray[idx] > 'z') && (nameArray[idx] < 'A' || nameArray[idx] > 'Z')
				        && (nameArray[idx] < '0' || nameArray[idx] > '9') && nameArray[idx] != '_'
				        && nameArray[idx] != '-' && nameArray[idx] != ' ' && nameArray[idx] != '.'
				        && nameArray[idx] != '\\') {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads the volume's host set, creates one when missing, adds the host and stores the set back
	 * under the volume.
	 */
	public void addToAssignmentsCache(int volume, String host) {
		Set<String> assignments = getVolumeHostAssignments().get(volume);
		if (assignments == null) {
			assignments = new HashSet<String>();
		}
		assignments.add(host);
		getVolumeHostAssignments().put(volume, assignments);
	}

	@Deprecated
	public void addToPortAssignmentsCache(int volumeId, List<String> hostports) {
		Set<String> assignments = getVolumePortAssignments().get(volumeId);
		if (assignments == null) {
			assignments = new HashSet<String>();
			getVolumePortAssignments().put(volumeId, assignments);
		}
		assignments.addAll(hostports);
	}

	/**
	 * Set form used by convertToEPProps; ports already recorded for the volume collapse into the
	 * existing set.
	 */
	public void addToPortAssignmentsCache(int volumeId, Set<String> hostports) {
		Set<String> assignments = getVolumePortAssignments().get(volumeId);
		if (assignments == null) {
			assignments = new HashSet<String>();
			getVolumePortAssignments().put(volumeId, assignments);
		}
		assignments.addAll(hostports);
	}

	/**
	 * Same as the single-host form, adding every host in the list at once.
	 */
	public void addToAssignmentsCache(int volume, List<String> hosts) {
		Set<String> assignments = getVolumeHostAssignments().get(volume);
		if (assignments == null) {
			assignments = new HashSet<String>();
		}
		assignments.addAll(hosts);
		getVolumeHostAssignments().put(volume, assignments);
	}

    /**
     * Base keeps no volume group caches.
     */
    protected void addToVolumeGroupCaches(String volume, String wwpn, String volGroup, String logicalHostName) {
	}

	/* Used for assignments - required the volume Id and connector id */
	public boolean newMappingNeeded(int volumeId, String host) {
		boolean createMapping = true;
		Set<String> newMappings = getVolumeHostAssignments().get(volumeId);
		if (newMappings != null) {
			createMapping = !newMappings.contains(host);
		}
		return createMapping;
	}

	/**
	 * A new host is needed when the map has no name, or an empty one, for the wwpn.
	 */
	protected boolean newHostNeeded(String wwpn, Map<String, String> portToHostMap) {
		String host = portToHostMap.get(wwpn);
		return (host == null || host.length() == 0);
	}

	/**
	 * Reuses the port's own name only when hostDefToWWPNs already has a host by that name;
	 * otherwise returns null.
	 */
	protected String findReusableHost(VolumeAssignmentData.InitiatorPort currentPort) {
		String host = null;

		if (currentPort != null && currentPort.getName() != null && hostDefToWWPNs.containsKey(currentPort.getName())) {
			host = currentPort.getName();
		}
		return host;
	}

    public boolean isPortSupported(String port) {
        return PortUtils.isWWN(port);
    }

	/**
	 * Base computes no LUN, so assignment entries get null.
	 */
	protected Integer calculateAndStoreLun(ArrayList<String> hosts, String clusterName, int subsystemId, DBHelper dbHelper) {
		return null;
	}

	/**
	 * Limit for generated host names; generateHostName also reserves three characters of it for a
	 * collision suffix.
	 */
	protected abstract short getHostnameMaxLength();

	/**
	 * Base never asks for a host type change.
	 */
	protected boolean isChangeHostTypeNeeded(DBHelper dbHelper, String hostName, String wwpn, int subsystemId, String hostType) {
		return false;
	}

	/**
	 * Reads Configuration.UseMultipleWWPNsPerHost, defaulting to true, and inverts it, so by
	 * default a server's WWPNs are grouped under one host.
	 */
	protected boolean useOneWWPNPerHost() {
		boolean allowMultipleWWPNsPerHost = DiskManagerConfigSvc.getBooleanConfigValue(
		        "Configuration.UseMultipleWWPNsPerHost", true);
		return !allowMultipleWWPNsPerHost;
	}

	/**
	 * Builds a 16-character secret, drawing each character by a SecureRandom index into the shared
	 * symbol list; after each draw the list is shuffled in place under a lock on the list, since
	 * all instances share it.
	 */
	protected String generateChapSecret() {
		SecureRandom random = new SecureRandom();
		int universeSize = CHAP_SECRET_SYMBOLS.size();
		StringBuilder secret = new StringBuilder();
		for (int i = 0; i < CHAP_SECRET_LENGTH; i++) {
			secret.append(CHAP_SECRET_SYMBOLS.get(random.nextInt(universeSize)));
			synchronized (CHAP_SECRET_SYMBOLS) {
				Collections.shuffle(CHAP_SECRET_SYMBOLS);
			}
		}
		return secret.toString();
	}

	/**
	 * Number of numeric suffixes tried on a name collision; with values 0 to 999 each suffix is
	 * tried once.
	 */
	private static final int MAXIMUM_UNIQUE_HOST_NAME_RETRIES = 1000;

	/**
	 * The base name is the port's name, else the last ':' section of an IQN port (ending :node7
	 * gives node7), else the whole port string. It is then prefixed, stripped of a trailing WWPN,
	 * freed of blanks, shortened, validated and made unique against hosts. Throws HWN021503E when
	 * no unique name is left.
	 */
	protected String generateHostName(VolumeAssignmentData.InitiatorPort initiatorPort, Set<String> hosts) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "generateHostName", new Object[] { initiatorPort, hosts });
		String hostName = initiatorPort.getName();
		String generatedHostName = null;
		try {
			if (hostName == null || hostName.length() < 1) {
				String portName = initiatorPort.getPort();
				if (PortUtils.isIQN(portName)) {
					int delim = portName.lastIndexOf(':');
					if (delim < 0) {
						// this would be weird
						hostName = portName;
					} else {
						// last section of the IQN
						hostName = portName.substring(delim + 1);
					}
				} else {
					// Not an IQN, just use the port name, assume a wwpn
					hostName = portName;
				}
			}

			hostName = addTPCHostnamePrefix(hostName);

			boolean hostNameFound = false;

			// catch HOST NAME with wwpn appended
			// pattern: hostname-wwpnHEX
			int mIndex = hostName.lastIndexOf("-");
			// A name such as db-0123456789abcdef loses its '-' and 16-hex-digit tail, leaving db;
			// a tail of other length, or one BigInteger can't parse as hex, stays.
			if (mIndex >= 0) {
				String potentialWWPN = hostName.substring(mIndex + 1);
				if (potentialWWPN.length() == 16) { // SCSI WWPN length
					boolean isWWPN = true;
					// try to parse number
					try {
						new BigInteger(potentialWWPN, 16);
					} catch (NumberFormatException ex) {
						isWWPN = false;
					}
					if (isWWPN) { // all 16 digits are HEX, its wwpn
						hostName = hostName.substring(0, mIndex);
					}
				}
			}

			int hostnameMaxLength = getHostnameMaxLength();
			hostName = removeSpacesFromHostname(hostName);
			// An over-long name is cut at its first '.' when that lies within the limit, else at
			// the limit: with limit 10, db1.site.local gives db1 and alphabetagamma.site gives
			// alphabetag.
			if (hostName.length() > hostnameMaxLength) {
				mIndex = hostName.indexOf(".");
				if (mIndex < 0 || mIndex > hostnameMaxLength) {
					mIndex = hostnameMaxLength;
				}
				hostName = hostName.substring(0, mIndex);
			}
			// A name failing validateHostName is replaced by the prefixed "tpc".
			if (!validateHostName(hostName)) {
				hostName = addTPCHostnamePrefix("tpc");
			}
			// On a collision the base is cut to the limit minus three and a number from 0 to 999
			// appended, starting at a random value and wrapping: a start of 998 tries 998, 999, 0,
			// 1 and so on. Each value is tried once and the result never exceeds the limit.
			if (hosts.contains(hostName)) {
				// collision, fixup the host name to add some uniqueness.
				// find unique append numbers
				int maxSize = hostnameMaxLength - 3;
				if (hostName.length() > maxSize) {
					hostName = hostName.substring(0, maxSize);
				}
				Random randomGenerator = new Random();
				int randomStartValue = randomGenerator.nextInt(1000);
				for (int i = 0; i < MAXIMUM_UNIQUE_HOST_NAME_RETRIES; i++) {
					int randomValue = randomStartValue + i;
					if (randomValue >= 1000) {
						randomValue -= 1000;
					}
					generatedHostName = hostName + randomValue;
					if (!hosts.contains(generatedHostName)) {
						// unique string found
						hostNameFound = true;
						break;
					}
					// loop & generate new uniq number
					mLTH.traceInfo("Generated host name " + generatedHostName + " for port " + initiatorPort.getPort());
				}
			} else {
				generatedHostName = hostName;
				hostNameFound = true;
			}
			// Reached only after all 1000 suffixes are taken.
			if (!hostNameFound) {
				// unique host name LOOPING technique exhausted
				String msg = "Unable to generate a host name for port " + initiatorPort + " using base name " + hostName;
				mLTH.traceError(msg, null);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", msg, mLTH);
			}
		} finally {
			mLTH.exit(generatedHostName);
		}

		return generatedHostName;
	}

	/**
	 * Removes plain blanks only; tabs and other whitespace remain.
	 */
	protected String removeSpacesFromHostname(String hostName) {
		hostName = hostName.replaceAll(" ", "");
		return hostName;
	}

	/**
	 * Returns the key of an entry whose port set holds a port with the same port string, or null;
	 * a null port or port string returns null at once. The outer loop keeps going after a match,
	 * so when several entries match, the last in iteration order wins.
	 */
	protected String lookupMatchingNewHost(Map<String, HashSet<VolumeAssignmentData.InitiatorPort>> host2portMap, VolumeAssignmentData.InitiatorPort port) {

		String hostname = null;
		if (port == null || port.getPort() == null) {
			return null;
		}
		for (Map.Entry<String, HashSet<VolumeAssignmentData.InitiatorPort>> entry : host2portMap.entrySet()) {
			for (VolumeAssignmentData.InitiatorPort p : entry.getValue()) {
				if (p != null && p.getPort() != null) {
					if (p.getPort().equals(port.getPort())) {
						hostname = entry.getKey();
						break;
					}
				}
			}
		}

		return hostname;
	}
	
	/**
	 * 
	 * @param hostToPortMap - contains the hostname to a list of host ports.
	 * these hosts are really cluster hosts - so we cannot just blindly assume that host ports are separate hosts (connectors).
	 * @param dbHelper
	 */
	protected void prepareHostMappingCachesForAssignment(Map<String, ArrayList<String>> hostToPortMap, DBHelper dbHelper, int subsystemId) {
	
		// Each host becomes a definition holding its ports and itself in allHostsInGroup.
		String assignHostName = null;
		for (Map.Entry<String, ArrayList<String>> entry : hostToPortMap.entrySet()) {
			HostMapDefinition hostMapObj = new HostMapDefinition();
            Set<String> wwpns = new HashSet<String>();
            String hostGroup = null;
			wwpns.addAll(entry.getValue());
			assignHostName = entry.getKey();			
			hostMapObj.setHost(assignHostName);
			hostMapObj.setAllWWPNs(wwpns);	
			hostMapObj.allHostsInGroup.add(assignHostName); // just to make the code deeper down easier
			// now find other hosts in this subsystem that may belong to the same cluster as this host
			hostGroup = getHostGroup(assignHostName, subsystemId, dbHelper);
			// A host group is kept only when every host of that group has ports in hostToPortMap;
			// one host without ports drops the group, and this host is then assigned alone.
			if (hostGroup != null &&  hostGroup.length() > 0) {				
				ArrayList<String> allHostsInGroup = getHostsInGroup(hostGroup, subsystemId, dbHelper);	
				// now check if we have wwpns for the other hosts - if not we cannot cluster them
				// if there is one we do not have wwpns for, we just ignore - the others are useless otherwise.
				for (String clusterhost : allHostsInGroup) {
					ArrayList<String> hostWWPNs = getPorts(clusterhost, hostToPortMap);
					if (hostWWPNs == null || hostWWPNs.size() == 0) {
						hostGroup = null;
						break;
					}
				}
				if (hostGroup != null) {
					hostMapObj.allHostsInGroup.addAll(allHostsInGroup);
				}
			}
			hostMapObj.setHostGroup(hostGroup);
			// If an equal definition, with the same host, group and group hosts, is already in the
			// set, HashSet keeps the existing one.
			HostDefMap.add(hostMapObj);
			
		}
	}

	static {
		// split the charset into single-character strings
		String charset = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
		// The lookahead splits before every character but the first, giving one string per
		// character; the fixed-size list from Arrays.asList still allows the in-place shuffle.
		List<String> CHAP_SECRET_CHARS = Arrays.asList(charset.split("(?!^)"));
		CHAP_SECRET_SYMBOLS = CHAP_SECRET_CHARS;
	}
}
