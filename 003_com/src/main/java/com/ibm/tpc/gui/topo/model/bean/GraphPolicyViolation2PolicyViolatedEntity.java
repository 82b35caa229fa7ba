/*
 * Models a typed link from a policy violation to the entity it concerns, keeping the violation's
 * ID in the inherited FromID field and the violated entity's ID in ToID. Typed getters cast these
 * fields back to the specific ID classes, and typed setters accept either an ID or the entity
 * itself. Every constructor ends in an ID tagged with this class's TYPE, and clone builds a fresh
 * link from a cloned ID before clone_helper copies both endpoints across.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPolicyViolation2PolicyViolatedEntity extends GraphAssociation
{
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPolicyViolation2PolicyViolatedEntity", true); //$NON-NLS-1$
	
	public GraphPolicyViolation2PolicyViolatedEntity()
	{
		// The null cast selects the String overload, so the chain ends in new ID(null): a null id
		// string tagged with this class's TYPE.
		this((String)null);
	}
	
	public GraphPolicyViolation2PolicyViolatedEntity(String id)
	{
		this(new ID(id));
	}
	
	public GraphPolicyViolation2PolicyViolatedEntity(GraphEntity.ID entityID)
	{
        super(entityID);
	}
	
	protected void merge(GraphEntity entity)
	{
    	// The cast makes a merge with any other entity class throw ClassCastException before the
    	// superclass merge runs.
    	GraphPolicyViolation2PolicyViolatedEntity o = (GraphPolicyViolation2PolicyViolatedEntity)entity;
        super.merge(entity);

	}

	protected void toString_helper(StringBuffer sb)
	{
	    super.toString_helper(sb);
	    // Each endpoint is appended as "Name=value,", so an unset endpoint prints as
	    // "PolicyViolationID=null,"; a FromID of another ID class fails the cast.
	    sb.append("PolicyViolationID="+(GraphPolicyViolation.ID)FromID+",");
	    sb.append("PolicyViolatedEntityID="+(GraphPolicyViolatedEntity.ID)ToID+",");
	}
	
	public Object clone()
	{
        GraphPolicyViolation2PolicyViolatedEntity o = new GraphPolicyViolation2PolicyViolatedEntity((ID)entityID.clone());
        clone_helper(o);
        return o;
	}
	
	protected void clone_helper(GraphEntity entity)
	{
	    super.clone_helper(entity);
	    GraphPolicyViolation2PolicyViolatedEntity o = (GraphPolicyViolation2PolicyViolatedEntity)entity;
	    // Copies through the getters, so an endpoint holding the wrong ID class throws
	    // ClassCastException here instead of being copied.
	    o.setPolicyViolationID(getPolicyViolationID());
	    o.setPolicyViolatedEntityID(getPolicyViolatedEntityID());
	}
	
	public GraphPolicyViolation.ID getPolicyViolationID()
    {
        return (GraphPolicyViolation.ID)FromID;
    }
    
    public void setPolicyViolationID(GraphPolicyViolation.ID value)
    {
    	FromID = value;
    }
    
    public void setPolicyViolationID(GraphPolicyViolation value)
    {
    	// Stores only the entity's ID, not the entity; a null argument throws
    	// NullPointerException.
    	FromID = value.getEntityID();
    }
                
	public GraphPolicyViolatedEntity.ID getPolicyViolatedEntityID()
    {
        return (GraphPolicyViolatedEntity.ID)ToID;
    }
    
    public void setPolicyViolatedEntityID(GraphPolicyViolatedEntity.ID value)
    {
    	ToID = value;
    }
    
    public void setPolicyViolatedEntityID(GraphPolicyViolatedEntity value)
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
    		this(GraphPolicyViolation2PolicyViolatedEntity.TYPE, id);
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
