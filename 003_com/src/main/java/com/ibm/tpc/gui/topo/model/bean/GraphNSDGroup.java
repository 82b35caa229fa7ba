package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * 

  This class represents a GraphNSD Group in the graph.
 *
 */
public class GraphNSDGroup extends GraphEntity {
	/**
	 * The Entity Type of GraphNSDGroup.
	 * 
	 */
	public static final Type TYPE = new Type("GraphNSDGroup", false);
	/**
	 * Number of GraphNSD monitored by this group
	 */
	protected Integer NumOfNSDs;


	/*
	 * Number of GraphNSD monitored by this group
	 */
	protected Integer NumOfNSDsV2; // V2


	/**
	 * Number of GraphNSD monitored by this group that are not NORMAL
	 */
	protected Integer NumOfAbnormalNSDs;

	/**
	 * Number of GraphNSD monitored by this group that are not NORMAL
	 */
	protected Integer NumOfAbnormalNSDsV2;
	// V2

	/**
	 * Constructs a new GraphNSDGroup.
	 */
	public GraphNSDGroup() {
		// Delegates with a null id string, so the entity ID is still a GraphNSDGroup.ID carrying
		// TYPE, just with no id value.
		this((String) null);
	}
	/**
	 *  Constructs a new GraphNSDGroup.
	 * @param id	the Entity ID of GraphNSDGroup.
	 */
	public GraphNSDGroup(String id) {
		this(new ID(id));
	}
	/**
	 * Constructs a new GraphNSDGroup.
	 * @param entityID the Entity ID of the GraphNSDGroup.
	 */
	public GraphNSDGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merges this entity with the input entity.
	 * Only V2 properties are overwritten.
	 * @param entity The entity whose properties overwrite those of this entity.
	 */
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the input is not a GraphNSDGroup, so merge only
		// works between entities of this class.
		GraphNSDGroup o = (GraphNSDGroup) entity;
		super.merge(entity);
		// The other entity's current values go into this entity's V2 fields; this entity's own
		// NumOfNSDs and NumOfAbnormalNSDs are left as they were.
		setNumOfNSDsV2(o.NumOfNSDs);
		setNumOfAbnormalNSDsV2(o.NumOfAbnormalNSDs);
	}

	/**
	 * Return a String that represents the value of the GraphNSDGroup.
	 * @param sb
	 * 	the StringBuffer specifies the input string.
	 */
	protected void toString_helper(StringBuffer sb) {
		// Only the current values are printed; the V2 values never show up in the string form.
		super.toString_helper(sb);
		sb.append("NumOfNSDs=" + NumOfNSDs + ",");
		sb.append("NumOfAbnormalNSDs=" + NumOfAbnormalNSDs + ",");
	}
	/**
	 * Creates and returns a copy of this object
	 * @return A copy of this GraphNSDGroup.
	 */
	public Object clone() {
		// The ID is cloned first so the copy does not share its ID object with this entity.
		GraphNSDGroup o = new GraphNSDGroup((ID) entityID.clone());
		clone_helper(o);
		return o;
	}
	/**
	 * Creates and returns a copy of this object
	 * @param entity A structually identical copy of this entity
	 */
	protected void clone_helper(GraphEntity entity) {
		// The superclass state is copied before the count fields are set on the copy.
		super.clone_helper(entity);
		GraphNSDGroup o = (GraphNSDGroup) entity;
		// Only the current counts are copied; the V2 counts on the copy stay null.
		o.setNumOfNSDs(NumOfNSDs);
		o.setNumOfAbnormalNSDs(NumOfAbnormalNSDs);
	}

	/**
	 * Returns the value of the <code>NumOfNSDs</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getNumOfNSDs() {
		return NumOfNSDs;
	}

	/**
	 * Returns the V2 value of the <code>NumOfNSDs</code> property.
	 */

	public Integer getNumOfNSDsV2() { //V2
		return NumOfNSDsV2;
	}



	/**
	 * Sets the value of the <code>NumOfNSDs</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setNumOfNSDs(Integer value) {
		NumOfNSDs = value;
	}

	/**
	 * Sets the V2 value of the <code>NumOfNSDs</code> property.
	 */

	public void setNumOfNSDsV2(Integer value) {
		NumOfNSDsV2 = value;
	}



	/**
	 * Returns the value of the <code>NumOfAbnormalNSDs</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getNumOfAbnormalNSDs() {
		return NumOfAbnormalNSDs;
	}

	/**
	 * Returns the V2 value of the <code>NumOfAbnormalNSDs</code> property.
	 */

	public Integer getNumOfAbnormalNSDsV2() { //V2
		return NumOfAbnormalNSDsV2;
	}



	/**
	 * Sets the value of the <code>NumOfAbnormalNSDs</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setNumOfAbnormalNSDs(Integer value) {
		NumOfAbnormalNSDs = value;
	}

	/**
	 * Sets the V2 value of the <code>NumOfAbnormalNSDs</code> property.
	 */

	public void setNumOfAbnormalNSDsV2(Integer value) {
		NumOfAbnormalNSDsV2 = value;
	}

	/**
	 * The Entity ID of the GraphNSDGroup.
	 */
	public static class ID extends GraphEntity.ID {
		/**
		 * Constructs a new ID for this class.
		 */
		public ID() {
			this(null);
		}
		/**
		 * Construct a new ID representing the GraphNSDGroup.
		 * @param id the ID represents the object.
		 */
		public ID(String id) {
			this(TYPE, id);
		}
		/**
		 * Construct a new ID representing the GraphNSDGroup of the given type.
		 * @param entityType The type of this entityID.
		 * @param id the ID represents the object.
		 */
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		/**
		 * Creates and returns a copy of this object.
		 * @return
		 *   A copy of this object that is structually identical to it.
		 */
		public Object clone() {
			// Rebuilding through ID(String) resets the type to TYPE, so a subclass ID made with
			// another type comes back with TYPE.
			return new ID((String) id);
		}
	}
}
