/*
 * Describes one assignment of a volume to a host port: the volume id and host port WWPN given by
 * the caller, and the LUN id and subsystem port WWPNs copied by getInstance from an
 * ExtendedVolumeAssignments record.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.gui.common.model.GUIEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

public class GUIPortAssignment extends GUIEntity implements Serializable 
{

	public static final long serialVersionUID = 20050727170516L;
	
	public static GUIPortAssignment getInstance(ExtendedVolumeAssignments volAssignment, String volumeId, String hostWwpn) {
		GUIPortAssignment inst = new GUIPortAssignment();
		inst.setVolumeId(volumeId);
		inst.setHostPortWwpn(hostWwpn);
		// The LUN id is the assignment's volume device number.
		inst.setLunId(volAssignment.getVolumeDeviceNumber());
		inst.setSubsystemPorts(volAssignment.getSubsystemPorts());
		
		return inst;
	}

    private String volumeId = null;
	private String hostPortWwpn = null;
	private String lunId = null;
    private Vector subsystemPortWwpns = new Vector();

    
    public String getHostPortWwpn() {
    	return hostPortWwpn;
    }
    
    public void setHostPortWwpn(String hostPortWwpn) {
    	this.hostPortWwpn = hostPortWwpn;
    }
    
    public String getLunId() {
    	return lunId;
    }
    
    public void setLunId(String lunId) {
    	this.lunId = lunId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }
    
    /**
     * Returns the live Vector, so changes made by the caller show up in this object.
     */
    public Vector getSubsystemPorts() {
    	return subsystemPortWwpns;
    }
    
    /**
     * Appends to the existing list rather than replacing it, so repeated calls accumulate entries;
     * a null array leaves the list unchanged.
     */
    public void setSubsystemPorts(String [] portWwpns){
    	if (portWwpns != null){
    		this.subsystemPortWwpns.addAll(Arrays.asList(portWwpns));
    	}
    }
}
