package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Graph entity for a file pool.
 */
public class GraphFilepool extends GraphEntity {

	/**
	 * Entity type of this class.
	 */
	static public final GraphEntity.Type TYPE = new GraphEntity.Type(
			"GraphFilepool", false);

	/**
	 * Default constructor.
	 */
	public GraphFilepool() {
		// A null id is passed on as the string form so the typed ID of this class is still
		// created.
		this((String) null);
	}

	/**
	 * Constructor for getting an entity id (provides the id "bean" class).
	 * 
	 * @param id
	 *            String entity id, can be null.
	 */
	public GraphFilepool(String id) {
		// Wraps the string in this class's ID, so the entity type is always TYPE.
		this(new ID(id));
	}

	/**
	 * Constructor with an id (id "bean" class).
	 * 
	 * @param entityID
	 *            ID entity id.
	 */
	public GraphFilepool(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merge the attributes in this object with the given attributes.
	 * 
	 * @param entity as the source object.
	 */
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the source is another entity class.
		GraphFilepool o = (GraphFilepool) entity;
		super.merge(entity);
		// Incoming sizes go into the V2 fields only; FreeSpace and Capacity keep their values.
		setFreeSpaceV2(o.FreeSpace);
		setCapacityV2(o.Capacity);
	}

	/**
	 * Output method helper.
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Only the plain sizes are printed; the V2 fields never appear.
		sb.append("FreeSpace=" + FreeSpace + ",");
		sb.append("Capacity=" + Capacity + ",");
	}

	public Object clone() {
		// The id is cloned first so the copy never shares the ID object with this entity.
		GraphFilepool o = new GraphFilepool((GraphFilepool.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFilepool o = (GraphFilepool) entity;
		// Only the plain sizes are copied; FreeSpaceV2 and CapacityV2 of the copy stay null.
		o.setFreeSpace(FreeSpace);
		o.setCapacity(Capacity);
	}

	/** Bean property. */
	public Long getFreeSpace() {
		return FreeSpace;
	}

	public Long getFreeSpaceV2() {
		return FreeSpaceV2;
	}

	public void setFreeSpace(Long value) {
		FreeSpace = value;
	}

	public void setFreeSpaceV2(Long value) {
		FreeSpaceV2 = value;
	}

	/** Bean property. */
	public Long getCapacity() {
		return Capacity;
	}

	public Long getCapacityV2() {
		return CapacityV2;
	}

	public void setCapacity(Long value) {
		Capacity = value;
	}

	public void setCapacityV2(Long value) {
		CapacityV2 = value;
	}

	/**
	 * Entity id (id "bean" class).
	 */
	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// The copy keeps TYPE; a subclass using the protected constructor loses its own type
			// here.
			return new ID((String) id);
		}
	}

	/** Bean property. */
	protected Long FreeSpace;

	/** Bean property. */
	protected Long FreeSpaceV2;

	/** Bean property. */
	protected Long Capacity;

	/** Bean property. */
	protected Long CapacityV2;
}
