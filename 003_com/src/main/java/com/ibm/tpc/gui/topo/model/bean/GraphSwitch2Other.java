/*
 * Models a graph association from a switch (FromID, a GraphSwitch.ID) to a GraphOther entity
 * (ToID, a GraphOther.ID). The constructors chain down to the ID-taking one, and the nested ID
 * class tags IDs with GraphSwitch2Other.TYPE. The accessors only cast or assign the two inherited
 * fields. clone makes a new ID and hands the end copying to clone_helper.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSwitch2Other extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSwitch2Other", true);

	public GraphSwitch2Other() {
		this((String) null);
	}

	public GraphSwitch2Other(String id) {
		this(new GraphSwitch2Other.ID(id));
	}

	public GraphSwitch2Other(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphSwitch2Other o = (GraphSwitch2Other) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("SwitchID=" + (GraphSwitch.ID) FromID + ",");
		sb.append("OtherID=" + (GraphOther.ID) ToID + ",");
	}

	// Returns a clone of this GraphSwitch2Other.
	public Object clone() {
		GraphSwitch2Other o = new GraphSwitch2Other((GraphSwitch2Other.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	// Helps with the cloning.
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSwitch2Other o = (GraphSwitch2Other) entity;
		o.setSwitchID(getSwitchID());
		o.setOtherID(getOtherID());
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

	public GraphOther.ID getOtherID() {
		// The cast throws ClassCastException if ToID holds another ID class; an unset ToID comes
		// back as null.
		return (GraphOther.ID) ToID;
	}

	public void setOtherID(GraphOther.ID value) {
		ToID = value;
	}

	public void setOtherID(GraphOther value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			// Leaves the id string null but still binds the type to GraphSwitch2Other.TYPE.
			this(null);
		}

		public ID(String id) {
			this(GraphSwitch2Other.TYPE, id);
		}

		/**
		 * Lets subclasses supply their own type, while both public constructors pass
		 * GraphSwitch2Other.TYPE.
		 */
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			return new ID((String) id);
		}
	}
}
