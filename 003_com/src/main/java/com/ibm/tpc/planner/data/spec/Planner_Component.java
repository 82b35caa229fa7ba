package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.AdvisorNode;

import java.io.Serializable;

/**
 * This is a base class for Subsystem-related components.
 * Defines interface by which a component can be matched
 * to a corresponding AdvisorNode object
 * 
 *
 */
public abstract class Planner_Component implements Serializable {
	static final long serialVersionUID = -4414626575737153424L;
	
	/**
	 * The id used by isEqual to match this component to an AdvisorNode.
	 */
	protected int id;
    protected AdvisorNode anode;
    
    public Planner_Component (int id)
	{
		this.id = id;
	}
    
    public Planner_Component (AdvisorNode anode)
	{
		this.anode = anode;
		// anode must not be null. Subclasses may replace this id after the call to super.
		this.id = anode.getSysGenId();
	}

	/**
	 * Leaves id at 0 and anode at null.
	 */
	public Planner_Component ()
	{
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() 
	{
		return id;
	}
	
	// Check whether this object represents the AdvisorNode
	public boolean isEqual(AdvisorNode node) 
	{
		// Compares ids only. For a subclass that has reset its id, such as Planner_DAPair, the
		// reset id is compared with the node's sysgen id.
		return (getId() == node.getSysGenId());
	}
}
