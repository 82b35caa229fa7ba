/*
 * Holds one host data path as a mutable record: host port, subsystem port, path ID and a Vector of
 * fabrics. Values set through the constructor or a put method come back unchanged from the
 * matching get method.
 */
package com.ibm.tpc.planner.host;

import java.util.Vector;

/**
 * 
 * Representation of host data paths
 *
 */
public class Data_Path {
    private String HostPort;	//host port
    private String SubsystemPort;	//subsystem port
    private String DataPathID;
    /**
     * The Vector is stored by reference, so later changes the caller makes to it show through
     * getFabric.
     */
    private Vector Fabric;	//fabrics on the dataPath

    public Data_Path(String iHostPort, String iSubsysPort, String iDataPathID, Vector iFabric)
    {
        this.HostPort = iHostPort;
        this.SubsystemPort = iSubsysPort;
        this.DataPathID = iDataPathID;
        this.Fabric = iFabric;
    }
    
    /**
     * All four fields stay null until the put methods set them.
     */
    public Data_Path()
    {
    }
    
    public void putHostPort(String iHostPort)
    {
        this.HostPort = iHostPort;
    }
    
    public void putSubsystemPort(String iSubsysPort)
    {
        this.SubsystemPort = iSubsysPort;
    }
    
    public void putDataPathID(String iDataPathID)
    {
        this.DataPathID = iDataPathID;
    }
    
    public void putFabric(Vector iFabric)
    {
        this.Fabric = iFabric;
    }
    
    public String getHostPort()
    {
        return this.HostPort;
    }
    
    public String getSubsystemPort()
    {
        return this.SubsystemPort;
    }
    
    public String getDataPathID()
    {
        return this.DataPathID;
    }
    
    public Vector getFabric()
    {
        return this.Fabric;
    }
}
