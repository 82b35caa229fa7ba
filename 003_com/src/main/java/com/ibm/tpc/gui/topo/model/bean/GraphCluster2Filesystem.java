/*
 * Records a directed link from a cluster to a filesystem. It is built on GraphAssociation's FromID
 * and ToID fields: the cluster end is stored in FromID and the filesystem end in ToID. The typed
 * getters and setters only cast or assign those two fields. clone makes a new instance from a
 * cloned ID, then lets clone_helper copy both ends across.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphCluster2Filesystem extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphCluster2Filesystem", true);

	public GraphCluster2Filesystem() {
		this((String) null);
	}

	public GraphCluster2Filesystem(String id) {
		this(new ID(id));
	}

	public GraphCluster2Filesystem(GraphEntity.ID entityID) {
		super(entityID);
	}

	@Override
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException for any entity that is not a GraphCluster2Filesystem,
		// before the base merge runs.
		GraphCluster2Filesystem o = (GraphCluster2Filesystem) entity;
		super.merge(entity);
	}

	@Override
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Casting FromID and ToID means a mismatched ID type fails with ClassCastException while
		// printing, and a null end prints as null.
		sb.append("ClusterID=" + (GraphCluster.ID) this.FromID + ",");
		sb.append("FilesystemID=" + (GraphFilesystem.ID) this.ToID + ",");
	}

	@Override
	public Object clone() {
		// Only the link's own ID is cloned; clone_helper then assigns the same end ID objects, so
		// the original and the copy share them.
		GraphCluster2Filesystem o = new GraphCluster2Filesystem((ID) this.entityID.clone());
		clone_helper(o);
		return o;
	}

	@Override
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphCluster2Filesystem o = (GraphCluster2Filesystem) entity;
		o.setClusterID(getClusterID());
		o.setFilesystemID(getFilesystemID());
	}

	public GraphCluster.ID getClusterID() {
		return (GraphCluster.ID) this.FromID;
	}

	public void setClusterID(GraphCluster.ID value) {
		this.FromID = value;
	}

	public void setClusterID(GraphCluster value) {
		// Stores only the cluster's entity ID, and a null cluster throws NullPointerException at
		// this call.
		this.FromID = value.getEntityID();
	}

	public GraphFilesystem.ID getFilesystemID() {
		return (GraphFilesystem.ID) this.ToID;
	}

	public void setFilesystemID(GraphFilesystem.ID value) {
		this.ToID = value;
	}

	public void setFilesystemID(GraphFilesystem value) {
		this.ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}

		public ID(String id) {
			this(GraphCluster2Filesystem.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		/**
		 * Always rebuilds with this class's TYPE, even for an ID made with another type through
		 * the protected constructor.
		 */
		public Object clone() {
			return new ID((String) this.id);
		}
	}
}
