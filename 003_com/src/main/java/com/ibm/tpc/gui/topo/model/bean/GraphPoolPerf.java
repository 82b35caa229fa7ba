package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * A non-association entity with no fields of its own; merge, toString and clone defer wholly to
 * GraphEntity.
 */
public class GraphPoolPerf extends GraphEntity {
	
	// Define entity type.
	public static final Type TYPE = new Type("GraphPoolPerf", false);
	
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
	 * Constructs a "null" PoolPerf.
	 */
	public GraphPoolPerf() {
		this((String) null);
	}

	/**
	 * Constructs a sub-system PoolPerf.
	 *
	 * @param id an PoolPerf with the new ID.
	 */
	public GraphPoolPerf(String id) {
		this(new ID(id));
	}

	public GraphPoolPerf(GraphEntity.ID entityID) {
		super(entityID);
	}

	// Declaration of utility member functions

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void merge(GraphEntity entity) {
		// The cast still checks the type, so merging in an entity of another class throws
		// ClassCastException before any state changes.
		GraphPoolPerf o = (GraphPoolPerf) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The cast requires entityID to be a GraphPoolPerf.ID, so only IDs built by this class's
		// constructors can be cloned.
		GraphPoolPerf o = new GraphPoolPerf((GraphPoolPerf.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		// There is nothing of this class's own to copy, so the clone holds only what GraphEntity
		// copies.
		GraphPoolPerf o = (GraphPoolPerf) entity;
	}
}
