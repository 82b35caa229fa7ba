/*
 * Models a graph association from a switch to a computer, kept in the inherited FromID (the
 * switch's GraphSwitch.ID) and ToID (the computer's GraphComputer.ID) fields. Every constructor
 * ends in the one that takes an ID, and the nested ID class stamps GraphSwitch2Computer.TYPE onto
 * it. The named getters and setters cast and assign those two fields. clone builds a fresh ID
 * first and then relies on clone_helper to copy both ends.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSwitch2Computer extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSwitch2Computer", true);

	public GraphSwitch2Computer() {
		this((String) null);
	}

	public GraphSwitch2Computer(String id) {
		this(new GraphSwitch2Computer.ID(id));
	}

	public GraphSwitch2Computer(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		// The cast makes a mismatched entity fail with ClassCastException before super.merge runs;
		// no field of this class is merged here.
		GraphSwitch2Computer o = (GraphSwitch2Computer) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Appends after the superclass text, so these entries come last, each ending in a comma;
		// an unset end prints as null.
		sb.append("SwitchID=" + (GraphSwitch.ID) FromID + ",");
		sb.append("ComputerID=" + (GraphComputer.ID) ToID + ",");
	}

	// Returns a clone of this GraphSwitch2Computer.
	public Object clone() {
		GraphSwitch2Computer o = new GraphSwitch2Computer((GraphSwitch2Computer.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	// Helps with the cloning.
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSwitch2Computer o = (GraphSwitch2Computer) entity;
		// Both ends are copied by reference, so the original and the clone share the same ID
		// objects.
		o.setSwitchID(getSwitchID());
		o.setComputerID(getComputerID());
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

	public GraphComputer.ID getComputerID() {
		return (GraphComputer.ID) ToID;
	}

	public void setComputerID(GraphComputer.ID value) {
		ToID = value;
	}

	public void setComputerID(GraphComputer value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(GraphSwitch2Computer.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			return new ID((String) id);
		}
	}
}
