/*
 * Associates a cluster box with an NSD group, storing the box ID in FromID and the NSD group ID in
 * ToID. Getters cast those inherited slots to the endpoint ID types, and setters accept either an
 * ID or an entity. Cloning copies the ID, then the endpoint references.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterBox2NSDGroup extends GraphAssociation {
	public static final GraphEntity.Type TYPE = new Type("GraphClusterBox2NSDGroup",true);

	public GraphClusterBox2NSDGroup() {
		this((String)null);
	}
	public GraphClusterBox2NSDGroup(String id) {
		this(new GraphClusterBox2NSDGroup.ID(id));
	}
	public GraphClusterBox2NSDGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException for any other entity type before super.merge runs.
		GraphClusterBox2NSDGroup o = (GraphClusterBox2NSDGroup)entity;
		super.merge(entity);
	}
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("ClusterBoxID="+(GraphClusterBox.ID)FromID+",");
		sb.append("NSDGroupID="+(GraphNSDGroup.ID)ToID+",");
	}
	public Object clone() {
		GraphClusterBox2NSDGroup o = new GraphClusterBox2NSDGroup((GraphClusterBox2NSDGroup.ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterBox2NSDGroup o = (GraphClusterBox2NSDGroup)entity;
		o.setClusterBoxID(getClusterBoxID());
		o.setNSDGroupID(getNSDGroupID());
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
	/**
	 * Throws ClassCastException if ToID was set to an ID of another class through the superclass.
	 */
	public GraphNSDGroup.ID getNSDGroupID() {
		return (GraphNSDGroup.ID)ToID;
	}
	public void setNSDGroupID(GraphNSDGroup.ID value) {
		ToID = value;
	}
	public void setNSDGroupID(GraphNSDGroup value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}
		public ID(String id) {
			this(GraphClusterBox2NSDGroup.TYPE,id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType,id);
		}
		/**
		 * Rebuilt from the string alone, so the copy always carries this class's TYPE, even if the
		 * original came from the protected constructor with another type.
		 */
		public Object clone() {
			return new GraphClusterBox2NSDGroup.ID((String) id);
		}
	}

}
