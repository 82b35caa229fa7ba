/*
 * Models a directed link from a GraphSubsystemBox to a GraphSubsystem. The box end is held in the
 * inherited FromID field and the subsystem end in ToID. Every constructor ends in the ID-taking
 * one, so the superclass always gets an ID, even when the id string is null. The typed accessors
 * only cast or assign those inherited fields. clone, clone_helper and toString_helper each let the
 * superclass act first and then handle the two end IDs.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Container for GraphSubsystemBox to GraphSubsystem association
 */
public class GraphSubsystemBox2Subsystem extends GraphAssociation {

	/**
	 * Like the other association classes here, this passes true as the Type flag; the entity
	 * classes pass false.
	 */
	public static final Type TYPE = new Type("GraphSubsystemBox2Subsystem", true);

	
	// Constructors/Initialization/Reset/CleanUp
	// -----------------------------------------
	
	public GraphSubsystemBox2Subsystem() {
		// With a null id string, the entity still gets an ID bound to TYPE, just with no id value.
		this((String)null);
	}

	public GraphSubsystemBox2Subsystem(String id) {
		this(new ID(id));
	}

	public GraphSubsystemBox2Subsystem(GraphEntity.ID entityID) {
		super(entityID);
	}

	
	// Inheritance
	// -----------

    @Override
    protected void merge(GraphEntity entity) {
    	// The argument must be a GraphSubsystemBox2Subsystem; otherwise the cast throws
    	// ClassCastException and super.merge never runs.
    	final GraphSubsystemBox2Subsystem o = (GraphSubsystemBox2Subsystem) entity;
    	super.merge(entity);
    }

    @Override
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("SubsystemBoxID=" + getSubsystemBoxID() + ",");
        // Appends both ends as name=value with a trailing comma, for example "SubsystemID=null,"
        // when ToID is unset.
        sb.append("SubsystemID=" + getSubsystemID() + ",");
    }

	@Override
    public Object clone() {
		// entityID must be this class's nested ID for the cast to succeed; the copy is built
		// around the cloned ID.
		final GraphSubsystemBox2Subsystem o = new GraphSubsystemBox2Subsystem((ID) entityID.clone());
        clone_helper(o);
        return o;
    }
	
	@Override
    protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		final GraphSubsystemBox2Subsystem o = (GraphSubsystemBox2Subsystem) entity;
		
		// Clone "this" specific fields
        o.setSubsystemBoxID(getSubsystemBoxID());
        // This runs after super.clone_helper; the ID references are copied as is, so both objects
        // point at the same ID instances.
        o.setSubsystemID(getSubsystemID());
    }
	
	
	// GraphSubsystemBox RelationShip [START]
	// --------------------------------------
	
	/** GraphSubsystemBox ID from which 'this' relationship originate */
    public GraphSubsystemBox.ID getSubsystemBoxID() {
		// Yields null when FromID is unset and throws ClassCastException if FromID holds an ID of
		// another class.
		return (GraphSubsystemBox.ID) FromID;
	}
    public void setSubsystemBoxID(GraphSubsystemBox.ID value) {
		FromID = value;
	}
    public void setSubsystemBoxID(GraphSubsystemBox value) {
		// Keeps only the entity ID of the given box; passing null throws NullPointerException.
		FromID = value.getEntityID();
	}
    
    // GraphSubsystemBox RelationShip [END]
	// ------------------------------------
    
	
    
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
		// Keeps only the subsystem's entity ID; passing null throws NullPointerException.
		ToID = value.getEntityID();
	}
    
    // GraphSubsystem RelationShip [END]
	// ---------------------------------
	

	
	// Type
	// ----
	
	/** Type used to uniquely identify GraphSubsystemBox2Subsystem */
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
			// Goes through the public String constructor, so the clone always has TYPE, whatever
			// type the protected constructor was given; id must be a String or null.
			return new GraphSubsystemBox2Subsystem.ID((String)this.id);
		}
	}
}
