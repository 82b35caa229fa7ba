/*
 * Wraps an AdvisorNode of type 3 as a component whose id comes from the node's own id string, not
 * from its system-generated id.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.Serializable;

/**
 * Class representing DA Pair.
 * The corresponding AdvisorNode is expected
 * to be of node type 3. 
 * 
 */
public class Planner_DAPair extends Planner_Component implements Serializable 

{
    /**
     * Serialization id
     */
    static final long serialVersionUID = 4807319852161782960L;

    private int pairUtil;

    public Planner_DAPair(AdvisorNode anode) throws InvalidParameterException 
    {
        super(anode);
        // This check can only run after super(anode), which has already set id from getSysGenId. A
        // null node fails in that call.
        if (anode.getType() != 3)
        {
        	throw new InvalidParameterException(1 ,"incorrect node type");
        }
        AdvisorNodeEss nodeess = (AdvisorNodeEss) anode;
    	String s = nodeess.getId((short) 3);
    	// parseInt throws NumberFormatException if the string is not a decimal int. The parsed
    	// value replaces the id that super set.
    	int i = Integer.parseInt(s);
    	this.setId(i);    	
    }

    public Planner_DAPair(int iDAPairID) {
        super(iDAPairID);
    }

    public int getPairUtil() {
        return pairUtil;
    }

    public void setPairUtil(int i) {
        pairUtil = i;
    }

}
