/*
 * Models a graph association from a switch (FromID, a GraphSwitch.ID) to a Fibre Channel port
 * (ToID, a GraphFCPort.ID). Each constructor funnels into the ID-taking one, with the nested ID
 * class binding GraphSwitch2FCPort.TYPE. The setters accept either a bare ID or the entity, from
 * which only the entity ID is kept. clone and clone_helper together rebuild the ID and copy both
 * ends.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSwitch2FCPort extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSwitch2FCPort", true);

	public GraphSwitch2FCPort() {
		this((String) null);
	}

	public GraphSwitch2FCPort(String id) {
		this(new GraphSwitch2FCPort.ID(id));
	}

	public GraphSwitch2FCPort(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphSwitch2FCPort o = (GraphSwitch2FCPort) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("SwitchID=" + (GraphSwitch.ID) FromID + ",");
		sb.append("FCPortID=" + (GraphFCPort.ID) ToID + ",");
	}

	// Returns a clone of this GraphSwitch2FCPort.
	public Object clone() {
		// entityID.clone() yields a GraphSwitch2FCPort.ID for IDs built by this class's ID
		// constructors, so the cast holds there; clone_helper then fills in both ends.
		GraphSwitch2FCPort o = new GraphSwitch2FCPort((GraphSwitch2FCPort.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	// Helps with the cloning.
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSwitch2FCPort o = (GraphSwitch2FCPort) entity;
		o.setSwitchID(getSwitchID());
		o.setFCPortID(getFCPortID());
	}

	public GraphSwitch.ID getSwitchID() {
		return (GraphSwitch.ID) FromID;
	}

	public void setSwitchID(GraphSwitch.ID value) {
		FromID = value;
	}

	public void setSwitchID(GraphSwitch value) {
		// Keeps only the switch's entity ID, not the switch; a null argument throws
		// NullPointerException.
		FromID = value.getEntityID();
	}

	public GraphFCPort.ID getFCPortID() {
		return (GraphFCPort.ID) ToID;
	}

	public void setFCPortID(GraphFCPort.ID value) {
		ToID = value;
	}

	public void setFCPortID(GraphFCPort value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(GraphSwitch2FCPort.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// Rebuilds from the id string alone, so the copy always carries
			// GraphSwitch2FCPort.TYPE, even if the original came from the protected constructor
			// with another type.
			return new ID((String) id);
		}
	}
}
