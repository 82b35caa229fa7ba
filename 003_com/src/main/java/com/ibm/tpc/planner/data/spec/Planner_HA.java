/*
 * Wraps an AdvisorNode of type 2. It keeps the node's system-generated id as its component id and
 * parses a separate DA pair id from the node's id string.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.Serializable;

/**
 * HA class.
 * The corresponding AdvisorNode is expected
 * to be of node type 2 
 * 
 */
public class Planner_HA extends Planner_Component implements Serializable {

    /**
     * Serialization id
     */
    static final long serialVersionUID = -2630418790495972920L;
    
    private int DAPairID;
    private int pairUtil;

    public Planner_HA(AdvisorNode anode) throws InvalidParameterException
    {
        super(anode);
        // super(anode) has already run, so a null node fails there before this check is reached.
        if (anode.getType() != 2)
        {
        	throw new InvalidParameterException(1 ,"incorrect node type");
        }
        AdvisorNodeEss nodeess = (AdvisorNodeEss) anode;
    	String s = nodeess.getId((short) 3);
    	// parseInt throws NumberFormatException if the string is not a decimal int.
    	int i = Integer.parseInt(s);
    	this.DAPairID = i;
    }

    /**
     * No super constructor is called explicitly, so the inherited id keeps its default 0 and anode
     * stays null.
     */
    public Planner_HA(int iDAPairID) {
        DAPairID = iDAPairID;
    }

    public int getDAPairID() {
        return DAPairID;
    }

    public int getPairUtil() {
        return pairUtil;
    }

    public void setDAPairID(int i) {
        DAPairID = i;
    }

    public void setPairUtil(int i) {
        pairUtil = i;
    }

}
