/*
 * Models a directed link from a GraphSubsystemBox to a GraphVolumeGroup. The box end is kept in
 * the inherited FromID field and the volume group end in ToID. The no-argument and String
 * constructors both reach the ID-taking one, so the superclass always receives an ID. The typed
 * getters and setters cast or assign those two inherited fields. clone, clone_helper and
 * toString_helper each extend the superclass step with the two end IDs.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Container for GraphSubsystemBox to GraphVolumeGroup association
 */
public class GraphSubsystemBox2VolumeGroup extends GraphAssociation {

	/**
	 * This passes true as the Type flag, as the other association classes do; the entity classes
	 * pass false.
	 */
	public static final Type TYPE = new Type("GraphSubsystemBox2VolumeGroup", true);

	
	// Constructors/Initialization/Reset/CleanUp
	// -----------------------------------------
	
	public GraphSubsystemBox2VolumeGroup() {
		// A null id string produces an ID that still carries TYPE but has a null id value.
		this((String)null);
	}

	public GraphSubsystemBox2VolumeGroup(String id) {
		this(new ID(id));
	}

	public GraphSubsystemBox2VolumeGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	
	// Inheritance
	// -----------

    @Override
    protected void merge(GraphEntity entity) {
    	// The cast rejects any entity that is not a GraphSubsystemBox2VolumeGroup with a
    	// ClassCastException, and this happens before the superclass merge.
    	final GraphSubsystemBox2VolumeGroup o = (GraphSubsystemBox2VolumeGroup) entity;
    	super.merge(entity);
    }

    @Override
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("SubsystemBoxID=" + getSubsystemBoxID() + ",");
        // Each end is printed as name=value followed by a comma; a missing end shows as
        // "VolumeGroupID=null,".
        sb.append("VolumeGroupID=" + getVolumeGroupID() + ",");
    }

	@Override
    public Object clone() {
		// The cast requires entityID to be this class's nested ID; the clone's identity is the
		// cloned ID.
		final GraphSubsystemBox2VolumeGroup o = new GraphSubsystemBox2VolumeGroup((ID) entityID.clone());
        clone_helper(o);
        return o;
    }
	
	@Override
    protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		final GraphSubsystemBox2VolumeGroup o = (GraphSubsystemBox2VolumeGroup) entity;
		
		// Clone "this" specific fields
        o.setSubsystemBoxID(getSubsystemBoxID());
        // This runs after the superclass helper and copies the references themselves, so the
        // original and the copy share the end ID objects.
        o.setVolumeGroupID(getVolumeGroupID());
    }
	
	
	// GraphSubsystemBox RelationShip [START]
	// --------------------------------------
	
	/** GraphSubsystemBox ID from which 'this' relationship originate */
    public GraphSubsystemBox.ID getSubsystemBoxID() {
		// Returns null when FromID is unset; throws ClassCastException if FromID holds an ID of
		// another class.
		return (GraphSubsystemBox.ID) FromID;
	}
    public void setSubsystemBoxID(GraphSubsystemBox.ID value) {
		FromID = value;
	}
    public void setSubsystemBoxID(GraphSubsystemBox value) {
		// Records only the box's entity ID; a null box throws NullPointerException.
		FromID = value.getEntityID();
	}
    
    // GraphSubsystemBox RelationShip [END]
	// ------------------------------------
    
	
    
	// GraphVolumeGroup RelationShip [START]
	// -------------------------------------
	
	/** GraphVolumeGroup ID to which 'this' relationship points to */
    public GraphVolumeGroup.ID getVolumeGroupID() {
		return (GraphVolumeGroup.ID) ToID;
	}
    public void setVolumeGroupID(GraphVolumeGroup.ID value) {
		ToID = value;
	}
    public void setVolumeGroupID(GraphVolumeGroup value) {
		ToID = value.getEntityID();
	}
    
    // GraphVolumeGroup RelationShip [END]
	// -----------------------------------
	

	
	// Type
	// ----
	
	/** Type used to uniquely identify GraphSubsystemBox2VolumeGroup */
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
			// Because it uses the public String constructor, the copy always carries TYPE, even if
			// the protected constructor set another type; id must hold a String or null.
			return new GraphSubsystemBox2VolumeGroup.ID((String)this.id);
		}
	}
}
