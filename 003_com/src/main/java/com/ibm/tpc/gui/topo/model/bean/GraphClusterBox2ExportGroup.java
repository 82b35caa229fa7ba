/*
 * Records a directed link from a cluster box to an export group. The box end is held in
 * GraphAssociation's FromID and the group end in ToID. Setters accept either a typed ID or the
 * entity itself, and the second form keeps only that entity's ID. clone makes a new instance from
 * a cloned ID, and clone_helper then copies both ends by reference.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterBox2ExportGroup extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphClusterBox2ExportGroup", true);

	public GraphClusterBox2ExportGroup() {
		this((String) null);
	}

	public GraphClusterBox2ExportGroup(String id) {
		this(new ID(id));
	}

	public GraphClusterBox2ExportGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	@Override
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException for any entity that is not a
		// GraphClusterBox2ExportGroup, before the base merge runs.
		GraphClusterBox2ExportGroup o = (GraphClusterBox2ExportGroup) entity;
		super.merge(entity);
	}

	@Override
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Prints both ends after the base fields; a null end shows as null, and an end of the
		// wrong ID type throws ClassCastException.
		sb.append("ClusterBoxID=" + (GraphClusterBox.ID) this.FromID + ",");
		sb.append("ExportGroupID=" + (GraphExportGroup.ID) this.ToID + ",");
	}

	@Override
	public Object clone() {
		// The clone gets a new link ID, but its two ends are the same ID objects as the
		// original's.
		GraphClusterBox2ExportGroup o = new GraphClusterBox2ExportGroup((ID) this.entityID.clone());
		clone_helper(o);
		return o;
	}

	@Override
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterBox2ExportGroup o = (GraphClusterBox2ExportGroup) entity;
		o.setClusterBoxID(getClusterBoxID());
		o.setExportGroupID(getExportGroupID());
	}

	public GraphClusterBox.ID getClusterBoxID() {
		return (GraphClusterBox.ID) this.FromID;
	}

	public void setClusterBoxID(GraphClusterBox.ID value) {
		this.FromID = value;
	}

	public void setClusterBoxID(GraphClusterBox value) {
		// A null box throws NullPointerException here.
		this.FromID = value.getEntityID();
	}

	public GraphExportGroup.ID getExportGroupID() {
		// Throws ClassCastException if ToID was set to an ID of another type.
		return (GraphExportGroup.ID) this.ToID;
	}

	public void setExportGroupID(GraphExportGroup.ID value) {
		this.ToID = value;
	}

	public void setExportGroupID(GraphExportGroup value) {
		// Keeps only the group's entity ID, so later changes to the group object do not reach this
		// link.
		this.ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}

		public ID(String id) {
			this(GraphClusterBox2ExportGroup.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		/**
		 * The copy keeps the string id but always takes GraphClusterBox2ExportGroup.TYPE.
		 */
		public Object clone() {
			return new ID((String) this.id);
		}
	}
}
