/*
 * Records that a cluster box relates to a filesystem group, with the box ID in the inherited
 * FromID slot and the group ID in ToID. Each endpoint can be set from a ready ID or from the
 * entity itself, whose getEntityID result is stored. clone_helper copies the endpoints after the
 * superclass state, and toString_helper appends them after the superclass text.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterBox2FilesystemGroup extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new Type("GraphClusterBox2FilesystemGroup",true);

	/**
	 * Casting null to String is needed to choose between the String and GraphEntity.ID
	 * constructors.
	 */
	public GraphClusterBox2FilesystemGroup() {
		this((String)null);
	}
	public GraphClusterBox2FilesystemGroup(String id) {
		this(new GraphClusterBox2FilesystemGroup.ID(id));
	}
	public GraphClusterBox2FilesystemGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphClusterBox2FilesystemGroup o = (GraphClusterBox2FilesystemGroup)entity;
		super.merge(entity);
	}
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("ClusterBoxID="+(GraphClusterBox.ID)FromID+",");
		sb.append("FilesystemGroupID="+(GraphFilesystemGroup.ID)ToID+",");
	}
	public Object clone() {
		// The association ID is cloned before clone_helper runs, so the copy already carries this
		// type's own ID.
		GraphClusterBox2FilesystemGroup o = new GraphClusterBox2FilesystemGroup((GraphClusterBox2FilesystemGroup.ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterBox2FilesystemGroup o = (GraphClusterBox2FilesystemGroup)entity;
		o.setClusterBoxID(getClusterBoxID());
		o.setFilesystemGroupID(getFilesystemGroupID());
	}

	public GraphClusterBox.ID getClusterBoxID() {
		return (GraphClusterBox.ID)FromID;
	}
	public void setClusterBoxID(GraphClusterBox.ID value) {
		FromID = value;
	}
	public void setClusterBoxID(GraphClusterBox value) {
		// A null entity throws NullPointerException here; pass a null ID to the other overload to
		// clear the endpoint.
		FromID = value.getEntityID();
	}
	public GraphFilesystemGroup.ID getFilesystemGroupID() {
		return (GraphFilesystemGroup.ID)ToID;
	}
	public void setFilesystemGroupID(GraphFilesystemGroup.ID value) {
		ToID = value;
	}
	public void setFilesystemGroupID(GraphFilesystemGroup value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}
		public ID(String id) {
			// Ties every ID made from a plain string to this class's TYPE.
			this(GraphClusterBox2FilesystemGroup.TYPE,id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType,id);
		}
		public Object clone() {
			return new GraphClusterBox2FilesystemGroup.ID((String) id);
		}
	}

}
