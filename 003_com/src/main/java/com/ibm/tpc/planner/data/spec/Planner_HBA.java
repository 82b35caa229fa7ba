package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class with host HBA information
 * 
 *
 */
public class Planner_HBA implements Serializable {
    /**
     * Serialization id
     */
    static final long serialVersionUID = -4538513048814068015L;
    
    private int vendorID;
    /**
     * Set by the constructor. vendorID, type and WWN stay 0 or null until their setters are
     * called.
     */
    private int HBA_ID;
    private int type;
    private String WWN;

    public Planner_HBA(int iHBAID) {
        HBA_ID = iHBAID; 
    }

    public int getHBA_ID() {
        return HBA_ID;
    }

    public int getType() {
        return type;
    }

    public String getWWN() {
        return WWN;
    }

    public void setHBA_ID(int i) {
        HBA_ID = i;
    }

    public void setType(int i) {
        type = i;
    }

    public void setWWN(String string) {
        // No format check is applied to the WWN.
        WWN = string;
    }

	/**
	 * @return the vendor ID
	 */
	public int getVendorID()
	{
		return vendorID;
	}

	/**
	 * Set the vendor id
	 * @param i - vendor ID
	 */
	public void setVendorID(int i)
	{
		vendorID = i;
	}

}
