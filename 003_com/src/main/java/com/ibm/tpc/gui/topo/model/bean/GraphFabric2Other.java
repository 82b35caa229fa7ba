/*
 * Represents a topology-graph link from a fabric to an entity of the other category, with the
 * fabric's ID in the inherited FromID and the other entity's ID in ToID. The getters cast those
 * fields to the matching ID types. clone makes a link with a cloned ID of its own but reuses both
 * endpoint IDs from the original.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFabric2Other extends GraphAssociation {

	static final long serialVersionUID = 590383632194365153L;
	public static final Type TYPE = new Type("GraphFabric2Other", true);
	
	
	public GraphFabric2Other() {
		this((String)null);
	}
	
	public GraphFabric2Other(String id) {
		this(new ID(id));
	}
	
	public GraphFabric2Other(GraphEntity.ID entityID) {
		super(entityID);
	}
	
	protected void merge(GraphEntity entity) {
		GraphFabric2Other o = (GraphFabric2Other)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Both casts check the stored ID types when printing, so a FromID or ToID of the wrong
		// type throws ClassCastException here rather than printing.
		sb.append("FabricID="+(GraphFabric.ID)FromID+",");
		sb.append("OtherID="+(GraphOther.ID)ToID+",");
	}

	public Object clone() {
		GraphFabric2Other o = new GraphFabric2Other((ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFabric2Other o = (GraphFabric2Other)entity;
		// This passes the original's endpoint ID objects without cloning them.
		o.setFabricID(getFabricID());
		o.setOtherID(getOtherID());
	}

	public GraphFabric.ID getFabricID() {
		return (GraphFabric.ID)FromID;
	}
	
	public void setFabricID(GraphFabric.ID value) {
		FromID = value;
	}
	
	public void setFabricID(GraphFabric value) {
		FromID = value.getEntityID();
	}
	
	public GraphOther.ID getOtherID() {
		// Throws ClassCastException if ToID holds an ID other than GraphOther.ID, and returns null
		// while it is unset.
		return (GraphOther.ID)ToID;
	}
	
	public void setOtherID(GraphOther.ID value) {
		ToID = value;
	}
	
	public void setOtherID(GraphOther value) {
		// Stores the entity's current ID, so a null entity throws NullPointerException.
		ToID = value.getEntityID();
	}
	
	public static class ID extends GraphEntity.ID {

		public ID() {
			this((String)null);
		}
		
		public ID(String id) {
			this(TYPE, id);
		}
		
		protected ID(Type entityType, String id) {
			super(entityType, id);
		}
	
		public Object clone() {
			return new ID((String)id);
		}
		
	}

}
