package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Links a pool, held in FromID, to a volume, held in ToID; getPoolID and getVolumeID fix that
 * direction.
 */
public class GraphPool2Volume extends GraphAssociation {

	// Version ID
	static final long serialVersionUID = -908114039110218390L;
	
	// Define entity type.
	public static final Type TYPE = new Type("GraphPool2Volume", true);
	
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
	public GraphPool2Volume() {
		this((String) null);
	}

	/**
	 * Constructs an association.
	 *
	 * @param id an association with the new ID.
	 */
	public GraphPool2Volume(String id) {
		this(new ID(id));
	}

	public GraphPool2Volume(GraphEntity.ID entityID) {
		super(entityID);
	}

	// Declaration of utility member functions

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void merge(GraphEntity entity) {
		GraphPool2Volume o = (GraphPool2Volume) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// A null end prints as "null"; an end of the wrong ID type throws ClassCastException
		// through the cast.
		sb.append("PoolID=" + (GraphPool.ID)FromID + ",");
		sb.append("VolumeID=" + (GraphVolume.ID)ToID + ",");
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The cast requires entityID to be a GraphPool2Volume.ID, so only IDs built by this
		// class's constructors can be cloned.
		GraphPool2Volume o = new GraphPool2Volume((GraphPool2Volume.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphPool2Volume o = (GraphPool2Volume) entity;
		// The ID references are shared with the clone, not copied.
		o.setPoolID(getPoolID());
		o.setVolumeID(getVolumeID());
	}

	public GraphPool.ID getPoolID() { return (GraphPool.ID) FromID; }
	
	public void setPoolID(GraphPool.ID value) { FromID = value; }
	
	/**
	 * Throws NullPointerException when value is null; use the ID overload to clear the end.
	 */
	public void setPoolID(GraphPool value) { FromID = value.getEntityID(); }

	public GraphVolume.ID getVolumeID() { return (GraphVolume.ID) ToID; }

	public void setVolumeID(GraphVolume.ID value) { ToID = value; }
	
	public void setVolumeID(GraphVolume value) { ToID = value.getEntityID(); }
}
