/*
 * Pairs one port name, from a host or a subsystem, with the Vector of fabrics attached to it.
 */
package com.ibm.tpc.planner.host;

import java.util.Vector;

public class Port_Fabric {

    private String port = null;			//host port or subsystem port
    /**
     * The Vector is kept by reference, not copied.
     */
    private Vector fabric = null;		//attached fabric(s)

    public Port_Fabric(String Port, Vector Fabric)
    {
        this.port = Port;
        this.fabric = Fabric;
    }
    public Port_Fabric()
    {
    }
    
    public void putPort(String Port)
    {
        this.port = Port;
    }
    
    public void putFabric(Vector Fabric)
    {
        this.fabric = Fabric;
    }
    
    public String getPort()
    {
        return this.port;
    }
    
    public Vector getFabric()
    {
        return this.fabric;
    }
    
    /**
     * Puts the object back in the state the no-argument constructor leaves it, with both fields
     * null.
     */
    public void clear()
    {
        this.port = null;
        this.fabric = null;
    }
}
