/*
 * Models a graph association between two switches, with the first in FromID and the second in
 * ToID, both typed as GraphSwitch.ID. The constructors chain into the ID-taking one, and the
 * nested ID class binds GraphSwitch2SwitchPerf's sibling TYPE, GraphSwitch2Switch.TYPE. Because
 * both ends share a type, the "1" and "2" accessors are the only thing that tells direction apart.
 * clone rebuilds the ID and then copies both ends.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSwitch2Switch extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSwitch2Switch", true);

	public GraphSwitch2Switch() {
		this((String) null);
	}

	public GraphSwitch2Switch(String id) {
		this(new GraphSwitch2Switch.ID(id));
	}

	public GraphSwitch2Switch(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphSwitch2Switch o = (GraphSwitch2Switch) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The labels Switch1ID and Switch2ID mark which switch is FromID and which is ToID, since
		// both print as GraphSwitch.ID.
		sb.append("Switch1ID=" + (GraphSwitch.ID) FromID + ",");
		sb.append("Switch2ID=" + (GraphSwitch.ID) ToID + ",");
	}

	// Returns a clone of this GraphSwitch2Switch.
	public Object clone() {
		GraphSwitch2Switch o = new GraphSwitch2Switch((GraphSwitch2Switch.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	// Helps with the cloning.
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSwitch2Switch o = (GraphSwitch2Switch) entity;
		// Copies FromID to FromID and ToID to ToID, so the direction survives cloning.
		o.setSwitch1ID(getSwitch1ID());
		o.setSwitch2ID(getSwitch2ID());
	}

	public GraphSwitch.ID getSwitch1ID() {
		return (GraphSwitch.ID) FromID;
	}

	public void setSwitch1ID(GraphSwitch.ID value) {
		FromID = value;
	}

	public void setSwitch1ID(GraphSwitch value) {
		// Reads the entity ID once at call time; later changes to the switch object do not affect
		// FromID.
		FromID = value.getEntityID();
	}

	public GraphSwitch.ID getSwitch2ID() {
		return (GraphSwitch.ID) ToID;
	}

	public void setSwitch2ID(GraphSwitch.ID value) {
		ToID = value;
	}

	public void setSwitch2ID(GraphSwitch value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(GraphSwitch2Switch.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			return new ID((String) id);
		}
	}
}
