package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Class representing a host
 * 
 *
 */
public class Planner_Host implements Serializable {
    /**
	 * Serialization id
	 */
	static final long serialVersionUID = 1401971607835863469L;
    private int hostID;
    private String name;
    /**
     * True unless setManaged(false) is called; the constructor sets this default.
     */
    private boolean isManaged;
    /** Whether the host is a virtual machine. */
    private boolean isVM;
    
    public Planner_Host(int iHostID) {
        // The name stays null until setName is called.
        hostID = iHostID;
        isManaged = true; //managed by default
    }

    public int getHostID() {
        return hostID;
    }

    public String getName() {
        return name;
    }

    public void setHostID(int i) {
        hostID = i;
    }

    public void setName(String string) {
        name = string;
    }

	/**
	 * @return isManaged
	 */
	public boolean isManaged()
	{
		return isManaged;
	}

	/**
	 * Set isManaged
	 * @param isManaged
	 */
	public void setManaged(boolean isManaged)
	{
		this.isManaged = isManaged;
	}


	public boolean isVM() {
		return isVM;
	}

	public void setIsVM(boolean isVM) {
		this.isVM = isVM;
	}
}
