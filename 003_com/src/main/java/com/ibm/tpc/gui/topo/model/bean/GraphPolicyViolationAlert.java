/*
 * Holds the attributes of a policy violation alert (policy id, description, schedule name and
 * run), each paired with a V2 field. merge pulls another alert's primary values into this object's
 * V2 fields. clone and clone_helper copy only the primary fields into a new alert built around a
 * cloned ID. toString_helper appends each primary field as "Name=value,", so an unset field prints
 * as "PolicyID=null,". Every constructor resolves to an ID tagged with this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPolicyViolationAlert extends GraphEntity
{
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPolicyViolationAlert", false); //$NON-NLS-1$
    
	public GraphPolicyViolationAlert()
	{
		this((String)null);
	}
	
	public GraphPolicyViolationAlert(String id)
	{
		this(new ID(id));
	}
	
	public GraphPolicyViolationAlert(GraphEntity.ID entityID)
	{
        super(entityID);
	}
	
	protected void merge(GraphEntity entity)
	{
    	// Casting first makes a merge with a non-alert entity throw ClassCastException before any
    	// field here changes.
    	GraphPolicyViolationAlert o = (GraphPolicyViolationAlert)entity;
        super.merge(entity);
        
        // Reads the other alert's primary fields directly and writes them to V2; this method
        // leaves this alert's own PolicyID, PolicyDesc, ScheduleName and Run as they were, and a
        // null in the other alert overwrites the V2 value with null.
        setPolicyIDV2(o.PolicyID);
        setPolicyDescV2(o.PolicyDesc);
        setScheduleNameV2(o.ScheduleName);
        setRunV2(o.Run);
        
	}

	protected void toString_helper(StringBuffer sb)
	{
	    super.toString_helper(sb);
	    sb.append("PolicyID="+PolicyID+",");
	    sb.append("PolicyDesc="+PolicyDesc+",");
	    sb.append("ScheduleName="+ScheduleName+",");
	    sb.append("Run="+Run+",");
	}

	/**
	 * Clone this instance.
	 */
	public Object clone()
	{
        GraphPolicyViolationAlert o = new GraphPolicyViolationAlert((ID)entityID.clone());
        clone_helper(o);
        return o;
	}
	
	protected void clone_helper(GraphEntity entity)
	{
	    super.clone_helper(entity);
	    // Only primary fields are copied, so V2 values do not reach the clone; Integer and String
	    // are immutable, so sharing the references cannot let the two objects change each other's
	    // values.
	    GraphPolicyViolationAlert o = (GraphPolicyViolationAlert)entity;
	    
	    o.setPolicyID(PolicyID);
	    o.setPolicyDesc(PolicyDesc);
	    o.setScheduleName(ScheduleName);
	    o.setRun(Run);
	}

    protected Integer PolicyID;
    protected Integer PolicyIDV2;
    public Integer getPolicyID() { return PolicyID;}
    public Integer getPolicyIDV2() { return PolicyIDV2; }
    public void setPolicyID(Integer value) { PolicyID = value; }
    public void setPolicyIDV2(Integer value) { PolicyIDV2 = value; }
    
    protected String PolicyDesc;
    protected String PolicyDescV2;
    public String getPolicyDesc() { return PolicyDesc;}
    public String getPolicyDescV2() { return PolicyDescV2; }
    public void setPolicyDesc(String value) { PolicyDesc = value; }
    public void setPolicyDescV2(String value) { PolicyDescV2 = value; }
    
    protected String ScheduleName;
    protected String ScheduleNameV2;
    public String getScheduleName() { return ScheduleName;}
    public String getScheduleNameV2() { return ScheduleNameV2; }
    public void setScheduleName(String value) { ScheduleName = value; }
    public void setScheduleNameV2(String value) { ScheduleNameV2 = value; }
    
    protected Integer Run;
    protected Integer RunV2;
    public Integer getRun() { return Run;}
    public Integer getRunV2() { return RunV2; }
    public void setRun(Integer value) { Run = value; }
    public void setRunV2(Integer value) { RunV2 = value; }

    static public class ID extends GraphEntity.ID
    {
    	public ID()
    	{
    		this((String)null);
    	}
    	
    	public ID(String id) 
    	{
    		this(GraphPolicyViolationAlert.TYPE, id);
    	}
    	
        protected ID(GraphEntity.Type entityType, String id)
        {
        	super(entityType, id);
        }
        
        public Object clone()
        {
        	// Rebuilds from the id value under this class's TYPE, so a type given through the
        	// protected constructor is not carried into the copy.
        	return new ID((String)id);
        }
    }
}
