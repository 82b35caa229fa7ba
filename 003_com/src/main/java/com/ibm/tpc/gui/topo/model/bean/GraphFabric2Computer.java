/*
 * Represents a topology-graph link from a fabric to a computer, kept in the inherited FromID and
 * ToID fields: FromID holds the fabric's ID and ToID holds the computer's. Typed getters cast
 * those fields, and each setter takes either an ID or the entity itself. clone gives the link its
 * own cloned ID but shares both endpoint IDs with the original.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFabric2Computer extends GraphAssociation {

	static final long serialVersionUID = -890738108545033178L;
	public static final Type TYPE = new Type("GraphFabric2Computer", true);
	
	
	public GraphFabric2Computer() {
		this((String)null);
	}
	
	public GraphFabric2Computer(String id) {
		this(new ID(id));
	}
	
	public GraphFabric2Computer(GraphEntity.ID entityID) {
		super(entityID);
	}
	
	protected void merge(GraphEntity entity) {
		// The class adds no fields, so the cast only makes a mismatched argument throw
		// ClassCastException before super.merge runs.
		GraphFabric2Computer o = (GraphFabric2Computer)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The casts leave the text unchanged but check the endpoint types at run time. A null
		// endpoint prints as null.
		sb.append("FabricID="+(GraphFabric.ID)FromID+",");
		sb.append("ComputerID="+(GraphComputer.ID)ToID+",");
	}

	public Object clone() {
		GraphFabric2Computer o = new GraphFabric2Computer((ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFabric2Computer o = (GraphFabric2Computer)entity;
		// The endpoint ID objects themselves are copied, so the original and the clone share them.
		o.setFabricID(getFabricID());
		o.setComputerID(getComputerID());
	}

	public GraphFabric.ID getFabricID() {
		return (GraphFabric.ID)FromID;
	}
	
	public void setFabricID(GraphFabric.ID value) {
		FromID = value;
	}
	
	public void setFabricID(GraphFabric value) {
		// Reads the entity's ID at call time, so a null entity throws NullPointerException.
		FromID = value.getEntityID();
	}
	
	public GraphComputer.ID getComputerID() {
		return (GraphComputer.ID)ToID;
	}
	
	public void setComputerID(GraphComputer.ID value) {
		ToID = value;
	}
	
	public void setComputerID(GraphComputer value) {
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
