/*
 * Records one node's I/O group, numeric id, CPU utilisation, volumes and ports, and derives volume
 * counts and capacities by scanning the volume list. A volume with more than one mirror copy
 * counts twice its size in both capacity totals.
 */
package com.ibm.tpc.optimizer.framework.entity;

import java.util.ArrayList;

public class SVCNode extends Entity{
	private IOGroup iogroup; 
	private int svcId;
	private double cpuUtil;
    private ArrayList<StorageVolume> vdisks;
    private ArrayList<Port> ports;
    
    /**
     * Returns 0 rather than failing when setVdisks has replaced the list with null; the other
     * volume methods assume the list is non-null.
     */
    public int getVolumeCount() {
        return vdisks != null ? vdisks.size() : 0;
    }

	/**
	 * Matches on entity id instead of object identity, so a different StorageVolume object
	 * carrying the same id still counts as contained; the scan is linear in the number of volumes.
	 */
	public boolean containsVdisk(StorageVolume vol) {
		for(int i=0;i<vdisks.size();i++){
    		if(vdisks.get(i).getEntityId() == vol.getEntityId()){
    			return true;
    		}
    	}
		return false;
	}
    
    public long getVolumeSize() {
        long total = 0;
        for (StorageVolume vdisk : vdisks) {
        	// Any mirror count above 1 doubles the size: a 100-unit volume adds 100 with one copy
        	// and 200 with two or three copies. The 2L keeps the product in long arithmetic.
        	total += vdisk.getMirrorCount() > 1 ? 2L * vdisk.getSize() :  vdisk.getSize();
        }
        return total;
    }

    
    public int getCompressedVolumeCount() {
        int count = 0;
        // Only a compressed flag of exactly 1 counts; every other value is treated as
        // uncompressed.
        for (StorageVolume vdisk : vdisks)
            if (vdisk.getCompressed() == 1)
                count++;
        return count;
    }
    
    
    public long getCompressedVolumeSize() {
        long total = 0;
        for (StorageVolume vdisk : vdisks)
            if (vdisk.getCompressed() == 1)
            	total += vdisk.getMirrorCount() > 1 ? 2L * vdisk.getSize() :  vdisk.getSize();
        return total;
    }
    
    public void addVdisk(StorageVolume vol){
    	this.vdisks.add(vol);
    }
	public ArrayList<StorageVolume> getVdisks() {
		return vdisks;
	}
	public void setVdisks(ArrayList<StorageVolume> vdisks) {
		this.vdisks = vdisks;
	}
		

	public SVCNode(int tpcId, IOGroup iogroup, int svcId, String name, double threshold,OptimizerEntityMap iDb) {
		super(tpcId, name, (short)0, threshold, iDb);
		this.svcId = svcId;
		this.iogroup = iogroup;
        // Both lists are created here, so addVdisk and addPort work on a new node without first
        // calling a setter.
        vdisks = new ArrayList<StorageVolume>();
        ports = new ArrayList<Port>();
	}
	
	public double getCpuUtil() {
		return cpuUtil;
	}
	public void setCpuUtil(double cpuUtil) {
		this.cpuUtil = cpuUtil;
	}

	public int getSvcId() {
		return svcId;
	}

	public void setSvcId(int svcId) {
		this.svcId = svcId;
	}


	public ArrayList getPorts() {
		return ports;
	}

	public void setPorts(ArrayList ports) {
		this.ports = ports;
	}
	public void addPort(Port p){
		this.ports.add(p);
	}
	
	
}
