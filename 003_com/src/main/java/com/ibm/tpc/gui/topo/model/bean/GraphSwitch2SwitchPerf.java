/*
 * Models a graph association from a switch (FromID, a GraphSwitch.ID) to a switch performance
 * entity (ToID, a GraphSwitchPerf.ID). The constructors all reach the ID-taking one, and the
 * nested ID class tags IDs with GraphSwitch2SwitchPerf.TYPE. The accessors cast or assign the two
 * inherited fields. clone and clone_helper together give a copy with a new ID and the same two
 * ends.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSwitch2SwitchPerf extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSwitch2SwitchPerf", true);

	public GraphSwitch2SwitchPerf() {
		this((String) null);
	}

	public GraphSwitch2SwitchPerf(String id) {
		this(new GraphSwitch2SwitchPerf.ID(id));
	}

	public GraphSwitch2SwitchPerf(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphSwitch2SwitchPerf o = (GraphSwitch2SwitchPerf) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Each cast on string concatenation throws ClassCastException if an end holds another ID
		// class; a null end prints as null.
		sb.append("SwitchID=" + (GraphSwitch.ID) FromID + ",");
		sb.append("SwitchPerfID=" + (GraphSwitchPerf.ID) ToID + ",");
	}

	// Returns a clone of this GraphSwitch2SwitchPerf.
	public Object clone() {
		// The ID is cloned before the object exists because the constructor needs it; the ends are
		// set afterwards by clone_helper.
		GraphSwitch2SwitchPerf o = new GraphSwitch2SwitchPerf((GraphSwitch2SwitchPerf.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	// Helps with the cloning.
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSwitch2SwitchPerf o = (GraphSwitch2SwitchPerf) entity;
		o.setSwitchID(getSwitchID());
		// The clone receives the same GraphSwitchPerf.ID object, not a copy of it.
		o.setSwitchPerfID(getSwitchPerfID());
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

	public GraphSwitchPerf.ID getSwitchPerfID() {
		return (GraphSwitchPerf.ID) ToID;
	}

	public void setSwitchPerfID(GraphSwitchPerf.ID value) {
		ToID = value;
	}

	/**
	 * Keeps only the performance entity's ID; a null argument throws NullPointerException.
	 */
	public void setSwitchPerfID(GraphSwitchPerf value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(GraphSwitch2SwitchPerf.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			return new ID((String) id);
		}
	}
}
