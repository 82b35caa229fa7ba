package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Graph entity for a group of fabrics.
 */
public class GraphFabricGroup extends GraphEntity {

	/**
	 * Entity type of this class.
	 */
	static public final GraphEntity.Type TYPE = new GraphEntity.Type(
			"GraphFabricGroup", false);

	/**
	 * Default constructor.
	 */
	public GraphFabricGroup() {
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
	public GraphFabricGroup(String id) {
		// Wraps the string in this class's ID, so the entity type is always TYPE.
		this(new ID(id));
	}

	/**
	 * Constructor with an id (id "bean" class).
	 * 
	 * @param entityID
	 *            ID entity id.
	 */
	public GraphFabricGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merge the attributes in this object with the given attributes.
	 * 
	 * @param entity as the source object.
	 */
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the source is another entity class.
		GraphFabricGroup o = (GraphFabricGroup) entity;
		super.merge(entity);
		// The incoming counts go into the V2 fields only; NumOfFabrics and NumOfAbnormalFabrics
		// keep their values. If the source holds 5 fabrics, getNumOfFabricsV2 returns 5 while
		// getNumOfFabrics is unchanged.
		setNumOfFabricsV2(o.NumOfFabrics);
		setNumOfAbnormalFabricsV2(o.NumOfAbnormalFabrics);
	}

	/**
	 * Output method helper.
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Only the plain counts are printed; the V2 fields never appear.
		sb.append("NumOfFabrics=" + NumOfFabrics + ",");
		sb.append("NumOfAbnormalFabrics=" + NumOfAbnormalFabrics + ",");
	}

	public Object clone() {
		// The id is cloned first so the copy never shares the ID object with this entity.
		GraphFabricGroup o = new GraphFabricGroup(
				(GraphFabricGroup.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFabricGroup o = (GraphFabricGroup) entity;
		// Only the plain counts are copied; the V2 fields of the copy stay null.
		o.setNumOfFabrics(NumOfFabrics);
		o.setNumOfAbnormalFabrics(NumOfAbnormalFabrics);
	}

	/** Bean property. */
	public Integer getNumOfFabrics() {
		return NumOfFabrics;
	}

	public Integer getNumOfFabricsV2() {
		return NumOfFabricsV2;
	}

	public void setNumOfFabrics(Integer value) {
		NumOfFabrics = value;
	}

	public void setNumOfFabricsV2(Integer value) {
		NumOfFabricsV2 = value;
	}

	/** Bean property. */
	public Integer getNumOfAbnormalFabrics() {
		return NumOfAbnormalFabrics;
	}

	public Integer getNumOfAbnormalFabricsV2() {
		return NumOfAbnormalFabricsV2;
	}

	public void setNumOfAbnormalFabrics(Integer value) {
		NumOfAbnormalFabrics = value;
	}

	public void setNumOfAbnormalFabricsV2(Integer value) {
		NumOfAbnormalFabricsV2 = value;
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
	protected Integer NumOfFabrics;

	/** Bean property. */
	protected Integer NumOfFabricsV2;

	/** Bean property. */
	protected Integer NumOfAbnormalFabrics;

	/** Bean property. */
	protected Integer NumOfAbnormalFabricsV2;
}
