/*
 * Models a typed link from a policy violation alert to a policy violation, keeping the alert's ID
 * in the inherited FromID and the violation's ID in ToID. Typed getters cast these fields back,
 * and typed setters accept either an ID or the entity itself. clone copies both endpoints onto a
 * new link built from a cloned ID, and every constructor ends in an ID tagged with this class's
 * TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPolicyViolationAlert2PolicyViolation extends GraphAssociation
{
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPolicyViolationAlert2PolicyViolation", true); //$NON-NLS-1$
	
	public GraphPolicyViolationAlert2PolicyViolation()
	{
		this((String)null);
	}
	
	public GraphPolicyViolationAlert2PolicyViolation(String id)
	{
		this(new ID(id));
	}
	
	public GraphPolicyViolationAlert2PolicyViolation(GraphEntity.ID entityID)
	{
        super(entityID);
	}
	
	protected void merge(GraphEntity entity)
	{
    	// The cast makes a merge with any other entity class throw ClassCastException before the
    	// superclass merge runs.
    	GraphPolicyViolationAlert2PolicyViolation o = (GraphPolicyViolationAlert2PolicyViolation)entity;
        super.merge(entity);

	}

	protected void toString_helper(StringBuffer sb)
	{
	    super.toString_helper(sb);
	    // An unset endpoint prints as "PolicyViolationAlertID=null,"; a FromID or ToID of another
	    // ID class fails its cast here.
	    sb.append("PolicyViolationAlertID="+(GraphPolicyViolationAlert.ID)FromID+",");
	    sb.append("PolicyViolationID="+(GraphPolicyViolation.ID)ToID+",");
	}
	
	public Object clone()
	{
        GraphPolicyViolationAlert2PolicyViolation o = new GraphPolicyViolationAlert2PolicyViolation((ID)entityID.clone());
        clone_helper(o);
        return o;
	}
	
	protected void clone_helper(GraphEntity entity)
	{
	    super.clone_helper(entity);
	    GraphPolicyViolationAlert2PolicyViolation o = (GraphPolicyViolationAlert2PolicyViolation)entity;
	    // Copies through the getters, so an endpoint of the wrong ID class throws
	    // ClassCastException rather than being copied.
	    o.setPolicyViolationAlertID(getPolicyViolationAlertID());
	    o.setPolicyViolationID(getPolicyViolationID());
	}
	
	public GraphPolicyViolationAlert.ID getPolicyViolationAlertID()
    {
        return (GraphPolicyViolationAlert.ID)FromID;
    }
    
    public void setPolicyViolationAlertID(GraphPolicyViolationAlert.ID value)
    {
    	FromID = value;
    }
    
    public void setPolicyViolationAlertID(GraphPolicyViolationAlert value)
    {
    	// Stores only the alert's ID; passing null throws NullPointerException.
    	FromID = value.getEntityID();
    }
                
	public GraphPolicyViolation.ID getPolicyViolationID()
    {
        return (GraphPolicyViolation.ID)ToID;
    }
    
    public void setPolicyViolationID(GraphPolicyViolation.ID value)
    {
    	ToID = value;
    }
    
    public void setPolicyViolationID(GraphPolicyViolation value)
    {
    	ToID = value.getEntityID();
    }
    
    static public class ID extends GraphEntity.ID
    {
    	public ID()
    	{
    		this((String)null);
    	}
    	
    	public ID(String id) 
    	{
    		this(GraphPolicyViolationAlert2PolicyViolation.TYPE, id);
    	}
    	
        protected ID(GraphEntity.Type entityType, String id)
        {
        	super(entityType, id);
        }
        
        public Object clone()
        {
        	// Rebuilds from the id value under this class's TYPE, so a type given through the
        	// protected constructor is not kept.
        	return new ID((String)id);
        }
    }
}
