package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Links a pool, held in FromID, to its pool performance entity, held in ToID.
 */
public class GraphPool2PoolPerf extends GraphAssociation {
	
	// Define entity type.
	public static final Type TYPE = new Type("GraphPool2PoolPerf", true);
	
	/**
	 * @category Entity ID infra-structure
	 */
	public static class ID extends GraphEntity.ID {

		/* (non-Javadoc)
		 * @see java.lang.Object#clone()
		 */
		public Object clone() { return new ID((String) id); }

		/**
		 * Constructs a "null" ID.
		 */
		public ID() {
			this((String) null);
		}

		/**
		 * Constructs an ID.
		 *
		 * @param id The constructed ID.
		 */
		public ID(String id) {
			this(TYPE, id);
		}

		/**
		 * Constructs an ID.
		 *
		 * @param type The constructed ID entity type.
		 * @param id The constructed ID.
		 */
		protected ID(Type type, String id) {
			super(type, id);
		}
	}
	
	/**
	 * Constructs a "null" association.
	 */
	public GraphPool2PoolPerf() {
		this((String) null);
	}

	/**
	 * Constructs an association.
	 *
	 * @param id an association with the new ID.
	 */
	public GraphPool2PoolPerf(String id) {
		this(new ID(id));
	}

	public GraphPool2PoolPerf(GraphEntity.ID entityID) {
		super(entityID);
	}

	// Declaration of utility member functions

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void merge(GraphEntity entity) {
		GraphPool2PoolPerf o = (GraphPool2PoolPerf) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// A null end prints as "null"; an end of the wrong ID type throws ClassCastException
		// through the cast.
		sb.append("PoolID=" + (GraphPool.ID)FromID + ",");
		sb.append("PoolPerfID=" + (GraphPoolPerf.ID)ToID + ",");
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The cast requires entityID to be a GraphPool2PoolPerf.ID; an entity built from another
		// ID subtype fails here.
		GraphPool2PoolPerf o = new GraphPool2PoolPerf((GraphPool2PoolPerf.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphPool2PoolPerf o = (GraphPool2PoolPerf) entity;
		// The ID references are shared with the clone, not copied.
		o.setPoolID(getPoolID());
		o.setPoolPerfID(getPoolPerfID());
	}

	public GraphPool.ID getPoolID() { return (GraphPool.ID) FromID; }
	
	public void setPoolID(GraphPool.ID value) { FromID = value; }
	
	/**
	 * Throws NullPointerException when value is null; use the ID overload to clear the end.
	 */
	public void setPoolID(GraphPool value) { FromID = value.getEntityID(); }

	public GraphPoolPerf.ID getPoolPerfID() { return (GraphPoolPerf.ID) ToID; }

	public void setPoolPerfID(GraphPoolPerf.ID value) { ToID = value; }
	
	public void setPoolPerfID(GraphPoolPerf value) { ToID = value.getEntityID(); }
}
