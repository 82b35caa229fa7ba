/*
 * Shared base for volume assignment and unassignment strategies. getNumberOfSubJobs counts one
 * sub-job per initiator port over all operations. The host, port and volume-group lookups all
 * delegate to provisioningUtils, which a subclass supplies through initProvisioningUtils, so that
 * field must be set before any helper is called. The post-processing maps live in
 * cPostProcessDataForSubsystem under fixed string keys, and each getter creates and stores an
 * empty map on first use, so all callers share and mutate the same instance until a setter
 * replaces it.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.util.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Reusable code for volume assignment and unassignment.
 */
public abstract class VolMappingOpStrategy extends DiskControlOpStrategyBase
{
	/**
	 * Null until a subclass sets it; every delegating helper below dereferences it.
	 */
	protected ProvisioningUtils provisioningUtils;
	protected Set<String> allHosts;
    
    @Override
    public int getNumberOfSubJobs(List<? extends DiskManagerOperation> devOps) throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        int numSubJobs = 0;
        
        // Example: two operations with 2 and 3 initiator ports give 5 sub-jobs.
        for(int index=0; index< devOps.size() ; index++){
            VolumeAssignmentOD od = null;
            try{
                // A list element that is not a VolumeAssignmentOD is reported as an
                // InvalidParameterException carrying its index and its class name, instead of a
                // raw ClassCastException.
                od = (VolumeAssignmentOD) devOps.get(index);
            }catch (ClassCastException cce) {
                throw new InvalidParameterException(index, new TPCMessage("HWN020003E", new String[]{devOps.get(index).getClass().getName()}));
            }

            numSubJobs += (od.getInitiatorPorts()).size();
        }
        
        return numSubJobs;
    }

    protected void prepareHostPortCaches(int subsystemId, List<VolumeAssignmentData.InitiatorPort> initiatorPorts, Map<String,String> definedPortToHostMap, Map<String,ArrayList<String>> hostToPortMap, DBHelper dbHelper) 
    {
        provisioningUtils.prepareHostPortCaches(subsystemId, initiatorPorts, definedPortToHostMap, hostToPortMap, dbHelper);
    }

    protected ArrayList<String> getPorts(String host, Map<String,ArrayList<String>> hostToPortMap)
    {
        return provisioningUtils.getPorts(host, hostToPortMap);
    }
    
    protected String getVolumeName(VolumeAssignmentOD volOD)
    {
    	return provisioningUtils.getVolumeName(volOD);
    }
    
    protected String getSubsystemName(VolumeAssignmentOD volAssignOD){
    	return provisioningUtils.getSubsystemName(volAssignOD);
    }
    
    /**
     * 
     * @param volAssignOD
     * @return null
     */
    protected String getVolumeGroupType(VolumeAssignmentOD volAssignOD) 
    {
    	return null;
    }
    
    protected String getHost(String port,Map<String,String> portToHostMap)
    {
    	return provisioningUtils.getHost(port,portToHostMap);
    }   
    
    protected String getVolumeGroup(VolumeAssignmentOD volAssignOD, String wwpn)
    {
        // Passing the getters' results creates the volume-group and host maps in the shared store
        // if they are absent, so the lookup sees, and may fill, the same maps as the other
        // callers.
        return provisioningUtils.getVolumeGroup(volAssignOD, wwpn, getVolumeGroupToVolumeAssignments(),
        		getHostToVolumeGroupAssignments());
    }
    
    protected String getHostID(String wwpn, String subsystemInternalName)
    {
    	return provisioningUtils.getHostID(wwpn, subsystemInternalName); 
    }
    
    protected Set<String> getSubsystemPorts(VolumeAssignmentOD volAssignOD)
    {
    	return provisioningUtils.getSubsystemPorts(volAssignOD);
    }
    
    protected String getHostGroup(String host, int subsystemId, DBHelper dbhelper)
    {
    	return provisioningUtils.getHostGroup(host, subsystemId, dbhelper);
    }
    
    protected ArrayList<String> getHostsInGroup(String hostGroup, int subsystemId, DBHelper dbhelper)
    {
    	return provisioningUtils.getHostsInGroup(hostGroup, subsystemId, dbhelper);
    }
    
    protected String getHostType(VolumeAssignmentOD volAssignOD)
    {
        return provisioningUtils.getHostType(volAssignOD);
    }
    
    /**
     * Each subclass assigns provisioningUtils here; the delegating helpers fail if they run before
     * it is set.
     */
    protected abstract void initProvisioningUtils();
    
	
	public Map<Integer, Set<String>> getVolumeHostAssignments()
	{
		// Storing the new map, not just returning it, makes later calls return the same instance,
		// so changes made through it persist.
		if ((cPostProcessDataForSubsystem.get("VOLUME_HOST_ASSIGNMENTS")) == null) 
		{
			cPostProcessDataForSubsystem.put("VOLUME_HOST_ASSIGNMENTS", new HashMap<Integer, Set<String>>());
		}
		// The cast is unchecked, so only maps of this shape belong under this key.
		return (Map<Integer, Set<String>>)cPostProcessDataForSubsystem.get("VOLUME_HOST_ASSIGNMENTS");		
	} 
	
	/**
	 * Replacing the map detaches any copy a caller still holds from the stored data.
	 */
	public void setVolumeHostAssignments(Map<Integer, Set<String>> volumeHostAssignments)
	{
		cPostProcessDataForSubsystem.put("VOLUME_HOST_ASSIGNMENTS", volumeHostAssignments);
	}

	public Map<Integer, Set<String>> getVolumePortAssignments()
	{
        // Same lazy create-and-store rule as the other getters, done through the setter.
        Map<Integer, Set<String>> volumePortAssignments = 
            (Map<Integer, Set<String>>)cPostProcessDataForSubsystem.get("VOLUME_PORT_ASSIGNMENTS");
        if (volumePortAssignments == null)
        {
            volumePortAssignments = new HashMap<Integer, Set<String>>();
            setVolumePortAssignments(volumePortAssignments);
        }
        return volumePortAssignments;
	}
	
	public void setVolumePortAssignments(Map<Integer, Set<String>> volumePortAssignments)
	{
		cPostProcessDataForSubsystem.put("VOLUME_PORT_ASSIGNMENTS", volumePortAssignments);
	}
	
	public Map<String, String> getHostToVolumeGroupAssignments()
	{
		if ((cPostProcessDataForSubsystem.get("HOST_TO_VOLUMEGROUP_MAP")) == null)
		{
			cPostProcessDataForSubsystem.put("HOST_TO_VOLUMEGROUP_MAP", new HashMap<String, String>());
		}
		return (Map<String, String>)cPostProcessDataForSubsystem.get("HOST_TO_VOLUMEGROUP_MAP");
	}
	
	public void setHostToVolumeGroupAssignments(Map<String, String> hostToVolumeGroupAssignments)
	{
		cPostProcessDataForSubsystem.put("HOST_TO_VOLUMEGROUP_MAP", hostToVolumeGroupAssignments);
	}
	
    /**
     * This key has no setter here, so the map can only be filled in place after the first get.
     */
    public Map<String, Set<String>> getVolumeGroupToVolumeAssignments()
    {
    	if ((cPostProcessDataForSubsystem.get("VOLUMEGROUP_TO_VOLUMES_MAP")) == null)
		{
			cPostProcessDataForSubsystem.put("VOLUMEGROUP_TO_VOLUMES_MAP", new HashMap<String, Set<String>>());
		}
		return (Map<String, Set<String>>)cPostProcessDataForSubsystem.get("VOLUMEGROUP_TO_VOLUMES_MAP");
	}
	
	public Map<Integer, Set<String>> getVolumeHostUnassignments()
	{
		if ((cPostProcessDataForSubsystem.get("VOLUME_HOST_UNASSIGNMENTS")) == null) 
		{
			cPostProcessDataForSubsystem.put("VOLUME_HOST_UNASSIGNMENTS", new HashMap<Integer, Set<String>>());
		}
		return (Map<Integer, Set<String>>)cPostProcessDataForSubsystem.get("VOLUME_HOST_UNASSIGNMENTS");		
	} 
	
	public void setVolumeHostUnassignments(Map<Integer, Set<String>> volumeHostUnassignments)
	{
		cPostProcessDataForSubsystem.put("VOLUME_HOST_UNASSIGNMENTS", volumeHostUnassignments);
	}

	/**
	 * Same lazy create-and-store rule as for the port assignments, under a separate key.
	 */
	public Map<Integer, Set<String>> getVolumePortUnassignments()
	{
        Map<Integer, Set<String>> volumePortUnassignments = 
            (Map<Integer, Set<String>>)cPostProcessDataForSubsystem.get("VOLUME_PORT_UNASSIGNMENTS");
        if (volumePortUnassignments == null)
        {
            volumePortUnassignments = new HashMap<Integer, Set<String>>();
            setVolumePortUnassignments(volumePortUnassignments);
        }
        return volumePortUnassignments;
	}
	
	public void setVolumePortUnassignments(Map<Integer, Set<String>> volumePortUnassignments)
	{
		cPostProcessDataForSubsystem.put("VOLUME_PORT_UNASSIGNMENTS", volumePortUnassignments);
	}
	
	/**
	 * Callers share this map through the store and fill it in place.
	 */
	public Map<String, String> getPortToHostMap()
	{
		if ((cPostProcessDataForSubsystem.get("PORT_TO_HOST_MAP")) == null)
		{
			cPostProcessDataForSubsystem.put("PORT_TO_HOST_MAP", new HashMap<String, String>());
		}
		return (Map<String, String>)cPostProcessDataForSubsystem.get("PORT_TO_HOST_MAP");
	}
	
	public void setPortToHostMap(Map<String, String> map)
	{
		cPostProcessDataForSubsystem.put("PORT_TO_HOST_MAP", map);
	}
	
	protected String getVolumeGroupName(String volGroup, VolumeAssignmentOD volAssignOD)
	{
		return provisioningUtils.getVolumeGroupName(volGroup, volAssignOD);
	}
}
