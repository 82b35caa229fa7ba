package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Splits a volume unassignment into per-host and per-host-group endpoint properties; subclasses
 * supply the provisioning utilities and the property format.
 */
public abstract class VolUnassignmentOpStrategy extends VolMappingOpStrategy {
	
    /**
     * Adds entries to propsMap and records what is unassigned per volume; dbHelper is always
     * closed on exit, even when validation throws.
     */
    protected void convertToEPProps(VolumeAssignmentOD volAssignOD, LinkedHashMap<String, String> propsMap) {
    	
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "convertToEPProps", new Object[] {volAssignOD});
    	
        Map<String,String> portToHostMap = getPortToHostMap();
        Map<String,ArrayList<String>> hostToPortMap = new HashMap<String,ArrayList<String>>();
        DBHelper dbHelper = getDBHelper();
        
        try {
        	initProvisioningUtils();
        	
		    // validate provisioning
		    dbHelper.validateUnAssignAccess(volAssignOD);
	        
	        // get subsystem, volume, connectivity information
	    	int subsystemId  = volAssignOD.getStorageSubsystem().getSubsystemId();
	    	String ssDisplayName = getSubsystemName(volAssignOD);
	    	List<VolumeAssignmentData.InitiatorPort> initiatorPorts = volAssignOD.getInitiatorPorts();
	    	String volume = getVolumeName(volAssignOD);
	
	    	// Read before the host caches are built, so every unassign call below shares the same
	    	// subsystem port set.
	    	Set<String> subsystemPorts = getSubsystemPorts(volAssignOD);
	        
  	        //prepare our in memory cache of port to host and host to ports lookups
	        prepareHostPortCaches(subsystemId, initiatorPorts, portToHostMap, hostToPortMap, dbHelper);
	        
			int volumeSvid  = volAssignOD.getStorageVolume().getSvid();

	        // handle NEW controllers sanity check
			// need to validate we have thier initiator ports
			if (portToHostMap == null || portToHostMap.size() < 1)
			{
				mLTH.traceWarning("No hosts definition found for any initiator port");
				throw new TPCRuntimeException(
						new TPCMessage("HWN021504E", new String[] {"host | getInitiatorPorts()"}));  
			}

			// A set, so several initiator ports on one host yield that host only once.
			Set<String> allHostsToProcess = new HashSet<String>();
			//We iterate through all of the initiator ports posted for this unassign operation.
			//Check which ones here go to the same host.
			for (VolumeAssignmentData.InitiatorPort currentPort : initiatorPorts) {
				
				String host = null;
				
				String port = currentPort.getPort();
				
				host = getHost(port, portToHostMap);
				
				// A single unknown port fails the whole request before any cache or property is
				// touched.
				if (host != null && host.length() >= 1) {
					allHostsToProcess.add(host);
				}else{
					mLTH.traceWarning("No host found for initiator port " + port);
				    throw new InvalidParameterException(1, new TPCMessage("HWN020003E",
                            new String[] {port}));  
				}
			}
			
			Set<String> individualHostsToUnassign = new HashSet<String>();
			Set<String> hostGroupsToUnassign = new HashSet<String>();
			//A simple structure to hold a mapping of host groups to the hosts in them
			Map<String,ArrayList<String>> clusterWithHosts = new HashMap<String,ArrayList<String>>();
			Set<String> wwpnsToUnassign = new HashSet<String>();
				

			// Hosts already covered by a whole-group unassign are skipped, so they are never also
			// unassigned individually.
			Set<String> processedHosts = new HashSet<String>();
			//We treat our hosts to process collection here as a queue, where the
			//hosts returned from getHostsInGroup get "popped" off the queue with
			//an add to the processedhosts set below.
			for(String currentHost : allHostsToProcess) {
				
				//If we've already "popped" this host off the queue, we can
				//just continue
				if(processedHosts.contains(currentHost)) {
					continue;
				}else{
					processedHosts.add(currentHost);
				}
				
				String hostGroup = getHostGroup(currentHost, subsystemId, dbHelper);
				
				//If this host is not in a group, we can treat it individually
				if (hostGroup == null || hostGroup.length() <= 0) {
					individualHostsToUnassign.add(currentHost);
					wwpnsToUnassign.addAll(getPorts(currentHost, hostToPortMap));
				}else{
					
					ArrayList<String> allHostsForCluster = getHostsInGroup(hostGroup, subsystemId, dbHelper);
					
					clusterWithHosts.put(hostGroup, allHostsForCluster);
					
					//Determine if ALL of the group hosts are in the unassign
					if(allHostsToProcess.containsAll(allHostsForCluster)) {
						hostGroupsToUnassign.add(hostGroup);
						
						//Since the hosts are already known, mark them as processed
						//so we don't try and add them to the individual hosts...
						processedHosts.addAll(allHostsForCluster);				
					    //Get the WWPNs associated with this clusters hosts
						for(String host : allHostsForCluster) {
							wwpnsToUnassign.addAll(getPorts(host, hostToPortMap));
						}
					}else{//The group contains hosts other than just the ones requested for unassignment
						individualHostsToUnassign.add(currentHost);
						wwpnsToUnassign.addAll(getPorts(currentHost, hostToPortMap));
					}
				}
			}
			
			// All WWPNs are recorded before any properties are built, for both individual and
			// group unassigns.
			addToPortUnassignmentsCache(volumeSvid, wwpnsToUnassign);
			
			for (String hostToUnassign : individualHostsToUnassign) {    		
				addToUnassignmentsCache(volumeSvid, hostToUnassign);
				// Assumes every host in the port map has at least one port; the first port is used
				// to find the volume group.
				String port = hostToPortMap.get(hostToUnassign).get(0);
				VolAssignmentOpStrategy.VolumeGroupHelper volGroup = null;
				String volGroupId = getVolumeGroup(volAssignOD, port);
				// With no volume group found, volGroup stays null and is passed on as null.
				if ( volGroupId != null) {
					String volGroupName = getVolumeGroupName(volGroupId, volAssignOD);
					volGroup = new VolAssignmentOpStrategy.VolumeGroupHelper(volGroupName);
					volGroup.setVolgroupId(volGroupId);
				}
				
				ArrayList<String> hostlist = new ArrayList<String>();
				hostlist.add(hostToUnassign);
				convertToUnassignHostEPProps(volume, volGroup, hostToUnassign, null, hostlist, 
						getPorts(hostToUnassign, hostToPortMap), subsystemPorts, ssDisplayName, propsMap);
			}
	        
			// Each group member is recorded as unassigned, but properties are built once per group
			// from its first host.
			for (String currentHostGroup : hostGroupsToUnassign) {
				ArrayList<String> clusterHosts = clusterWithHosts.get(currentHostGroup);
				
				for (String currentClusterHost : clusterHosts) {
					addToUnassignmentsCache(volumeSvid, currentClusterHost);
				}

		        String firstHostInCluster = clusterHosts.get(0);
		        
		        //All of the above logic is done on the basis that hosts
		        //in the same group use the same volume group port
		        //TODO: What if they don't?
		        String port = hostToPortMap.get(clusterHosts.get(0)).get(0);
		        VolAssignmentOpStrategy.VolumeGroupHelper volGroup = null;

				String volGroupId = getVolumeGroup(volAssignOD, port);
				if ( volGroupId != null) {
					String volGroupName = getVolumeGroupName(volGroupId, volAssignOD);
					volGroup = new VolAssignmentOpStrategy.VolumeGroupHelper(volGroupName);
					volGroup.setVolgroupId(volGroupId);
				}
				
		        convertToUnassignHostEPProps(volume, volGroup, firstHostInCluster, currentHostGroup, clusterHosts,
		                getPorts(firstHostInCluster, hostToPortMap), subsystemPorts, ssDisplayName, propsMap);
			}
        } finally {
            if(dbHelper != null){
                dbHelper.close();
            }	
            
            mLTH.exit(null);
        }
		
    }
    
    /**
     * Adds host to the set of hosts already unassigned from this volume, creating the set on first
     * use.
     */
    public void addToUnassignmentsCache(int volume, String host) {
        Set<String> unassignments = getVolumeHostUnassignments().get(volume);
        
        if (unassignments == null) unassignments = new HashSet<String>();
        
        unassignments.add(host);
        getVolumeHostUnassignments().put(volume, unassignments);
    }

    /**
     * True unless the host is already recorded for this volume; an absent or empty set always
     * means true.
     */
    public boolean isUnassignNeeded(int volume, String host) {
        boolean unassignNeeded = true;
        
        Set<String> unassignments = getVolumeHostUnassignments().get(volume);
        
        if (unassignments != null && unassignments.size() > 0) {
            // if this host is already in the unassignments list, do not unassign again
            unassignNeeded = !(unassignments.contains(host));
        }
        
        return unassignNeeded;
    }
    
    /**
     * Merges hostports into the volume's port set, registering a new set in the map only when none
     * exists.
     */
    public void addToPortUnassignmentsCache(int volumeId, Set<String> hostports) {
    	Set<String> unassignments = getVolumePortUnassignments().get(volumeId);
    	if(unassignments == null) {
    		unassignments = new HashSet<String>();
    		getVolumePortUnassignments().put(volumeId, unassignments);
    	}
    	unassignments.addAll(hostports);
    	
    	return;
    }

    @Override
    protected abstract void initProvisioningUtils();
    
    protected abstract void convertToUnassignHostEPProps(String volume, VolAssignmentOpStrategy.VolumeGroupHelper volgrp, String host, 
    		String clusterName, ArrayList<String> hostList, ArrayList<String> ports, Set<String> subsystemPorts, String subsystemName, 
    		Map<String, String> props);
}
