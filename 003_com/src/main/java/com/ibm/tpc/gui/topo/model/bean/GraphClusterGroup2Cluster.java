/*
 * Links a cluster group to one cluster in the graph model, with the group ID in the inherited
 * FromID slot and the cluster ID in ToID. Setters take either an ID or an entity. clone copies the
 * association ID, then the two endpoint references.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterGroup2Cluster extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new Type("GraphClusterGroup2Cluster",true);

	/**
	 * The cast selects the String constructor over the GraphEntity.ID one, which null alone would
	 * make ambiguous.
	 */
	public GraphClusterGroup2Cluster() {
		this((String)null);
	}
	public GraphClusterGroup2Cluster(String id) {
		this(new GraphClusterGroup2Cluster.ID(id));
	}
	public GraphClusterGroup2Cluster(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphClusterGroup2Cluster o = (GraphClusterGroup2Cluster)entity;
		super.merge(entity);
	}
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("ClusterGroupID="+(GraphClusterGroup.ID)FromID+",");
		// Casting the inherited slots here throws ClassCastException if they hold IDs of another
		// class.
		sb.append("ClusterID="+(GraphCluster.ID)ToID+",");
	}
	public Object clone() {
		GraphClusterGroup2Cluster o = new GraphClusterGroup2Cluster((GraphClusterGroup2Cluster.ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterGroup2Cluster o = (GraphClusterGroup2Cluster)entity;
		o.setClusterGroupID(getClusterGroupID());
		o.setClusterID(getClusterID());
	}

	public GraphClusterGroup.ID getClusterGroupID() {
		return (GraphClusterGroup.ID)FromID;
	}
	public void setClusterGroupID(GraphClusterGroup.ID value) {
		FromID = value;
	}
	/**
	 * Stores the entity's ID, not the entity; a null entity throws NullPointerException.
	 */
	public void setClusterGroupID(GraphClusterGroup value) {
		FromID = value.getEntityID();
	}
	public GraphCluster.ID getClusterID() {
		return (GraphCluster.ID)ToID;
	}
	public void setClusterID(GraphCluster.ID value) {
		ToID = value;
	}
	public void setClusterID(GraphCluster value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}
		public ID(String id) {
			// Binds IDs built from a string to this class's TYPE; the protected constructor lets a
			// caller pass another type.
			this(GraphClusterGroup2Cluster.TYPE,id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType,id);
		}
		public Object clone() {
			return new GraphClusterGroup2Cluster.ID((String) id);
		}
	}

}
