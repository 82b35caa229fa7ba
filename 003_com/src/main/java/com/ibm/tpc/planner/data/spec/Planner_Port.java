/*
 * Holds one port's description, integer ID, utilization and WWN. Only the ID is set at
 * construction.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Port implements Serializable {
    static final long serialVersionUID =  -4061152610771451706L;

    private String description;
    private int portID;
    private int portUtil;
    /**
     * Planner_PortConnection compares and hashes on this WWN without regard to case, so changing
     * it while a connection sits in a hash set can leave that entry unfindable.
     */
    private String WWN;

    /**
     * The ID argument becomes portID; description and WWN stay null and utilization stays 0 until
     * set.
     */
    public Planner_Port(int iTPC_ID) {
        portID = iTPC_ID;
    }
        
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public int getPortID() {
        return portID;
    }
    public void setPortID(int portID) {
        this.portID = portID;
    }
    public int getPortUtil() {
        return portUtil;
    }
    public void setPortUtil(int portUtil) {
        this.portUtil = portUtil;
    }
    public String getWWN() {
        return WWN;
    }
    public void setWWN(String wwn) {
        WWN = wwn;
    }
}
