/*
 * Holds a policy's settings as plain mutable fields keyed by an integer policy ID: volume size
 * range and count, RAID level, controller type, path options, violation flag, multipath modes,
 * subsystem type, data rate, an active date range and free-form string parameters. Only the ID is
 * set at construction; every other field keeps its Java default (0, false or null) until its
 * setter is called. Getters and setters store and return the given objects directly, with no
 * validation or copying.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.smac.api.ISMACServiceClass;

import java.io.Serializable;
import java.util.Calendar;

public class Planner_Policy implements Serializable {
    static final long serialVersionUID =  -8728584073119446035L;

    private int policyID;
    private String name;
    private int type;
    private String description;
    /**
     * The size range is kept as a String, so this class does no parsing or bounds checking on it.
     */
    private String volSizeRange;
    private int numVols;
    private int raidLevel;
    private int ctrlType;
    private boolean unassignedVols;
    private int prefPaths;
    private boolean multiPath;
    private boolean redPath;
    private boolean violated;
    /**
     * The int multipath mode and the VMware multipathing mode below are separate fields with
     * separate setters; nothing here keeps them in step.
     */
    private int multiPathMode;
    /**
     * Uses the VMware multipathing enum nested in the service-class advanced block properties, so
     * this class depends on that API type.
     */
    private ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode vmwareMP;
    private int subsystemType;
    private double dataRate;
    /**
     * The start and end Calendars are stored by reference, so a caller that later changes a passed
     * Calendar also changes this policy's dates.
     */
    private Calendar startDate;
    /**
     * No check ties the end date to the start date; either may be null or come before the other.
     */
    private Calendar endDate;
    /**
     * Set and returned as the same array object, so changes to its elements by any holder are seen
     * by all.
     */
    private String[] parameters;
    
    /**
     * Only the policy ID is assigned; a new policy has null name, description, dates and
     * parameters.
     */
    public Planner_Policy(int iPolicyID) {
        policyID = iPolicyID;
    }
    
    public int getCtrlType() {
        return ctrlType;
    }
    public String getDescription() {
        return description;
    }
    public boolean isMultiPath() {
        return multiPath;
    }
    public String getName() {
        return name;
    }
    public int getNumVols() {
        return numVols;
    }
    public String[] getParameters() {
        return parameters;
    }
    public int getPolicyID() {
        return policyID;
    }
    public int getPrefPaths() {
        return prefPaths;
    }
    public int getRaidLevel() {
        return raidLevel;
    }
    public boolean isRedPath() {
        return redPath;
    }
    public int getType() {
        return type;
    }
    public boolean isUnassignedVols() {
        return unassignedVols;
    }
    public boolean isViolated() {
        return violated;
    }
    public String getVolSizeRange() {
        return volSizeRange;
    }
    public int getMultiPathMode() {
        return multiPathMode;
    }
    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setMultiPath(boolean multiPath) {
        this.multiPath = multiPath;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setNumVols(int numVols) {
        this.numVols = numVols;
    }
    public void setParameters(String[] parameters) {
        this.parameters = parameters;
    }
    /**
     * The ID can be changed after construction, so an ID-keyed lookup built earlier can go stale.
     */
    public void setPolicyID(int policyID) {
        this.policyID = policyID;
    }
    public void setPrefPaths(int prefPaths) {
        this.prefPaths = prefPaths;
    }
    public void setRaidLevel(int raidLevel) {
        this.raidLevel = raidLevel;
    }
    public void setRedPath(boolean redPath) {
        this.redPath = redPath;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUnassignedVols(boolean unassignedVols) {
        this.unassignedVols = unassignedVols;
    }
    public void setViolated(boolean violated) {
        this.violated = violated;
    }
    public void setVolSizeRange(String volSizeRange) {
        this.volSizeRange = volSizeRange;
    }
    public void setMultiPathMode(int multiPathMode) {
        this.multiPathMode = multiPathMode;
    }
	public void setVmwareMP(ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode vmwareMP) {
		this.vmwareMP = vmwareMP;
	}
	public ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode getVmwareMP() {
		return vmwareMP;
	}
	public int getSubsystemType() {
		return this.subsystemType;
	}
	public void setSubsystemType(int subsystemType) {
		this.subsystemType = subsystemType;
	}
	public double getDataRate() {
		return dataRate;
	}
	public void setDataRate(double dataRate) {
		this.dataRate = dataRate;
	}
	public Calendar getEndDate() {
		return endDate;
	}
	public void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}
	public Calendar getStartDate() {
		return startDate;
	}
	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}    

    
}
