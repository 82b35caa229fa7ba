/*
 * Models a graph association from a switch (FromID, a GraphSwitch.ID) to a tape library (ToID, a
 * GraphTapeLibrary.ID). Each constructor leads to the ID-taking one, and the nested ID class binds
 * GraphSwitch2TapeLibrary.TYPE. Setters take either an ID or the entity, keeping only the entity's
 * ID. Cloning creates a fresh ID and then copies both ends by reference through clone_helper.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSwitch2TapeLibrary extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSwitch2TapeLibrary", true);

	public GraphSwitch2TapeLibrary() {
		this((String) null);
	}

	public GraphSwitch2TapeLibrary(String id) {
		this(new GraphSwitch2TapeLibrary.ID(id));
	}

	public GraphSwitch2TapeLibrary(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		// The cast rejects any other entity type with ClassCastException before super.merge runs;
		// this class adds no merge logic of its own.
		GraphSwitch2TapeLibrary o = (GraphSwitch2TapeLibrary) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("SwitchID=" + (GraphSwitch.ID) FromID + ",");
		sb.append("TapeLibraryID=" + (GraphTapeLibrary.ID) ToID + ",");
	}

	// Returns a clone of this GraphSwitch2TapeLibrary.
	public Object clone() {
		// The cast works because ID.clone always returns a GraphSwitch2TapeLibrary.ID;
		// clone_helper then copies the ends.
		GraphSwitch2TapeLibrary o = new GraphSwitch2TapeLibrary((GraphSwitch2TapeLibrary.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	// Helps with the cloning.
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSwitch2TapeLibrary o = (GraphSwitch2TapeLibrary) entity;
		o.setSwitchID(getSwitchID());
		o.setTapeLibraryID(getTapeLibraryID());
	}

	public GraphSwitch.ID getSwitchID() {
		return (GraphSwitch.ID) FromID;
	}

	public void setSwitchID(GraphSwitch.ID value) {
		FromID = value;
	}

	public void setSwitchID(GraphSwitch value) {
		// A null tape switch throws NullPointerException here; use the ID overload to clear
		// FromID.
		FromID = value.getEntityID();
	}

	public GraphTapeLibrary.ID getTapeLibraryID() {
		return (GraphTapeLibrary.ID) ToID;
	}

	public void setTapeLibraryID(GraphTapeLibrary.ID value) {
		ToID = value;
	}

	public void setTapeLibraryID(GraphTapeLibrary value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(GraphSwitch2TapeLibrary.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// Rebuilds from the id string alone, so the copy is always typed
			// GraphSwitch2TapeLibrary.TYPE.
			return new ID((String) id);
		}
	}
}
