/*
 * Helpers for mapping between hosts and initiator ports during volume assignment. Subclasses must
 * supply host group, hosts in group and host type for an assignment, and most other lookups return
 * null until overridden. prepareHostPortCaches fills two caller-owned maps from the database: port
 * to host first, then the inverted host to ports map built by getHostToPortMap.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.util.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ProvisioningUtils {
	public ProvisioningUtils() {};

	public String buildPortList(ArrayList<String> ports) {
		StringBuilder sb = new StringBuilder();
		for (String port : ports) {
			sb.append(port);
			sb.append(",");
		}

		// Joins with commas and strips the trailing one, so ["a","b"] gives "a,b" and an empty
		// list gives "".
		return (sb.length() == 0 ? "" : sb.substring(0,sb.length() - 1));
	}



	public String getVolumeName(VolumeAssignmentOD volOD) {
		return volOD.getStorageVolume().getElementName();
	}


	public String getSubsystemName(VolumeAssignmentOD volAssignOD){
		return volAssignOD.getStorageSubsystem().getDisplayName();
	}

	public ArrayList<String> getPorts(String host,Map<String,ArrayList<String>> hostToPortMap) {
		// Returns the map's own list, or null for an unknown host, so changes to the returned list
		// change the map.
		return hostToPortMap.get(host);
	}
	public String getHost(String port,Map<String,String> portToHostMap) {
		return portToHostMap.get(port);
	}
	
	/**
	 * Retrieves the host ID for the defined host.
	 * By default, returns null.
	 * 
	 * @param host A string representation of the host
	 * @param ssDisplayName A string representation of the subsystem the host is defined on
	 * 
	 * @return The host ID, null by default
	 */
	public String getHostID(String host, String ssDisplayName)
	{
		return null;
	}
	
	public abstract String getHostGroup(String port, int subsystemID, DBHelper dbHelper);
	
	public abstract ArrayList<String> getHostsInGroup(String hostGroup, int subsystemID, DBHelper dbHelper);
	
	public abstract String getHostType(VolumeAssignmentOD volAssignOD);
	
		public String getHostType(String wwpn) {
			return null;
	}

	
	public String getVolumeGroup(VolumeAssignmentOD volAssignOD, String port, Map<String,Set<String>> volumeGroupToVolumeAssignments, Map<String,String> hostToVolumeGroupAssignments) {
		return null;	
		}
	
	
	public String getVolumeGroupName(String lun, VolumeAssignmentOD volAssignOD) {
		return null;
	}
	
	public Set<String> getSubsystemPorts(VolumeAssignmentOD volAssignOD) {
		return null;
	}
	
	/**
	 * Inverts port to host into host to ports; for example {p1→h1, p2→h1, p3→h2} gives
	 * {h1→[p1,p2], h2→[p3]}, with list order following the input map's key iteration.
	 */
	public Map<String,ArrayList<String>> getHostToPortMap(Map<String,String> portToHostMap) {
		
		Map<String,ArrayList<String>> hostToPortMap = new HashMap<String,ArrayList<String>>();
			Iterator<String> pIterator = portToHostMap.keySet().iterator();
			while (pIterator.hasNext()) {
				String port = pIterator.next();
				String host = portToHostMap.get(port);
				if (!hostToPortMap.containsKey(host)) {
					hostToPortMap.put(host,new ArrayList<String>());
			}
				ArrayList<String> ports = hostToPortMap.get(host);
			ports.add(port);
		}
		return hostToPortMap;
	}
	
	/**
	 * Records the hosts found for the given initiator ports, then adds every WWPN defined for
	 * those hosts, so ports of the same host that were not in initiatorPorts also enter the map.
	 * The inversion covers all of definedPortToHostMap, including entries it held before, and
	 * putAll replaces existing host entries in hostToPortMap.
	 */
	public void prepareHostPortCaches(int dbID,
					List<VolumeAssignmentData.InitiatorPort> initiatorPorts,
					Map<String,String> definedPortToHostMap,
					Map<String,ArrayList<String>> hostToPortMap,
					DBHelper dbHelper)
	{
	    Map<String,String> portToHosts = dbHelper.getHostsForInitiators(dbID, initiatorPorts);
        definedPortToHostMap.putAll(portToHosts);
        for(String hostName : portToHosts.values())
        {
            ArrayList<String> hostports = dbHelper.getWWPNsForHostDefintion(hostName, dbID);
            
            for(String hostPort : hostports)
            {
                definedPortToHostMap.put(hostPort, hostName);
            }
        }     	
        hostToPortMap.putAll(this.getHostToPortMap(definedPortToHostMap));
	}
	
	protected List<String> getPortWWPNsForHost(String hostName, int subsystemID, DBHelper dbHelper)
	{
		return dbHelper.getWWPNsForHostDefintion(hostName, subsystemID);
	}
}
