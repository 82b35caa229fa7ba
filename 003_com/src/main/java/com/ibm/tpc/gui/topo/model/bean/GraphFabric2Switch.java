/*
 * Represents a topology-graph link from a fabric to a switch, with the fabric's ID held in the
 * inherited FromID and the switch's ID in ToID. The getters cast those fields to the typed IDs,
 * and the setters take an ID or an entity. clone creates the copy with a cloned ID and the same
 * endpoint ID objects as the original.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFabric2Switch extends GraphAssociation {

	static final long serialVersionUID = 7897157908514378010L;
	public static final Type TYPE = new Type("GraphFabric2Switch", true);
	
	
	public GraphFabric2Switch() {
		this((String)null);
	}
	
	public GraphFabric2Switch(String id) {
		this(new ID(id));
	}
	
	public GraphFabric2Switch(GraphEntity.ID entityID) {
		super(entityID);
	}
	
	protected void merge(GraphEntity entity) {
		// There are no own fields to merge, but the cast still rejects a non-matching entity with
		// ClassCastException before super.merge runs.
		GraphFabric2Switch o = (GraphFabric2Switch)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("FabricID="+(GraphFabric.ID)FromID+",");
		// The casts verify the endpoint types while building the text and let null endpoints print
		// as null.
		sb.append("SwitchID="+(GraphSwitch.ID)ToID+",");
	}

	public Object clone() {
		GraphFabric2Switch o = new GraphFabric2Switch((ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFabric2Switch o = (GraphFabric2Switch)entity;
		// The endpoint IDs are shared with the original, not cloned.
		o.setFabricID(getFabricID());
		o.setSwitchID(getSwitchID());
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
	
	public GraphSwitch.ID getSwitchID() {
		return (GraphSwitch.ID)ToID;
	}
	
	public void setSwitchID(GraphSwitch.ID value) {
		ToID = value;
	}
	
	public void setSwitchID(GraphSwitch value) {
		// Uses the switch's ID at the time of the call, so a null switch throws
		// NullPointerException.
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
