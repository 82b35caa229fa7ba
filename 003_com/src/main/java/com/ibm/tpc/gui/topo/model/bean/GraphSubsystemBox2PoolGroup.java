/*
 * Models a directed link from a GraphSubsystemBox to a GraphPoolGroup. The box end is stored in
 * the inherited FromID field and the pool group end in ToID. Every constructor funnels into the
 * one that takes an ID, so the superclass always receives an ID, even when the id string is null.
 * The typed getters and setters only cast or assign those two inherited fields. clone,
 * clone_helper and toString_helper each run the superclass step first and then handle the two end
 * IDs.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Container for GraphSubsystemBox to GraphPoolGroup association
 */
public class GraphSubsystemBox2PoolGroup extends GraphAssociation {

	/**
	 * The association classes here pass true as the second Type argument, while the entity classes
	 * pass false.
	 */
	public static final Type TYPE = new Type("GraphSubsystemBox2PoolGroup", true);

	
	// Constructors/Initialization/Reset/CleanUp
	// -----------------------------------------
	
	public GraphSubsystemBox2PoolGroup() {
		// A null id string still yields an ID object that carries TYPE, only with a null id value.
		this((String)null);
	}

	public GraphSubsystemBox2PoolGroup(String id) {
		this(new ID(id));
	}

	public GraphSubsystemBox2PoolGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	
	// Inheritance
	// -----------

    @Override
    protected void merge(GraphEntity entity) {
    	// The cast requires a GraphSubsystemBox2PoolGroup; any other GraphEntity subclass throws
    	// ClassCastException before super.merge runs.
    	final GraphSubsystemBox2PoolGroup o = (GraphSubsystemBox2PoolGroup) entity;
    	super.merge(entity);
    }

    @Override
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // Each end is appended as name=value with a trailing comma; an unset end prints as
        // "SubsystemBoxID=null,".
        sb.append("SubsystemBoxID=" + getSubsystemBoxID() + ",");
        sb.append("PoolGroupID=" + getPoolGroupID() + ",");
    }

	@Override
    public Object clone() {
		// The cast requires entityID to be this class's nested ID; the cloned ID becomes the
		// copy's own identity.
		final GraphSubsystemBox2PoolGroup o = new GraphSubsystemBox2PoolGroup((ID) entityID.clone());
        clone_helper(o);
        return o;
    }
	
	@Override
    protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		final GraphSubsystemBox2PoolGroup o = (GraphSubsystemBox2PoolGroup) entity;
		
		// Clone "this" specific fields
        o.setSubsystemBoxID(getSubsystemBoxID());
        // This runs after super.clone_helper and copies the end ID references as they are, so the
        // original and the copy share the same ID objects.
        o.setPoolGroupID(getPoolGroupID());
    }
	
	
	// GraphSubsystemBox RelationShip [START]
	// --------------------------------------
	
	/** GraphSubsystemBox ID from which 'this' relationship originate */
    public GraphSubsystemBox.ID getSubsystemBoxID() {
		// Returns null while unset; throws ClassCastException if FromID holds an ID of another
		// class.
		return (GraphSubsystemBox.ID) FromID;
	}
    public void setSubsystemBoxID(GraphSubsystemBox.ID value) {
		FromID = value;
	}
    public void setSubsystemBoxID(GraphSubsystemBox value) {
		// Stores only the box's entity ID, not the box itself; a null box throws
		// NullPointerException.
		FromID = value.getEntityID();
	}
    
    // GraphSubsystemBox RelationShip [END]
	// ------------------------------------
    
	
    
	// GraphPoolGroup RelationShip [START]
	// -----------------------------------
	
	/** GraphPoolGroup ID to which 'this' relationship points to */
    public GraphPoolGroup.ID getPoolGroupID() {
		return (GraphPoolGroup.ID) ToID;
	}
    public void setPoolGroupID(GraphPoolGroup.ID value) {
		ToID = value;
	}
    public void setPoolGroupID(GraphPoolGroup value) {
		ToID = value.getEntityID();
	}
    
    // GraphPoolGroup RelationShip [END]
	// ---------------------------------
	

	
	// Type
	// ----
	
	/** Type used to uniquely identify GraphSubsystemBox2PoolGroup */
    public static class ID extends GraphEntity.ID {
		
		public ID() {
			this((String)null);
		}
		
		public ID(String id) {
			this(TYPE, id);
		}

		protected ID(Type entityType, String id) {
			super(entityType, id);
		}

		@Override
		public Object clone() {
			// Rebuilds the ID through the public String constructor, so the copy always carries
			// TYPE, even if this ID was made with another type through the protected constructor;
			// id must hold a String or null.
			return new GraphSubsystemBox2PoolGroup.ID((String)this.id);
		}
	}
}
