/*
 * Holds one row of the disk space reports as a serializable bean. A producer fills the fields
 * through setters, and RUAssetDiskAdjuster reads them back through getters to build each table
 * cell. No field is checked or computed here, and values are returned exactly as set. Space and
 * capacity figures are counted in 512-byte blocks, which the adjuster multiplies by 512 to get
 * bytes.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * Class that encapsulates the row data in the Assets->Disk Space->By Unallocated Space reports.
 */
public class RUAssetDiskByUnallocatedSpace implements Serializable {

    /**
     * Changing this value makes rows serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 7282123068521934712L;
    private String tpcServerName;
    private int tpcServerId;
    private String systemName;
    private String ssSystemType;
    /**
     * The adjuster shows this as the type for subtype 147 through getUIType, so it must be 44, 39
     * or a valid index into Constants.OSTYPES.
     */
    private int computerSystemType;
    /**
     * Counted in 512-byte blocks; it is a long, so the adjuster's multiplication by 512L stays in
     * long arithmetic.
     */
    private long totalUnallocatedSpace;
    private long totalCapacity;
    private int numberOfDisks;
    /**
     * Type code the adjuster shows for subtype 148, converted the same way as computerSystemType.
     */
    private short os_type;
    private short is_vm;
	/**
	 * Also counted in 512-byte blocks, but held as a double, so the adjuster computes the byte
	 * value with 512.0.
	 */
	private double physicalDiskCapacity;

    public short getOs_type() {
		return os_type;
	}
	public void setOs_type(short os_type) {
		this.os_type = os_type;
	}
	/**
     * Constructor.
     */
    public RUAssetDiskByUnallocatedSpace() {
    }
    
    public void setNumberOfDisks(int numberOfDisks) {
    	this.numberOfDisks = numberOfDisks;
    }

    /**
     *  Sets the system name.
     */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setTotalCapacity(long totalCapacity) {
    	this.totalCapacity = totalCapacity;
    }
    
    public void setTotalUnallocatedSpace(long totalUnallocatedSpace) {
    	this.totalUnallocatedSpace = totalUnallocatedSpace;
    }
 
    public int getNumberOfDisks() {
    	return this.numberOfDisks;
    }
    public long getTotalCapacity() {
    	return this.totalCapacity;
    }
    public long getTotalUnallocatedSpace() {
    	return this.totalUnallocatedSpace;
    }
    /**
     *  Returns the system name.
     */
    public String getSystemName() {
        // Shown in column 0 for subtypes 147 and 148, except on the totals row.
        return this.systemName;
    }

    /**
     * Gets the TpcServerName
     *  
     * @return Returns the tpcServerName.
     */
    public String getTpcServerName() {
    	// Read as column 0 in the TPC server layouts, subtypes 149 and 150.
    	return tpcServerName;
    }

    /**
     * Sets the tpcServerName
     * @param InTpcServerName The tpcServerName to set.
     */
    public void setTpcServerName(String InTpcServerName) {
    	this.tpcServerName = InTpcServerName;
    }

    /**
     * Returns the tpcServerId.
     * @return The tpcServerId.
     */
    public int getTpcServerId() {
        return tpcServerId;
    }
    public String getSsSystemType() {
        return ssSystemType;
    }
    public void setSsSystemType(String ssSystemType) {
        this.ssSystemType = ssSystemType;
    }


    /**
     * Sets the tpcServerId.
     * @param tpcServerId The tpcServerId to set.
     */
    public void setTpcServerId(int tpcServerId) {
        this.tpcServerId = tpcServerId;
    }

    public int getComputerSystemType() {
        return computerSystemType;
    }

    public void setComputerSystemType(int computerSystemType) {
        this.computerSystemType = computerSystemType;
    }
    
    public short getIs_vm() {
		return is_vm;
	}
	public void setIs_vm(short is_vm) {
		this.is_vm = is_vm;
	}
	public double getPhysicalDiskCapacity() {
		return physicalDiskCapacity;
	}
	public void setPhysicalDiskCapacity(double physicalDiskCapacity) {
		this.physicalDiskCapacity = physicalDiskCapacity;
	}
	
}
