/*
 * Models a graph association from a switch (FromID, a GraphSwitch.ID) to a storage subsystem
 * (ToID, a GraphSubsystem.ID). All constructors reach the ID-taking one, and the nested ID class
 * attaches GraphSwitch2Subsystem.TYPE. Getters cast the inherited fields and setters assign them,
 * either directly or from an entity's ID. Cloning builds a new ID, then copies both ends through
 * the setters.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSwitch2Subsystem extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSwitch2Subsystem", true);

	public GraphSwitch2Subsystem() {
		this((String) null);
	}

	public GraphSwitch2Subsystem(String id) {
		this(new GraphSwitch2Subsystem.ID(id));
	}

	public GraphSwitch2Subsystem(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		// Casting first rejects any other entity type with ClassCastException; only the superclass
		// state is merged.
		GraphSwitch2Subsystem o = (GraphSwitch2Subsystem) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("SwitchID=" + (GraphSwitch.ID) FromID + ",");
		// Each entry ends in a comma, for example "SwitchID=<id>,SubsystemID=<id>," after the
		// superclass output.
		sb.append("SubsystemID=" + (GraphSubsystem.ID) ToID + ",");
	}

	// Returns a clone of this GraphSwitch2Subsystem.
	public Object clone() {
		GraphSwitch2Subsystem o = new GraphSwitch2Subsystem((GraphSwitch2Subsystem.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	// Helps with the cloning.
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSwitch2Subsystem o = (GraphSwitch2Subsystem) entity;
		o.setSwitchID(getSwitchID());
		// Only the two ends are set here; everything else comes from super.clone_helper, which
		// runs first.
		o.setSubsystemID(getSubsystemID());
	}

	public GraphSwitch.ID getSwitchID() {
		return (GraphSwitch.ID) FromID;
	}

	public void setSwitchID(GraphSwitch.ID value) {
		FromID = value;
	}

	public void setSwitchID(GraphSwitch value) {
		FromID = value.getEntityID();
	}

	public GraphSubsystem.ID getSubsystemID() {
		return (GraphSubsystem.ID) ToID;
	}

	public void setSubsystemID(GraphSubsystem.ID value) {
		ToID = value;
	}

	public void setSubsystemID(GraphSubsystem value) {
		// Stores value.getEntityID(), so a null subsystem throws NullPointerException and leaves
		// ToID unchanged.
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(GraphSwitch2Subsystem.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			return new ID((String) id);
		}
	}
}
