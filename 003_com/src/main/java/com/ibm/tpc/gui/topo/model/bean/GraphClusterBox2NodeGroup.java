/*
 * Connects a cluster box to a node group, keeping the box ID in the inherited FromID slot and the
 * node group ID in ToID. Typed accessors wrap those slots. clone builds the copy from a cloned ID
 * and fills its endpoints through clone_helper, in that order.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterBox2NodeGroup extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new Type("GraphClusterBox2NodeGroup",true);

	public GraphClusterBox2NodeGroup() {
		this((String)null);
	}
	public GraphClusterBox2NodeGroup(String id) {
		this(new GraphClusterBox2NodeGroup.ID(id));
	}
	public GraphClusterBox2NodeGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphClusterBox2NodeGroup o = (GraphClusterBox2NodeGroup)entity;
		super.merge(entity);
	}
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("ClusterBoxID="+(GraphClusterBox.ID)FromID+",");
		// Appends after the superclass text, in the same field,value, form with a trailing comma.
		sb.append("NodeGroupID="+(GraphNodeGroup.ID)ToID+",");
	}
	public Object clone() {
		GraphClusterBox2NodeGroup o = new GraphClusterBox2NodeGroup((GraphClusterBox2NodeGroup.ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterBox2NodeGroup o = (GraphClusterBox2NodeGroup)entity;
		o.setClusterBoxID(getClusterBoxID());
		// Copies only the two endpoint references; other association state comes from
		// super.clone_helper.
		o.setNodeGroupID(getNodeGroupID());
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
	public GraphNodeGroup.ID getNodeGroupID() {
		return (GraphNodeGroup.ID)ToID;
	}
	public void setNodeGroupID(GraphNodeGroup.ID value) {
		ToID = value;
	}
	public void setNodeGroupID(GraphNodeGroup value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}
		public ID(String id) {
			this(GraphClusterBox2NodeGroup.TYPE,id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType,id);
		}
		/**
		 * Uses the public String constructor, so the clone's type is always this class's TYPE.
		 */
		public Object clone() {
			return new GraphClusterBox2NodeGroup.ID((String) id);
		}
	}

}
