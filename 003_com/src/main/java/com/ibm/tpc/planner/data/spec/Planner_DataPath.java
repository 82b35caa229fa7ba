/*
 * Describes one path from a host port through a volume to a subsystem port. It also holds the
 * fabric WWNs along that path and three optional maps of switch and port data. The constructor
 * sets the ports, the volume, the id and the fabric list. The three maps stay null until their
 * setters are called, so readers must check for null. Every getter returns the stored reference
 * itself.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class that represents a data path between a host port and a Subsystem
 * Port via a volume.
 * 
 *
 */
public class Planner_DataPath implements Serializable {

    /**
     * Serialization id
     */
    static final long serialVersionUID = 8384444966287802524L;
    
    // Note: hostPort, ssPort or volume may be null!
    private Planner_Port hostPort;
    private Planner_Port ssPort;
    private Planner_StorageVolume volume;
    
    /**
     * Taken from the constructor argument. Nothing here checks that it is unique.
     */
    private int dataPathId;
    
    /**
     * A raw Vector, so element types are not checked at compile time. The caller's Vector is
     * stored without a copy.
     */
    private java.util.Vector FabricWWN; // WWNs of the fabrics on this path
    private HashMap<String,String[]> fabric2Switch;
    private HashMap<String,String[]> switch2Ports;
    private HashMap<String,Planner_Switch2Ports> switch2PortConnections;
    
    /**
     * Any of the three path members may be passed as null, as the field note says.
     */
    public Planner_DataPath(Planner_Port iHostPort,
            Planner_Port iSSPort, Planner_StorageVolume iVolume, int iDataPathId, Vector iFabric) {
        hostPort = iHostPort;
        ssPort = iSSPort;
        volume = iVolume;
        dataPathId = iDataPathId;
        this.FabricWWN = iFabric;
    }

    public Planner_Port getHostPort() {
        return hostPort;
    }

    public Planner_Port getSsPort() {
        return ssPort;
    }

    public Planner_StorageVolume getVolume() {
        return volume;
    }

	public int getDataPathId() {
		return dataPathId;
	}
    
	public java.util.Vector getFabricWWN() {
		return FabricWWN;
	}

	public void setHostPort(Planner_Port port) {
        hostPort = port;
    }

    public void setSsPort(Planner_Port port) {
        ssPort = port;
    }

    public void setVolume(Planner_StorageVolume volume) {
        this.volume = volume;
    }
    
    public void setDataPathId(int dataPathId) {
		this.dataPathId = dataPathId;
	}
    
	public void setFabricWWN(Vector fabricWWN) {
		FabricWWN = fabricWWN;
	}
    
    /**
     * Replaces the whole map reference. The map is not copied, so later changes by the caller show
     * through the getter.
     */
    public void setFabric2Switch(HashMap<String, String[]> fabric2Switch) {
		this.fabric2Switch = fabric2Switch;
	}
    
	public void setSwitch2Ports(HashMap<String, String[]> switch2Ports) {
		this.switch2Ports = switch2Ports;
	}

	public void setSwitch2PortConnections(HashMap<String, Planner_Switch2Ports> switch2PortConnections) {
		this.switch2PortConnections = switch2PortConnections;
	}
	public HashMap<String, String[]> getFabric2Switch() {
		return fabric2Switch;
	}
	public HashMap<String, String[]> getSwitch2Ports() {
		return switch2Ports;
	}
	
	public HashMap<String, Planner_Switch2Ports> getSwitch2PortConnections() {
		return switch2PortConnections;
	}
	
}
