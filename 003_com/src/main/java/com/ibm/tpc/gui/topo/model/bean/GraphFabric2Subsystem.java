/*
 * Represents a topology-graph link from a fabric to a subsystem, with the fabric's ID stored in
 * the inherited FromID and the subsystem's ID in ToID. Setters accept either the ID or the entity,
 * whose getEntityID supplies it. The getters cast the fields back to the typed IDs. clone gives
 * the link a cloned ID but keeps the same endpoint ID objects.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFabric2Subsystem extends GraphAssociation {

	static final long serialVersionUID = -1267418858059893237L;
	public static final Type TYPE = new Type("GraphFabric2Subsystem", true);
	
	
	public GraphFabric2Subsystem() {
		this((String)null);
	}
	
	public GraphFabric2Subsystem(String id) {
		this(new ID(id));
	}
	
	public GraphFabric2Subsystem(GraphEntity.ID entityID) {
		super(entityID);
	}
	
	protected void merge(GraphEntity entity) {
		// merge adds nothing to the inherited merge. The cast makes an argument of another class
		// throw ClassCastException before super.merge is reached.
		GraphFabric2Subsystem o = (GraphFabric2Subsystem)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("FabricID="+(GraphFabric.ID)FromID+",");
		sb.append("SubsystemID="+(GraphSubsystem.ID)ToID+",");
	}

	public Object clone() {
		// The cast requires entityID to be a GraphFabric2Subsystem.ID, which the constructors
		// guarantee only when they are given no ID or a String.
		GraphFabric2Subsystem o = new GraphFabric2Subsystem((ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFabric2Subsystem o = (GraphFabric2Subsystem)entity;
		// Only references are copied, so changing an endpoint ID object affects both links.
		o.setFabricID(getFabricID());
		o.setSubsystemID(getSubsystemID());
	}

	public GraphFabric.ID getFabricID() {
		return (GraphFabric.ID)FromID;
	}
	
	public void setFabricID(GraphFabric.ID value) {
		FromID = value;
	}
	
	public void setFabricID(GraphFabric value) {
		// A null fabric throws NullPointerException here, while setFabricID with a null ID just
		// clears FromID.
		FromID = value.getEntityID();
	}
	
	public GraphSubsystem.ID getSubsystemID() {
		return (GraphSubsystem.ID)ToID;
	}
	
	public void setSubsystemID(GraphSubsystem.ID value) {
		ToID = value;
	}
	
	public void setSubsystemID(GraphSubsystem value) {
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
