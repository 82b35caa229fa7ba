/*
 * Links one cluster box to one fileset group as a graph association. The cluster box ID is kept in
 * the inherited FromID slot and the fileset group ID in ToID. The typed getters and setters read
 * and write those two slots. clone copies the association ID first and then lets clone_helper
 * carry both endpoints over.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterBox2FilesetGroup extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new Type("GraphClusterBox2FilesetGroup",true);

	/**
	 * The String cast picks the String constructor, since a bare null would match both
	 * one-argument constructors.
	 */
	public GraphClusterBox2FilesetGroup() {
		this((String)null);
	}
	public GraphClusterBox2FilesetGroup(String id) {
		this(new GraphClusterBox2FilesetGroup.ID(id));
	}
	public GraphClusterBox2FilesetGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphClusterBox2FilesetGroup o = (GraphClusterBox2FilesetGroup)entity;
		super.merge(entity);
	}
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// A null endpoint prints as "null"; the cast throws ClassCastException only if FromID
		// holds an ID of another class.
		sb.append("ClusterBoxID="+(GraphClusterBox.ID)FromID+",");
		sb.append("FilesetGroupID="+(GraphFilesetGroup.ID)ToID+",");
	}
	public Object clone() {
		GraphClusterBox2FilesetGroup o = new GraphClusterBox2FilesetGroup((GraphClusterBox2FilesetGroup.ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterBox2FilesetGroup o = (GraphClusterBox2FilesetGroup)entity;
		// The endpoint IDs pass by reference through getter and setter, so the copy and the
		// original share the same ID objects.
		o.setClusterBoxID(getClusterBoxID());
		o.setFilesetGroupID(getFilesetGroupID());
	}

	public GraphClusterBox.ID getClusterBoxID() {
		return (GraphClusterBox.ID)FromID;
	}
	public void setClusterBoxID(GraphClusterBox.ID value) {
		FromID = value;
	}
	public void setClusterBoxID(GraphClusterBox value) {
		FromID = value.getEntityID();
	}
	public GraphFilesetGroup.ID getFilesetGroupID() {
		return (GraphFilesetGroup.ID)ToID;
	}
	public void setFilesetGroupID(GraphFilesetGroup.ID value) {
		ToID = value;
	}
	public void setFilesetGroupID(GraphFilesetGroup value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}
		public ID(String id) {
			this(GraphClusterBox2FilesetGroup.TYPE,id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType,id);
		}
		public Object clone() {
			return new GraphClusterBox2FilesetGroup.ID((String) id);
		}
	}

}
