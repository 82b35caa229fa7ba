/*
 * Records a directed link from a cluster, stored in FromID, to an NSD, stored in ToID, on the
 * fields inherited from GraphAssociation. Setters take either a typed ID or the entity itself, and
 * in the second case keep only its entity ID. clone copies the link's ID first and then lets
 * clone_helper carry over both ends.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphCluster2NSD extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphCluster2NSD", true);

	public GraphCluster2NSD() {
		this((String) null);
	}

	public GraphCluster2NSD(String id) {
		this(new ID(id));
	}

	public GraphCluster2NSD(GraphEntity.ID entityID) {
		super(entityID);
	}

	@Override
	protected void merge(GraphEntity entity) {
		// Rejects any other entity type with ClassCastException before delegating to the base
		// merge.
		GraphCluster2NSD o = (GraphCluster2NSD) entity;
		super.merge(entity);
	}

	@Override
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Base fields come first, then the two ends, each followed by a comma; a null end prints
		// as null.
		sb.append("ClusterID=" + (GraphCluster.ID) this.FromID + ",");
		sb.append("NSDID=" + (GraphNSD.ID) this.ToID + ",");
	}

	@Override
	public Object clone() {
		// Both end IDs are assigned by reference in clone_helper, so only the link's own ID is a
		// new object in the copy.
		GraphCluster2NSD o = new GraphCluster2NSD((ID) this.entityID.clone());
		clone_helper(o);
		return o;
	}

	@Override
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphCluster2NSD o = (GraphCluster2NSD) entity;
		o.setClusterID(getClusterID());
		o.setNSDID(getNSDID());
	}

	public GraphCluster.ID getClusterID() {
		return (GraphCluster.ID) this.FromID;
	}

	public void setClusterID(GraphCluster.ID value) {
		this.FromID = value;
	}

	public void setClusterID(GraphCluster value) {
		this.FromID = value.getEntityID();
	}

	public GraphNSD.ID getNSDID() {
		// Throws ClassCastException if ToID holds an ID of another type.
		return (GraphNSD.ID) this.ToID;
	}

	public void setNSDID(GraphNSD.ID value) {
		this.ToID = value;
	}

	public void setNSDID(GraphNSD value) {
		// A null NSD throws NullPointerException here.
		this.ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}

		public ID(String id) {
			this(GraphCluster2NSD.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		/**
		 * The copy keeps the string id but always takes GraphCluster2NSD.TYPE.
		 */
		public Object clone() {
			return new ID((String) this.id);
		}
	}
}
