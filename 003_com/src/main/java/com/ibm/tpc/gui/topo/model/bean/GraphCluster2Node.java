/*
 * Records a directed link from a cluster, held in FromID, to a node, held in ToID, using the
 * fields inherited from GraphAssociation. The typed accessors cast or assign those fields.
 * toString_helper and clone_helper extend the base versions by adding the two ends. clone needs
 * the ID copied first so the new instance exists before clone_helper fills it.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphCluster2Node extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphCluster2Node", true);

	public GraphCluster2Node() {
		this((String) null);
	}

	public GraphCluster2Node(String id) {
		this(new ID(id));
	}

	public GraphCluster2Node(GraphEntity.ID entityID) {
		super(entityID);
	}

	@Override
	protected void merge(GraphEntity entity) {
		// Throws ClassCastException for any entity that is not a GraphCluster2Node, before the
		// base merge runs.
		GraphCluster2Node o = (GraphCluster2Node) entity;
		super.merge(entity);
	}

	@Override
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// A null end prints as null; an end of the wrong ID type throws ClassCastException.
		sb.append("ClusterID=" + (GraphCluster.ID) this.FromID + ",");
		sb.append("NodeID=" + (GraphNode.ID) this.ToID + ",");
	}

	@Override
	public Object clone() {
		// clone_helper copies the end IDs by reference, so the copy and the original point at the
		// same end objects.
		GraphCluster2Node o = new GraphCluster2Node((ID) this.entityID.clone());
		clone_helper(o);
		return o;
	}

	@Override
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphCluster2Node o = (GraphCluster2Node) entity;
		o.setClusterID(getClusterID());
		o.setNodeID(getNodeID());
	}

	public GraphCluster.ID getClusterID() {
		return (GraphCluster.ID) this.FromID;
	}

	public void setClusterID(GraphCluster.ID value) {
		this.FromID = value;
	}

	public void setClusterID(GraphCluster value) {
		// Keeps only the cluster's entity ID; passing null throws NullPointerException.
		this.FromID = value.getEntityID();
	}

	public GraphNode.ID getNodeID() {
		return (GraphNode.ID) this.ToID;
	}

	public void setNodeID(GraphNode.ID value) {
		this.ToID = value;
	}

	public void setNodeID(GraphNode value) {
		this.ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}

		public ID(String id) {
			this(GraphCluster2Node.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		/**
		 * The copy always carries GraphCluster2Node.TYPE, whatever type the original was built
		 * with.
		 */
		public Object clone() {
			return new ID((String) this.id);
		}
	}
}
