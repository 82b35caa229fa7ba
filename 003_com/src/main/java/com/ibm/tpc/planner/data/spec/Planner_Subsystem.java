/*
 * Holds the planner's data for one storage subsystem: name, type, capacity and performance
 * utilization, display name and input role. It is built either from an integer id, or from an
 * AdvisorNode of type 1, whose id becomes the name and whose type comes from ConfigHelper's
 * mapping of that name.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.Serializable;

public class Planner_Subsystem extends Planner_Component implements Serializable {

     static final long serialVersionUID = -6856385674114593983L;

    private String name;
    private String type;
    private int capacityUtil;
    private int perfUtil;
    private String displayName;

    /**
     * This describes the role that this type of component
     * can play in the input of an operation.
     */
    final public static short INPUT_ROLE_IGNORE = 1;
    final public static short INPUT_ROLE_CANDIDATE = 2;
    /**
     * The default is candidate, so a new subsystem is considered unless it is set to ignore.
     */
    private short inputRole = Planner_Subsystem.INPUT_ROLE_CANDIDATE;

    /**
     * Name, type and display name stay null until they are set.
     */
    public Planner_Subsystem(int iSubsystemID) {
        super(iSubsystemID);
    }

    public Planner_Subsystem(AdvisorNode anode) throws InvalidParameterException{
        super(anode);
        // Any node type other than 1 throws InvalidParameterException with code 1.
        if (anode.getType() != 1) throw new InvalidParameterException(1, "incorrect node type");
        AdvisorNode nodeess = anode;
        this.name = nodeess.getId((short) 1);
        String[] sarr = ConfigHelper.mapEssIdToEss(this.name);
        // The type is the element at index 1 of the array returned for the name; a shorter array
        // would throw.
        this.type = sarr[1];
    }

    public int getCapacityUtil() {
        return capacityUtil;
    }

    public String getName() {
        return name;
    }

    public int getPerfUtil() {
        return perfUtil;
    }

    public String getType() {
        return type;
    }

    public void setCapacityUtil(int capacityUtil) {
        this.capacityUtil = capacityUtil;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerfUtil(int perfUtil) {
        this.perfUtil = perfUtil;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public short getInputRole() {
        return inputRole;
    }

    public void setInputRole(short inputRole) {
        this.inputRole = inputRole;
    }
}
