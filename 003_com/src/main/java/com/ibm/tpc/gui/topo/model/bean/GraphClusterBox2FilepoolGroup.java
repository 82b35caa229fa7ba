/*
 * Records a directed link from a cluster box, stored as FromID, to a filepool group, stored as
 * ToID, on the fields inherited from GraphAssociation. The typed getters and setters cast or
 * assign those two fields. merge and toString_helper call the base versions first. clone copies
 * the link's ID, then lets clone_helper copy both ends into the new instance.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterBox2FilepoolGroup extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphClusterBox2FilepoolGroup", true);

	public GraphClusterBox2FilepoolGroup() {
		this((String) null);
	}

	public GraphClusterBox2FilepoolGroup(String id) {
		this(new ID(id));
	}

	public GraphClusterBox2FilepoolGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	@Override
	protected void merge(GraphEntity entity) {
		// Rejects any other entity type with ClassCastException before the base merge runs.
		GraphClusterBox2FilepoolGroup o = (GraphClusterBox2FilepoolGroup) entity;
		super.merge(entity);
	}

	@Override
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Base fields come first, then the two ends, each followed by a comma; a null end prints
		// as null.
		sb.append("ClusterBoxID=" + (GraphClusterBox.ID) this.FromID + ",");
		sb.append("FilepoolGroupID=" + (GraphFilepoolGroup.ID) this.ToID + ",");
	}

	@Override
	public Object clone() {
		// Only the link ID is a new object in the copy; the ends are shared with the original.
		GraphClusterBox2FilepoolGroup o = new GraphClusterBox2FilepoolGroup((ID) this.entityID.clone());
		clone_helper(o);
		return o;
	}

	@Override
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterBox2FilepoolGroup o = (GraphClusterBox2FilepoolGroup) entity;
		o.setClusterBoxID(getClusterBoxID());
		o.setFilepoolGroupID(getFilepoolGroupID());
	}

	public GraphClusterBox.ID getClusterBoxID() {
		// Throws ClassCastException if FromID holds an ID that is not a GraphClusterBox.ID.
		return (GraphClusterBox.ID) this.FromID;
	}

	public void setClusterBoxID(GraphClusterBox.ID value) {
		this.FromID = value;
	}

	public void setClusterBoxID(GraphClusterBox value) {
		// Stores only the box's entity ID; a null box throws NullPointerException.
		this.FromID = value.getEntityID();
	}

	public GraphFilepoolGroup.ID getFilepoolGroupID() {
		return (GraphFilepoolGroup.ID) this.ToID;
	}

	public void setFilepoolGroupID(GraphFilepoolGroup.ID value) {
		this.ToID = value;
	}

	public void setFilepoolGroupID(GraphFilepoolGroup value) {
		// A null group throws NullPointerException here, and ToID is left unchanged.
		this.ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}

		public ID(String id) {
			this(GraphClusterBox2FilepoolGroup.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		/**
		 * Always rebuilds with GraphClusterBox2FilepoolGroup.TYPE, even for an ID made with
		 * another type through the protected constructor.
		 */
		public Object clone() {
			return new ID((String) this.id);
		}
	}
}
