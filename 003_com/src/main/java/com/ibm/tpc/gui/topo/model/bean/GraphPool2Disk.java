package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Links a pool, held in FromID, to a disk, held in ToID; the typed getters and setters below are
 * the only place that mapping is fixed.
 */
public class GraphPool2Disk extends GraphAssociation {
	
	// Version ID
	static final long serialVersionUID = 3479160130199090360L;

	// Define entity type.
	public static final Type TYPE = new Type("GraphPool2Disk", true);
	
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
	public GraphPool2Disk() {
		this((String) null);
	}

	/**
	 * Constructs an association.
	 *
	 * @param id an association with the new ID.
	 */
	public GraphPool2Disk(String id) {
		this(new ID(id));
	}

	public GraphPool2Disk(GraphEntity.ID entityID) {
		super(entityID);
	}

	// Declaration of utility member functions

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void merge(GraphEntity entity) {
		GraphPool2Disk o = (GraphPool2Disk) entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The casts only narrow the static type for concatenation; a null end prints as "null",
		// while an end of another ID type throws ClassCastException.
		sb.append("PoolID=" + (GraphPool.ID)FromID + ",");
		sb.append("DiskID=" + (GraphDisk.ID)ToID + ",");
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The cast requires entityID to be a GraphPool2Disk.ID; an entity built from another
		// GraphEntity.ID subtype fails here.
		GraphPool2Disk o = new GraphPool2Disk((GraphPool2Disk.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphPool2Disk o = (GraphPool2Disk) entity;
		// Both ends are copied as references, so the clone shares the ID objects with this
		// association.
		o.setPoolID(getPoolID());
		o.setDiskID(getDiskID());
	}

	public GraphPool.ID getPoolID() { return (GraphPool.ID) FromID; }
	
	public void setPoolID(GraphPool.ID value) { FromID = value; }
	
	/**
	 * Throws NullPointerException when value is null; use the ID overload to clear the end.
	 */
	public void setPoolID(GraphPool value) { FromID = value.getEntityID(); }

	public GraphDisk.ID getDiskID() { return (GraphDisk.ID) ToID; }

	public void setDiskID(GraphDisk.ID value) { ToID = value; }
	
	public void setDiskID(GraphDisk value) { ToID = value.getEntityID(); }
}
