package com.ibm.tpc.planner.thinprovisioning;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class defines a thin provisioning profile: thin-provisioning
 * parameters per storage subsystem type and an over allocation bound.
 */
public class ThinProvisioningProfile implements Cloneable, Serializable{
	static final long serialVersionUID = -6193324848656012781L;

	//A profile's ID attribute.
    private int id;
	
    //A profile's name attribute.
    private String name;
	
    //A profile's description attribute.
    private String desc;
	
    //system defined profile or user defined profile
    private boolean systemDefined = false; 
    
    /*
     * A map to maintain a list of subsystems and thin-provisioning
     * parameter values for those subsystems.
     */
    private HashMap<String, ThinProvisioningArgs> subsystemTypeArgs = new HashMap<String, ThinProvisioningArgs>(); 
    
    //Over allocation bound
    private int overAllocationBound; 
    
	/**
	 * Defaults: id -1, empty name and description, and an over-allocation bound of 200, which
	 * toString prints as a percentage.
	 */
	public ThinProvisioningProfile ()
	{
		id = -1;
		name = "";
		desc = "";
		overAllocationBound = 200;
		systemDefined = false;
	}

	/**
	 * @return String - The description of this profile.
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc - The description of this profile.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return String - The name of this profile.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name - The name of this profile.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return HashMap - a map that maintains thin provisioning profile 
	 *         parameters for a list of storage subsystem that is included.
	 *		   Each entry of the map is a 
	 *         <key: {subsystem type}, value: {ThinProvisioningArgs}> pair.
	 */
	public HashMap<String, ThinProvisioningArgs> getSubsystemTypeArgs() {
		// Returns the live map, so changes made by the caller alter this profile.
		return subsystemTypeArgs;
	}

	/**
	 * @param subsystemTypeArgs a map associating storage subsystem type with corresponding
	 *		  thin provisioning profile parameter values.
	 *		  Each entry of the map is a 
	 *        <key: {subsystem type}, value: {ThinProvisioningArgs}> pair.
	 */
	public void setSubsystemTypeProflie(HashMap<String, ThinProvisioningArgs> subsystemTypeArgs) {
		// Stores the caller's map as is and accepts null, which the lookup method tolerates but
		// the add method does not.
		this.subsystemTypeArgs = subsystemTypeArgs;
	}
	
	/**
	 * @return An integer - an over allocation bound used in evaluating whether 
	 *         a storage pool is over allocated or not. 
	 */
	public int getOverAllocationBound() {
		return overAllocationBound;
	}
	
	/**
	 * @param overAllocationBound an over allocation bound used in evaluating whether 
	 *        a storage pool is over allocated or not.
	 */
	public void setOverAllocationBound(int overAllocationBound) {
		this.overAllocationBound = overAllocationBound;
	}

	/**
	 * @param subsystemType, a storage subsystem type 
	 * @return ThinProvisioningArgs for the given subsystem.
	 *         If there is no information for that subsystem in the profiles, 
	 *         return null;
	 */
	public ThinProvisioningArgs getThinProvisioningArgs4Subsystem(String subsystemType) {
		// Guards against a null map set through the setter; the add method has no such guard.
		if (subsystemTypeArgs == null)
			return null;
		
		return this.subsystemTypeArgs.get(subsystemType);
	}
	
	/** Adds thin-provisioning settings for a specific subsystem type
	 * 
	 * @param subsystemType subsystem type, for which settings are being added
	 * @param tpArgs Instance of ThinProvisioningArgs with all required settings
	 * 
	 * @return whether settings for given subsystem type have been overwritten
	 * or just added.
	 */
	public boolean setThinProvisioningArgs4Subsystem(String subsystemType ,
	                                              ThinProvisioningArgs tpArgs) {
	    boolean overwrite = false;
	    
	    // Checked before the put so the caller learns whether an existing entry was replaced.
	    if (this.subsystemTypeArgs.containsKey(subsystemType))
	        overwrite = true;
	    
	    this.subsystemTypeArgs.put(subsystemType, tpArgs);
	    
	    return overwrite;
	}

    public void setSystemDefined(boolean system) {
        systemDefined = system;
    }

    public boolean isSystemDefined() {
        return systemDefined;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString()
    {
        String retStr = "ThinProvisioningProfile [ID = "
                + id + ", NAME = " + name + ", DESC = " + desc
                + ", OVERALLOCATION_BOUND = " + overAllocationBound + "%]\n";

        // Each section is printed even when its entry is absent, leaving an empty bracket pair.
        retStr += "\t[SVC ";
        // The cast expects the "SVC" key to hold SVC arguments; a different subtype under this key
        // throws ClassCastException.
        SVCThinProvisioningArgs svcArgs =
                (SVCThinProvisioningArgs) this.subsystemTypeArgs.get("SVC");
        if (svcArgs != null)
        {
            retStr += svcArgs.toString();
        }
        retStr += "]\n";
        
        retStr += "\t[XIV ";
        XIVThinProvisioningArgs xivArgs =
                (XIVThinProvisioningArgs) this.subsystemTypeArgs.get("XIV");
        if (xivArgs != null)
        {
            retStr += xivArgs.toString();
        }
        retStr += "]\n";
        retStr += "\t[DS8K ";
        // Stored under the key "DS8000", although the label reads DS8K.
        DS8KThinProvisioningArgs ds8kArgs =
                (DS8KThinProvisioningArgs) this.subsystemTypeArgs.get("DS8000");
        if (ds8kArgs != null)
        {
            retStr += ds8kArgs.toString();
        }
        retStr += "]\n";
        
        retStr += "\t[Storwize V7000 ";
        // Both Storwize keys must hold Storwize arguments; a plain SVC instance under them fails
        // the cast.
        StorwizeThinProvisioningArgs easystorageArgs =
                (StorwizeThinProvisioningArgs) this.subsystemTypeArgs.get("Storwize");
        if (easystorageArgs != null)
        {
            retStr += easystorageArgs.toString();
        }
        retStr += "]\n";
        

        retStr += "\t[Storwize V7000U ";
        StorwizeThinProvisioningArgs easystorageArgsU =
                (StorwizeThinProvisioningArgs) this.subsystemTypeArgs.get("Storwize V7000U");
        if (easystorageArgsU != null)
        {
            retStr += easystorageArgsU.toString();
        }
        retStr += "]\n";
        
        return retStr;
    }

}
