/*
 * Models a directed link from a GraphSubsystemGroup to a GraphSubsystem. The group end is kept in
 * the inherited FromID field and the subsystem end in ToID. All constructors end in the ID-taking
 * one, so the superclass always receives an ID, even for a null id string. The typed accessors
 * only cast or assign the two inherited fields. clone, clone_helper and toString_helper each call
 * the superclass step first and then add the end IDs.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Container for GraphSubsystemGroup to GraphSubsystem association
 */
public class GraphSubsystemGroup2Subsystem extends GraphAssociation {

	/**
	 * This passes true as the Type flag, like the other association classes; the entity classes
	 * pass false.
	 */
	public static final Type TYPE = new Type("GraphSubsystemGroup2Subsystem", true);

	
	// Constructors/Initialization/Reset/CleanUp
	// -----------------------------------------
	
	public GraphSubsystemGroup2Subsystem() {
		// A null id string still gives an ID that carries TYPE, only without an id value.
		this((String)null);
	}

	public GraphSubsystemGroup2Subsystem(String id) {
		this(new ID(id));
	}

	public GraphSubsystemGroup2Subsystem(GraphEntity.ID entityID) {
		super(entityID);
	}

	
	// Inheritance
	// -----------

    @Override
    protected void merge(GraphEntity entity) {
    	// The argument must be a GraphSubsystemGroup2Subsystem; otherwise the cast throws
    	// ClassCastException before super.merge runs.
    	final GraphSubsystemGroup2Subsystem o = (GraphSubsystemGroup2Subsystem) entity;
    	super.merge(entity);
    }

    @Override
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("SubsystemGroupID=" + getSubsystemGroupID() + ",");
        // Both ends print as name=value with a trailing comma; an unset end shows as
        // "SubsystemGroupID=null,".
        sb.append("SubsystemID=" + getSubsystemID() + ",");
    }

	@Override
    public Object clone() {
		// entityID must be this class's nested ID; the clone is built around a copy of it.
		final GraphSubsystemGroup2Subsystem o = new GraphSubsystemGroup2Subsystem((ID) entityID.clone());
        clone_helper(o);
        return o;
    }
	
	@Override
    protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		final GraphSubsystemGroup2Subsystem o = (GraphSubsystemGroup2Subsystem) entity;
		
		// Clone "this" specific fields
        o.setSubsystemGroupID(getSubsystemGroupID());
        // This runs after super.clone_helper and copies the end ID references, so the original and
        // the clone share the same ID instances.
        o.setSubsystemID(getSubsystemID());
    }
	
	
	// GraphSubsystemGroup RelationShip [START]
	// ----------------------------------------
	
	/** GraphSubsystemGroup ID from which 'this' relationship originate */
    public GraphSubsystemGroup.ID getSubsystemGroupID() {
		// Returns null when FromID is unset; throws ClassCastException if FromID holds an ID of
		// another class.
		return (GraphSubsystemGroup.ID) FromID;
	}
    public void setSubsystemGroupID(GraphSubsystemGroup.ID value) {
		FromID = value;
	}
    public void setSubsystemGroupID(GraphSubsystemGroup value) {
		// Stores only the group's entity ID; a null group throws NullPointerException.
		FromID = value.getEntityID();
	}
    
    // GraphSubsystemGroup RelationShip [END]
	// --------------------------------------
    
	
    
	// GraphSubsystem RelationShip [START]
	// -----------------------------------
	
	/** GraphSubsystem ID to which 'this' relationship points to */
    public GraphSubsystem.ID getSubsystemID() {
		return (GraphSubsystem.ID) ToID;
	}
    public void setSubsystemID(GraphSubsystem.ID value) {
		ToID = value;
	}
    public void setSubsystemID(GraphSubsystem value) {
		// Stores only the subsystem's entity ID; a null argument throws NullPointerException.
		ToID = value.getEntityID();
	}
    
    // GraphSubsystem RelationShip [END]
	// ---------------------------------
	

	
	// Type
	// ----
	
	/** Type used to uniquely identify GraphSubsystemGroup2Subsystem */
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
			// Uses the public String constructor, so the clone always carries TYPE, even if the
			// protected constructor set a different type; id must be a String or null.
			return new GraphSubsystemGroup2Subsystem.ID((String)this.id);
		}
	}
}
