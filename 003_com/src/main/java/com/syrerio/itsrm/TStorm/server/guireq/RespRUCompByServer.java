/*
 * Per-server summary holding server ID and name, number of computers, disk capacity, free space
 * and number of disks. Every field is private and reached through a plain getter and setter with
 * no validation. There is no link field, so records are not chained as several other response
 * records in this package are.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

public class RespRUCompByServer implements Serializable
{
    private static final long serialVersionUID = -7768510221217333304L;

    private int tpc_server_id =0;          
    private String tpc_server_name =null;   
    private int num_computers = 0;        
    /**
     * Capacity and free space are stored as doubles and start at 0.
     */
    private double disk_cap    = 0;         
    private double free_space  = 0;        
    private int num_disks     = 0;    
    
    public double getDisk_cap()
    {
        return disk_cap;
    }
    /**
     * Assigns through this because the parameter has the same name as the field.
     */
    public void setDisk_cap(double disk_cap)
    {
        this.disk_cap = disk_cap;
    }
    public double getFree_space()
    {
        return free_space;
    }
    public void setFree_space(double free_space)
    {
        this.free_space = free_space;
    }
    public int getNum_computers()
    {
        return num_computers;
    }
    public void setNum_computers(int num_computers)
    {
        this.num_computers = num_computers;
    }
    
    public int getNum_disks()
    {
        return num_disks;
    }
    public void setNum_disks(int num_disks)
    {
        this.num_disks = num_disks;
    }
    public int getTpc_server_id()
    {
        return tpc_server_id;
    }
    public void setTpc_server_id(int tpc_server_id)
    {
        this.tpc_server_id = tpc_server_id;
    }
    /**
     * Returns null until setTpc_server_name is called.
     */
    public String getTpc_server_name()
    {
        return tpc_server_name;
    }
    public void setTpc_server_name(String tpc_server_name)
    {
        this.tpc_server_name = tpc_server_name;
    }
}//CL
