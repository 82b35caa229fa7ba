package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Links a pool group, held in FromID, to a pool, held in ToID. Here the pool is the ToID end, the
 * reverse of the Pool2 classes.
 */
public class GraphPoolGroup2Pool extends GraphAssociation {
	
	// Define entity type.
	public static final Type TYPE = new Type("GraphPoolGroup2Pool", true);
	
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
	public GraphPoolGroup2Pool() {
		this((String) null);
	}

	/**
	 * Constructs an association.
	 *
	 * @param id an association with the new ID.
	 */
	public GraphPoolGroup2Pool(String id) {
		this(new ID(id));
	}

	public GraphPoolGroup2Pool(GraphEntity.ID entityID) {
		super(entityID);
	}

	// Declaration of utility member functions

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void merge(GraphEntity entity) {
		GraphPoolGroup2Pool o = (GraphPoolGroup2Pool) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// A null end prints as "null"; an end of the wrong ID type throws ClassCastException
		// through the cast.
		sb.append("PoolGroupID=" + (GraphPoolGroup.ID)FromID + ",");
		sb.append("PoolID=" + (GraphPool.ID)ToID + ",");
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The cast requires entityID to be a GraphPoolGroup2Pool.ID; an entity built from another
		// ID subtype fails here.
		GraphPoolGroup2Pool o = new GraphPoolGroup2Pool((GraphPoolGroup2Pool.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphPoolGroup2Pool o = (GraphPoolGroup2Pool) entity;
		// The ID references are shared with the clone, not copied.
		o.setPoolGroupID(getPoolGroupID());
		o.setPoolID(getPoolID());
	}

	public GraphPoolGroup.ID getPoolGroupID() { return (GraphPoolGroup.ID) FromID; }
	
	public void setPoolGroupID(GraphPoolGroup.ID value) { FromID = value; }
	
	/**
	 * Throws NullPointerException when value is null; use the ID overload to clear the end.
	 */
	public void setPoolGroupID(GraphPoolGroup value) { FromID = value.getEntityID(); }

	public GraphPool.ID getPoolID() { return (GraphPool.ID) ToID; }

	public void setPoolID(GraphPool.ID value) { ToID = value; }
	
	public void setPoolID(GraphPool value) { ToID = value.getEntityID(); }
}
